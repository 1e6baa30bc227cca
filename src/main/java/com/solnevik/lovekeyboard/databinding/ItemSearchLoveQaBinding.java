/*
 * Binds the item_search_love_qa layout: a LinearLayout root that also serves as llContainer, a
 * nested RecyclerView and a text view. Both inflate overloads go through bind, which requires both
 * children and reports the first missing one by its resource name.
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

public final class ItemSearchLoveQaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rl;

  @NonNull
  public final TTextView tvReplyOther;

  private ItemSearchLoveQaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull RecyclerView rl,
      @NonNull TTextView tvReplyOther) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.rl = rl;
    this.tvReplyOther = tvReplyOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchLoveQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLoveQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_love_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLoveQaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // This view is cast from the root rather than looked up, so llContainer and getRoot return
      // the same object. A root that is not a LinearLayout throws ClassCastException before any
      // lookup.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.rl;
      RecyclerView rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_reply_other;
      TTextView tvReplyOther = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyOther == null) {
        break missingId;
      }

      return new ItemSearchLoveQaBinding((LinearLayout) rootView, llContainer, rl, tvReplyOther);
    }
    // This line is reached only through a break, so id is always set. Because rl is checked first,
    // the message names rl if both children are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
