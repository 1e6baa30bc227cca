/*
 * Runs the login screen: a carrier one-click login prepared by a phone-number pre-fetch, a WeChat
 * authorization path and an account-password screen, all gated on the privacy checkbox. initView
 * wires the buttons and calls preLogin. A successful pre-fetch leads to setupOneKeyLogin, whose
 * SDK callback passes a token to loginByPhone; a failed one makes the one-click button only toast
 * the stored errorDesc. The WeChat path arrives as a bus event carrying a code, which
 * requestWechatAccessToken turns into a profile for loginWithUser. Both backend logins end in
 * handleLoginSuccess, which stores the token and user and closes the screen.
 */
package com.solnevik.lovekeyboard.page.login

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.g.gysdk.EloginActivityParam
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.LoginBackBody
import com.solnevik.lovekeyboard.bean.QuickLoginBackBody
import com.solnevik.lovekeyboard.bean.WXUserInfoRsp
import com.solnevik.lovekeyboard.bean.WXtokenRsp
import com.solnevik.lovekeyboard.databinding.ActivityLoginBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.bindLifecycleCallbacks
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.loadCircleBorderImageRes
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.page.MainActivity
import com.solnevik.lovekeyboard.page.guide.IMEGuideOneActivity
import com.solnevik.lovekeyboard.page.guide.IMEGuideTwoActivity
import com.solnevik.lovekeyboard.page.guide.SetInfoActivity
import com.solnevik.lovekeyboard.page.login.pop.PolicyTwoPop
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.User
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.store.ime.FloatHelper
import com.solnevik.lovekeyboard.utils.PopupUtils
import com.solnevik.lovekeyboard.utils.ReportUtils
import com.solnevik.lovekeyboard.utils.YlDeviceUtil
import com.solnevik.lovekeyboard.wxapi.WxLoginHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LoginActivity : BaseActivity() {

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this be launched from a non-Activity context such as the
         * application context.
         */
        fun startNewTask(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * 登录成功后的路由判断
         * 完善信息 -> 设置键盘 -> 开启悬浮权限 -> 首页
         */
        fun routeByUserInfo(context: Context) {
            // A missing user counts as incomplete, as does an empty birthday or a sex of null or
            // 0; a stored user with a birthday but sex 0 is sent to SetInfoActivity.
            val needCompleteProfile = UserHelper.getUser()?.let { user ->
                user.birthday.isNullOrEmpty() || user.sex == null || user.sex == 0
            } ?: true

            if (needCompleteProfile) {
                SetInfoActivity.start(context)
                return
            }

            // 已完善信息，根据键盘和权限状态跳转
            if (FloatHelper.isImeEnabled(context)) {
                if (FloatHelper.isFloatPermissionGranted(context)) {
                    MainActivity.start(context)
                } else {
                    IMEGuideTwoActivity.start(context)
                }
            } else {
                IMEGuideOneActivity.start(context)
            }
        }
    }

    //标记一键登录是否正在进行
    private val loginInProgress = AtomicBoolean(false)

    /**
     * Inflated on first access, so every use below shares one layout.
     */
    private val binding: ActivityLoginBinding by lazy {
        ActivityLoginBinding.inflate(layoutInflater)
    }
    override fun bindingRoot(): View = binding.root

    override fun initView() {
        lifeCycleOwner.bindLifecycleCallbacks()
        binding.apply {
            ivLogo.loadCircleBorderImageRes(R.mipmap.ic_launcher, 10)
            // The account-password entry is shown only when AppPrefs reports the login switch off.
            if (AppPrefs.isLoginSwitchOff()) {
                llLoginUser.visible()
            } else {
                llLoginUser.gone()
            }

            ivBack.setDebouncedClickListener { finish() }
            // The tap is reported first, then loginWithPolicy applies the checkbox gate.
            llLoginWechat.setDebouncedClickListener {
                ReportUtils.report("10006")
                loginWithPolicy()
            }
            // Only a tap that leaves the box checked is reported.
            ivProtocol.setDebouncedClickListener {
                if (ivProtocol.isChecked) {
                    ReportUtils.report("10004")
                }
            }
            // Same gate as the other paths: accepting the policy popup checks the box before the
            // password screen opens.
            llLoginUser.setDebouncedClickListener {
                if (binding.ivProtocol.isChecked) {
                    LoginPwdActivity.start(this@LoginActivity)
                } else {
                    PopupUtils.showPopup(PolicyTwoPop(this@LoginActivity) {
                        binding.ivProtocol.isChecked = true
                        LoginPwdActivity.start(this@LoginActivity)
                    })
                }
            }
        }

        // AgreementHelper is initialized before preLogin, which goes through it.
        AgreementHelper.init(application)
        preLogin()
    }

    override fun initData() {

    }

    /**
     * Last pre-fetch error text, read by the one-click button after a failed pre-fetch; if the
     * response had no parsable errorDesc it keeps its earlier value, possibly null.
     */
    var errorDesc: String? = null

    //一键登录
    private fun loginByPhone(token: String, gyuid: String?) {
        // The HUD shown here is hidden on every path that reaches the result handling below.
        showHud(true)
        lifecycleScope.launchWhenCreated {
            // The request runs on IO; any throwable is mapped by ApiErrorMapper into an
            // ApiResponse, so the code below handles one result type instead of an exception.
            val result: ApiResponse<User> = withContext(Dispatchers.IO) {
                val response = try {
                    ApiConfig.apiGateway.oneClickLogin(
                        QuickLoginBackBody(
                            token,
                            gyuid,
                            deviceOaid = YlDeviceUtil.getOAID(),
                            deviceImei = YlDeviceUtil.getIMEI(context),
                            deviceAndroidId = DeviceUtils.getAndroidID(),
                        )
                    )
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                // Statuses other than SUCCESS, ERROR and LOGIN_ERROR hide the HUD and cancel; the
                // hide is posted to the UI thread because this block runs on IO.
                if (response.status != "SUCCESS" && response.status != "ERROR" && response.status != "LOGIN_ERROR") {
                    Log.e("ApiCaller", "request auth invalid")
                    ThreadUtils.runOnUiThread { showHud(false) }
                    cancel()
                }
                // 登录失效时只处理一次
                if (response.status == "LOGIN_ERROR") {
                    ThreadUtils.runOnUiThread { showHud(false) }
                    cancel()
                    if (!SettingsState.loginExpiredHandled) {
                        SettingsState.loginExpiredHandled = true
                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                    }
                }
                response
            }

            // SUCCESS with data records login type 2 and finishes; SUCCESS without data only
            // toasts; any other status toasts the message and repeats the pre-fetch without a HUD
            // so the one-click button is set up again.
            showHud(false)
            if (result.status == "SUCCESS") {
                result.data?.let {
                    AppPrefs.setLoginType(2)
                    handleLoginSuccess(it)
                } ?: ToastUtils.showShort("登录出错")
            } else {
                ToastUtils.showShort(result.message)
                preLogin(false)
            }
        }
    }

    /**
     * Nothing is kept from the helper; this class takes the result back only through
     * eventWechatLogin.
     */
    private fun startWechatLogin() {
        WxLoginHelper(this)
    }

    /**
     * 预取号，成功后设置一键登录，失败后记录错误信息
     */
    private fun preLogin(isShowHud: Boolean = true) {
        // isShowHud is false on the retry after a failed backend login, where the HUD is already
        // hidden.
        if (isShowHud) {
            showHud(true)
        }

        // onSuccess hides the HUD even when none was shown here, then wires one-click login;
        // onFailed hides it only if this call showed it.
        AgreementHelper.preLogin(object : GyCallBack {
            override fun onSuccess(response: GYResponse?) {
                showHud(false)
                setupOneKeyLogin()

            }

            override fun onFailed(response: GYResponse?) {
                Log.d(AgreementHelper.tag, "ePreLogin onFailed response:" + response)
                if (isShowHud) {
                    showHud(false)
                }
                onPreLoginFailed(response)
            }
        })
    }

    /**
     * 预登陆失败处理
     */
    private fun onPreLoginFailed(response: GYResponse?) {
        // The agreement text is set with false here, while setupOneKeyLogin uses the default.
        AgreementHelper.setAgreementText(context, binding.tvProtocol, false)
        // The SDK message is read as JSON with an errorDesc field; runCatching swallows a non-JSON
        // msg or a missing key, leaving the previous errorDesc.
        runCatching {
            response?.let { errorDesc = JSONObject(it.msg).getString("errorDesc") }
        }
        // Without a pre-fetched number the one-click button only explains the failure.
        binding.quicklyLogin.setDebouncedClickListener {
            ToastUtils.showLong(errorDesc)
        }
    }

    /**
     * 设置一键登录
     */
    private fun setupOneKeyLogin() {
        AgreementHelper.setAgreementText(context, binding.tvProtocol)

        // The SDK is given this screen's own number, slogan, button, checkbox and policy views
        // rather than a separate page.
        val eLoginParams = EloginActivityParam().apply {
            setActivity(this@LoginActivity)
            setNumberTextview(binding.tvPhone)
            setSloganTextview(binding.tvAppSlogan)
            setLoginButton(binding.quicklyLogin)
            setPrivacyCheckbox(binding.ivProtocol)
            setPrivacyTextview(binding.tvProtocol)
            // SDK UI errors only log and hide the HUD.
            setUiErrorListener { msg: String ->
                LogUtils.dTag(TAG, "UIErrorListener.onError:$msg")
                showHud(false)
            }

            //一键登录按钮的点击事件，未选中隐私协议时可以选中并登录
            setLoginOnClickListener {
                LogUtils.dTag(TAG, "一键登录按钮 onLoginClick:")
                ReportUtils.report("10005")
                // With the box unchecked the popup is shown and the throw leaves the listener
                // before showHud; accepting checks the box and clicks the button again, which then
                // passes this check.
                if (!binding.ivProtocol.isChecked) {
                    PopupUtils.showPopup(PolicyTwoPop(this@LoginActivity, true) {
                        binding.ivProtocol.isChecked = true
                        binding.quicklyLogin.performClick()
                    })
                    throw IllegalStateException("请先仔细阅读协议并勾选，然后再点击登录")
                }
                showHud(true)
            }
        }
        // Set before the account login and cleared in both callbacks, so it is true only while a
        // login is pending.
        loginInProgress.set(true)
        //使用预登录的手机号登录
        GYManager.getInstance()
            .eAccountLogin(eLoginParams, 5000, object : GyCallBack {
                override fun onSuccess(response: GYResponse) {
                    loginInProgress.set(false)
                    LogUtils.dTag(
                        TAG,
                        "GYManager 登录成功 response:$response"
                    )
                    // gyuid is kept in AgreementHelper and sent to the backend with the token.
                    AgreementHelper.gyuid = response.gyuid
                    showHud(false)
                    try {
                        // The success msg is JSON whose data object holds token and expiredTime;
                        // expiredTime is only logged. A parse failure is printed and nothing else
                        // follows, the HUD being already hidden.
                        val data = JSONObject(response.msg).getJSONObject("data")
                        val token = data.getString("token")
                        val expiredTime = data.getLong("expiredTime")
                        LogUtils.dTag(
                            TAG,
                            "expiredTime:" + expiredTime
                        )
                        loginByPhone(token, AgreementHelper.gyuid)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(response: GYResponse) {
                    loginInProgress.set(false)
                    LogUtils.dTag(
                        TAG,
                        "登录失败 response:$response"
                    )
                    try {
                        JSONObject(response.msg).getInt("errorCode")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    showHud(false)
                }
            })
    }

    /**
     * 微信登录成功获取ACCESS_TOKEN
     */
    private fun requestWechatAccessToken(code: String) {
        // Two sequential IO calls: code to access token, then token and openid to profile. A
        // failure at either step yields null, hides the HUD and ends without a toast.
        showHud(true)
        lifecycleScope.launchWhenCreated {
            val tokenRsp: WXtokenRsp? = withContext(Dispatchers.IO) {
                try {
                    ApiConfig.apiGateway.wxAccessToken(
                        appid = "YOUR_WECHAT_APP_ID",
                        secret = "YOUR_WECHAT_APP_SECRET",
                        code = code
                    )
                } catch (e: Throwable) {
                    // 请求失败时返回null
                    Log.e("ApiCaller", "request error", e)
                    null
                }
            }
            // A missing access_token stops here, so the assertion below reads a value checked just
            // before.
            if (tokenRsp?.access_token == null) {
                showHud(false)
                return@launchWhenCreated
            }
            val user: WXUserInfoRsp? = withContext(Dispatchers.IO) {
                try {
                    ApiConfig.apiGateway
                        .wxAccessUserInfo(access_token = tokenRsp.access_token!!, openid = tokenRsp.openid.orEmpty())
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    null
                }
            }

            // The profile goes to loginWithUser with loginType 0; the HUD stays up across the
            // handoff because loginWithUser shows it again.
            user?.let {
                loginWithUser(
                    loginType = 0,
                    openid = it.openid,
                    nickName = it.nickname,
                    headImgUrl = it.headimgurl
                )
            } ?: showHud(false)
        }

    }

    /**
     *统一处理登陆成功
     */
    private fun handleLoginSuccess(user: User?) {
        LogUtils.dTag(
            TAG,
            "user = " + GsonUtils.toJson(user)
        )
        // The token is stored and the unique code reported only for a non-null user; both callers
        // pass non-null data, which the assertion below relies on.
        if (user != null) {
            AppPrefs.setUserToken(user.token)
            user.uniqueCode?.let {
                ReportUtils.logIn(it)
            }

        }
        // Login type 2 is labelled one-click and every other type WeChat, so callers set the type
        // before calling here.
        ReportUtils.report("10008", mapOf("type" to (if(AppPrefs.getLoginType()==2) "一键登录" else "微信")))
        UserHelper.putUser(user!!)
        // Clearing the flag re-enables the one-time expiry handling for the next login.
        SettingsState.loginExpiredHandled = false
        ToastUtils.showShort("登录成功")
        // Finishing returns to whatever launched this screen; no routing happens here.
        finish()
    }

    /**
     * 登录前检查协议勾选状态
     */
    private fun loginWithPolicy() {
        if (binding.ivProtocol.isChecked) {
            startWechatLogin()
        } else {
            PopupUtils.showPopup(PolicyTwoPop(this) {
                binding.ivProtocol.isChecked = true
                startWechatLogin()
            })
        }
    }


    /**
     * Delivered on the main thread with the authorization code as data, so the HUD can be shown
     * directly.
     */
    @BusUtils.Bus(tag = "wechat_login_success", threadMode = BusUtils.ThreadMode.MAIN)
    fun eventWechatLogin(data: String) {
        requestWechatAccessToken(data)
    }

    /**
     * Parameters left out default to empty strings, so the body carries strings rather than null
     * unless a caller passes null.
     */
    private fun loginWithUser(
        loginType: Int,
        openid: String? = "",
        phone: String? = "",
        gameCode: String? = "",
        nickName: String? = "",
        headImgUrl: String? = "",
    ) {
        showHud(true)
        lifecycleScope.launchWhenCreated {
            val result: ApiResponse<User> = withContext(Dispatchers.IO) {
                val response = try {
                    ApiConfig.apiGateway.login(
                        LoginBackBody(
                            openId = openid,
                            mobile = phone,
                            loginType = loginType,
                            nickName = nickName,
                            headPic = headImgUrl,
                            oaid = YlDeviceUtil.getOAID(),
                            imei = YlDeviceUtil.getIMEI(context),
                            androidId = DeviceUtils.getAndroidID(),
                        )
                    )
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                // Same status handling as loginByPhone.
                if (response.status != "SUCCESS" && response.status != "ERROR" && response.status != "LOGIN_ERROR") {
                    Log.e("ApiCaller", "request auth invalid")
                    ThreadUtils.runOnUiThread { showHud(false) }
                    cancel()
                }
                // 登录失效时只处理一次
                if (response.status == "LOGIN_ERROR") {
                    ThreadUtils.runOnUiThread { showHud(false) }
                    cancel()
                    if (!SettingsState.loginExpiredHandled) {
                        SettingsState.loginExpiredHandled = true
                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                    }
                }
                response
            }

            showHud(false)
            // Unlike loginByPhone, success also stores the given loginType and posts
            // reload_user_info; failure sets up one-click login again instead of repeating the
            // pre-fetch.
            if (result.status == "SUCCESS") {
                result.data?.let {
                    AppPrefs.setLoginType(loginType)
                    handleLoginSuccess(it)
                    BusUtils.post("reload_user_info")
                } ?: ToastUtils.showShort("登录出错")
            } else {
                ToastUtils.showShort(result.message)
                setupOneKeyLogin()
            }
        }

    }
}
