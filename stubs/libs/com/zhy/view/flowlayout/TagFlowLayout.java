// Stand-in for hongyang FlowLayout (not served here): a FlowLayout of selectable tags from a TagAdapter (layout attribute max_select: -1 = any number).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    public interface OnSelectListener { void onSelected(Set<Integer> selectPosSet); }

    public interface OnTagClickListener { boolean onTagClick(View view, int position, FlowLayout parent); }

    private TagAdapter adapter;
    private int maxSelect = -1;
    /**
     * This selection is not saved in the view's instance state, so it is lost when the view is
     * recreated. The library saves and restores it.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) { this(context, null); }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null)
            for (int i = 0; i < attrs.getAttributeCount(); i++)
                if ("max_select".equals(attrs.getAttributeName(i))) maxSelect = attrs.getAttributeIntValue(i, -1);
    }

    public void setOnSelectListener(OnSelectListener l) { onSelectListener = l; }

    public void setOnTagClickListener(OnTagClickListener l) { onTagClickListener = l; }

    public TagAdapter getAdapter() { return adapter; }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.onDataChanged = this::rebuild;
        rebuild();
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        selected.clear();
        float d = getResources().getDisplayMetrics().density;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView box = new TagView(getContext());
            MarginLayoutParams lp;
            if (tag.getLayoutParams() != null) lp = (MarginLayoutParams) generateLayoutParams(tag.getLayoutParams());
            else {
                lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins((int) (5 * d), (int) (5 * d), (int) (5 * d), (int) (5 * d));
            }
            box.setLayoutParams(lp);
            tag.setDuplicateParentStateEnabled(true);
            box.addView(tag, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            int pos = i;
            box.setOnClickListener(v -> onTagClicked(box, tag, pos));
            addView(box);
        }
    }

    /**
     * The adapter is never told when a tag is checked or cleared, whereas the library calls
     * TagAdapter.onSelected and unSelected for each such tag.
     */
    private void onTagClicked(TagView box, View tag, int pos) {
        boolean changed = true;
        if (box.isChecked()) {
            box.setChecked(false);
            selected.remove(pos);
        } else if (maxSelect > 1 && selected.size() >= maxSelect) {
            changed = false;
        } else {
            if (maxSelect == 1) {
                for (int old : selected) ((TagView) getChildAt(old)).setChecked(false);
                selected.clear();
            }
            box.setChecked(true);
            selected.add(pos);
        }
        if (changed && onSelectListener != null) onSelectListener.onSelected(new HashSet<>(selected));
        if (onTagClickListener != null) onTagClickListener.onTagClick(tag, pos, this);
    }

    /** Holder of one tag view; its checked state reaches the tag view (duplicateParentState). */
    static class TagView extends FrameLayout implements Checkable {
        private boolean checked;

        TagView(Context context) { super(context); }

        @Override
        public void setChecked(boolean c) {
            if (checked != c) { checked = c; refreshDrawableState(); }
        }

        @Override public boolean isChecked() { return checked; }

        @Override public void toggle() { setChecked(!checked); }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] s = super.onCreateDrawableState(extraSpace + 1);
            if (checked) mergeDrawableStates(s, new int[]{android.R.attr.state_checked});
            return s;
        }
    }
}
