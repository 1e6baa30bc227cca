/*
 * Wraps the activity_emoji_detail layout in a typed holder for its views: a scroll container, two
 * images, a RecyclerView, a CustomToolBar and four TTextView labels. Either inflate or bind
 * returns an instance, and inflate always ends by calling bind on the view it inflated. bind finds
 * each child by id and stops at the first one that is missing, reporting its resource name in a
 * NullPointerException. Only after every lookup succeeds is the private constructor called, so
 * each field is non-null for the binding's lifetime.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.CustomToolBar;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ActivityEmojiDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView longImageView;

  @NonNull
  public final RecyclerView rl;

  @NonNull
  public final ScrollView scContainer;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final TTextView tvHotNum;

  @NonNull
  public final TTextView tvSave;

  @NonNull
  public final TTextView tvTitle;

  @NonNull
  public final TTextView tvType;

  /**
   * Only bind calls this, and only with views it has already found.
   */
  private ActivityEmojiDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivMark, @NonNull ImageView longImageView,
      @NonNull RecyclerView rl, @NonNull ScrollView scContainer,
      @NonNull CustomToolBar toolbar, @NonNull TTextView tvHotNum, @NonNull TTextView tvSave,
      @NonNull TTextView tvTitle, @NonNull TTextView tvType) {
    this.rootView = rootView;
    this.container = container;
    this.ivMark = ivMark;
    this.longImageView = longImageView;
    this.rl = rl;
    this.scContainer = scContainer;
    this.toolbar = toolbar;
    this.tvHotNum = tvHotNum;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmojiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are built for the root element until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmojiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater never attaches the view; attaching is done below
    // so bind always gets the layout root.
    View root = inflater.inflate(R.layout.activity_emoji_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmojiDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Writing id before each lookup means a break carries the missing view's id out of the block;
    // checks run from container through tv_type.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.longImageView;
      ImageView longImageView = ViewBindings.findChildViewById(rootView, id);
      if (longImageView == null) {
        break missingId;
      }

      id = R.id.rl;
      RecyclerView rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.sc_container;
      ScrollView scContainer = ViewBindings.findChildViewById(rootView, id);
      if (scContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_hot_num;
      TTextView tvHotNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHotNum == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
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

      // Fails with ClassCastException when the bound root is not a ConstraintLayout.
      return new ActivityEmojiDetailBinding((ConstraintLayout) rootView, container, ivMark,
          longImageView, rl, scContainer, toolbar, tvHotNum, tvSave, tvTitle, tvType);
    }
    // Resolves the id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
