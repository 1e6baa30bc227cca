/*
 * Gives typed access to the views of the activity_buy_vip layout. Callers get an instance from
 * inflate, which inflates the layout and passes the root to bind, or from bind on a view tree they
 * already have. bind looks up every required view by id, in a fixed order, and only when all are
 * found does it call the private constructor. If any view is absent it throws a
 * NullPointerException naming the first missing id. The fields are final and set once, so an
 * instance always refers to the one view tree it was bound to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ActivityBuyVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPayAli;

  @NonNull
  public final ImageView ivPayWechat;

  @NonNull
  public final ImageView ivProtocol;

  @NonNull
  public final LinearLayout llLastContainer;

  @NonNull
  public final LinearLayout llPayAli;

  @NonNull
  public final LinearLayout llPayMethod;

  @NonNull
  public final LinearLayout llPayWechat;

  @NonNull
  public final LinearLayout llProtocolContainer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TTextView tvMemberXieyi1;

  @NonNull
  public final TTextView tvPay;

  @NonNull
  public final TTextView tvProtocol;

  /**
   * Private, so bind is the only way to create one, and every reference passed here has already
   * been null-checked.
   */
  private ActivityBuyVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivPayAli, @NonNull ImageView ivPayWechat, @NonNull ImageView ivProtocol,
      @NonNull LinearLayout llLastContainer, @NonNull LinearLayout llPayAli,
      @NonNull LinearLayout llPayMethod, @NonNull LinearLayout llPayWechat,
      @NonNull LinearLayout llProtocolContainer, @NonNull RecyclerView recycler,
      @NonNull TTextView tvMemberXieyi1, @NonNull TTextView tvPay, @NonNull TTextView tvProtocol) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPayAli = ivPayAli;
    this.ivPayWechat = ivPayWechat;
    this.ivProtocol = ivProtocol;
    this.llLastContainer = llLastContainer;
    this.llPayAli = llPayAli;
    this.llPayMethod = llPayMethod;
    this.llPayWechat = llPayWechat;
    this.llProtocolContainer = llProtocolContainer;
    this.recycler = recycler;
    this.tvMemberXieyi1 = tvMemberXieyi1;
    this.tvPay = tvPay;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root element have no parent to be
    // resolved against, which suits an activity that passes getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params are built for it; attaching is left to
    // the next step so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_buy_vip, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first view that
    // was not found, and the code after the block reports that name. Lookups run in the order
    // shown, starting with iv_back and ending with tv_protocol.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pay_ali;
      ImageView ivPayAli = ViewBindings.findChildViewById(rootView, id);
      if (ivPayAli == null) {
        break missingId;
      }

      id = R.id.iv_pay_wechat;
      ImageView ivPayWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivPayWechat == null) {
        break missingId;
      }

      id = R.id.iv_protocol;
      ImageView ivProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivProtocol == null) {
        break missingId;
      }

      id = R.id.ll_last_container;
      LinearLayout llLastContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLastContainer == null) {
        break missingId;
      }

      id = R.id.ll_pay_ali;
      LinearLayout llPayAli = ViewBindings.findChildViewById(rootView, id);
      if (llPayAli == null) {
        break missingId;
      }

      id = R.id.ll_pay_method;
      LinearLayout llPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (llPayMethod == null) {
        break missingId;
      }

      id = R.id.ll_pay_wechat;
      LinearLayout llPayWechat = ViewBindings.findChildViewById(rootView, id);
      if (llPayWechat == null) {
        break missingId;
      }

      id = R.id.ll_protocol_container;
      LinearLayout llProtocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProtocolContainer == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_member_xieyi1;
      TTextView tvMemberXieyi1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberXieyi1 == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a ConstraintLayout, even when every
      // child was found.
      return new ActivityBuyVipBinding((ConstraintLayout) rootView, ivBack, ivPayAli, ivPayWechat,
          ivProtocol, llLastContainer, llPayAli, llPayMethod, llPayWechat, llProtocolContainer,
          recycler, tvMemberXieyi1, tvPay, tvProtocol);
    }
    // getResourceName gives the full "package:id/name" form, which makes the message point at a
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
