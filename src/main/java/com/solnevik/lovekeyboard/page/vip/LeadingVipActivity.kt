/*
 * Builds a membership purchase page. It shows a discount countdown, a list of discounted goods
 * and, on Huawei devices, an agreement checkbox that must be ticked before buying. initView wires
 * the views and handlers, and initData asks the base class for goods. When goods arrive,
 * onGoodsLoaded keeps only the discounted ones and preselects a default. selectedGoods, which is
 * not declared here, is shared by the item clicks, the adapter's highlight and the buy button;
 * agreed is shared by the checkbox and the buy button. The countdown's start day and remaining
 * time are kept in AppPrefs, so they carry over between visits.
 */
package com.solnevik.lovekeyboard.page.vip

import android.content.Context
import android.content.Intent
import android.graphics.Color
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
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.MemberGoods
import com.solnevik.lovekeyboard.databinding.ActivityLeadingVipBinding
import com.solnevik.lovekeyboard.databinding.ItemLeadingVipGoodsBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.bindLifecycleCallbacks
import com.solnevik.lovekeyboard.ext.currentDay
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.loadImageUrl
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.utils.ReportUtils
import com.solnevik.lovekeyboard.web.WebActivity
import app.constants.AppConstants
import config.Constants

class LeadingVipActivity : BaseVipActivity() {

    companion object Launcher{
        fun start(context: Context){
            // The event is reported before the activity is launched, so it counts launch requests
            // rather than screens that opened.
            ReportUtils.report("50001")
            context.startActivity(Intent(context, LeadingVipActivity::class.java))
        }
    }

    override val vipGoodsType: Int?
        get() = 1

    override fun onPurchaseComplete() {

    }

    override fun bindingRoot(): View {
        // Reading binding here triggers its lazy inflation, so the layout exists by the time the
        // base class uses this root.
        return binding.root
    }

    override fun initView() {
        lifeCycleOwner.bindLifecycleCallbacks()
        setupCountdown()
        setupProtocol()
        // The protocol row is shown under the same isHuawei() condition that the buy button uses to
        // demand agreement.
        if (RomUtils.isHuawei()){
            binding.llProtocolContainer.visible()
        }else{
            binding.llProtocolContainer.gone()
        }

        binding.ivClose.setDebouncedClickListener {
            finish()
        }
        binding.ivProtocol.setOnClickListener {
            // Each tap flips the flag and swaps the icon; agreed starts false.
            agreed = !agreed
            updateProtocolIcon()
        }
        goodsAdapter.setOnItemClickListener { _, view, position ->
            selectedGoods = goodsAdapter.getItem(position)
            ReportUtils.report("50005", hashMapOf("type" to selectedGoods?.productName.toString()))
            // The whole list is redrawn so that the old row loses its highlight and the new one
            // gains it.
            goodsAdapter.notifyDataSetChanged()
        }
        binding.recycler.apply {
            adapter = goodsAdapter
            layoutManager = LinearLayoutManager(this@LeadingVipActivity)
        }
        binding.tvBuy.setDebouncedClickListener {
            ReportUtils.report("50009")
            // A missing selection is reported first. Agreement is checked only on Huawei, so other
            // devices go straight to makeOrder once something is chosen.
            if (selectedGoods == null)
                ToastUtils.showShort("请选择商品")
            else if (RomUtils.isHuawei()&&!agreed)
                ToastUtils.showShort("【请阅读并同意会员服务协议~】")
            else makeOrder(from = "引导会员页面")
        }
    }

    override fun initData() {
        requestGoods()
    }

    override fun onGoodsLoaded(goodsList: List<MemberGoods>) {
        // Only goods whose limitVipFlag equals AppConstants.discountGoodsFlag are offered on this page.
        selectDefaultGoods(goodsList.filter { it.limitVipFlag == AppConstants.discountGoodsFlag }.toMutableList())
    }

    /**
     * Read only by the buy button's Huawei check; it is not saved, so every new page starts
     * unticked.
     */
    private var agreed = false

    /**
     * Inflated on first access, which bindingRoot and initView both trigger.
     */
    private val binding by lazy {
        ActivityLeadingVipBinding.inflate(layoutInflater)
    }

    private val goodsAdapter by lazy {
        GoodsAdapter()
    }

    // The discount countdown is persisted; on a new day it is restarted if little time was left
    private fun setupCountdown() {
        with(binding) {
            // -1 means no countdown has ever been recorded: today's day is stored together with
            // the full duration.
            if (AppPrefs.getOpenAppCountDownIndex() == -1) {
                LogUtils.e("TTT", "1")
                AppPrefs.setOpenAppCountDownIndex(currentDay())
                AppPrefs.setLastCountDownTime(Constants.countDownDuration)
                startCountDown()
            } else if (AppPrefs.getOpenAppCountDownIndex() != currentDay()) {
                LogUtils.e("TTT", "2")
                if (AppPrefs.getLastCountDownTime() < Constants.countDownResetThreshold) {
                    AppPrefs.setLastCountDownTime(Constants.countDownDuration)
                    AppPrefs.setOpenAppCountDownIndex(currentDay())
                }
                startCountDown()
            } else {
                // On the same day, a remaining time of zero or less hides the discount title and
                // the countdown without starting it.
                if (AppPrefs.getLastCountDownTime() <= 0L) {
                    LogUtils.e("TTT", "3")
                    tvDiscountTitle.gone()
                    cd.gone()
                } else {
                    LogUtils.e("TTT", "4")
                    startCountDown()
                }
            }
        }
    }

    private fun setupProtocol() {
        with(binding) {
            val protocol = getString(R.string.i_agree)
            // The text ends with the i_agree string and a trailing space, followed by the
            // bracketed agreement title, which is styled as a single span.
            val formatStr = SpannableStringBuilder("$protocol ")
            val startStr = "《会员服务协议》"
            val startSpannableString = SpannableString(startStr)
            startSpannableString.setSpan(object : ClickableSpan() {
                // The tap is reported first, then the agreement page opens in WebActivity.
                override fun onClick(widget: View) {
                    ReportUtils.report("50006")
                    WebActivity.start(
                        context,
                        "https://static.example/vip/memberservice.html",
                        getString(R.string.memberagreementurl_name)
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    // super applies the default link styling; only the underline is then switched
                    // off.
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, 0, startSpannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            startSpannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#333333")),
                0,
                startSpannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            formatStr.append(startSpannableString)

            // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpan.
            tvProtocol.movementMethod = LinkMovementMethod.getInstance()
            tvProtocol.text = formatStr
        }
    }

    private fun updateProtocolIcon() {
        if (agreed) {
            binding.ivProtocol.setImageResource(R.mipmap.icon_login_xz)
        } else {
            binding.ivProtocol.setImageResource(R.mipmap.icon_login_wxz)
        }
    }

    /**
     * Declared inner so that convert can read the activity's selectedGoods for the highlight.
     */
    inner class GoodsAdapter : BaseQuickAdapter<MemberGoods, BaseViewHolder>(R.layout.item_leading_vip_goods) {
        override fun convert(holder: BaseViewHolder, item: MemberGoods) {
            with(ItemLeadingVipGoodsBinding.bind(holder.itemView)) {
                // Every bind first resets the title and badge views to their default state,
                // because recycled holders keep whatever the previous item set.
                tvVipLong.text = "￥${item.discountPrice}"
                tvVipDayPrice.text = item.price.toString()
                tvTimeUnit.text = item.unit
                tvVipTitle.gone()
                ivVipTitle.visible()
                ivMiss.gone()
            // 处理标题
                if (item.titleUrl.isNullOrEmpty()) {
                    ivVipTitle.gone()
                    tvVipTitle.visible()
                    tvVipTitle.text = item.productName
                } else {
                    ivVipTitle.loadImageUrl(item.titleUrl)
                }
                // ivMiss is shown only when vipStatus equals 4; it was hidden above for every
                // other value.
                if (item.vipStatus == 4)
                    ivMiss.visible()
                // Compared with ==, which is equals(), so the highlight depends on how MemberGoods
                // defines equality.
                if (selectedGoods==item){
                    rlContainer.setBackgroundResource(R.drawable.shape_bg_7ff6fe_87ffd4_16dp_line_ff000000)
                }else{
                    rlContainer.setBackgroundResource(R.drawable.shape_bg_eff7fe_ffffff_16dp_line)
                }
            }
        }
    }

    private fun selectDefaultGoods(goodsList: List<MemberGoods>) {
        // Picks the last item with chooseFlag 1: with flags 1, 0, 1 the third item is chosen. If
        // no item is flagged, selectedGoods is null, and buying shows the select-goods toast until
        // the user taps a row.
        val defaultMemberGoods = goodsList.lastOrNull { it.chooseFlag == 1}
        selectedGoods = defaultMemberGoods
        // The selection is set before the list so that the first bind already highlights it.
        goodsAdapter.setList(goodsList)
    }

    private fun startCountDown() {
        with(binding) {
            // Starts from the persisted remaining time, posts the "start_count_down" tag to
            // BusUtils subscribers, and on finish hides the same two views as the expired branch
            // in setupCountdown.
            cd.start(AppPrefs.getLastCountDownTime())
            BusUtils.post("start_count_down")
            cd.setOnCountdownEndListener {
                tvDiscountTitle.gone()
                cd.gone()
            }
        }
    }
}
