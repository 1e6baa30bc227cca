/*
 * Binds the activity_tuwei_love_talk layout, exposing its LinearLayout, ImageView, RecyclerView
 * and three text views as final fields. inflate creates the views, and bind resolves each one
 * under the root by id. bind fails fast with the name of the first absent id, so no binding with a
 * null field is ever created.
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

public final class ActivityTuweiLoveTalkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rl;

  @NonNull
  public final TTextView title;

  @NonNull
  public final TTextView tvLast;

  @NonNull
  public final TTextView tvNext;

  private ActivityTuweiLoveTalkBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivBack, @NonNull RecyclerView rl,
      @NonNull TTextView title, @NonNull TTextView tvLast, @NonNull TTextView tvNext) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.rl = rl;
    this.title = title;
    this.tvLast = tvLast;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind, which is the top of the inflated layout.
    return rootView;
  }

  @NonNull
  public static ActivityTuweiLoveTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuweiLoveTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params suited to parent while
    // keeping the returned view the layout root, which bind needs.
    View root = inflater.inflate(R.layout.activity_tuwei_love_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuweiLoveTalkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup searches the children of rootView and their descendants, not rootView itself.
    // With several views absent, the first in this order wins: missing rl and tv_next yields an
    // error naming rl.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl;
      RecyclerView rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.title;
      TTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_last;
      TTextView tvLast = ViewBindings.findChildViewById(rootView, id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces as ClassCastException only when
      // all six children exist.
      return new ActivityTuweiLoveTalkBinding((ConstraintLayout) rootView, container, ivBack, rl,
          title, tvLast, tvNext);
    }
    // id keeps the value of the lookup that broke out; getResourceName turns it into
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
