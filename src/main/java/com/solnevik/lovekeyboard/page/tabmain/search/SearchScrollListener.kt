package com.solnevik.lovekeyboard.page.tabmain.search

import androidx.recyclerview.widget.RecyclerView
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.utils.ReportUtils

class SearchScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // 0 is SCROLL_STATE_IDLE; clearing scrollReported lets the next gesture report again.
        if (newState == 0) {
            SettingsState.scrollReported = false
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only horizontal movement counts, reported once per gesture.
        if (dx != 0 && !SettingsState.scrollReported) {
            SettingsState.scrollReported = true
            ReportUtils.report("20004")
        }
    }
}
