/*
 * Gives typed access to the views of the fragment_set_keyboard_words layout: one image and two
 * recycler views under a ConstraintLayout root. The inflate methods pass a fresh tree to bind,
 * which looks up all three children and only then calls the private constructor, so each field is
 * non-null in any instance.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;

public final class FragmentSetKeyboardWordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUnSelectEmpty;

  @NonNull
  public final RecyclerView recyclerSelect;

  @NonNull
  public final RecyclerView recyclerUnSelect;

  private FragmentSetKeyboardWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUnSelectEmpty, @NonNull RecyclerView recyclerSelect,
      @NonNull RecyclerView recyclerUnSelect) {
    this.rootView = rootView;
    this.ivUnSelectEmpty = ivUnSelectEmpty;
    this.recyclerSelect = recyclerSelect;
    this.recyclerUnSelect = recyclerUnSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetKeyboardWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; the layout is inflated detached and then added,
   * so bind always runs on the tree as it is attached.
   */
  @NonNull
  public static FragmentSetKeyboardWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_set_keyboard_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException if the root is not a ConstraintLayout, or with
   * NullPointerException naming the first id from the order below that has no matching descendant.
   */
  @NonNull
  public static FragmentSetKeyboardWordsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_un_select_empty;
      ImageView ivUnSelectEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivUnSelectEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_select;
      RecyclerView recyclerSelect = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSelect == null) {
        break missingId;
      }

      id = R.id.recycler_un_select;
      RecyclerView recyclerUnSelect = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUnSelect == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so the new binding holds only non-null views.
      return new FragmentSetKeyboardWordsBinding((ConstraintLayout) rootView, ivUnSelectEmpty,
          recyclerSelect, recyclerUnSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
