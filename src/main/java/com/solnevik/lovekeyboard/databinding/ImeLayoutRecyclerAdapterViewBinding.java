/*
 * Binds the ime_layout_recycler_adapter_view layout, whose LinearLayout root carries a progress
 * bar and two TTextView labels. bind takes the root itself as llRecyclerAdapter without any
 * lookup. It then finds progressBar, tvEmjo and tvTitle in that order and throws a
 * NullPointerException naming the first missing id.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ImeLayoutRecyclerAdapterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills both fields from the root.
   */
  @NonNull
  public final LinearLayout llRecyclerAdapter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TTextView tvEmjo;

  @NonNull
  public final TTextView tvTitle;

  private ImeLayoutRecyclerAdapterViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRecyclerAdapter, @NonNull ProgressBar progressBar,
      @NonNull TTextView tvEmjo, @NonNull TTextView tvTitle) {
    this.rootView = rootView;
    this.llRecyclerAdapter = llRecyclerAdapter;
    this.progressBar = progressBar;
    this.tvEmjo = tvEmjo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeLayoutRecyclerAdapterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeLayoutRecyclerAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ime_layout_recycler_adapter_view, parent, false);
    // A true attachToParent needs a non-null parent, and the root stays attached even if bind then
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeLayoutRecyclerAdapterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is set, so a non-LinearLayout root throws
      // ClassCastException here and never reaches the error path that reads id.
      LinearLayout llRecyclerAdapter = (LinearLayout) rootView;

      // From here each lookup records its id first, so a break reports progressBar, tv_emjo or
      // tv_title by name.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_emjo;
      TTextView tvEmjo = ViewBindings.findChildViewById(rootView, id);
      if (tvEmjo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor receives the root twice, once as rootView and once as llRecyclerAdapter.
      return new ImeLayoutRecyclerAdapterViewBinding((LinearLayout) rootView, llRecyclerAdapter,
          progressBar, tvEmjo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
