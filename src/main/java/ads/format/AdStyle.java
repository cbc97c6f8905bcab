package ads.format;

/**
 * How an ad record is laid out.
 */
public enum AdStyle {
}
