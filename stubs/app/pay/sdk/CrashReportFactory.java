package app.pay.sdk;

/** A STAND-IN for the payment SDK's (not served here) result listener: paid, or failed for an order. */
public interface CrashReportFactory {
    void onSuccess();

    void onFailure(String orderId);
}
