/*
 * Wraps an inflated pop_copy_check layout: a ConstraintLayout root holding a LinearLayout, two
 * TTextViews and one plain TextView. inflate builds the tree and passes it to bind. bind resolves
 * ll_btn, tv_btn, tv_content and tv_free_count in that order. The first absent one stops the
 * search, and its resource name goes into a NullPointerException.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class PopCopyCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TTextView tvBtn;

  @NonNull
  public final TTextView tvContent;

  /**
   * Typed as a plain TextView, unlike the other text fields. The view with this id must be a
   * TextView or a subclass for bind to assign it.
   */
  @NonNull
  public final TextView tvFreeCount;

  private PopCopyCheckBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llBtn,
      @NonNull TTextView tvBtn, @NonNull TTextView tvContent, @NonNull TextView tvFreeCount) {
    this.rootView = rootView;
    this.llBtn = llBtn;
    this.tvBtn = tvBtn;
    this.tvContent = tvContent;
    this.tvFreeCount = tvFreeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCopyCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCopyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params. A true attachToParent requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.pop_copy_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCopyCheckBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Checked last, so a layout missing both ll_btn and tv_free_count reports ll_btn.
      id = R.id.tv_free_count;
      TextView tvFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCount == null) {
        break missingId;
      }

      return new PopCopyCheckBinding((ConstraintLayout) rootView, llBtn, tvBtn, tvContent,
          tvFreeCount);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id has no entry, which
    // would replace this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
