package browser.bundle.payload.config.ranges;

/**
 * One ranked value: the story key and value that were ranked, the number of ranges, the value's
 * place from the top, its percentile (the count, the level that reports carry) and whether it is
 * the current entry.
 */
public class Entry implements Cloneable {
    public String storyKey;
    public double value;
    public int size;
    public int top;
    public int count;
    public boolean enabled;

    public Entry(String storyKey, double value, int size, int top, int count, boolean enabled) {
        this.storyKey = storyKey;
        this.value = value;
        this.size = size;
        this.top = top;
        this.count = count;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getCount() {
        return count;
    }

    @Override
    public Entry clone() {
        return new Entry(storyKey, value, size, top, count, enabled);
    }
}
