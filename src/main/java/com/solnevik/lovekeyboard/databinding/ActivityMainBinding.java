/*
 * Wraps the activity_main layout, whose RelativeLayout root contains a ViewPager2, a
 * RelativeLayout named rlNav and four navigation entries: discover, main, mine and teach. Each
 * entry is bound as three views, a LinearLayout plus an ImageView suffixed Iv and a TTextView
 * suffixed Tv. inflate produces the view tree, and bind looks up all fourteen IDs before
 * constructing the binding, so callers can use every field without null checks.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout; getRoot exposes it, and bind's cast fixes its type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each navigation entry has three fields: this LinearLayout, an ImageView suffixed Iv and a
   * TTextView suffixed Tv; the same pattern repeats for main, mine and teach.
   */
  @NonNull
  public final LinearLayout navigationDiscover;

  @NonNull
  public final ImageView navigationDiscoverIv;

  @NonNull
  public final TTextView navigationDiscoverTv;

  @NonNull
  public final LinearLayout navigationMain;

  @NonNull
  public final ImageView navigationMainIv;

  @NonNull
  public final TTextView navigationMainTv;

  @NonNull
  public final LinearLayout navigationMine;

  @NonNull
  public final ImageView navigationMineIv;

  @NonNull
  public final TTextView navigationMineTv;

  @NonNull
  public final LinearLayout navigationTeach;

  @NonNull
  public final ImageView navigationTeachIv;

  @NonNull
  public final TTextView navigationTeachTv;

  @NonNull
  public final RelativeLayout rlNav;

  @NonNull
  public final ViewPager2 vp2Content;

  /**
   * Fourteen views follow the root in the same order as the fields; bind passes them by position,
   * and since many share a type, a reordering would compile but bind the wrong views.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout navigationDiscover, @NonNull ImageView navigationDiscoverIv,
      @NonNull TTextView navigationDiscoverTv, @NonNull LinearLayout navigationMain,
      @NonNull ImageView navigationMainIv, @NonNull TTextView navigationMainTv,
      @NonNull LinearLayout navigationMine, @NonNull ImageView navigationMineIv,
      @NonNull TTextView navigationMineTv, @NonNull LinearLayout navigationTeach,
      @NonNull ImageView navigationTeachIv, @NonNull TTextView navigationTeachTv,
      @NonNull RelativeLayout rlNav, @NonNull ViewPager2 vp2Content) {
    this.rootView = rootView;
    this.navigationDiscover = navigationDiscover;
    this.navigationDiscoverIv = navigationDiscoverIv;
    this.navigationDiscoverTv = navigationDiscoverTv;
    this.navigationMain = navigationMain;
    this.navigationMainIv = navigationMainIv;
    this.navigationMainTv = navigationMainTv;
    this.navigationMine = navigationMine;
    this.navigationMineIv = navigationMineIv;
    this.navigationMineTv = navigationMineTv;
    this.navigationTeach = navigationTeach;
    this.navigationTeachIv = navigationTeachIv;
    this.navigationTeachTv = navigationTeachTv;
    this.rlNav = rlNav;
    this.vp2Content = vp2Content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the RelativeLayout root, not parent; the root is
    // then added to parent by hand when attachToParent is true, and parent must not be null in
    // that case.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in field order and each sets id first, so a break leaves id on the failed view;
    // e.g. if navigation_mine_iv is missing, the first seven lookups succeed and the throw names
    // navigation_mine_iv.
    missingId: {
      id = R.id.navigation_discover;
      LinearLayout navigationDiscover = ViewBindings.findChildViewById(rootView, id);
      if (navigationDiscover == null) {
        break missingId;
      }

      id = R.id.navigation_discover_iv;
      ImageView navigationDiscoverIv = ViewBindings.findChildViewById(rootView, id);
      if (navigationDiscoverIv == null) {
        break missingId;
      }

      id = R.id.navigation_discover_tv;
      TTextView navigationDiscoverTv = ViewBindings.findChildViewById(rootView, id);
      if (navigationDiscoverTv == null) {
        break missingId;
      }

      id = R.id.navigation_main;
      LinearLayout navigationMain = ViewBindings.findChildViewById(rootView, id);
      if (navigationMain == null) {
        break missingId;
      }

      id = R.id.navigation_main_iv;
      ImageView navigationMainIv = ViewBindings.findChildViewById(rootView, id);
      if (navigationMainIv == null) {
        break missingId;
      }

      id = R.id.navigation_main_tv;
      TTextView navigationMainTv = ViewBindings.findChildViewById(rootView, id);
      if (navigationMainTv == null) {
        break missingId;
      }

      id = R.id.navigation_mine;
      LinearLayout navigationMine = ViewBindings.findChildViewById(rootView, id);
      if (navigationMine == null) {
        break missingId;
      }

      id = R.id.navigation_mine_iv;
      ImageView navigationMineIv = ViewBindings.findChildViewById(rootView, id);
      if (navigationMineIv == null) {
        break missingId;
      }

      id = R.id.navigation_mine_tv;
      TTextView navigationMineTv = ViewBindings.findChildViewById(rootView, id);
      if (navigationMineTv == null) {
        break missingId;
      }

      id = R.id.navigation_teach;
      LinearLayout navigationTeach = ViewBindings.findChildViewById(rootView, id);
      if (navigationTeach == null) {
        break missingId;
      }

      id = R.id.navigation_teach_iv;
      ImageView navigationTeachIv = ViewBindings.findChildViewById(rootView, id);
      if (navigationTeachIv == null) {
        break missingId;
      }

      id = R.id.navigation_teach_tv;
      TTextView navigationTeachTv = ViewBindings.findChildViewById(rootView, id);
      if (navigationTeachTv == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      // A view with this ID that is not a RelativeLayout causes a ClassCastException here rather
      // than the missing-view exception.
      RelativeLayout rlNav = ViewBindings.findChildViewById(rootView, id);
      if (rlNav == null) {
        break missingId;
      }

      id = R.id.vp2_content;
      // vp2_content is the last lookup; reaching the return below means all fourteen views were
      // found.
      ViewPager2 vp2Content = ViewBindings.findChildViewById(rootView, id);
      if (vp2Content == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root view is not a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, navigationDiscover,
          navigationDiscoverIv, navigationDiscoverTv, navigationMain, navigationMainIv,
          navigationMainTv, navigationMine, navigationMineIv, navigationMineTv, navigationTeach,
          navigationTeachIv, navigationTeachTv, rlNav, vp2Content);
    }
    // getResourceName converts the numeric id into its package:type/entry name so the message is
    // readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
