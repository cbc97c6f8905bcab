package app.strings;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import app.analytics.event.builder.EventBuilder;
import app.stats.channel.StatsBootstrap;
import app.stats.core.StatsCallback;
import report.core.ReportService;

/**
 * The stats entry: init starts the stats side (StatsBootstrap), create/createBuilder make the event builders,
 * getAction finds the action that reports an app event by its name.
 */
public final class ActionFactory {

    // DEFAULT events are queued to the file; TIMED ones are sent at once.
    public enum Mode {
        DEFAULT,
        TIMED
    }

    // Reports an app event (SdkFacade.dispatchEvent) under its name.
    public static class Action {
        public final String name;
        public final EventBuilder builder;

        public Action(String name) {
            this.name = name;
            this.builder = create(name);
        }

        public void dispatch(int code, Bundle arguments) {
            builder.logWithBundle(code, arguments);
        }
    }

    public static volatile Action defaultAction;

    public static void init(Application application, Class<? extends StatsCallback> cls) {
        StatsBootstrap.init(application, cls);
    }

    // The action for events that come without a name.
    public static void registerDefault(Action action) {
        defaultAction = action;
    }

    // The factory's builders take any tag, the hidden (empty) ones too; EventBuilder.create checks outside tags.
    public static EventBuilder create(String tag) {
        return new EventBuilder(tag, Mode.DEFAULT.ordinal(), false, true);
    }

    public static EventBuilder createBuilder(String tag) {
        return create(tag);
    }

    public static Action getAction(String name) {
        Action action;
        if (TextUtils.isEmpty(name) && (action = defaultAction) != null) {
            return action;
        }
        ReportService service = ReportService.getInstance();
        synchronized (service.providers) {
            action = service.providers.get(name);
            if (action == null) {
                action = new Action(name);
                service.providers.put(name, action);
            }
        }
        return action;
    }
}
