package browser.tersearch.res;

public final class StyleIds {

    public static final int tersearch_dialog;

    static {
        tersearch_dialog = 2131886946;
    }
}
