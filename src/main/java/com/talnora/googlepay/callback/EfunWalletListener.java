/*
 * Receives each purchase outcome that EfunWalletService hands out.
 */
package com.talnora.googlepay.callback;

import com.talnora.googlepay.bean.EfunBaseWalletBean;

public interface EfunWalletListener {

	void efunWallet(EfunBaseWalletBean state);
}
