package app.sdk.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/** Facts of an installed package: version, install and update times, signing certificate hash. */
public final class AppInstallInfo {
    public static PackageInfo info(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = info(context, context.getPackageName(), 0);
        return info != null ? info.versionCode : 0;
    }

    public static long getFirstInstallTime(Context context) {
        PackageInfo info = info(context, context.getPackageName(), 0);
        return info != null ? info.firstInstallTime : 0L;
    }

    public static long getLastUpdateTime(Context context) {
        PackageInfo info = info(context, context.getPackageName(), 0);
        return info != null ? info.lastUpdateTime : 0L;
    }

    public static String loadSignatureHash(Context context) {
        return getPackageSignatureHash(context, context.getPackageName());
    }

    // MD5 (hex) of the package's first signing certificate; null when unknown.
    @SuppressWarnings("deprecation")
    public static String getPackageSignatureHash(Context context, String packageName) {
        PackageInfo info = info(context, packageName, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return null;
        }
        try {
            Signature signature = info.signatures[0];
            byte[] digest = MessageDigest.getInstance("MD5").digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
    public static boolean isPackageInstalled(Context context, String packageName) {
        return info(context, packageName, 0) != null;
    }

    public static long getPackageVersionCode(Context context, String packageName) {
        PackageInfo info = info(context, packageName, 0);
        return info != null ? info.versionCode : -1L;
    }

    public static long getPackageLastUpdateTime(Context context, String packageName) {
        PackageInfo info = info(context, packageName, 0);
        return info != null ? info.lastUpdateTime : 0L;
    }

    // Opens a downloaded file (in the app's external files, which the browser's file provider serves) with the
    // app that handles its type.
    public static void viewFileByPath(Context context, String path) {
        java.io.File file = new java.io.File(path);
        String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                android.webkit.MimeTypeMap.getFileExtensionFromUrl(android.net.Uri.fromFile(file).toString()));
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".browser.fileprovider", file), type);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
