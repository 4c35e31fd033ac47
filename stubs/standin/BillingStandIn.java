package standin;

/**
 * Stand-in for the billing services (Google Play billing, Fortumo), which are not rebuilt:
 * every purchase ends unpaid.
 */
public class BillingStandIn {

	/** Answers whether the product was paid for. */
	interface Payer {
		boolean pay(String product);
	}

	static Payer payer = new Payer() {
		@Override
		public boolean pay(String product) {
			return false;
		}
	};

	public static boolean purchase(String product) {
		return payer.pay(product);
	}
}
