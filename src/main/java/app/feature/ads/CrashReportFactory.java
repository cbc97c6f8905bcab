package app.feature.ads;

/**
 * The config blocks that AdExtrasBuilder.KeyResolver tells apart by key; DEFAULT for any other.
 */
public enum CrashReportFactory {
    KEY_ONE,
    KEY_TWO,
    KEY_THREE,
    KEY_FOUR,
    KEY_FIVE,
    KEY_SIX,
    KEY_SEVEN,
    KEY_EIGHT,
    KEY_NINE,
    KEY_TEN,
    KEY_ELEVEN,
    DEFAULT
}
