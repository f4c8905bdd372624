/*
 * Sign-in and sign-out through the channel; the listener given to setUserListener hears their
 * outcomes.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;

public interface IUserManager {
	void login(Activity activity, Object obj);

	void logout(Activity activity, Object obj);

	void setUserListener(Activity activity, SFOnlineLoginListener listener);
}
