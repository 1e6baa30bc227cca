/*
 * Wraps an inflated item_topic_conversation layout: two ImageViews and two TTextViews found under
 * a ConstraintLayout root, with the root also exposed as llContainer. The inflate overloads build
 * the tree and pass it to bind. bind checks the four children in a fixed order (iv_copy,
 * iv_header, tv_content, tv_name) and stops at the first one that is absent. A finished binding
 * holds direct references to every child, so later reads need no tree search.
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

public final class ItemTopicConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Same object as the root. bind assigns it by casting rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TTextView tvContent;

  @NonNull
  public final TTextView tvName;

  private ItemTopicConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCopy, @NonNull ImageView ivHeader, @NonNull ConstraintLayout llContainer,
      @NonNull TTextView tvContent, @NonNull TTextView tvName) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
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
  public static ItemTopicConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. A true attachToParent requires a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.item_topic_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicConversationBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // The container needs no check because it is the root itself. If the root were not a
      // ConstraintLayout, this cast would throw before tv_content is looked up.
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

      return new ItemTopicConversationBinding((ConstraintLayout) rootView, ivCopy, ivHeader,
          llContainer, tvContent, tvName);
    }
    // id still holds the value set just before the failed lookup. So if iv_copy and tv_name were
    // both absent, the message names only iv_copy, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
