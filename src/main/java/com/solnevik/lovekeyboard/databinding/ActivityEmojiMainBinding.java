/*
 * Binds the views of the activity_emoji_main layout to typed fields, so callers need no view
 * lookups of their own. Both inflate overloads build that layout and hand its root to bind. Bind
 * finds nine child views by id in a fixed order and passes them, with the root, to the private
 * constructor. The result holds a search row with its input and two icons, two refresh layouts,
 * two recycler lists and a toolbar. If any of the nine ids is missing, bind throws instead of
 * returning a partial binding.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.CustomToolBar;

/**
 * Instances come only from bind, because the constructor is private. Each field is final and is
 * set exactly once, in that constructor.
 */
public final class ActivityEmojiMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayoutDefault;

  @NonNull
  public final RecyclerView rl;

  @NonNull
  public final RecyclerView rlSearchCustom;

  @NonNull
  public final SmartRefreshLayout searchRefreshLayout;

  @NonNull
  public final CustomToolBar toolbar;

  private ActivityEmojiMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull EditText etInput, @NonNull ImageView ivClear,
      @NonNull ImageView ivSearch, @NonNull SmartRefreshLayout refreshLayoutDefault,
      @NonNull RecyclerView rl, @NonNull RecyclerView rlSearchCustom,
      @NonNull SmartRefreshLayout searchRefreshLayout, @NonNull CustomToolBar toolbar) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.refreshLayoutDefault = refreshLayoutDefault;
    this.rl = rl;
    this.rlSearchCustom = rlSearchCustom;
    this.searchRefreshLayout = searchRefreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root view that was given to bind, typed as ConstraintLayout rather than the plain
   * View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmojiMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is not attached anywhere and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmojiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root rather than the
    // parent. Attaching is done separately by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_emoji_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmojiMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so on a break id names the view that was not found.
    // The lookups stop at the first miss: if both et_input and iv_clear were absent, only et_input
    // would be reported.
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.refreshLayout_default;
      SmartRefreshLayout refreshLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutDefault == null) {
        break missingId;
      }

      id = R.id.rl;
      RecyclerView rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_search_custom;
      RecyclerView rlSearchCustom = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchCustom == null) {
        break missingId;
      }

      id = R.id.search_refreshLayout;
      SmartRefreshLayout searchRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after all nine lookups have succeeded.
      return new ActivityEmojiMainBinding((ConstraintLayout) rootView, clSearch, etInput, ivClear,
          ivSearch, refreshLayoutDefault, rl, rlSearchCustom, searchRefreshLayout, toolbar);
    }
    // Reached only through a break. getResourceName gives "package:type/entry", for example
    // "com.solnevik.lovekeyboard:id/cl_search".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception, so callers never receive a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
