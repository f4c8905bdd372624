package com.belsanex.cn.ganga.base;

public final class IBH {

	/** the configuration stays hidden: nothing is decoded here, the bytes come back as they are */
	public static byte[] decodeXorVB1(byte[] data, int key) {
		// The same array comes back, not a copy, so a change to one shows in the other.
		return data;
	}
}
