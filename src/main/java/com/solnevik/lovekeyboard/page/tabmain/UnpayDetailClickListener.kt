/*
 * Ignores the clicked view and asks the fragment to make an order from the stored unpaid response.
 */
package com.solnevik.lovekeyboard.page.tabmain

import android.view.View
import com.solnevik.lovekeyboard.bean.UnpayRsp

class UnpayDetailClickListener(
    private val fragment: MainFragment,
    private val rsp: UnpayRsp
) : (View) -> Unit {

    override fun invoke(v: View) {
        fragment.makeOrder(rsp)
    }
}
