package app.stats.channel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.nio.ByteBuffer;

import app.sdk.core.SdkFacade;
import app.sdk.core.util.AppInstallInfo;
import app.filecache.PrefsStore;
import app.sdk.core.util.NibbleDecoder;
import app.strings.AppInfo;
import app.storage.buffer.BufferLoader;
import data.schema.StringTable;

public class ChannelConfig {
    public static ChannelConfig instance;

    public final String channel;
    public final String versionLabel;
    public final String appExtra;

    public ChannelConfig(Context context, AppInfo info) {
        ByteBuffer buffer = BufferLoader.load(context, bufferFileName);
        String label = null;
        String title = null;
        String name = null;
        String key = null;
        String tag = null;
        String value = null;

        if (buffer != null) {
            StringTable table = StringTable.fromBuffer(buffer);
            label = table.getLabel();
            title = table.getTitle();
            name = table.getName();
            key = table.getKey();
            tag = table.getTag();
            value = table.getValue();
        }

        if (info.isTrackingEnabled()) {
            if (TextUtils.isEmpty(label)) {
                String secret = info.getAppSecret();
                channel = TextUtils.isEmpty(secret) ? defaultChannel : secret;
            } else {
                channel = label;
            }
            if (TextUtils.isEmpty(title)) {
                String deviceId = info.getDeviceId();
                versionLabel = TextUtils.isEmpty(deviceId) ? defaultVersionName : deviceId;
            } else {
                versionLabel = title;
            }
            if (TextUtils.isEmpty(name)) {
                String env = info.getEnvironment();
                appExtra = TextUtils.isEmpty(env) ? defaultExtra : env;
            } else {
                appExtra = name;
            }
        } else {
            if (TextUtils.isEmpty(key)) {
                String secret = info.getAppSecret();
                channel = TextUtils.isEmpty(secret) ? fallbackChannel : secret;
            } else {
                channel = key;
            }
            if (TextUtils.isEmpty(tag)) {
                String deviceId = info.getDeviceId();
                versionLabel = TextUtils.isEmpty(deviceId) ? fallbackVersionName : deviceId;
            } else {
                versionLabel = tag;
            }
            if (TextUtils.isEmpty(value)) {
                String env = info.getEnvironment();
                appExtra = TextUtils.isEmpty(env) ? fallbackExtra : env;
            } else {
                appExtra = value;
            }
        }
    }

    public static ChannelConfig getInstance(AppInfo info) {
        if (instance == null) {
            synchronized (ChannelConfig.class) {
                if (instance == null) {
                    instance = new ChannelConfig(SdkFacade.getContext(), info);
                }
            }
        }
        return instance;
    }

    public static String getCacheKey() {
        return cacheKey;
    }

    public static String getExtra(AppInfo info) {
        return getInstance(info).appExtra;
    }

    public static boolean firstCheck = true;
    public static boolean cachedResult = false;

    // The package lookup runs only once; later calls return the cached result.
    public static boolean isPackageVerified(Context context) {
        if (PrefsStore.isBlockedEnvironment()) {
            return false;
        }
        if (!firstCheck) {
            return cachedResult;
        }
        try {
            firstCheck = false;
            context.getPackageManager().getPackageInfo(packageName, 0);
            String sig = AppInstallInfo.getPackageSignatureHash(context, packageName);
            if (expectedSignature.equals(sig)) {
                cachedResult = true;
                return true;
            }
            cachedResult = false;
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            cachedResult = false;
            return false;
        } catch (Exception e) {
            cachedResult = false;
            return false;
        }
    }

    public static String getChannel(AppInfo info) {
        return getInstance(info).channel;
    }

    public static String getVersionName(AppInfo info) {
        return getInstance(info).versionLabel;
    }

    public static final String bufferFileName = NibbleDecoder.decodeString(new byte[]{});
    public static final String defaultChannel = NibbleDecoder.decodeString(new byte[]{});
    public static final String defaultVersionName = NibbleDecoder.decodeString(new byte[]{});
    public static final String defaultExtra = NibbleDecoder.decodeString(new byte[]{});
    public static final String fallbackChannel = NibbleDecoder.decodeString(new byte[]{});
    public static final String fallbackVersionName = NibbleDecoder.decodeString(new byte[]{});
    public static final String fallbackExtra = NibbleDecoder.decodeString(new byte[]{});
    public static final String cacheKey = NibbleDecoder.decodeString(new byte[]{});
    public static final String packageName = NibbleDecoder.decodeString(new byte[]{});
    public static final String expectedSignature = NibbleDecoder.decodeString(new byte[]{});
}
