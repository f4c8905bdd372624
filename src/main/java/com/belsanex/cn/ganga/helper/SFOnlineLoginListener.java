/*
 * What the game hears about sign-in, a failed sign-in and sign-out.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlineLoginListener {
	void onLoginSuccess(SFOnlineUser user, Object obj);

	void onLoginFailed(String info, Object obj);

	void onLogout(Object obj);
}
