/*
 * The pay callback SelritraAPI holds, given the payment's EventArgs.
 */
package com.selritra.api;

public interface IPayHandler {
	void onPay(EventArgs e);
}
