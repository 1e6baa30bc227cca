/*
 * Binds the three views of the pop_vip_retain layout, an ImageView, a LinearLayout and a TextView,
 * under a ConstraintLayout root. Callers get an instance from inflate, which inflates and then
 * delegates to bind, or from bind on an existing view tree. bind throws if any of the three IDs is
 * not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;

public final class PopVipRetainBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView ivBg;

@NonNull
public final LinearLayout llGet;

@NonNull
public final TextView tvGiveUp;

private PopVipRetainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
    @NonNull LinearLayout llGet, @NonNull TextView tvGiveUp) {
  this.rootView = rootView;
  this.ivBg = ivBg;
  this.llGet = llGet;
  this.tvGiveUp = tvGiveUp;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static PopVipRetainBinding inflate(@NonNull LayoutInflater inflater) {
  // Passes a null parent and false, so the root is neither attached nor given parent-derived
  // layout params.
  return inflate(inflater, null, false);
}

@NonNull
public static PopVipRetainBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.pop_vip_retain, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PopVipRetainBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  // The search runs iv_bg, ll_get, tv_give_up and stops at the first missing view; that view's ID
  // stays in id for the error message below.
  missingId: {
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
    TextView tvGiveUp = ViewBindings.findChildViewById(rootView, id);
    if (tvGiveUp == null) {
      break missingId;
    }

    return new PopVipRetainBinding((ConstraintLayout) rootView, ivBg, llGet, tvGiveUp);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
