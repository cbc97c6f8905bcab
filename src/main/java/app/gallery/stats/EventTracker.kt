package app.gallery.stats

import core.base.stats.report.AnalyticsReporter

/** The gallery's picture events (clicked, shown), reported through the app's event hub. */
object EventTracker {
    fun trackClick(eventType: String, targetId: String? = null, targetName: String? = null, location: String? = null) {
        AnalyticsReporter.track(location, eventType, targetId, targetName, null, null, null, null, null, null, null,
            null, null, null, null, null, null, 0, null)
    }

    fun trackEvent(eventType: String, targetId: String? = null, targetName: String? = null, location: String? = null,
                   tag: String? = null, extraArgs: String? = null) {
        AnalyticsReporter.trackView(location, eventType, targetId, targetName, tag, extraArgs, null, null, null, null,
            null, 0, null)
    }
}
