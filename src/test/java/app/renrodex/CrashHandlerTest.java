package app.renrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Process;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.crashrecovery.service.CrashUploadActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import app.crash.report.collect.ActivityTracker;
import app.crash2.CrashReporter;
import app.sdk.core.util.ProcessNames;
import app.settings.keys.SyncFacade;
import client.core.integration.crash.DefaultCrashPlugin;
import com.ai.app.CameraApp;
import com.privacy.agreement.guard.PrivacyGuard;
import crashkit.plugin.api.CrashPlugin;
import crashkit.plugin.api.CrashPlugin.CrashPluginResult;

// Runs in the started app (App runs CameraApp).
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    private Thread.UncaughtExceptionHandler saved;
    private Application app;

    @Before
    public void startCrashReporter() throws Exception {
        saved = Thread.getDefaultUncaughtExceptionHandler();
        CrashHandler.installed = false;
        CrashHandler.instance = null;
        ActivityTracker.instance = null;
        app = RuntimeEnvironment.getApplication();
        SyncFacade.INSTANCE.store("base_host.prop", "crash_url=http://127.0.0.1:9/crash\n".getBytes(StandardCharsets.UTF_8));
        // The user agrees. CameraApp.onPrivacyAgreementAgreed then skips its agreed step (isCrashOrPushProcess: the
        // hidden process-name suffixes read "" and every name ends with ""), so the test runs that step itself:
        // CameraApp's AppInitializer, which sets up the crash reporter (CrashReportHelper) and starts it.
        PrivacyGuard.agree(app);
        ((CameraApp) CameraApp.applicationLike).agreedInit.init(app);
    }

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    @Test
    public void uncaughtExceptionReachesUploadScreenWithCollectorEntries() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(app.getExternalCacheDir(), "trace.txt"))) {
            out.write("cached trace".getBytes(StandardCharsets.UTF_8));
        }
        Robolectric.buildActivity(Activity.class).setup();
        IllegalStateException boom = new IllegalStateException("boom");

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CrashUploadActivity.class.getName(), started.getComponent().getClassName());
        app.report.CrashReport report = started.getParcelableExtra("");
        assertEquals(app.getPackageName() + ":UNCAUGHT", report.crashType);
        assertEquals("http://127.0.0.1:9/crash", report.customData.getString("crash_url"));
        assertTrue(report.storage.archiveFile.length() > 0);
        assertTrue(((CrashReport.CacheWriter) report.storage.getWriter()).blobs().containsKey("trace.txt"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // What each collector of the app's default plugin adds to a report.
        DefaultCrashPlugin plugin = (DefaultCrashPlugin) CrashHandler.instance.plugins.get(1);
        Map<String, Integer> added = new HashMap<>();
        for (CrashPlugin collector : plugin.collectors) {
            RecordingReport recording = new RecordingReport(new File(app.getCacheDir(), "rec"));
            try {
                collector.onReportCreated(recording, Thread.currentThread(), boom);
            } catch (Throwable ignore) {
                // As in the app's plugin: a collector that fails adds what it added before.
            }
            added.put(collector.getClass().getSimpleName(), recording.entries.size());
        }
        for (String name : new String[]{"CrashInfoCollector", "ActivityCollector", "ActivityTracker",
                "StorageInfoCollector", "ExternalCacheUploader"}) {
            assertTrue(name + " added " + added.get(name), added.get(name) > 0);
        }
    }

    @Test
    public void mainProcessIsNotSuppressedAndCrashLoopIsSkipped() {
        assertFalse(CrashReporter.isSuppressed(ProcessNames.getProcessName()));

        // The last run crashed a moment ago: this crash gets no report, and the process ends at once.
        PrefsHelper.commitLongSecondary(app, System.currentTimeMillis());
        assertEquals(CrashPluginResult.KILL_NOW, CrashHandler.instance.handleCrash(Thread.currentThread(), new RuntimeException("again")));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theActivityShownAgainIsTheCurrentOne() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        second.pause();
        first.resume();
        second.stop().destroy();
        assertSame(first.get(), ActivityTracker.getCurrent());
    }

    @Test
    public void aKnownAdsLibraryCrashOnAWorkerThreadIsHandled() throws Exception {
        IllegalStateException known = new IllegalStateException("Results have already been set");
        known.setStackTrace(new StackTraceElement[]{
                new StackTraceElement("com.google.android.gms.tasks.TaskCompletionSource", "setResult", "TaskCompletionSource.java", 1)});
        CrashPluginResult[] result = new CrashPluginResult[1];
        Thread worker = new Thread(() -> result[0] = CrashHandler.instance.handleCrash(Thread.currentThread(), known));
        worker.start();
        worker.join();
        assertEquals(CrashPluginResult.HANDLED, result[0]);
    }

    /** A report that records every entry the collectors write (the entry names are hidden, so they coincide). */
    static final class RecordingReport extends CrashReport {
        final List<String> entries = new ArrayList<>();

        RecordingReport(File dir) {
            super(dir, new File(dir, "archive"), null);
        }

        @Override
        public EntrySink getWriter() {
            final EntrySink real = super.getWriter();
            return new EntrySink() {
                public void putFile(String name, File file) throws FileNotFoundException {
                    real.putFile(name, file);
                    entries.add(name);
                }

                public void putMeta(String key, String value) {
                    real.putMeta(key, value);
                    entries.add(key);
                }

                public byte[] getBlob(String name) {
                    return real.getBlob(name);
                }

                public void putStream(String name, InputStream in) {
                    real.putStream(name, in);
                    entries.add(name);
                }

                public void putText(String name, String content) {
                    real.putText(name, content);
                    entries.add(name);
                }

                public void putBytes(String name, byte[] content) {
                    real.putBytes(name, content);
                    entries.add(name);
                }
            };
        }
    }
}
