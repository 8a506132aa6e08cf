// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no registry serves. It is not the
// vendor's code: it never opens Alipay and answers every payment as cancelled by the user, so no
// order is ever paid. Only a test may make the next call answer otherwise, through setNextResult.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Billing stand-in: {@link #pay} answers in the "resultStatus={..};result={..};memo={..}" form the
 * app's PayResult parses.
 */
public class PayTask {
    private static final String CANCELLED = "resultStatus={6001};result={};memo={用户取消}";

    /** Status for the next pay() call only; null means cancelled. Set by tests, never by the app. */
    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next pay() answers with this resultStatus (e.g. "9000"), then the default again. */
    public static synchronized void setNextResult(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /** Returns at once (the real one blocks while Alipay runs); unpaid unless a test set a status. */
    public String pay(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus;
            nextResultStatus = null;
        }
        if (status == null) {
            return CANCELLED;
        }
        return "resultStatus={" + status + "};result={};memo={}";
    }
}
