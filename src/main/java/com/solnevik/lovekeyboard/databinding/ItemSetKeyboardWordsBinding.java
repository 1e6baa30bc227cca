/*
 * Holds typed references to the item_set_keyboard_words layout's action image and content text
 * view. The inflate overloads create the view tree and delegate to bind. bind finds the two
 * children by id, image first, and throws a NullPointerException naming the first absent one. The
 * ConstraintLayout root is reachable as both getRoot and llContainer.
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

public final class ItemSetKeyboardWordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAction;

  /**
   * Same instance as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TTextView tvContent;

  private ItemSetKeyboardWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAction, @NonNull ConstraintLayout llContainer,
      @NonNull TTextView tvContent) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.llContainer = llContainer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetKeyboardWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetKeyboardWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent gives the root layout params from it, while bind always receives the root
    // before it is attached.
    View root = inflater.inflate(R.layout.item_set_keyboard_words, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetKeyboardWordsBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      // Runs only after iv_action is found; a root that is not a ConstraintLayout then throws a
      // ClassCastException here.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemSetKeyboardWordsBinding((ConstraintLayout) rootView, ivAction, llContainer,
          tvContent);
    }
    // Example: if iv_action exists but tv_content does not, id was reassigned to R.id.tv_content
    // before the break, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
