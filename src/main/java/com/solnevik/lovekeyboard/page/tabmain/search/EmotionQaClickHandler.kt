/*
 * Reports an event, then opens the emotion QA screen using the search activity's context.
 */
package com.solnevik.lovekeyboard.page.tabmain.search

import android.view.View
import com.solnevik.lovekeyboard.page.tabdiscover.qa.EmotionQaActivity
import com.solnevik.lovekeyboard.utils.ReportUtils

internal class EmotionQaClickHandler(
    private val activity: SearchActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        ReportUtils.report("20017")
        EmotionQaActivity.startActivity(activity.context)
    }
}
