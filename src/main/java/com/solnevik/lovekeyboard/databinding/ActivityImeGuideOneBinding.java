/*
 * Binds the activity_ime_guide_one layout's views to typed final fields so callers can use them
 * without repeated lookups. Both inflate overloads end in bind, and bind can also be called on an
 * already inflated root. bind looks up each required child by ID in a fixed order and stops at the
 * first one it cannot find, throwing with that ID's resource name. If every lookup succeeds, the
 * views go to the private constructor. The root also serves as llContentContainer, so both fields
 * hold the same ConstraintLayout.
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

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Keeps one reference per bound view. Every field is final and set once by the constructor, so a
 * binding keeps pointing at the view tree it was built from.
 */
public final class ActivityImeGuideOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout llBottomContainer;

  /**
   * This is the same object as rootView, because bind assigns the root here instead of looking it
   * up.
   */
  @NonNull
  public final ConstraintLayout llContentContainer;

  @NonNull
  public final ConstraintLayout llDescription;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ConstraintLayout llVideo;

  @NonNull
  public final VideoView player;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TTextView tvDescriptionContent;

  @NonNull
  public final TTextView tvDescriptionTitle;

  @NonNull
  public final TTextView tvImeEnable;

  @NonNull
  public final TTextView tvImeTitle;

  @NonNull
  public final TTextView tvStepNum;

  @NonNull
  public final TTextView tvSubTitle;

  /**
   * The constructor is private, so instances come only from bind, which passes only views it has
   * already found and null-checked.
   */
  private ActivityImeGuideOneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout llBottomContainer, @NonNull ConstraintLayout llContentContainer,
      @NonNull ConstraintLayout llDescription, @NonNull LinearLayout llTitle,
      @NonNull ConstraintLayout llVideo, @NonNull VideoView player, @NonNull RecyclerView recycler,
      @NonNull TTextView tvDescriptionContent, @NonNull TTextView tvDescriptionTitle,
      @NonNull TTextView tvImeEnable, @NonNull TTextView tvImeTitle, @NonNull TTextView tvStepNum,
      @NonNull TTextView tvSubTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBottomContainer = llBottomContainer;
    this.llContentContainer = llContentContainer;
    this.llDescription = llDescription;
    this.llTitle = llTitle;
    this.llVideo = llVideo;
    this.player = player;
    this.recycler = recycler;
    this.tvDescriptionContent = tvDescriptionContent;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvImeEnable = tvImeEnable;
    this.tvImeTitle = tvImeTitle;
    this.tvStepNum = tvStepNum;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImeGuideOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller must put getRoot() into a window
    // or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImeGuideOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent. The
    // parent still supplies layout params, and the root is added below only on request.
    View root = inflater.inflate(R.layout.activity_ime_guide_one, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImeGuideOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block sends every failed lookup to one shared error path after the block. id
    // always names the failed lookup, because it is reassigned just before each search.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      ConstraintLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      // The root is taken as this container without a lookup or null check. A root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-ID
      // exception.
      ConstraintLayout llContentContainer = (ConstraintLayout) rootView;

      id = R.id.ll_description;
      ConstraintLayout llDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_video;
      ConstraintLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.player;
      VideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_description_content;
      TTextView tvDescriptionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionContent == null) {
        break missingId;
      }

      id = R.id.tv_description_title;
      TTextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_ime_enable;
      TTextView tvImeEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvImeEnable == null) {
        break missingId;
      }

      id = R.id.tv_ime_title;
      TTextView tvImeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImeTitle == null) {
        break missingId;
      }

      id = R.id.tv_step_num;
      TTextView tvStepNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNum == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new ActivityImeGuideOneBinding((ConstraintLayout) rootView, ivBack, llBottomContainer,
          llContentContainer, llDescription, llTitle, llVideo, player, recycler, tvDescriptionContent,
          tvDescriptionTitle, tvImeEnable, tvImeTitle, tvStepNum, tvSubTitle);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form, so a missing iv_back reports a name ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
