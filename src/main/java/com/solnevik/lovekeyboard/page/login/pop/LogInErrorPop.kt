package com.solnevik.lovekeyboard.page.login.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.a
import com.blankj.utilcode.util.b1_2
import com.solnevik.baselib.base.pop.BaseCenterPopup
import com.solnevik.lovekeyboard.databinding.PopLoginErrorBinding
import com.solnevik.lovekeyboard.ext.singleClick
import com.solnevik.lovekeyboard.ext.dp2px
import com.solnevik.lovekeyboard.page.login.LoginActivity
import com.solnevik.lovekeyboard.store.UserHelper

/**
 * 登录失效
 */

class LogInErrorPop(context: Context) : BaseCenterPopup(context) {
    private lateinit var mBinding: PopLoginErrorBinding
    override fun getBindingRoot(): View {
        mBinding = PopLoginErrorBinding.inflate(LayoutInflater.from(context), centerPopupContainer, false)
        return mBinding.root
    }

    override fun getMaxWidth(): Int {
        // Subtracts 60dp from b1_2.i(); the policy popups subtract 80dp.
        return b1_2.i() - dp2px(60)
    }

    override fun onCreate() {
        super.onCreate()
        // logout runs before the login screen starts, so that screen opens with the stored session
        // already cleared.
        mBinding.ivAgreeAndContinue.singleClick {
            UserHelper.logout()
            dismiss()
            a.i()
            LoginActivity.launcher.start(context)
        }
    }
}
