/*
 * Maps Downjoy payment result codes to the callback stored in the charger's current PayInfo. Code
 * 2000 calls onSuccess, 2001 calls onFailed with failed, and 2002 calls onFailed with cancel.
 * Other codes are dropped.
 */
package com.belsanex.cn.ganga.downjoy.stub;

import android.util.Log;

import com.downjoy.CallbackListener;

final class PaymentCallback implements CallbackListener {
	private DownjoyCharger charger;

	PaymentCallback(DownjoyCharger charger) {
		this.charger = charger;
	}

	@Override
	public void callback(int backCode, Object obj) {
		if (backCode == 2000) {
			// payCallback is used without a null check here, so it must be set before any of these
			// codes arrives.
			this.charger.currentPayInfo.payCallback.onSuccess("success");
			Log.e("downjoy", "pay success");
		} else if (backCode == 2001) {
			this.charger.currentPayInfo.payCallback.onFailed("failed");
			Log.e("downjoy", "pay failed");
		} else if (backCode == 2002) {
			this.charger.currentPayInfo.payCallback.onFailed("cancel");
			Log.e("downjoy", "pay cancel");
		}
	}

}
