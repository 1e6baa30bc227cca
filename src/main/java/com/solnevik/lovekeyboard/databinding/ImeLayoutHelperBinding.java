/*
 * Wraps the ime_layout_helper layout, whose root must be a ConstraintLayout; unlike a binding with
 * child lookups, bind here searches for nothing and only casts the root.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solnevik.lovekeyboard.R;

@SuppressWarnings("ALL")
public final class ImeLayoutHelperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind sets it from rootView itself, so ll == getRoot() always holds.
   */
  @NonNull
  public final ConstraintLayout ll;

  private ImeLayoutHelperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ll) {
    this.rootView = rootView;
    this.ll = ll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeLayoutHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeLayoutHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ime_layout_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeLayoutHelperBinding bind(@NonNull View rootView) {
    // Explicit null check, since there is no child lookup that would fail first; the message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ConstraintLayout ll = (ConstraintLayout) rootView;

    return new ImeLayoutHelperBinding((ConstraintLayout) rootView, ll);
  }
}
