/*
 * Base centered popup that adds the subclass's view from getBindingRoot to the library's center
 * container when the popup builds its content.
 */
package com.solnevik.baselib.base.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * 居中弹窗基类：子类在 getBindingRoot 中把 ViewBinding 填入 centerPopupContainer 并返回根布局。
 */
public abstract class BaseCenterPopup extends CenterPopupView {

    public BaseCenterPopup(@NonNull Context context) {
        super(context);
    }

    protected abstract View getBindingRoot();

    @Override
    protected void addInnerContent() {
        // The returned root must not already have a parent, or addView throws.
        centerPopupContainer.addView(getBindingRoot());
    }
}
