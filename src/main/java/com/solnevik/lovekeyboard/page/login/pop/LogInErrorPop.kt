/*
 * Centred popup with one button that signs the user out and restarts the app at the login screen.
 * A tap clears user state through UserHelper, dismisses the popup, finishes all activities tracked
 * by ActivityUtils and then launches LoginActivity.
 */
package com.solnevik.lovekeyboard.page.login.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.solnevik.baselib.base.pop.BaseCenterPopup
import com.solnevik.lovekeyboard.databinding.PopLoginErrorBinding
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.page.login.LoginActivity
import com.solnevik.lovekeyboard.store.UserHelper

/**
 * 登录失效
 */

class LogInErrorPop(context: Context) : BaseCenterPopup(context) {
    private lateinit var mBinding: PopLoginErrorBinding
    override fun getBindingRoot(): View {
        // The layout is inflated without attaching it, and the root is returned for the base popup
        // to place. onCreate reads mBinding, so this method must run first.
        mBinding = PopLoginErrorBinding.inflate(LayoutInflater.from(context), centerPopupContainer, false)
        return mBinding.root
    }

    override fun getMaxWidth(): Int {
        // Subtracts 60dp from the screen width; the policy popups subtract 80dp.
        return ScreenUtils.getScreenWidth() - dpToPxInt(60)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.ivAgreeAndContinue.setDebouncedClickListener {
            UserHelper.logout()
            dismiss()
            ActivityUtils.finishAllActivities()
            // LoginActivity is started after the finish call, so the new screen is not among the
            // activities being closed.
            LoginActivity.start(context)
        }
    }
}
