/*
 * Binds the activity_ime_guide_two layout's views, including a video player and several text
 * views, to typed final fields. The inflate overloads inflate the layout and pass its root to
 * bind. bind can also take an existing root. bind searches the required IDs one after another and
 * throws a NullPointerException naming the first ID it cannot find. When all are present, it hands
 * them to the private constructor. The root is reused as llContentContainer.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityImeGuideTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout llBottomContainer;

  @NonNull
  public final ConstraintLayout llContentContainer;

  /**
   * bind assigns the found view to this type without an explicit check. If the layout's
   * ll_description were not a LinearLayout, the assignment would throw ClassCastException rather
   * than the missing-ID error.
   */
  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ConstraintLayout llVideo;

  @NonNull
  public final VideoView player;

  @NonNull
  public final TTextView tvPermissionEnable;

  @NonNull
  public final TTextView tvStepNum;

  @NonNull
  public final TTextView tvSubTitle;

  /**
   * The constructor is reached only from bind, after every view argument has been located, so no
   * field can be null.
   */
  private ActivityImeGuideTwoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout llBottomContainer, @NonNull ConstraintLayout llContentContainer,
      @NonNull LinearLayout llDescription, @NonNull LinearLayout llTitle,
      @NonNull ConstraintLayout llVideo, @NonNull VideoView player,
      @NonNull TTextView tvPermissionEnable, @NonNull TTextView tvStepNum,
      @NonNull TTextView tvSubTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBottomContainer = llBottomContainer;
    this.llContentContainer = llContentContainer;
    this.llDescription = llDescription;
    this.llTitle = llTitle;
    this.llVideo = llVideo;
    this.player = player;
    this.tvPermissionEnable = tvPermissionEnable;
    this.tvStepNum = tvStepNum;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImeGuideTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving it to the caller to place getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImeGuideTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns this layout's root instead of the parent, which is what bind
    // needs. The optional parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_ime_guide_two, parent, false);
    if (attachToParent) {
      // Adding the view here has the same effect as inflating attached, but keeps the returned
      // value as the layout's root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImeGuideTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break out of this block leaves id pointing at the view that
    // was missing.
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

      // The root is cast directly instead of searched for. A root of another type fails with
      // ClassCastException before the remaining lookups.
      ConstraintLayout llContentContainer = (ConstraintLayout) rootView;

      id = R.id.ll_description;
      LinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_permission_enable;
      TTextView tvPermissionEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionEnable == null) {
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

      // The root is cast a second time for rootView, so rootView and llContentContainer end up as
      // the same object.
      return new ActivityImeGuideTwoBinding((ConstraintLayout) rootView, ivBack, llBottomContainer,
          llContentContainer, llDescription, llTitle, llVideo, player, tvPermissionEnable, tvStepNum,
          tvSubTitle);
    }
    // Reached only after a break. The numeric ID becomes a package:type/name string, so a missing
    // tv_step_num shows a name ending in id/tv_step_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
