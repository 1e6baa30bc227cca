/*
 * Binds the item_secret_book layout's content text view and exposes its root LinearLayout as both
 * root and container. inflate builds the tree and calls bind. bind requires the content view among
 * the root's descendants and throws a NullPointerException with that id's resource name if it is
 * absent.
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

public final class ItemSecretBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: this is the root itself after the cast in bind.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TTextView tvContent;

  private ItemSecretBookBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TTextView tvContent) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecretBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecretBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the root's layout params; attaching is done afterwards by
    // addView when requested.
    View root = inflater.inflate(R.layout.item_secret_book, parent, false);
    // When true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecretBookBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // This cast is the first step, so a root that is not a LinearLayout throws a
      // ClassCastException before any lookup.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_content;
      TTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemSecretBookBinding((LinearLayout) rootView, llContainer, tvContent);
    }
    // Only the tv_content check breaks out of the block, so id is always R.id.tv_content here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
