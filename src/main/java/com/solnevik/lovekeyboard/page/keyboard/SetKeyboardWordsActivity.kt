/*
 * Builds a tabbed editor for the keyboard word groups stored in AppPrefs. It makes one
 * SetKeyboardWordsFragment per group, keyed by the group's index, and lists the group titles in a
 * horizontal tab strip above a ViewPager2 that holds those fragments. Swiping is turned off, so
 * the pager moves only when a tab is tapped. The tap handler stores the tapped index in
 * `position`, which TypeAdapter reads when it redraws the tabs to decide which one gets the
 * selected background.
 */
package com.solnevik.lovekeyboard.page.keyboard

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.BaseActivity
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.KeyboardWordData
import com.solnevik.lovekeyboard.databinding.ActivitySetKeyboardWordsBinding
import com.solnevik.lovekeyboard.databinding.ItemSetKeyboardWordsTypeBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.bindLifecycleCallbacks
import com.solnevik.lovekeyboard.utils.ReportUtils

/**
 * description：回复 邀请语
 */
class SetKeyboardWordsActivity : BaseActivity() {

    companion object {
        /**
         * Starts the screen with no extras, because each fragment reads its own group straight
         * from AppPrefs.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SetKeyboardWordsActivity::class.java))
        }
    }

    /**
     * Index of the selected tab, shared by the tab click handler and TypeAdapter.convert. It
     * starts at 0, so the first tab is highlighted at first.
     */
    private var position = 0
    private val binding: ActivitySetKeyboardWordsBinding by lazy {
        ActivitySetKeyboardWordsBinding.inflate(layoutInflater)
    }

    /**
     * Holds one fragment per word group, in the same order as the data, so tab i and page i always
     * show the same group.
     */
    var fragments: ArrayList<Fragment> = arrayListOf()

    override fun bindingRoot(): View {
        return binding.root
    }

    override fun initView() {
        this.lifeCycleOwner.bindLifecycleCallbacks()
        val data = AppPrefs.getKeyboardWords()
        // For example, three stored groups give fragments with indexes 0, 1 and 2. If prefs return
        // null, no fragments are made and the tab list gets null data.
        data?.forEachIndexed { index, _ -> fragments.add(SetKeyboardWordsFragment.newInstance(index)) }
        binding.recyclerTab.let {
            it.layoutManager = LinearLayoutManager(this@SetKeyboardWordsActivity, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = typeAdapter
        }
        typeAdapter.setNewData(data)

        binding.vp2Content.apply {
            isUserInputEnabled = false//禁用滑动
            // The pager takes no limit below 1, so an empty list keeps 1.
            offscreenPageLimit = fragments.size.coerceAtLeast(1)//用于控制在您的视图层次结构中保留多少个屏幕外页面，超出此限制后，页面将被重新创建
            // 关闭viewpager2状态保存功能
            isSaveEnabled = false//禁用状态保存
            // createFragment returns the instance built in initView instead of a new one. The list
            // must therefore be filled before this adapter is set.
            adapter = object : FragmentStateAdapter(this@SetKeyboardWordsActivity) {
                override fun getItemCount(): Int = fragments.size

                override fun createFragment(position: Int): Fragment = fragments[position]
            }
        }
    }

    override fun initData() {
    }

    private val typeAdapter: TypeAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TypeAdapter().apply {
            // `position` is set before notifyDataSetChanged, so the rebind draws the new tab as
            // selected. The full refresh also clears the highlight from the old tab.
            setOnItemClickListener { adapter, _, position ->
                ReportUtils.reportSingle("20023", getItem(position).title)
                this@SetKeyboardWordsActivity.position = position
                binding.vp2Content.currentItem = position
                binding.recyclerTab.scrollToPosition(position)
                adapter.notifyDataSetChanged()
            }
        }
    }

    inner class TypeAdapter : BaseQuickAdapter<KeyboardWordData, BaseViewHolder>(R.layout.item_set_keyboard_words_type) {
        override fun convert(holder: BaseViewHolder, item: KeyboardWordData) {
            val bind = ItemSetKeyboardWordsTypeBinding.bind(holder.itemView)
            bind.tvContent.text = item.title
            // Compares each row's layout position with the activity's `position`, which is the
            // last tapped index.
            if (position == holder.layoutPosition) {
                bind.llContainer.setBackgroundResource(R.drawable.shape_bg_ccfbfd_6dp_line_181818_1dp)
            } else {
                bind.llContainer.setBackgroundResource(R.drawable.shape_bg_fefefe_6dp)
            }
        }
    }
}
