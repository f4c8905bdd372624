/*
 * Hears one payment's outcome, with a short text such as success.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlinePayResultListener {
	void onSuccess(String info);

	void onFailed(String info);
}
