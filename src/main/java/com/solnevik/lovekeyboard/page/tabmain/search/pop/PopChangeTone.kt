/*
 * Shows a centred popup that lists the saved selected replies in a three-column grid so the user
 * can pick a tone. When no word is passed in, onCreate falls back to the first saved entry and
 * then fills the lazily built adapter. Tapping a cell hands that item to onPick and closes the
 * popup. The adapter reads currentWord to decide which cell gets the highlighted background.
 */
package com.solnevik.lovekeyboard.page.tabmain.search.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.pop.BaseCenterPopup
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.GlobalConfigKeyboardWord
import com.solnevik.lovekeyboard.databinding.ItemChangeToneBinding
import com.solnevik.lovekeyboard.databinding.PopChangeToneBinding
import com.solnevik.lovekeyboard.ext.AppPrefs
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.utils.GridDecoration

class PopChangeTone(context: Context, var currentWord: GlobalConfigKeyboardWord?,var onPick: (GlobalConfigKeyboardWord) -> Unit) : BaseCenterPopup(context) {
    lateinit var mBinding: PopChangeToneBinding
    override fun getBindingRoot(): View {
        // onCreate and the adapter read mBinding, so they depend on this running first; a lateinit
        // read before it throws.
        mBinding = PopChangeToneBinding.inflate(LayoutInflater.from(context), centerPopupContainer, false)
        return mBinding.root
    }

    /**
     * Width is capped at the screen width minus 26dp.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - dpToPxInt(26)

    override fun onCreate() {
        super.onCreate()
        mBinding.ivClose.setDebouncedClickListener { dismiss() }
        // This only fills in a word when the caller passed null. If the saved list is null or
        // empty, the word stays null and no cell is highlighted.
        if (currentWord == null) {
            currentWord = AppPrefs.getSelectedReplays()?.firstOrNull()
        }
        mBinding.recycler.layoutManager = GridLayoutManager(mBinding.recycler.context, 3)
        mBinding.recycler.addItemDecoration(GridDecoration(dpToPxInt(9), dpToPxInt(15)))
        mBinding.recycler.adapter = listAdapter
        listAdapter.setList(AppPrefs.getSelectedReplays())

    }
    private val listAdapter: ListAdapter by lazy {
        ListAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                onPick(listAdapter.getItem(position))
                dismiss()
            }
        }
    }

    inner class ListAdapter : BaseQuickAdapter<GlobalConfigKeyboardWord, BaseViewHolder>(R.layout.item_change_tone) {
        override fun convert(holder: BaseViewHolder, bean: GlobalConfigKeyboardWord) {
            val binding = ItemChangeToneBinding.bind(holder.itemView)
            // Cells are matched by id, so an equal id on a different object still highlights.
            if (currentWord?.id == bean.id) {
                binding.llContainer.setBackgroundResource(R.drawable.shape_bg_ffffff_10dp_line_ff181818)
            } else {
                binding.llContainer.setBackgroundResource(R.drawable.shape_bg_f5f5f7_r10dp)
            }
            binding.tvTitle.text = bean.emoji + bean.title
        }

    }
}
