/*
 * Binds the pop_policy_two layout to five TTextView children, ivAgreeAndContinue, ivDisagree,
 * tvAccept, tvContent and tvTitle, under a ConstraintLayout root. The inflate overloads only
 * create the view tree. bind does the lookups and, once all five are found, passes them with the
 * cast root to the private constructor. The fields are final and set once there, so a binding
 * always refers to the views present when bind ran.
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

public final class PopPolicyTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TTextView ivAgreeAndContinue;

  @NonNull
  public final TTextView ivDisagree;

  @NonNull
  public final TTextView tvAccept;

  @NonNull
  public final TTextView tvContent;

  @NonNull
  public final TTextView tvTitle;

  private PopPolicyTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TTextView ivAgreeAndContinue, @NonNull TTextView ivDisagree,
      @NonNull TTextView tvAccept, @NonNull TTextView tvContent, @NonNull TTextView tvTitle) {
    this.rootView = rootView;
    this.ivAgreeAndContinue = ivAgreeAndContinue;
    this.ivDisagree = ivDisagree;
    this.tvAccept = tvAccept;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPolicyTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Because no parent is given, the new root stays unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPolicyTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attachment happens in addView below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_policy_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPolicyTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The five ids are checked in field order, so with tv_accept and tv_content both missing, id
    // still holds R.id.tv_accept when the block is left.
    missingId: {
      id = R.id.iv_agree_and_continue;
      TTextView ivAgreeAndContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeAndContinue == null) {
        break missingId;
      }

      id = R.id.iv_disagree;
      TTextView ivDisagree = ViewBindings.findChildViewById(rootView, id);
      if (ivDisagree == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TTextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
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

      return new PopPolicyTwoBinding((ConstraintLayout) rootView, ivAgreeAndContinue, ivDisagree,
          tvAccept, tvContent, tvTitle);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
