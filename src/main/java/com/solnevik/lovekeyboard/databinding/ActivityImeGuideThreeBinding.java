/*
 * Binds the activity_ime_guide_three layout's views, including an included input view that gets
 * its own nested binding, to typed final fields. The inflate overloads inflate the layout and pass
 * its root to bind. bind can also take an existing root directly. bind finds the required children
 * in a fixed order, throws on the first missing ID, and otherwise builds the binding through the
 * private constructor. The root also stands in for llContentContainer.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ActivityImeGuideThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds a nested binding for the included layout rather than a plain View, so that layout's
   * children are reachable as inputView's fields.
   */
  @NonNull
  public final ImeLayoutInputViewBinding inputView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOpenWechat;

  @NonNull
  public final ImageView ivTeach;

  @NonNull
  public final ConstraintLayout llContentContainer;

  @NonNull
  public final ConstraintLayout llTone;

  @NonNull
  public final RecyclerView recyclerTone;

  @NonNull
  public final TTextView tvInput;

  @NonNull
  public final TTextView tvTitle;

  private ActivityImeGuideThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImeLayoutInputViewBinding inputView, @NonNull ImageView ivClose,
      @NonNull ImageView ivOpenWechat, @NonNull ImageView ivTeach,
      @NonNull ConstraintLayout llContentContainer, @NonNull ConstraintLayout llTone,
      @NonNull RecyclerView recyclerTone, @NonNull TTextView tvInput, @NonNull TTextView tvTitle) {
    this.rootView = rootView;
    this.inputView = inputView;
    this.ivClose = ivClose;
    this.ivOpenWechat = ivOpenWechat;
    this.ivTeach = ivTeach;
    this.llContentContainer = llContentContainer;
    this.llTone = llTone;
    this.recyclerTone = recyclerTone;
    this.tvInput = tvInput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImeGuideThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImeGuideThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is its root. The root is added
    // to parent afterwards only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ime_guide_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImeGuideThreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves the block with id still set to the lookup that failed, and control falls to
    // the shared exception below.
    missingId: {
      id = R.id.input_view;
      View inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }
      // The found view is wrapped in its own binding before the other lookups run. Any exception
      // that nested bind throws propagates out of this method, and no further IDs here are
      // checked.
      ImeLayoutInputViewBinding binding_inputView = ImeLayoutInputViewBinding.bind(inputView);

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_open_wechat;
      ImageView ivOpenWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenWechat == null) {
        break missingId;
      }

      id = R.id.iv_teach;
      ImageView ivTeach = ViewBindings.findChildViewById(rootView, id);
      if (ivTeach == null) {
        break missingId;
      }

      // The root itself is used with no lookup. A non-ConstraintLayout root throws
      // ClassCastException here instead of the missing-ID error.
      ConstraintLayout llContentContainer = (ConstraintLayout) rootView;

      id = R.id.ll_tone;
      ConstraintLayout llTone = ViewBindings.findChildViewById(rootView, id);
      if (llTone == null) {
        break missingId;
      }

      id = R.id.recycler_tone;
      RecyclerView recyclerTone = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTone == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TTextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as llContentContainer.
      return new ActivityImeGuideThreeBinding((ConstraintLayout) rootView, binding_inputView,
          ivClose, ivOpenWechat, ivTeach, llContentContainer, llTone, recyclerTone, tvInput, tvTitle
          );
    }
    // getResourceName converts the failing ID to its package:type/name string, so the message
    // names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
