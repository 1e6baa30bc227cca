/*
 * Binds the item_search_teach_hot layout's icon, sort label and title to fields. Each inflate
 * method produces the tree and hands the root to bind. bind resolves the children by id in
 * declaration order and reports the first one it cannot find as a NullPointerException. The
 * ConstraintLayout root is kept twice, as getRoot and as llContainer.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ItemSearchTeachHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Identical to rootView, since bind casts the root and stores it under both names.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TTextView tvSort;

  @NonNull
  public final TTextView tvTitle;

  private ItemSearchTeachHotBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout llContainer, @NonNull TTextView tvSort,
      @NonNull TTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llContainer = llContainer;
    this.tvSort = tvSort;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTeachHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTeachHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root
    // while leaving it free for bind and an optional addView.
    View root = inflater.inflate(R.layout.item_search_teach_hot, parent, false);
    // Throws if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTeachHotBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Reached only after iv_icon is found; a root of another type throws a ClassCastException
      // here rather than the missing-view error.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tv_sort;
      TTextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSearchTeachHotBinding((ConstraintLayout) rootView, ivIcon, llContainer, tvSort,
          tvTitle);
    }
    // Example: with iv_icon and tv_sort present but tv_title absent, id is R.id.tv_title when the
    // block is left, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
