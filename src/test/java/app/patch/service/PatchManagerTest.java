package app.patch.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.service.TinkerPatchService;
import com.tencent.tinker.loader.TinkerLoader;
import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.patch.loader.TinkerInitializer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatchManagerTest {

    @Test
    public void patchThatTinkerCannotApplyIsReportedAsFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Tinker's loader runs first, as the manifest's TinkerApplication runs it, and says what it loaded.
        TinkerApplication host = new TinkerApplication(ShareConstants.TINKER_ENABLE_ALL) {
        };
        Field base = ContextWrapper.class.getDeclaredField("mBase");
        base.setAccessible(true);
        base.set(host, app);
        Intent loadResult = new TinkerLoader().tryLoad(host);
        ApplicationLike appLike = new ApplicationLike(app, ShareConstants.TINKER_ENABLE_ALL, false,
                SystemClock.elapsedRealtime(), System.currentTimeMillis(), loadResult) {
        };
        TinkerInitializer.init(appLike);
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
