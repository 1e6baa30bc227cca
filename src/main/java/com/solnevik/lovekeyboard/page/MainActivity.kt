/*
 * Hosts the app's four main tabs in a ViewPager2 and drives them from a custom bottom bar, where
 * each tab click sends a report code and calls selectTab. initView sets up the fragments, adapter
 * and click listeners, and initData starts the floating window, the relationship request and the
 * first-run input-method popup. BusUtils events let other screens switch tabs, refresh the
 * relationship data or start a countdown timer. The timer field is shared by startCountDown, its
 * TimerTask and onDestroy, and a null value means no countdown is running.
 */
package com.solnevik.lovekeyboard.page

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.ReletionShipResponse
import com.solnevik.lovekeyboard.databinding.ActivityMainBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.bindLifecycleCallbacks
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.page.popmain.EnableImePop
import com.solnevik.lovekeyboard.page.popmain.UpdateCallback
import com.solnevik.lovekeyboard.page.tabdiscover.DiscoverFragment
import com.solnevik.lovekeyboard.page.tabmain.MainFragment
import com.solnevik.lovekeyboard.page.tabmine.MineFragment
import com.solnevik.lovekeyboard.page.tabteach.TeachFragment
import com.solnevik.lovekeyboard.page.vip.DiscountVipActivity
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.store.ime.FloatHelper
import com.solnevik.lovekeyboard.utils.PopupUtils
import com.solnevik.lovekeyboard.utils.ReportUtils
import com.solnevik.updater.UpdateChecker
import com.solnevik.updater.UpdaterConfig
import com.solnevik.updater.helpers.UpdateHelper
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class MainActivity : BaseActivity() {

    private val binding: ActivityMainBinding by lazy { ActivityMainBinding.inflate(layoutInflater) }

    /**
     * Null whenever no countdown is scheduled; startCountDown uses this to avoid scheduling a
     * second one.
     */
    var timer: Timer? = null
    /**
     * List order is the tab index: 0 main, 1 teach, 2 discover, 3 mine. selectTab and the
     * bottom-bar listeners rely on this order.
     */
    var fragments = arrayListOf<Fragment>()

    override fun bindingRoot(): View {
        return binding.root
    }

    private fun initFragments() {
        // The isEmpty guard stops a repeated call from adding duplicate fragments.
        if (fragments.isEmpty()) {
            fragments.add(MainFragment.newInstance())
            fragments.add(TeachFragment.newInstance())
            fragments.add(DiscoverFragment())
            fragments.add(MineFragment.newInstance())
        }
    }

    override fun initView() {
        getLifeCycleOwner().bindLifecycleCallbacks()
        checkUpdate()
        initFragments()

        // Swiping is turned off, so pages change only through selectTab.
        binding.vp2Content.isUserInputEnabled = false
        // A limit equal to the page count keeps all four fragments alive once created.
        binding.vp2Content.offscreenPageLimit = fragments.size
        binding.vp2Content.isSaveEnabled = false
        binding.vp2Content.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                // The adapter returns the held instances rather than new ones, which is why the
                // pager's own state saving is turned off above.
                return fragments[position]
            }
        }
        selectTab(0)

        binding.navigationMain.setOnClickListener {
            ReportUtils.report("20000")
            selectTab(0)
        }
        binding.navigationTeach.setOnClickListener {
            ReportUtils.report("30000")
            selectTab(1)
        }
        binding.navigationDiscover.setOnClickListener {
            ReportUtils.report("60000")
            selectTab(2)
        }
        binding.navigationMine.setOnClickListener {
            ReportUtils.report("40000")
            selectTab(3)
        }
    }

    private fun checkUpdate() {
        // runCatching keeps any failure in the update check from stopping the rest of initView.
        kotlin.runCatching {
            UpdateChecker.checkUpdate(UpdateHelper.with(this).build(), UpdateCallback(this))
            UpdaterConfig.instance.onError {
                it.printStackTrace()
            }
        }
    }

    /**
     * Updates both the selected state and the icon of every tab, then moves the pager. An index
     * outside 0..3 matches no branch, so every tab is left unselected and the icons keep their
     * previous images.
     */
    private fun selectTab(position: Int, isSmooth: Boolean = false) {
        binding.navigationMain.isSelected = position == 0
        binding.navigationTeach.isSelected = position == 1
        binding.navigationDiscover.isSelected = position == 2
        binding.navigationMine.isSelected = position == 3
        when (position) {
            0 -> {
                binding.navigationMainIv.setImageResource(R.mipmap.tab_main_icon_enable)
                binding.navigationTeachIv.setImageResource(R.mipmap.tab_teach_icon_un)
                binding.navigationDiscoverIv.setImageResource(R.mipmap.tab_main_discoveer_un)
                binding.navigationMineIv.setImageResource(R.mipmap.tab_mine_icon_un)
            }

            1 -> {
                binding.navigationMainIv.setImageResource(R.mipmap.tab_main_icon_un)
                binding.navigationTeachIv.setImageResource(R.mipmap.tab_teach_icon_enable)
                binding.navigationDiscoverIv.setImageResource(R.mipmap.tab_main_discoveer_un)
                binding.navigationMineIv.setImageResource(R.mipmap.tab_mine_icon_un)
            }

            2 -> {
                binding.navigationMainIv.setImageResource(R.mipmap.tab_main_icon_un)
                binding.navigationTeachIv.setImageResource(R.mipmap.tab_teach_icon_un)
                binding.navigationDiscoverIv.setImageResource(R.mipmap.tab_main_discoveer_able)
                binding.navigationMineIv.setImageResource(R.mipmap.tab_mine_icon_un)
            }

            3 -> {
                binding.navigationMainIv.setImageResource(R.mipmap.tab_main_icon_un)
                binding.navigationTeachIv.setImageResource(R.mipmap.tab_teach_icon_un)
                binding.navigationDiscoverIv.setImageResource(R.mipmap.tab_main_discoveer_un)
                binding.navigationMineIv.setImageResource(R.mipmap.tab_mine_icon_enable)
            }
        }

        // 0 为 第一个 Fragment
        binding.vp2Content.setCurrentItem(position, isSmooth)
    }

    override fun initData() {
        // The floating view is shown only when overlay permission is already granted. No
        // permission is requested here.
        FloatHelper.also {
            if (it.isFloatPermissionGranted(this)) {
                it.showFloat(this)
            }
        }

        requestRelation()

        // The input-method enable popup is shown only while AppPrefs reports this is the first
        // time on the home screen.
        if (AppPrefs.isHomeFirstEnableImePop()) {
            PopupUtils.showPopup(EnableImePop(this))
        }
    }

    /**
     * Runs on the main thread when a "change_sex" event is posted, reloading relationship data for
     * the new sex.
     */
    @BusUtils.Bus(tag = "change_sex", threadMode = BusUtils.ThreadMode.MAIN)
    fun changeSex() {
        requestRelation()
    }

    /**
     * Tab switches from other screens use a smooth scroll, while bottom-bar clicks do not.
     */
    @BusUtils.Bus(tag = "change_tab", threadMode = BusUtils.ThreadMode.MAIN)
    fun changeTab(index: Int) {
        selectTab(index, true)
    }

    override fun onResume() {
        super.onResume()

        // The discount VIP page opens for a logged-in non-VIP user only while SettingsState.count
        // is 0. Every resume increments count, so later resumes skip it as long as count stays
        // above 0.
        if (UserHelper.isLogin() && !UserHelper.isVip() && SettingsState.count == 0) {
            DiscountVipActivity.start(context)
        }
        SettingsState.count += 1
    }

    override fun onBackPressed() {
        super.onBackPressed()
        kotlin.runCatching {
            // After the default back handling, any MainActivity instances are also finished.
            // runCatching swallows errors from that call.
            ActivityUtils.finishActivity(MainActivity::class.java)
        }
    }

    fun requestRelation() {
        // If there is no unique code, nothing is requested.
        UserHelper.getUniqueCode()?.let {
            lifecycleScope.launchWhenCreated {
                // The request runs on IO. A thrown error is logged and mapped by ApiErrorMapper
                // into a response of the same type, so the code that follows always has a status
                // to check.
                val result = withContext(Dispatchers.IO) {
                    val response = try {
                        ApiConfig.apiGateway.getRelationship(it, UserHelper.getUser()?.sex)
                    } catch (e: Throwable) {
                        Log.e("ApiCaller", "request error", e)
                        return@withContext ApiErrorMapper.fromThrowable(e).toResponse<ReletionShipResponse>()
                    }
                    // SUCCESS, ERROR and LOGIN_ERROR are the expected statuses. Any other status
                    // is logged as invalid auth, and cancel() is called on the scope.
                    if (response.status != "SUCCESS" &&
                        response.status != "ERROR" &&
                        response.status != "LOGIN_ERROR"
                    ) {
                        Log.e("ApiCaller", "request auth invalid")
                        cancel()
                    }
                    // The loginExpiredHandled flag lets only the first LOGIN_ERROR start login-expired
                    // handling, even when several requests fail at once.
                    if (response.status == "LOGIN_ERROR") {
                        cancel()
                        if (!SettingsState.loginExpiredHandled) {
                            SettingsState.loginExpiredHandled = true
                            ThreadUtils.runOnUiThread(LoginExpiredHandler)
                        }
                    }
                    response
                }
                when (result.status) {
                    "SUCCESS" -> {
                        // Only a SUCCESS result is stored. ERROR and LOGIN_ERROR leave the saved
                        // relation unchanged.
                        AppPrefs.setUserRelationResult(result.data)
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread for the "start_count_down" event. While a timer exists, repeated
     * events are ignored.
     */
    @BusUtils.Bus(tag = "start_count_down", threadMode = BusUtils.ThreadMode.MAIN)
    fun startCountDown(){
        if(timer == null){
            val newTimer = Timer() //创建定时器
            timer = newTimer
            newTimer.schedule(object : TimerTask() {
                override fun run() {
                    // The task runs on the Timer thread and subtracts 1000 ms from the stored time
                    // each second. For example, 3000 becomes 2000 at 0 ms, 1000 at 1000 ms and 0
                    // at 2000 ms. The tick at 3000 ms sees 0, cancels the timer and clears the
                    // field, so a later event can start a new countdown.
                    if (AppPrefs.getLastCountDownTime() <= 0L) {
                        timer?.cancel()
                        timer = null
                    } else {
                        AppPrefs.setLastCountDownTime(AppPrefs.getLastCountDownTime() - 1000L)
                    }
                }
            }, 0, 1000) //此处schedule()为重复调度

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown together with the activity. The stored remaining time keeps whatever
        // value it last reached.
        timer?.cancel() //取消定时器
        timer = null
    }

    companion object Launcher {
        fun start(context: Context) {
            Intent(context, MainActivity::class.java)
                .apply {
                    // NEW_TASK lets this start from a non-activity context. CLEAR_TASK removes the
                    // existing task, so MainActivity becomes its only activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                .run { context.startActivity(this) }
        }
    }
}
