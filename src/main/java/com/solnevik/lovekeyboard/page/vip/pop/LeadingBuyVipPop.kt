/*
 * Shows a centered popup with a single button whose debounced tap runs the caller's onBack
 * callback. If autoDismiss is true, the tap closes the popup first. mBinding is filled in
 * getBindingRoot and read in onCreate, so the layout must be inflated before onCreate runs.
 */
package com.solnevik.lovekeyboard.page.vip.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.solnevik.baselib.base.pop.BaseCenterPopup
import com.solnevik.lovekeyboard.databinding.PopLeadingBuyVipBinding
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener

/**
 * 开通VIP的引导弹窗
 */
@SuppressLint("ViewConstructor")
class LeadingBuyVipPop(
    context: Context,
    var autoDismiss: Boolean = true,
    var onBack: () -> Unit
) : BaseCenterPopup(context) {

    /**
     * This is lateinit, so any read before getBindingRoot has assigned it throws.
     */
    private lateinit var mBinding: PopLeadingBuyVipBinding

    override fun getBindingRoot(): View {
        mBinding = PopLeadingBuyVipBinding.inflate(
            LayoutInflater.from(context), centerPopupContainer,
            false
        )
        return mBinding.root
    }

    override fun getMaxWidth(): Int {
        // The width cap is the screen width minus 90 dp, as converted by dpToPxInt.
        return ScreenUtils.getScreenWidth() - dpToPxInt(90)
    }

    override fun onCreate() {
        super.onCreate()

        mBinding.llBtn.setDebouncedClickListener {
            // When autoDismiss is false, the popup stays open and the caller must close it, but
            // onBack still runs.
            if (autoDismiss) {
                dismiss()
            }
            onBack()
        }
    }

}
