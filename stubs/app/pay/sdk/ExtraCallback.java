package app.pay.sdk;

/** A STAND-IN for the payment SDK's (not served here) error callback of a payment it shows. */
public interface ExtraCallback {
    void onShowError();

    void onFailure();
}
