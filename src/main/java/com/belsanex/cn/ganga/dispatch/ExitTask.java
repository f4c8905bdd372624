/*
 * Runs the exit step as a Runnable. It asks the dispatcher for the exiter bound to the activity
 * and passes it the listener that will learn the exit outcome.
 */
package com.belsanex.cn.ganga.dispatch;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.text.EncodedStrings;

final class ExitTask implements Runnable{
	private final SFOnlineExitListener listener;
	private final Activity activity;
	private AdapterDispatcher owner;
	
	ExitTask(AdapterDispatcher owner,Activity activity,SFOnlineExitListener listener){
		this.owner = owner;
		this.activity = activity;
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		try {
			AdapterDispatcher.exiter(this.owner, this.activity).exit(this.activity, this.listener);
			// The log comes after exit returns. If exit or the exiter lookup throws, only the
			// failure line with the exception is written, and the listener may never be called.
			Log.w(owner.tag, IUtils.bytesToString(EncodedStrings.exitLog));
		}
		catch (Exception e){
			Log.w(owner.tag, IUtils.bytesToString(EncodedStrings.exitLog) + e);
		}
	}
	
}
