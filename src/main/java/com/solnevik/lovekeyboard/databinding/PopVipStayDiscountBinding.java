/*
 * Holds typed references into the pop_vip_stay_discount layout: six children under a
 * ConstraintLayout root, among them a CountdownView, two LinearLayouts and two TTextViews. inflate
 * creates the view tree and delegates to bind, which looks up all six ids in sequence and builds
 * the binding only when every one is found. The fields are final and assigned once in the private
 * constructor, so a binding's references never change after bind returns.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class PopVipStayDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountdownView cd;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llGet;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TTextView tvDiscountTitle;

  @NonNull
  public final TTextView tvGiveUp;

  private PopVipStayDiscountBinding(@NonNull ConstraintLayout rootView, @NonNull CountdownView cd,
      @NonNull ImageView ivBg, @NonNull LinearLayout llGet, @NonNull LinearLayout llTime,
      @NonNull TTextView tvDiscountTitle, @NonNull TTextView tvGiveUp) {
    this.rootView = rootView;
    this.cd = cd;
    this.ivBg = ivBg;
    this.llGet = llGet;
    this.llTime = llTime;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvGiveUp = tvGiveUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopVipStayDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopVipStayDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attachToParent only decides whether the explicit
    // addView below runs.
    View root = inflater.inflate(R.layout.pop_vip_stay_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopVipStayDiscountBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.cd;
      // findChildViewById is generic and takes its type from the target variable. A view whose id
      // matches but whose class is not CountdownView therefore fails with ClassCastException on
      // this assignment, rather than later at use.
      CountdownView cd = ViewBindings.findChildViewById(rootView, id);
      if (cd == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_get;
      LinearLayout llGet = ViewBindings.findChildViewById(rootView, id);
      if (llGet == null) {
        break missingId;
      }

      // If ll_time alone is absent, cd, iv_bg and ll_get have already been found but are
      // discarded, and the exception names ll_time.
      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_discount_title;
      TTextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_give_up;
      TTextView tvGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveUp == null) {
        break missingId;
      }

      return new PopVipStayDiscountBinding((ConstraintLayout) rootView, cd, ivBg, llGet, llTime,
          tvDiscountTitle, tvGiveUp);
    }
    // The NullPointerException carries the resource name of the first unresolved id, for instance
    // one ending in id/tv_give_up when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
