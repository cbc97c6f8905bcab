package app.gallery.base;

/** What a paged list's footer shows: more pages can load, or there is no more data. */
public enum LoadState {
    COMPLETE,
    NO_DATA
}
