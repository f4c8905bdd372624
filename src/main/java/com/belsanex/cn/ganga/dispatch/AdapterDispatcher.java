/*
 * Routes the game's calls to the adapters of one AdapterFactory, which is built lazily. Pay,
 * charge, exit and destroy are wrapped in tasks and posted to the main looper, so they run later
 * on the main thread and the call returns at once. Every other call runs at once on the caller's
 * thread. The static accessors hand out adapters from the owner's factory, and afterDestroy clears
 * that factory so the next call builds a new one.
 */
package com.belsanex.cn.ganga.dispatch;

import android.app.Activity;
import android.content.Context;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.ICharger;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.downjoy.stub.AdapterFactory;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;

/**
 * the game's one entry to the channel adapter: pay, charge, exit and destroy run on the main thread,
 * the other calls go straight to the channel's adapters
 */
public final class AdapterDispatcher {
	final String tag = "sfwarning";
	private IAdapterFactory factory;

	/**
	 * Creates the factory on the first call, or on the first call after afterDestroy, and keeps it
	 * for all later calls.
	 */
	private IAdapterFactory factory() {
		if (factory == null)
			factory = new AdapterFactory();
		return factory;
	}

	/**
	 * The context or activity argument has no effect on which adapter comes back; only the owner's
	 * factory decides.
	 */
	static ICharger charger(AdapterDispatcher owner, Context context) {
		return owner.factory().charger();
	}

	static IExiter exiter(AdapterDispatcher owner, Activity activity) {
		return owner.factory().exiter();
	}

	static IActivityStub activityStub(AdapterDispatcher owner, Activity activity) {
		return owner.factory().activityStub();
	}

	/**
	 * With the factory dropped, the next factory() call builds a new factory with new adapters;
	 * destroyReleasesTheSdkAndTheAdapters expects a different charger afterwards.
	 */
	final void afterDestroy(Activity activity) {
		factory = null;
	}

	/**
	 * Returns before anything is paid; the PayTask runs when the main looper reaches it, so the
	 * payCallback hears the outcome later.
	 */
	public void pay(Context context, PayInfo info) {
		IUtils.getMainHandler().post(new PayTask(this, context, info));
	}

	public void charge(Context context, PayInfo info) {
		IUtils.getMainHandler().post(new ChargeTask(this, context, info));
	}

	public void exit(Activity activity, SFOnlineExitListener listener) {
		IUtils.getMainHandler().post(new ExitTask(this, activity, listener));
	}

	/**
	 * Posted like pay, so the destroy runs only after every task already queued on the main
	 * looper.
	 */
	public void onDestroy(Activity activity) {
		IUtils.getMainHandler().post(new DestroyTask(this, activity));
	}

	/**
	 * Runs synchronously on the caller's thread; the outcome goes to the listener given to
	 * setUserListener.
	 */
	public void login(Activity activity, Object obj) {
		factory().userManager().login(activity, obj);
	}

	public void logout(Activity activity, Object obj) {
		factory().userManager().logout(activity, obj);
	}

	public void setUserListener(Activity activity, SFOnlineLoginListener listener) {
		factory().userManager().setUserListener(activity, listener);
	}

	public void setData(Context context, String type, Object data) {
		factory().extend().setData(context, type, data);
	}

	/**
	 * Lifecycle calls go straight to the activity stub without being posted.
	 */
	public void onCreate(Activity activity) {
		factory().activityStub().onCreate(activity);
	}

	public void onPause(Activity activity) {
		factory().activityStub().onPause(activity);
	}

	public void onResume(Activity activity) {
		factory().activityStub().onResume(activity);
	}

	public void onStop(Activity activity) {
		factory().activityStub().onStop(activity);
	}
}
