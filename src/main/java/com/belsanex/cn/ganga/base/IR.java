package com.belsanex.cn.ganga.base;

public final class IR {

	/** the class-path folder of the channel SDK's resources */
	public static String Base() {
		// The slashes at both ends keep the path rooted at the class path and let a file name be
		// appended.
		return "/com/belsanex/cn/ganga/res/";
	}
}
