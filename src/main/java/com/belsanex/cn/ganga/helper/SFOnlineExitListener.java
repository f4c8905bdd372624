package com.belsanex.cn.ganga.helper;

/**
 * Through AdapterDispatcher.exit this is heard after exit has returned.
 */
public interface SFOnlineExitListener {
	/** @param exit true when the player leaves the game, false when he stays */
	void onSDKExit(boolean exit);
}
