/*
 * Mutable ad data. AdBase fills packageName, versionName and versionCode from the looked-up app
 * details, and the native presenter reads title and stamps loadTime.
 */
package ads.model;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import ads.format.AdFormat;
import ads.format.AdStyle;
import app.ads.core.model.data.AdType;

/**
 广告数据模型
 */
public abstract class AdRecord {
    public String title;
    public String versionName;
    public String adId;
    public String label;
    public int height;
    public AdFormat format;
    public String subtitle;
    /**
     * The native presenter writes this from SystemClock.elapsedRealtime, so it counts milliseconds
     * since boot, not wall-clock time.
     */
    public long loadTime;
    public String description;
    public String packageName;
    public int width;
    public AdStyle style;
    public RecordExtras extras;
    public int count;
    public String source;
    public String adUnit;
    public String versionCode;
    public String placement;
    public String key;
    public String zId;
    public String fallbackLabel;
    public String extraTag;
    public int rank;
    public int subFormat;
    public String adTag;
    public String mediationTag;
    public String extraData;
    public double bidPrice;
    public int threshold;
    public AdType type;
    public String flagName;

    /**
     * The native presenter passes this, along with the record, when it reports a dismissal.
     */
    public abstract long getCacheTime();

    public abstract void setSource(String str);

    @NonNull
    public abstract Optional<String> getOptionalId();

    @NonNull
    public abstract Optional<String> getOptionalTitle();
}
