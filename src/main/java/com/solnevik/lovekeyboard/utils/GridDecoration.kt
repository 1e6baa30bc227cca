package com.solnevik.lovekeyboard.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：列间 hSpace、行间 vSpace (px)，四周不留边。
 */
class GridDecoration(private val hSpace: Int, private val vSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % span
        outRect.left = column * hSpace / span
        outRect.right = hSpace - (column + 1) * hSpace / span
        if (position >= span) outRect.top = vSpace
    }
}
