package app.feature.media.lyric;

import kotlin.jvm.internal.Intrinsics;

import common.util.codec.StringDecoder;

public final class LyricRecord {

    public final String key;
    public final long timestamp;
    public final int offset;
    public final String value;
    public final int length;

    public LyricRecord(String key, String value, long timestamp, int offset, int length) {
        Intrinsics.checkParameterIsNotNull(key, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(value, StringDecoder.decode(""));
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
        this.offset = offset;
        this.length = length;
    }

    public final String getKey() {
        return this.key;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final int getOffset() {
        return this.offset;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") +
                this.key + StringDecoder.decode("") + this.value + StringDecoder.decode("") +
                this.timestamp + StringDecoder.decode("") + this.offset + StringDecoder.decode("") + this.length + StringDecoder.decode("");
    }

    @Override
    public int hashCode() {
        int result = this.key != null ? this.key.hashCode() : 0;
        result = 31 * result + (this.value != null ? this.value.hashCode() : 0);
        long tmp = this.timestamp;
        result = 31 * result + (int) (tmp ^ tmp >>> 32);
        result = 31 * result + this.offset;
        result = 31 * result + this.length;
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LyricRecord) {
                LyricRecord that = (LyricRecord) other;
                if (!Intrinsics.areEqual(this.key, that.key) || !Intrinsics.areEqual(this.value, that.value) || this.timestamp != that.timestamp || this.offset != that.offset || this.length != that.length) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }
}
