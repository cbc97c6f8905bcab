package org.crashrecovery.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.report.CrashReport;
import common.util.codec.StringDecoder;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a crash report without asking: the reports that the handler does not show on the upload screen
 * (caught exceptions, debug builds). The upload itself is shared with {@link CrashUploadActivity}.
 */
public class CrashRecoveryService extends IntentService {

    public CrashRecoveryService() {
        super("CrashRecoveryService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        CrashReport report = intent != null ? (CrashReport) intent.getParcelableExtra(StringDecoder.decode("")) : null;
        if (report != null) {
            upload(this, report);
        }
    }

    /**
     * Posts the report to its crash url as a multipart form: the report's fields and its meta values as form
     * fields, each buffered entry and each file of its directory as a file part. (The report's own forms,
     * the zip of pack() and the text of serializeMeta(), can't be built while their names, charset and
     * framing are hidden.) After a good answer the report's working files are removed.
     */
    public static boolean upload(Context context, CrashReport report) {
        String crashUrl = report.customData != null ? report.customData.getString("crash_url") : null;
        HttpUrl url = crashUrl != null ? HttpUrl.parse(crashUrl) : null;
        if (url == null || report.storage == null) {
            return false;
        }
        app.renrodex.CrashReport.CacheWriter writer = (app.renrodex.CrashReport.CacheWriter) report.storage.getWriter();
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("appId", String.valueOf(report.appId))
                .addFormDataPart("channel", String.valueOf(report.channel))
                .addFormDataPart("crashType", String.valueOf(report.crashType))
                .addFormDataPart("osVersion", String.valueOf(report.osVersion))
                .addFormDataPart("versionCode", String.valueOf(report.versionCode))
                .addFormDataPart("meta", metaText(writer));
        MediaType octets = MediaType.parse("application/octet-stream");
        for (Map.Entry<String, byte[]> entry : writer.blobs().entrySet()) {
            form.addFormDataPart("entry", entry.getKey(), RequestBody.create(octets, entry.getValue()));
        }
        File[] files = report.storage.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    form.addFormDataPart("file", file.getName(), RequestBody.create(octets, file));
                }
            }
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        OkHttpClient client = new OkHttpClient.Builder().callTimeout(30, TimeUnit.SECONDS).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        report.storage.clear();
        return true;
    }

    /** The meta values as "key=value" lines. */
    public static String metaText(app.renrodex.CrashReport.CacheWriter writer) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : writer.meta.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
        }
        return text.toString();
    }
}
