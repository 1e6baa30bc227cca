/*
 * Binds the item_emoji_header_layout layout to final fields: a RelativeLayout root holding two
 * nested RelativeLayouts, a RecyclerView and a text view. Callers use inflate, or bind for a tree
 * that is already inflated; both end in bind. bind fetches the four children in field order and
 * stops at the first missing one with a NullPointerException naming its ID.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ItemEmojiHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlSearchResult;

  @NonNull
  public final RecyclerView rlTop;

  @NonNull
  public final RelativeLayout topEmptyView;

  @NonNull
  public final TTextView tvMore;

  private ItemEmojiHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlSearchResult, @NonNull RecyclerView rlTop,
      @NonNull RelativeLayout topEmptyView, @NonNull TTextView tvMore) {
    this.rootView = rootView;
    this.rlSearchResult = rlSearchResult;
    this.rlTop = rlTop;
    this.topEmptyView = topEmptyView;
    this.tvMore = tvMore;
  }

  /**
   * Returns the exact view passed to bind; callers attach or display this view, not any of the
   * fields.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a non-null parent is required, or addView throws
    // NullPointerException. With false, the view is returned detached for the caller to add.
    View root = inflater.inflate(R.layout.item_emoji_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rl_search_result;
      RelativeLayout rlSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchResult == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RecyclerView rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.top_empty_view;
      RelativeLayout topEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (topEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // All four children exist at this point; the cast throws ClassCastException if the layout's
      // root is not a RelativeLayout.
      return new ItemEmojiHeaderLayoutBinding((RelativeLayout) rootView, rlSearchResult, rlTop,
          topEmptyView, tvMore);
    }
    // Reached only through a break, when id holds the ID of the first lookup that returned null.
    // For example, it holds R.id.rl_top if rl_search_result was found but rl_top was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
