/*
 * Stand-in for the AdWhirl ad service's configuration manager, which no registry serves. The
 * stand-in fetches no configuration, so the expiry time has nothing to expire.
 */
package com.adwhirl;

public class AdWhirlManager {

	/**
	 * Empty here; AdWhirl keeps this value as its configuration cache time.
	 */
	public static void setConfigExpireTimeout(long timeout) {
	}
}
