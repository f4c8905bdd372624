package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

/**
 * what the game pays for: the price of one item in fen, how many, and who hears the outcome
 */
public class PayInfo {
	public boolean isCharge;
	/**
	 * This is in fen per item: 650 with defaultCount 3 is shown as 19.5 yuan.
	 */
	public int unitPrice;
	public int defaultCount;
	public String itemName;
	public SFOnlinePayResultListener payCallback;
}
