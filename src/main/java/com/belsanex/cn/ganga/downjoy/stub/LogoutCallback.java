/*
 * Receives Downjoy logout events after ShowIconTask registers it. A success posts NotifyLogoutTask
 * on the main handler 400 ms later; an error is only logged.
 */
package com.belsanex.cn.ganga.downjoy.stub;

import android.util.Log;

import com.downjoy.LogoutListener;
import com.belsanex.cn.ganga.base.IUtils;

final class LogoutCallback implements LogoutListener {

	LogoutCallback(DownjoyActivityStub owner) {

	}

	@Override
	public final void onLogoutSuccess() {
		IUtils.getMainHandler().postDelayed(new NotifyLogoutTask(this), 400);
	}

	@Override
	public final void onLogoutError(String str) {
		Log.e("downjoy", "logout failed:" + str);
	}

}
