/*
 * Holds direct references to the views of the activity_leading_vip layout, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated tree to bind. bind resolves all
 * nine child views by ID and throws as soon as one is absent. After construction the fields never
 * change, and getRoot returns the layout's top ConstraintLayout.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.solnevik.lovekeyboard.R;

public final class ActivityLeadingVipBinding implements ViewBinding {
/**
 * Top of the inflated tree; kept private and exposed only through getRoot.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final CountdownView cd;

@NonNull
public final ImageView ivClose;

@NonNull
public final ImageView ivProtocol;

@NonNull
public final LinearLayout llCountDown;

@NonNull
public final LinearLayout llProtocolContainer;

@NonNull
public final RecyclerView recycler;

@NonNull
public final TextView tvBuy;

@NonNull
public final TextView tvDiscountTitle;

@NonNull
public final TextView tvProtocol;

private ActivityLeadingVipBinding(@NonNull ConstraintLayout rootView, @NonNull CountdownView cd,
    @NonNull ImageView ivClose, @NonNull ImageView ivProtocol,
    @NonNull LinearLayout llCountDown, @NonNull LinearLayout llProtocolContainer,
    @NonNull RecyclerView recycler, @NonNull TextView tvBuy, @NonNull TextView tvDiscountTitle,
    @NonNull TextView tvProtocol) {
  this.rootView = rootView;
  this.cd = cd;
  this.ivClose = ivClose;
  this.ivProtocol = ivProtocol;
  this.llCountDown = llCountDown;
  this.llProtocolContainer = llProtocolContainer;
  this.recycler = recycler;
  this.tvBuy = tvBuy;
  this.tvDiscountTitle = tvDiscountTitle;
  this.tvProtocol = tvProtocol;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityLeadingVipBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates with no parent, so the root gets no layout params from a container and is not
  // attached anywhere.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityLeadingVipBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Always passes false and attaches by hand below, so parent only supplies the root's layout
  // params here; when attachToParent is true, parent must be non-null.
  View root = inflater.inflate(R.layout.activity_leading_vip, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityLeadingVipBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  // Each lookup writes its ID to id before searching, so when a lookup returns null the break
  // leaves id naming the first missing view and later views are not searched. For example, if
  // iv_close is absent, id holds R.id.iv_close and the exception message names it.
  missingId: {
    id = R.id.cd;
    CountdownView cd = ViewBindings.findChildViewById(rootView, id);
    if (cd == null) {
      break missingId;
    }

    id = R.id.iv_close;
    ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose == null) {
      break missingId;
    }

    id = R.id.iv_protocol;
    ImageView ivProtocol = ViewBindings.findChildViewById(rootView, id);
    if (ivProtocol == null) {
      break missingId;
    }

    id = R.id.ll_count_down;
    LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
    if (llCountDown == null) {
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

    id = R.id.tv_buy;
    TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
    if (tvBuy == null) {
      break missingId;
    }

    id = R.id.tv_discount_title;
    TextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvDiscountTitle == null) {
      break missingId;
    }

    id = R.id.tv_protocol;
    TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
    if (tvProtocol == null) {
      break missingId;
    }

    // Reached only when all nine lookups succeed; the cast requires the layout's root to be a
    // ConstraintLayout.
    return new ActivityLeadingVipBinding((ConstraintLayout) rootView, cd, ivClose, ivProtocol,
        llCountDown, llProtocolContainer, recycler, tvBuy, tvDiscountTitle, tvProtocol);
  }
  // Turns the numeric ID into its full resource name so the NullPointerException message says
  // which view is missing.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
