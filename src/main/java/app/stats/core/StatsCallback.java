package app.stats.core;

import java.util.List;

/**
 * The app's stats settings class, named to ActionFactory.init: where its events go (event, stat and api URLs)
 * and the extra hosts it may use.
 */
public interface StatsCallback {
    String getChannelName();

    String getEventUrl();

    String getApiBaseUrl();

    String getStatUrl();

    String getExtraUrl();

    List<String> getHostList();
}
