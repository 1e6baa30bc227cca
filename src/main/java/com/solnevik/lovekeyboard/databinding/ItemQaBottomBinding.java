/*
 * Holds typed references to the item_qa_bottom layout: a LinearLayout root with a RecyclerView and
 * two TTextViews. inflate creates the tree, attaches it if asked, and hands it to bind. bind
 * treats the root as llContainer and looks up rl, tv_answer_type and tv_bottom_note, in that
 * order. The private constructor runs only when all three lookups succeed.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ItemQaBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rl;

  @NonNull
  public final TTextView tvAnswerType;

  @NonNull
  public final TTextView tvBottomNote;

  private ItemQaBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull RecyclerView rl, @NonNull TTextView tvAnswerType,
      @NonNull TTextView tvBottomNote) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.rl = rl;
    this.tvAnswerType = tvAnswerType;
    this.tvBottomNote = tvBottomNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQaBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQaBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qa_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQaBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // The root doubles as llContainer, so this is a cast rather than a lookup. A root that is
      // not a LinearLayout throws ClassCastException before any id is checked.
      LinearLayout llContainer = (LinearLayout) rootView;

      // rl is checked first, so if rl and tv_bottom_note are both absent, the message names rl.
      id = R.id.rl;
      RecyclerView rl = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_answer_type;
      TTextView tvAnswerType = (TTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerType == null) {
        break missingId;
      }

      id = R.id.tv_bottom_note;
      TTextView tvBottomNote = (TTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomNote == null) {
        break missingId;
      }

      return new ItemQaBottomBinding((LinearLayout) rootView, llContainer, rl, tvAnswerType,
          tvBottomNote);
    }
    // id still holds the lookup that failed, so the message reports that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
