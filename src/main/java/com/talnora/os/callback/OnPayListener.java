package com.talnora.os.callback;

/**
 * Google Play 支付结果回调
 */
public interface OnPayListener {

	void OnSuccess();

	void OnOthers();
}
