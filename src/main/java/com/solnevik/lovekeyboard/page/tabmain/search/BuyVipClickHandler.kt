/*
 * Click handler that reports one of two events, chosen by whether the binding's refresh layout is
 * visible, then opens the VIP purchase screen with a fixed page-name label as its source.
 */
package com.solnevik.lovekeyboard.page.tabmain.search

import android.view.View
import com.solnevik.lovekeyboard.databinding.ActivitySearchBinding
import com.solnevik.lovekeyboard.page.vip.BuyVipActivity
import com.solnevik.lovekeyboard.utils.ReportUtils

internal class BuyVipClickHandler(
    private val binding: ActivitySearchBinding,
    private val activity: SearchActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The event tells whether the refresh layout was showing when tapped.
        if (binding.refreshLayout.visibility == View.VISIBLE) {
            ReportUtils.report("50038")
        } else {
            ReportUtils.report("50035")
        }
        // The activity is the launching context, and the label is passed unchanged to
        // BuyVipActivity.
        BuyVipActivity.start(activity, fromPageName = "搜索页面")
    }
}
