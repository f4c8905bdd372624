package com.belsanex.cn.ganga.base;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * reads big-endian numbers and strings from bytes
 */
public final class IPR {
	/**
	 * ByteBuffer reads big-endian by default, so no byte order is set here.
	 */
	private final ByteBuffer buffer;

	public IPR(byte[] bytes) {
		buffer = ByteBuffer.wrap(bytes);
	}

	public int readI32() {
		return buffer.getInt();
	}

	public int readU16() {
		// The mask keeps the 16 bits unsigned: bytes FF FE give 65534, not -2.
		return buffer.getShort() & 0xFFFF;
	}

	/** a length of lengthBytes bytes, then that many bytes of UTF-8 */
	public String readUTF8AsStringWithLength(int lengthBytes) {
		// With lengthBytes 2 and bytes 01 02, the length is 258. A lengthBytes of 0 gives an empty
		// string, and more than 4 overflow the int. Too few bytes left throws
		// BufferUnderflowException.
		int length = 0;
		for (int i = 0; i < lengthBytes; i++)
			length = (length << 8) | (buffer.get() & 0xFF);
		byte[] text = new byte[length];
		buffer.get(text);
		return new String(text, StandardCharsets.UTF_8);
	}
}
