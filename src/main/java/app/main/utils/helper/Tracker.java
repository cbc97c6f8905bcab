package app.main.utils.helper;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the app's state events (a code and an optional value) on the event bus, for the screens that subscribe.
 */
public final class Tracker {
    public static void track(Event<?> event) {
        EventBus.getDefault().post(event);
    }

    public static final class Event<T> {
        public final int code;
        public final T data;

        public Event(int code) {
            this(code, null);
        }

        public Event(int code, T data) {
            this.code = code;
            this.data = data;
        }
    }
}
