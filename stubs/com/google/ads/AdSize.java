/*
 * Stand-in for the ad SDK's banner size (the ad service is not served here and is not rebuilt):
 * only the BANNER size that the app asks for.
 */
package com.google.ads;

public class AdSize {

	/**
	 * Unlike the SDK's size, it has no width or height.
	 */
	public static final AdSize BANNER = new AdSize();
}
