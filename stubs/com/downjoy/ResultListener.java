/* Stand-in for the Downjoy channel SDK (not to be had here): hears the outcome of a call. */
package com.downjoy;

public interface ResultListener {
	void onResult(Object result);
}
