/*
 * Handler bound to the looper it is given. DownjoyExiter passes the main looper and only posts
 * delayed tasks to it, so handleMessage ignores messages.
 */
package com.belsanex.cn.ganga.downjoy.stub;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MainThreadHandler extends Handler {

	MainThreadHandler(DownjoyExiter exiter, Looper mainLooper) {
		super(mainLooper);
	}

	@Override
	public final void handleMessage(Message msg) {

	}

}
