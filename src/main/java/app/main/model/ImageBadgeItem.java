package app.main.model;

// The row that ImageBadgeCell shows: a VIP badge, no data of its own.
public final class ImageBadgeItem {
}
