package app.payload;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import app.http.body.HttpSource;
import app.stats.channel.ChannelInfoWrapper;
import app.stats.core.StatsCallback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import shared.data.event.EventRecord;

/**
 * The body of an event upload: the app's facts (ChannelInfoWrapper) and the batch's events as JSON, POSTed
 * to the event URL of the app's stats settings class.
 */
public class PayloadBuilder extends HttpSource {
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    public final Context context;
    public final ChannelInfoWrapper info;
    public final DefaultRequestBatch batch;
    public final int taskId;
    public String payload;

    public PayloadBuilder(Context context, ChannelInfoWrapper info, DefaultRequestBatch batch, int taskId) {
        this.context = context;
        this.info = info;
        this.batch = batch;
        this.taskId = taskId;
    }

    public String getUrlString() {
        return ((StatsCallback) info.delegate).getEventUrl();
    }

    public String build() {
        if (payload == null) {
            try {
                JSONObject json = new JSONObject()
                        .put("app", info.getAppToken())
                        .put("channel", info.getChannel())
                        .put("version", info.getVersionName())
                        .put("versionCode", info.getVersionCode())
                        .put("device", info.getDeviceId())
                        .put("session", batch.sessionId)
                        .put("task", taskId)
                        .put("kind", batch.kind);
                if (batch.source != null) {
                    json.put("source", batch.source);
                }
                JSONArray events = new JSONArray();
                for (EventRecord event : batch.events) {
                    events.put(new JSONObject()
                            .put("tag", event.tag)
                            .put("id", event.id)
                            .put("type", event.type)
                            .put("source", event.source)
                            .put("status", event.status)
                            .put("time", event.timestamp)
                            .put("values", new JSONObject(event.values)));
                }
                payload = json.put("events", events).toString();
            } catch (Exception e) {
                payload = "{}";
            }
        }
        return payload;
    }

    @Override
    public void buildPayload() {
        build();
    }

    @Override
    public HttpUrl resolveUrl() {
        return HttpUrl.get(getUrlString());
    }

    @Override
    public void attachBody(Request.Builder builder) {
        builder.post(RequestBody.create(JSON_TYPE, build()));
    }
}
