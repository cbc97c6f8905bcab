package app.settings.keys;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The update server's last answer, kept as a synced settings file (a JSON array of records, one per
 * package), and the action of the install-result broadcast.
 */
public final class BroadcastHelper {
    public static final String ACTION_RESULT = "app.update.ACTION_INSTALL_RESULT";
    public static final String RECORDS_FILE = "app_update.json";

    public static List<StatusWrapper> getRecords(Context context) {
        List<StatusWrapper> records = new ArrayList<>();
        JSONArray array = readArray();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null) {
                records.add(new StatusWrapper(o));
            }
        }
        return records;
    }

    public static void saveRecords(JSONArray records) {
        SyncFacade.INSTANCE.store(RECORDS_FILE, records.toString().getBytes(StandardCharsets.UTF_8));
    }

    // Drops the package's record.
    public static void clearAction(Context context, String packageName) {
        JSONArray array = readArray();
        JSONArray kept = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null && !packageName.equals(o.optString("packageName"))) {
                kept.put(o);
            }
        }
        saveRecords(kept);
    }

    private static JSONArray readArray() {
        try (InputStream in = SyncFacade.INSTANCE.openStream(RECORDS_FILE)) {
            if (in == null) {
                return new JSONArray();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
