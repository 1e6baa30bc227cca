/*
 * Binds the image and three text views of the item_teach layout to fields. Both inflate methods
 * build the tree and delegate to bind. bind looks the four children up by id in a fixed order and
 * stops at the first absent one with a NullPointerException. Unlike most item bindings, it has no
 * container field; the ConstraintLayout root is reachable only through getRoot.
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

public final class ItemTeachBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TTextView tvHotNum;

  @NonNull
  public final TTextView tvTitle;

  @NonNull
  public final TTextView tvType;

  private ItemTeachBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
      @NonNull TTextView tvHotNum, @NonNull TTextView tvTitle, @NonNull TTextView tvType) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvHotNum = tvHotNum;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params and leaves
    // attaching to addView below.
    View root = inflater.inflate(R.layout.item_teach, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeachBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: iv_image, then tv_hot_num, tv_title and tv_type.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_hot_num;
      TTextView tvHotNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHotNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed. A root that is not a
      // ConstraintLayout throws a ClassCastException only when every child is present.
      return new ItemTeachBinding((ConstraintLayout) rootView, ivImage, tvHotNum, tvTitle, tvType);
    }
    // Example: if tv_hot_num and tv_type are both absent, the block is left at tv_hot_num, so only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
