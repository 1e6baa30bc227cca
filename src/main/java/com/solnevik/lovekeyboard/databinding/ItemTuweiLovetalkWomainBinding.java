/*
 * Wraps an inflated item_tuwei_lovetalk_womain layout with the same three members as the man
 * variant: the ConstraintLayout root as llContainer, an ImageView header and a TTextView content.
 * inflate builds that layout and calls bind. bind verifies iv_header, then tv_content, and returns
 * a binding only when both resolve. Otherwise it throws a NullPointerException naming the first
 * absent id.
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

public final class ItemTuweiLovetalkWomainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Points at the root itself, so getRoot and llContainer give the same view.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TTextView tvContent;

  private ItemTuweiLovetalkWomainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeader, @NonNull ConstraintLayout llContainer,
      @NonNull TTextView tvContent) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.llContainer = llContainer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTuweiLovetalkWomainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuweiLovetalkWomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides only layout params at this step. With attachToParent true, parent must be
    // non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.item_tuwei_lovetalk_womain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTuweiLovetalkWomainBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // No lookup is needed for the container since it is the root. This cast is also where a root
      // of the wrong type would fail.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast again here. Both casts act on the same reference, so this one cannot fail
      // once the earlier one passed.
      return new ItemTuweiLovetalkWomainBinding((ConstraintLayout) rootView, ivHeader, llContainer,
          tvContent);
    }
    // id holds R.id.iv_header or R.id.tv_content, whichever lookup broke out last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
