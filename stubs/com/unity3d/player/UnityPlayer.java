/* Stand-in for the Unity engine's player (the game's host, not rebuilt here): it logs, under the tag "Unity", each message that Unity would receive. */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	/** the game's activity: Unity sets it */
	public static Activity currentActivity;

	/**
	 * Logs only; Unity delivers.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
