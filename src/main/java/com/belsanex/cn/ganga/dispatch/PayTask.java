/*
 * Runs a pay request. It gets the same charger that ChargeTask uses, but calls pay instead of
 * charge, so the charger records the request as a non-charge payment.
 */
package com.belsanex.cn.ganga.dispatch;

import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.text.EncodedStrings;

final class PayTask implements Runnable {
	
	private final Context context;
	private final PayInfo info;
	private AdapterDispatcher owner;
	
	PayTask(AdapterDispatcher owner,Context context,PayInfo info){
		this.owner = owner;
		this.context = context;
		this.info = info;
	}
	
	@Override
	public final void run() {
		Log.w(owner.tag, IUtils.bytesToString(EncodedStrings.payLog));
		try {
			// A failure here is logged with the start message plus the exception. It is not
			// rethrown, so the caller is not told.
			AdapterDispatcher.charger(owner, this.context).pay(this.context, this.info);
		} catch (Exception e) {
			Log.w(owner.tag, IUtils.bytesToString(EncodedStrings.payLog) + e);
		}
		
	}
	
}
