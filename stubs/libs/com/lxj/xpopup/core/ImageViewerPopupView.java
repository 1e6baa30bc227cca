// Stand-in for XPopup (not served here): a full-screen image viewer (pages of images, "n/m" text, save button) plus the subclass's own layout on top.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.util.XPopupUtils;
import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    protected List<Object> urls = new ArrayList<>();
    protected XPopupImageLoader imageLoader;
    private ImageView srcView;
    private int position;
    private OnSrcViewUpdateListener srcViewUpdateListener;
    private OnImageViewerLongPressListener longPressListener;
    private boolean isShowIndicator = true, isShowSaveBtn = true, isInfinite;
    private int bgColor = Color.BLACK;
    private TextView indicator;

    public ImageViewerPopupView(Context context) {
        super(context);
        setFitsSystemWindows(false);
    }

    public ImageViewerPopupView setImageUrls(List<Object> urls) { this.urls = urls; return this; }
    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader loader) { imageLoader = loader; return this; }
    public ImageViewerPopupView setSrcView(ImageView srcView, int position) { this.srcView = srcView; this.position = position; return this; }
    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener l) { srcViewUpdateListener = l; return this; }
    public ImageViewerPopupView setLongPressListener(OnImageViewerLongPressListener l) { longPressListener = l; return this; }
    public ImageViewerPopupView isShowIndicator(boolean show) { isShowIndicator = show; return this; }
    public ImageViewerPopupView isShowSaveButton(boolean show) { isShowSaveBtn = show; return this; }
    public ImageViewerPopupView isInfinite(boolean infinite) { isInfinite = infinite; return this; }
    public ImageViewerPopupView setBgColor(int color) { bgColor = color; return this; }

    /** The image the viewer closes onto changes (e.g. after paging in a list). */
    public void updateSrcView(ImageView srcView) { this.srcView = srcView; }

    public int getRealPosition() { return urls.isEmpty() ? 0 : position % urls.size(); }

    @Override
    protected void initPopupContent() {
        Context c = getContext();
        FrameLayout content = new FrameLayout(c);
        content.setBackgroundColor(bgColor);
        ViewPager2 pager = new ViewPager2(c);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView iv = new ImageView(parent.getContext());
                iv.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return new RecyclerView.ViewHolder(iv) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
                ImageView iv = (ImageView) holder.itemView;
                int real = pos % urls.size();
                iv.setOnClickListener(v -> dismiss());
                iv.setOnLongClickListener(v -> {
                    if (longPressListener != null) longPressListener.onLongPressed(ImageViewerPopupView.this, real);
                    return longPressListener != null;
                });
                if (imageLoader != null) imageLoader.loadImage(real, urls.get(real), iv);
            }

            @Override
            public int getItemCount() { return urls.isEmpty() ? 0 : isInfinite ? Integer.MAX_VALUE / 2 : urls.size(); }
        });
        if (isInfinite && !urls.isEmpty()) position += (Integer.MAX_VALUE / 4) / urls.size() * urls.size();
        pager.setCurrentItem(position, false);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int p) {
                position = p;
                showIndicator();
                if (srcViewUpdateListener != null) srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, getRealPosition());
            }
        });
        content.addView(pager, new LayoutParams(-1, -1));
        float d = c.getResources().getDisplayMetrics().density;
        indicator = new TextView(c);
        indicator.setTextColor(Color.WHITE);
        content.addView(indicator, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.START));
        TextView save = new TextView(c);
        save.setText("保存");
        save.setTextColor(Color.WHITE);
        save.setOnClickListener(v -> XPopupUtils.saveBmpToAlbum(getContext(), imageLoader, urls.get(getRealPosition())));
        save.setVisibility(isShowSaveBtn ? VISIBLE : GONE);
        content.addView(save, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        int m = (int) (20 * d);
        ((LayoutParams) indicator.getLayoutParams()).setMargins(m, m, m, m);
        ((LayoutParams) save.getLayoutParams()).setMargins(m, m, m, m);
        showIndicator();
        if (getImplLayoutId() != 0) content.addView(LayoutInflater.from(c).inflate(getImplLayoutId(), content, false));
        addView(content, new LayoutParams(-1, -1));
    }

    private void showIndicator() {
        indicator.setVisibility(isShowIndicator && urls.size() > 1 ? VISIBLE : GONE);
        indicator.setText((getRealPosition() + 1) + "/" + urls.size());
    }
}
