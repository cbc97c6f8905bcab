package app.sdk.core.detect.base;

/**
 * What the integrity checks look for: root manager apps, the su binary and the dirs it is found in, the
 * system mounts that must stay read-only, and the path parts of app cloners (virtual environments).
 */
public final class IntSource {

    public static final String SU_BINARY = "su";

    public static final String[] ROOT_PACKAGES = {
            "com.noshufou.android.su", "eu.chainfire.supersu", "com.koushikdutta.superuser",
            "com.thirdparty.superuser", "com.topjohnwu.magisk", "com.kingroot.kinguser"
    };

    public static final String[] DEFAULT_PACKAGES = {
            "de.robv.android.xposed.installer", "com.saurik.substrate", "org.meowcat.edxposed.manager",
            "org.lsposed.manager"
    };

    public static final String[] PROTECTED_MOUNT_PATHS = {
            "/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"
    };

    public static final String[] SUSPICIOUS_PATTERNS = {
            "com.lbe.parallel", "com.excelliance.dualaid", "com.parallel.space", "io.va.exposed",
            "com.bly.dkplat", "/virtual/"
    };

    public static String[] getSystemPaths() {
        return new String[]{
                "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
                "/system/bin/", "/system/bin/.ext/", "/system/sd/xbin/", "/system/xbin/", "/cache/", "/data/"
        };
    }
}
