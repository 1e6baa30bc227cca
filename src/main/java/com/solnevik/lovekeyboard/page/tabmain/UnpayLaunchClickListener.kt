/*
 * Turns a click into the cancel-unpaid flow by passing the fragment, the unicode value and the
 * unpaid response to UnpayRefreshCoroutine.
 */
package com.solnevik.lovekeyboard.page.tabmain

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.solnevik.lovekeyboard.bean.UnpayRsp
import com.solnevik.lovekeyboard.ext.gone

/**
 * 隐藏倒计时容器，并发起 cancelUnPay 请求
 */
class UnpayLaunchClickListener(
    private val fragment: MainFragment,
    private val unicode: String,
    private val rsp: UnpayRsp
) : (View) -> Unit {

    override fun invoke(v: View) {
        with(fragment.mBinding) {
            rlCoundownContainer.gone()
        }

        // launchWhenCreated holds the work while the fragment's lifecycle is below CREATED, and
        // lifecycleScope cancels it when the fragment is destroyed.
        fragment.lifecycleScope.launchWhenCreated {
            UnpayRefreshCoroutine(fragment, unicode, rsp).execute()
        }
    }
}
