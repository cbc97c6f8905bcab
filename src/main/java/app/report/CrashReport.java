package app.report;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The report handed to the upload screen or the recovery service: who crashed, how, and the collected
 * entries (storage).
 */
public class CrashReport implements Parcelable {
    public String appId;
    public String channel;
    public String crashType;
    public String osVersion;
    public String versionCode;
    public Bundle customData;
    public Bundle environment;
    public app.renrodex.CrashReport storage;

    public CrashReport() {
    }

    public CrashReport(Parcel in) {
        appId = in.readString();
        channel = in.readString();
        crashType = in.readString();
        osVersion = in.readString();
        versionCode = in.readString();
        customData = in.readBundle(getClass().getClassLoader());
        environment = in.readBundle(getClass().getClassLoader());
        storage = in.readParcelable(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(channel);
        dest.writeString(crashType);
        dest.writeString(osVersion);
        dest.writeString(versionCode);
        dest.writeBundle(customData);
        dest.writeBundle(environment);
        dest.writeParcelable(storage, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CrashReport> CREATOR = new Creator<CrashReport>() {
        @Override
        public CrashReport createFromParcel(Parcel source) {
            return new CrashReport(source);
        }

        @Override
        public CrashReport[] newArray(int size) {
            return new CrashReport[size];
        }
    };
}
