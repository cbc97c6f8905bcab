package updatefiles.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import sdk.update.model.UpdateInfo;
import updatefiles.lookup.Lookup;

// A local-file offer can be used when its file is there and matches the offer's md5.
public final class UpdateFileCache {
    public static boolean isUsable(Context context, UpdateInfo info) {
        File file = Lookup.locate(context, info);
        if (!file.isFile()) {
            return false;
        }
        String expected = Lookup.getStoredSignature(context, info.versionName);
        return TextUtils.isEmpty(expected) || expected.equalsIgnoreCase(Lookup.getFileHash(context, file.getAbsolutePath()));
    }
}
