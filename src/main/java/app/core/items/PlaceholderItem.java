package app.core.items;

// A loading row of a list: shown while its items are (re)loaded; its cell asks for the load when it is shown.
public final class PlaceholderItem {
}
