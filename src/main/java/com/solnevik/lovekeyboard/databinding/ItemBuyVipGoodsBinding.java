/*
 * Holds typed references for the item_buy_vip_goods layout under a ConstraintLayout root: a
 * RelativeLayout container, a plain TextView subtitle, and four TTextView labels for time unit,
 * per-day price, price and type. The inflate methods build the tree and pass it to bind. bind
 * looks up the six children in declaration order and constructs the binding only when all are
 * present. A missing child makes bind throw a NullPointerException carrying the resource name of
 * the first id not found.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ItemBuyVipGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout llContainer;

  /**
   * Declared as a plain TextView, unlike the other labels, so code using this field gets only the
   * TextView API.
   */
  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TTextView tvTimeUnit;

  @NonNull
  public final TTextView tvVipDayPrice;

  @NonNull
  public final TTextView tvVipPrice;

  @NonNull
  public final TTextView vipType;

  private ItemBuyVipGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout llContainer, @NonNull TextView tvSubTitle,
      @NonNull TTextView tvTimeUnit, @NonNull TTextView tvVipDayPrice,
      @NonNull TTextView tvVipPrice, @NonNull TTextView vipType) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvSubTitle = tvSubTitle;
    this.tvTimeUnit = tvTimeUnit;
    this.tvVipDayPrice = tvVipDayPrice;
    this.tvVipPrice = tvVipPrice;
    this.vipType = vipType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyVipGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyVipGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_buy_vip_goods, parent, false);
    // With attachToParent true, a null parent makes addView throw; the root is added before bind
    // runs, so a later bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyVipGoodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so later ids are never checked
      // once one is missing.
      id = R.id.ll_container;
      RelativeLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_unit;
      TTextView tvTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUnit == null) {
        break missingId;
      }

      id = R.id.tv_vip_day_price;
      TTextView tvVipDayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDayPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TTextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      id = R.id.vip_type;
      TTextView vipType = ViewBindings.findChildViewById(rootView, id);
      if (vipType == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a ConstraintLayout, else
      // ClassCastException.
      return new ItemBuyVipGoodsBinding((ConstraintLayout) rootView, llContainer, tvSubTitle,
          tvTimeUnit, tvVipDayPrice, tvVipPrice, vipType);
    }
    // id is the last value written; for example, if the first four lookups succeed and tvVipPrice
    // is null, it is R.id.tv_vip_price and vip_type is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
