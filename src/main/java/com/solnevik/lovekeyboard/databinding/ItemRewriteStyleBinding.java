/*
 * Gives typed access to the single title view of the item_rewrite_style layout, with the root
 * LinearLayout exposed as the container as well. The inflate methods create the tree and delegate
 * to bind. bind checks that the title view exists among the root's descendants and returns a
 * binding, or throws a NullPointerException that names the absent id.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ItemRewriteStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Aliases rootView; bind stores the same cast root in both fields.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TTextView tvTitle;

  private ItemRewriteStyleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TTextView tvTitle) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewriteStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewriteStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create the root's layout params; any attaching happens through
    // addView below.
    View root = inflater.inflate(R.layout.item_rewrite_style, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewriteStyleBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // No lookup precedes this cast, so a root of the wrong type throws a ClassCastException
      // before the title is even searched for.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_title;
      TTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRewriteStyleBinding((LinearLayout) rootView, llContainer, tvTitle);
    }
    // tv_title is the only lookup that can break out of the block, so any exception from here
    // names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
