/*
 * Click handler that either offers a VIP purchase or opens the tone picker. The picker gets the
 * activity's current word and a ChangeToneCallback, so choosing a tone re-requests the answer.
 */
package com.solnevik.lovekeyboard.page.tabmain.search

import android.view.View
import com.solnevik.lovekeyboard.page.tabmain.search.pop.PopChangeTone
import com.solnevik.lovekeyboard.page.vip.pop.LeadingBuyVipPop
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.PopupUtils
import com.solnevik.lovekeyboard.utils.ReportUtils

internal class ChangeToneClickHandler(
    private val activity: SearchActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Non-VIP users without free searches left are offered the VIP purchase instead.
        if (!UserHelper.isVip() && (UserHelper.getFreeNumInfo()?.searchNum ?: 0) <= 0) {
            // The popup's back action is a LeadingVipCallback, which reports an event and opens
            // the purchase screen.
            PopupUtils.showPopup(LeadingBuyVipPop(activity, onBack = LeadingVipCallback(activity)))
            return
        }
        ReportUtils.report("20015")
        PopupUtils.showPopup(
            PopChangeTone(
                activity.context, activity.currentWord, ChangeToneCallback(activity)
            )
        )
    }
}
