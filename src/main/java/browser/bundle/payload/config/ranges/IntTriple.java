package browser.bundle.payload.config.ranges;

/**
 * A value's rank: the number of ranges, its place from the top and its percentile.
 */
public class IntTriple {
    public final int size;
    public final int top;
    public final int percentile;

    public IntTriple(int size, int top, int percentile) {
        this.size = size;
        this.top = top;
        this.percentile = percentile;
    }

    public Entry createEntry(boolean enabled, double value, String storyKey) {
        return new Entry(storyKey, value, size, top, percentile, enabled);
    }
}
