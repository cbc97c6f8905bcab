/*
 * A shared instance lazily builds one default OkHttpClient on the first TLZLLz() call and reuses
 * it while the field stays set.
 */
package quaroTro.TZ2.TLZLLz;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;

public class TLZLLz {
    public static final TLZLLz zL = new TLZLLz();
    public OkHttpClient TLZLLz;

    @NonNull
    public OkHttpClient TLZLLz() {
        if (TLZLLz == null) {
            TLZLLz = new OkHttpClient();
        }
        return TLZLLz;
    }
}
