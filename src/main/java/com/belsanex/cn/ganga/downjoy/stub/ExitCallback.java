/*
 * Turns the Downjoy exit dialog result into a call on the exit listener, posted on the exiter's
 * main-looper handler after a 1000 ms delay.
 */
package com.belsanex.cn.ganga.downjoy.stub;

import com.downjoy.CallbackListener;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

final class ExitCallback implements CallbackListener {
	private final SFOnlineExitListener listener;
	private DownjoyExiter exiter;
	
	ExitCallback(DownjoyExiter exiter, SFOnlineExitListener listener) {
		this.exiter = exiter;
		this.listener = listener;
	}

	
	@Override
	public final void callback(int backCode,Object obj) {
		// Code 2000 schedules the success task and 2002 schedules the failure task. Any other code
		// is ignored, and the listener then hears nothing.
		if (2000 == backCode){
			// The handler is created on first use, so the post below never runs on a null handler.
			if (exiter.handler == null)
				exiter.ensureHandler();
			exiter.handler.postDelayed(new ExitSuccessTask(this, listener), 1000L);
		} else if (2002 == backCode){
			if (exiter.handler == null)
				exiter.ensureHandler();
			exiter.handler.postDelayed(new ExitFailTask(this, listener), 1000L);
		}
	}

}
