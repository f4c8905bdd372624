/*
 * Runs the destroy step for an activity. It calls onDestroy on the activity stub the dispatcher
 * returns, logs a fixed message, then lets the owner run its afterDestroy handling.
 */
package com.belsanex.cn.ganga.dispatch;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.text.EncodedStrings;

final class DestroyTask implements Runnable{

	private final Activity activity;
	private AdapterDispatcher owner;
	
	DestroyTask(AdapterDispatcher owner,Activity activity){
		this.owner = owner;
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try{
			AdapterDispatcher.activityStub(this.owner, this.activity).onDestroy(this.activity);
			Log.w(owner.tag, IUtils.bytesToString(EncodedStrings.destroyLog));
			// This runs only when onDestroy did not throw. Any exception skips it and is logged
			// with the message instead.
			this.owner.afterDestroy(this.activity);
		} catch (Exception e){
			Log.w(owner.tag, IUtils.bytesToString(EncodedStrings.destroyLog) + e);
		}
	}

}
