// Stand-in for libpag's PAGView (native renderer): a plain View that takes the composition and play calls and draws a soft rounded panel while it has one.
package org.libpag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PAGView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PAGFile composition;
    private int repeatCount = 1;
    private boolean playing;

    public PAGView(Context context) { this(context, null); }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x33FF7DA8);
    }

    public void setComposition(PAGFile file) { composition = file; invalidate(); }

    public int getRepeatCount() { return repeatCount; }

    public void setRepeatCount(int count) { repeatCount = count; }

    /**
     * No animation runs here, and the repeat count is stored but never read.
     */
    public void play() { playing = composition != null; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (composition == null) return;
        paint.setAlpha(playing ? 0x55 : 0x33);
        float r = Math.min(getWidth(), getHeight()) / 4f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, paint);
    }
}
