package org.crashrecovery.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;


import com.ai.app.R;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.crash.report.collect.ActivityTracker;
import app.renrodex.CrashHandler;
import app.settings.keys.SyncFacade;
import com.ai.app.CameraApp;
import com.privacy.agreement.guard.PrivacyGuard;
import stub.server.BackendStub;

// Runs in the started app (App runs CameraApp).
@RunWith(RobolectricTestRunner.class)
public class CrashUploadActivityTest {
    private Thread.UncaughtExceptionHandler saved;
    private BackendStub server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        saved = Thread.getDefaultUncaughtExceptionHandler();
        CrashHandler.installed = false;
        CrashHandler.instance = null;
        ActivityTracker.instance = null;
        server = new BackendStub().start();
        app = RuntimeEnvironment.getApplication();
        PrivacyGuard.agree(app);
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
        server.stop();
    }

    /**
     * Runs the start's agreed step with the given crash url, crashes, and returns the upload screen's intent.
     * (CameraApp.onPrivacyAgreementAgreed skips that step: its hidden process-name suffixes read "".)
     */
    private Intent crash(String crashUrl) {
        SyncFacade.INSTANCE.store("base_host.prop", ("crash_url=" + crashUrl + "\n").getBytes(StandardCharsets.UTF_8));
        ((CameraApp) CameraApp.applicationLike).agreedInit.init(app);
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        return shadowOf(app).getNextStartedActivity();
    }

    /** Clicks upload and waits until the screen shows the upload's result. */
    private TextView upload(CrashUploadActivity activity) throws InterruptedException {
        TextView content = activity.findViewById(R.id.cr_text_view_content);
        activity.findViewById(R.id.cr_button_upload).performClick();
        for (int i = 0; i < 200 && "Sending the report…".contentEquals(content.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return content;
    }

    @Test
    public void uploadScreenSendsReportToServerAndShowsOk() throws Exception {
        CrashUploadActivity activity = Robolectric.buildActivity(CrashUploadActivity.class, crash(server.baseUrl() + "crash")).setup().get();

        assertEquals("The report was sent. Thank you.", upload(activity).getText().toString());
        List<BackendStub.Received> received = server.received("/crash");
        assertEquals(1, received.size());
        JSONObject fields = new JSONObject(received.get(0).body);
        assertEquals(app.getPackageName() + ":UNCAUGHT", fields.getString("crashType"));
    }

    @Test
    public void failedUploadShowsErrorAndOffersUploadAgain() throws Exception {
        CrashUploadActivity activity = Robolectric.buildActivity(CrashUploadActivity.class, crash("http://127.0.0.1:1/crash")).setup().get();

        assertEquals("The report could not be sent. Check the connection and try again.", upload(activity).getText().toString());
        Button button = activity.findViewById(R.id.cr_button_upload);
        assertTrue(button.isEnabled());
        assertEquals("Try again", button.getText().toString());
    }
}
