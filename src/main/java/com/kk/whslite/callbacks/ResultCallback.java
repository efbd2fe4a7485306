/*
 * Single-method callback that hands an untyped result object back to whoever started the work.
 */
package com.kk.whslite.callbacks;

public interface ResultCallback {
	public void onResult(Object result);

}
