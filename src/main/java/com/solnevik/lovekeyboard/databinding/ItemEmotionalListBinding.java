/*
 * Gives typed access to the image and three text views of item_emotional_list. inflate creates the
 * layout unattached, adds it to parent only if asked, then hands off to bind. bind looks up each
 * required child by ID and throws a NullPointerException naming the first one that is missing.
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

/**
 * Views of R.layout.item_emotional_list.
 */
public final class ItemEmotionalListBinding implements ViewBinding {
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

  /**
   * Private, so instances only come from bind, which has already checked that every view is
   * present.
   */
  private ItemEmotionalListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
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
  public static ItemEmotionalListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the root in XML have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmotionalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent, and
    // the binding wraps that root.
    View root = inflater.inflate(R.layout.item_emotional_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmotionalListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves id on the missing view. For example, a
    // layout without tv_title passes iv_image and tv_hot_num, then exits with id = R.id.tv_title.
    missingId: {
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

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemEmotionalListBinding((ConstraintLayout) rootView,
          ivImage, tvHotNum, tvTitle, tvType);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
