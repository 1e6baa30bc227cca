/*
 * Shows a paged list of emoji packs for the keyword that launch puts into the intent. initView
 * reads that keyword and wires the refresh layout: pull-to-refresh sets the view model's morePage
 * to 1 and load-more raises it, and each then calls loadMoreContent. initData starts the first
 * load and observes two streams: defaultPacks replaces the adapter's list and morePacks appends to
 * it. Both streams end any running refresh or load-more animation. ListMultiAdapter picks one of
 * two row layouts for each pack from its layoutFlag.
 */
package com.solnevik.lovekeyboard.page.tabmain.emoji

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.EmojiPackDTOs
import com.solnevik.lovekeyboard.databinding.ActivityEmojiMoreBinding
import com.solnevik.lovekeyboard.databinding.ItemEmotionHorizontalBinding
import com.solnevik.lovekeyboard.databinding.ItemEmotionVerticalBinding
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.loadCircleBorderImageUrl
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.utils.ViewModelProviderUtils
import com.solnevik.lovekeyboard.view.GridSpacingItemDecoration

import app.constants.AppConstants

class EmojiMoreActivity : BaseActivity() {

    companion object {
        /**
         * launch writes the keyword under this key and initView reads it back under the same key,
         * so a different value at read time would yield a null keyword.
         */
        var keywordExtraKey = "EMOJIRSP"

        fun launch(context: Context, keyword: String) {
            val intent = Intent(context, EmojiMoreActivity::class.java).apply {
                putExtra(keywordExtraKey, keyword)
            }
            context.startActivity(intent)
        }
    }

    lateinit var mBinding: ActivityEmojiMoreBinding

    var keyword: String? = null

    /**
     * Lazily built so the same instance is attached in initView and filled by the observers in
     * initData.
     */
    val adapter: ListMultiAdapter by lazy { ListMultiAdapter() }

    val mViewModel: EmojiMainModel by lazy {
        ViewModelProviderUtils.getViewModel(this, EmojiMainModel::class.java)
    }


    override fun bindingRoot(): View {
        mBinding = ActivityEmojiMoreBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initData() {
        mViewModel.loadMoreContent(keyword)
        // Finishing both refresh and load-more in each observer stops whichever animation started
        // the request, without tracking which one did.
        mViewModel.defaultPacks.observe(this) {
            mBinding.refreshLayoutDefault.finishLoadMore()
            mBinding.refreshLayoutDefault.finishRefresh()
            adapter.setList(it)
        }

        mViewModel.morePacks.observe(this) {
            mBinding.refreshLayoutDefault.finishLoadMore()
            mBinding.refreshLayoutDefault.finishRefresh()
            // orEmpty turns a null page into an empty one, so nothing is appended but the
            // load-more spinner still stops.
            adapter.addData(it.orEmpty())
        }
    }

    override fun initView() {
        // The keyword must be read here before initData passes it to loadMoreContent; a null
        // keyword is passed through unchanged.
        keyword = intent.getStringExtra(keywordExtraKey)

        mBinding.rl.setLayoutManager(LinearLayoutManager(mBinding.rl.context))
        mBinding.rl.setAdapter(adapter)

        mBinding.refreshLayoutDefault.setEnableLoadMore(true)
        // Allows load-more to fire even when the first page does not fill the screen.
        mBinding.refreshLayoutDefault.setEnableLoadMoreWhenContentNotFull(true)
        mBinding.refreshLayoutDefault.setOnLoadMoreListener {
            // The page is not passed as an argument, so it must be raised before loadMoreContent
            // is called, e.g. from 1 to 2 on the first swipe up.
            mViewModel.morePage += 1
            mViewModel.loadMoreContent(keyword)
        }
        mBinding.refreshLayoutDefault.setOnRefreshListener {
            // Refresh restarts paging at 1, so a later load-more asks for page 2 again.
            mViewModel.morePage = 1
            mViewModel.loadMoreContent(keyword)
        }
    }


    /**
     * 上滑的列表
     */
    inner class ListMultiAdapter(var mode: Int = EmojiMainActivity.defaultMode) : BaseMultiItemQuickAdapter<EmojiPackDTOs, BaseViewHolder>(null) {

        /**
         * Maps each layoutFlag value to its row layout; getDefItemViewType returns layoutFlag
         * directly, so the two must use the same constants.
         */
        init {
            addItemType(AppConstants.emojiLayoutVertical, R.layout.item_emotion_vertical)//竖向大图
            addItemType(AppConstants.emojiLayoutHorizontal, R.layout.item_emotion_horizontal)//横向小图
        }

        override fun getDefItemViewType(position: Int): Int {
            return data[position].layoutFlag
        }

        /**
         * Binds by layoutFlag; a pack whose flag matches neither constant is left unbound.
         */
        override fun convert(holder: BaseViewHolder, item: EmojiPackDTOs) {

            if (item.layoutFlag == AppConstants.emojiLayoutVertical) {
                val itemBinding: ItemEmotionVerticalBinding = ItemEmotionVerticalBinding.bind(holder.itemView)
                itemBinding.tvTitle.text = item.title
                itemBinding.tvHotNum.text = "${item.heat}"

                // A fresh inner adapter is created on every bind, so a recycled holder never shows
                // the previous pack's images.
                val imageAdapterRecommend = EmojiMainActivity.ImageAdapter()
                itemBinding.rl.layoutManager =
                    GridLayoutManager(itemBinding.rl.context, 3, GridLayoutManager.VERTICAL, false)
                // Recycled holders already carry the decoration
                if (itemBinding.rl.itemDecorationCount == 0) {
                    itemBinding.rl.addItemDecoration(
                        GridSpacingItemDecoration(3, dpToPxInt(10), false)
                    )
                }
                itemBinding.rl.adapter = imageAdapterRecommend

                // Shows at most the first three emojis, one grid row: a pack of 5 shows indices 0
                // to 2, and a pack of 2 shows both.
                if (item.emojiList.isNotEmpty() && item.emojiList.size > 3) {
                    imageAdapterRecommend.setList(item.emojiList.subList(0, 3))
                } else {
                    imageAdapterRecommend.setList(item.emojiList)
                }

                // A tap on any preview image opens the whole pack, not the tapped emoji.
                imageAdapterRecommend.setOnItemClickListener { _, _, _ ->
                    EmojiDetailActivity.launch(context, item)
                }


                // The divider is hidden only under the last pack; visible() is needed because
                // recycled holders may have been hidden before.
                if (getItemPosition(item) == data.size - 1) {
                    itemBinding.viewLine.gone()
                } else {
                    itemBinding.viewLine.visible()
                }

            } else if (item.layoutFlag == AppConstants.emojiLayoutHorizontal) {
                // Shows title, description and cover image instead of a preview grid.
                val itemBinding: ItemEmotionHorizontalBinding = ItemEmotionHorizontalBinding.bind(holder.itemView)
                itemBinding.tvTitle.text = item.title
                itemBinding.tvContent.text = item.describe
                itemBinding.ivImage.loadCircleBorderImageUrl(item.coverUrl, 10)

                if (getItemPosition(item) == data.size - 1) {
                    itemBinding.viewLine.gone()
                } else {
                    itemBinding.viewLine.visible()
                }
            }
        }

    }

}
