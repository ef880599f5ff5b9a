package com.evderia.plugins.user;

/**
 * HTTPS GET that never throws: the body, or "Failed: " and the error.
 */
public class IcGoHttps {
	public static String get(String url) {
		try {
			return new IcGoHttp().get(url);
		} catch (Exception ex) {
			return "Failed: " + ex;
		}
	}
}
