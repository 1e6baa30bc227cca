/*
 * Common page operations, so that shared code can show a HUD, a toast, an error page or an empty
 * page without knowing the page type.
 */
package com.solnevik.baselib.base;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * 页面(Activity/Fragment)对 View 的通用操作
 */
public interface IBaseView {
    Context getContext();

    LifecycleOwner getLifeCycleOwner();

    void showHud(boolean show);

    void showToast(String msg);

    void showErrorPage(boolean show);

    void showEmptyPage(boolean show);

    void beforeOnCreate();
}
