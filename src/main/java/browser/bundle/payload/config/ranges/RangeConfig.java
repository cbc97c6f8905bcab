package browser.bundle.payload.config.ranges;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.google.common.collect.Range;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sdk.core.SdkFacade;

/**
 * The ranking ranges from the synced settings file "ads.prop": "ranges" holds JSON, each story key
 * with its list of [low, high) pairs, e.g. {"feed":[[0,10],[10,100]]}; "ranges_limit" is how many
 * entries decide a level change (1 when unset).
 */
public class RangeConfig {
    public static final String SETTINGS_FILE = "ads.prop";
    public static final String RANGES_KEY = "ranges";
    public static final String LIMIT_KEY = "ranges_limit";

    @NonNull
    public static Optional<Map<String, List<Range<Double>>>> parseRanges() {
        String json = SdkFacade.getProperty(SETTINGS_FILE, RANGES_KEY, null);
        if (json == null || json.isEmpty()) {
            return Optional.absent();
        }
        try {
            Map<String, List<List<Double>>> raw = new Gson().fromJson(json, new TypeToken<Map<String, List<List<Double>>>>() {
            }.getType());
            Map<String, List<Range<Double>>> ranges = new HashMap<>();
            for (Map.Entry<String, List<List<Double>>> entry : raw.entrySet()) {
                List<Range<Double>> list = new ArrayList<>();
                for (List<Double> pair : entry.getValue()) {
                    list.add(Range.closedOpen(pair.get(0), pair.get(1)));
                }
                ranges.put(entry.getKey(), list);
            }
            return Optional.of(ranges);
        } catch (RuntimeException e) {
            return Optional.absent();
        }
    }

    public static int getLimit() {
        try {
            return Integer.parseInt(SdkFacade.getProperty(SETTINGS_FILE, LIMIT_KEY, "1").trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
