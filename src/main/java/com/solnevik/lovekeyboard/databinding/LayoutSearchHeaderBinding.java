/*
 * Wraps an inflated layout_search_header layout, a ConstraintLayout root with eight required
 * children: an ImageView header, a LinearLayout, an ImageView named progressBar and five
 * TTextViews. inflate builds the tree and hands it to bind. bind resolves the children in
 * constructor order and returns a binding only when all eight exist. Any absent child ends the
 * search at once and the exception names that child's resource, so a layout missing several ids
 * reports only the earliest in the sequence.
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

public final class LayoutSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llGoTeacher;

  /**
   * Declared and looked up as an ImageView, so the view with id progressBar in the layout must be
   * an ImageView or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ImageView progressBar;

  @NonNull
  public final TTextView tvContent;

  @NonNull
  public final TTextView tvCopy;

  @NonNull
  public final TTextView tvGo;

  @NonNull
  public final TTextView tvTitle;

  @NonNull
  public final TTextView tvTone;

  private LayoutSearchHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHeader,
      @NonNull LinearLayout llGoTeacher, @NonNull ImageView progressBar,
      @NonNull TTextView tvContent, @NonNull TTextView tvCopy, @NonNull TTextView tvGo,
      @NonNull TTextView tvTitle, @NonNull TTextView tvTone) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.llGoTeacher = llGoTeacher;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
    this.tvCopy = tvCopy;
    this.tvGo = tvGo;
    this.tvTitle = tvTitle;
    this.tvTone = tvTone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params. With attachToParent true, the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ll_go_teacher;
      LinearLayout llGoTeacher = ViewBindings.findChildViewById(rootView, id);
      if (llGoTeacher == null) {
        break missingId;
      }

      // Unlike the other ids, this one is camel case, matching the layout's id as written.
      // Renaming it in the layout means renaming the R.id reference here.
      id = R.id.progressBar;
      ImageView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TTextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tone;
      TTextView tvTone = ViewBindings.findChildViewById(rootView, id);
      if (tvTone == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null. The root cast is the last thing
      // that can fail.
      return new LayoutSearchHeaderBinding((ConstraintLayout) rootView, ivHeader, llGoTeacher,
          progressBar, tvContent, tvCopy, tvGo, tvTitle, tvTone);
    }
    // For example, if tv_go is absent, id equals R.id.tv_go at the break and the message ends with
    // id/tv_go, even if tv_title and tv_tone are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
