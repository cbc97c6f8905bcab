package com.ai.analytics

import core.base.stats.report.AnalyticsReporter

/** The picture screens' events, reported through the app's event hub as the other screens' are. */
object EventTracker {
    fun track(event: String, status: String? = null, id: String? = null, title: String? = null) {
        AnalyticsReporter.track(event, status, id, title, null, null, null, null, null, null, null, null, null,
            null, null, null, null, 0, null)
    }

    fun trackPage(event: String, id: String? = null, title: String? = null, page: String? = null) {
        AnalyticsReporter.trackPage(page, event, id, title, null, null, null, null, null, 0, null)
    }
}
