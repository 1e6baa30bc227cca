/*
 * Binds the pop_custom_relation layout to one EditText and three TTextView fields found under a
 * ConstraintLayout root. Both inflate methods end in bind, and bind is the only caller of the
 * private constructor. So an instance exists only when all four views were found. A caller that
 * already holds an inflated view can call bind directly. Every field is final and set once, so the
 * binding keeps the views that were present when bind ran.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class PopCustomRelationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TTextView tvConfirm;

  @NonNull
  public final TTextView tvCount;

  @NonNull
  public final TTextView tvTitle;

  private PopCustomRelationBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInput,
      @NonNull TTextView tvConfirm, @NonNull TTextView tvCount, @NonNull TTextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvConfirm = tvConfirm;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCustomRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCustomRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to addView below. With attachToParent true, parent must not be null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.pop_custom_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout, because the return statement casts it; any other
   * root type fails with a ClassCastException after all lookups succeed.
   */
  @NonNull
  public static PopCustomRelationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopCustomRelationBinding((ConstraintLayout) rootView, etInput, tvConfirm, tvCount,
          tvTitle);
    }
    // If tv_count and tv_title are both absent, id still holds R.id.tv_count here, so the message
    // names only the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
