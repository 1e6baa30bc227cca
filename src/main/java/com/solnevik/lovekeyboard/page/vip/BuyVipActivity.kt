/*
 * The screen lists membership goods in a horizontal list, lets the user pick one and a payment
 * type, and places an order through makeOrder. It is launched through start or startNewTask, which
 * report an event and pass the discount, the copy-check text and the source page as extras.
 * initView reads those extras back and builds the views, then initData requests goods, and
 * onGoodsLoaded filters them and picks a default. selectedGoods is shared by the adapter, item
 * taps and pay(). For non-VIP users, leaving goes through a retention popup that can order a
 * discount product instead.
 */
package com.solnevik.lovekeyboard.page.vip

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.MemberGoods
import com.solnevik.lovekeyboard.databinding.ActivityBuyVipBinding
import com.solnevik.lovekeyboard.databinding.ItemBuyVipGoodsBinding
import com.solnevik.lovekeyboard.ext.bindLifecycleCallbacks
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.findAppCompatActivity
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.formatDouble
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.page.tabmain.search.SearchActivity
import com.solnevik.lovekeyboard.page.vip.pop.PopVipRetentionForBuy
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.PopupUtils
import com.solnevik.lovekeyboard.utils.ReportUtils
import com.solnevik.lovekeyboard.web.WebActivity
import app.constants.AppConstants

class BuyVipActivity : BaseVipActivity() {

    /**
     * Flipped only by toggleProtocol and starts false, so on a device where isHuawei() is true the
     * user must tap the protocol icon once before pay() proceeds.
     */
    private var agreed = false
    /**
     * Filled from the intent in initView; a non-empty value makes onPurchaseComplete open a search
     * for it. startNewTask never sets this extra, so it stays null on that path.
     */
    var popCopyCheck: String? = null
    var pageFrom: String? = null
    /**
     * -1 is the same fallback used by start, startNewTask and the getIntExtra call in initView, so
     * a missing extra and the default argument read the same.
     */
    var discount: Int? = -1


    /**
     * Lazy, so the first bindingRoot() call inflates the layout, and every later binding access
     * reuses that view tree.
     */
    private val binding by lazy { ActivityBuyVipBinding.inflate(layoutInflater) }
    /**
     * Being an inner class, the adapter reads this activity's selectedGoods in convert, which is
     * how the highlight follows taps.
     */
    private val goodsAdapter by lazy { GoodsAdapter() }

    companion object {
        /**
         * These keys are written by start/startNewTask and read by initView; both sides must use
         * the same constant or the extras come back null or -1.
         */
        val popCopyCheckKey = "FROMPOPCOPYCHECK"
        val discountKey = "PARAMS_DISCOUNT"
        val pageFromKey = "PARAMS_PAGE_FROM"
        fun start(context: Context, discount: Int = -1, popCopyCheck: String? = null, fromPageName:String) {
            ReportUtils.report("50000", mapOf("type" to fromPageName))
            val intent = Intent(context, BuyVipActivity::class.java)
            intent.putExtra(discountKey, discount)
            intent.putExtra(popCopyCheckKey, popCopyCheck)
            intent.putExtra(pageFromKey, fromPageName)
            context.startActivity(intent)
        }
        /**
         * Adds FLAG_ACTIVITY_NEW_TASK, which Android requires when startActivity is called from a
         * non-Activity context.
         */
        fun startNewTask(context: Context, discount: Int = -1, fromPageName: String) {
            ReportUtils.report("50000", mapOf("type" to fromPageName))
            val intent = Intent(context, BuyVipActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(discountKey, discount)
            intent.putExtra(pageFromKey, fromPageName)
            context.startActivity(intent)
        }
    }

    override fun bindingRoot(): View = binding.root

    override fun initView() {
        lifeCycleOwner.bindLifecycleCallbacks()
        popCopyCheck = intent.getStringExtra(popCopyCheckKey)
        pageFrom = intent.getStringExtra(pageFromKey)
        // The default -1 applies when the extra is absent.
        discount = intent.getIntExtra(discountKey, -1)

        setupMemberProtocolText()
        setupAgreementText()
        updatePayIcons()
        bindListeners()
        adjustBottomContainer()
        setupRecyclerView()

    }

    override fun initData() {
        requestGoods()
    }

    override fun onGoodsLoaded(goodsList: List<MemberGoods>) {
        // Only goods whose limitVipFlag equals normalGoodsFlag are listed. The retention popup
        // searches goodsList for discountGoodsFlag instead, so it can order a product that is not shown
        // here.
        val filteredGoods = goodsList.filter { it.limitVipFlag == AppConstants.normalGoodsFlag }
        selectDefaultGoods(filteredGoods)
    }

    override fun onPurchaseComplete() {
        if (!popCopyCheck.isNullOrEmpty()) {
            SearchActivity.startWithSearch(context, popCopyCheck!!)
        }
    }

    /**
     * Routes system back through leftClick without calling super, so back behaves like ivBack and
     * the screen closes only via finish() there or in the popup.
     */
    override fun onBackPressed() {
        leftClick()
    }

    private fun setupAgreementText() {
        val content = getString(R.string.i_agree)
        val strBuilder = SpannableStringBuilder()
        strBuilder.append("$content ")
        val text1Span = SpannableString("\u300A" + "会员服务协议" + "\u300B")
        // The span opens the same agreement page as openMembershipAgreement but reports no event;
        // updateDrawState clears the underline after super applies the link style.
        text1Span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(context, "https://docs.example/agreement/member-service.html", getString(R.string.memberagreementurl_name))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, 0, text1Span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text1Span.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), 0, text1Span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        strBuilder.append(text1Span)
        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpan.
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        binding.tvProtocol.text = strBuilder
    }

    private fun setupMemberProtocolText() {
        // In SpanUtils each setter styles the text from the append just before it, so the
        // agreement title gets the click handler and darker colour while the surrounding text
        // stays grey.
        SpanUtils.with(binding.tvMemberXieyi1)
            .append("1、会员服务跟随用户账号，开通后不支持退款，更详细条款，请查看")
            .setForegroundColor(Color.parseColor("#666666"))
            .append("《会员服务协议》")
            .setClickSpan(Color.parseColor("#333333"), false) {
                openMembershipAgreement()
            }
            .setForegroundColor(Color.parseColor("#333333"))
            .append("。")
            .setForegroundColor(Color.parseColor("#666666"))
            .create()
    }

    private fun bindListeners() {
        binding.ivBack.setDebouncedClickListener {
            leftClick()
        }
        // Uses a plain listener rather than a debounced one, so every tap toggles agreed.
        binding.ivProtocol.setOnClickListener { toggleProtocol() }
        binding.llPayAli.setDebouncedClickListener {
            // paymentType 2 marks the Ali row and 1 the WeChat row; updatePayIcons reads exactly
            // these two values.
            paymentType = 2
            updatePayIcons()
        }
        binding.llPayWechat.setDebouncedClickListener {
            paymentType = 1
            updatePayIcons()
        }
        binding.tvPay.setDebouncedClickListener { pay() }
    }

    /**
     * Only the protocol container's visibility depends on isHuawei(). The bottom margin is 142dp in
     * both branches.
     */
    private fun adjustBottomContainer() = binding.run {
        if (RomUtils.isHuawei()) {
            llProtocolContainer.visible()
            val layoutParams = llLastContainer.layoutParams as LinearLayout.LayoutParams
            layoutParams.bottomMargin = dpToPxInt(142)
            llLastContainer.layoutParams = layoutParams
        } else {
            llProtocolContainer.gone()
            val layoutParams = llLastContainer.layoutParams as LinearLayout.LayoutParams
            layoutParams.bottomMargin = dpToPxInt(142)
            llLastContainer.layoutParams = layoutParams
        }
    }

    private fun setupRecyclerView() {
        // notifyDataSetChanged rebinds every card, which is needed because both the old and the
        // new selection change background. A null productName is reported as the text "null".
        goodsAdapter.setOnItemClickListener { _, _, position ->
            selectedGoods = goodsAdapter.getItem(position)
            ReportUtils.report("50005", mapOf("type" to selectedGoods?.productName.toString()))
            goodsAdapter.notifyDataSetChanged()
        }
        binding.recycler.apply {
            adapter = goodsAdapter
            layoutManager = LinearLayoutManager(this@BuyVipActivity, RecyclerView.HORIZONTAL, false)
            // Gives each card an 11dp right gap except the last. With three items: positions 0 and
            // 1 get 11dp on the right, position 2 gets none. With one item, position 0 matches the
            // first branch and keeps its gap.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    val layoutManager = parent.layoutManager
                    val adapter = parent.adapter
                    // With no adapter the count is 0, so totalItemCount - 1 is -1 and no position
                    // matches that branch.
                    val totalItemCount = adapter?.itemCount ?: 0
                    val space = dpToPxInt(11)
                    if (layoutManager is LinearLayoutManager) {
                        when (itemPosition) {
                            0 -> {
                                outRect.left = 0
                                outRect.right = space
                            }

                            totalItemCount - 1 -> {
                                outRect.right = 0
                            }

                            else -> {
                                outRect.right = space
                            }
                        }
                    }
                }
            })
        }

    }

    private fun selectDefaultGoods(goodsList: List<MemberGoods>) {
        // findLast means that when several goods carry chooseFlag 1, the last one wins. With none,
        // selectedGoods stays null and pay() only toasts until the user taps an item. The
        // selection is set before setList, so the first bind already shows the highlight.
        selectedGoods = goodsList.findLast { it.chooseFlag == 1 }
        goodsAdapter.setList(goodsList)
    }

    /**
     * Any paymentType other than 1 or 2 leaves both icons unselected.
     */
    private fun updatePayIcons() = binding.run {
        ivPayAli.setImageResource(if (paymentType == 2) R.mipmap.icon_login_xz else R.mipmap.icon_login_wxz)
        ivPayWechat.setImageResource(if (paymentType == 1) R.mipmap.icon_login_xz else R.mipmap.icon_login_wxz)
    }

    private fun toggleProtocol() {
        agreed = !agreed
        updateProtocolIcon()
    }

    private fun updateProtocolIcon() {
        binding.ivProtocol.setImageResource(if (agreed) R.mipmap.icon_login_xz else R.mipmap.icon_login_wxz)
    }

    /**
     * Reports event 50006 before opening the page, unlike the span in setupAgreementText.
     */
    private fun openMembershipAgreement() {
        ReportUtils.report("50006")
        WebActivity.start(
            context,
            "https://docs.example/agreement/member-service.html",
            getString(R.string.memberagreementurl_name)
        )
    }

    /**
     * Checks run in order: a missing selection is reported before the agreement, so only one toast
     * shows per tap.
     */
    private fun pay() {
        if (selectedGoods == null) {
            ToastUtils.showShort("请选择商品")
            return
        }

        // Agreement is required only under the same isHuawei() check that shows the protocol
        // container. When the container is hidden, agreed is not checked.
        if (RomUtils.isHuawei() && !agreed) {
            ToastUtils.showShort("【请阅读并同意会员服务协议~】")
            return
        }

        // A null pageFrom is passed as an empty string.
        makeOrder(from = pageFrom ?: "")
    }

    /**
     * VIP users finish at once. Others see the retention popup: its first callback orders the
     * first goods in goodsList with discountGoodsFlag, with the order label chosen by whether
     * findAppCompatActivity() returns a DiscountVipActivity. Its second callback finishes the
     * screen. A null or empty goodsList, or no discount goods, only shows a toast.
     */
    fun leftClick() {
        if (!UserHelper.isVip()) {
            PopupUtils.showPopup(
                PopVipRetentionForBuy(
                    context,
                    {
                        if (goodsList.isNullOrEmpty()) {
                            ToastUtils.showShort("未获取到商品列表，请退出页面重新尝试！");
                        } else {
                            val goods = goodsList!!.firstOrNull { it.limitVipFlag == AppConstants.discountGoodsFlag }
                            if (goods != null) {
                                makeOrder(goods,if (this@BuyVipActivity.findAppCompatActivity() is DiscountVipActivity) "引导会员页面的挽留弹窗" else "会员服务页面的挽留弹窗")
                            } else {
                                ToastUtils.showShort("未获取到折扣商品，请重试！");
                            }
                        }

                    },
                    { finish() })
            )
        } else {
            finish()
        }
    }

    override val vipGoodsType: Int?
        get() = null

    /**
     * The card layout is bound per item through ItemBuyVipGoodsBinding.bind on the recycled
     * itemView.
     */
    inner class GoodsAdapter :
        BaseQuickAdapter<MemberGoods, BaseViewHolder>(R.layout.item_buy_vip_goods) {
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: MemberGoods) {
            ItemBuyVipGoodsBinding.bind(holder.itemView).run {
                vipType.text = item.productName
                tvSubTitle.text = item.subName
                // discountPrice is shown as the main price behind a currency sign, and price goes
                // into the day-price field, both through formatDouble.
                tvVipPrice.text = "\uFFE5" + formatDouble(item.discountPrice)
                tvTimeUnit.text = item.unit
                tvVipDayPrice.text = formatDouble(item.price)
                // Equality uses MemberGoods.equals. Each bind sets one of the two backgrounds, so
                // a recycled view never keeps a stale highlight.
                if (selectedGoods == item) {
                    llContainer.setBackgroundResource(R.drawable.buy_vip_item_bg_7cdef6_3ee0ad_12)
                } else {
                    llContainer.setBackgroundResource(R.drawable.shape_bg_ffffff_12dp)
                }
            }
        }
    }

}
