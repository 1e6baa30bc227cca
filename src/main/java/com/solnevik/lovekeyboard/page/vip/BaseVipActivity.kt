package com.solnevik.lovekeyboard.page.vip

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.bean.MemberGoods
import com.solnevik.lovekeyboard.bean.PayResult
import com.solnevik.lovekeyboard.bean.WXPayOrder
import com.solnevik.lovekeyboard.ext.isAlipayInstalled
import com.solnevik.lovekeyboard.ext.isWechatLatestVersion
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.ReportUtils
import app.constants.AppConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat

/**
 * Base for membership purchase screens: requestGoods loads the goods, makeOrder places an order
 * and launches WeChat or Alipay from the server reply, and dealPurchaseSuccess then asks the
 * server whether the order was paid. Subclasses supply the goods type and react to loaded goods
 * and to a confirmed purchase.
 */
abstract class BaseVipActivity : BaseActivity() {
    /**
     * Number of extra status queries made while an order is still pending; makeOrder resets it to
     * 0 and dealPurchaseSuccess stops re-querying once it reaches 2.
     */
    var retryCount = 0
    /**
     * Used by makeOrder when no goods argument is passed; this class only reads it.
     */
    var selectedGoods: MemberGoods? = null
    /**
     * Holds the list from the last successful requestGoods, set just before onGoodsLoaded.
     */
    var goodsList: List<MemberGoods>? = null
    /**
     * Sent as payType in makeOrder and mapped by UserHelper.purchaseType for the order report.
     */
    var paymentType = 1 // 1 微信支付,2 支付宝支付
    /**
     * Entry scene of the current order, stored by makeOrder so the success report in
     * dealPurchaseSuccess can send it with event "50003".
     */
    var from: String = ""
    /**
     * Passed unchanged to getProductsByChannelNew and may be null.
     */
    abstract val vipGoodsType: Int?
    abstract fun onPurchaseComplete()
    /**
     * Receives the non-null list from a successful goods reply, after goodsList has been updated.
     */
    abstract fun onGoodsLoaded(goods: List<MemberGoods>)
    override fun onResume() {
        super.onResume()
        // WeChat payment sets this flag before handing off, so returning here afterwards triggers
        // the order check. Clearing it first means the check runs once per hand-off, not on every
        // later resume.
        if (SettingsState.flagged) {
            SettingsState.flagged = false
            dealPurchaseSuccess()
        }
    }

    /**
     * Lets other components ask this screen, through the "reload_purchase_members" tag, to
     * re-check the order on the main thread.
     */
    @BusUtils.Bus(tag = "reload_purchase_members", threadMode = BusUtils.ThreadMode.MAIN)
    fun reloadPurchaseMembers() {
        dealPurchaseSuccess()
    }
    /**
     * 调起微信下单
     */
    private fun startWechatPay(orderInfo: WXPayOrder) {

        val wxpayapi: IWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        // Only when isWechatLatestVersion passes are the flag set and the request sent; otherwise
        // a toast is shown and no order check follows.
        if (isWechatLatestVersion(this)) {
            // Set before sendReq so that onResume, once the user comes back from WeChat, runs
            // dealPurchaseSuccess.
            SettingsState.flagged = true
            val req = PayReq()
            req.appId = orderInfo.appid
            req.partnerId = orderInfo.partnerid
            req.prepayId = orderInfo.prepayid
            req.nonceStr = orderInfo.noncestr
            req.timeStamp = orderInfo.timestamp
            // makeOrder always fills packageX with "Sign=WXPay" rather than reading it from the
            // reply.
            req.packageValue = orderInfo.packageX
            req.sign = orderInfo.sign
            wxpayapi.sendReq(req)
        } else {
            ToastUtils.showShort("请安装最新版微信")
        }
    }

    /**
     * 调起支付宝下单
     */
    private fun startAliPay(aliPayOrderStr: String) {
        if (isAlipayInstalled()) {
            val runnable = Runnable {
                // payV2 blocks until Alipay returns, which is why it runs on its own thread; the
                // result map is sent to payHandler so the outcome is handled on the main thread.
                val payTask = PayTask(this)
                val result = payTask.payV2(aliPayOrderStr, true)
                Log.i("msp", result.toString())
                val msg = Message()
                // payMessageCode is the only what value handleMessage acts on; any other message
                // is ignored.
                msg.what = payMessageCode
                msg.obj = result
                payHandler.sendMessage(msg)
            }
            // 必须异步调用
            val payThread = Thread(runnable)
            payThread.start()
        } else {
            ToastUtils.showShort("请安装最新版支付宝")
        }
    }

    @SuppressLint("HandlerLeak")
    private val payHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                payMessageCode -> {
                    try {
                        val payResult = PayResult("", "", "")
                        // The message object is the map from payV2; any error while parsing is
                        // caught below and nothing is shown.
                        payResult.parse(msg.obj as Map<String, String>)
                        payResult.getResult()
                        val resultStatus = payResult.getResultStatus()
                        val memo: String = payResult.getMemo()
                        // Only status "9000" leads to the server-side order check; any other
                        // status shows Alipay's memo text.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            dealPurchaseSuccess()
                        } else {
                            ToastUtils.showShort(memo)
                        }
                    } catch (e: Throwable) {
                        // 解析出错
                    }
                }
            }
        }
    }

    private val payMessageCode = 0x01
    /**
     * Queries the order whose number makeOrder stored in SettingsState.copyText, so it has a
     * target only after an order was placed. It is reached from onResume, the bus tag and a
     * successful Alipay result, and it calls itself again while the order is pending.
     */
    private fun dealPurchaseSuccess() {
        lifecycleScope.launchWhenCreated {
            showHud(true)
            // A thrown error is turned into a response by ApiErrorMapper, so the caught path still
            // yields a response object.
            val response = withContext(Dispatchers.IO) {
                val result = try {
                    ApiConfig.apiGateway.getOrderDetail(SettingsState.copyText)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                if (result.status != "SUCCESS" && result.status != "ERROR" && result.status != "LOGIN_ERROR") {
                    Log.e("ApiCaller", "request auth invalid")
                    cancel()
                }
                // LoginExpiredHandler runs on the UI thread only for the first LOGIN_ERROR,
                // guarded by SettingsState.loginExpiredHandled, so several failing requests do not
                // start it repeatedly.
                if (result.status == "LOGIN_ERROR") {
                    cancel()
                    if (!SettingsState.loginExpiredHandled) {
                        SettingsState.loginExpiredHandled = true
                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                    }
                }
                result
            }
            showHud(false)
            if (response.status == "SUCCESS") {
                response.data?.let { rsp ->
                    if (rsp.status == AppConstants.orderStatusPending) {
                        // 订单尚未完成时最多重新查询两次
                        if (retryCount < 2) {
                            // Starting from the 0 set by makeOrder, pending replies raise
                            // retryCount to 1 and then 2, so at most three queries run per order
                            // before a still-pending order gets no message.
                            retryCount++
                            dealPurchaseSuccess()
                        }
                    } else if (rsp.status == AppConstants.orderStatusPaid) {
                        // Once the order is paid, the screen shows a toast, reports "50003", asks
                        // for a user-info reload and calls onPurchaseComplete, then closes.
                        ToastUtils.showShort("购买成功")
                        ReportUtils.reportKeyBehaviors(context, "50003", from)
                        BusUtils.post("reload_user_info")
                        onPurchaseComplete()
                        finish()
                    } else {
                        ToastUtils.showShort("购买失败")
                    }
                }
            } else {
                // Any non-SUCCESS reply gets the same generic failure toast.
                ToastUtils.showShort("购买失败")
            }
        }
    }

    /**
     * The order request starts only when UserHelper.getUniqueCode() returns non-null; otherwise
     * only the report below is sent.
     */
    fun makeOrder(goods: MemberGoods? = null, from: String) {
        this.from = from
        // Reports the goods being ordered: the argument, else the current selection; nothing when
        // both are null.
        (goods ?: selectedGoods)?.run {
            ReportUtils.report(
                "50002", mapOf(
                    "order_id_name" to productId,
                    "order_az_name" to productName,
                    "price" to discountPrice,
                    "is_first_pay" to UserHelper.isFirstPurchaseVip(),
                    "order_type" to "会员",
                    "payment_method" to UserHelper.purchaseType(paymentType),
                    "entrance_scenario" to from,
                    "client" to "Android",
                    "order_time" to TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd HH:mm:ss")),
                )
            )
        }
        // Each new order gets a fresh retry budget for dealPurchaseSuccess.
        retryCount = 0
        // This local copy shadows the field, so the argument wins over the current selection.
        val selectedGoods = goods ?: selectedGoods
        UserHelper.getUniqueCode()?.let { data ->
            lifecycleScope.launchWhenCreated {
                showHud(true)
                val response = withContext(Dispatchers.IO) {
                    val result = try {
                        ApiConfig.apiGateway.makeOrderAndPay(
                            uniqueCode = data,
                            id = selectedGoods!!.id,
                            productId = selectedGoods.productId,
                            payType = paymentType,
                            eventSource = from,
                            distinctId = ReportUtils.getDistinctId(),
                        )
                    } catch (e: Throwable) {
                        Log.e("ApiCaller", "request error", e)
                        return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                    }
                    if (result.status != "SUCCESS" && result.status != "ERROR" && result.status != "LOGIN_ERROR") {
                        Log.e("ApiCaller", "request auth invalid")
                        cancel()
                    }
                    if (result.status == "LOGIN_ERROR") {
                        cancel()
                        if (!SettingsState.loginExpiredHandled) {
                            SettingsState.loginExpiredHandled = true
                            ThreadUtils.runOnUiThread(LoginExpiredHandler)
                        }
                    }
                    result
                }
                showHud(false)
                if (response.status == "SUCCESS") {
                    val rsp = response.data
                    rsp?.run {
                        // The order number goes into shared state so dealPurchaseSuccess can look
                        // it up after the user returns from the payment app.
                        SettingsState.copyText = rsp.mhtOrderNo
                        SettingsState.mode = SettingsState.DEFAULT_MODE
                        // For payType 1, data holds the WeChat fields as a query-style string; for
                        // 2 it is an order string handed to Alipay unchanged; any other value
                        // launches nothing.
                        if (rsp.payType == 1) {
                            val split = rsp.data.split("&")
                            val mutableMapOf = mutableMapOf<String, String>()
                            split.forEach {
                                // For example, "appid=a&sign=s&" splits into "appid=a", "sign=s"
                                // and an empty piece, which is skipped, giving appid→a and sign→s.
                                if (it.isNotEmpty()) {
                                    val split1 = it.split("=")
                                    mutableMapOf[split1[0]] = split1[1]
                                }
                            }
                            // All six keys read below must be in the map, since each is read with
                            // !!.
                            startWechatPay(
                                WXPayOrder(
                                    appid = mutableMapOf["appid"]!!,
                                    packageX = "Sign=WXPay",
                                    sign = mutableMapOf["sign"]!!,
                                    partnerid = mutableMapOf["partnerid"]!!,
                                    prepayid = mutableMapOf["prepayid"]!!,
                                    noncestr = mutableMapOf["noncestr"]!!,
                                    timestamp = mutableMapOf["timestamp"]!!,
                                )
                            )
                        } else if (rsp.payType == 2) {
                            startAliPay(rsp.data)
                        }
                    }
                } else {
                    // On failure the toast shows the message from the response.
                    ToastUtils.showShort(response.message)
                }
            }
        }
    }

    /**
     * The reply is checked with the same status and login-expiry rules as in makeOrder and
     * dealPurchaseSuccess.
     */
    fun requestGoods() {
        lifecycleScope.launchWhenCreated {
            showHud(true)
            val response = withContext(Dispatchers.IO) {
                val result = try {
                    // The channel is "huawei" on Huawei ROMs and "other" on every other device.
                    val channel = if (RomUtils.isHuawei()) "huawei" else "other"
                    ApiConfig.apiGateway.getProductsByChannelNew(channel, vipGoodsType)
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                if (result.status != "SUCCESS" && result.status != "ERROR" && result.status != "LOGIN_ERROR") {
                    Log.e("ApiCaller", "request auth invalid")
                    cancel()
                }
                if (result.status == "LOGIN_ERROR") {
                    cancel()
                    if (!SettingsState.loginExpiredHandled) {
                        SettingsState.loginExpiredHandled = true
                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                    }
                }
                result
            }
            showHud(false)
            if (response.status == "SUCCESS") {
                response.data?.run {
                    // goodsList is set before the callback so the subclass can read it there.
                    goodsList = this
                    onGoodsLoaded(this)
                }
            } else {
                ToastUtils.showShort(response.message)
            }
        }
    }
}
