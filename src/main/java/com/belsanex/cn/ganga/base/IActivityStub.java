/*
 * Lifecycle hooks the game activity passes on to the channel SDK; AdapterDispatcher forwards its
 * onCreate, onPause, onResume and onStop here unchanged, and every hook except onNewIntent
 * receives the activity.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;
import android.content.Intent;

/**
 * the game activity's life, handed on to the channel
 */
public interface IActivityStub {
	void applicationInit(Activity activity);

	void applicationDestroy(Activity activity);

	void onCreate(Activity activity);

	void onDestroy(Activity activity);

	void onPause(Activity activity);

	void onResume(Activity activity);

	void onStop(Activity activity);

	void onRestart(Activity activity);

	void onNewIntent(Intent intent);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
