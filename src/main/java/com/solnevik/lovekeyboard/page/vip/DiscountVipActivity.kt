/*
 * Shows a discounted membership purchase screen on top of BaseVipActivity. initData asks for
 * goods, onGoodsLoaded filters them and preselects one into selectedGoods, and GoodsAdapter
 * highlights whichever item matches selectedGoods. initView starts looping PAG animations, looping
 * background music, a countdown whose remaining time is kept in AppPrefs, and the agreement text.
 * The buy button and the close/back retain popup both end in makeOrder with selectedGoods.
 * isMusicPlaying is shared by the music toggle and onResume, and isCountingDown plus the stored
 * remaining time are handed to the retain popup.
 */
package com.solnevik.lovekeyboard.page.vip

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.lovekeyboard.App
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.MemberGoods
import com.solnevik.lovekeyboard.databinding.ActivityDiscountVipBinding
import com.solnevik.lovekeyboard.databinding.ItemLeadingVipGoodsBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.bindLifecycleCallbacks
import com.solnevik.lovekeyboard.ext.findAppCompatActivity
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.invisible
import com.solnevik.lovekeyboard.ext.formatDouble
import com.solnevik.lovekeyboard.ext.loadImageUrl
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.page.vip.pop.PopVipRetainForDiscount
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.PopupUtils
import com.solnevik.lovekeyboard.utils.ReportUtils
import com.solnevik.lovekeyboard.web.WebActivity

import app.constants.AppConstants

import org.libpag.PAGFile

class DiscountVipActivity : BaseVipActivity() {

    companion object {
        /**
         * Reports an event before launching the screen with a plain Intent.
         */
        fun start(context: Context) {
            ReportUtils.report("50001")
            context.startActivity(Intent(context, DiscountVipActivity::class.java))
        }
    }

    override val vipGoodsType: Int?
        get() = 1

    private var isAgreed = false
    /**
     * Set true by startCountDown and set false only when initCountDown finds no time left; the
     * countdown view ending does not reset it.
     */
    var isCountingDown = false

    override fun bindingRoot(): View = viewBinding.root

    private val viewBinding by lazy { ActivityDiscountVipBinding.inflate(layoutInflater) }
    private val goodsAdapter by lazy { GoodsAdapter() }


    /**
     * Loaded lazily once and shared by every list row with vipStatus 4, so all those rows play the
     * same composition.
     */
    val missPag: PAGFile by lazy {
        val am = App.instance.assets
        PAGFile.Load(am, "vip_go_to_miss.pag")
    }

    override fun initData() {
        requestGoods()
    }

    private val mediaPlayer by lazy {
        MediaPlayer.create(this, R.raw.vip_bg_m).apply {
            isLooping = true
        }
    }

    /**
     * Starts true because initView starts playback unconditionally; onResume restarts playback
     * only while this is true, so a user's mute survives pause and resume.
     */
    var isMusicPlaying = true

    /**
     * Loads four asset files on each call and binds one to each view; repeatCount -1 makes every
     * animation loop without end.
     */
    fun loadPagAnimations() = viewBinding.run {
        val am = App.instance.assets
        val pagFile1yuan = PAGFile.Load(am, "vip_1yuan_bmp.pag")
        val pagFileDiscoutNow = PAGFile.Load(am, "vip_discount_now_bmp.pag")
        val pagClickNow = PAGFile.Load(am, "vip_click_now.pag")
        val pagPeople = PAGFile.Load(am, "vip_discount_people.pag")
        pgBg1yuan.apply {
            setComposition(pagFile1yuan)
            repeatCount = -1
            play()
        }
        pagDiscout1.apply {
            setComposition(pagFileDiscoutNow)
            repeatCount = -1
            play()
        }
        // 按钮
        tvBuy.apply {
            setComposition(pagClickNow)
            repeatCount = -1
            play()
        }
        // 动态人物
        pgBgPeople.apply {
            setComposition(pagPeople)
            repeatCount = -1
            play()
        }
    }

    /**
     * Accessing mediaPlayer here creates it, so playback begins as soon as the view is built.
     */
    override fun initView() = viewBinding.run {
        lifeCycleOwner.bindLifecycleCallbacks()
        loadPagAnimations()
        mediaPlayer.start()
        initCountDown()
        setupProtocolText()
        // The checkbox is shown only on Huawei ROMs; invisible rather than gone keeps its layout
        // space elsewhere.
        if (RomUtils.isHuawei()) ivProtocol.visible() else ivProtocol.invisible()
        ivBgMusic.setDebouncedClickListener {
            isMusicPlaying = !isMusicPlaying // Toggle
            if (isMusicPlaying) {
                mediaPlayer.start()
                ivBgMusic.setImageResource(R.mipmap.vip_music)
            } else {
                mediaPlayer.pause()
                ivBgMusic.setImageResource(R.mipmap.vip_music_close)
            }
        }
        ivClose.setDebouncedClickListener {
            showRetainOrFinish()
        }

        ivProtocol.setOnClickListener {
            isAgreed = !isAgreed
            updateProtocolIcon()
        }



        // notifyDataSetChanged rebinds every row, because convert decides the highlight by
        // comparing each item with selectedGoods, so the old row must be redrawn too.
        goodsAdapter.setOnItemClickListener { _, view, position ->
            selectedGoods = goodsAdapter.getItem(position)
            ReportUtils.report("50005", mapOf("type" to selectedGoods?.productName.toString()))
            goodsAdapter.notifyDataSetChanged()
        }
        recycler.adapter = goodsAdapter
        recycler.layoutManager = LinearLayoutManager(this@DiscountVipActivity)
        tvBuy.setDebouncedClickListener {
            ReportUtils.report("50009")
            // 判断是否选中了商品
            if (selectedGoods == null) {
                ToastUtils.showShort("请选择商品")
                return@setDebouncedClickListener
            }

            // Agreement is demanded only under the same isHuawei() condition that shows ivProtocol,
            // so a hidden checkbox never blocks buying.
            if (RomUtils.isHuawei() && !isAgreed) {
                ToastUtils.showShort("【请阅读并同意会员服务协议~】")
                return@setDebouncedClickListener
            }

            makeOrder(from = "引导会员页面")
        }
    }

    /**
     * A stored index of -1 means no countdown has started yet. If the index differs from the
     * current open count, the time is refilled only when it has fallen below countdownMillis, and
     * the countdown then starts in either case. If the index matches the current open count, an
     * exhausted timer hides the title and countdown, and any other value resumes the countdown.
     * Example: the stored index is 3, the open count is 5, and the time left is below
     * countdownMillis. The time is reset to timeoutMillis, the index becomes 5, and the countdown
     * runs from full.
     */
    private fun initCountDown() = viewBinding.run {

        if (AppPrefs.getOpenAppCountDownIndex() == -1) {
            AppPrefs.setOpenAppCountDownIndex(AppPrefs.getOpenAppCount())
            AppPrefs.setLastCountDownTime(AppConstants.timeoutMillis)
            startCountDown()
        } else {

            if (AppPrefs.getOpenAppCountDownIndex() != AppPrefs.getOpenAppCount()) {
                if (AppPrefs.getLastCountDownTime() < AppConstants.countdownMillis) {
                    AppPrefs.setLastCountDownTime(AppConstants.timeoutMillis)
                    AppPrefs.setOpenAppCountDownIndex(AppPrefs.getOpenAppCount())
                }

                startCountDown()
            } else {
                if (AppPrefs.getLastCountDownTime() <= 0) {
                    isCountingDown = false
                    tvDiscountTitle.gone()
                    cd.gone()
                } else startCountDown()
            }
        }


    }

    /**
     * Resumes from the remaining time kept in AppPrefs and posts "start_count_down" on the bus;
     * when the countdown ends, the title and countdown view are hidden.
     */
    private fun startCountDown() = viewBinding.run {
        isCountingDown = true
        cd.start(AppPrefs.getLastCountDownTime())
        BusUtils.post("start_count_down")
        cd.setOnCountdownEndListener {
            tvDiscountTitle.gone()
            cd.gone()
        }
    }

    /**
     * Builds the i_agree text plus a space, then the link text. Both the click span and the color
     * span cover only the link text.
     */
    private fun setupProtocolText() = viewBinding.run {
        val content = getString(R.string.i_agree)
        val builder = SpannableStringBuilder("$content ")
        val clickableSpan = SpannableString("《会员服务协议》")
        clickableSpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ReportUtils.report("50006")
                WebActivity.start(
                    context,
                    "https://agreements.example/member/service.html",
                    getString(R.string.memberagreementurl_name)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 去掉下划线
            }
        }, 0, clickableSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        clickableSpan.setSpan(
            ForegroundColorSpan(Color.parseColor("#333333")),
            0,
            clickableSpan.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(clickableSpan)

        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        tvProtocol.text = builder
    }

    /**
     * Called after every tap on ivProtocol so the icon follows isAgreed.
     */
    private fun updateProtocolIcon() = viewBinding.run {
        if (isAgreed) ivProtocol.setImageResource(R.mipmap.icon_login_xz)
        else ivProtocol.setImageResource(R.mipmap.icon_login_wxz)
    }

    inner class GoodsAdapter :
        BaseQuickAdapter<MemberGoods, BaseViewHolder>(R.layout.item_leading_vip_goods) {
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: MemberGoods) {
            with(ItemLeadingVipGoodsBinding.bind(holder.itemView)) {
                tvVipLong.text = "￥${formatDouble(item.discountPrice)}"
                tvVipDayPrice.text = formatDouble(item.price)
                tvTimeUnit.text = item.unit
                item.apply {
                    tvVipTitle.invisible()
                    ivVipTitle.visible()
                    ivMiss.gone()
                    // A null or empty titleUrl falls back to the productName text and hides the
                    // image.
                    if (item.titleUrl.isNullOrEmpty()) {
                        ivVipTitle.invisible()
                        tvVipTitle.visible()
                        tvVipTitle.text = item.productName
                    } else ivVipTitle.loadImageUrl(item.titleUrl)
                    // Only items with vipStatus 4 show and play the shared missPag animation.
                    if (item.vipStatus == 4) {
                        ivMiss.visible()
                        ivMiss.apply {
                            setComposition(missPag)
                            repeatCount = -1
                            play()
                        }
                    }
                    // Items are compared with ==; the matching row gets the highlighted
                    // background, and every other row gets the plain one.
                    if (selectedGoods == item) rlContainer.setBackgroundResource(R.drawable.shape_bg_7ff6fe_87ffd4_16dp_line_ff000000)
                    else rlContainer.setBackgroundResource(R.drawable.shape_bg_eff7fe_ffffff_16dp_line)
                }
            }
        }
    }

    override fun onGoodsLoaded(goodsList: List<MemberGoods>) {
        // Only goods whose limitVipFlag equals AppConstants.normalGoodsFlag are listed or can be
        // preselected.
        selectDefaultGoods(goodsList.filter {
            it.limitVipFlag == AppConstants.normalGoodsFlag
        })
    }

    /**
     * If several items have chooseFlag 1, the last one wins; for flags [1, 0, 1] the third item is
     * selected. If none has the flag, selectedGoods becomes null and the buy button shows a toast.
     */
    private fun selectDefaultGoods(list: List<MemberGoods>) {
        // 遍历重新赋值
        var defaultFlagItem =
            list.lastOrNull {
                it.chooseFlag == 1
            }
        selectedGoods = defaultFlagItem
        // setList replaces the adapter data after selectedGoods is set, so the first bind already
        // shows the highlight.
        goodsAdapter.setList(list)
    }

    /**
     * Nothing further happens on this screen after a purchase completes.
     */
    override fun onPurchaseComplete() {
    }

    /**
     * 处理返回按钮
     */
    override fun onBackPressed() {
        // Back follows the same path as the close icon, so members leave at once and others see
        // the retain popup.
        showRetainOrFinish()
    }


    /**
     * Members finish immediately. Others get a popup that receives the countdown state and the
     * stored remaining time. Its first callback places an order after checking the base class's
     * goodsList and then selectedGoods, with the source label depending on whether
     * findAppCompatActivity returns this activity type. Its second callback closes the screen.
     */
    private fun showRetainOrFinish() {
        if (UserHelper.isVip()) finish()
        else PopupUtils.showPopup(PopVipRetainForDiscount(context, isCountingDown, AppPrefs.getLastCountDownTime(), {
            if (goodsList.isNullOrEmpty()) ToastUtils.showShort("未获取到商品列表，请退出页面重新尝试！")
            else if (selectedGoods == null) ToastUtils.showShort("未获取到商品，请重试！")
            else makeOrder(selectedGoods, if (this@DiscountVipActivity.findAppCompatActivity() is DiscountVipActivity) "引导会员页面的挽留弹窗" else "会员服务页面的挽留弹窗")
        }) {
            finish()
        })
    }

    override fun onPause() {
        super.onPause()
        // Pauses on every pause, whatever the toggle state, and onResume restarts playback only if
        // the user has not muted it.
        mediaPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        if (isMusicPlaying) mediaPlayer.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player after the activity is destroyed; the lazy player must not be used
        // after this.
        mediaPlayer.release()
    }
}
