/*
 * Holds typed references to the item_qa_emotion layout: a LinearLayout root with two TTextViews,
 * tv_emjo and tv_title. The inflate overloads create the tree, attach it to the parent only when
 * asked, and call bind. bind reuses the root as llRecyclerAdapter and finds the two children by
 * id, in order. A missing child ends in a NullPointerException naming its id, so a binding is
 * returned only after both child lookups succeed.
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

public final class ItemQaEmotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRecyclerAdapter;

  @NonNull
  public final TTextView tvEmjo;

  @NonNull
  public final TTextView tvTitle;

  private ItemQaEmotionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRecyclerAdapter, @NonNull TTextView tvEmjo,
      @NonNull TTextView tvTitle) {
    this.rootView = rootView;
    this.llRecyclerAdapter = llRecyclerAdapter;
    this.tvEmjo = tvEmjo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQaEmotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added through
   * parent.addView after inflation.
   */
  @NonNull
  public static ItemQaEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qa_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQaEmotionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // llRecyclerAdapter is the same view as the root, so it can never be missing, and getRoot
      // returns it too.
      LinearLayout llRecyclerAdapter = (LinearLayout) rootView;

      // tv_emjo is checked before tv_title, so when both are absent tv_emjo is the one named.
      id = R.id.tv_emjo;
      TTextView tvEmjo = (TTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmjo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TTextView tvTitle = (TTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemQaEmotionBinding((LinearLayout) rootView, llRecyclerAdapter, tvEmjo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
