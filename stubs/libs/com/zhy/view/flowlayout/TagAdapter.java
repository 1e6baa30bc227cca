// Stand-in for hongyang FlowLayout (not served here): supplies the tag views of a TagFlowLayout.
package com.zhy.view.flowlayout;

import android.view.View;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    Runnable onDataChanged;

    public TagAdapter(List<T> datas) { this.datas = datas; }

    public int getCount() { return datas == null ? 0 : datas.size(); }

    public T getItem(int position) { return datas.get(position); }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the layout's tags from the data (the selection is cleared). */
    public void notifyDataChanged() {
        if (onDataChanged != null) onDataChanged.run();
    }
}
