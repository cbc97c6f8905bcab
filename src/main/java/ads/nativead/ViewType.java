package ads.nativead;

/**
 * The part of a native ad that a bound view shows.
 */
public enum ViewType {
    TITLE,
    BODY,
    CTA,
    ICON,
    MEDIA
}
