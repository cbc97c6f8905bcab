package app.patch.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.service.TinkerPatchService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.patch.loader.TinkerInitializer;
import com.ai.app.CameraApp;

@RunWith(RobolectricTestRunner.class)
public class PatchManagerTest {

    @Test
    public void patchThatTinkerCannotApplyIsReportedAsFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's App (Tinker's loader application) ran CameraApp, whose TinkerInitializer.init handed
        // it to PatchManager. install is CameraApp's step after consent (in the started app that step is not
        // reached: CameraApp's hidden process-name suffixes read "", so every process counts as a push process).
        ApplicationLike appLike = CameraApp.applicationLike;
        assertSame(appLike, PatchManager.getInstance().applicationLike);
        TinkerInitializer.install(appLike);

        File patch = new File(PatchManager.getPatchDirectory(app), "bad.apk");
        try (FileOutputStream out = new FileOutputStream(patch)) {
            out.write("not a tinker patch".getBytes("UTF-8"));
        }
        PatchManager.getInstance().applyPatch(patch);
        // Tinker hands the patch to its patch service (its own process on a device): run it here.
        Intent patchService = shadowOf(app).getNextStartedService();
        while (patchService != null && TinkerPatchService.getPatchPathExtra(patchService) == null) {
            patchService = shadowOf(app).getNextStartedService();
        }
        assertNotNull(patchService);
        Robolectric.buildIntentService(TinkerPatchService.class, patchService).create().handleIntent();

        // Without a signed host APK Tinker can't check the patch: the reporter hears the failure and the result.
        boolean reported = false;
        boolean failed = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            reported |= EventLogger.TAG.equals(item.tag) && item.msg.contains("ShareSecurityCheck init public key fail");
            failed |= item.msg.contains("onPatchResult") && item.msg.contains("success: false");
        }
        assertTrue(reported);
        assertTrue(failed);
    }
}
