/*
 * Lazily loads a configuration resource and exposes the version number it contains through a
 * singleton. getInstance reads the resource bytes and passes them through IBH.decodeXorVB1 with 7.
 * It then checks a fixed 32-bit header, skips four length-prefixed strings and reads an unsigned
 * 16-bit version. Any failure on the way is caught and reported, and the instance is still
 * returned.
 */
package com.belsanex.cn.ganga.downjoy.config;

import com.belsanex.cn.ganga.base.IBH;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IR;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class DownjoyConfig{
	
	private static DownjoyConfig instance = null;
	public int version;

	public static DownjoyConfig getInstance(){
		if (instance == null){
			// The instance is assigned before parsing. A failed parse therefore still leaves a
			// non-null instance with version 0, and later calls never retry.
			instance = new DownjoyConfig();
			try{
				byte[] config = IBH.decodeXorVB1(readConfigBytes()
						.toByteArray(), 7);
				IPR reader = new IPR(config);
				
				// A header that does not match the fixed value ends parsing through the catch
				// below, with version still 0.
				if (reader.readI32() != -1995896575) {
					throw new Exception();
				}
				
				// the four leading string entries are read and skipped
				reader.readUTF8AsStringWithLength(2);
				reader.readUTF8AsStringWithLength(2);
				reader.readUTF8AsStringWithLength(2);
				reader.readUTF8AsStringWithLength(2);
				instance.version = reader.readU16();

			} catch (Throwable e){
				new Exception("don't find the necessary configuration file").printStackTrace();
			}
		}
		
		return instance;

	}
	
	/**
	 * Reads the whole resource into memory in 1024-byte chunks. If the resource is missing, read
	 * throws on the null stream and this returns null, so getInstance fails when it calls
	 * toByteArray.
	 */
	private static ByteArrayOutputStream readConfigBytes(){
		InputStream in = null;
		
		try{
			in = DownjoyConfig.class
					.getResourceAsStream(IR.Base()
							+ new String(ConfigKeys.resourceSuffix));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			

			while (true){
				int n = in.read(buffer, 0, buffer.length);
				if (n < 0) break;
				out.write(buffer, 0, n);
			}
			
			if (in != null) {
				try {
					in.close();
				} catch (Throwable ignored) {

				}
			}
			
			return out;
			
		}catch (Throwable e) {		
			if (in != null) {
				try {
					in.close();
				} catch (Throwable ignored) {

				}
				
			}
			
			return null;
		}
		
	}

}
