/* Stand-in for the Downjoy channel SDK (not to be had here): hears the player sign out. */
package com.downjoy;

public interface LogoutListener {
	void onLogoutSuccess();

	void onLogoutError(String message);
}
