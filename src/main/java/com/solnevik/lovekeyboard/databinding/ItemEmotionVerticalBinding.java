/*
 * Exposes the views of the item_emotion_vertical layout as final fields: a ConstraintLayout root
 * with a RecyclerView, two text views and a plain View. inflate builds the tree and passes it to
 * bind. bind uses the root itself as the container, resolves the four children by ID, and stops
 * with a NullPointerException at the first absent one.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ItemEmotionVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final RecyclerView rl;

  @NonNull
  public final TTextView tvHotNum;

  @NonNull
  public final TTextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private so every instance passes through bind's null checks; llContainer and rootView receive
   * the same object.
   */
  private ItemEmotionVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llContainer, @NonNull RecyclerView rl, @NonNull TTextView tvHotNum,
      @NonNull TTextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.rl = rl;
    this.tvHotNum = tvHotNum;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmotionVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root's layout_ attributes are not applied, and the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmotionVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_emotion_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmotionVerticalBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      // Runs before any ID is assigned, so the first lookup that can fail is rl. If the root is
      // not a ConstraintLayout, this cast throws ClassCastException instead of the missing-view
      // error.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.rl;
      RecyclerView rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_hot_num;
      TTextView tvHotNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHotNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemEmotionVerticalBinding((ConstraintLayout) rootView, llContainer, rl, tvHotNum,
          tvTitle, viewLine);
    }
    // id is always set by the time a break reaches here, because every break follows an
    // assignment. With rl missing, the message reports R.id.rl's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
