/*
 * Holds typed references to the seven child views of item_leading_vip_goods, under a
 * ConstraintLayout root: a PAGView, an ImageView, a RelativeLayout and four TTextViews. The
 * inflate overloads inflate the layout unattached, add it to the parent if asked, and pass the
 * root to bind. bind resolves each child by id in a fixed order and calls the private constructor
 * only when all of them are found. Each child field therefore comes from a lookup that succeeded,
 * and the first absent id stops the search and goes into the exception message.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

import org.libpag.PAGView;

public final class ItemLeadingVipGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PAGView ivMiss;

  @NonNull
  public final ImageView ivVipTitle;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TTextView tvTimeUnit;

  @NonNull
  public final TTextView tvVipDayPrice;

  @NonNull
  public final TTextView tvVipLong;

  @NonNull
  public final TTextView tvVipTitle;

  private ItemLeadingVipGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull PAGView ivMiss,
      @NonNull ImageView ivVipTitle, @NonNull RelativeLayout rlContainer,
      @NonNull TTextView tvTimeUnit, @NonNull TTextView tvVipDayPrice,
      @NonNull TTextView tvVipLong, @NonNull TTextView tvVipTitle) {
    this.rootView = rootView;
    this.ivMiss = ivMiss;
    this.ivVipTitle = ivVipTitle;
    this.rlContainer = rlContainer;
    this.tvTimeUnit = tvTimeUnit;
    this.tvVipDayPrice = tvVipDayPrice;
    this.tvVipLong = tvVipLong;
    this.tvVipTitle = tvVipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and the result stays detached
   * until a caller adds getRoot somewhere.
   */
  @NonNull
  public static ItemLeadingVipGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params that suit it.
   * Attaching is done separately through addView, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static ItemLeadingVipGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_leading_vip_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeadingVipGoodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run in the order iv_miss, iv_vip_title, rl_container, tv_time_unit,
    // tv_vip_day_price, tv_vip_long, tv_vip_title. When several are absent, only the earliest is
    // named: if rl_container and tv_vip_long are both missing, the message reports rl_container.
    missingId: {
      id = R.id.iv_miss;
      // The cast assumes the view under this id is a PAGView. A view of another type here throws
      // ClassCastException instead of the missing-view exception.
      PAGView ivMiss = (PAGView) ViewBindings.findChildViewById(rootView, id);
      if (ivMiss == null) {
        break missingId;
      }

      id = R.id.iv_vip_title;
      ImageView ivVipTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipTitle == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_time_unit;
      TTextView tvTimeUnit = (TTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUnit == null) {
        break missingId;
      }

      id = R.id.tv_vip_day_price;
      TTextView tvVipDayPrice = (TTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipDayPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_long;
      TTextView tvVipLong = (TTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipLong == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TTextView tvVipTitle = (TTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      return new ItemLeadingVipGoodsBinding((ConstraintLayout) rootView, ivMiss, ivVipTitle,
          rlContainer, tvTimeUnit, tvVipDayPrice, tvVipLong, tvVipTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
