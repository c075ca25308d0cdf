package billing;

import android.app.Activity;

/** Stand-in for the billing service (not rebuilt): every purchase answers unpaid. */
public class BillingService {

    public static boolean pay(Activity activity, String productKey) {
        return false;
    }
}
