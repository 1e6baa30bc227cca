/*
 * A no-argument callback that reports an analytics event and then opens the VIP purchase screen
 * from the search activity's context, passing a fixed source page name.
 */
package com.solnevik.lovekeyboard.page.tabmain.search

import android.content.Context
import com.solnevik.lovekeyboard.page.vip.BuyVipActivity
import com.solnevik.lovekeyboard.utils.ReportUtils

internal class ReportAndBuyVipAction(
    private val eventName: String,
    private val extra: String,
    private val activity: SearchActivity,
) : () -> Unit {
    override fun invoke() {
        // Only these two event names also send the extra string; any other name is reported alone.
        if (eventName == "50036" || eventName == "50037") {
            ReportUtils.reportSingle(eventName, extra)
        } else {
            ReportUtils.report(eventName)
        }
        activity.context.let { BuyVipActivity.start(it, fromPageName = "搜索页面") }
    }
}
