package app.share;

public final class Attrs {
    public static final int all_char_index_array = 2130903040;
}
