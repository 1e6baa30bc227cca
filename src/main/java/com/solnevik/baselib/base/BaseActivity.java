/*
 * Sets up each screen in one fixed order in onCreate: the beforeOnCreate hook, then window, title,
 * status bar and orientation settings taken from three flags, then the content view from
 * bindingRoot(), then initView and finally initData. It also serves the IBaseView calls by handing
 * out the context, itself as lifecycle owner, a toast helper and a progress HUD. The HUD is
 * created on first use by showHud and closed again in onDestroy. Two inner click listeners wrap
 * View.OnClickListener, and one of them drops repeat clicks for a second.
 */
package com.solnevik.baselib.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.BarUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.solnevik.baselib.utils.ViewUtils;

/**
 * @description: 无论Activity还是Fragmnet都围绕View进行操作，我们把对View的操作抽象为IBaseView
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    /**
     * Built from the runtime class, so in a subclass it holds the subclass's simple name, not
     * "BaseActivity".
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Set to this only in onCreate, so getContext() and showToast() see null if called earlier.
     */
    public Context context;
    /**
     * Stays null until the first showHud call; onDestroy checks for null before touching it.
     */
    public KProgressHUD mHud;
    /**
     * These three flags are read once, inside onCreate, so the setters only change the window when
     * called before that read, which in practice means from beforeOnCreate; calls made later do
     * nothing visible.
     */
    private boolean isShowTitle = true;//是否显示title-默认显示
    private boolean isShowStatusBar = true;//是否显示状态栏-默认显示
    private boolean isAllowScreenRote = true;//true为竖屏，false为横屏-默认竖屏

    /**
     * Called exactly once, in onCreate, and its result goes straight to setContentView, so it must
     * return a fresh root view, such as getRoot() of a binding inflated from getLayoutInflater().
     */
    public abstract View bindingRoot();


    /**
     * 第一次进入该界面
     */
    public abstract void initData();

    /**
     * Runs after the content view is set and before initData, so views from bindingRoot() are
     * already attached here.
     */
    public abstract void initView();

    /**
     * Draws the content under the status bar: from API 21 it asks for a stable full-screen layout
     * and paints the bar transparent, and below that it sets the translucent status flag. Either
     * way layouts must leave room for the bar themselves.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            decorView.setSystemUiVisibility(option);

            Window window = activity.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            attributes.flags |= flagTranslucentStatus;
            window.setAttributes(attributes);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This runs before super.onCreate and before the display flags are read, so subclasses can
        // override it to call the setters.
        beforeOnCreate();
        super.onCreate(savedInstanceState);
        context = this;
        if (!isShowTitle) {
            // Android requires requestWindowFeature before setContentView and throws otherwise,
            // which is why this precedes the call to bindingRoot() below.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (!isShowStatusBar) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Applied on every screen, whatever the three flags say.
        fullScreen(this);
        if (!isAllowScreenRote) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        }
        // Light mode asks for dark status bar icons, to match the transparent bar set by
        // fullScreen over a light layout.
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(bindingRoot());//绑定根布局
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a HUD that is still showing when the activity goes away keeps its dialog
        // window from outliving the activity.
        if (mHud != null) {
            if (mHud.isShowing()) {
                mHud.dismiss();
            }
        }
    }

    public void setAllowScreenRote(boolean allowScreenRote) {
        isAllowScreenRote = allowScreenRote;
    }

    public void setShowStatusBar(boolean showStatusBar) {
        isShowStatusBar = showStatusBar;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }


    @Override
    public void showHud(boolean show) {
        // Lazy creation means a first call with show == false still builds the HUD and then
        // dismisses it.
        if (mHud == null) {
            mHud = ViewUtils.createHUD(this);
        }
        if (show) {
            mHud.show();
        } else {
            mHud.dismiss();
        }
    }

    @Override
    @SuppressLint("ShowToast")
    public void showToast(String msg) {
        ViewUtils.showToast(context, msg);
    }

    /**
     * Empty by default; subclasses override this and showEmptyPage when they have such pages.
     */
    @Override
    public void showErrorPage(boolean show) {

    }

    @Override
    public void showEmptyPage(boolean show) {

    }

    /**
     * Left empty so the display flags keep their defaults (title shown, status bar shown,
     * portrait) unless a subclass overrides it.
     */
    @Override
    public void beforeOnCreate() {
    }

    /**
     * Passes every click straight through with no throttling; being an inner class, each instance
     * holds a reference to the activity.
     */
    public abstract class OnMultiClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onMultiClick(v);
        }

        public abstract void onMultiClick(View v);
    }

    /**
     * Keeps its own last-accepted time per instance, starting at 0, so the first click always
     * passes. Example: clicks at t, t+400 and t+1000 ms fire at t and t+1000; the t+400 click is
     * dropped and does not restart the wait.
     */
    public abstract class OnSingleClickListener implements View.OnClickListener {

        private long lastClickTime;
        private static final int MIN_CLICK_DELAY_TIME = 1000;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onSingleClick(v);
            }
        }

        public abstract void onSingleClick(View v);
    }


}
