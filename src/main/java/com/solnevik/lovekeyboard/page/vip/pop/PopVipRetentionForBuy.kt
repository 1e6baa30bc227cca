/*
 * Shows a centered popup with a buy button and a give-up link. Each tap dismisses the popup,
 * reports an event whose code depends on whether the hosting activity is DiscountVipActivity, and
 * then runs buy or onGiveUp. The binding is created in getBindingRoot and read in onCreate, so the
 * inflate must run first.
 */
package com.solnevik.lovekeyboard.page.vip.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.solnevik.baselib.base.pop.BaseCenterPopup
import com.solnevik.lovekeyboard.databinding.PopVipStayBuyBinding
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.findAppCompatActivity
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.page.vip.DiscountVipActivity
import com.solnevik.lovekeyboard.utils.ReportUtils

@SuppressLint("ViewConstructor")
class PopVipRetentionForBuy(
    context: Context,
    var buy: () -> Unit,
    var onGiveUp: () -> Unit
) : BaseCenterPopup(context) {
    lateinit var mBinding: PopVipStayBuyBinding
    override fun getBindingRoot(): View {
        mBinding = PopVipStayBuyBinding.inflate(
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
            llGet.setDebouncedClickListener {
                dismiss()
                // The host activity is resolved from context at tap time. Over DiscountVipActivity
                // a buy tap reports "50010", while any other result, including null, reports
                // "50007".
                if (context.findAppCompatActivity() is DiscountVipActivity) {
                    ReportUtils.report("50010")
                } else {
                    ReportUtils.report("50007")
                }
                buy()
            }
            tvGiveUp.setDebouncedClickListener {
                dismiss()
                // The same check picks the give-up code: "50011" over DiscountVipActivity and
                // "50008" everywhere else.
                if (context.findAppCompatActivity() is DiscountVipActivity) {
                    ReportUtils.report("50011")
                } else {
                    ReportUtils.report("50008")
                }
                onGiveUp()
            }

        }


    }

}
