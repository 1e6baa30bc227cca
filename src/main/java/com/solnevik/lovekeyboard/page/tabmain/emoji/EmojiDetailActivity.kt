/*
 * Shows one emoji pack received through the launch intent, either as a three-column grid of its
 * items or as one long image, and puts preview and saving behind a VIP check. Launcher.launch
 * writes the pack and optional save-report extras under its keys, and initView reads them back
 * with the same keys before wiring the grid, the item click and the save button. Users without VIP
 * get a LeadingBuyVipPop that opens BuyVipActivity. VIP users can open a viewer over all thumbnail
 * URLs or download every thumbnail with Glide and save it to the gallery. The VIP mark is
 * refreshed in onResume and on the refresh_user_info bus event.
 */
package com.solnevik.lovekeyboard.page.tabmain.emoji

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.EmojiList
import com.solnevik.lovekeyboard.bean.EmojiPackDTOs
import com.solnevik.lovekeyboard.databinding.ActivityEmojiDetailBinding
import com.solnevik.lovekeyboard.databinding.ItemImageBinding
import com.solnevik.lovekeyboard.ext.bindLifecycleCallbacks
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.loadCircleBorderImageUrl
import com.solnevik.lovekeyboard.ext.loadImageUrl
import com.solnevik.lovekeyboard.ext.requestXXPermissions
import com.solnevik.lovekeyboard.ext.saveBitmapToGallery
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.page.vip.BuyVipActivity
import com.solnevik.lovekeyboard.page.vip.pop.LeadingBuyVipPop
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.PopupUtils
import com.solnevik.lovekeyboard.utils.ReportUtils
import com.solnevik.lovekeyboard.view.GridSpacingItemDecoration

import app.constants.AppConstants

import java.util.concurrent.atomic.AtomicInteger

class EmojiDetailActivity : BaseActivity() {

    /**
     * Assigned in bindingRoot; initView, updateVipMark and the click handlers all read it and rely
     * on bindingRoot having run first.
     */
    lateinit var mBinding: ActivityEmojiDetailBinding

    /**
     * Stays null when the intent has no pack extra; the header and list are then never filled, and
     * saveImages returns at once.
     */
    var emojiPack: EmojiPackDTOs? = null
    /**
     * Read only on the non-VIP save path, where it becomes the report event sent just before
     * BuyVipActivity opens.
     */
    var saveEvent: String? = null
    var saveContent: String? = null
    /**
     * Lazy, so the instance attached to rl and the one given the click listener are the same, even
     * when the pack uses the long-image layout.
     */
    val imageAdapter by lazy { ImageAdapter() }

    override fun bindingRoot(): View {
        mBinding = ActivityEmojiDetailBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView() {
        getLifeCycleOwner().bindLifecycleCallbacks()
        // Uses the same key that Launcher.launch writes, so the two must stay equal.
        emojiPack = intent.getParcelableExtra(emojiPackKey)
        saveEvent = intent.getStringExtra(saveEventKey)
        saveContent = intent.getStringExtra(saveContentKey)

        emojiPack?.let { data ->
            mBinding.tvTitle.text = data.title
            mBinding.tvType.text = data.name
            mBinding.tvHotNum.text = data.heat.toString()
            // Packs whose layoutFlag matches AppConstants.emojiLayoutVertical show a 3-column grid built
            // from emojiList. Any other value shows one long image from practicalUrl instead.
            if (data.layoutFlag == AppConstants.emojiLayoutVertical) {
                mBinding.rl.visible()
                mBinding.scContainer.gone()
                // The span count of 3 matches the first argument of GridSpacingItemDecoration, and
                // the 10dp spacing is converted to pixels for it.
                mBinding.rl.layoutManager = GridLayoutManager(mBinding.rl.context, 3)
                mBinding.rl.addItemDecoration(GridSpacingItemDecoration(3, dpToPxInt(10), false))
                mBinding.rl.adapter = imageAdapter
                imageAdapter.setList(data.emojiList)
            } else {
                mBinding.rl.gone()
                mBinding.scContainer.visible()
                mBinding.longImageView.loadImageUrl(data.practicalUrl)
            }

        }

        // The adapter list and getImageUrls both follow emojiList order, so position also indexes
        // the URL list: tapping the third cell passes 2, and the viewer opens on the third URL.
        imageAdapter.setOnItemClickListener { _, view, position ->
            ReportUtils.reportSingle("23004", "普通表情包")
            val isVip = UserHelper.isVip()
            if (isVip.not()) {
                PopupUtils.showPopup(LeadingBuyVipPop(this) {
                    BuyVipActivity.start(this, fromPageName = "表情包详情页面")
                })
                // Returning here means a non-VIP tap only shows the upsell popup and never reaches
                // the preview.
                return@setOnItemClickListener
            }

            // 获取当前点击的 ImageView
            val imageView = view.findViewById<ImageView>(R.id.iv_image)

            // 使用 PopupUtils 显示大图预览
            PopupUtils.showImageViewer(
                srcView = imageView,
                imageUrls = getImageUrls(),
                position = position,
                text1 = emojiPack?.title,
                text2 = emojiPack?.describe,
                text3 = "23005",
                text4 = "普通表情包",

                )
        }

        mBinding.tvSave.setDebouncedClickListener {
            ReportUtils.report("23003")
            // For non-VIP users the popup callback sends saveEvent, if one was passed, alone when
            // saveContent is null or empty and with saveContent otherwise, then opens
            // BuyVipActivity.
            if(UserHelper.isVip().not()){
                PopupUtils.showPopup(LeadingBuyVipPop(this, false){
                    saveEvent?.let { event ->
                        if(saveContent.isNullOrEmpty()){
                            ReportUtils.report(event)
                        }else{
                            ReportUtils.reportSingle(event, saveContent ?: "")
                        }
                    }
                    BuyVipActivity.start(this, fromPageName = "表情包")

                })
                return@setDebouncedClickListener
            }
            // saveImages runs only from onGranted, so no download starts until both storage
            // permissions are granted; a denial only shows a toast.
            requestXXPermissions(
                message = "用于保存图片",
                permissions = listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                onGranted = {
                    saveImages()
                },
                onDenied = {
                    ToastUtils.showShort("保存图片需要【存储】权限")
                }
            )
        }

    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here also covers coming back from BuyVipActivity after a purchase.
        updateVipMark()
    }

    /**
     * Runs on the main thread because updateVipMark changes view visibility.
     */
    @BusUtils.Bus(tag = "refresh_user_info", threadMode = BusUtils.ThreadMode.MAIN)
    fun refreshUserInfo(){
        updateVipMark()
    }

    private fun updateVipMark(){
        if(UserHelper.isVip()){
            mBinding.ivMark.gone()
        }else{
            mBinding.ivMark.visible()
        }
    }

    /**
     * Shared by every Glide callback of one save run; atomic because the callbacks update and read
     * them independently.
     */
    private val successCount = AtomicInteger(0)
    private val failCount = AtomicInteger(0)

    private fun saveImages() {
        val emojis = emojiPack ?: return
        // Returns before showHud(true), so an empty or missing list never leaves the HUD open.
        if (emojis.emojiList.isNullOrEmpty()) return

        // Taken once, so checkCompletion compares the counters against the list size from the
        // start of this run.
        val totalCount = emojis.emojiList.size
        showHud(true)
        // Reset before any load starts, so counts from an earlier save cannot finish this run
        // early.
        successCount.set(0)
        failCount.set(0)

        // Each item ends in exactly one of onResourceReady (then the saveBitmapToGallery callback) or
        // onLoadFailed. Either one bumps a counter and checks completion, so the HUD closes once
        // all totalCount items are accounted for.
        emojis.emojiList.forEach { item ->
            Glide.with(context)
                .asBitmap()
                .load(item.thumbUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The gallery save reports its result through the callback, so the item is
                        // counted only after writing ends, not when the bitmap arrives.
                        this@EmojiDetailActivity.saveBitmapToGallery(resource) { success ->
                            if (success) successCount.incrementAndGet() else failCount.incrementAndGet()
                            checkCompletion(totalCount)
                        }
                    }

                    // The target keeps no reference to the bitmap, so there is nothing to release
                    // when it is cleared.
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        failCount.incrementAndGet()
                        checkCompletion(totalCount)
                    }

                    private fun checkCompletion(total: Int) {
                        // The HUD closes and a toast shows only once, when the last item is
                        // counted. Example: total 5 with 3 saved and 2 failed gives 5 >= 5 and 3 <
                        // 5 but > 0, so the partial-success toast is chosen; with 0 saved, the
                        // failure toast is shown.
                        if (successCount.get() + failCount.get() >= total) {
                            showHud(false)
                            when {
                                successCount.get() >= total -> ToastUtils.showShort("保存成功")
                                successCount.get() > 0 -> ToastUtils.showShort("部分保存成功")
                                else -> ToastUtils.showShort("保存失败")
                            }
                        }
                    }
                })
        }
    }

    /**
     * 获取所有图片 URL
     */
    fun getImageUrls(): List<String> {
        // Returns an empty list when the pack or its emojiList is null; otherwise the URLs keep
        // the list order.
        val urls = mutableListOf<String>()
        emojiPack?.emojiList?.forEach { item ->
            urls.add(item.thumbUrl)
        }
        return urls
    }

    companion object Launcher {
        /**
         * These keys are mutable, but launch writes the extras and initView reads them under the
         * same keys, so changing one between those calls breaks the lookup.
         */
        var emojiPackKey = "EMOJIPACKDTOS"
        var saveEventKey = "SAVEEVENT"
        var saveContentKey = "SAVECONTENT"
        fun launch(
            context: Context,
            emojiPack: EmojiPackDTOs,
            saveEvent:String? = null,
            saveContent:String? = null
        ) {
            // The report is sent before the activity starts, on every launch, whatever the pack
            // holds.
            ReportUtils.report("23002")
            val intent = Intent(context, EmojiDetailActivity::class.java)
            intent.putExtra(emojiPackKey, emojiPack)
            intent.putExtra(saveEventKey, saveEvent)
            intent.putExtra(saveContentKey, saveContent)
            context.startActivity(intent)
        }
    }


    class ImageAdapter : BaseQuickAdapter<EmojiList, BaseViewHolder>(R.layout.item_image) {

        override fun convert(holder: BaseViewHolder, item: EmojiList) {
            // Binds the existing item view each time instead of inflating a new one, so recycled
            // holders reuse their views.
            val binding = ItemImageBinding.bind(holder.itemView)
            binding.ivImage.loadCircleBorderImageUrl(item.thumbUrl, 10)
        }

    }

}
