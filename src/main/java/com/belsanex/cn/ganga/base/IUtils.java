/*
 * Decodes bytes as UTF-8, and hands out a new Handler bound to the main looper on each call.
 */
package com.belsanex.cn.ganga.base;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;

public final class IUtils {

	public static String bytesToString(byte[] bytes) {
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public static Handler getMainHandler() {
		return new Handler(Looper.getMainLooper());
	}
}
