/*
 * Downloads a URL's body as UTF-8 text with 30-second timeouts. It returns the text, or null if
 * any step throws.
 */
package com.kk.whslite.network;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class HttpUtil {

	public static String downloadText(String address){
		try {
			URLConnection conn = new URL(address).openConnection();
			// Each timeout is 30000 ms, once for connecting and once for any read stall.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			InputStream inputStream = conn.getInputStream();
			try {
				// Decoded as UTF-8, the server's encoding; every line gets a trailing newline.
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null)
					sb.append(line + "\n");

				return sb.toString();
			} finally {
				// The stream is closed in finally, so it is also released when reading throws.
				inputStream.close();
			}
		} catch (Exception e) { }
		// Any failure returns null, while an empty body returns an empty string.
		return null;
	}
}
