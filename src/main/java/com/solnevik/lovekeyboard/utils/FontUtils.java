package com.solnevik.lovekeyboard.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 从 assets 加载字体并缓存，替换 TextView 字体。
 */
public class FontUtils {
    private static final FontUtils INSTANCE = new FontUtils();
    private final Map<String, Typeface> cache = new HashMap<>();

    public static FontUtils getInstance() {
        return INSTANCE;
    }

    public void replaceFontFromAsset(TextView textView, String assetPath) {
        Typeface typeface = cache.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(textView.getContext().getAssets(), assetPath);
            cache.put(assetPath, typeface);
        }
        textView.setTypeface(typeface);
    }
}
