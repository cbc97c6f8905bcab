package com.ai.analytics.tracking

import core.base.stats.report.AnalyticsReporter

/** A click on a screen: reported as the screens' click events are (page, action, the category name). */
fun trackClick(event: String, currentPageName: String? = null, cateName: String? = null) {
    AnalyticsReporter.track(currentPageName, event, null, cateName, null, null, null, null, null, null, null,
        null, null, null, null, null, null, 0, null)
}

/** An item shown on a screen: reported as a view event (page, action, the category name). */
fun trackShow(event: String, currentPageName: String? = null, cateName: String? = null) {
    AnalyticsReporter.trackView(currentPageName, event, null, cateName, null, null, null, null, null, null, null,
        0, null)
}
