package app.ranking;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.google.common.collect.Range;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import browser.bundle.payload.config.ranges.Entry;
import browser.bundle.payload.config.ranges.EntryList;
import browser.bundle.payload.config.ranges.IntTriple;
import browser.bundle.payload.config.ranges.RangeConfig;
import remote.prefs.RemotePrefs;
import app.sdk.core.SdkFacade;
import app.util2.CollectionUtils;
import common.util.codec.StringDecoder;

public final class PercentileRanker {

    // Lazily loaded ranges, keyed by story key.
    @Nullable
    public volatile Map<String, List<Range<Double>>> ranges;

    public static final class Holder {
        public static final PercentileRanker INSTANCE = new PercentileRanker();

        public static PercentileRanker getInstance() {
            return Holder.INSTANCE;
        }
    }

    public PercentileRanker() {}

    public static PercentileRanker getInstance() {
        return Holder.getInstance();
    }

    /**
     * Loads the ranges once; later calls keep the already loaded ranges.
     */
    @AnyThread
    public void loadRanges() {
        synchronized (LOCK) {
            if (this.ranges == null) {
                this.ranges = RangeConfig.parseRanges().orNull();
            }
        }
    }

    public int getCurrentLevel() {
        Optional<EntryList> itemsOpt = Store.load();
        if (itemsOpt.isPresent()) {
            final EntryList items = itemsOpt.get();
            Entry result = null;
            for (Entry item : items) {
                if (item.isEnabled()) {
                    if (result == null) {
                        result = item;
                    } else {
                        throw new IllegalArgumentException(StringDecoder.decode(""));
                    }
                }
            }
            return result == null ? 0 : result.getCount();
        } else {
            return 0;
        }
    }

    /**
     * Computes rank of the record.
     *
     * @param ranges   ranges keyed by story key
     * @param storyKey key of the target ranges
     * @param value    value to locate in the ranges
     */
    @NonNull
    public Optional<IntTriple> computeRank(@NonNull final Map<String, List<Range<Double>>> ranges,
                                           @NonNull final String storyKey, final double value) {
        final List<Range<Double>> targetRanges = ranges.get(storyKey);
        if (targetRanges == null) {
            return Optional.absent();
        }
        final int index = Iterables.indexOf(targetRanges, range -> range.contains(value));
        Preconditions.checkState(index != -1);
        final int size = targetRanges.size();
        final int top = size - index;

        final float fpu = top * 1.0f / size * 100.0f;
        final int percentile = (int) Math.floor(fpu);
        return Optional.of(new IntTriple(size, top, percentile));
    }

    /**
     * Ranks the value and stores the resulting entry.
     *
     * @param storyKey target story
     * @param value    value to rank
     */
    public void recordValue(@NonNull String storyKey, double value) {
        loadRanges();

        final Map<String, List<Range<Double>>> ranges;
        synchronized (LOCK) {
            ranges = this.ranges;
        }
        if (ranges == null || ranges.isEmpty()) {
            return;
        }
        Optional<IntTriple> result = computeRank(ranges, storyKey, value);
        if (!result.isPresent()) {
            return;
        }
        final IntTriple triple = result.get();
        final Optional<EntryList> itemsOpt = Store.load();
        if (itemsOpt.isPresent()) {
            EntryList items = itemsOpt.get();
            final int limit = RangeConfig.getLimit();
            if (limit == 1) {
                Store.save(triple.createEntry(true, value, storyKey));
                return;
            }
            Entry currentEntry = CollectionUtils.findOnly(items, Entry::isEnabled);

            int index = items.indexOf(currentEntry);

            // Current entry is last in the list.
            if (index == items.size() - 1) {
                Store.save(triple.createEntry(false, value, storyKey));
                return;
            }

            List<Entry> history = items.subList(index + 1, items.size());
            // There should be at least 1 element
            Preconditions.checkState(history.size() >= 1);

            // Enough entries after the current one to fill the limit.
            if (history.size() >= limit - 1) {
                // The last (limit - 1) entries after the current one.
                List<Entry> previous = history.subList(history.size() - (limit - 1),
                        history.size());
                Preconditions.checkState(previous.size() + 1 == limit);
                final ArrayList<Entry> candidate = Lists.newArrayListWithCapacity(limit);
                candidate.addAll(previous);
                final Entry newEntry =
                        triple.createEntry(false, Double.valueOf(value), storyKey);
                candidate.add(newEntry);

                if (Iterables.all(candidate, iItem -> iItem.getCount() > currentEntry.getCount())) {
                    // All candidates are above the current entry
                    Entry min = new Ordering<Entry>() {
                        @Override
                        public int compare(@Nullable Entry left, @Nullable Entry right) {
                            return left.getCount().compareTo(right.getCount());
                        }
                    }.min(candidate);
                    Entry value1 = min.clone();
                    value1.setEnabled(true);
                    Store.save(value1);
                } else if (Iterables.all(candidate,
                        iItem -> iItem.getCount() < currentEntry.getCount())) {
                    // All candidates are below the current entry
                    Entry max = new Ordering<Entry>() {
                        @Override
                        public int compare(@Nullable Entry left, @Nullable Entry right) {
                            return left.getCount().compareTo(right.getCount());
                        }
                    }.max(candidate);
                    final Entry update = max.clone();
                    update.setEnabled(true);
                    Store.save(update);
                } else {
                    Store.save(triple.createEntry(false, value, storyKey));
                }
            } else {
                Store.save(triple.createEntry(false, value, storyKey));
            }
        } else {
            Store.save(triple.createEntry(true, value, storyKey));
        }
    }

    public static class Store {
        public static final String PREFS_NAME = StringDecoder.decode("");
        public static final String ENTRIES_KEY = StringDecoder.decode("");

        public static void save(@NonNull Entry entry) {
            Optional<EntryList> itemsOpt = load();
            EntryList items;
            if (itemsOpt.isPresent()) {
                items = itemsOpt.get();
            } else {
                items = new EntryList();
            }
            // An enabled entry replaces the stored history.
            if (entry.isEnabled() && !items.isEmpty()) {
                items.clear();
            }
            items.add(entry);
            Optional<String> serialized = items.serialize();
            if (serialized.isPresent()) {
                String data = serialized.get();
                putString(ENTRIES_KEY, data);
            }
        }

        public static void remove(@NonNull String key) {
            RemotePrefs.remove(SdkFacade.getContext(), PREFS_NAME, key);
        }

        @NonNull
        public static Optional<EntryList> load() {
            Optional<String> stored = getString(ENTRIES_KEY);
            if (stored.isPresent()) {
                Optional<EntryList> parsed = EntryList.parse(stored.get());
                if (!parsed.isPresent()) {
                    // Drop stored data that cannot be parsed.
                    remove(ENTRIES_KEY);
                }
                return parsed;
            }
            return Optional.absent();
        }

        @NonNull
        public static Optional<String> getString(@NonNull String key) {
            String stored = RemotePrefs.getString(SdkFacade.getContext(), PREFS_NAME, key, null);
            if (Strings.isNullOrEmpty(stored)) {
                return Optional.absent();
            }
            return Optional.of(stored);
        }

        public static void putString(@NonNull String key, @Nullable String value) {
            RemotePrefs.putString(SdkFacade.getContext(), PREFS_NAME, key, value);
        }
    }

    public static final Object LOCK;

    static {
        StringDecoder.decode("");
        LOCK = new Object();
    }

}
