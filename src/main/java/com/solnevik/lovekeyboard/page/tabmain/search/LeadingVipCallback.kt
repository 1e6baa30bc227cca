package com.solnevik.lovekeyboard.page.tabmain.search

import com.solnevik.lovekeyboard.page.vip.BuyVipActivity
import com.solnevik.lovekeyboard.utils.ReportUtils

/**
 * Reports an event carrying the current word's title, or an empty string when no word is set, then
 * opens the VIP purchase screen.
 */
internal class LeadingVipCallback(
    private val activity: SearchActivity
) : () -> Unit {
    override fun invoke() {
        val word = activity.currentWord?.title.orEmpty()
        ReportUtils.reportSingle("50039", word)
        BuyVipActivity.start(activity.context, fromPageName = "搜索界面")
    }
}
