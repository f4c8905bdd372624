/* Stand-in for the Downjoy channel SDK (not to be had here): what a dialog answers, with a code of Downjoy's. */
package com.downjoy;

public interface CallbackListener {
	void callback(int code, Object data);
}
