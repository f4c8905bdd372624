/*
 * Handles the Downjoy login result. A success builds an SFOnlineUser from the SDK's user id, name
 * and token and passes it to the stored login listener. A failure or cancel passes the SDK message
 * to the listener's failure method, along with the caller's extra object.
 */
package com.belsanex.cn.ganga.downjoy.stub;

import android.app.Activity;
import android.util.Log;

import com.downjoy.CallbackListener;
import com.downjoy.LoginInfo;
import com.belsanex.cn.ganga.base.ISFOnlineUserHoloder;
import com.belsanex.cn.ganga.downjoy.config.DownjoyConfig;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

final class LoginCallback implements CallbackListener{
	
	private final Object extra;
	private final Activity activity;
	
	LoginCallback(DownjoyUserManager manager,Activity activity, Object extra) {
		this.activity = activity;
		this.extra = extra;
	}
	
	@Override
	public void callback(int backCode, Object obj) {
		// A null obj passes the cast, and then no branch runs and the listener is not called.
		LoginInfo info = (LoginInfo) obj;
		
		if (2000 == backCode && info != null){
			String tuid = info.getUmid();
			String userName = info.getUserName();
			String token = info.getToken();

			// The config version is read here, and DownjoyConfig loads and parses its resource on
			// the first call.
			if (DownjoyConfig.getInstance().version >= 19)
				token = token + "";
            SFOnlineUser user = ISFOnlineUserHoloder.createUser(activity,tuid, userName, token);
            // The listener is read without a null check, so setUserListener must run before any
            // login result arrives.
            DownjoyUserManager.getUserListener().onLoginSuccess(user,extra);
		} else if (2001 == backCode && info != null){
			Log.e("downjoy", "Login fail : " + info.getMsg());
			// A failure (2001) and a cancel (2002) are both reported through onLoginFailed, which
			// receives the SDK message.
			DownjoyUserManager.getUserListener().onLoginFailed(info.getMsg(),extra);
		} else if (2002 == backCode && info != null){
			Log.e("downjoy", "Login cancel : " + info.getMsg());
			DownjoyUserManager.getUserListener().onLoginFailed(info.getMsg(),extra);
		}
	}
	
}
