/*
 * Plain holder for one avatar upload: the sign, player, server and game strings, plus the raw
 * image bytes. ImageUploadActivity fills the strings from its intent extras and the bytes from the
 * picked file, then passes the entity to ImageUploadBiz2. The image setter stores the given array
 * itself.
 */
package com.valdetor.entity;

/**
 * the player's avatar and who it is for
 */
public class ImageUploadEntity {
	private String sign;
	private String playerId;
	private String serverId;
	private String game;
	private byte[] imageData;

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getPlayerId() {
		return playerId;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getGame() {
		return game;
	}

	public void setGame(String game) {
		this.game = game;
	}

	public byte[] getImageData() {
		return imageData;
	}

	public void setImageData(byte[] imageData) {
		this.imageData = imageData;
	}
}
