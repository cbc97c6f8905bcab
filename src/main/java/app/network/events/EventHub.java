/*
 * Keeps process-wide static state for an event pipeline: result and error listener maps keyed by
 * string, a token set, a lower-cased tag set, and the DeviceIds hub that receives events. start2
 * runs a one-time startup that registers providers and callbacks, then starts a thread that builds
 * the hub (only when the app was in the foreground), registers broadcast receivers and a network
 * listener, and finally sets the enabled flag. Event delivery, network events and two of the
 * broadcasts check enabled first, so they are dropped until that thread finishes. Outside the
 * foreground, tokens go to a service and network events go out as package-scoped broadcasts
 * instead of being handled in-process.
 */
package app.network.events;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.CRC32;

import org.cc.component.CCService;

import app.sdk.core.SdkFacade;
import app.sdk.core.callbacks.CallbackRegistry;
import app.executor.BackgroundExecutor;
import app.sdk.core.util.FileUtils;
import app.id.IdManager;
import app.sdk.core.util.NibbleDecoder;
import app.settings.keys.CrashReportFactory;
import app.settings.keys.SettingsHolder;
import app.settings.keys.SyncFacade;
import app.stats.channel.SessionTracker;
import app.storage.cache.CacheDirs;
import remote.prefs.RemotePrefs;
import app.tags.config.SettingsManager;
import app.tags.manager.TagManager;
import common.util.codec.StringDecoder;
import engine.Analytics;
import engine.AppPrefs;
import engine.BundleSync;
import engine.CrashReport;
import engine.DeviceIds;
import engine.EventSink;
import engine.Initializer;
import engine.ModuleEntry;
import engine.ReportScheduler;
import engine.SdkReceiver;

/**
 * Coordinates event listeners, event broadcasts and the startup of the event pipeline.
 */
@SuppressLint("StaticFieldLeak")
public final class EventHub {
    /**
     * Hub that receives events; only the startup thread sets it, and only in the foreground case,
     * so in other processes it stays null and sendEvent and setElapsedTime do nothing.
     */
    public static DeviceIds eventHub;
    /**
     * Listener called by notifyStateChanged; that method skips it while it is null.
     */
    public static SyncFacade.LifecycleListener previousHandler;
    /**
     * Holder passed to start2 and read back by getCurrentState; the startup thread checks its
     * status for READY.
     */
    public static SettingsHolder crashCount;
    public static final EventHub INSTANCE = new EventHub();
    /**
     * Returned as the same live map by getSessionStatus, so every caller shares one instance.
     */
    public static final HashMap<CrashReportFactory, Triple<Integer, String, String>> sessionStatus = new HashMap<>();
    /**
     * Result listeners grouped by key; addListener and dispatchToListeners lock on this map
     * itself. Listeners added with no keys go under a default key that dispatchToListeners also
     * notifies for every key.
     */
    public static final HashMap<String, HashSet<SyncFacade.ResultListener>> listenersByKey = new HashMap<>();
    /**
     * Error listeners grouped by key, locked on itself by addReceiver and notifyReceivers;
     * listeners added with no keys go under a default key that notifyReceivers calls for every
     * key.
     */
    public static final HashMap<String, HashSet<SyncFacade.ErrorListener>> receiversByKey = new HashMap<>();
    /**
     * compareAndSet on this flag lets the body of start2 run once per process, even when two
     * threads call it at the same time.
     */
    public static final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Turned on only at the very end of the startup thread, after the receivers are registered and
     * CrashReport is flushed.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    /**
     * Keys that isAllowed accepts without the bucket test; filled at class load and read under its
     * own lock.
     */
    public static final HashSet<String> allowedKeys = new HashSet<>();
    /**
     * Filled by addTokens in the foreground with lower-cased values and guarded by its own
     * monitor; copyLowerCaseTags hands out snapshots.
     */
    public static final HashSet<String> lowerCaseTags;
    public static final String primaryToken;
    public static final String secondaryToken;
    public static final HashSet<String> tokenSet;
    public static final String networkAction;
    /**
     * Memoizes isAllowed per key, false answers included. Nothing here removes entries, so a key's
     * answer is fixed after its first check, even if the config flag changes later.
     */
    public static final HashMap<String, Boolean> resultCache;
    public static boolean prepared;
    public static boolean initialized;

    static {
        // Static setup runs once when the class loads and fills the token and key sets before any
        // method can read them.
        new HashSet<>();
        lowerCaseTags = new HashSet<>();
        CollectionsKt.listOf(new String[]{StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")});
        // Both tokens are decoded once here; startup later passes them to addTokens, and tokenSet
        // also contains them.
        primaryToken = NibbleDecoder.decodeString(new byte[]{});
        secondaryToken = NibbleDecoder.decodeString(new byte[]{});
        tokenSet = new HashSet<>();
        // allowedKeys is filled in two batches; both feed the same set, so a key listed twice is
        // stored once.
        allowedKeys.addAll(CollectionsKt.listOf(new String[]{StringDecoder.decode(""),
                StringDecoder.decode("")}));
        allowedKeys.addAll(CollectionsKt.listOf(new String[]{StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode("")}));
        tokenSet.addAll(CollectionsKt.listOf(new String[]{primaryToken, StringDecoder.decode(""), secondaryToken,
                StringDecoder.decode(""), StringDecoder.decode("")}));
        // Action string that NetworkChangeReceiver compares against on older devices, exposed
        // through getNetworkAction.
        networkAction = NibbleDecoder.decodeString(new byte[]{});
        resultCache = new HashMap<>();
        // Both flags are already true once the class has loaded, so isPrepared and isInitialized
        // never return false.
        prepared = true;
        initialized = true;
    }

    /**
     * Returns the live AtomicBoolean rather than its value, so callers can set it; the startup
     * thread enables the hub through this getter.
     */
    public static final AtomicBoolean getEnabled() {
        return enabled;
    }

    /**
     * Adds the listener under each non-null, non-empty key; an empty array registers it under the
     * default key. Because the set is a HashSet, adding the same listener twice for one key keeps
     * a single entry. The lock is taken once per key.
     */
    public static void addListener(SyncFacade.ResultListener resultListener, String[] keys) {
        String[] targetKeys = keys.length == 0 ? new String[]{StringDecoder.decode("")} : keys;
        for (String key : targetKeys) {
            if (key != null && !TextUtils.isEmpty(key)) {
                synchronized (listenersByKey) {
                    HashSet<SyncFacade.ResultListener> handlers = listenersByKey.get(key);
                    if (handlers == null) {
                        handlers = new HashSet<>();
                        listenersByKey.put(key, handlers);
                    }
                    handlers.add(resultListener);
                }
            }
        }
    }

    /**
     * Must be called before events can flow. Later calls do nothing because of the started flag,
     * even when they pass a different holder.
     */
    public static void start2(SettingsHolder settingsHolder) {
        if (started.compareAndSet(false, true)) {
            crashCount = settingsHolder;
            // The foreground state is read once here, and the startup thread reuses this value, so
            // the hub setup follows the state at call time, not at thread run time.
            boolean inForeground = SdkFacade.isAppInForeground();
            if (!inForeground) {
                // Outside the foreground, the service is launched with an intent that carries no
                // action or extras.
                CCService.Launcher.start(new Intent());
            }
            FileUtils.registerCallback(DefaultCallback.INSTANCE);
            CacheDirs.setProvider(CacheDirProvider.INSTANCE);
            // Bridges SdkFacade callbacks to SyncFacade. External callbacks are wrapped in
            // adapters, and the varargs are copied so later changes the caller makes to its array
            // do not reach the sync call.
            CallbackRegistry.register(new CallbackRegistry.Callbacks() {
                @Override
                public final void syncErrors(SdkFacade.ErrorCallback errorCallback, String... keys) {
                    SyncFacade.INSTANCE.syncWithErrors(
                            new StringCallbackAdapter(errorCallback),
                            Arrays.copyOf(keys, keys.length)
                    );
                }

                @Override
                public final String stringWithDefault(String prefsName, String key, String defaultValue) {
                    return SyncFacade.INSTANCE.getStringWithDefault(prefsName, key, defaultValue);
                }

                @Override
                public final void syncEvents(SdkFacade.EventCallback eventCallback, String... keys) {
                    SyncFacade.INSTANCE.syncWithResults(
                            new MapCallbackAdapter(eventCallback),
                            Arrays.copyOf(keys, keys.length)
                    );
                }

                @Override
                public final String stringValue(String prefsName, String key) {
                    return SyncFacade.INSTANCE.getString(prefsName, key);
                }
            });
            // Session tracking and Initializer run on the calling thread before the startup thread
            // starts.
            SessionTracker.register(SdkFacade.getApplication());
            Initializer.init();
            // Slow setup runs off the calling thread; start2 returns before it ends, so enabled
            // can still be false right after start2.
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    Context context = SdkFacade.getContext();
                    RemotePrefs.registerProvider(context);
                    final SettingsHolder holder = EventHub.getCurrentState();
                    // The null-safe comparison releases IdManager only when start2 received a
                    // holder whose status is READY.
                    if ((holder != null ? holder.getStatus() : null) == SettingsHolder.Status.READY) {
                        IdManager.release(SdkFacade.getContext());
                    }
                    if (inForeground) {
                        HandlerThread thread = new HandlerThread(StringDecoder.decode(""));
                        thread.start();
                        Looper looper = thread.getLooper();
                        // getLooper blocks until the new HandlerThread has created its looper, so
                        // the hub always receives a live looper.
                        EventHub.setEventHub(new DeviceIds(looper, context, (byte) 0));

                        String source = StringDecoder.decode("");
                        Bundle bundle = new Bundle();
                        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                        // The optional entry is added only when the decoded source is non-empty.
                        if (!TextUtils.isEmpty(source)) {
                            bundle.putString(StringDecoder.decode(""), source);
                        }
                        BundleSync.run(bundle, true);
                        // addTokens checks foreground state again itself; when it still holds, the
                        // tokens are stored lower-cased in lowerCaseTags.
                        EventHub.addTokens(EventHub.getPrimaryToken(), StringDecoder.decode(""), EventHub.getSecondaryToken(),
                                StringDecoder.decode(""), StringDecoder.decode(""));
                        SdkFacade.setErrorCallback(new EventSink());
                        // Stats are dispatched only when the SDK reports itself enabled.
                        if (SdkFacade.isEnabled()) {
                            EventHub.reportStats();
                        }
                        EventHub.registerNetworkCallback();
                        // The filter combines five decoded actions with the SettingsManager prefs
                        // name and the TagManager tag, both used as actions.
                        IntentFilter filter = new IntentFilter(StringDecoder.decode(""));
                        filter.addAction(StringDecoder.decode(""));
                        filter.addAction(StringDecoder.decode(""));
                        filter.addAction(StringDecoder.decode(""));
                        filter.addAction(StringDecoder.decode(""));
                        filter.addAction(SettingsManager.prefsName);
                        filter.addAction(TagManager.tag);
                        // Any registration failure, including a missing hub, is swallowed, so
                        // startup still goes on to register SdkReceiver and set enabled.
                        try {
                            DeviceIds eventHubInstance = EventHub.getEventHub();
                            if (eventHubInstance != null) {
                                context.registerReceiver(new AppPrefs(eventHubInstance), filter);
                            } else {
                                throw null;
                            }
                        } catch (Exception ignore) {
                        }
                    }

                    // This receiver is registered whether or not the app was in the foreground.
                    // Its onReceive runs on BackgroundExecutor's handler thread, not the main
                    // thread, and the null permission means senders need none.
                    IntentFilter filter = new IntentFilter(StringDecoder.decode(""));
                    filter.addAction(StringDecoder.decode(""));
                    filter.addAction(StringDecoder.decode(""));
                    try {
                        context.registerReceiver(new SdkReceiver(), filter, null, new Handler(BackgroundExecutor.getHandlerThread().getLooper()));
                    } catch (Exception ignore2) {
                    }

                    CrashReport.flush();
                    // Setting enabled comes last, so senders that check it stay silent until every
                    // step above has run.
                    getEnabled().set(true);
                }
            }).start();
            // These two run on the calling thread right after the thread starts, possibly before
            // the hub or enabled is set.
            ReportScheduler.start();
            CallbackRegistry.dispatchPending();
        }
    }

    /**
     * Drops the event silently when the hub is not yet enabled or was never built; otherwise it is
     * sent with the flag false.
     */
    public static void sendEvent(Analytics event) {
        if (!enabled.get() || eventHub == null) return;
        if (eventHub != null) {
            eventHub.send(event, false);
        } else {
            throw null;
        }
    }

    /**
     * In debug mode the listener is stopped, otherwise it is started; a null listener is ignored
     * either way.
     */
    public static void notifyStateChanged() {
        if (SdkFacade.isDebug()) {
            if (previousHandler != null)
                previousHandler.onStop();
        } else {
            if (previousHandler != null)
                previousHandler.onStart();
        }
    }

    public static final DeviceIds getEventHub() {
        return eventHub;
    }

    public static final void setEventHub(DeviceIds eventHub2) {
        eventHub = eventHub2;
    }

    /**
     * Dispatches two bundles with the same event name and numeric id. The first carries a value
     * chosen by the debug flag; the second carries SettingsManager's status converted with
     * String.valueOf.
     */
    public static final void reportStats() {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(SdkFacade.isDebug() ? "" : ""));
        SdkFacade.dispatchEvent(StringDecoder.decode(""),
                84066677, bundle);

        Bundle bundle2 = new Bundle();
        bundle2.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        bundle2.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        bundle2.putString(StringDecoder.decode(""), String.valueOf(SettingsManager.getStatus()));
        SdkFacade.dispatchEvent(StringDecoder.decode(""),
                84066677, bundle2);
    }

    public static final String getSecondaryToken() {
        return secondaryToken;
    }

    /**
     * Does nothing until the startup thread has built the hub.
     */
    public static void setElapsedTime(long elapsedToken) {
        if (eventHub != null)
            eventHub.setElapsed(elapsedToken);
    }

    /**
     * Dropped while enabled is false. setPackage limits delivery to this app's own receivers, and
     * any failure to send is swallowed.
     */
    public static void sendStringBroadcast(Context context, String str) {
        if (!enabled.get()) return;
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), str);
        intent.setPackage(context.getPackageName());
        try {
            context.sendBroadcast(intent);
        } catch (Throwable th) {
        }
    }

    /**
     * Unlike sendStringBroadcast, this does not check enabled and takes its context from
     * SdkFacade.
     */
    public static void sendTextBroadcast(String str) {
        Intent intent = new Intent(StringDecoder.decode(""));
        Context context = SdkFacade.getContext();
        intent.setPackage(context.getPackageName());
        intent.putExtra(StringDecoder.decode(""), str);
        try {
            context.sendBroadcast(intent);
        } catch (Throwable th) {
        }
    }

    /**
     * Same shape as the other senders: package-scoped, no enabled check, failures swallowed; the
     * long travels as the single extra.
     */
    public static void sendTimeBroadcast(Context context, long j) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setPackage(context.getPackageName());
        intent.putExtra(StringDecoder.decode(""), j);
        try {
            context.sendBroadcast(intent);
        } catch (Throwable th) {
        }
    }

    /**
     * The set is copied into a String[] extra, and the HashMap travels as a Serializable extra
     * next to the elapsed value.
     */
    public static void sendStateBroadcast(Context context, Set<String> set, long elapsedToken, HashMap<String, ArrayList<ModuleEntry.Entry>> eventsMap) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setPackage(context.getPackageName());
        String key = StringDecoder.decode("");
        Object[] array = set.toArray(new String[0]);
        intent.putExtra(key, (String[]) array);
        intent.putExtra(StringDecoder.decode(""), eventsMap);
        intent.putExtra(StringDecoder.decode(""), elapsedToken);
        try {
            context.sendBroadcast(intent);
        } catch (Throwable th) {
        }
    }

    /**
     * Package-scoped broadcast of the map as a Serializable extra; no enabled check, failures
     * swallowed.
     */
    public static void sendStatusBroadcast(HashMap<String, Integer> hashMap) {
        Intent intent = new Intent(StringDecoder.decode(""));
        Context context = SdkFacade.getContext();
        intent.setPackage(context.getPackageName());
        intent.putExtra(StringDecoder.decode(""), hashMap);
        try {
            context.sendBroadcast(intent);
        } catch (Throwable th) {
        }
    }

    /**
     * Copies each listener set under the lock and calls the listeners outside it, so a listener
     * may register receivers without hitting a set being iterated. Key-specific listeners run
     * first, then default-key ones; a listener registered under both is called twice.
     */
    public static void notifyReceivers(String key) {
        HashSet<SyncFacade.ErrorListener> keyListeners;
        synchronized (receiversByKey) {
            HashSet<SyncFacade.ErrorListener> errorListeners = receiversByKey.get(key);
            HashSet<SyncFacade.ErrorListener> hashSet = (errorListeners != null ? errorListeners : new HashSet<SyncFacade.ErrorListener>());
            keyListeners = new HashSet<>(hashSet);
        }
        for (SyncFacade.ErrorListener errorListener : keyListeners) {
            errorListener.onError(key);
        }
        HashSet<SyncFacade.ErrorListener> sharedListeners;
        synchronized (receiversByKey) {
            HashSet<SyncFacade.ErrorListener> errorListeners = receiversByKey.get(StringDecoder.decode(""));
            HashSet<SyncFacade.ErrorListener> hashSet = (errorListeners != null ? errorListeners : new HashSet<SyncFacade.ErrorListener>());
            sharedListeners = new HashSet<>(hashSet);
        }
        for (SyncFacade.ErrorListener errorListener : sharedListeners) {
            errorListener.onError(key);
        }
    }

    /**
     * Copies the array before use and, unlike addListener, holds the lock for the whole loop; null
     * and empty keys are skipped.
     */
    public static void addReceiver(SyncFacade.ErrorListener errorListener, String[] strArr) {
        String[] targetKeys = Arrays.copyOf(strArr, strArr.length);
        if (targetKeys.length == 0) {
            targetKeys = new String[]{StringDecoder.decode("")};
        }
        synchronized (receiversByKey) {
            for (String str : targetKeys) {
                if (str != null && !TextUtils.isEmpty(str)) {
                    HashSet<SyncFacade.ErrorListener> errorListenerList = receiversByKey.get(str);
                    if (errorListenerList == null) {
                        errorListenerList = new HashSet<>();
                        receiversByKey.put(str, errorListenerList);
                    }
                    errorListenerList.add(errorListener);
                }
            }
        }
    }

    public static HashSet<String> getTokenSet() {
        return tokenSet;
    }

    /**
     * In the foreground each token is lower-cased with Locale.US, so for example "TITLE" becomes
     * "title" on every device locale; elsewhere the original array is passed to the service
     * unchanged.
     */
    public static void addTokens(String... strArr) {
        if (SdkFacade.isAppInForeground()) {
            synchronized (lowerCaseTags) {
                for (String str : strArr) {
                    lowerCaseTags.add(str.toLowerCase(Locale.US));
                }
            }
            return;
        }
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), strArr);
        CCService.Launcher.start(intent);
    }

    /**
     * A cached answer wins. Otherwise a key passes if it is in allowedKeys or falls in the
     * channel's bucket, and that answer is cached for later calls.
     */
    public static boolean isAllowed(String str) {
        if (resultCache.containsKey(str)) {
            Boolean res = resultCache.get(str);
            if (res != null) {
                return res;
            }
            throw null;
        }
        synchronized (allowedKeys) {
            Boolean res = allowedKeys.contains(str) || isSameBucket(str);
            resultCache.put(str, res);
            return res;
        }
    }

    /**
     * When the flag is off, every key counts as the same bucket, so isAllowed accepts anything.
     */
    public static boolean isSameBucket(String str) {
        if (!isFlagSet())
            return true;
        // Compares the tens digit of (CRC32 % 100) of the channel name and of the key.
        String channelName = SdkFacade.getChannelName();
        CRC32 crc32 = new CRC32();
        crc32.update(channelName.getBytes(Charsets.UTF_8));
        // CRC32 values are unsigned 32-bit, so the remainder is 0 to 99 and the bucket is 0 to 9.
        // For example, 1234567897 % 100 = 97 gives 9, and a key CRC of 4000000093 gives 93, also
        // 9, so they match.
        int channelBucket = (int) (crc32.getValue() % 100) / 10;
        crc32.reset();
        crc32.update(str.getBytes(Charsets.UTF_8));
        int keyBucket = (int) (crc32.getValue() % 100) / 10;
        return channelBucket == keyBucket;
    }

    /**
     * The default of 1 means bucket filtering is on whenever the config has no value.
     */
    public static boolean isFlagSet() {
        return getIntConfig(StringDecoder.decode(""), 1) == 1;
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate it while addTokens keeps adding.
     */
    public static HashSet<String> copyLowerCaseTags() {
        HashSet<String> newSet;
        synchronized (lowerCaseTags) {
            newSet = new HashSet<>(lowerCaseTags);
        }
        return newSet;
    }

    /**
     * Calls listeners while holding the lock and iterating the live sets. A listener must not
     * register for the key being dispatched from inside onResult, or the set would change during
     * iteration. Key-specific listeners run before default-key ones.
     */
    public static void dispatchToListeners(String key, Map<String, String> events) {
        synchronized (listenersByKey) {
            HashSet<SyncFacade.ResultListener> listeners = listenersByKey.get(key);
            if (listeners != null) {
                for (SyncFacade.ResultListener listener : listeners) {
                    listener.onResult(key, events);
                }
            }
            HashSet<SyncFacade.ResultListener> allListeners = listenersByKey.get(
                    StringDecoder.decode("")
            );
            if (allListeners != null) {
                for (SyncFacade.ResultListener listener : allListeners) {
                    listener.onResult(key, events);
                }
            }
        }
    }

    /**
     * Dropped while not enabled. In the foreground the hub delivers it directly; elsewhere it goes
     * out as a package-scoped broadcast with failures swallowed.
     */
    public static void notifyNetworkEvent(Analytics analytics) {
        if (!enabled.get()) return;
        if (SdkFacade.isAppInForeground()) {
            if (eventHub != null) {
                DeviceIds.deliver(eventHub, analytics);
            } else {
                throw null;
            }
            return;
        }
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), analytics);
        Context context2 = SdkFacade.getContext();
        intent.setPackage(context2.getPackageName());
        try {
            context2.sendBroadcast(intent);
        } catch (Throwable th) {
        }
    }

    public static void sendMapBroadcast(HashMap<String, Integer> hashMap) {
        Intent intent = new Intent(StringDecoder.decode(""));
        Context context = SdkFacade.getContext();
        intent.setPackage(context.getPackageName());
        intent.putExtra(StringDecoder.decode(""), hashMap);
        try {
            context.sendBroadcast(intent);
        } catch (Throwable th) {
        }
    }

    /**
     * Returns the holder given to start2, or null before start2 has run.
     */
    public static SettingsHolder getCurrentState() {
        return crashCount;
    }

    /**
     * Sends a package-scoped broadcast with no extras, only once enabled is set; failures are
     * swallowed.
     */
    public static void broadcastRefresh(Context context) {
        if (!enabled.get()) return;
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setPackage(context.getPackageName());
        try {
            context.sendBroadcast(intent);
        } catch (Throwable th) {
        }
    }

    /**
     * On API 26 and above with the permission granted (0 is PERMISSION_GRANTED), the
     * default-network callback is used. Otherwise, including API 26 and above without the
     * permission, a receiver filtered on networkAction is registered.
     */
    public static final void registerNetworkCallback() {
        Context context = SdkFacade.getContext();
        if (Build.VERSION.SDK_INT >= 26 && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == 0) {
            Object connectivityManagerService = context.getSystemService(StringDecoder.decode(""));
            ConnectivityManager cm = (ConnectivityManager) connectivityManagerService;
            try {
                cm.registerDefaultNetworkCallback(new NetworkAvailableCallback());
            } catch (SecurityException ignore) {}
        } else {
            IntentFilter filter = new IntentFilter(networkAction);
            context.registerReceiver(new NetworkChangeReceiver(), filter);
        }
    }

    public static String getNetworkAction() {
        return networkAction;
    }

    /**
     * All config getters here delegate straight to CrashReport with the caller's default.
     */
    public static String getStringConfigByKey(String configKey, String key, String defaultValue) {
        return CrashReport.getString(configKey, key, defaultValue);
    }

    public static int getIntConfig(String key, int defaultValue) {
        return CrashReport.getInt(key, defaultValue);
    }

    public static int getIntConfigByKey(String configKey, String key, int defaultValue) {
        return CrashReport.getIntByKey(configKey, key, defaultValue);
    }

    public static long getLongConfig(String key, long defaultValue) {
        return CrashReport.getLong(key, defaultValue);
    }

    public static String getStringValue(String key, String defaultValue) {
        return CrashReport.getStringByKey(key, defaultValue);
    }

    /**
     * True only when 1 to 15000 ms have passed since startup. For example, 0 ms and 15001 ms give
     * false, while 15000 ms gives true.
     */
    public static boolean isWithinWindow() {
        long elapsed = System.currentTimeMillis() - SdkFacade.getStartupTime();
        return 1L <= elapsed && 15000L >= elapsed;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static final String getPrimaryToken() {
        return primaryToken;
    }

    public static boolean isPrepared() {
        return prepared;
    }

    /**
     * When a hub exists, it returns the first module whose class matches exactly (subclasses do
     * not match), or null, even if create is true. Only without a hub does create build one
     * through its Context constructor.
     */
    public final TimedStore findOrCreateModule(Class<? extends TimedStore> moduleClass, boolean create) {
        try {
            DeviceIds hub = eventHub;
            Object found = null;
            if (hub != null) {
                Iterator<TimedStore> iterator = hub.modules.iterator();
                while (iterator.hasNext()) {
                    TimedStore module = iterator.next();
                    if (module.getClass().equals(moduleClass)) {
                        found = module;
                        break;
                    }
                }
                return (TimedStore) found;
            }
            if (create) {
                return moduleClass.getConstructor(Context.class).newInstance(SdkFacade.getContext());
            }
            return null;
        } catch (Throwable throwable) {
            // rethrow always throws, so this throw is never reached; it lets the method end
            // without a return, and reflection errors propagate unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns the live static map, not a copy.
     */
    public static HashMap<CrashReportFactory, Triple<Integer, String, String>> getSessionStatus() {
        return sessionStatus;
    }
}
