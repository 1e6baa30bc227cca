/*
 * Base bottom popup that adds the subclass's view from getBindingRoot to the library's bottom
 * container when the popup builds its content.
 */
package com.solnevik.baselib.base.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * 底部弹窗基类：子类在 getBindingRoot 中把 ViewBinding 填入 bottomPopupContainer 并返回根布局。
 */
public abstract class BaseBottomPopup extends BottomPopupView {

    public BaseBottomPopup(@NonNull Context context) {
        super(context);
    }

    protected abstract View getBindingRoot();

    @Override
    protected void addInnerContent() {
        // The returned root must not already have a parent, or addView throws.
        bottomPopupContainer.addView(getBindingRoot());
    }
}
