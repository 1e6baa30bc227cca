/*
 * Wraps the item_relationship layout so callers can reach its image and two text views without id
 * lookups. inflate builds the tree and passes its root to bind. bind finds each required child by
 * id in a fixed order and stops at the first absent one with a NullPointerException carrying that
 * id's resource name. The root LinearLayout is exposed both as the binding root and as the
 * container.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ItemRelationshipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIn;

  /**
   * The root itself, cast to LinearLayout in bind, not a separate child.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TTextView tvContent;

  @NonNull
  public final TTextView tvCustom;

  private ItemRelationshipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIn,
      @NonNull LinearLayout llContainer, @NonNull TTextView tvContent,
      @NonNull TTextView tvCustom) {
    this.rootView = rootView;
    this.ivIn = ivIn;
    this.llContainer = llContainer;
    this.tvContent = tvContent;
    this.tvCustom = tvCustom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but is never used to attach here, so bind
    // sees the same detached root either way.
    View root = inflater.inflate(R.layout.item_relationship, parent, false);
    // Callers passing true must also pass a parent; with null, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelationshipBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_in;
      ImageView ivIn = ViewBindings.findChildViewById(rootView, id);
      if (ivIn == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, but only once iv_in
      // has been found.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_content;
      TTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TTextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      return new ItemRelationshipBinding((LinearLayout) rootView, ivIn, llContainer, tvContent,
          tvCustom);
    }
    // Example: if only tv_custom is absent, id still holds R.id.tv_custom, so the message ends
    // with that name in package:id/tv_custom form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
