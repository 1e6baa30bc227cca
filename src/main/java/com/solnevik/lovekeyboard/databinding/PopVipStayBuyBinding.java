/*
 * Gives typed access to the pop_vip_stay_buy layout: a background ImageView, an ll_get
 * LinearLayout and a give-up TTextView under a ConstraintLayout root. Inflation and binding are
 * split, so the same lookup logic in bind serves both freshly inflated views and views inflated
 * elsewhere.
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

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class PopVipStayBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llGet;

  @NonNull
  public final TTextView tvGiveUp;

  private PopVipStayBuyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull LinearLayout llGet, @NonNull TTextView tvGiveUp) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.llGet = llGet;
    this.tvGiveUp = tvGiveUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout captured at bind time; the binding never replaces it.
    return rootView;
  }

  @NonNull
  public static PopVipStayBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopVipStayBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_vip_stay_buy, parent, false);
    // Attaching is done by hand after inflation rather than through the inflater, so
    // attachToParent true with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopVipStayBuyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      // Checks proceed iv_bg, ll_get, tv_give_up. A layout lacking both iv_bg and tv_give_up
      // reports only iv_bg, since the first break ends the block.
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

      id = R.id.tv_give_up;
      TTextView tvGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveUp == null) {
        break missingId;
      }

      return new PopVipStayBuyBinding((ConstraintLayout) rootView, ivBg, llGet, tvGiveUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
