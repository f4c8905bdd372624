/*
 * Opens the Downjoy exit dialog and passes the result through ExitCallback. That callback uses
 * this object's lazily created main-looper handler to post the delayed result tasks.
 */
package com.belsanex.cn.ganga.downjoy.stub;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.downjoy.Downjoy;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

/**
 * 易美游退出接口实现类
 *此类封装了易美游api {@link com.downjoy.Downjoy#openExitDialog}
 *
 */
public final class DownjoyExiter implements IExiter {

	/**
	 * Package-visible so ExitCallback can post to it. It stays null until ensureHandler runs.
	 */
	Handler handler = null;

	/** 退出结果通过 ExitCallback 回调 */
	@Override
	public final void exit(Activity activity, SFOnlineExitListener listener) {
		// Without an SDK instance the dialog does not open and the listener is never called.
		if (Downjoy.getInstance() != null){
			Downjoy.getInstance().openExitDialog(activity, new ExitCallback(this, listener));
		}
	}

	final void ensureHandler() {
		if (handler == null)
			handler = new MainThreadHandler(this, Looper.getMainLooper());
	}
}
