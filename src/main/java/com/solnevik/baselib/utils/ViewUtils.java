/*
 * Builds the spinning progress HUD used by pages and shows short toasts through ToastUtils.
 */
package com.solnevik.baselib.utils;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * 加载框与提示
 */
public class ViewUtils {

    public static KProgressHUD createHUD(Activity activity) {
        // Because it is not cancellable, the back key doesn't close it, so callers must dismiss it
        // themselves.
        return KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);
    }

    public static void showToast(Context context, String msg) {
        ToastUtils.showShort(msg);
    }
}
