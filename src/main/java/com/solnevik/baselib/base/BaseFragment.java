/*
 * Base fragment: subclasses supply their view through bindingRoot, and once it exists initView and
 * then initData run, in that order. It implements the shared page interface with a progress HUD
 * that is created on first use and shows toasts through ViewUtils. The error-page, empty-page and
 * beforeOnCreate hooks are empty here, for subclasses to override.
 */
package com.solnevik.baselib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.solnevik.baselib.utils.ViewUtils;

/**
 * Fragment 基类：onCreateView 取 bindingRoot，onViewCreated 后依次 initView、initData。
 */
public abstract class BaseFragment extends Fragment implements IBaseView {
    /**
     * Null until the first showHud call and reused after that. It is dismissed when the view is
     * destroyed.
     */
    public KProgressHUD mHud;

    public abstract View bindingRoot(LayoutInflater inflater, ViewGroup group, boolean attach);

    public void initView(View view) {
    }

    public void initData(Context context) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attach is always false because the fragment manager adds the returned view to the
        // container itself.
        return bindingRoot(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed here so that a HUD still showing doesn't outlive the fragment's view.
        if (mHud != null && mHud.isShowing()) {
            mHud.dismiss();
        }
    }

    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }

    @Override
    public void showHud(boolean show) {
        if (mHud == null) {
            // requireActivity throws if the fragment isn't attached, so showHud must only be
            // called while it is attached.
            mHud = ViewUtils.createHUD(requireActivity());
        }
        if (show) {
            mHud.show();
        } else {
            mHud.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        ViewUtils.showToast(getContext(), msg);
    }

    @Override
    public void showErrorPage(boolean show) {
    }

    @Override
    public void showEmptyPage(boolean show) {
    }

    @Override
    public void beforeOnCreate() {
    }
}
