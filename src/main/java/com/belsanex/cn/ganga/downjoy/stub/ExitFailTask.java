/*
 * Runnable posted by ExitCallback. It reports to the exit listener, if one was given, that the
 * exit did not proceed, by passing false.
 */
package com.belsanex.cn.ganga.downjoy.stub;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

final class ExitFailTask implements Runnable{
	
	private final SFOnlineExitListener listener;
	
	ExitFailTask(ExitCallback callback, SFOnlineExitListener listener){
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		if (this.listener != null)
			this.listener.onSDKExit(false);
	}
	
}
