/*
 * Builds an SFOnlineUser from the channel's user id, name and token, in that order.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineUser;

public final class ISFOnlineUserHoloder {

	public static SFOnlineUser createUser(Activity activity, String tuid, String userName, String token) {
		return new SFOnlineUser(tuid, userName, token);
	}
}
