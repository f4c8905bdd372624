/*
 * Runs 50 ms after onCreate. It fetches the Downjoy instance into DownjoyActivityStub.sdk and, if
 * one exists, turns on showing the SDK icon after login, sets the initial location to 1, and
 * registers LogoutCallback.
 */
package com.belsanex.cn.ganga.downjoy.stub;

import com.downjoy.Downjoy;

final class ShowIconTask implements Runnable {
	private DownjoyActivityStub owner;

	ShowIconTask(DownjoyActivityStub owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// sdk is overwritten even with null, so lifecycle forwarding stays off until the SDK
		// returns an instance.
		DownjoyActivityStub.sdk = Downjoy.getInstance();
		if (DownjoyActivityStub.sdk != null){
			DownjoyActivityStub.sdk.showDownjoyIconAfterLogined(true);
			DownjoyActivityStub.sdk.setInitLocation(1);
			DownjoyActivityStub.sdk.setLogoutListener(new LogoutCallback(owner));
		}
	}

}
