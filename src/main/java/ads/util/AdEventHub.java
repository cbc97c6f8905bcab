package ads.util;

import java.util.Observable;

/**
 * Page events for the native ads: an event names the page (activity class name) it comes from;
 * SHOW shows the page's ads again, DESTROY tears them down. Presenters observe the hub.
 */
public class AdEventHub extends Observable {
    public static final AdEventHub INSTANCE = new AdEventHub();

    public static AdEventHub getInstance() {
        return INSTANCE;
    }

    public void post(Event event) {
        setChanged();
        notifyObservers(event);
    }

    public enum Type {
        SHOW,
        DESTROY
    }

    public static class Event {
        public final String sourceId;
        public final Type type;

        public Event(String sourceId, Type type) {
            this.sourceId = sourceId;
            this.type = type;
        }

        public String getSourceId() {
            return sourceId;
        }

        public Type getType() {
            return type;
        }
    }
}
