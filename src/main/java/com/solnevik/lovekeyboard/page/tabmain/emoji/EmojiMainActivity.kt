/*
 * Shows emoji packs in two views: a paged home list of packs, and search results made of a header
 * with up to two matching packs above a two-column grid of customizable templates. initView wires
 * the lists, refresh layouts and search box. initData asks the view model for the first home page
 * and registers observers whose updates fill the adapters and switch which views are visible.
 * searchKeyword is shared state: a submitted search sets it, and paging, clicks, the header's more
 * link and each template caption read it. Opening a template requires membership, and the image
 * URL fetched for each template and keyword pair is kept in imageCache.
 */
package com.solnevik.lovekeyboard.page.tabmain.emoji

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.EmojiCustomizationInfos
import com.solnevik.lovekeyboard.bean.EmojiList
import com.solnevik.lovekeyboard.bean.EmojiPackDTOs
import com.solnevik.lovekeyboard.bean.EmojiRsp
import com.solnevik.lovekeyboard.databinding.ActivityEmojiMainBinding
import com.solnevik.lovekeyboard.databinding.ItemCustomEmojiBinding
import com.solnevik.lovekeyboard.databinding.ItemEmojiHeaderLayoutBinding
import com.solnevik.lovekeyboard.databinding.ItemEmotionHorizontalBinding
import com.solnevik.lovekeyboard.databinding.ItemEmotionVerticalBinding
import com.solnevik.lovekeyboard.databinding.ItemImageBinding
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.invisible
import com.solnevik.lovekeyboard.ext.loadCircleBorderImageUrl
import com.solnevik.lovekeyboard.ext.loadImageUrl
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.page.vip.BuyVipActivity
import com.solnevik.lovekeyboard.page.vip.pop.LeadingBuyVipPop
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.PopupUtils
import com.solnevik.lovekeyboard.utils.ReportUtils
import com.solnevik.lovekeyboard.utils.ViewModelProviderUtils
import com.solnevik.lovekeyboard.view.GridSpacingItemDecoration
import app.constants.AppConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmojiMainActivity : BaseActivity() {

    companion object {
        /**
         * Mode values for ListMultiAdapter. defaultMode marks the home list and alternateMode
         * marks the search header list. The mode decides which tag, and whether the keyword, a
         * thumbnail tap sends to the detail page.
         */
        var defaultMode = 1
        var alternateMode = 0

        fun start(context: Context) {
            context.startActivity(Intent(context, EmojiMainActivity::class.java))
        }
    }

    /**
     * Assigned in bindingRoot; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityEmojiMainBinding

    /**
     * Keys are a template URL with the keyword appended, and values are generated image URLs. For
     * example, template "t.png" with keyword "cat" gives the key "t.pngcat". Nothing in this class
     * clears it, so entries last as long as the activity.
     */
    var imageCache: MutableMap<String, String> = mutableMapOf()

    /**
     * One header instance is reused for every search. A view can have only one parent, which is
     * why the search observer detaches it before adding it again.
     */
    val mHeaderLayout by lazy {
        ItemEmojiHeaderLayoutBinding.inflate(layoutInflater)
    }

    val mViewModel by lazy {
        ViewModelProviderUtils.getViewModel(this, EmojiMainModel::class.java)
    }

    /**
     * The two adapters share one class and one click setup. Only the mode passed here separates
     * them.
     */
    val defaultAdapter by lazy { ListMultiAdapter(defaultMode) }
    val alternateAdapter by lazy { ListMultiAdapter(alternateMode) }

    val customAdapter by lazy {
        CustomImageAdapter()
    }

    /**
     * Stays empty until a non-blank search is submitted, and the clear button resets it. Search
     * paging and refresh use this stored value, not whatever the input box holds now.
     */
    var searchKeyword = ""


    override fun bindingRoot(): View {
        mBinding = ActivityEmojiMainBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initData() {
        mViewModel.refreshDefaultList()
        // Both home observers stop the refresh and load-more spinners, whichever one started.
        // defaultPacks replaces the list, while morePacks appends and treats null as an empty
        // page.
        mViewModel.defaultPacks.observe(this) {
            mBinding.refreshLayoutDefault.finishRefresh() // 关闭刷新动画
            mBinding.refreshLayoutDefault.finishLoadMore()
            defaultAdapter.setList(it)
        }
        mViewModel.morePacks.observe(this) {
            mBinding.refreshLayoutDefault.finishRefresh()
            mBinding.refreshLayoutDefault.finishLoadMore()
            defaultAdapter.addData(it.orEmpty())
        }

        // Shows the search area and lets applySearchResult set the header and visibility. It then
        // puts the header back on top of the template grid and replaces the grid data, passing
        // null when the result itself is null.
        mViewModel.searchResult.observe(this) {

            mBinding.searchRefreshLayout.finishRefresh() // 关闭刷新动画
            mBinding.searchRefreshLayout.finishLoadMore()
            mBinding.searchRefreshLayout.visible()
            applySearchResult(it)


            // Android refuses to add a view that already has a parent, so the header left over
            // from the previous search is removed first.
            if (mHeaderLayout.root.parent != null) {
                customAdapter.removeAllHeaderView()
            }
            customAdapter.addHeaderView(mHeaderLayout.root)
            customAdapter.setList(it?.emojiCustomizationInfos)
        }
        // Load-more only appends templates. The header, the top packs and the visibility stay as
        // the last full search left them, and a null list appends nothing.
        mViewModel.searchMoreResult.observe(this) {

            mBinding.searchRefreshLayout.finishRefresh() // 关闭刷新动画
            mBinding.searchRefreshLayout.finishLoadMore()
            it.emojiCustomizationInfos?.let { it1 -> customAdapter.addData(it1) }
        }
    }

    override fun initView() {
        mBinding.apply {
            setupHomeList()
            buildSearchRecycleView()

            // Clearing resets the keyword but leaves the results on screen, so a later refresh or
            // load-more in the search list runs with an empty keyword.
            ivClear.setDebouncedClickListener {
                etInput.setText("")
                searchKeyword = ""
            }
            ivSearch.setDebouncedClickListener {
                submitSearch()
            }
            // Handles the keyboard's search key and returns true to consume it. Every other action
            // returns false and falls through to default handling.
            etInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch()
                    return@setOnEditorActionListener true
                }
                false
            }

            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // 有输入内容时才显示清除按钮
                    if (s.isNullOrEmpty()) {
                        ivClear.invisible()
                    } else {
                        ivClear.visible()
                    }
                }
            })
        }
    }


    /**
     * Pull-to-refresh reloads the first search page and load-more asks for the next one, both for
     * the stored keyword.
     */
    private fun buildSearchRecycleView() {
        mBinding.apply {
            searchRefreshLayout.apply {
                setEnableRefresh(true)
                setEnableLoadMore(true)
                setOnLoadMoreListener {
                    mViewModel.searchNextPage(searchKeyword)
                }
                setOnRefreshListener {
                    mViewModel.search(searchKeyword)
                }
            }
            // Taps on a header pack row open its detail page and pass the keyword along.
            alternateAdapter.setOnItemClickListener { adapter, view, position ->
                EmojiDetailActivity.launch(
                    context,
                    alternateAdapter.data[position],
                    "50028",
                    searchKeyword
                )
            }
            // A staggered grid lets cells of different heights, set in CustomImageAdapter.convert,
            // pack into two columns without lining up rows.
            rlSearchCustom.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            rlSearchCustom.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Every cell gets 5dp on each side, so neighbouring cells end up 10dp apart
                    // and outer cells sit 5dp from the edge.
                    val space = dpToPxInt(5)
                    outRect.set(space, space, space, space)
                }
            })
            rlSearchCustom.adapter = customAdapter


            // Each tap is reported first. A non-member then sees only the buy prompt, whose back
            // action opens the purchase page, and the tap goes no further.
            customAdapter.setOnItemClickListener { adapter, view, position ->
                ReportUtils.reportSingle("23004", "定制表情包")
                if (!UserHelper.isVip()) {
                    PopupUtils.showPopup(
                        LeadingBuyVipPop(
                            this@EmojiMainActivity,
                            onBack = { BuyVipActivity.start(this@EmojiMainActivity, fromPageName = "表情包") }
                        )
                    )
                    return@setOnItemClickListener
                }

                // Exceptions thrown synchronously here, such as an index out of range, are caught
                // and dropped. The coroutine body below runs later and falls outside this block.
                runCatching {
                    val imgUrl =
                        customAdapter.data[position].imgUrl + this@EmojiMainActivity.searchKeyword
                    // A cached pair opens the viewer at once, without a network request.
                    if (imageCache.containsKey(imgUrl)) {
                        PopupUtils.showImageViewer(
                            view.findViewById<ImageView>(R.id.iv_image),
                            arrayListOf(imageCache[imgUrl]!!),
                            0,
                            text3 = "23005",
                            text4 = "定制表情包"
                        )
                    } else {
                        // Runs in lifecycleScope, so the request is cancelled if the activity is
                        // destroyed before it returns.
                        lifecycleScope.launch {
                            // The server draws the keyword onto the template and returns the new
                            // image's URL, which is kept for the next tap on the same cell.
                            val rsp: ApiResponse<String>? = withContext(Dispatchers.IO) {
                                runCatching { ApiConfig.apiGateway.getGifText(customAdapter.data[position].imgUrl, searchKeyword) }.getOrNull()
                            }
                            val gifUrl = rsp?.data
                            // A thrown call becomes null through getOrNull. A failure, a status
                            // other than SUCCESS and empty data therefore all end in the toast,
                            // which uses the server's msg when it has one.
                            if (rsp?.status != "SUCCESS" || gifUrl.isNullOrEmpty()) {
                                ToastUtils.showShort(rsp?.msg ?: "生成失败")
                                return@launch
                            }
                            // Only successful URLs are cached, so a failed tap tries the request
                            // again next time.
                            imageCache[imgUrl] = gifUrl
                            PopupUtils.showImageViewer(
                                view.findViewById<ImageView>(R.id.iv_image),
                                arrayListOf(gifUrl),
                                0,
                                text3 = "23005",
                                text4 = "定制表情包"
                            )
                        }
                    }
                }
            }

        }
    }

    private fun submitSearch() {
        val keyword = mBinding.etInput.text.toString().trim()
        ReportUtils.reportSingle("23000", keyword)
        // Input is trimmed first, so "  cat " searches "cat", and the report is sent before this
        // check.
        if (keyword.isEmpty()) {
            ToastUtils.showShort("输入关键词")
            return
        }
        // The keyword is stored only after the emptiness check, so an empty submit keeps the
        // previous keyword for paging.
        this.searchKeyword = keyword
        mViewModel.search(searchKeyword)
    }

    /**
     * Each call rebinds the header list and the more link, then chooses one of three layouts. A
     * null result shows the empty view and hides the grid. An empty pack list shows the empty view
     * but keeps the grid. Any packs show the list. The home list is hidden in all three cases.
     */
    private fun applySearchResult(result: EmojiRsp?) {
        mHeaderLayout.apply {
            rlTop.layoutManager = LinearLayoutManager(rlTop.context)
            rlTop.adapter = alternateAdapter
            tvMore.setDebouncedClickListener {
                ReportUtils.report("23001")
                EmojiMoreActivity.launch(this@EmojiMainActivity.context, searchKeyword)
            }
            if (result == null) {
                topEmptyView.visible()
                rlTop.invisible()
                tvMore.gone()
                mBinding.refreshLayoutDefault.invisible()
                mBinding.rlSearchCustom.invisible()
            } else if (result.emojiPackDTOs.isNullOrEmpty()) {
                topEmptyView.visible()
                mBinding.rlSearchCustom.visible()
                rlTop.invisible()
                tvMore.gone()
                mBinding.refreshLayoutDefault.invisible()
            } else {
                rlTop.visible()
                topEmptyView.invisible()
                mBinding.rlSearchCustom.visible()
                mBinding.refreshLayoutDefault.invisible()
            }
            // 顶部最多显示2个表情包，超出时显示"更多"
            if (result?.emojiPackDTOs != null && result.emojiPackDTOs!!.isNotEmpty()) {
                // With 5 packs, the first 2 are shown and the more link appears. With 1 or 2
                // packs, all of them show and the link is hidden. A null or empty list reaches the
                // last lines instead.
                if (result.emojiPackDTOs!!.size > 2) {
                    tvMore.visible()
                    alternateAdapter.setList(result.emojiPackDTOs!!.subList(0, 2))
                    return
                }
                tvMore.gone()
                alternateAdapter.setList(result.emojiPackDTOs)
                return
            }
            tvMore.gone()
            alternateAdapter.setList(result?.emojiPackDTOs)
        }
    }

    private fun setupHomeList() {
        mBinding.apply {
            rl.layoutManager = LinearLayoutManager(rl.context)
            rl.adapter = defaultAdapter
            // Tapping the whole row opens that pack's detail page without a keyword.
            defaultAdapter.setOnItemClickListener { adapter, view, position ->
                EmojiDetailActivity.launch(context, defaultAdapter.data[position], "50027")
            }
            refreshLayoutDefault.apply {
                setEnableRefresh(true)
                setEnableLoadMore(true)
                setOnLoadMoreListener {
                    mViewModel.nextDefaultPage()
                }
                setOnRefreshListener {
                    mViewModel.refreshDefaultList()
                }
            }
        }

    }

    /**
     * A multi-type adapter whose view type comes from each pack's layoutFlag. Vertical items show
     * a thumbnail grid and horizontal items show a cover with a description.
     */
    inner class ListMultiAdapter(var mode: Int = defaultMode) :
        BaseMultiItemQuickAdapter<EmojiPackDTOs, BaseViewHolder>() {
        init {
            addItemType(AppConstants.emojiLayoutVertical, R.layout.item_emotion_vertical)
            addItemType(AppConstants.emojiLayoutHorizontal, R.layout.item_emotion_horizontal)
        }

        override fun getDefItemViewType(position: Int): Int {
            // Only emojiLayoutVertical and emojiLayoutHorizontal have a layout registered, so layoutFlag must
            // hold one of them.
            return this.data[position].layoutFlag // 以实体的 layoutFlag 作为条目类型
        }

        /**
         * Binds through view binding on the recycled itemView. The when branches mirror the two
         * types registered in init.
         */
        override fun convert(holder: BaseViewHolder, item: EmojiPackDTOs) {
            when (item.layoutFlag) {
                AppConstants.emojiLayoutVertical -> {
                    ItemEmotionVerticalBinding.bind(holder.itemView).apply {
                        tvTitle.text = item.title
                        tvHotNum.text = item.heat.toString()
                        // Every bind creates a new ImageAdapter and GridLayoutManager for the
                        // nested grid, which replace the ones a recycled holder had.
                        val adapter = ImageAdapter()
                        rl.apply {
                            layoutManager = GridLayoutManager(rl.context, 3, RecyclerView.VERTICAL, false)
                            // Recycled holders already carry the decoration
                            if (itemDecorationCount == 0) addItemDecoration(GridSpacingItemDecoration(3, dpToPxInt(10), false));
                            this.adapter = adapter
                        }
                        // 只显示前3张图片
                        if (item.emojiList.isNotEmpty() && item.emojiList.size > 3) {
                            // For example, 7 images show the first 3, and 2 images show both.
                            adapter.setList(item.emojiList.subList(0, 3));
                        } else {
                            adapter.setList(item.emojiList)
                        }
                        // A tap on any thumbnail opens the pack, not that single image.
                        adapter.setOnItemClickListener { _, view, position ->
                            if (this@ListMultiAdapter.mode == defaultMode) {
                                EmojiDetailActivity.launch(
                                    this@ListMultiAdapter.context,
                                    item,
                                    "50027"
                                )
                            } else {
                                EmojiDetailActivity.launch(
                                    this@ListMultiAdapter.context,
                                    item,
                                    "50028",
                                    searchKeyword
                                )
                            }
                        }
                        // 最后一项隐藏分割线
                        if (getItemPosition(item) == data.size - 1) {
                            viewLine.invisible()
                        } else {
                            viewLine.visible()
                        }
                    }
                }
                AppConstants.emojiLayoutHorizontal -> {
                    ItemEmotionHorizontalBinding.bind(holder.itemView).apply {
                        tvTitle.text = item.title
                        tvContent.text = item.describe
                        tvHotNum.text = item.heat.toString()
                        ivImage.loadCircleBorderImageUrl(item.coverUrl, 10)
                        // 最后一项隐藏分割线
                        if (getItemPosition(item) == data.size - 1) {
                            viewLine.invisible()
                        } else {
                            viewLine.visible()
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs no activity state, so it is a plain nested class that loads each image's thumbnail
     * URL.
     */
    class ImageAdapter :
        BaseQuickAdapter<EmojiList, BaseViewHolder>(R.layout.item_image) {
        override fun convert(holder: BaseViewHolder, item: EmojiList) {
            ItemImageBinding.bind(holder.itemView).apply {
                this.ivImage.loadCircleBorderImageUrl(item.thumbUrl, 10)
            }
        }

    }


    /**
     * Inner so that each cell can read the activity's current searchKeyword for its caption.
     */
    inner class CustomImageAdapter :
        BaseQuickAdapter<EmojiCustomizationInfos, BaseViewHolder>(R.layout.item_custom_emoji) {

        override fun convert(holder: BaseViewHolder, item: EmojiCustomizationInfos) {
            ItemCustomEmojiBinding.bind(holder.itemView).apply {
                val params = ivImage.layoutParams
                // Two columns share what is left of the screen width after subtracting 40dp. For example,
                // 1080 minus 120px (40dp at density 3) gives 480 per column.
                val width = (ScreenUtils.getScreenWidth() - dpToPxInt(40)) / 2
                // Non-members see the VIP badge, matching the membership check in the click
                // handler.
                if (UserHelper.isVip()) {
                    ivVip.invisible()
                } else {
                    ivVip.visible()
                }
                // The height is a random value from the column width up to just under 1.5 times
                // that width. For example, a width of 480 gives heights from 480 up to just under
                // 720. It is drawn again on every bind, so a recycled cell can change height.
                params.height = (width + (Math.random() * (width / 2))).toInt()
                ivImage.setLayoutParams(params)
                ivImage.loadImageUrl(item.imgUrl)
                // The caption is read at bind time, so cells bound after a new search show the new
                // keyword.
                tvRequest.text = this@EmojiMainActivity.searchKeyword
            }
        }
    }
}
