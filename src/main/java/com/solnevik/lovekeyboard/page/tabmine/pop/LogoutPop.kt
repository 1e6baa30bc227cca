/*
 * Shows a centered popup asking the user to confirm logout. Confirm reports an event, calls
 * UserHelper.logout(), closes the popup and then runs the caller's logout callback, while cancel
 * only closes it.
 */
package com.solnevik.lovekeyboard.page.tabmine.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.solnevik.baselib.base.pop.BaseCenterPopup
import com.solnevik.lovekeyboard.databinding.PopLogoutBinding
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.ReportUtils

class LogoutPop(context: Context, var logout: () -> Unit) : BaseCenterPopup(context) {

    private lateinit var mBinding: PopLogoutBinding

    override fun getBindingRoot(): View {
        // mBinding is assigned only here, so onCreate must run after getBindingRoot or the
        // lateinit access fails.
        mBinding = PopLogoutBinding.inflate(LayoutInflater.from(context), centerPopupContainer, false)
        return mBinding.root
    }

    override fun getMaxWidth(): Int {
        // Leaves 50 dp of width free: at density 3 on a 1080 px screen the cap is 1080 - 150 = 930
        // px.
        return ScreenUtils.getScreenWidth() - dpToPxInt(50)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.tvConfirm.setDebouncedClickListener {
            ReportUtils.report("40009")
            UserHelper.logout()
            dismiss()
            logout()
        }
        mBinding.tvCancel.setDebouncedClickListener {
            dismiss()
        }
    }
}
