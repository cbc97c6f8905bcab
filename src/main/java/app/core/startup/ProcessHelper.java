package app.core.startup;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import common.util.codec.StringDecoder;
import app.core.shared.action.DefaultAction;
import client.core.integration.sdk.config.AppInfoSetter;
import client.core.integration.sdk.config.AdProviderConfig;
import client.core.integration.sdk.config.EnvConfig;
import client.core.integration.sdk.config.UrlConfig;
import sdk.update.receiver.UpdateReceiver;

import kotlin.jvm.internal.Intrinsics;

import app.strings.ActionFactory;
import sdk.config.EnvInitializer;
import app.sdk.core.util.ProcessNames;
import app.id.IdManager;
import app.settings.keys.SyncFacade;

// Helper to handle process-specific init tasks.
public final class ProcessHelper {
   public final boolean isMainProcess() {
      return Intrinsics.areEqual(ProcessNames.getProcessName(), StringDecoder.decode(""));
   }

   public final void initTracking(Application application) {
      UpdateReceiver.getInstance().init(application, new AdProviderConfig());
   }

   public final void setupAppInfo(AppInfoSetter infoSetter) {
      SyncFacade.INSTANCE.syncKeys(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
      SyncFacade.INSTANCE.bindInfoSetter(infoSetter);
      SyncFacade.INSTANCE.bindDeviceInfo(infoSetter);
      SyncFacade.INSTANCE.openStream(new ProcessSyncConfig());
   }

   @TargetApi(28)
   public final void clearStaleLock(Context context, String processName) {
      String dataDir = context.getDataDir().getAbsolutePath();
      String lockPath = dataDir + File.separator + StringDecoder.decode("") + processName;
      File lockFile = new File(lockPath, StringDecoder.decode(""));
      if (lockFile.exists()) {
         try {
            RandomAccessFile raf = new RandomAccessFile(lockFile, StringDecoder.decode(""));
            FileLock testLock = raf.getChannel().tryLock();
            if (testLock != null) {
               testLock.close();
            } else {
               // The lock is held elsewhere: delete the file and recreate it
               boolean deleted = lockFile.delete();
               createFileIfNeeded(lockFile, deleted);
            }
         } catch (Exception e) {
            boolean deleted = lockFile.exists() && lockFile.delete();
            createFileIfNeeded(lockFile, deleted);
         }
      }
   }

   public final void createFileIfNeeded(File createFile, boolean isFileNeeded) {
      try {
         if (isFileNeeded && !createFile.exists()) {
            createFile.createNewFile();
         }
      } catch (Exception e) {
      }

   }

   public final void setupWebViewSuffix(Context context) {
      if (Build.VERSION.SDK_INT >= 28) {
         String processNameV28OrLater = Application.getProcessName();
         String suffix;
         if (!Intrinsics.areEqual(context.getPackageName(), processNameV28OrLater)) {
            String suffixName = TextUtils.isEmpty(processNameV28OrLater) ? context.getPackageName() : processNameV28OrLater;

            WebView.setDataDirectorySuffix(processNameV28OrLater);
            suffix = Intrinsics.stringPlus(StringDecoder.decode(""), suffixName);
         } else {
            suffix = "";
         }

         this.clearStaleLock(context, suffix);
      }

   }

   public final void registerCallback(AppInfoSetter infoSetter) {
      IdManager.setInfoSetter(infoSetter);
      IdManager.setProvider(new ProcessOaidProvider());
   }

   public final void initCrashHandler(Application application) {
      ActionFactory.init(application, UrlConfig.class);
      ActionFactory.registerDefault(DefaultAction.INSTANCE);
   }

   public final void initAnalytics(Application application) {
      EnvInitializer.initialize(application, EnvConfig.class);
   }
}
