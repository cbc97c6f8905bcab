package app.ads.bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.MoreObjects;

import common.util.codec.StringDecoder;

/**
 * 用量记录，按key分开
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class UsageRecord {

    @NonNull
    public final String key;

    @NonNull
    public final Integer amount;

    @NonNull
    public String getKey() {
        return key;
    }

    @NonNull
    public Integer getAmount() {
        return amount;
    }

    public UsageRecord(@NonNull String key, @NonNull Integer amount) {
        this.key = key;
        this.amount = amount;
    }

    @Override
    @NonNull
    public String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);

        helper.add(StringDecoder.decode(""), key);
        helper.add(StringDecoder.decode(""), amount);

        return helper.toString();
    }

}
