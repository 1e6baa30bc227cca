/*
 * Gives typed access to item_fl_word_type: its LinearLayout root, which is also exposed as
 * llContainer, and the tvContent text view. inflate creates the layout unattached, adds it to
 * parent if asked, then binds it. bind needs only one lookup and throws a NullPointerException
 * naming tv_content if it is absent.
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

/**
 * Views of R.layout.item_fl_word_type.
 */
public final class ItemFlWordTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TTextView tvContent;

  private ItemFlWordTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull TTextView tvContent) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlWordTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlWordTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root and not parent.
    View root = inflater.inflate(R.layout.item_fl_word_type, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlWordTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llContainer is the root itself, cast to LinearLayout, so it needs no lookup and can't be
      // missing. A root of any other type throws ClassCastException here.
      LinearLayout llContainer = (LinearLayout) rootView;

      // This is the only lookup, so a missing tv_content leaves id pointing at it for the error
      // message.
      id = R.id.tv_content;
      TTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemFlWordTypeBinding((LinearLayout) rootView, llContainer, tvContent);
    }
    // Reached only by the break above, so id here always names tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
