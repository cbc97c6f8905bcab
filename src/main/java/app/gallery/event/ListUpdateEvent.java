package app.gallery.event;

/** Posted (sticky) over EventBus when the gallery's pictures changed and their lists must be redrawn. */
public final class ListUpdateEvent {
}
