/*
 * Process-wide static on/off flag and untyped item list, shared through the class itself.
 */
package com.kk.whslite.cache;

import java.util.ArrayList;

public class AppCache {
	public static boolean enabled = true;	
	public static ArrayList cachedItems = new ArrayList();
}
