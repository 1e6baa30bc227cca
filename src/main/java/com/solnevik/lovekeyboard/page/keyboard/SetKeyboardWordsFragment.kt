/*
 * Shows one word group, chosen by the index argument, as two three-column grids: the selected
 * words on top and the unselected ones below. When a group has isReplay set, the grids use its
 * reply lists through ReplyWordAdapter; otherwise they use its invite lists through
 * InviteWordAdapter. Tapping an item's action icon moves that word to the other list. Each click
 * handler re-reads the whole list from AppPrefs, edits the group at `position`, gives both lists
 * back to the adapters and saves the whole list again. Removing from a selected list is refused
 * when only one item is left, and refreshEmptyState shows the empty image when the unselected grid
 * is empty.
 */
package com.solnevik.lovekeyboard.page.keyboard

import android.content.Context
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.BaseVBFragment
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.GlobalConfigKeyboardWord
import com.solnevik.lovekeyboard.bean.LoveFourStyleChild
import com.solnevik.lovekeyboard.databinding.FragmentSetKeyboardWordsBinding
import com.solnevik.lovekeyboard.databinding.ItemSetKeyboardWordsBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.gone
import com.solnevik.lovekeyboard.ext.visible
import com.solnevik.lovekeyboard.utils.GridDecoration
import com.solnevik.lovekeyboard.utils.ReportUtils

/**
 * description： 话术库
 */
class SetKeyboardWordsFragment : BaseVBFragment<FragmentSetKeyboardWordsBinding>() {

    companion object {
        /**
         * Bundle key that links newInstance to the read in onViewBindingCreated.
         */
        val ARG_INDEX = "param-index"
        /**
         * `index` is the group's place in AppPrefs.getKeyboardWords(), as passed in by the
         * activity.
         */
        fun newInstance(index: Int) = SetKeyboardWordsFragment().apply {
            arguments = bundleOf(ARG_INDEX to index)
        }
    }

    lateinit var binding: FragmentSetKeyboardWordsBinding
    /**
     * Group index for this fragment. Every click handler and refreshEmptyState use it to find the
     * group. Inside the handlers, the plain `position` is the tapped row instead.
     */
    var position = 0
    override fun onViewBindingCreated(binding: FragmentSetKeyboardWordsBinding) {
        this.binding = binding
        // When no arguments are set, the fragment falls back to group 0.
        position = arguments?.getInt(ARG_INDEX) ?: 0
        val data = AppPrefs.getKeyboardWords()
        // If prefs return null, neither grid gets a layout manager or adapter, and
        // refreshEmptyState is not called.
        data?.get(position)?.let {
            binding.recyclerSelect.let { recycler ->
                recycler.layoutManager = GridLayoutManager(requireContext(),3)
                recycler.addItemDecoration(GridDecoration(dpToPxInt(13),dpToPxInt(10)))
                // The same isReplay flag chooses the adapter kind for both grids, so the top and
                // bottom grids always show the same kind of word.
                if (it.isReplay) {
                    recycler.adapter = selectReplyAdapter.apply {
                        setNewData(it.selectReplays)
                    }
                } else {
                    recycler.adapter = selectInviteAdapter.apply {
                        setNewData(it.selectInvites)
                    }
                }
            }
            binding.recyclerUnSelect.let { recycler ->
                recycler.layoutManager = GridLayoutManager(requireContext(),3)
                recycler.addItemDecoration(GridDecoration(dpToPxInt(13),dpToPxInt(10)))
                if (it.isReplay) {
                    recycler.adapter = unselectReplyAdapter.apply {
                        setNewData(it.replays)
                    }
                } else {
                    recycler.adapter = unselectInviteAdapter.apply {
                        setNewData(it.invites)
                    }
                }
            }
            // Runs only after both adapters have their data, because it reads the unselected
            // adapter's item count.
            refreshEmptyState()
        }

    }

    /**
     * deleteMode only chooses the action icon: delete for the selected grid and add for the
     * unselected one. The text is the emoji followed directly by the title.
     */
    inner class ReplyWordAdapter(private var deleteMode: Boolean) : BaseQuickAdapter<GlobalConfigKeyboardWord, BaseViewHolder>(R.layout.item_set_keyboard_words) {
        override fun convert(holder: BaseViewHolder, item: GlobalConfigKeyboardWord) {
            val bind = ItemSetKeyboardWordsBinding.bind(holder.itemView)
            bind.tvContent.text = "${item.emoji}${item.title}"
            if (deleteMode) {
                bind.ivAction.setImageResource(R.mipmap.icon_item_del)
            } else {
                bind.ivAction.setImageResource(R.mipmap.icon_item_add)
            }
        }

    }

    /**
     * Uses the same item layout as ReplyWordAdapter. `name.toString()` shows the text "null" when
     * the name is null.
     */
    inner class InviteWordAdapter(private var deleteMode: Boolean) : BaseQuickAdapter<LoveFourStyleChild, BaseViewHolder>(R.layout.item_set_keyboard_words) {
        override fun convert(holder: BaseViewHolder, item: LoveFourStyleChild) {
            val bind = ItemSetKeyboardWordsBinding.bind(holder.itemView)
            bind.tvContent.text = item.name.toString()
            if (deleteMode) {
                bind.ivAction.setImageResource(R.mipmap.icon_item_del)
            } else {
                bind.ivAction.setImageResource(R.mipmap.icon_item_add)
            }
        }

    }

    /**
     * Grid of selected replies. Tapping an item's icon moves that reply to the unselected list.
     */
    private val selectReplyAdapter: ReplyWordAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ReplyWordAdapter(true).apply {
            addChildClickViewIds(R.id.iv_action)
            setOnItemChildClickListener { adapter, view, position ->
                val data = AppPrefs.getKeyboardWords()
                data?.let {
                    val item = data[this@SetKeyboardWordsFragment.position]
                    ReportUtils.reportSingle("20024", item.selectReplays[position].title?:"")
                    // For example, with two selected replies, tapping one moves it to `replays`
                    // and leaves one selected. With only one, a toast is shown and nothing is
                    // saved.
                    if (item.selectReplays.size > 1) {
                        val remove = item.selectReplays.removeAt(position)
                        item.replays.add(remove)
                        // Both adapters get their lists again so the moved word leaves one grid
                        // and appears in the other.
                        selectReplyAdapter.setNewData(item.selectReplays)
                        unselectReplyAdapter.setNewData(item.replays)
                        // Saves the whole edited list, so the next read from prefs sees this move.
                        AppPrefs.setKeyboardWords(data)
                    } else {
                        ToastUtils.showShort("请至少留下一个语气")
                    }
                    // Runs in both branches, but only the success branch changes the unselected
                    // count.
                    refreshEmptyState()
                }
            }
        }
    }

    /**
     * Reads isReplay from prefs to choose the matching unselected adapter. The empty image is
     * shown when that adapter has 0 items and hidden otherwise.
     */
    private fun refreshEmptyState() {
        AppPrefs.getKeyboardWords()?.get(position)?.let {
            if ((if (it.isReplay) unselectReplyAdapter else unselectInviteAdapter).itemCount > 0) {
                binding.ivUnSelectEmpty.gone()
            } else {
                binding.ivUnSelectEmpty.visible()
            }
        }
    }

    /**
     * Grid of unselected replies. It has no minimum, so the last word can be moved out, which
     * leaves the grid empty and shows the empty image.
     */
    private val unselectReplyAdapter: ReplyWordAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ReplyWordAdapter(false).apply {
            addChildClickViewIds(R.id.iv_action)
            setOnItemChildClickListener { adapter, view, position ->
                val data = AppPrefs.getKeyboardWords()
                data?.let {
                    val item = data[this@SetKeyboardWordsFragment.position]
                    ReportUtils.reportSingle("20025", item.replays[position].title?:"")

                    // The moved reply is added at the end of the selected list.
                    val remove = item.replays.removeAt(position)
                    item.selectReplays.add(remove)
                    selectReplyAdapter.setNewData(item.selectReplays)
                    unselectReplyAdapter.setNewData(item.replays)
                    AppPrefs.setKeyboardWords(data)
                    refreshEmptyState()
                }
            }
        }
    }

    /**
     * Mirrors selectReplyAdapter for invite groups and reports under the same event code. It reads
     * `name` where the reply grid reads `title`.
     */
    private val selectInviteAdapter: InviteWordAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        InviteWordAdapter(true).apply {
            addChildClickViewIds(R.id.iv_action)
            setOnItemChildClickListener { adapter, view, position ->
                val data = AppPrefs.getKeyboardWords()
                data?.let {
                    val item = data[this@SetKeyboardWordsFragment.position]
                    ReportUtils.reportSingle("20024", item.selectInvites[position].name?:"")
                    // Same rule as the reply grid: the last selected invite cannot be removed.
                    if (item.selectInvites.size > 1) {
                        val remove = item.selectInvites.removeAt(position)
                        item.invites.add(remove)
                        selectInviteAdapter.setNewData(item.selectInvites)
                        unselectInviteAdapter.setNewData(item.invites)
                        AppPrefs.setKeyboardWords(data)
                    } else {
                        ToastUtils.showShort("请至少留下一个语气")
                    }
                    refreshEmptyState()
                }
            }
        }
    }

    /**
     * Mirrors unselectReplyAdapter for invites: there is no minimum, and each moved invite is
     * added at the end of `selectInvites`.
     */
    private val unselectInviteAdapter: InviteWordAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        InviteWordAdapter(false).apply {
            addChildClickViewIds(R.id.iv_action)
            setOnItemChildClickListener { adapter, view, position ->
                val data = AppPrefs.getKeyboardWords()
                data?.let {
                    val item = data[this@SetKeyboardWordsFragment.position]
                    ReportUtils.reportSingle("20025", item.invites[position].name?:"")
                    val remove = item.invites.removeAt(position)
                    item.selectInvites.add(remove)
                    selectInviteAdapter.setNewData(item.selectInvites)
                    unselectInviteAdapter.setNewData(item.invites)
                    AppPrefs.setKeyboardWords(data)
                    refreshEmptyState()
                }
            }
        }
    }

    /**
     * Left empty because all setup runs in onViewBindingCreated.
     */
    override fun initData(context: Context?) {
    }

}
