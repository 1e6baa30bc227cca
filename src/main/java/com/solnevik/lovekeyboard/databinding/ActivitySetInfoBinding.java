/*
 * Binds the views of the activity_set_info layout to typed fields. The two inflate methods build
 * the view tree and then call bind, which looks up twelve child views by ID in the order the
 * fields are declared, among them the custom toolbar and several text views. If every lookup
 * succeeds it returns a binding whose fields never change. The first lookup that returns null
 * stops the sequence and produces an exception naming that ID.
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
import com.solnevik.lovekeyboard.view.CustomToolBar;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ActivitySetInfoBinding implements ViewBinding {
  /**
   * Kept private; callers get it through getRoot, which returns it typed as ConstraintLayout so no
   * cast is needed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBoy;

  @NonNull
  public final ImageView ivBoyDot;

  @NonNull
  public final ImageView ivGirl;

  @NonNull
  public final ImageView ivGirlDot;

  @NonNull
  public final ConstraintLayout llBoy;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final ConstraintLayout llGirl;

  @NonNull
  public final CustomToolBar titleBar;

  @NonNull
  public final TTextView tvBoy;

  @NonNull
  public final TTextView tvGenderTitle;

  @NonNull
  public final TTextView tvGirl;

  @NonNull
  public final TTextView tvSubmit;

  /**
   * Private so bindings are only made by bind, once all twelve views are known to exist.
   */
  private ActivitySetInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBoy,
      @NonNull ImageView ivBoyDot, @NonNull ImageView ivGirl, @NonNull ImageView ivGirlDot,
      @NonNull ConstraintLayout llBoy, @NonNull LinearLayout llGender,
      @NonNull ConstraintLayout llGirl, @NonNull CustomToolBar titleBar, @NonNull TTextView tvBoy,
      @NonNull TTextView tvGenderTitle, @NonNull TTextView tvGirl, @NonNull TTextView tvSubmit) {
    this.rootView = rootView;
    this.ivBoy = ivBoy;
    this.ivBoyDot = ivBoyDot;
    this.ivGirl = ivGirl;
    this.ivGirlDot = ivGirlDot;
    this.llBoy = llBoy;
    this.llGender = llGender;
    this.llGirl = llGirl;
    this.titleBar = titleBar;
    this.tvBoy = tvBoy;
    this.tvGenderTitle = tvGenderTitle;
    this.tvGirl = tvGirl;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument overload with a null parent and false, leaving the
   * root detached for the caller to place.
   */
  @NonNull
  public static ActivitySetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only to shape the root's layout parameters, and it is
   * attached by addView below; a null parent with attachToParent true throws at that call.
   */
  @NonNull
  public static ActivitySetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by name.
    int id;
    // A break from this block lands at the throw, with id still holding the ID whose lookup just
    // returned null.
    missingId: {
      // Order matters only for the error: if iv_boy and tv_submit are both absent, the message
      // names iv_boy.
      id = R.id.iv_boy;
      ImageView ivBoy = ViewBindings.findChildViewById(rootView, id);
      if (ivBoy == null) {
        break missingId;
      }

      id = R.id.iv_boy_dot;
      ImageView ivBoyDot = ViewBindings.findChildViewById(rootView, id);
      if (ivBoyDot == null) {
        break missingId;
      }

      id = R.id.iv_girl;
      ImageView ivGirl = ViewBindings.findChildViewById(rootView, id);
      if (ivGirl == null) {
        break missingId;
      }

      id = R.id.iv_girl_dot;
      ImageView ivGirlDot = ViewBindings.findChildViewById(rootView, id);
      if (ivGirlDot == null) {
        break missingId;
      }

      id = R.id.ll_boy;
      ConstraintLayout llBoy = ViewBindings.findChildViewById(rootView, id);
      if (llBoy == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ll_girl;
      ConstraintLayout llGirl = ViewBindings.findChildViewById(rootView, id);
      if (llGirl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_boy;
      TTextView tvBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvBoy == null) {
        break missingId;
      }

      id = R.id.tv_gender_title;
      TTextView tvGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.tv_girl;
      TTextView tvGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvGirl == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here even when every child was found.
      return new ActivitySetInfoBinding((ConstraintLayout) rootView, ivBoy, ivBoyDot, ivGirl,
          ivGirlDot, llBoy, llGender, llGirl, titleBar, tvBoy, tvGenderTitle, tvGirl, tvSubmit);
    }
    // Turns the numeric ID into a readable name, e.g. "com.solnevik.lovekeyboard:id/tv_submit", for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
