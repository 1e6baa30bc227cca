/*
 * Binds the pop_leading_buy_vip layout to an ImageView, ivCover, and a LinearLayout, llBtn, under
 * a ConstraintLayout root. Both inflate overloads lead to bind. bind returns a binding only when
 * both views are found, and otherwise throws an exception that names the missing one.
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

public final class PopLeadingBuyVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llBtn;

  private PopLeadingBuyVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull LinearLayout llBtn) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llBtn = llBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to the constructor, which is the same root view that was
    // given to bind.
    return rootView;
  }

  @NonNull
  public static PopLeadingBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLeadingBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attachToParent is honoured by addView below, so
    // a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.pop_leading_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLeadingBuyVipBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      return new PopLeadingBuyVipBinding((ConstraintLayout) rootView, ivCover, llBtn);
    }
    // If iv_cover is absent, ll_btn is never searched for, so the message names only iv_cover even
    // when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
