/*
 * Carries one update record and converts it to and from its sources: an explicit field list, a
 * stored DownloadInfo, a JSON object, and an Intent holding that JSON plus the installed
 * PackageInfo. The int flags field packs boolean options as bits, which the is-methods test
 * through hasFlags. The prefix of the link field sets its kind (local, remote, asset or file, web,
 * direct), and getTargetName and getDownloadUrl use that kind to build names and URLs.
 * isUpdateAvailable compares versionCode with the installed package's version.
 */
package sdk.update.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.core.util.NibbleDecoder;
import app.sdk.core.util.PermissionUtils;
import common.util.codec.StringDecoder;
import sdk.update.receiver.UpdateReceiver;
import app.download.cache.DownloadInfo;
import app.download.cache.DownloadInfoStore;

public class UpdateInfo {
    /**
     * The prefixes are decoded once, when the class loads; every link check and the string edits
     * in getTargetName and getDownloadUrl compare against these values.
     */
    public static final String LOCAL_PREFIX = NibbleDecoder.decodeString(new byte[]{});
    public static final String REMOTE_PREFIX = NibbleDecoder.decodeString(new byte[]{});
    public static final String ASSET_PREFIX = NibbleDecoder.decodeString(new byte[]{});
    public static final String FILE_PREFIX = NibbleDecoder.decodeString(new byte[]{});
    public static final String WEB_PREFIX = NibbleDecoder.decodeString(new byte[]{});
    public final String packageName;
    public final String versionName;
    public final int versionCode;
    public final String mirrorUrl;
    /**
     * flags and fileSize are the only mutable fields. Every flag test reads flags live, so
     * changing it after construction changes what the is-methods report.
     */
    public int flags;
    public final String fallbackUrl;
    public final String title;
    public final int iconRes;
    public final String description;
    public final String webUrl;
    public final String sha1;
    public final String label;
    public final String signature;
    public final String assetPath;
    public final String link;
    public final String sizeLabel;
    public final String changelog;
    public final String author;
    public final String channel;
    public final String minSdk;
    public long fileSize;
    /**
     * installedInfo may be null, for example when fromIntent finds no PackageInfo extra;
     * isUpdateAvailable then returns false.
     */
    public final PackageInfo installedInfo;

    public UpdateInfo(final String packageName,
                      final String versionName,
                      final int versionCode,
                      final String mirrorUrl,
                      final int flags,
                      final String fallbackUrl,
                      final String title,
                      final int iconRes,
                      final String description,
                      final String webUrl,
                      final String sha1,
                      final String label,
                      final String signature,
                      final String assetPath,
                      final String link,
                      final String sizeLabel,
                      final String changelog,
                      final String author,
                      final String channel,
                      final String minSdk,
                      final long fileSize,
                      final PackageInfo installedInfo) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.mirrorUrl = mirrorUrl;
        this.flags = flags;
        this.fallbackUrl = fallbackUrl;
        this.title = title;
        this.iconRes = iconRes;
        this.description = description;
        this.webUrl = webUrl;
        this.sha1 = sha1;
        this.label = label;
        this.signature = signature;
        this.assetPath = assetPath;
        this.link = link;
        this.sizeLabel = sizeLabel;
        this.changelog = changelog;
        this.author = author;
        this.channel = channel;
        this.minSdk = minSdk;
        this.fileSize = fileSize;
        this.installedInfo = installedInfo;
    }

    /**
     * Maps a stored DownloadInfo onto this record field by field: status becomes versionCode,
     * reason becomes flags, tag becomes versionName and createTime becomes fileSize. packageName
     * is computed from the whole record by computeSign.
     */
    public UpdateInfo(DownloadInfo tz, PackageInfo installedInfo) {
        this.packageName = DownloadInfoStore.computeSign(tz);
        this.versionName = tz.tag;
        this.versionCode = tz.status;
        this.mirrorUrl = tz.url;
        this.flags = tz.reason;
        this.fallbackUrl = tz.description;
        this.title = tz.fileName;
        this.iconRes = tz.visibility;
        this.description = tz.title;
        this.webUrl = tz.filePath;
        this.sha1 = tz.userAgent;
        this.label = tz.label;
        this.signature = tz.extra;
        this.assetPath = tz.subdir;
        this.link = tz.contentText;
        this.sizeLabel = tz.referer;
        this.changelog = tz.changelog;
        this.author = tz.folder;
        this.channel = tz.etag;
        this.minSdk = tz.tempPath;
        this.fileSize = tz.createTime;
        this.installedInfo = installedInfo;;
    }

    /**
     * Missing keys do not throw: optString yields an empty string, and optInt and optLong yield 0.
     * So an absent version code gives 0, and an absent flags entry clears every flag.
     */
    public UpdateInfo(JSONObject jsonObject, PackageInfo installedInfo) {
        this.packageName = jsonObject.optString(StringDecoder.decode(""));
        this.versionName = jsonObject.optString(StringDecoder.decode(""));
        this.versionCode = jsonObject.optInt(StringDecoder.decode(""));
        this.mirrorUrl = jsonObject.optString(StringDecoder.decode(""));
        this.flags = jsonObject.optInt(StringDecoder.decode(""));
        this.fallbackUrl = jsonObject.optString(StringDecoder.decode(""));
        this.title = jsonObject.optString(StringDecoder.decode(""));
        this.iconRes = jsonObject.optInt(StringDecoder.decode(""));
        this.description = jsonObject.optString(StringDecoder.decode(""));
        this.webUrl = jsonObject.optString(StringDecoder.decode(""));
        this.sha1 = jsonObject.optString(StringDecoder.decode(""));
        this.label = jsonObject.optString(StringDecoder.decode(""));
        this.signature = jsonObject.optString(StringDecoder.decode(""));
        this.assetPath = jsonObject.optString(StringDecoder.decode(""));
        this.link = jsonObject.optString(StringDecoder.decode(""));
        this.sizeLabel = jsonObject.optString(StringDecoder.decode(""));
        this.changelog = jsonObject.optString(StringDecoder.decode(""));
        this.author = jsonObject.optString(StringDecoder.decode(""));
        this.channel = jsonObject.optString(StringDecoder.decode(""));
        this.minSdk = jsonObject.optString(StringDecoder.decode(""));
        this.fileSize = jsonObject.optLong(StringDecoder.decode(""));
        this.installedInfo = installedInfo;
    }

    /**
     * True only when every bit of flags is also set in value. For example, hasFlags(72, 64) and
     * hasFlags(72, 8) are true, hasFlags(72, 16) is false, and a mask of 0 always passes.
     */
    public static boolean hasFlags(int value, int flags) {
        return (value & flags) == flags;
    }

    @Nullable
    public static UpdateInfo fromIntent(Intent intent) {
        // Returns null when the JSON extra is absent or empty, or cannot be parsed. A missing
        // PackageInfo extra still yields a record, with installedInfo null.
        String str = intent.getStringExtra(StringDecoder.decode(""));
        if (TextUtils.isEmpty(str)) return null;

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(str);
        } catch (JSONException ignore) {
        }

        if (jsonObject != null) {
            PackageInfo info = intent.getParcelableExtra(StringDecoder.decode(""));
            return new UpdateInfo(jsonObject, info);
        }

        return null;
    }

    /**
     * Each flag test checks a single bit: 1 enabled, 8 notify, 16 critical, 32 auto install, 64
     * silent, 128 mandatory, 256 patch, 512 require Wi-Fi.
     */
    public boolean isSilent() {
        return hasFlags(flags, 64);
    }

    public boolean isPatch() {
        return hasFlags(flags, 256);
    }

    public boolean isDirectUrl() {
        // Needs a non-empty link that starts with a runtime-decoded prefix; DirectLinkLauncher
        // uses this check as its gate.
        return !TextUtils.isEmpty(link) && link.startsWith(StringDecoder.decode(""));
    }

    /**
     * True whenever the link is neither a web link nor an asset or file link, which includes a
     * null or empty link.
     */
    public boolean isPlainLink() {
        return !isWebLink() && !isAssetLink();
    }

    public boolean isAssetLink() {
        // Either of two prefixes makes an asset link, and isUpdateAvailable never counts such a
        // link as an available update.
        return !TextUtils.isEmpty(link) && (link.startsWith(ASSET_PREFIX) || link.startsWith(FILE_PREFIX));
    }

    /**
     * Returns 1 when the permission check passes, 2 when flag 8 is set and the
     * receiver's config allows installing, otherwise 0.
     */
    public int getInstallStatus(Context context) {
        String permissionName = NibbleDecoder.decodeString(new byte[]{});

        boolean notifyFlag = isNotify();
        String permission = permissionName;

        // The permission check and the install config are both evaluated before the branch, so the
        // receiver config is queried even when the permission is already granted.
        boolean granted = PermissionUtils.checkPermission(context, permission) == PackageManager.PERMISSION_GRANTED;

        boolean onInstallReady = UpdateReceiver.getInstance().getConfig().isInstallAllowed(context);

        // Example: with the permission denied, flags 40 (bits 8 and 32) and a config that allows
        // installing give 2, while flags 32 under the same conditions gives 0.
        if (granted) {
            return 1;
        } else if (notifyFlag && onInstallReady) {
            return 2;
        }
        return 0;
    }

    public boolean isRequireWifi() {
        return hasFlags(flags, 512);
    }

    public void putInto(Intent intent) {
        // Writes the toJson string and the installed PackageInfo as extras, the same two kinds of
        // extra that fromIntent reads back.
        intent.putExtra(StringDecoder.decode(""), toJson());
        intent.putExtra(StringDecoder.decode(""), installedInfo);
    }

    public boolean isAutoInstall() {
        return hasFlags(flags, 32);
    }
    public boolean isWebLink() {
        return !TextUtils.isEmpty(link) && link.startsWith(WEB_PREFIX);
    }

    public boolean isEnabled() {
        return hasFlags(flags, 1);
    }

    public final String getDisplayVersion() {
        // Locale.US keeps the formatting of the version the same whatever the device locale is.
        return String.format(Locale.US, StringDecoder.decode(""), versionName);
    }

    public boolean isLocalFile() {
        // Unlike isLocalLink, this rejects only a null link, not an empty one.
        return link != null && link.startsWith(LOCAL_PREFIX);
    }

    public boolean isNotify() {
        return hasFlags(flags, 8);
    }

    public boolean isLocalLink() {
        return !TextUtils.isEmpty(link) && link.startsWith(LOCAL_PREFIX);
    }

    public boolean isCritical() {
        return hasFlags(flags, 16);
    }

    @Override
    public String toString() {
        // Returns Object's default class-name-and-hash text, not the field values; toJson gives
        // the content.
        return super.toString();
    }

    public String getTargetName() {
        // Links that are not local fall back to the display version.
        if (!isLocalFile())
            return getDisplayVersion();

        try {
            String prefix = StringDecoder.decode("");
            // A link that is exactly the local prefix gets a name built from versionName. A longer
            // local link keeps the text after the prefix. Both results begin with the same decoded
            // leading text.
            return LOCAL_PREFIX.equals(link) ? prefix + StringDecoder.decode("") + versionName : prefix + link.substring(LOCAL_PREFIX.length());
        } catch (Exception ignored) {
        }
        // Reached only when building the name throws.
        return getDisplayVersion();
    }

    public boolean isUpdateAvailable() {
        // True only for a non-asset link with a known installed package and a strictly higher
        // versionCode. For example, 12 over an installed 11 passes, but 11 over 11 does not.
        return !isAssetLink() && installedInfo != null && versionCode > installedInfo.versionCode;
    }

    public String toJson() {
        // A JSONException partway through keeps the fields already put, and the method still
        // returns that partial object's text. fileSize is written as a long, the type the JSON
        // constructor reads back with optLong.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), packageName);
            jsonObject.put(StringDecoder.decode(""), versionName);
            jsonObject.put(StringDecoder.decode(""), versionCode);
            jsonObject.put(StringDecoder.decode(""), mirrorUrl);
            jsonObject.put(StringDecoder.decode(""), flags);
            jsonObject.put(StringDecoder.decode(""), fallbackUrl);
            jsonObject.put(StringDecoder.decode(""), title);
            jsonObject.put(StringDecoder.decode(""), iconRes);
            jsonObject.put(StringDecoder.decode(""), description);
            jsonObject.put(StringDecoder.decode(""), webUrl);
            jsonObject.put(StringDecoder.decode(""), sha1);
            jsonObject.put(StringDecoder.decode(""), label);
            jsonObject.put(StringDecoder.decode(""), signature);
            jsonObject.put(StringDecoder.decode(""), assetPath);
            jsonObject.put(StringDecoder.decode(""), link);
            jsonObject.put(StringDecoder.decode(""), sizeLabel);
            jsonObject.put(StringDecoder.decode(""), changelog);
            jsonObject.put(StringDecoder.decode(""), author);
            jsonObject.put(StringDecoder.decode(""), channel);
            jsonObject.put(StringDecoder.decode(""), minSdk);
            jsonObject.put(StringDecoder.decode(""), fileSize);
        } catch (JSONException ignore) {
        }
        return jsonObject.toString();
    }

    public boolean isMandatory() {
        return hasFlags(flags, 128);
    }

    public String getDownloadUrl() {
        // Any link without the remote prefix yields the display version instead of a URL.
        if (!isRemoteLink()) {
            return getDisplayVersion();
        }

        try {
            if (TextUtils.isEmpty(link))
                return fallbackUrl;
            // String.replace removes every occurrence of the remote prefix, not just the leading
            // one.
            return link.replace(REMOTE_PREFIX, "");
        } catch (Exception ignored) {
        }

        // Reached only if the lines above throw; returns fallbackUrl, or the display version when
        // fallbackUrl is empty.
        return TextUtils.isEmpty(fallbackUrl) ? getDisplayVersion() : fallbackUrl;
    }

    public boolean isRemoteLink() {
        // ExternalLinkLauncher uses this as its gate, and getDownloadUrl uses it to choose between
        // a URL and the display version.
        return !TextUtils.isEmpty(link) && link.startsWith(REMOTE_PREFIX);
    }
}
