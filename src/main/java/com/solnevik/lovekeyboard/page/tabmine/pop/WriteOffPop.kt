/*
 * Shows a centered confirmation popup whose confirm button runs the caller's func and then closes
 * it, while cancel only closes it. It does no reporting or user-state work itself.
 */
package com.solnevik.lovekeyboard.page.tabmine.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.solnevik.baselib.base.pop.BaseCenterPopup
import com.solnevik.lovekeyboard.databinding.PopWriteOffBinding
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener

class WriteOffPop(context: Context, var func: () -> Unit) : BaseCenterPopup(context) {

    private lateinit var mBinding: PopWriteOffBinding

    override fun getBindingRoot(): View {
        // Assigned only here, so the lateinit reads in onCreate depend on this running first.
        mBinding =
            PopWriteOffBinding.inflate(LayoutInflater.from(context), centerPopupContainer, false)
        return mBinding.root
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - dpToPxInt(50)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.tvConfirm.setDebouncedClickListener {
            // func runs before dismiss(), so it executes while the popup is still showing.
            func()
            dismiss()
        }
        mBinding.tvCancel.setDebouncedClickListener {
            dismiss()
        }
    }
}
