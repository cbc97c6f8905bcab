package browser.tersearch.res;

public final class AnimIds {
    public static final int tersearch_window_fade_in;
    public static final int tersearch_window_fade_out;

    static {
        tersearch_window_fade_in = 2130772050;
        tersearch_window_fade_out = 2130772051;
    }
}
