/*
 * Wraps an inflated item_teach_type_list layout whose ConstraintLayout root doubles as
 * llContainer, with one TTextView child found by id. The inflate overloads build the tree and
 * delegate to bind. bind casts the root, looks up the title and throws a NullPointerException
 * naming the resource if it is missing.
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

public final class ItemTeachTypeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TTextView tvTitle;

  private ItemTeachTypeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llContainer, @NonNull TTextView tvTitle) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeachTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeachTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the returned root layout params from
    // parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_teach_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeachTypeListBinding bind(@NonNull View rootView) {
    // The root itself is the container.
    ConstraintLayout llContainer = (ConstraintLayout) rootView;

    // Only one id is required here, so no labeled block is needed to track which lookup failed.
    int id = R.id.tv_title;
    TTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      // The message carries the full resource name, e.g. com.solnevik.lovekeyboard:id/tv_title.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast was already done for llContainer, so it cannot fail at this point.
    return new ItemTeachTypeListBinding((ConstraintLayout) rootView, llContainer, tvTitle);
  }
}
