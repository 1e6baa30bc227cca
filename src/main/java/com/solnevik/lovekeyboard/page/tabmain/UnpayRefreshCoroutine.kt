/*
 * Sends the cancel-unpaid request on the IO dispatcher and hides the countdown only on SUCCESS.
 */
package com.solnevik.lovekeyboard.page.tabmain

import com.solnevik.lovekeyboard.bean.UnpayRsp
import com.solnevik.lovekeyboard.ext.gone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnpayRefreshCoroutine(
    private val fragment: MainFragment,
    private val unicode: String,
    private val rsp: UnpayRsp
) {
    suspend fun execute() {
        val cancelUnpay = withContext(Dispatchers.IO) {

            UnpayRequestCoroutine(unicode, rsp).execute(this)
        }

        // After withContext the code is back on the caller's dispatcher, the main thread under
        // lifecycleScope, so the view can be touched.
        if (cancelUnpay.status == "SUCCESS") {

            with(fragment.mBinding) {
                rlCoundownContainer.gone()
            }
        }
    }
}
