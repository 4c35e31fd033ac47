/*
 * Receives the end of a Fortumo payment, with paid true when it went through.
 */
package com.talnora.pay.fortumo.callback;

/**
 * Fortumo 支付结果回调
 */
public interface PaymentCallback {

	void onPaymentFinished(boolean paid);
}
