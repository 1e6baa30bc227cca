/*
 * Click handler, usable as a (View) -> Unit, that reports event 20011 and then posts change_tab
 * with value 1 on BusUtils.
 */
package com.solnevik.lovekeyboard.page.tabmain

import android.view.View
import com.blankj.utilcode.util.BusUtils
import com.solnevik.lovekeyboard.utils.ReportUtils

/**
 * Tab 点击回调
 */
internal object MainFragmentTabClick : (View) -> Unit {

    override fun invoke(it: View) {
        // 上报点击事件
        ReportUtils.report("20011")

        BusUtils.post("change_tab", 1)
    }

}
