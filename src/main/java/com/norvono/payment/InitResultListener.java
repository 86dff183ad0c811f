/*
 * Callback that receives the result code of a payment SDK initialization.
 */
package com.norvono.payment;

public interface InitResultListener {
	public void onInitResult(int initResult);
}
