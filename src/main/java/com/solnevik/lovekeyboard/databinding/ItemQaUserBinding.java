/*
 * Holds direct references to the views of the item_qa_user layout, so callers need not look views
 * up by id again. Both inflate methods build the view tree and pass its root to bind. bind looks
 * up the header image and the two text views by id, wraps them with the root in a new instance,
 * and throws a NullPointerException naming the first id it cannot find. The root ConstraintLayout
 * also serves as the container.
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

public final class ItemQaUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Same object as rootView, because bind casts the root and stores it under both names.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TTextView tvContent;

  @NonNull
  public final TTextView tvName;

  private ItemQaUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHeader,
      @NonNull ConstraintLayout llContainer, @NonNull TTextView tvContent,
      @NonNull TTextView tvName) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.llContainer = llContainer;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQaUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's own
    // layout width and height from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQaUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. Attaching is left
    // false, so bind always works on the detached root and addView below does any attaching.
    View root = inflater.inflate(R.layout.item_qa_user, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQaUserBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // The cast runs only after the header lookup succeeds. A missing header is reported first; a
      // root that is not a ConstraintLayout then fails here with a ClassCastException.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemQaUserBinding((ConstraintLayout) rootView, ivHeader, llContainer, tvContent,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
