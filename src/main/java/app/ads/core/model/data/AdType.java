package app.ads.core.model.data;

/**
 * How an ad record's position is reported: NORMAL reports the record's threshold, PROBE the
 * status code of an enabled StatusProbe ad.
 */
public enum AdType {
    NORMAL(0),
    PROBE(1);

    public final int value;

    AdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
