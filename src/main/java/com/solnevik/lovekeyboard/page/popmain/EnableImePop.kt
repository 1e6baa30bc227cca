/*
 * Shows a centered popup that invites the user to enable the input method. Building it clears a
 * stored first-time flag. Tapping the image sends a report, opens the first guide screen and
 * dismisses the popup, while the close icon only dismisses it.
 */
package com.solnevik.lovekeyboard.page.popmain

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.solnevik.baselib.base.pop.BaseCenterPopup
import com.solnevik.lovekeyboard.databinding.PopEnableImeBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.page.guide.IMEGuideOneActivity
import com.solnevik.lovekeyboard.utils.ReportUtils

class EnableImePop(context: Context) : BaseCenterPopup(context) {

    private lateinit var mBinding: PopEnableImeBinding

    override fun getBindingRoot(): View {
        // mBinding is lateinit and is assigned only here, so onCreate's use of it depends on this
        // method running first.
        mBinding = PopEnableImeBinding.inflate(LayoutInflater.from(context), centerPopupContainer, false)
        return mBinding.root
    }

    override fun getMaxWidth() = ScreenUtils.getScreenWidth() - dpToPxInt(50)

    override fun onCreate() {
        super.onCreate()

        AppPrefs.setHomeFirstEnableImePop(false)

        mBinding.run {
            ivImage.setDebouncedClickListener {
                ReportUtils.report("20019")
                IMEGuideOneActivity.start(context)
                dismiss()
            }
            ivClose.setDebouncedClickListener { dismiss() }
        }
    }


}
