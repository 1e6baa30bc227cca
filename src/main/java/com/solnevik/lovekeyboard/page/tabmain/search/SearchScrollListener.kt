/*
 * Reports an event at most once per scroll gesture. SettingsState.scrollReported is used as the
 * shared flag between the two callbacks.
 */
package com.solnevik.lovekeyboard.page.tabmain.search

import androidx.recyclerview.widget.RecyclerView
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.utils.ReportUtils

class SearchScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Clearing scrollReported once scrolling is idle lets the next gesture report again.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            SettingsState.scrollReported = false
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only horizontal movement (dx) is checked here. Once set, the flag stays true until the
        // idle state clears it.
        if (dx != 0 && !SettingsState.scrollReported) {
            SettingsState.scrollReported = true
            ReportUtils.report("20004")
        }
    }
}
