/*
 * Home tab screen that fills a banner strip, case, question, emoji and tutorial lists, and a
 * hot-keyword flow layout from one home-page payload. The payload comes from the AppPrefs cache or
 * from getIndexPage. Pull-to-refresh reloads it, and load-more appends articles. Most taps report
 * an event code, then open their screen if UserHelper reports a login, or the login screen if not.
 * makeOrder sends a membership order to WeChat Pay or Alipay; the result returns through
 * payHandler or through SettingsState.flagged in onResume, and both paths end in
 * dealPurchaseSuccess polling the order status.
 */
package com.solnevik.lovekeyboard.page.tabmain

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.solnevik.baselib.base.BaseVBFragment
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.Article
import com.solnevik.lovekeyboard.bean.EmojiPackDTOs
import com.solnevik.lovekeyboard.bean.GlobalConfigAppThrough
import com.solnevik.lovekeyboard.bean.HomePageData
import com.solnevik.lovekeyboard.bean.HomeQuestion
import com.solnevik.lovekeyboard.bean.HotKeyInfos
import com.solnevik.lovekeyboard.bean.PayResult
import com.solnevik.lovekeyboard.bean.RadomCount
import com.solnevik.lovekeyboard.bean.UnpayRsp
import com.solnevik.lovekeyboard.bean.WXPayOrder
import com.solnevik.lovekeyboard.databinding.FragmentMainBinding
import com.solnevik.lovekeyboard.databinding.ItemHomeCaseListBinding
import com.solnevik.lovekeyboard.databinding.ItemHomeEmojiBottomListBinding
import com.solnevik.lovekeyboard.databinding.ItemHomeEmojiTopListBinding
import com.solnevik.lovekeyboard.databinding.ItemHomeQuestionListBinding
import com.solnevik.lovekeyboard.databinding.ItemMainBannerBinding
import com.solnevik.lovekeyboard.databinding.ItemMainHotWordBinding
import com.solnevik.lovekeyboard.databinding.ItemTeachBinding
import com.solnevik.lovekeyboard.ext.*
import com.solnevik.lovekeyboard.page.guide.IMEGuideOneActivity
import com.solnevik.lovekeyboard.page.login.LoginActivity
import com.solnevik.lovekeyboard.page.tabdiscover.qa.EmotionQaActivity
import com.solnevik.lovekeyboard.page.tabdiscover.scene.SceneConversationActivity
import com.solnevik.lovekeyboard.page.tabdiscover.scene.SceneRelationShipActivity
import com.solnevik.lovekeyboard.page.tabmain.avator.LoversAvatorActivity
import com.solnevik.lovekeyboard.page.tabmain.emoji.EmojiDetailActivity
import com.solnevik.lovekeyboard.page.tabmain.emoji.EmojiMainActivity
import com.solnevik.lovekeyboard.page.tabmain.emotional.EmotionalListActivity
import com.solnevik.lovekeyboard.page.tabmain.search.SearchActivity
import com.solnevik.lovekeyboard.page.tabmain.secretbook.SecretBookActivity
import com.solnevik.lovekeyboard.page.tabmain.teacher.TeacherActivity
import com.solnevik.lovekeyboard.page.tabmain.tulovetalk.TuLoveTalkActivity
import com.solnevik.lovekeyboard.page.tabteach.TeachDetailsActivity
import com.solnevik.lovekeyboard.page.vip.BuyVipActivity
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.GridDecoration
import com.solnevik.lovekeyboard.utils.ReportUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import app.constants.AppConstants
import java.text.SimpleDateFormat
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The binding type parameter fixes which layout the base fragment inflates; the fragment keeps its
 * own reference to the binding in mBinding.
 */
class MainFragment : BaseVBFragment<FragmentMainBinding>() {
    companion object {
        fun newInstance() = MainFragment()
    }

    /**
     * Assigned at the start of onViewBindingCreated. Every helper below reads it, and reading a
     * lateinit property before assignment throws UninitializedPropertyAccessException, so none of
     * them may run before that point.
     */
    lateinit var mBinding: FragmentMainBinding
    /**
     * Counts extra status polls made by dealPurchaseSuccess. makeOrder resets it to 0 and the poll
     * stops retrying once it reaches 2, so one order gets at most three polls. Nothing else here
     * resets it, so polls started later from onResume or the bus event make no retries once the
     * cap is hit.
     */
    var retryCount = 0

    /**
     * Routes a banner tap by comparing the item's signName with five AppConstants keys; a signName
     * matching none of them makes the tap do nothing. The listener reads bannerAdapter inside its
     * own lazy initializer, which works because taps only arrive after the adapter is built.
     */
    private val bannerAdapter: BannerAdapter by lazy {
        BannerAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val signName =
                    bannerAdapter.getItem(position).signName

                if (signName == AppConstants.dragonTalkKey) {
                    ReportUtils.report("20041")
                    if (UserHelper.isLogin())
                        SecretBookActivity.start(requireContext())
                    else
                        LoginActivity.start(requireContext())
                } else if (signName == AppConstants.emotionalMentorImageKey) {
                    ReportUtils.report("20007")
                    if (UserHelper.isLogin())
                        TeacherActivity.start(requireContext())
                    else
                        LoginActivity.start(requireContext())
                } else if (signName == AppConstants.classicCasesImageKey) {
                    ReportUtils.report("20009")
                    // This is the only banner branch with no login check: it posts "change_tab"
                    // with 1 through BusUtils rather than opening a screen.
                    BusUtils.post("change_tab", 1)
                } else if (signName == AppConstants.loveKeyboardImageKey) {
                    ReportUtils.report("20033")
                    if (UserHelper.isLogin())
                        IMEGuideOneActivity.start(requireContext())
                    else LoginActivity.start(requireContext())
                } else if (signName == AppConstants.invitationScriptKey) {
                    ReportUtils.report("20014")
                    if (UserHelper.isLogin()) {
                        // findLast takes the last stored style with this exact title. If the
                        // stored list is null or holds no such entry, style is null and the tap
                        // does nothing once the event has been reported.
                        val style = AppPrefs.getLoveFourStyles()
                            ?.findLast {
                                it.title == "邀约套路"
                            }

                        val ctx = requireContext()
                        style?.let {
                            // With no stored relationship result, the user is sent to the
                            // relationship screen first; once a result exists, the tap goes
                            // straight to the conversation screen with the same style.
                            if (AppPrefs.getUserRelationResult() == null)
                                SceneRelationShipActivity.start(
                                    ctx,
                                    it
                                )
                            else SceneConversationActivity.start(
                                ctx,
                                it
                            )

                        }
                    } else {
                        LoginActivity.start(requireContext())
                    }
                }

            }
        }
    }

    /**
     * Two-column tutorial grid. bindHomePage replaces its items and getArticle appends to them, so
     * load-more grows this list only.
     */
    private val listAdapter by lazy {
        ListAdapter().apply {
            setOnItemClickListener { _, _, position ->
                ReportUtils.report("20010")
                if (UserHelper.isLogin())
                    TeachDetailsActivity.startSingle(
                        requireContext(),
                        getItem(position).id,
                        eventName = "50033"
                    )
                else LoginActivity.start(requireContext())

            }
        }
    }

    /**
     * Shows the same Article type as listAdapter but opens details with isCase = true and its own
     * event name, so both adapters can be backed by one item class.
     */
    private val caseAdapter by lazy {
        CaseAdapter().apply {
            setOnItemClickListener { _, _, position ->
                ReportUtils.report("20034")
                if (UserHelper.isLogin())
                    TeachDetailsActivity.startSingle(
                        requireContext(),
                        getItem(position).id,
                        eventName = "50030",
                        isCase = true
                    )
                else LoginActivity.start(requireContext())

            }
        }
    }

    private val questionAdapter by lazy {
        QuestionAdapter().apply {
            setOnItemClickListener { _, _, position ->
                ReportUtils.reportSingle("20036", getItem(position).name)
                if (UserHelper.isLogin())
                    EmotionQaActivity.startActivity(
                        requireContext(),
                        getItem(position).name,
                        event = "50031"
                    )
                else LoginActivity.start(requireContext())


            }
        }
    }

    /**
     * Backs the three-column grid that bindHomePage fills with the first packs. A tap opens the
     * detail screen for that pack.
     */
    private val emojiTopAdapter by lazy {
        EmojiTopAdapter().apply {
            setOnItemClickListener { _, _, position ->
                ReportUtils.report("20038")
                if (UserHelper.isLogin())
                    EmojiDetailActivity.launch(
                        requireContext(),
                        getItem(position),
                        saveEvent = "50032"
                    )
                else LoginActivity.start(requireContext())


            }
        }
    }

    /**
     * Same target as emojiTopAdapter, but it reports no event before opening the detail screen.
     */
    private val emojiBottomAdapter by lazy {
        EmojiBottomAdapter().apply {
            setOnItemClickListener { _, _, position ->
                if (UserHelper.isLogin())
                    EmojiDetailActivity.launch(
                        requireContext(),
                        getItem(position),
                        saveEvent = "50032"
                    )
                else LoginActivity.start(requireContext())
            }
        }
    }

    /**
     * Used only to label the payment method in the order report in makeOrder. The channel actually
     * used is chosen by payType in the order response.
     */
    var paymentType = 1
    /**
     * Sent both with the order report in makeOrder and with the success report in
     * dealPurchaseSuccess, so both events carry the same entry scene.
     */
    var entranceScenario = "首页"

    // Keeps the shown count for the current day, otherwise picks a new one
    private fun setupRandomCount() {
        val radomCount = AppPrefs.getRadomCount()
        if (radomCount == null) {
            // The upper bound of nextInt is exclusive, so the shown count falls between 100 and
            // 998. Example: a count of 512 saved yesterday fails isToday, so a fresh number and
            // timestamp replace it.
            val nextInt = Random.nextInt(100, 999)
            mBinding.tvCount.text = nextInt.toString()
            AppPrefs.saveRadomCount(RadomCount(System.currentTimeMillis(), nextInt))
        } else {
            if (TimeUtils.isToday(radomCount.time)) {
                mBinding.tvCount.text = radomCount.count.toString()
            } else {
                val nextInt = Random.nextInt(100, 999)
                mBinding.tvCount.text = nextInt.toString()
                AppPrefs.saveRadomCount(RadomCount(System.currentTimeMillis(), nextInt))
            }
        }
    }

    /**
     * Wires each section's layout manager, adapter and "more" link, plus the refresh callbacks and
     * hot-keyword selection. It relies on mBinding already being assigned.
     */
    private fun initRecyclerViews() {

        mBinding.rlEmotionalContent.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rlEmotionalContent.adapter = caseAdapter

        mBinding.tvEmotionalMore.setDebouncedClickListener {
            ReportUtils.report("20035")
            if (UserHelper.isLogin())
                EmotionalListActivity.start(requireContext(), eventName = "50025")
            else LoginActivity.start(requireContext())

        }

        mBinding.rlTeacherContent.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rlTeacherContent.adapter = questionAdapter

        mBinding.tvTeacherMore.setDebouncedClickListener {
            ReportUtils.report("20037")
            if (UserHelper.isLogin())
                EmotionQaActivity.startActivity(requireContext())
            else LoginActivity.start(requireContext())


        }


        // The three columns here match the three packs that bindHomePage sends to emojiTopAdapter.
        // Each item gets 10dp of spacing.
        mBinding.rlEmojiH.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.rlEmojiH.addItemDecoration(GridDecoration(dpToPxInt(10), 0))
        mBinding.rlEmojiH.adapter = emojiTopAdapter

        mBinding.rlEmojiV.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rlEmojiV.adapter = emojiBottomAdapter

        mBinding.tvEmojiMore.setDebouncedClickListener {
            ReportUtils.report("20039")
            if (UserHelper.isLogin())
                EmojiMainActivity.start(requireContext())
            else LoginActivity.start(requireContext())

        }



        // Tutorial articles show two per row with 15dp spacing.
        mBinding.rlContent.layoutManager = GridLayoutManager(requireContext(), 2)
        mBinding.rlContent.addItemDecoration(GridDecoration(dpToPxInt(15), 0))
        mBinding.rlContent.adapter = listAdapter

        mBinding.rlBanner.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        mBinding.rlBanner.adapter = bannerAdapter


        // Banner items come only from the AppPrefs cache, and are set once here. Neither refresh
        // nor load-more in this class reloads them.
        bannerAdapter.setList(AppPrefs.getBannerThroughInfos())


        mBinding.refreshLayout.setEnableRefresh(true)
        mBinding.refreshLayout.setEnableLoadMore(true)

        // Load-more appends through getArticle, while refresh replaces the home lists through
        // getIndexPage. Each of those calls ends both indicators, whichever gesture started it.
        mBinding.refreshLayout.setOnLoadMoreListener {
            getArticle()
        }

        mBinding.refreshLayout.setOnRefreshListener {
            getIndexPage()
        }

        // The listener receives the set of selected tag positions and only the first is used.
        // runCatching swallows any failure in the lookup or cast, so a bad position ends without
        // opening search.
        mBinding.flHighSearch.setOnSelectListener { set ->

            if (UserHelper.isLogin()) {
                set.firstOrNull()?.runCatching {
                    val position = this
                    val hotKeyInfo = mBinding.flHighSearch.adapter.getItem(position) as HotKeyInfos
                    ReportUtils.reportSingle("20020", hotKeyInfo.hotKey)
                    SearchActivity.startFromHot(requireContext(), hotKeyInfo.hotKey)
                }
            } else {
                LoginActivity.start(requireContext())
            }
        }
    }

    /**
     * Decides what the bottom bar shows. Logged out: the bar appears with the login button, and
     * the VIP pop and its close button are hidden. Logged in, not VIP, and the pop not yet closed:
     * the VIP pop and close button show and the login button is hidden. Any other logged-in state
     * hides the whole bar.
     */
    private fun refreshVipState() {
        with(mBinding) {
            if (UserHelper.isLogin()) {
                if (!UserHelper.isVip() && !AppPrefs.isHomeVipPopClose()) {
                    llBottomContainer.visible()
                    llVipPop.visible()
                    ivCloseVip.visible()
                    ivLogin.gone()
                } else {
                    llBottomContainer.gone()
                }
            } else {
                llBottomContainer.visible()
                ivLogin.visible()
                ivCloseVip.gone()
                llVipPop.gone()
            }
        }

    }

    /**
     * Replaces each list from the payload. Worked split for emojis: 5 packs give the grid indices
     * 0–2 and the list 3–4, while 3 packs fill the grid and empty the list. A null emojis or
     * hotKeyInfos leaves the previous content of those sections untouched.
     */
    private fun bindHomePage(homePage: HomePageData) {
        caseAdapter.setList(homePage.cases)
        questionAdapter.setList(homePage.question)
        homePage.emojis?.let { list ->
            // The first three packs go to the grid, the rest to the list below it
            emojiTopAdapter.setList(if (list.size > 3) list.subList(0, 3) else list)
            emojiBottomAdapter.setList(if (list.size > 3) list.subList(3, list.size) else emptyList())
        }
        listAdapter.setList(homePage.tutorial)
        homePage.hotKeyInfos?.let {
            mBinding.flHighSearch.adapter = HotKeyFlowAdapter(it)
        }

    }

    /**
     * Message code that ties runAliPay's message to the matching branch in payHandler.
     */
    private val payFlag = 1

    @SuppressLint("HandlerLeak")
    private val payHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                payFlag -> {
                    runCatching {
                        val payResult = PayResult("", "", "").apply {
                            parse(msg.obj as Map<String, String>)
                        }
                        val resultInfo: String = payResult.result
                        val resultStatus: String = payResult.resultStatus
                        val memo: String = payResult.memo
                        // Only the status string "9000" leads to the order-status poll. Every
                        // other status shows the SDK's memo text as a toast and stops.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            dealPurchaseSuccess()
                        } else {
                            ToastUtils.showShort(memo)
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from each onResume. It hides the countdown when the user is logged out, has no unique
     * code, the request is not SUCCESS, data is null, or the time has run out. Otherwise it starts
     * the countdown and binds three click handlers to that unpaid order.
     */
    private fun refreshUnpayCountdown() {
        with(UserHelper) {
            if (isLogin()) {
                val tempUniqueCode = getUniqueCode()
                if (tempUniqueCode == null) {
                    mBinding.rlCoundownContainer.gone()
                    return
                }
                tempUniqueCode.let { u ->
                    lifecycleScope.launch {
                        val apiResponse = withContext(Dispatchers.IO) { UnpayInfoRequestCoroutine(u).execute(this) }
                        if (apiResponse.status == "SUCCESS") {
                            if (apiResponse.data == null) {
                                mBinding.rlCoundownContainer.gone()
                            } else {
                                apiResponse.data?.let {
                                    // The unpaid order is offered again for 24 hours
                                    val toLong =
                                        System.currentTimeMillis() - it.timestamp
                                    // Time left is 24 hours minus the order's age. Example: an
                                    // order stamped 20 hours ago gives 86,400,000 − 72,000,000 =
                                    // 14,400,000 ms, so the countdown starts at 4 hours. An age of
                                    // 24 hours or more hides the container.
                                    val left = 1000 * 3600 * 24L - toLong
                                    if (left <= 0) {
                                        mBinding.rlCoundownContainer.gone()
                                    }else {
                                        mBinding.rlCoundownContainer.visible()
                                        mBinding.cd.start(left)
                                        // The close icon's handler gets the unique code and the
                                        // order. The image and the countdown view each get
                                        // handlers holding only the order.
                                        mBinding.ivLastPayClose.setDebouncedClickListener(
                                            block = UnpayLaunchClickListener(
                                                this@MainFragment,
                                                u,
                                                it
                                            )
                                        )
                                        mBinding.ivLastPay.setDebouncedClickListener(
                                            block = UnpayDetailClickListener(
                                                this@MainFragment,
                                                it
                                            )
                                        )
                                        mBinding.cd.setDebouncedClickListener(block = UnpayRetryClickListener(
                                            this@MainFragment,
                                            it
                                        ))
                                    }
                                }
                            }
                        } else {
                        mBinding.rlCoundownContainer.gone()
                        }
                    }

                }
            } else {
                mBinding.rlCoundownContainer.gone()
            }

        }
    }

    /**
     * Checks that WeChat is installed before building the request; otherwise it only shows a
     * toast.
     */
    private fun launchWechatPay(order: WXPayOrder) {
        val api = WXAPIFactory.createWXAPI(
            requireContext(),
            "YOUR_WECHAT_APP_ID"
        )
        if (requireContext().isWeChatInstalled()) {
            // Set before the request is sent, so that onResume clears it and polls the order
            // status when the user comes back from WeChat.
            SettingsState.flagged = true
            val req = PayReq().apply {
                appId = order.appid
                partnerId = order.partnerid
                prepayId = order.prepayid
                nonceStr = order.noncestr
                timeStamp = order.timestamp
                // packageValue and the other fields are copied from the WXPayOrder that makeOrder
                // builds from the server's parameters.
                packageValue = order.packageX
                sign = order.sign
            }
            api.sendReq(req)
        } else {
            ToastUtils.showShort("请安装最新版微信")
        }
    }

    private fun startAliPay(aliPayOrderStr: String) {
        if (requireContext().isAlipayInstalled()) {
            // Here run is Kotlin's scope function, not Runnable.run. It hands the Runnable to a
            // new Thread, so the blocking payV2 call in runAliPay stays off the main thread.
            Runnable { runAliPay(aliPayOrderStr) }.run {
                Thread(this).start()
            }
        } else {
            ToastUtils.showShort("请安装最新版支付宝")
        }


    }

    // Runs on a worker thread; the result is handed to payHandler
    private fun runAliPay(aliPayOrderStr: String) {
        // payV2 blocks this worker thread until the payment UI returns a result map. That map is
        // logged, then sent to payHandler under payFlag.
        val alipay = PayTask(requireActivity())
        val result: Map<String, String> = alipay.payV2(aliPayOrderStr, true)
        Log.i("msp", result.toString());
        val msg = Message()
        msg.what = payFlag
        msg.obj = result
        payHandler.sendMessage(msg)
    }

    /**
     * Asks the server for the order state; the request takes no arguments here, so the order it
     * checks is chosen inside it. launchWhenCreated suspends the block while the lifecycle is
     * below CREATED. A SUCCESS response with null data does nothing.
     */
    private fun dealPurchaseSuccess() {
        lifecycleScope.launchWhenCreated {
            showHud(true)
            var apiResponse = withContext(Dispatchers.IO) { OrderDetailRequestCoroutine().execute(this) }
            showHud(false)
            if (apiResponse.status == "SUCCESS") {
                apiResponse.data?.let {
                    when (it.status) {
                        // Still pending: poll again at once. Example: with retryCount at 0, two
                        // pending answers raise it to 2. A third pending answer then ends the poll
                        // without any toast.
                        AppConstants.defaultMode -> {
                            if (retryCount < 2) {
                                retryCount++
                                dealPurchaseSuccess()
                            }
                        }
                        // Paid: shows a success toast, reports the purchase with entranceScenario,
                        // and posts "reload_user_info" for other subscribers.
                        AppConstants.defaultCount -> {
                            ToastUtils.showShort("购买成功")
                            ReportUtils.reportKeyBehaviors(requireContext(), "50003", entranceScenario)
                            BusUtils.post("reload_user_info")
                        }
                        else -> {
                            ToastUtils.showShort("购买失败")
                        }
                    }

                }

            } else {
                ToastUtils.showShort("购买失败")
            }
        }
    }

    /**
     * Appends the next batch of articles to the tutorial grid. No page argument is passed, so the
     * batch returned is decided by the request. A failed response or null data leaves the list
     * unchanged, but both indicators are still finished.
     */
    private fun getArticle() {
        lifecycleScope.launchWhenCreated {
            val apiResponse = withContext(Dispatchers.IO) { ArticleListRequestCoroutine().execute(this) }
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            if (apiResponse.status == "SUCCESS") {
                apiResponse.data?.let {
                    listAdapter.addData(it)
                }
            }
        }
    }

    /**
     * Fetches the home payload on an IO thread. On success it caches the payload in AppPrefs
     * before binding it, so the next onViewBindingCreated can bind from the cache without a
     * network call.
     */
    private fun getIndexPage() {
        lifecycleScope.launchWhenCreated {
            val apiResponse = withContext(Dispatchers.IO) {

                indexPageApiCall()
            }

            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            if (apiResponse.status == "SUCCESS") {
                apiResponse.data?.let {
                    AppPrefs.setHomePageIndex(it)
                    bindHomePage(it)
                }
            }
        }
    }

    /**
     * Resets retryCount so that this order's status poll gets its full retries. The order report
     * is sent even when getUniqueCode returns null, and in that case no order is created.
     */
    fun makeOrder(unpayRsp: UnpayRsp) {
        retryCount = 0
        ReportUtils.report("50049")
        with(UserHelper) {
            ReportUtils.report(
                "50002", mapOf(
                    "order_id_name" to unpayRsp.productId,
                    "order_az_name" to unpayRsp.productName,
                    "price" to unpayRsp.price,
                    "is_first_pay" to isFirstPurchaseVip(),
                    "order_type" to "会员",
                    "payment_method" to purchaseType(paymentType),
                    "entrance_scenario" to entranceScenario,
                    "client" to "Android",
                    "order_time" to TimeUtils.getNowString(
                        SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss"
                        )
                    )
                )
            )

            getUniqueCode()?.let { code ->
                lifecycleScope.launchWhenCreated {
                    showHud(true)
                    val apiResponse = withContext(Dispatchers.IO) {
                        makeOrderApiCall(
                            code,
                            unpayRsp,
                            this@MainFragment
                        )
                    }
                    showHud(false)
                    if (apiResponse.status == "SUCCESS") {
                        apiResponse.data?.let {
                            // Stores the merchant order number and switches SettingsState.mode to
                            // ACTIVE_MODE. reloadPurchaseMembers polls only in that mode, and this
                            // class never switches it back.
                            SettingsState.copyText = it.mhtOrderNo
                            SettingsState.mode = SettingsState.ACTIVE_MODE
                            when (it.payType) {
                                1 -> {
                                    // WeChat pay parameters arrive as key=value pairs joined by '&'
                                    it.data.split("&").filter { s -> s.isNotEmpty() }.map { s ->
                                        val list = s.split("=")
                                        // Example: "appid=a&sign=b&" becomes
                                        // ["appid=a","sign=b",""], the empty piece is dropped, and
                                        // the result is {appid=a, sign=b}. If a key repeats,
                                        // associateBy keeps its last value.
                                        mapOf(list[0] to list[1])
                                    }.flatMap { ss -> ss.entries }
                                        .associateBy({ it.key }, { it.value })
                                        .run {
                                            // The package value is the literal "Sign=WXPay"; the
                                            // other six fields come from the parsed map. A missing
                                            // key makes its !! throw NullPointerException inside
                                            // the coroutine.
                                            launchWechatPay(
                                                WXPayOrder(
                                                    get("appid")!!,
                                                    "Sign=WXPay",
                                                    get("sign")!!,
                                                    get("partnerid")!!,
                                                    get("prepayid")!!,
                                                    get("noncestr")!!,
                                                    get("timestamp")!!
                                                )
                                            )

                                        }
                                }
                                // Alipay takes the whole data string as its order string. A
                                // payType other than 1 or 2 starts no payment.
                                2 -> {
                                    startAliPay(it.data)
                                }
                            }
                        }
                    } else {
                        // A failed order call shows the server's msg text as a toast and starts no
                        // payment.
                        ToastUtils.showShort(apiResponse.msg)
                    }
                }

            }
        }
    }

    /**
     * mBinding is assigned first because initRecyclerViews and every handler below read it. After
     * that, the home data is bound from cache when present and fetched only when absent.
     */
    override fun onViewBindingCreated(binding: FragmentMainBinding) {

        with(binding) {
            this@MainFragment.mBinding = this

            getLifeCycleOwner().bindLifecycleCallbacks()

            initRecyclerViews()

            // Both the search bar and the search icon open search using rlSearch as the shared
            // transition view, so the animation starts from the bar in either case.
            rlSearch.setDebouncedClickListener {
                ReportUtils.report("20001")
                SearchActivity.startWithTransition(requireContext(), rlSearch)
            }
            ivSearch.setDebouncedClickListener {
                ReportUtils.report("20002")
                SearchActivity.startWithTransition(requireContext(), rlSearch)
            }
            tvMore.setDebouncedClickListener(block = MainFragmentTabClick)

            llEmotionalList.setDebouncedClickListener {
                ReportUtils.report("20029")
                if (UserHelper.isLogin())
                    EmotionalListActivity.start(requireContext(), eventName = "50025")
                else LoginActivity.start(requireContext())
            }

            llLoversAvatar.setDebouncedClickListener {
                ReportUtils.report("20030")
                if (UserHelper.isLogin())
                    LoversAvatorActivity.start(requireContext())
                else LoginActivity.start(requireContext())
            }
            llEmojiList.setDebouncedClickListener {
                ReportUtils.report("20031")
                if (UserHelper.isLogin())
                    EmojiMainActivity.start(requireContext())
                else LoginActivity.start(requireContext())
            }
            llEarthyLove.setDebouncedClickListener {
                ReportUtils.report("20032")
                if (UserHelper.isLogin())
                    TuLoveTalkActivity.launch(requireContext())
                else LoginActivity.start(requireContext())
            }


            ivLogin.setDebouncedClickListener {
                ReportUtils.report("20021")
                LoginActivity.start(requireContext())
            }

            ivVip.setDebouncedClickListener {
                ReportUtils.report("50034")
                BuyVipActivity.start(requireContext(), fromPageName = "首页底部")
            }

            // Saves the closed state so that refreshVipState keeps the bottom bar hidden on later
            // resumes for logged-in non-VIP users.
            ivCloseVip.setDebouncedClickListener {
                AppPrefs.setHomeVipPopClose(true)
                refreshVipState()
            }

            // Moves the search bar into the pinned header once the page is scrolled down
            nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (scrollY > 300) {
                    llSearchOutCon.visible()

                    if (rlSearch.parent != llSearchOut) {
                        // A view can have only one parent, and addView throws
                        // IllegalStateException for a view that is still attached. Removing
                        // rlSearch first lets it move between the two containers.
                        llSearchInner.removeView(rlSearch)
                        llSearchOut.addView(rlSearch)
                    }
                } else {
                    llSearchOutCon.gone()
                    if (rlSearch.parent != llSearchInner) {
                        llSearchOut.removeView(rlSearch)
                        llSearchInner.addView(rlSearch)
                    }
                }
            })

            setupRandomCount()



            // When a cached payload exists, the screen shows it with no network call; the user
            // must pull to refresh to get newer data. The !! depends on the second read still
            // returning the payload that the first read found.
            if (AppPrefs.getHomePageIndex() == null) {
                getIndexPage()
            } else {
                bindHomePage(AppPrefs.getHomePageIndex()!!)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshVipState()
        refreshUnpayCountdown()
        // The flag is cleared before polling, so a later resume without a new WeChat payment does
        // not poll the order again.
        if (SettingsState.flagged) {
            SettingsState.flagged = false
            dealPurchaseSuccess()
        }
    }

    @BusUtils.Bus(tag = "refresh_user_info", threadMode = BusUtils.ThreadMode.MAIN)
    fun refreshUserInfo() {
        refreshVipState()
    }

    @BusUtils.Bus(tag = "reload_purchase_members", threadMode = BusUtils.ThreadMode.MAIN)
    fun reloadPurchaseMembers() {
        // Polls only after makeOrder has set ACTIVE_MODE, so the event does nothing before any
        // order has been created in this process.
        if (SettingsState.mode == SettingsState.ACTIVE_MODE)
            dealPurchaseSuccess()
    }

    inner class BannerAdapter :
        BaseQuickAdapter<GlobalConfigAppThrough, BaseViewHolder>(R.layout.item_main_banner) {
        override fun convert(holder: BaseViewHolder, item: GlobalConfigAppThrough) {
            // Each bind reuses the holder's item view through bind, so no new layout is inflated
            // per row.
            with(ItemMainBannerBinding.bind(holder.itemView)) {

                ivImage.loadImageUrl(item.picUrl)

            }
        }
    }

    inner class ListAdapter :
        BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_teach) {
        override fun convert(holder: BaseViewHolder, item: Article) {
            with(ItemTeachBinding.bind(holder.itemView)) {

                tvTitle.text = item.title
                ivImage.loadImageUrl(item.picUrl)
                tvHotNum.text = item.heat.toString()
                // toString on typeName gives the text "null" when the value is null, so the label
                // never comes out empty in that case.
                tvType.text = item.typeName.toString()

            }
        }
    }

    inner class CaseAdapter :
        BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_home_case_list) {
        override fun convert(holder: BaseViewHolder, item: Article) {
            with(ItemHomeCaseListBinding.bind(holder.itemView)) {
                tvTitle.text = item.title
                ivImage.loadImageUrl(item.picUrl)
                tvHotNum.text = item.heat.toString()
                tvType.text = item.typeName.toString()
            }
        }
    }

    inner class QuestionAdapter :
        BaseQuickAdapter<HomeQuestion, BaseViewHolder>(R.layout.item_home_question_list) {
        override fun convert(holder: BaseViewHolder, item: HomeQuestion) {
            with(ItemHomeQuestionListBinding.bind(holder.itemView)) {
                tvTitle.text = item.name
                ivImage.loadImageUrl(item.iconUrl)
            }
        }
    }

    inner class EmojiTopAdapter :
        BaseQuickAdapter<EmojiPackDTOs, BaseViewHolder>(R.layout.item_home_emoji_top_list) {
        override fun convert(holder: BaseViewHolder, item: EmojiPackDTOs) {
            with(ItemHomeEmojiTopListBinding.bind(holder.itemView)) {
                ivImage.loadImageUrl(item.coverUrl)
            }
        }
    }

    inner class EmojiBottomAdapter :
        BaseQuickAdapter<EmojiPackDTOs, BaseViewHolder>(R.layout.item_home_emoji_bottom_list) {
        override fun convert(holder: BaseViewHolder, item: EmojiPackDTOs) {
            with(ItemHomeEmojiBottomListBinding.bind(holder.itemView)) {
                tvTitle.text = item.title
                tvDesc.text = item.describe
                ivImage.loadImageUrl(item.coverUrl)
                // Only the row in the last adapter position hides its divider. The else branch
                // brings the divider back when a recycled holder that was last is rebound to
                // another row.
                if (holder.layoutPosition == itemCount - 1)
                    viewLine.invisible()
                else viewLine.visible()


            }
        }
    }

    /**
     * Declared inner so it can use the fragment's layoutInflater to build each tag.
     */
    inner class HotKeyFlowAdapter(data: List<HotKeyInfos>) :
        TagAdapter<HotKeyInfos>(data) {
        override fun getView(parent: FlowLayout?, position: Int, t: HotKeyInfos?): View {
            // Inflating with a null parent means layout params from the item's root are not
            // applied against the FlowLayout. A null item leaves the tag's text empty.
            val itemBinding = ItemMainHotWordBinding.bind(
                layoutInflater.inflate(
                    R.layout.item_main_hot_word,
                    null,
                    false
                )
            )
            itemBinding.tvContent.text = t?.hotKey
            return itemBinding.root
        }
    }

}
