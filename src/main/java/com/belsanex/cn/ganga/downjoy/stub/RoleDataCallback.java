/*
 * Receives the result of a role data submission and logs only when the SDK reports true. obj must
 * be a non-null Boolean for the unboxing to succeed.
 */
package com.belsanex.cn.ganga.downjoy.stub;

import android.util.Log;

import com.downjoy.ResultListener;

final class RoleDataCallback implements ResultListener{
	
	RoleDataCallback(ExtendDataSender sender) {
	}
	
	@Override
	public final void onResult(Object obj){
		if ((Boolean) obj)
			Log.e("sfwarning", "上传角色信息接口调用成功！");
	}
	
}
