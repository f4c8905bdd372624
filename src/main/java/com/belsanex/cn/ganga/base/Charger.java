package com.belsanex.cn.ganga.base;

import android.content.Context;

import java.util.UUID;

/**
 * a charger creates an order before it asks the channel for the money
 */
public abstract class Charger implements ICharger {

	/**
	 * The order id is a random UUID without its hyphens, so 32 hex characters.
	 */
	protected final void createOrder(Context context, PayInfo payInfo, DoAfter doAfter, Object extra) {
		try {
			doAfter.afterSuccess(new SFOrder(UUID.randomUUID().toString().replace("-", "")));
		} catch (Exception e) {
			// This is also reached when afterSuccess itself throws, so both callbacks can run for
			// one order.
			doAfter.afterFailed(e.toString(), e);
		}
	}
}
