/*
 * When a login listener is registered, logs the logout and reports it to that listener with a
 * fixed message. Otherwise it does nothing.
 */
package com.belsanex.cn.ganga.downjoy.stub;

import android.util.Log;

final class NotifyLogoutTask implements Runnable{
	
	NotifyLogoutTask(LogoutCallback callback) {

	}

	@Override
	public final void run() {
		if (DownjoyUserManager.getUserListener() != null){
			Log.e("downjoy", "logout success!");
			DownjoyUserManager.getUserListener().onLogout("logout success");
		}
	}
	
}
