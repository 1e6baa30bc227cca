/*
 * Holds typed references to the item_note layout: a LinearLayout root and its tv_content
 * TTextView. Either inflate overload inflates the layout unattached, adds it to the parent if
 * requested, and passes the root to bind. bind checks for tv_content before constructing, and its
 * absence raises a NullPointerException that names the id.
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

public final class ItemNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TTextView tvContent;

  private ItemNoteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull TTextView tvContent) {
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
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation. When attachToParent is false
   * it may be null, and the returned root is left detached.
   */
  @NonNull
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // llContainer, like the root field, refers to the inflated root, so tv_content is the only
      // view that can be reported missing.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_content;
      TTextView tvContent = (TTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemNoteBinding((LinearLayout) rootView, llContainer, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
