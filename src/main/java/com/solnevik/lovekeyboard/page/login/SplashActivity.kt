/*
 * Splash screen that waits for consent to the one-time policy if it is still pending, then starts
 * reporting and three background requests that cache global configuration, style list and home
 * page data in AppPrefs. After a fixed 1.5 second delay it routes to profile setup with a tourist
 * user, or to the main screen when a user is already stored. The requests run in their own scopes
 * and are never awaited, so navigation does not wait for them and the cached values may still be
 * the previous ones when the next screen opens.
 */
package com.solnevik.lovekeyboard.page.login

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThreadUtils
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.bean.GlobalConfig
import com.solnevik.lovekeyboard.bean.HomePageData
import com.solnevik.lovekeyboard.bean.LoveFourStyle
import com.solnevik.lovekeyboard.databinding.ActivitySplashBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.page.MainActivity
import com.solnevik.lovekeyboard.page.guide.SetInfoActivity
import com.solnevik.lovekeyboard.page.login.pop.PolicyOnePop
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.PopupUtils
import com.solnevik.lovekeyboard.utils.ReportUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.AutoSizeConfig

class SplashActivity : BaseActivity() {
    /**
     * Inflated on first access; bindingRoot hands its root view to BaseActivity.
     */
    private val binding by lazy {
        ActivitySplashBinding.inflate(layoutInflater)
    }

    /**
     * Each call creates a fresh IO scope that nothing keeps or awaits. Only a SUCCESS response
     * with non-null data overwrites the stored index, so any failure leaves the previously cached
     * value in place.
     */
    private fun getIndexPage() {
        CoroutineScope(Dispatchers.IO).launch {
            val response = fetchHomePage()
            if (response.status == "SUCCESS") {
                response.data?.let { config -> AppPrefs.setHomePageIndex(config) }
            }
            cancel()
        }
    }

    /**
     * Same pattern as getIndexPage, storing the global configuration.
     */
    private fun globalConfiguration() {
        CoroutineScope(Dispatchers.IO).launch {
            val response = fetchGlobalConfig()
            if (response.status == "SUCCESS") {
                response.data?.let { config -> AppPrefs.saveGlobalConfig(config) }
            }
            cancel()
        }
    }

    /**
     * Same pattern as getIndexPage, storing the list of styles.
     */
    private fun globalLoveFourStyle() {
        CoroutineScope(Dispatchers.IO).launch {
            val response = fetchLoveFourStyles()
            if (response.status == "SUCCESS") {
                response.data?.let { styles -> AppPrefs.saveLoveFourStyles(styles) }
            }
            cancel()
        }
    }

    /**
     * A thrown exception from the gateway is not propagated: ApiErrorMapper turns it into an
     * ApiResponse, which is returned at once and skips the status checks below.
     */
    private suspend fun fetchHomePage(): ApiResponse<HomePageData> = withContext(Dispatchers.IO) {
        val response = try {
            ApiConfig.apiGateway.getIndexPage()
        } catch (throwable: Throwable) {
            Log.e("ApiCaller", "request error", throwable)
            return@withContext ApiErrorMapper.fromThrowable(throwable).toResponse()
        }
        // A status outside the three known values is only logged and cancels the surrounding
        // coroutine.
        if (!isValidResponse(response)) {
            Log.e("ApiCaller", "request auth invalid")
            cancel()
        }
        // A LOGIN_ERROR runs LoginExpiredHandler only when SettingsState.loginExpiredHandled is not set.
        // The flag is set first, so parallel requests that all fail trigger it once.
        if (response.status == "LOGIN_ERROR") {
            cancel()
            if (!SettingsState.loginExpiredHandled) {
                SettingsState.loginExpiredHandled = true
                ThreadUtils.runOnUiThread(LoginExpiredHandler)
            }
        }
        response
    }

    /**
     * Same steps as fetchHomePage for the global configuration endpoint, including the one-time
     * login-expired handling.
     */
    private suspend fun fetchGlobalConfig(): ApiResponse<GlobalConfig> = withContext(Dispatchers.IO) {
        val response = try {
            ApiConfig.apiGateway.getGlobalConfiguration()
        } catch (throwable: Throwable) {
            Log.e("ApiCaller", "request error", throwable)
            return@withContext ApiErrorMapper.fromThrowable(throwable).toResponse()
        }
        if (!isValidResponse(response)) {
            Log.e("ApiCaller", "request auth invalid")
            cancel()
        }
        if (response.status == "LOGIN_ERROR") {
            cancel()
            if (!SettingsState.loginExpiredHandled) {
                SettingsState.loginExpiredHandled = true
                ThreadUtils.runOnUiThread(LoginExpiredHandler)
            }
        }
        response
    }

    /**
     * Same steps as fetchHomePage for the style list endpoint.
     */
    private suspend fun fetchLoveFourStyles(): ApiResponse<List<LoveFourStyle>> = withContext(Dispatchers.IO) {
        val response = try {
            ApiConfig.apiGateway.getGlobalLoveFourStyle()
        } catch (throwable: Throwable) {
            Log.e("ApiCaller", "request error", throwable)
            return@withContext ApiErrorMapper.fromThrowable(throwable).toResponse()
        }
        if (!isValidResponse(response)) {
            Log.e("ApiCaller", "request auth invalid")
            cancel()
        }
        if (response.status == "LOGIN_ERROR") {
            cancel()
            if (!SettingsState.loginExpiredHandled) {
                SettingsState.loginExpiredHandled = true
                ThreadUtils.runOnUiThread(LoginExpiredHandler)
            }
        }
        response
    }

    /**
     * For example "SUCCESS" gives true, while any other status such as "TIMEOUT" gives false.
     */
    private fun isValidResponse(response: ApiResponse<*>): Boolean {
        return response.status == "SUCCESS" || response.status == "ERROR" || response.status == "LOGIN_ERROR"
    }

    private fun navigateToNext() {
        AppPrefs.setOpenAppTime(System.currentTimeMillis())
        // The count is read and then written back, so a stored 3 becomes 4 on this launch.
        AppPrefs.setOpenAppCount(AppPrefs.getOpenAppCount() + 1)
        // With no stored user, a tourist user is saved before opening profile setup, so later
        // screens find a user.
        if (UserHelper.getUser() == null) {
            UserHelper.putUser(UserHelper.tourist())
            SetInfoActivity.start(this)
        } else {
            MainActivity.start(this)
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish()
    }

    override fun bindingRoot(): View {
        return binding.root
    }

    override fun initData() {
        // Runs on every splash start, resetting the flag to false.
        AppPrefs.setHomeVipPopClose(false)
    }

    override fun initView() {
        val screenHeight = ScreenUtils.getAppScreenHeight()
        val screenWidth = ScreenUtils.getAppScreenWidth()
        // Height over width: 1920x1080 gives about 1.78, below 1.8, so the design width becomes
        // 420dp; 2400x1080 gives about 2.22 and AutoSize is stopped for this activity.
        val screenRatio = screenHeight.toFloat() / screenWidth.toFloat()
        if (screenRatio < 1.8) {
            AutoSizeConfig.getInstance().setDesignWidthInDp(420)
        } else {
            AutoSizeConfig.getInstance().stop(this)
        }
        checkPolicy()
    }

    private fun checkPolicy() {
        // The consent flag is cleared only after the user agrees, so the dialog keeps returning
        // until then.
        if (AppPrefs.isNeedShowOnceOpenAppPolicy()) {
            val policyDialog = PolicyOnePop(this) { agreed ->
                if (agreed) {
                    ReportUtils.init(this)
                    globalConfiguration()
                    globalLoveFourStyle()
                    getIndexPage()
                    AppPrefs.setNeedShowOnceOpenAppPolicy(false)
                    // The 1.5 second delay is fixed and independent of the three requests started
                    // above.
                    binding.llContentContainer.postDelayed({ navigateToNext() }, 1500L)
                } else {
                    // Declining leaves the user on the splash screen, and the dialog shows again, so it
                    // cannot be dismissed.
                    binding.llContentContainer.postDelayed({ checkPolicy() }, 1000L)
                }
            }
            PopupUtils.showPopupDisableDismiss(policyDialog)
        } else {
            // Consent was already given, so startup runs the same steps without the dialog.
            ReportUtils.init(this)
            globalConfiguration()
            globalLoveFourStyle()
            getIndexPage()
            binding.llContentContainer.postDelayed({ navigateToNext() }, 1500L)
        }
    }

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, SplashActivity::class.java).apply {
                // NEW_TASK lets start be called with a non-Activity context such as the
                // application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
