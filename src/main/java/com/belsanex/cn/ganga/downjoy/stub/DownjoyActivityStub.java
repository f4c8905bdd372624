/*
 * Forwards activity lifecycle events to the Downjoy SDK. onCreate schedules ShowIconTask 50 ms
 * later, and that task stores the SDK instance in the static sdk field. Pause, resume and destroy
 * reach the SDK only while that field is set, and destroy clears it. onStop inspects the running
 * processes to track whether the app has left the foreground.
 */
package com.belsanex.cn.ganga.downjoy.stub;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.downjoy.Downjoy;
import com.belsanex.cn.ganga.base.IActivityStub;

import java.util.List;

/**
 * 易美游 Activity 生命周期管理器
 * @see DownjoyCharger
 * @see DownjoyExiter
 * @see DownjoyUserManager
 */
public final class DownjoyActivityStub
  implements IActivityStub
{
  /**
   * Static and package-visible so that ShowIconTask can set it. It is null until that task runs
   * and again after onDestroy.
   */
  static Downjoy sdk = null;
  private boolean inForeground = true;
  
  @Override
  public final void onCreate(Activity activity) {	  
	  // A Handler built without a looper binds to the calling thread, so onCreate must run on a
	  // thread with a looper, normally the main thread.
	  new Handler().postDelayed(new ShowIconTask(this), 50);
  }
  
  @Override
  public final void onDestroy(Activity activity) {

	  if(sdk != null){
		  sdk.destroy(); 
		  // Cleared so that later pause and resume calls do nothing until a new onCreate schedules
		  // another lookup.
		  sdk = null;
	  }
	  
  }
  
  @Override
  public final void onPause(Activity activity) {
	  if(sdk != null){
		  sdk.pause();
	  }
  }
  
  @Override
  public final void onResume(Activity activity) {
	  if(sdk != null){
		  sdk.resume(activity);
	  }
	  
	  // Set even when sdk is null, so returning to the app restores the flag in every case.
	  inForeground = true;
  }
  
  @Override
  public final void onStop(Activity activity) {
	  ActivityManager activityManager = (ActivityManager) activity.getApplicationContext()
			.getSystemService(Context.ACTIVITY_SERVICE);
	  
	  String packageName = activity.getApplicationContext().getPackageName();
	  List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
	  boolean foreground = false;
	  
	  // the app is in the foreground if its own process has foreground importance
	  if (processes != null){
		  for (ActivityManager.RunningAppProcessInfo info : processes){
			  // A process counts only if its name equals the package name. Work running in other
			  // processes of the app does not affect the result.
			  if (!info.processName.equals(packageName)
					  || info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
				  continue;
			  foreground = true;
		  }
	  }
	  
	  // The flag is only ever cleared here. A stop while the app is still in the foreground leaves
	  // it unchanged.
	  if (!foreground)
	      inForeground = false;
  }

  @Override
  public final void applicationInit(Activity activity) {  }
  
  @Override
  public final void applicationDestroy(Activity activity) {  }
  
  @Override
  public final void onRestart(Activity activity) {  }
 
  @Override
  public final void onNewIntent(Intent intent) {  }

  @Override
  public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {  }
  
}
