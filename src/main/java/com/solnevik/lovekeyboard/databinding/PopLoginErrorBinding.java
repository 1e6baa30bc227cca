/*
 * Binds the pop_login_error layout to three TTextView children, ivAgreeAndContinue, tvContent and
 * tvTitle, under a ConstraintLayout root. The three-argument inflate joins the inflation and
 * binding steps. bind can also be used alone on a view inflated elsewhere, as long as that view
 * has the same three ids beneath a ConstraintLayout root.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class PopLoginErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TTextView ivAgreeAndContinue;

  @NonNull
  public final TTextView tvContent;

  @NonNull
  public final TTextView tvTitle;

  private PopLoginErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TTextView ivAgreeAndContinue, @NonNull TTextView tvContent,
      @NonNull TTextView tvTitle) {
    this.rootView = rootView;
    this.ivAgreeAndContinue = ivAgreeAndContinue;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLoginErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the inflater does not apply the root's XML layout params and
    // the view stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLoginErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params. The false argument leaves attachment
    // to the explicit addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.pop_login_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLoginErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_agree_and_continue;
      TTextView ivAgreeAndContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeAndContinue == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, so no field of the new binding is null.
      return new PopLoginErrorBinding((ConstraintLayout) rootView, ivAgreeAndContinue, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
