/*
 * Runs a charge request as a Runnable. It asks the owning dispatcher for a charger bound to the
 * stored context, then calls charge with the stored payment info.
 */
package com.belsanex.cn.ganga.dispatch;

import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.text.EncodedStrings;

final class ChargeTask implements Runnable{
	private AdapterDispatcher owner;
	private final Context context;
	private final PayInfo info;
	
	ChargeTask(AdapterDispatcher owner,Context context,PayInfo info){
		this.owner = owner;
		this.context = context;
		this.info = info;
	}
	
	@Override
	public final void run() {
		Log.w(owner.tag, IUtils.bytesToString(EncodedStrings.chargeLog));
		try {
			// The start message is logged before this call. If the charger lookup or the charge
			// throws, the same message is logged again with the exception appended, and nothing is
			// rethrown.
			AdapterDispatcher.charger(this.owner, this.context).charge(this.context, this.info);
		} catch (Exception e) {
			Log.w(owner.tag, IUtils.bytesToString(EncodedStrings.chargeLog) + e);
		}
	}
	
}
