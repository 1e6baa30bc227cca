/*
 * Shows a centered popup offering a discount, with an optional countdown, a get button and a
 * give-up link. The get button dismisses the popup, reports an event and then calls buy. The
 * give-up link dismisses the popup and then calls onGiveUp. mBinding is assigned in getBindingRoot
 * and used in onCreate, so the inflate has to happen first.
 */
package com.solnevik.lovekeyboard.page.vip.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.solnevik.baselib.base.pop.BaseCenterPopup
import com.solnevik.lovekeyboard.databinding.PopVipStayDiscountBinding
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.utils.ReportUtils

class PopVipRetainForDiscount(
    context: Context,
    var showCountdown: Boolean,
    var cdTime: Long,
    var buy: () -> Unit,
    var onGiveUp: () -> Unit
) : BaseCenterPopup(context) {
    /**
     * This is public and lateinit, so reading it before getBindingRoot runs throws.
     */
    lateinit var mBinding: PopVipStayDiscountBinding
    override fun getBindingRoot(): View {
        mBinding = PopVipStayDiscountBinding.inflate(
            LayoutInflater.from(context), centerPopupContainer,
            false
        )
        return mBinding.root
    }

    override fun getMaxWidth(): Int {
        // The width is the screen width minus 26 dp, as converted by dpToPxInt.
        return ScreenUtils.getScreenWidth() - dpToPxInt(26)
    }

    override fun onCreate() {
        super.onCreate()

        mBinding.apply {
            // cdTime reaches cd only when showCountdown is true; otherwise cd is hidden and cdTime
            // goes unused.
            if (showCountdown) {
                cd.visible()
                cd.start(cdTime)
            } else {
                cd.gone()
            }
            llGet.setDebouncedClickListener {
                dismiss()
                // The report is sent after dismiss and before buy on every debounced tap.
                ReportUtils.report("50047")
                buy()
            }
            // Giving up sends no report and only dismisses the popup, then hands control to
            // onGiveUp.
            tvGiveUp.setDebouncedClickListener {
                dismiss()
                onGiveUp()
            }

        }


    }

}
