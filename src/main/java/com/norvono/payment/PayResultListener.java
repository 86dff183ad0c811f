/*
 * Receives payment outcomes: a pay id, a count that PayInterface.payNotify repeats by, and a
 * result code.
 */
package com.norvono.payment;

public interface PayResultListener {
	public void onCheckResult(int payID, int result, int retVal);
	public void onPayResult1(int payID, int result, int retVal);
}
