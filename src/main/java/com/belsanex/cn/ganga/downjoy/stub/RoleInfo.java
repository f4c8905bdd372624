/*
 * Holds the single current role and zone profile. ExtendDataSender submits it, and DownjoyCharger
 * passes it to the payment dialog. parseRoleInfo merges a JSON string into it key by key, keeping
 * earlier values for missing keys. Both entry points create the instance with default values on
 * first use.
 */
package com.belsanex.cn.ganga.downjoy.stub;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class RoleInfo {
	private static RoleInfo instance = null;
	
	private String roleId = "0";
	private String roleName = "001";
	private String roleLevel = "0";
	private String zoneId = "0";
	private String zoneName = "001";
	/**
	 * Both default timestamps are whole seconds since the epoch. They are taken when the instance
	 * is created, not when the data is submitted.
	 */
	private String roleCTime = String.valueOf(System.currentTimeMillis()/1000);
	private String roleLevelMTime = String.valueOf(System.currentTimeMillis()/1000);

	/**
	 * @param data :网游提供的角色信息
	 */
	public static void parseRoleInfo(Object data) {
		// Creates the instance here as well, so parsing works before anyone has called
		// getInstance.
		if (instance == null)
			instance = new RoleInfo();
		JSONObject jsObject;
		try {
			// data must be a String. Any other type throws ClassCastException, which this catch
			// does not handle; ExtendDataSender's catch receives it instead.
			jsObject = new JSONObject((String) data);
			if (jsObject.has("roleId")) {
				instance.roleId = jsObject.getString("roleId");
			}
			if (jsObject.has("roleName")) {
				instance.roleName = jsObject.getString("roleName");
			}
			if (jsObject.has("roleLevel")) {
				instance.roleLevel = jsObject.getString("roleLevel");
			}
			if (jsObject.has("zoneId")) {
				instance.zoneId = jsObject.getString("zoneId");
			}
			if (jsObject.has("zoneName")) {
				instance.zoneName = jsObject.getString("zoneName");
			}
			if (jsObject.has("roleCTime")) {
				instance.roleCTime = jsObject.getString("roleCTime");
			}
			if (jsObject.has("roleLevelMTime")) {
				instance.roleLevelMTime  = jsObject.getString("roleLevelMTime");
			}
			// These keys are only read; their values are not kept in the instance.
			if (jsObject.has("vip")) {
				jsObject.getString("vip");
			}
			if (jsObject.has("balance")) {
				jsObject.getString("balance");
			}
			if (jsObject.has("partyName")) {
				jsObject.getString("partyName");
			}
		} catch (JSONException e) {
			// When parsing fails partway, fields set before the error stay updated and the rest
			// keep their earlier values.
			Log.e("sfwarning", "gameInfo_error");
			e.printStackTrace();
		}
	}

	public static RoleInfo getInstance() {
		if (instance == null)
			instance = new RoleInfo();
		return instance;
	}

	private RoleInfo() {
	}

	public final String getZoneName() {
		return zoneName;
	}

	public final String getRoleName() {
		return roleName;
	}

	public final String getRoleLevel() {
		return roleLevel;
	}

	public final String getZoneId() {
		return zoneId;
	}

	public final String getRoleId() {
		return roleId;
	}
	
	public final String getRoleCTime() {
		return roleCTime;
	}

	public final String getRoleLevelMTime() {
		return roleLevelMTime;
	}
	
	
}
