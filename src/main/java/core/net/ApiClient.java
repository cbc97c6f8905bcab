package core.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.download.cache.DownloadInfo;
import app.sdk.core.SdkFacade;
import app.settings.keys.BroadcastHelper;
import core.net.config.ApiConfig;

/**
 * The update check's call: POSTs {packageName, versionCode, channel} to the update site and hands the answer
 * {code, data:[offer...]} to the callback on the main thread: (true, 0, offers) when code is 0 (the offers are
 * also kept through BroadcastHelper), (false, code, null) for another code, (false, -1, null) when the call fails.
 */
public class ApiClient {

    public interface Callback {
        void onResult(boolean success, int code, Object result);
    }

    public final ApiConfig config;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ApiClient(ApiConfig config) {
        this.config = config;
    }

    public void fetch(final Context context, final String path, final Callback callback) {
        new Thread("update-check") {
            @Override
            public void run() {
                boolean success = false;
                int code = -1;
                List<DownloadInfo> offers = null;
                HttpURLConnection conn = null;
                try {
                    JSONObject body = new JSONObject();
                    body.put("packageName", context.getPackageName());
                    body.put("versionCode", SdkFacade.getVersionCode());
                    body.put("channel", SdkFacade.getChannel());
                    conn = (HttpURLConnection) new URL(config.getBaseUrl() + path).openConnection();
                    conn.setConnectTimeout(config.connectTimeoutMillis);
                    conn.setReadTimeout(config.readTimeoutMillis);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        JSONObject answer = new JSONObject(read(conn.getInputStream()));
                        code = answer.optInt("code", -1);
                        if (code == 0) {
                            JSONArray data = answer.optJSONArray("data");
                            data = data != null ? data : new JSONArray();
                            BroadcastHelper.saveRecords(data);
                            offers = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                offers.add(new DownloadInfo(data.getJSONObject(i)));
                            }
                            success = true;
                        }
                    }
                } catch (Exception e) {
                    code = -1;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                final boolean ok = success;
                final int resultCode = code;
                final List<DownloadInfo> result = offers;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(ok, resultCode, result);
                    }
                });
            }
        }.start();
    }

    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = input.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
