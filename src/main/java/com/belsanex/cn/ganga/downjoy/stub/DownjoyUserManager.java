/*
 * Opens the Downjoy login dialog, logs out through the SDK, and holds the game's login listener
 * that the Downjoy callbacks notify. Its own listener methods pass each event on to the stored
 * listener when one is set.
 */
package com.belsanex.cn.ganga.downjoy.stub;

import android.app.Activity;

import com.downjoy.Downjoy;
import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

/**
 * 易美游登录接口实现类
 *此类封装了易美游api {@link com.downjoy.Downjoy#openLoginDialog}
 *
 */
public final class DownjoyUserManager implements IUserManager, SFOnlineLoginListener {

	/**
	 * Static, so the listener set through any instance is the one that LoginCallback and
	 * NotifyLogoutTask read. It is null until setUserListener is called.
	 */
	private static SFOnlineLoginListener userListener;
	
	/** 登录结果通过 LoginCallback 回调 */
	@Override
	public void login(Activity activity, Object obj) {
		if (Downjoy.getInstance() != null){
			// The result comes back through LoginCallback, which reads the static listener
			// directly rather than going through this object.
			Downjoy.getInstance().openLoginDialog(activity, new LoginCallback(this, activity, obj));
		}
	}
	
	@Override
	public void logout(Activity activity, Object obj) {
		if (Downjoy.getInstance() != null)
			Downjoy.getInstance().logout(activity);
	}
	
	@Override
	public void setUserListener(Activity activity, SFOnlineLoginListener listener) {
		userListener = listener;
	}

	@Override
	public void onLogout(Object obj) {
		if (userListener != null) {
			userListener.onLogout(obj);
		}
	}

	@Override
	public void onLoginSuccess(SFOnlineUser user, Object obj) {
		if (userListener != null) {
			userListener.onLoginSuccess(user,obj);
		}
	}

	@Override
	public void onLoginFailed(String info, Object obj) {
		if (userListener != null) {
			userListener.onLoginFailed(info,obj);
		}
	}

	public static SFOnlineLoginListener getUserListener() {
		return userListener;
	}
}
