/*
 * Carries one order id; only classes in this package can create one.
 */
package com.belsanex.cn.ganga.base;

public final class SFOrder {
	public final String orderId;

	SFOrder(String orderId) {
		this.orderId = orderId;
	}
}
