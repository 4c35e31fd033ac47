package standin;

/** Test code alone: makes the billing stand-in pay while it runs. */
public class PaidBilling {

	public static void run(Runnable purchase) {
		BillingStandIn.Payer unpaid = BillingStandIn.payer;
		BillingStandIn.payer = product -> true;
		try {
			purchase.run();
		} finally {
			BillingStandIn.payer = unpaid;
		}
	}
}
