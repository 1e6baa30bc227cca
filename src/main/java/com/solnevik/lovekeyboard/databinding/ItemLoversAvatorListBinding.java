/*
 * Holds typed references to the item_lovers_avator_list layout: a ConstraintLayout root with two
 * CardViews, two ImageViews and a plain View. Either inflate overload leads, with optional
 * attachment, into bind. bind looks up each child by id in a fixed order and builds the binding
 * only after all five are found. The object keeps no state beyond these final references to views
 * inside the inflated tree.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;

public final class ItemLoversAvatorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImage1;

  @NonNull
  public final CardView cardImage2;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final View viewSpace;

  private ItemLoversAvatorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardImage1, @NonNull CardView cardImage2, @NonNull ImageView ivImage1,
      @NonNull ImageView ivImage2, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.cardImage1 = cardImage1;
    this.cardImage2 = cardImage2;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout params that depend on a parent are not
   * applied to the root.
   */
  @NonNull
  public static ItemLoversAvatorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoversAvatorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lovers_avator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoversAvatorListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The five ids are checked in the order card_image1, card_image2, iv_image1, iv_image2,
    // view_space, and the first one that returns null is the one reported.
    missingId: {
      id = R.id.card_image1;
      CardView cardImage1 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage1 == null) {
        break missingId;
      }

      id = R.id.card_image2;
      CardView cardImage2 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage2 == null) {
        break missingId;
      }

      id = R.id.iv_image1;
      ImageView ivImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.iv_image2;
      ImageView ivImage2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.view_space;
      // No cast is applied because the field type is View, so any view type under view_space is
      // accepted; only its absence fails.
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      return new ItemLoversAvatorListBinding((ConstraintLayout) rootView, cardImage1, cardImage2,
          ivImage1, ivImage2, viewSpace);
    }
    // Runs only when a lookup broke out of the block, and uses the id left over from that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
