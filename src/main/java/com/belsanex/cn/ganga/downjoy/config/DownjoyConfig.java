package com.belsanex.cn.ganga.downjoy.config;

import com.belsanex.cn.ganga.base.IBH;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.IR;

import java.io.InputStream;

public class DownjoyConfig{
	
	private static DownjoyConfig instance = null;
	public int version;

	public static DownjoyConfig getInstance(){
		if (instance == null){
			instance = new DownjoyConfig();
			try{
				instance = new DownjoyConfig();
				byte[] arrayOfByte = IBH.decodeXorVB1(readConfigBytes()
						.toByteArray(), 7);
				IPR localIPR = new IPR(arrayOfByte);
				
				if (localIPR.readI32() != -1995896575) {
					throw new Exception();
				}
				
				// the four leading string entries are read and skipped
				localIPR.readUTF8AsStringWithLength(2);
				localIPR.readUTF8AsStringWithLength(2);
				localIPR.readUTF8AsStringWithLength(2);
				localIPR.readUTF8AsStringWithLength(2);
				DownjoyConfig.instance.version = localIPR.readU16();

			} catch (Throwable e){
				Exception localExceptione = new Exception("don't find the necessary configuration file");
				localExceptione.printStackTrace();
			}
		}
		
		return instance;

	}
	
	private static IPW readConfigBytes(){
		InputStream localInputStream = null;
		
		try{
			localInputStream = DownjoyConfig.class
					.getResourceAsStream(IR.Base()
							+ new String(ConfigKeys.resourceSuffix));
			IPW localIPW = new IPW();
			byte[] arrayOfByte = new byte[1024];
			

			while (true){
				int i = localInputStream.read(arrayOfByte, 0, arrayOfByte.length);
				if (i < 0) break;
				localIPW.write(arrayOfByte, 0, i);
			}
			
			if (localInputStream != null) {
				try {
					localInputStream.close();
				} catch (Throwable localThrowable2) {

				}
			}
			
			return localIPW;
			
		}catch (Throwable localThrowable1) {		
			if (localInputStream != null) {
				try {
					localInputStream.close();
				} catch (Throwable localThrowable3) {

				}
				
			}
			
			return null;
		}
		
	}

}
