/*
 * Shared list of wallet listeners that receive every purchase outcome; adding and clearing are
 * synchronized, and BaseBillActivity clears the list in onDestroy.
 */
package com.talnora.googlepay.callback;

import java.util.ArrayList;
import java.util.List;

import com.talnora.googlepay.bean.EfunBaseWalletBean;

/**
 * 支付结果分发：支付界面打开时添加监听，每个结果交给它们，界面关闭时清空
 */
public class EfunWalletService {

	private static EfunWalletService mInstance;
	private final List<EfunWalletListener> listeners = new ArrayList<EfunWalletListener>();

	public static synchronized EfunWalletService getInstance() {
		if (mInstance == null) {
			mInstance = new EfunWalletService();
		}
		return mInstance;
	}

	public synchronized void addWalletListeners(EfunWalletListener listener) {
		listeners.add(listener);
	}

	public void notifyWallet(EfunBaseWalletBean state) {
		List<EfunWalletListener> current;
		synchronized (this) {
			// Listeners are called on a copy, outside the lock, so one can add or clear listeners
			// while being notified without breaking the loop or blocking other threads.
			current = new ArrayList<EfunWalletListener>(listeners);
		}
		for (EfunWalletListener listener : current) {
			listener.efunWallet(state);
		}
	}

	public synchronized void clearWalletListeners() {
		listeners.clear();
	}
}
