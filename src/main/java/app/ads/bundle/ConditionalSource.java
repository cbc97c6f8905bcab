package app.ads.bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.Optional;

/**
 * 有条件的数据源
 * 如果被接受，则开始计算，得到一个有值的Optional
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class ConditionalSource {

    /**
     * 指定是否接受计算
     */
    public abstract boolean accepts(@NonNull UsageRecord usageRecord);

    /**
     * 具体的计算工作（只在accepts通过后调用）
     */
    @NonNull
    public abstract Optional compute(@NonNull UsageRecord record);

    @NonNull
    public final Optional resolve(@NonNull UsageRecord record) {
        if (accepts(record)) {
            return compute(record);
        }

        return Optional.absent();
    }

}
