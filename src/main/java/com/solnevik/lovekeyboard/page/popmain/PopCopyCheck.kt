/*
 * Shows clipboard text in a centered popup and routes the user by login and VIP state: users who
 * are not logged in go to login, VIP users go to search with the text, and others go to the VIP
 * purchase screen. Both clickable views follow this routing. Each navigation runs inside
 * dismissWith, so it is tied to the popup closing. The dismissWithBtn flag is set only by the main
 * button, and onDismiss reads it to decide whether to send its own report.
 */
package com.solnevik.lovekeyboard.page.popmain

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.solnevik.baselib.base.pop.BaseCenterPopup
import com.solnevik.lovekeyboard.databinding.PopCopyCheckBinding
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.page.login.LoginActivity
import com.solnevik.lovekeyboard.page.tabmain.search.SearchActivity
import com.solnevik.lovekeyboard.page.vip.BuyVipActivity
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.ReportUtils

class PopCopyCheck(
    context: Context,
    var clipboardText: String
) : BaseCenterPopup(context) {

    /**
     * Stays false unless llBtn is tapped, so closing by the free-count text or by any other means
     * still sends the report in onDismiss.
     */
    var dismissWithBtn: Boolean = false

    lateinit var mBinding: PopCopyCheckBinding

    override fun getBindingRoot(): View {
        mBinding = PopCopyCheckBinding.inflate(LayoutInflater.from(context), centerPopupContainer, false)
        return mBinding.root
    }

    override fun getMaxWidth() = ScreenUtils.getScreenWidth() - dpToPxInt(90)

    override fun onCreate() {
        super.onCreate()

        if (UserHelper.isVip()) {
            // For VIP users only the button label changes and the count line is hidden; non-VIP
            // users keep the layout's label.
            mBinding.tvBtn.text = "🔍搜索"
            mBinding.tvFreeCount.gone()
        } else {
            mBinding.tvFreeCount.visible()
            // A missing user or missing free-count info shows a count of 0.
            mBinding.tvFreeCount.text = "剩余" + (UserHelper.getUser()?.freeNumInfo?.searchNum ?: 0) + "次搜索机会"
        }

        mBinding.tvContent.text = clipboardText

        mBinding.tvFreeCount.setDebouncedClickListener {
            if (UserHelper.isLogin()) {
                if (UserHelper.isVip()) {
                    dismissWith { openSearch(this@PopCopyCheck) }
                } else {
                    dismissWith { openBuyVip(this@PopCopyCheck) }
                }
            } else {
                dismissWith { openLogin(this@PopCopyCheck) }
            }
        }

        mBinding.llBtn.setDebouncedClickListener {
            // Set before dismissWith, so onDismiss sees it and skips its report.
            dismissWithBtn = true
            ReportUtils.report("20012", mapOf("type" to clipboardText))
            if (UserHelper.isLogin()) {
                if (UserHelper.isVip()) {
                    dismissWith { openSearch(this@PopCopyCheck) }
                } else {
                    // Unlike the free-count path, this branch also sends an extra report before
                    // opening the purchase screen.
                    dismissWith { reportAndOpenBuyVip(this@PopCopyCheck) }
                }
            } else {
                dismissWith { openLogin(this@PopCopyCheck) }
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        if (!dismissWithBtn) {
            ReportUtils.report("20013")
        }
    }

    /**
     * Each helper reads context and clipboardText from the popup passed in.
     */
    companion object {

        private fun openSearch(popup: PopCopyCheck) {
            SearchActivity.startWithSearch(popup.context, popup.clipboardText)
        }

        private fun openBuyVip(popup: PopCopyCheck) {
            BuyVipActivity.start(popup.context, popCopyCheck = popup.clipboardText, fromPageName = "剪切板弹窗")
        }

        private fun reportAndOpenBuyVip(popup: PopCopyCheck) {
            ReportUtils.report("50014")
            BuyVipActivity.start(popup.context, popCopyCheck = popup.clipboardText, fromPageName = "剪切板弹窗")
        }

        private fun openLogin(popup: PopCopyCheck) {
            LoginActivity.start(popup.context)
        }
    }

}
