package app.content.api.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import common.util.codec.StringDecoder;

public class NotificationPayload implements Parcelable {
    public long pageId = -1;
    public String title = null;
    public String url = "";
    public long timestamp = 0;
    public String summary = null;
    public int status = -1;
    public long lastAccess = 0;
    public int flags = 0;
    public int kind;
    public long size;

    public static final Creator<NotificationPayload> CREATOR = new Creator<NotificationPayload>() {
        @Override
        public NotificationPayload createFromParcel(Parcel source) {
            return NotificationPayload.fromParcel(source);
        }

        @Override
        public NotificationPayload[] newArray(int size) {
            return new NotificationPayload[size];
        }
    };

    public static NotificationPayload fromParcel(Parcel parcel) {
        return readParcel(parcel);
    }

    public static NotificationPayload fromJson(String str) {
        try {
            final NotificationPayload payload = new NotificationPayload();
            JSONObject obj = new JSONObject(str);
            payload.pageId = obj.optLong(StringDecoder.decode(""));
            payload.title = obj.optString(StringDecoder.decode(""));
            payload.url = obj.optString(StringDecoder.decode(""));
            payload.timestamp = obj.optLong(StringDecoder.decode(""));
            payload.summary = obj.optString(StringDecoder.decode(""));
            payload.status = obj.optInt(StringDecoder.decode(""));
            payload.lastAccess = obj.optLong(StringDecoder.decode(""));
            payload.flags = obj.optInt(StringDecoder.decode(""));
            payload.kind = obj.optInt(StringDecoder.decode(""));
            payload.size = obj.optLong(StringDecoder.decode(""));
            return payload;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static NotificationPayload readParcel(Parcel parcel) {
        final NotificationPayload payload = new NotificationPayload();
        payload.pageId = parcel.readLong();
        payload.title = parcel.readString();
        payload.timestamp = parcel.readLong();
        payload.summary = parcel.readString();
        payload.status = parcel.readInt();
        payload.flags = parcel.readInt();
        payload.kind = parcel.readInt();
        payload.size = parcel.readLong();
        payload.url = parcel.readString();
        return payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(pageId);
        parcel.writeString(title);
        parcel.writeLong(timestamp);
        parcel.writeString(summary);
        parcel.writeInt(status);
        parcel.writeInt(flags);
        parcel.writeInt(kind);
        parcel.writeLong(size);
        parcel.writeString(url);
    }

    public String toJson() {
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), pageId);
            obj.put(StringDecoder.decode(""), title);
            obj.put(StringDecoder.decode(""), url);
            obj.put(StringDecoder.decode(""), timestamp);
            obj.put(StringDecoder.decode(""), summary);
            obj.put(StringDecoder.decode(""), status);
            obj.put(StringDecoder.decode(""), lastAccess);
            obj.put(StringDecoder.decode(""), flags);
            obj.put(StringDecoder.decode(""), kind);
            obj.put(StringDecoder.decode(""), size);
            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
