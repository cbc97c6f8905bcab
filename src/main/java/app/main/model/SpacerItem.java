package app.main.model;

// The blank row at the end of a list (EmptySpacerCell draws it).
public final class SpacerItem {
}
