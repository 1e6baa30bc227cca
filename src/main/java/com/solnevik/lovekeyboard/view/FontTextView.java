/*
 * Text view that loads its typeface from an asset path, with fonts/fzlty_big.TTF as the default.
 * The two constructors that take attributes read an optional fontPath XML attribute and apply the
 * font through FontUtils. setFontPath can change the font later.
 */
package com.solnevik.lovekeyboard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.utils.FontUtils;

public class FontTextView extends AppCompatTextView {

    private String fontPath = "fonts/fzlty_big.TTF";//默认字体
    private String defaultFontPath = "fonts/fzlty_big.TTF";

    /**
     * Reads no attributes and applies no font; fontPath keeps its initial default.
     */
    public FontTextView(@NonNull Context context) {
        super(context);
    }

    public FontTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public FontTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.FontTextView, defStyleAttr, 0);

        // Null when the fontPath attribute is not set in XML.
        fontPath = arr.getString(R.styleable.FontTextView_fontPath);

        arr.recycle();
        // In the layout editor the font is not loaded, and fontPath stays null if the attribute
        // was absent.
        if (isInEditMode()) {
            return;
        }

        if (TextUtils.isEmpty(fontPath)) {
            fontPath = defaultFontPath;
        }

        FontUtils.getInstance().replaceFontFromAsset(this, fontPath);
    }

    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
        // A null or empty path is still stored, so getFontPath returns it, but the current
        // typeface is left unchanged.
        if (!TextUtils.isEmpty(fontPath)) {
            FontUtils.getInstance().replaceFontFromAsset(this, this.fontPath);
        }
    }
}
