package app.pay.sdk;

/** A STAND-IN for the payment SDK's (not served here) payment request; the callers pass the prepay id fourth. */
public final class ExtraParams {
    public final String prepayId;

    public ExtraParams(String a, String b, String c, String prepayId, String e, String f, String g, String h,
                       String i, String j, int mask, Object marker) {
        this.prepayId = prepayId;
    }
}
