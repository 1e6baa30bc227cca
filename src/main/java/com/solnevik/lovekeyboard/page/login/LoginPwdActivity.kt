/*
 * Password login screen that checks the two input fields, sends the login request off the main
 * thread, and on success stores the token and user before routing to the next screen. login builds
 * a LoginBackBody with device identifiers and calls ApiConfig.apiGateway.login on Dispatchers.IO.
 * Thrown errors become a response through ApiErrorMapper. A LOGIN_ERROR status goes to
 * LoginExpiredHandler at most once, until a successful login resets
 * SettingsState.loginExpiredHandled. onLoginSuccess saves the session, closes the login screens
 * and calls navigateAfterLogin, which picks between the profile, keyboard guide and main screens.
 */
package com.solnevik.lovekeyboard.page.login

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.bean.LoginBackBody
import com.solnevik.lovekeyboard.databinding.ActivityLoginPwdBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.bindLifecycleCallbacks
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.page.MainActivity
import com.solnevik.lovekeyboard.page.guide.IMEGuideOneActivity
import com.solnevik.lovekeyboard.page.guide.IMEGuideTwoActivity
import com.solnevik.lovekeyboard.page.guide.SetInfoActivity
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.User
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.store.ime.FloatHelper
import com.solnevik.lovekeyboard.utils.ReportUtils
import com.solnevik.lovekeyboard.utils.YlDeviceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class LoginPwdActivity : BaseActivity() {

    companion object Navigator {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginPwdActivity::class.java))
        }

        /**
         * Checks run in order and the first match wins. A missing or empty birthday, or a sex of
         * null or 0, goes to SetInfoActivity. Otherwise a disabled input method goes to
         * IMEGuideOneActivity, and a missing float permission goes to IMEGuideTwoActivity. Only
         * when every check passes does the user reach MainActivity. Example: birthday set, sex 1,
         * input method enabled and float permission missing leads to IMEGuideTwoActivity.
         */
        fun navigateAfterLogin(context: Context) {
            val needCompleteProfile = UserHelper.getUser()?.birthday.isNullOrEmpty() ||
                UserHelper.getUser()?.sex == null ||
                UserHelper.getUser()?.sex == 0
            if (needCompleteProfile) {
                SetInfoActivity.start(context)
            } else {
                when {
                    !FloatHelper.isImeEnabled(context) -> {
                        IMEGuideOneActivity.start(context)
                    }

                    !FloatHelper.isFloatPermissionGranted(context) -> {
                        IMEGuideTwoActivity.start(context)
                    }

                    else -> {
                        MainActivity.start(context)
                    }
                }
            }
        }
    }


    /**
     * Lazy inflation gives bindingRoot and initView the same binding instance.
     */
    private val binding: ActivityLoginPwdBinding by lazy {
        ActivityLoginPwdBinding.inflate(layoutInflater)
    }

    override fun bindingRoot(): View {
        return binding.root
    }

    override fun initView() {
        lifeCycleOwner.bindLifecycleCallbacks()
        // An empty field stops with a toast before any request. The account text fills login's
        // openid slot and the password fills its phone slot.
        binding.tvSubmit.setDebouncedClickListener {
            val name = binding.edtUser.text.toString()
            if (name.isEmpty()) {
                ToastUtils.showShort("请输入账号")
                return@setDebouncedClickListener
            }
            val pwd = binding.edtPwd.text.toString()
            if (pwd.isEmpty()) {
                ToastUtils.showShort("请输入密码")
                return@setDebouncedClickListener
            }
            login(4, name, pwd)
        }
    }

    override fun initData() {
    }

    /**
     * The token is saved before the user is stored. The loginExpiredHandled flag is reset here so
     * a later LOGIN_ERROR triggers the expired handler again.
     */
    private fun onLoginSuccess(user: User?) {
        LogUtils.dTag(TAG, "user = ${GsonUtils.toJson(user)}")
        user?.let {
            AppPrefs.setUserToken(it.token)
        }
        // Stored login type 2 is reported under one label and every other type under the other.
        // login stores the type just before calling this method.
        ReportUtils.report("10008", mapOf("type" to if (AppPrefs.getLoginType() == 2) "一键登录" else "微信"))
        UserHelper.putUser(user!!)
        SettingsState.loginExpiredHandled = false
        ToastUtils.showShort("登录成功")
        // Closes any open LoginActivity before navigating, and this screen finishes afterwards, so
        // neither login screen remains behind the next one.
        ActivityUtils.finishActivity(LoginActivity::class.java)
        navigateAfterLogin(this)
        this@LoginPwdActivity.finish()
    }


    /**
     * Empty-string defaults fill the fields that a given login type does not use. The HUD is shown
     * before the coroutine starts and hidden again on every path.
     */
    private fun login(
        loginType: Int,
        openid: String = "",
        phone: String = "",
        code: String = "",
        nickName: String = "",
        headImgUrl: String = "",
    ) {
        showHud(true)
        lifecycleScope.launchWhenCreated {
            val response = withContext(Dispatchers.IO) {
                // A thrown error returns a mapped response from the withContext block at once, so
                // the status checks below apply only to replies from the server.
                val result = try {
                    val req = LoginBackBody(
                        openid, phone,
                        loginType = loginType, nickName = nickName, headPic = headImgUrl,
                        imei = YlDeviceUtil.getIMEI(context), oaid = YlDeviceUtil.getOAID(),
                        androidId = DeviceUtils.getAndroidID()
                    )
                    ApiConfig.apiGateway.login(req)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                // Any status other than the known ones means the auth is no longer valid
                if (result.status != "SUCCESS" && result.status != "ERROR" && result.status != "LOGIN_ERROR") {
                    Log.e("ApiCaller", "request auth invalid")
                    // cancel() stops the coroutine, so the code after withContext does not run for
                    // these statuses. That is why the HUD is hidden here on the UI thread.
                    ThreadUtils.runOnUiThread { showHud(false) }
                    cancel()
                }
                if (result.status == "LOGIN_ERROR") {
                    ThreadUtils.runOnUiThread { showHud(false) }
                    cancel()
                    // Handle the expired login only once
                    if (!SettingsState.loginExpiredHandled) {
                        // This flag stays true until onLoginSuccess clears it, so repeated
                        // LOGIN_ERROR replies in the meantime are ignored.
                        SettingsState.loginExpiredHandled = true
                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                    }
                }
                result
            }
            showHud(false)

            // SUCCESS with null data shows a generic error toast. Any other status, including a
            // mapped exception, shows the response message.
            if (response.status == "SUCCESS") {
                if (response.data != null) {
                    AppPrefs.setLoginType(loginType)
                    onLoginSuccess(response.data)
                } else {
                    ToastUtils.showShort("登录出错")
                }
            } else {
                ToastUtils.showShort(response.message)
            }
        }
    }
}
