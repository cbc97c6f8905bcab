package app.policy;

import android.os.Parcel;
import android.os.Parcelable;

import app.retry.DefaultStalenessCheck;
import app.retry.StalenessCheck;

/** A scheduled retry of the uploads: when it was made and the check that decides whether to send. */
public class RetryPolicy implements Parcelable {
    public final StalenessCheck check;
    public final long createdAt;

    public RetryPolicy(StalenessCheck check, long createdAt) {
        this.check = check;
        this.createdAt = createdAt;
    }

    public static RetryPolicy create(StalenessCheck check) {
        return new RetryPolicy(check, System.currentTimeMillis());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Across a parcel the check becomes the default one.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(createdAt);
    }

    public static final Creator<RetryPolicy> CREATOR = new Creator<RetryPolicy>() {
        @Override
        public RetryPolicy createFromParcel(Parcel source) {
            return new RetryPolicy(new DefaultStalenessCheck(), source.readLong());
        }

        @Override
        public RetryPolicy[] newArray(int size) {
            return new RetryPolicy[size];
        }
    };
}
