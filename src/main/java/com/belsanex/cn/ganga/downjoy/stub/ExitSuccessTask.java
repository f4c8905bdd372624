/*
 * Runnable posted by ExitCallback. It reports to the exit listener, if one was given, that the
 * exit went ahead, by passing true.
 */
package com.belsanex.cn.ganga.downjoy.stub;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

final class ExitSuccessTask implements Runnable{
	private final SFOnlineExitListener listener;
	
	ExitSuccessTask(ExitCallback callback, SFOnlineExitListener listener){
		this.listener=listener;
	}
	
	@Override
	public final void run() {
		if (this.listener != null)
			this.listener.onSDKExit(true);
	}
	
}
