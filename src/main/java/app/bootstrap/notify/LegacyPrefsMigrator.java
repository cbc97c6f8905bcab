package app.bootstrap.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.sdk.core.SdkFacade;
import app.sdk.core.util.DeviceIds;
import common.util.codec.StringDecoder;

public final class LegacyPrefsMigrator {
    public void runMigrationIfNeeded() {
        if (!SdkFacade.isAppInForeground()) return;
        final long done = PrefsStore.getLong4(StringDecoder.decode(""), 0L);
        if (done != 0L) {
            refreshSession();
        } else {
            migrateLegacyPreferences();
            PrefsStore.putLong(StringDecoder.decode(""), 1L);
            refreshSession();
        }
    }
    public final void migrateLegacyPreferences() {
        final Context ctx = SdkFacade.getContext();
        final SharedPreferences legacyRoot = ctx.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        final SharedPreferences legacyNotify = ctx.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        final SharedPreferences legacyJpush = ctx.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        final boolean hasRoot = !legacyRoot.getAll().isEmpty();
        final boolean hasNotify = !legacyNotify.getAll().isEmpty();
        final boolean hasJpush = !legacyJpush.getAll().isEmpty();
        if (!hasRoot && !hasNotify && !hasJpush) return;
        final Set<String> migratedKeys = new HashSet<>(10);
        final String installId = legacyRoot.getString(StringDecoder.decode(""), "");
        if (!TextUtils.isEmpty(installId)) {
            PrefsStore.getOrCreateId(installId);
            migratedKeys.add(StringDecoder.decode(""));
        }
        final String channelTag = legacyJpush.getString(StringDecoder.decode(""), "");
        if (!TextUtils.isEmpty(channelTag)) {
            PrefsStore.setChannel(channelTag);
            migratedKeys.add(StringDecoder.decode(""));
        }
        final String fcmToken = legacyRoot.getString(StringDecoder.decode(""), "");
        if (!TextUtils.isEmpty(fcmToken)) {
            PrefsStore.setToken(fcmToken);
            migratedKeys.add(StringDecoder.decode(""));
        }
        String regId = legacyJpush.getString(StringDecoder.decode(""), "");
        if (TextUtils.isEmpty(regId)) {
            regId = legacyRoot.getString(StringDecoder.decode(""), "");
        }
        if (!TextUtils.isEmpty(regId)) {
            PrefsStore.setStoredId(regId);
            migratedKeys.add(StringDecoder.decode(""));
            migratedKeys.add(StringDecoder.decode(""));
        }
        // Timestamps are taken from the first legacy store that holds them.
        long firstLaunchWall = legacyNotify.getLong(StringDecoder.decode(""), 0L);
        long prevLaunchWall;
        long sessionWall;
        long bootWall;
        long lastBootWall;
        if (firstLaunchWall != 0L) {
            prevLaunchWall = legacyNotify.getLong(StringDecoder.decode(""), 0L);
            sessionWall    = legacyNotify.getLong(StringDecoder.decode(""), 0L);
            bootWall       = legacyNotify.getLong(StringDecoder.decode(""), 0L);
            lastBootWall   = legacyNotify.getLong(StringDecoder.decode(""), 0L);
        } else {
            firstLaunchWall = legacyRoot.getLong(StringDecoder.decode(""), 0L);
            if (firstLaunchWall != 0L) {
                bootWall       = System.currentTimeMillis();
                sessionWall    = legacyRoot.getLong(StringDecoder.decode(""), 0L);
                prevLaunchWall = firstLaunchWall;
                lastBootWall   = 0L;
            } else {
                firstLaunchWall = legacyRoot.getLong(StringDecoder.decode(""), 0L);
                if (firstLaunchWall > 0L) {
                    bootWall       = System.currentTimeMillis();
                    prevLaunchWall = firstLaunchWall;
                    sessionWall    = prevLaunchWall;
                    lastBootWall   = 0L;
                } else {
                    final SharedPreferences legacyDebug = ctx.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
                    sessionWall = firstLaunchWall;
                    firstLaunchWall = legacyDebug.getLong(StringDecoder.decode(""), 0L);
                    if (firstLaunchWall != 0L) {
                        prevLaunchWall = legacyDebug.getLong(StringDecoder.decode(""), firstLaunchWall);
                        sessionWall    = legacyDebug.getLong(StringDecoder.decode(""), 0L);
                        bootWall       = legacyDebug.getLong(StringDecoder.decode(""), System.currentTimeMillis());
                        lastBootWall   = legacyDebug.getLong(StringDecoder.decode(""), System.currentTimeMillis());
                    } else {
                        bootWall       = 0L;
                        prevLaunchWall = 0L;
                        lastBootWall   = 0L;
                    }
                }
            }
        }
        if (firstLaunchWall != 0L) {
            PrefsStore.putLong(StringDecoder.decode(""), prevLaunchWall);
            PrefsStore.putLong(StringDecoder.decode(""), firstLaunchWall);
            PrefsStore.putLong(StringDecoder.decode(""), sessionWall);
            PrefsStore.putLong(StringDecoder.decode(""), bootWall);
            PrefsStore.putLong(StringDecoder.decode(""), lastBootWall);
            migratedKeys.add(StringDecoder.decode(""));
            migratedKeys.add(StringDecoder.decode(""));
            migratedKeys.add(StringDecoder.decode(""));
            migratedKeys.add(StringDecoder.decode(""));
            migratedKeys.add(StringDecoder.decode(""));
        }
        String uniqueId = legacyJpush.getString(StringDecoder.decode(""), "");
        if (TextUtils.isEmpty(uniqueId)) uniqueId = legacyRoot.getString(StringDecoder.decode(""), "");
        if (!TextUtils.isEmpty(uniqueId)) {
            PrefsStore.appendUnique(uniqueId);
            migratedKeys.add(StringDecoder.decode(""));
            migratedKeys.add(StringDecoder.decode(""));
        }
        final String history = legacyNotify.getString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(history)) {
            for (String token : history.split(StringDecoder.decode(""))) PrefsStore.appendUnique(token);
            migratedKeys.add(StringDecoder.decode(""));
        }
        final long backoffMs = legacyNotify.getLong(StringDecoder.decode(""), 0L);
        PrefsStore.putLong(StringDecoder.decode(""), backoffMs);
        migratedKeys.add(StringDecoder.decode(""));
        final long fetchCount = legacyNotify.getLong(StringDecoder.decode(""), 0L);
        PrefsStore.putLong(StringDecoder.decode(""), fetchCount);
        migratedKeys.add(StringDecoder.decode(""));
        final String snapshotRaw = legacyNotify.getString(StringDecoder.decode(""), "");
        if (!TextUtils.isEmpty(snapshotRaw)) {
            final long snapLastFetchMs = legacyNotify.getLong(StringDecoder.decode(""), 0L);
            final long snapCreatedAtMs = legacyNotify.getLong(StringDecoder.decode(""), 0L);
            final long snapFetchCount = legacyNotify.getLong(StringDecoder.decode(""), 0L);
            PrefsStore.saveSnapshot(snapshotRaw, snapLastFetchMs, snapCreatedAtMs);
            PrefsStore.putLong(StringDecoder.decode(""), snapFetchCount);
            migratedKeys.add(StringDecoder.decode(""));
            migratedKeys.add(StringDecoder.decode(""));
            migratedKeys.add(StringDecoder.decode(""));
            migratedKeys.add(StringDecoder.decode(""));
        }
        final Set<String> idSet = legacyJpush.getStringSet(StringDecoder.decode(""), null);
        if (idSet != null && !idSet.isEmpty()) {
            final List<String> list = new ArrayList<>(); list.addAll(idSet);
            PrefsStore.saveList(list);
            migratedKeys.add(StringDecoder.decode(""));
        }
        final String sessionId = legacyJpush.getString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(sessionId)) {
            PrefsStore.setSessionId(sessionId);
            migratedKeys.add(StringDecoder.decode(""));
        }
        final String pushId = legacyJpush.getString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(pushId)) {
            final int flag = legacyJpush.getInt(StringDecoder.decode(""), 0);
            PrefsStore.putString(StringDecoder.decode(""), pushId);
            PrefsStore.putLong(StringDecoder.decode(""), flag);
            migratedKeys.add(StringDecoder.decode(""));
            migratedKeys.add(StringDecoder.decode(""));
        }
    }
    public final void refreshSession() {
        final long firstStart = PrefsStore.getLong4(StringDecoder.decode(""), 0L);
        final long nowVersion = SdkFacade.getVersionCode2();
        if (firstStart == 0L) {
            // first run
            PrefsStore.putLong(StringDecoder.decode(""), nowVersion);
            PrefsStore.putLong(StringDecoder.decode(""), nowVersion);
            PrefsStore.putLong(StringDecoder.decode(""), nowVersion);
            PrefsStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
            PrefsStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        } else if (firstStart != nowVersion) {
            // stored value differs from the current one
            PrefsStore.putLong(StringDecoder.decode(""), nowVersion);
            PrefsStore.putLong(StringDecoder.decode(""), firstStart);
            PrefsStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
            PrefsStore.setFlagOn(true);
            DeviceIds.getAndroidId(SdkFacade.getContext());
        }
        final List<String> ids = PrefsStore.getAllIds();
        if (ids != null && !ids.isEmpty()) PrefsStore.saveList(ids);
        PrefsStore.getOrCreateId("");
        if (!PrefsStore.containsKey(StringDecoder.decode(""))) PrefsStore.setStoredId(ChannelReader.getChannelId(SdkFacade.getContext()));
        SdkFacade.getEventCallback();
    }
}
