/*
 * Shows the tutorial tab: a horizontal strip of tutorial types, a ViewPager2 with one list page
 * per type, a search entry and up to three hot search tags read from preferences. The tutorial
 * list comes from a request run on the IO dispatcher; on SUCCESS the same list fills both the
 * strip and the pager. currentTab is the shared selection index. Tab taps, popup picks and page
 * changes each set it, move the pager or strip, then call notifyDataSetChanged so TypeAdapter
 * redraws the highlight. populateTutorials reads the lateinit mBinding, so the binding must be
 * assigned before the request returns.
 */
package com.solnevik.lovekeyboard.page.tabteach

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.BaseVBFragment
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.HotKeyInfos
import com.solnevik.lovekeyboard.bean.Tutorial
import com.solnevik.lovekeyboard.databinding.FragmentTeachBinding
import com.solnevik.lovekeyboard.databinding.ItemMainHotWordBinding
import com.solnevik.lovekeyboard.databinding.ItemTeachTabBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.net.ApiErrorMapper
import com.solnevik.lovekeyboard.net.ApiResponse
import com.solnevik.lovekeyboard.net.LoginExpiredHandler
import com.solnevik.lovekeyboard.page.login.LoginActivity
import com.solnevik.lovekeyboard.page.tabteach.pop.PopTeachTypeList
import com.solnevik.lovekeyboard.store.ApiConfig
import com.solnevik.lovekeyboard.store.SettingsState
import com.solnevik.lovekeyboard.store.UserHelper
import com.solnevik.lovekeyboard.utils.PopupUtils
import com.solnevik.lovekeyboard.utils.ReportUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class TeachFragment : BaseVBFragment<FragmentTeachBinding>() {


    companion object {
        fun newInstance() = TeachFragment()
    }

    /**
     * Index of the selected tutorial; TypeAdapter compares it to each row position to choose the
     * highlighted style.
     */
    private var currentTab = 0

    private val adapter: TypeAdapter by lazy {
        TypeAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                ReportUtils.report("30002", mapOf("type" to getItem(position).name))
                // currentTab is set before the pager moves, so the redraw below highlights the
                // tapped row.
                currentTab = position
                mBinding.vp2Teach.currentItem = position
                mBinding.recyclerTab.scrollToPosition(position)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Holds the pages built by populateTutorials; the pager adapter reads size and items from this
     * list, so it must match the tab data.
     */
    var fragments = arrayListOf<Fragment>()


    override fun initData(context: Context?) {
        loadTutorials()
    }

    lateinit var mBinding: FragmentTeachBinding

    override fun onViewBindingCreated(binding: FragmentTeachBinding) {
        this.mBinding = binding
        binding.recyclerTab.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = this@TeachFragment.adapter
        }

        binding.ivTypeList.setDebouncedClickListener {
            ReportUtils.report("30010")
            // getOrNull skips the popup while the list is empty, such as before tutorials have
            // loaded.
            adapter.data.getOrNull(currentTab)?.let {
                PopupUtils.showPopup(PopTeachTypeList(requireContext(),
                        adapter.data, it) { pos ->
                    ReportUtils.reportSingle("30011", adapter.getItem(pos).name)
                    // A popup pick follows the same steps as a tab tap: set the index, move the
                    // pager, scroll the strip, redraw.
                    currentTab = pos
                    mBinding.vp2Teach.currentItem = pos
                    mBinding.recyclerTab.scrollToPosition(currentTab)
                    adapter.notifyDataSetChanged()
                })
            }
        }

        binding.llSearch.setDebouncedClickListener {
            // Opening search needs a logged-in user; otherwise the login screen opens instead.
            if (UserHelper.isLogin()) {
                SearchTeachActivity.start(requireContext())
            } else {
                LoginActivity.start(requireContext())
            }
        }

        binding.flHotSearch.setOnTagClickListener { _, position, _ ->
            runCatching {
                // runCatching absorbs an item that is not a HotKeyInfos.
                val keyInfos = binding.flHotSearch.adapter.getItem(position) as HotKeyInfos
                ReportUtils.reportSingle("30004", keyInfos.hotKey)
                SearchTeachActivity.start(requireContext(), keyInfos.hotKey)
            }
            // Returning true marks the tag click as handled.
            true
        }

        loadHotKeys()

    }

    private fun loadHotKeys() {
        val recommend = AppPrefs.getRecommend()
        if (recommend != null) {
            // Shows at most three hot words; five saved words give subList(0, 3), the first three,
            // while two words are used as they are. With no saved list, no adapter is set.
            mBinding.flHotSearch.adapter = HotWordAdapter(if (recommend.size > 3) recommend.subList(0, 3) else recommend)
        }
    }

    private fun loadTutorials() {
        lifecycleScope.launchWhenCreated {
            val rep = withContext<ApiResponse<List<Tutorial>>>(Dispatchers.IO) {
                // A thrown request error is turned into an ApiResponse, so the caller checks only
                // status and shows no tabs.
                val response = try {
                    ApiConfig.apiGateway.getTutorialId()
                } catch (e: Throwable) {
                    Log.e("ApiCaller", "request error", e)
                    return@withContext ApiErrorMapper.fromThrowable(e).toResponse()
                }
                // Any status other than these means the auth is no longer valid
                if (response.status != "SUCCESS" && response.status != "ERROR" && response.status != "LOGIN_ERROR") {
                    Log.e("ApiCaller", "request auth invalid")
                    // Cancelling the withContext scope makes it end with a CancellationException
                    // instead of returning, so the SUCCESS branch below is not reached.
                    cancel()
                }
                if (response.status == "LOGIN_ERROR") {
                    cancel()
                    // The shared flag lets only the first LOGIN_ERROR post LoginExpiredHandler to
                    // the main thread; while it stays true, later ones skip it.
                    if (!SettingsState.loginExpiredHandled) {
                        SettingsState.loginExpiredHandled = true
                        ThreadUtils.runOnUiThread(LoginExpiredHandler)
                    }
                }
                response
            }

            // Only SUCCESS with non-null data fills the strip and pager; every other outcome
            // leaves them as they were.
            if (rep.status == "SUCCESS") {
                rep.data?.let {
                    adapter.setList(it)
                    populateTutorials(it)
                }
            }
        }
    }

    private fun populateTutorials(data: List<Tutorial>) {
        // Clearing first keeps the page list equal to the new tutorial list when it is rebuilt.
        fragments.clear()
        for (tutorial in data) {
            fragments.add(TeachListFragment.newInstance(tutorial.id, tutorial.name))
        }
        // Swiping is off, so pages change only when code sets currentItem from the strip or the
        // popup.
        mBinding.vp2Teach.isUserInputEnabled = false
        // The pager does not save or restore its own state; pages come from the fetched list each
        // time.
        mBinding.vp2Teach.isSaveEnabled = false
        // createFragment hands back the instances built above instead of making new ones.
        mBinding.vp2Teach.adapter = object : FragmentStateAdapter(requireActivity()) {
            override fun getItemCount() = fragments.size
            override fun createFragment(position: Int) = fragments[position]
        }
        // Keeps currentTab and the strip in step whenever the selected page changes.
        mBinding.vp2Teach.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentTab = position
                mBinding.recyclerTab.scrollToPosition(currentTab)
                adapter.notifyDataSetChanged()
            }
        })
    }

    inner class TypeAdapter : BaseQuickAdapter<Tutorial, BaseViewHolder>(R.layout.item_teach_tab) {
        override fun convert(holder: BaseViewHolder, item: Tutorial) {
            val bind = ItemTeachTabBinding.bind(holder.itemView)
            bind.tvTitle.text = item.name
            // Only the row at currentTab gets the background, bold text and dark colour; all other
            // rows are reset, since recycled views keep the last style applied.
            if (currentTab == holder.layoutPosition) {
                bind.ivBg.visible()
                bind.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                bind.tvTitle.setTextColor(Color.parseColor("#181818"))
            } else {
                bind.ivBg.gone()
                bind.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                bind.tvTitle.setTextColor(Color.parseColor("#999999"))
            }
        }

    }

    inner class HotWordAdapter(list:List<HotKeyInfos>) : TagAdapter<HotKeyInfos>(list) {
        override fun getView(parent: FlowLayout?, position: Int, t: HotKeyInfos?): View {
            // The view is inflated without a parent; FlowLayout adds the returned root itself.
            val bind = ItemMainHotWordBinding.bind(layoutInflater.inflate(R.layout.item_main_hot_word,null,false))
            bind.tvContent.text = t?.hotKey
            bind.tvContent.setTextColor(Color.parseColor("#000000"))
            return bind.root
        }
    }

}
