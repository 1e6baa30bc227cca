/*
 * Shows the current user's account state on the "mine" tab: VIP badge and start time or remaining
 * searches, an account label or login button, and gender-themed images. It also wires the tab's
 * controls to login, feedback, agreement pages, account deletion, logout, VIP purchase and the
 * floating keyboard. Three network calls share one pattern: the request runs on IO, a thrown error
 * is mapped into a response, an expired or unknown status cancels the coroutine, and only a
 * finished result is handled back on the main thread. updateUserInfoViews redraws everything from
 * UserHelper's stored state, so each path that changes that state calls it afterwards.
 */
package com.solnevik.lovekeyboard.page.tabmine

import android.annotation.SuppressLint
import android.util.Log
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.solnevik.baselib.base.BaseVBFragment
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.databinding.FragmentMineBinding
import com.solnevik.lovekeyboard.ext.bindLifecycleCallbacks
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.maskMobileDigits
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.page.guide.IMEGuideOneActivity
import com.solnevik.lovekeyboard.page.login.LoginActivity
import com.solnevik.lovekeyboard.page.tabmine.pop.LogoutPop
import com.solnevik.lovekeyboard.page.tabmine.pop.WriteOffPop
import com.solnevik.lovekeyboard.page.vip.BuyVipActivity
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.store.ime.FloatHelper
import com.solnevik.lovekeyboard.utils.PopupUtils
import com.solnevik.lovekeyboard.utils.ReportUtils
import com.solnevik.lovekeyboard.web.WebActivity
import app.constants.AppConstants
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class MineFragment : BaseVBFragment<FragmentMineBinding>() {
    /**
     * Set in onViewBindingCreated before any redraw or request; onResume, updateUserInfoViews and
     * every request result read it.
     */
    lateinit var mBinding: FragmentMineBinding
    /**
     * Used only to format vipStartTime in updateUserInfoViews; the pattern puts four spaces
     * between date and time.
     */
    var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd    HH:mm:ss")
    override fun onResume() {
        super.onResume()
        updateUserInfoViews()
        // The switch is re-read from the overlay permission on every resume, so a permission
        // granted or revoked in system settings shows up on return.
        mBinding.switchIme.isChecked = FloatHelper.isFloatPermissionGranted(requireContext())
    }

    /**
     * Does nothing when no unique code is stored; otherwise deletes the account on the server and,
     * only on SUCCESS, signs out locally.
     */
    private fun cancelAccount() {
        UserHelper.getUniqueCode()?.let { code ->
            lifecycleScope.launchWhenCreated {
                val result = withContext(Dispatchers.IO) {
                    val response = try {
                        ApiConfig.apiGateway.cancel(
                            uniqueCode = code,
                        )
                    } catch (e: Throwable) {
                        Log.e("ApiCaller", "request error", e)
                        // A thrown error becomes a response object, so network failures reach the
                        // same status check and toast as server errors; the return leaves only the
                        // withContext block.
                        return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                    }
                    // any other status means the request is no longer authorized
                    if (response.status != "SUCCESS" && response.status != "ERROR" && response.status != "LOGIN_ERROR") {
                        Log.e("ApiCaller", "request auth invalid")
                        // cancel() does not stop this block at once; the checks below still run,
                        // but once the block returns, withContext throws CancellationException, so
                        // the status handling after it is skipped.
                        cancel()
                    }
                    // the expired login is handled only once
                    if (response.status == "LOGIN_ERROR") {
                        cancel()
                        if (!SettingsState.loginExpiredHandled) {
                            SettingsState.loginExpiredHandled = true
                            // The IO thread cannot touch the UI, so the handler is posted to the
                            // main thread; the shared flag makes only the first expired response
                            // across all requests trigger it.
                            ThreadUtils.runOnUiThread(LoginExpiredHandler)
                        }
                    }
                    response
                }
                if (result.status == "SUCCESS") {
                    UserHelper.logout()
                    // Every open activity is finished before the login screen starts, so after
                    // deletion login is the only screen left and back cannot return to the deleted
                    // account.
                    ActivityUtils.finishAllActivities()
                    LoginActivity.start(requireContext())
                } else {
                    // Shows the message of either a server ERROR or the response built from a
                    // thrown error.
                    ToastUtils.showShort(result.message)
                }
            }
        }
    }

    /**
     * Refreshes the stored user from the server using the same request pattern as cancelAccount;
     * failures are silent, and a SUCCESS with null data changes nothing.
     */
    @SuppressLint("SetTextI18n")
    private fun fetchUserDetail() {
        UserHelper.getUniqueCode()?.let { code ->
            lifecycleScope.launchWhenCreated {
                val result = withContext(Dispatchers.IO) {
                    val response = try {
                        ApiConfig.apiGateway.getUserDetail(
                            uniqueCode = code,
                        )
                    } catch (e: Throwable) {
                        Log.e("ApiCaller", "request error", e)
                        return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                    }
                    // any other status means the request is no longer authorized
                    if (response.status != "SUCCESS" && response.status != "ERROR" && response.status != "LOGIN_ERROR") {
                        Log.e("ApiCaller", "request auth invalid")
                        cancel()
                    }
                    // the expired login is handled only once
                    if (response.status == "LOGIN_ERROR") {
                        cancel()
                        if (!SettingsState.loginExpiredHandled) {
                            SettingsState.loginExpiredHandled = true
                            ThreadUtils.runOnUiThread(LoginExpiredHandler)
                        }
                    }
                    response
                }
                if (result.status == "SUCCESS") {
                    result.data?.let { userInfo ->
                        UserHelper.putUser(userInfo)
                        // Other screens listening on this tag learn that the stored user changed;
                        // this fragment then redraws itself directly.
                        BusUtils.post("refresh_user_info")
                        updateUserInfoViews()
                    }

                }
            }
        }
    }

    /**
     * 更新头像，名称等
     */
    @SuppressLint("SetTextI18n")
    private fun updateUserInfoViews() {
        // Makes no request and reads only UserHelper, so it can run any number of times after
        // stored state changes.
        with(mBinding) {
            //是否是会员
            if (UserHelper.isVip()) {
                ivVipStatus.setImageResource(R.mipmap.image_mine_vip)
                tvCountSearch.gone()
                tvVipTime.visible()
                // When vipStartTime is null the line keeps whatever text it showed before; the
                // value is read as epoch milliseconds.
                UserHelper.getUser()?.vipStartTime?.let {
                    tvVipTime.text =
                        UserHelper.getVipTypeString() + "，开通时间：" + TimeUtils.millis2String(
                            it.toLong(),
                            dateFormat
                        )
                }

            } else {
                ivVipStatus.setImageResource(R.mipmap.image_mine_vip_no)
                tvCountSearch.visible()
                // Logged-in users see the server's search count, with a missing count shown as 0;
                // logged-out users always see the fixed count of 3.
                if (UserHelper.isLogin()) {
                    tvCountSearch.text =
                        "剩余" + (UserHelper.getUser()?.freeNumInfo?.searchNum ?: 0) + "次搜索机会"
                } else {
                    tvCountSearch.text = "剩余3次搜索机会"
                }
                tvVipTime.gone()
            }

            //是否登录 未登录显示（登录按钮），已登录显示账号
            if (UserHelper.isLogin()) {
                tvAccount.visible()
                tvLogin.gone()
                // loginType 2 shows the masked mobile; 0 shows the nickname, or the first seven
                // characters of the unique code; any other type leaves the label unchanged.
                when (UserHelper.getUser()?.loginType) {
                    2 -> tvAccount.text = "账号: ${UserHelper.getUser()?.mobile?.maskMobileDigits()}"
                    0 -> {
                        // substring(0, 7) throws for a code shorter than seven characters;
                        // runCatching swallows that and the label keeps its old text.
                        runCatching {
                            tvAccount.text =
                                "账号:" + (UserHelper.getUser()?.nickName
                                    ?: UserHelper.getUniqueCode()?.substring(0, 7))
                        }
                    }
                }

            } else {
                tvLogin.visible()
                tvAccount.gone()
                // Registered on every redraw while logged out, so the login button always has a
                // handler.
                tvLogin.setDebouncedClickListener {
                    ReportUtils.report("40013")
                    LoginActivity.start(requireContext())
                }
            }
            //男女模式切换
            ivGenderModel.setImageResource(
                if (UserHelper.getGender() == 1) R.mipmap.man_model_switch else R.mipmap.woman_model_switch
            )
            // Gender 1 selects the male images here and for ivGenderModel above; any other value,
            // including an unset one, selects the female images.
            ivHeader.setImageResource(
                if (UserHelper.getGender() == 1) R.mipmap.icon_boy else R.mipmap.icon_gril
            )
        }

    }

    /**
     * Sends the new gender with the given birthday; the hud wraps the request, and on SUCCESS the
     * returned user is stored before the redraw.
     */
    private fun updateSexAndBirthday(birthday: String, gender: Int) {
        UserHelper.getUniqueCode()?.let { code ->
            lifecycleScope.launchWhenCreated {
                showHud(true)
                val result = withContext(Dispatchers.IO) {
                    val response = try {
                        ApiConfig.apiGateway.updateSexAndBirthday(
                            uniqueCode = code,
                            sex = gender,
                            birthday = birthday
                        )
                    } catch (e: Throwable) {
                        Log.e("ApiCaller", "request error", e)
                        return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                    }
                    // any other status means the request is no longer authorized
                    if (response.status != "SUCCESS" && response.status != "ERROR" && response.status != "LOGIN_ERROR") {
                        Log.e("ApiCaller", "request auth invalid")
                        cancel()
                    }
                    // the expired login is handled only once
                    if (response.status == "LOGIN_ERROR") {
                        cancel()
                        if (!SettingsState.loginExpiredHandled) {
                            SettingsState.loginExpiredHandled = true
                            ThreadUtils.runOnUiThread(LoginExpiredHandler)
                        }
                    }
                    response
                }
                showHud(false)
                if (result.status == "SUCCESS") {
                    // Posted before the returned user is stored, so listeners on this tag run
                    // ahead of the local update.
                    BusUtils.post("change_sex")
                    //处理数据
                    result.data?.let { userInfo ->
                        UserHelper.putUser(userInfo)
                    }
                    // Runs on every SUCCESS, even when the response carries no user data.
                    updateUserInfoViews()
                } else {
                    ToastUtils.showShort(result.message)
                }
            }
        }
    }

    override fun onViewBindingCreated(binding: FragmentMineBinding) {
        getLifeCycleOwner().bindLifecycleCallbacks()
        // mBinding is assigned first: fetchUserDetail's answer may update the views before this
        // method returns.
        this.mBinding = binding
        // The request runs asynchronously, so the next line first draws the cached user; the
        // fetched result redraws the views later.
        fetchUserDetail()
        updateUserInfoViews()
        binding.run {
            tvVerCode.text = "当前版本V" + AppUtils.getAppVersionName()
            tvVerCode.setDebouncedClickListener {
            }
            ivHeader.setDebouncedClickListener {
                if (!UserHelper.isLogin()) {
                    LoginActivity.start(requireContext())
                }
            }
            // Returning false lets the switch handle the touch and toggle itself; isChecked is
            // read before that toggle, so a checked switch means the user is turning it off.
            switchIme.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    if (switchIme.isChecked) {
                        ReportUtils.report("40001", mapOf("type" to "关"))
                        FloatHelper.dismissFloatWindow()
                    } else {
                        // When the keyboard is not enabled or the overlay permission is missing,
                        // the guide opens instead; the switch still flips visually until onResume
                        // resets it from the permission.
                        if (FloatHelper.isImeEnabled(requireContext())) {
                            if (FloatHelper.isFloatPermissionGranted(requireContext())) {
                                ReportUtils.report("40001", mapOf("type" to "开"))
                                FloatHelper.showFloat(requireActivity())
                            } else {
                                IMEGuideOneActivity.start(requireContext())
                            }
                        } else {
                            IMEGuideOneActivity.start(requireContext())
                        }
                    }
                }
                false
            }
            tvFeedback.setDebouncedClickListener {
                ReportUtils.report("40002")
                FeedbackActivity.start(requireContext())

            }
            tvUserAgreement.setDebouncedClickListener {
                ReportUtils.report("40004")
                WebActivity.start(
                    requireContext(), "https://docs.example/service.html",
                    getString(R.string.user_agreement)
                )
            }
            tvPrivateAgreement.setDebouncedClickListener {
                ReportUtils.report("40005")
                WebActivity.start(
                    requireContext(),
                    "https://docs.example/privacy.html",
                    getString(R.string.privacy_policy)
                )
            }
            tvWriteOff.setDebouncedClickListener {
                ReportUtils.report("40006")
                // The lambda passed to the popup reports and then starts the account deletion
                // request.
                PopupUtils.showPopup(WriteOffPop(requireActivity()) {
                    ReportUtils.report("40007")
                    cancelAccount()

                })

            }
            tvLogout.setDebouncedClickListener {
                ReportUtils.report("40008")
                // The popup's lambda redraws this tab and asks the tab host, through the bus, to
                // switch to tab 0.
                PopupUtils.showPopup(LogoutPop(requireActivity()) {
                    updateUserInfoViews()
                    BusUtils.post("change_tab", 0)
                })


            }
            // A logged-in lifetime VIP gets only the report; other logged-in users open the
            // purchase screen, and logged-out users are sent to login.
            ivVipStatus.setDebouncedClickListener {
                ReportUtils.report("50004")
                if (UserHelper.isLogin()) {
                    if (!UserHelper.isLifetimeVip()) {
                        BuyVipActivity.start(requireContext(), 0, null, "我的")
                    }
                } else {
                    LoginActivity.start(requireContext())
                }
            }
            ivGenderModel.setDebouncedClickListener {
                ReportUtils.reportSingle("40010", if (UserHelper.getGender() == 1) "男" else "女")
                // Toggles the gender: 1 becomes 2, and any other value, including 2, becomes 1.
                val gender = if (UserHelper.getGender() == 1) 2 else 1
                if (UserHelper.isLogin()) {
                    UserHelper.getUser()?.let {
                        // Logged-in users change gender on the server, sending the stored birthday
                        // or AppConstants.defaultBirthday when it is null; nothing happens if no
                        // user is stored.
                        updateSexAndBirthday(it.birthday ?: AppConstants.defaultBirthday, gender)
                    }
                } else {
                    // Logged-out users only change the locally stored gender, and the views redraw
                    // from it at once.
                    UserHelper.newGender(gender)
                    updateUserInfoViews()
                }
            }
        }
    }

    /**
     * Runs when another component posts the reload_user_info tag, refetching the user and
     * redrawing on success.
     */
    @BusUtils.Bus(tag = "reload_user_info")
    fun reloadUserinfo() {
        fetchUserDetail()
    }

    companion object {
        /**
         * Takes no arguments; the fragment builds all its state from UserHelper when its view is
         * created.
         */
        fun newInstance(): MineFragment = MineFragment()
    }

}
