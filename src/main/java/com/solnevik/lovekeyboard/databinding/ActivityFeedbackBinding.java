/*
 * Binds the activity_feedback layout, exposing two EditText fields, a toolbar, an ImageView and a
 * TTextView as typed fields. The inflate overloads build that layout and pass its root to bind.
 * Bind finds the five children by id in a fixed order and creates the binding only when all of
 * them exist; otherwise it throws with the resource name of the first missing id.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.CustomToolBar;
import com.solnevik.lovekeyboard.view.TTextView;

/**
 * Instances come only from bind, through the private constructor. The five view fields and the
 * root are final and never null.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final CustomToolBar titleBar;

  @NonNull
  public final ImageView tvFeedback;

  @NonNull
  public final TTextView tvSubmit;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtContent, @NonNull EditText edtPhone, @NonNull CustomToolBar titleBar,
      @NonNull ImageView tvFeedback, @NonNull TTextView tvSubmit) {
    this.rootView = rootView;
    this.edtContent = edtContent;
    this.edtPhone = edtPhone;
    this.titleBar = titleBar;
    this.tvFeedback = tvFeedback;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent, which is
    // the view bind expects. When attachToParent is true, addView attaches it and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order edt_content, edt_phone, title_bar, tv_feedback, tv_submit. Each
    // sets id first, so the first null leaves the block with id naming that view.
    missingId: {
      id = R.id.edt_content;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      ImageView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout, or this cast throws ClassCastException after all
      // five lookups have succeeded.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, edtContent, edtPhone, titleBar,
          tvFeedback, tvSubmit);
    }
    // The message holds the full resource name, for example
    // "com.solnevik.lovekeyboard:id/edt_phone" when the phone field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
