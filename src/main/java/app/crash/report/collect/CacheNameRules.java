package app.crash.report.collect;

/**
 * Tells the native crash dumps among the files of a report's directory.
 */
public final class CacheNameRules {

    public static boolean isCacheName(String name) {
        return name != null && name.endsWith(".dmp");
    }
}
