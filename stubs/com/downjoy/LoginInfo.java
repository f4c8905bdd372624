/* Stand-in for the Downjoy channel SDK (not to be had here): what the login dialog answers. */
package com.downjoy;

public class LoginInfo {
	private final String umid;
	private final String userName;
	private final String token;
	private final String msg;

	LoginInfo(String umid, String userName, String token, String msg) {
		this.umid = umid;
		this.userName = userName;
		this.token = token;
		this.msg = msg;
	}

	public String getUmid() {
		return umid;
	}

	public String getUserName() {
		return userName;
	}

	public String getToken() {
		return token;
	}

	public String getMsg() {
		return msg;
	}
}
