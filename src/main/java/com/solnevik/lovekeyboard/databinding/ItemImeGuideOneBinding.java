/*
 * Holds typed references to the views of the item_ime_guide_one layout: a ConstraintLayout root, a
 * nested ConstraintLayout and a TTextView title. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent if asked, and then pass the root to bind. bind looks up each
 * child by id and builds the instance through the private constructor. All fields are final and
 * set once, so a binding keeps pointing at the views found when it was created.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ItemImeGuideOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llRecyclerAdapter;

  @NonNull
  public final TTextView tvTitle;

  private ItemImeGuideOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llRecyclerAdapter, @NonNull TTextView tvTitle) {
    this.rootView = rootView;
    this.llRecyclerAdapter = llRecyclerAdapter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImeGuideOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater lets the parent supply layout params without adding the view,
   * and the view is added afterwards by addView. If attachToParent is true, parent must be
   * non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ItemImeGuideOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ime_guide_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImeGuideOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // If any lookup returns null, the code breaks out of this block with id still holding the id
    // that failed. The code after the block therefore runs only on failure.
    missingId: {
      id = R.id.ll_recycler_adapter;
      ConstraintLayout llRecyclerAdapter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRecyclerAdapter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TTextView tvTitle = (TTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; a root of another
      // type throws ClassCastException here.
      return new ItemImeGuideOneBinding((ConstraintLayout) rootView, llRecyclerAdapter, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
