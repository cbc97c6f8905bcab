package app.ads.bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.base.Strings;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Date;

import app.sdk.core.SdkFacade;
import app.util2.ArrayUtils;
import app.util2.DateUtils;
import remote.prefs.RemotePrefs;
import common.util.codec.StringDecoder;

/**
 * 统计计算
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class QuotaRule<T> extends ConditionalSource {

    /**
     * key，在这些key中计算
     */
    @Nullable
    public final Collection<String> allowedKeys;

    public QuotaRule(@Nullable Collection<String> allowedKeys) {
        this.allowedKeys = allowedKeys;
    }

    /**
     * 总数累计规则
     */
    @NonNull
    public static QuotaRule<Integer> totalCounter() {
        return new TotalCounter(AllowedKeysReader.readAllowedKeys().orNull());
    }

    /**
     * 当日数量累计规则
     */
    @NonNull
    public static QuotaRule<Integer> dailyCounter() {
        return new DailyCounter(AllowedKeysReader.readAllowedKeys().orNull());
    }

    @Override
    public boolean accepts(@NonNull UsageRecord usageRecord) {
        return allowedKeys != null && !allowedKeys.isEmpty() && allowedKeys.contains(usageRecord.getKey());
    }

    /**
     * 读取允许计算的key列表
     */
    public static class AllowedKeysReader {

        public static final String prefsName = StringDecoder.decode("");

        public static final String allowedKeysKey = StringDecoder.decode("");

        @NonNull
        public static Optional<Collection<String>> readAllowedKeys() {
            String keys = SdkFacade.getProperty(prefsName, allowedKeysKey, null);
            if (!Strings.isNullOrEmpty(keys)) {
                if (keys.contains(StringDecoder.decode(""))) {
                    String[] keysArray = keys.split(StringDecoder.decode(""));
                    if (ArrayUtils.isEmpty(keysArray)) {
                        return Optional.absent();
                    }
                    return Optional.of(Collections2.filter(Lists.newArrayList(keysArray), Predicates.not(Strings::isNullOrEmpty)));
                }

                return Optional.of((Collection<String>) Lists.newArrayList(new String[]{keys}));
            }

            return Optional.absent();
        }

    }

    /**
     * 累计数量的存储
     */
    public static class CounterStore {

        public static final String prefsName = StringDecoder.decode("");

        public static final String dailyCountKey = StringDecoder.decode("");

        public static final String dailyTimeKey = StringDecoder.decode("");

        public static final String totalKey = StringDecoder.decode("");

        public static void setTotal(int total) {
            RemotePrefs.putInt(SdkFacade.getApplication(), prefsName, totalKey, total);
        }

        public static int getDailyCount() {
            return RemotePrefs.getInt3(SdkFacade.getApplication(), prefsName, dailyCountKey, 0);
        }

        public static void setDailyTime(long time) {
            RemotePrefs.putLong(SdkFacade.getApplication(), prefsName, dailyTimeKey, time);
        }

        public static long getDailyTime() {
            return RemotePrefs.getLong3(SdkFacade.getApplication(), prefsName, dailyTimeKey, 0L);
        }

        public static int getTotal() {
            return RemotePrefs.getInt3(SdkFacade.getApplication(), prefsName, totalKey, 0);
        }

        public static void setDailyCount(int dailyCount) {
            RemotePrefs.putInt(SdkFacade.getApplication(), prefsName, dailyCountKey, dailyCount);
        }

    }

    /**
     * 按天计算特定UsageRecord的使用量
     */
    public static class DailyCounter extends QuotaRule<Integer> {

        static {
            StringDecoder.decode("");
        }

        @NonNull
        @Override
        public Optional<Integer> compute(@NonNull UsageRecord record) {
            long now = System.currentTimeMillis();

            // 跨天时先清零
            if (!DateUtils.isSameDay(new Date(now), new Date(CounterStore.getDailyTime()))) {
                CounterStore.setDailyCount(0);
            }
            int dailyCount = CounterStore.getDailyCount() + record.getAmount();

            CounterStore.setDailyCount(dailyCount);
            CounterStore.setDailyTime(now);

            return Optional.of(dailyCount);
        }

        public DailyCounter(@Nullable Collection<String> allowedKeys) {
            super(allowedKeys);
        }

    }

    /**
     * 总数累计
     */
    public static class TotalCounter extends QuotaRule<Integer> {

        static {
            StringDecoder.decode("");
        }

        public TotalCounter(@Nullable Collection<String> allowedKeys) {
            super(allowedKeys);
        }

        @NonNull
        @Override
        public Optional<Integer> compute(@NonNull UsageRecord value) {
            int total = CounterStore.getTotal() + value.getAmount();
            CounterStore.setTotal(total);
            return Optional.of(total);
        }

    }

}
