package app.crash.report.collect;

/**
 * Tells the process manifest (the state written beside a native dump) among the files of a report's directory.
 */
public final class ManifestNames {

    public static boolean isManifest(String name) {
        return name != null && name.endsWith(".manifest");
    }
}
