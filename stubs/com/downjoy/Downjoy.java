/*
 * Stand-in for the Downjoy channel SDK (sign-in, billing and their dialogs), which can't be had here.
 * It shows no dialog: each one answers at once, with the codes that the adapter reads (2000 done,
 * 2001 failed, 2002 cancelled), and each call is logged under the tag "Downjoy".
 * Login answers with the account set by setAccount, else cancelled; payment answers unpaid unless a
 * test called setPaymentResult; exit answers "leave" unless a test called setExitResult.
 */
package com.downjoy;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Downjoy {
	public static final int DONE = 2000;
	public static final int FAILED = 2001;
	public static final int CANCELLED = 2002;

	private static Downjoy instance;

	private LoginInfo account;
	private int paymentResult = FAILED;
	private int exitResult = DONE;
	private LogoutListener logoutListener;

	public static Downjoy getInstance() {
		if (instance == null)
			instance = new Downjoy();
		return instance;
	}

	/** stand-in only: the account that the login dialog signs in */
	public void setAccount(String umid, String userName, String token) {
		account = new LoginInfo(umid, userName, token, "success");
	}

	/** stand-in only, for tests: what the payment dialog answers */
	public void setPaymentResult(int code) {
		paymentResult = code;
	}

	/** stand-in only, for tests: what the exit dialog answers */
	public void setExitResult(int code) {
		exitResult = code;
	}

	public void openLoginDialog(Activity activity, CallbackListener listener) {
		log("login dialog: " + (account == null ? "cancelled" : account.getUserName()));
		if (account == null)
			listener.callback(CANCELLED, new LoginInfo(null, null, null, "cancel"));
		else
			listener.callback(DONE, account);
	}

	public void logout(Context context) {
		log("logout");
		if (logoutListener != null)
			logoutListener.onLogoutSuccess();
	}

	public void setLogoutListener(LogoutListener listener) {
		logoutListener = listener;
	}

	public void openPaymentDialog(Activity activity, float money, String productName, String body,
			String transNo, String extInfo, String zoneId, String zoneName, String roleId, String roleName,
			CallbackListener listener) {
		log("payment dialog: " + money + " yuan for " + productName + ", order " + transNo + ", zone "
				+ zoneId + " " + zoneName + ", role " + roleId + " " + roleName + " -> " + paymentResult);
		listener.callback(paymentResult, null);
	}

	public void openExitDialog(Activity activity, CallbackListener listener) {
		log("exit dialog -> " + exitResult);
		listener.callback(exitResult, null);
	}

	public void submitGameRoleData(String zoneId, String zoneName, String roleId, String roleName,
			String roleCTime, String roleLevelMTime, String roleLevel, ResultListener listener) {
		log("role data: zone " + zoneId + " " + zoneName + ", role " + roleId + " " + roleName + ", level "
				+ roleLevel + ", created " + roleCTime + ", levelled " + roleLevelMTime);
		listener.onResult(Boolean.TRUE);
	}

	public void showDownjoyIconAfterLogined(boolean show) {
		log("icon shown: " + show);
	}

	public void setInitLocation(int location) {
		log("icon location: " + location);
	}

	public void pause() {
		log("pause");
	}

	public void resume(Activity activity) {
		log("resume");
	}

	/** releases the SDK: the next getInstance starts anew */
	public void destroy() {
		log("destroy");
		instance = null;
	}

	private static void log(String message) {
		Log.i("Downjoy", message);
	}
}
