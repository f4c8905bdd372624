/*
 * Immutable record of the player's channel user id, name and sign-in token;
 * ISFOnlineUserHoloder.createUser builds one, and the game receives it through onLoginSuccess.
 */
package com.belsanex.cn.ganga.helper;

/**
 * the player as the channel signed him in
 */
public final class SFOnlineUser {
	private final String channelUserId;
	private final String userName;
	private final String token;

	public SFOnlineUser(String channelUserId, String userName, String token) {
		this.channelUserId = channelUserId;
		this.userName = userName;
		this.token = token;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getUserName() {
		return userName;
	}

	public String getToken() {
		return token;
	}
}
