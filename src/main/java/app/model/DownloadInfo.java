package app.model;

import android.os.Parcel;
import android.os.Parcelable;

// One download as its listeners see it: its row's id, address, file, state and byte counts.
public class DownloadInfo implements Parcelable {
    public long downloadId;
    public String url;
    public String title;
    public String fileName;
    public String destination;
    public String mimeType;
    public String cookie;
    public String userAgent;
    public String etag;
    public String failMsg;
    public int status;
    public int flags;
    public long currentBytes;
    public long totalBytes;
    public long createdTime;

    public DownloadInfo() {
    }

    protected DownloadInfo(Parcel in) {
        downloadId = in.readLong();
        url = in.readString();
        title = in.readString();
        fileName = in.readString();
        destination = in.readString();
        mimeType = in.readString();
        cookie = in.readString();
        userAgent = in.readString();
        etag = in.readString();
        failMsg = in.readString();
        status = in.readInt();
        flags = in.readInt();
        currentBytes = in.readLong();
        totalBytes = in.readLong();
        createdTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int f) {
        dest.writeLong(downloadId);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(fileName);
        dest.writeString(destination);
        dest.writeString(mimeType);
        dest.writeString(cookie);
        dest.writeString(userAgent);
        dest.writeString(etag);
        dest.writeString(failMsg);
        dest.writeInt(status);
        dest.writeInt(flags);
        dest.writeLong(currentBytes);
        dest.writeLong(totalBytes);
        dest.writeLong(createdTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };
}
