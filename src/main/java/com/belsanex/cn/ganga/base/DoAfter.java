package com.belsanex.cn.ganga.base;

/**
 * what follows the creation of an order
 */
public interface DoAfter {
	void afterSuccess(SFOrder order);

	/**
	 * When called from Charger.createOrder, info is the exception's toString.
	 */
	void afterFailed(String info, Exception ex);
}
