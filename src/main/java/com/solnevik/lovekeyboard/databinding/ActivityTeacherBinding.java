/*
 * Binds the activity_teacher layout to six typed child views. inflate builds the tree, and bind
 * looks each child up by id in a fixed order, then either returns a populated binding or throws,
 * naming the first id it could not find. Instances come only from bind, since the constructor is
 * private.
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
import com.solnevik.lovekeyboard.view.CustomToolBar;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ActivityTeacherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TTextView content;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivTeach;

  @NonNull
  public final TTextView title1;

  @NonNull
  public final CustomToolBar titleBar;

  @NonNull
  public final TTextView tvSaveQrcode;

  private ActivityTeacherBinding(@NonNull ConstraintLayout rootView, @NonNull TTextView content,
      @NonNull ImageView ivQrcode, @NonNull ImageView ivTeach, @NonNull TTextView title1,
      @NonNull CustomToolBar titleBar, @NonNull TTextView tvSaveQrcode) {
    this.rootView = rootView;
    this.content = content;
    this.ivQrcode = ivQrcode;
    this.ivTeach = ivTeach;
    this.title1 = title1;
    this.titleBar = titleBar;
    this.tvSaveQrcode = tvSaveQrcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below so that bind receives the inflated root; letting the
    // inflater attach would make it return the parent instead.
    View root = inflater.inflate(R.layout.activity_teacher, parent, false);
    // When attachToParent is true, parent must not be null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order matters only for the error text: if iv_teach and tv_save_qrcode are both absent, the
    // lookup stops at iv_teach and that is the id reported.
    missingId: {
      id = R.id.content;
      TTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_teach;
      ImageView ivTeach = ViewBindings.findChildViewById(rootView, id);
      if (ivTeach == null) {
        break missingId;
      }

      id = R.id.title_1;
      TTextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_save_qrcode;
      TTextView tvSaveQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveQrcode == null) {
        break missingId;
      }

      // All six children were found at this point; the cast still throws ClassCastException when
      // the layout root is not a ConstraintLayout.
      return new ActivityTeacherBinding((ConstraintLayout) rootView, content, ivQrcode, ivTeach,
          title1, titleBar, tvSaveQrcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
