/*
 * Sends game role data to Downjoy. It merges the game's JSON into the shared RoleInfo, then
 * submits the zone, role and timestamp fields with a RoleDataCallback that logs the result.
 */
package com.belsanex.cn.ganga.downjoy.stub;

import android.content.Context;
import android.util.Log;

import com.downjoy.Downjoy;
import com.belsanex.cn.ganga.base.IExtend;

/**
 * 易美游角色数据提交实现类
 * 
 */
public final class ExtendDataSender implements IExtend {

	@Override
	public final void setRoleData(Context context, String level, String roleId, String roleName, String totalMoney, String otherInfo) {
	}
	
	@Override
	public final void setData(Context context, String type, Object data) {
		// Only these three types, compared without regard to case, trigger a submission. A null
		// type throws here, outside the try.
		if (type.equalsIgnoreCase("createrole")|| type.equalsIgnoreCase("levelup") || type.equalsIgnoreCase("enterserver")) {
			try {
				// Fields missing from the data keep their earlier or default values in the shared
				// RoleInfo.
				RoleInfo.parseRoleInfo(data);
				RoleInfo info = RoleInfo.getInstance();

				Downjoy.getInstance().submitGameRoleData(
						info.getZoneId(), 
						info.getZoneName(),
						info.getRoleId(),
						info.getRoleName(), 
						info.getRoleCTime(),// 角色创建时间
						info.getRoleLevelMTime(),// 角色等级提升时间
						info.getRoleLevel(),
						new RoleDataCallback(this));
			} catch (Exception e){
				Log.e("sfwarning", "sendExtendData error: " + e);
				e.printStackTrace();
			}
			
		}
	}
}
