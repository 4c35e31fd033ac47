/*
 * Holds one purchase outcome for wallet listeners: the SKU plus a state. The state is success
 * (100000), unpaid (100001, not bought) or failed (100002, bought but not confirmed by the pay
 * server).
 */
package com.talnora.googlepay.bean;

/**
 * 支付结果：100000 支付成功，其他为未完成
 */
public class EfunBaseWalletBean {

	public static final int PURCHASE_SUCCESS = 100000;
	public static final int PURCHASE_UNPAID = 100001;
	public static final int PURCHASE_FAILED = 100002;

	private final int purchaseState;
	private final String sku;

	public EfunBaseWalletBean(int purchaseState, String sku) {
		this.purchaseState = purchaseState;
		this.sku = sku;
	}

	public int getPurchaseState() {
		return purchaseState;
	}

	public String getSku() {
		return sku;
	}
}
