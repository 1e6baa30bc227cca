/*
 * Binds the activity_teach_details layout to typed fields so callers reach its twelve child views
 * without their own id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind resolves each child in a fixed order and returns a binding only when all of them are
 * found; otherwise it throws, naming the first missing id. The private constructor makes bind the
 * only way to get an instance.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.CustomToolBar;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ActivityTeachDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnUnlock;

  @NonNull
  public final LinearLayout llPopAction;

  @NonNull
  public final LinearLayout llVipPop;

  @NonNull
  public final CustomToolBar titleBar;

  @NonNull
  public final TTextView tvHotNum;

  @NonNull
  public final TTextView tvPopCount;

  @NonNull
  public final TTextView tvPopMore;

  @NonNull
  public final TTextView tvPopNext;

  @NonNull
  public final TTextView tvPopPre;

  @NonNull
  public final TTextView tvTitle;

  @NonNull
  public final TTextView tvType;

  @NonNull
  public final FrameLayout webContainer;

  /**
   * Called only from bind after every lookup succeeded, so no field of an existing instance is
   * null.
   */
  private ActivityTeachDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnUnlock, @NonNull LinearLayout llPopAction,
      @NonNull LinearLayout llVipPop, @NonNull CustomToolBar titleBar, @NonNull TTextView tvHotNum,
      @NonNull TTextView tvPopCount, @NonNull TTextView tvPopMore, @NonNull TTextView tvPopNext,
      @NonNull TTextView tvPopPre, @NonNull TTextView tvTitle, @NonNull TTextView tvType,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.btnUnlock = btnUnlock;
    this.llPopAction = llPopAction;
    this.llVipPop = llVipPop;
    this.titleBar = titleBar;
    this.tvHotNum = tvHotNum;
    this.tvPopCount = tvPopCount;
    this.tvPopMore = tvPopMore;
    this.tvPopNext = tvPopNext;
    this.tvPopPre = tvPopPre;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was given to bind, the top of the layout and the one to attach to
    // a window or parent.
    return rootView;
  }

  @NonNull
  public static ActivityTeachDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeachDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because with attachment it would return the parent instead of
    // the layout root that bind expects. Passing parent still gives the root layout params for
    // that parent type.
    View root = inflater.inflate(R.layout.activity_teach_details, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeachDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // findChildViewById matches descendants of rootView but never rootView itself, and it returns
    // null when rootView is not a ViewGroup, in which case the first check already fails on
    // btn_unlock. With several views absent, the earliest in this order is reported: if
    // tv_pop_more and webContainer are both missing, the error names tv_pop_more.
    missingId: {
      id = R.id.btn_unlock;
      ImageView btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.ll_pop_action;
      LinearLayout llPopAction = ViewBindings.findChildViewById(rootView, id);
      if (llPopAction == null) {
        break missingId;
      }

      id = R.id.ll_vip_pop;
      LinearLayout llVipPop = ViewBindings.findChildViewById(rootView, id);
      if (llVipPop == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_hot_num;
      TTextView tvHotNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHotNum == null) {
        break missingId;
      }

      id = R.id.tv_pop_count;
      TTextView tvPopCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPopCount == null) {
        break missingId;
      }

      id = R.id.tv_pop_more;
      TTextView tvPopMore = ViewBindings.findChildViewById(rootView, id);
      if (tvPopMore == null) {
        break missingId;
      }

      id = R.id.tv_pop_next;
      TTextView tvPopNext = ViewBindings.findChildViewById(rootView, id);
      if (tvPopNext == null) {
        break missingId;
      }

      id = R.id.tv_pop_pre;
      TTextView tvPopPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPopPre == null) {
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

      id = R.id.webContainer;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, and it throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityTeachDetailsBinding((ConstraintLayout) rootView, btnUnlock, llPopAction,
          llVipPop, titleBar, tvHotNum, tvPopCount, tvPopMore, tvPopNext, tvPopPre, tvTitle, tvType,
          webContainer);
    }
    // Reached only through a break, so id still holds the lookup that failed; getResourceName
    // turns it into a name of the form package:id/tv_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
