/*
 * Keeps typed references to the views of the item_emotion_horizontal layout: an image, three text
 * views, a plain View and the ConstraintLayout root. inflate creates the tree and hands it to
 * bind. bind looks up five children by ID, reuses the root as the container field, and throws
 * NullPointerException naming the first ID it cannot find.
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

public final class ItemEmotionHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Holds the same object as getRoot; there is no separate container child.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TTextView tvContent;

  @NonNull
  public final TTextView tvHotNum;

  @NonNull
  public final TTextView tvTitle;

  /**
   * Typed as a plain View, so any widget carrying the view_line ID satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemEmotionHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull ConstraintLayout llContainer,
      @NonNull TTextView tvContent, @NonNull TTextView tvHotNum, @NonNull TTextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llContainer = llContainer;
    this.tvContent = tvContent;
    this.tvHotNum = tvHotNum;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmotionHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmotionHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, lets the inflater build layout parameters from the root's XML
    // attributes; attaching is left to the addView call that follows.
    View root = inflater.inflate(R.layout.item_emotion_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmotionHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of by ID, so no id is recorded. A root that is not a
      // ConstraintLayout throws ClassCastException here, after iv_image has already been checked.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemEmotionHorizontalBinding((ConstraintLayout) rootView, ivImage, llContainer,
          tvContent, tvHotNum, tvTitle, viewLine);
    }
    // For example, if tv_hot_num is absent, id still holds R.id.tv_hot_num and the message ends
    // with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
