/*
 * Passes game data on to the channel, either as role fields in strings or as a typed event with
 * any payload.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

public interface IExtend {
	void setRoleData(Context context, String level, String roleId, String roleName, String totalMoney, String otherInfo);

	void setData(Context context, String type, Object data);
}
