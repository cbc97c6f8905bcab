package com.ai.analytics.tracking

import app.gallery.stats.EventTracker

/** A click on a screen: reported as the gallery's click events are (page, action, the category name). */
fun trackClick(event: String, currentPageName: String? = null, cateName: String? = null) {
    EventTracker.trackClick(event, null, cateName, currentPageName)
}

/** An item shown on a screen: reported as the gallery's view events are (page, action, the category name). */
fun trackShow(event: String, currentPageName: String? = null, cateName: String? = null) {
    EventTracker.trackEvent(event, null, cateName, currentPageName)
}
