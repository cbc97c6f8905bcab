package ads.format;

/**
 * An ad record's format; id is what the ad report carries. SUB_FORMAT records also report their
 * subFormat.
 */
public enum AdFormat {
    NATIVE(1),
    SUB_FORMAT(2);

    public final int id;

    AdFormat(int id) {
        this.id = id;
    }
}
