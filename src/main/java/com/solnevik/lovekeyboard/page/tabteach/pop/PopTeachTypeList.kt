/*
 * Shows the tutorial types in a centered popup as a four-column grid, outlining the entry whose id
 * matches current, and on a tap passes that entry's position to func and closes. getBindingRoot
 * inflates the binding that onCreate then reads, so it has to run first. The adapter is built
 * lazily on its first use in onCreate and filled from list.
 */
package com.solnevik.lovekeyboard.page.tabteach.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solnevik.baselib.base.pop.BaseCenterPopup
import com.solnevik.lovekeyboard.R
import com.solnevik.lovekeyboard.bean.Tutorial
import com.solnevik.lovekeyboard.databinding.ItemTeachTypeListBinding
import com.solnevik.lovekeyboard.databinding.PopTeachTypeListBinding
import com.solnevik.lovekeyboard.ext.dpToPxInt
import com.solnevik.lovekeyboard.ext.setDebouncedClickListener
import com.solnevik.lovekeyboard.utils.GridDecoration
import androidx.recyclerview.widget.GridLayoutManager

class PopTeachTypeList(
    context: Context,
    private var list: List<Tutorial>,
    private var current: Tutorial,
    var func: ((Int) -> Unit)
) : BaseCenterPopup(context) {
    /**
     * Assigned only in getBindingRoot, so reading it before that throws.
     */
    lateinit var mBinding: PopTeachTypeListBinding

    private val mListAdapter by lazy {
        ListAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                func.invoke(position)
                dismiss()
            }
        }
    }

    override fun getBindingRoot(): View {
        mBinding = PopTeachTypeListBinding.inflate(LayoutInflater.from(context), centerPopupContainer, false)
        return mBinding.root
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.ivClose.setDebouncedClickListener {
            dismiss()
        }

        mBinding.recycler.run {
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(GridDecoration(dpToPxInt(9), dpToPxInt(15)))
            adapter = mListAdapter
        }

        mListAdapter.setList(list)
    }

    inner class ListAdapter() : BaseQuickAdapter<Tutorial, BaseViewHolder>(R.layout.item_teach_type_list) {
        override fun convert(holder: BaseViewHolder, bean: Tutorial) {
            val itemBinding = ItemTeachTypeListBinding.bind(holder.itemView)

            // Highlight the currently selected tutorial type
            current.run {
                // Matching is by id, not by reference. Both branches set a background so that a
                // recycled row never keeps a stale highlight.
                if (id == bean.id) {
                    itemBinding.llContainer.setBackgroundResource(R.drawable.shape_bg_ccfbfd_10dp_line_000000_1dp)
                } else {
                    itemBinding.llContainer.setBackgroundResource(R.drawable.shape_bg_f5f5f7_r10dp)
                }
            }
            itemBinding.tvTitle.text = bean.name
        }
    }
}
