package camera.app.base;

/** Where an item list's paging stands: nothing pending, a page loading, more may follow, or no more. */
public enum LoadState {
    NONE,
    LOADING,
    COMPLETE,
    NO_DATA
}
