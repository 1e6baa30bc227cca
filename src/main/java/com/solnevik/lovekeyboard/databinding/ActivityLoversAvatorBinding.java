/*
 * Wraps the activity_lovers_avator layout: a RecyclerView, a LinearLayout under the ID
 * refreshLayout, and a toolbar inside a ConstraintLayout root. Either inflate overload inflates
 * the layout and hands it to bind, which resolves the three views in a fixed order and throws on
 * the first one absent, so a constructed binding never holds a null field.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.CustomToolBar;

public final class ActivityLoversAvatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final CustomToolBar titleBar;

  /**
   * Only bind calls this, after every lookup returned non-null.
   */
  private ActivityLoversAvatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull LinearLayout refreshLayout,
      @NonNull CustomToolBar titleBar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoversAvatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoversAvatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates unattached and adds the root by hand when asked, so bind receives the
    // layout root and not the parent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_lovers_avator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoversAvatorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The view with this ID must be a LinearLayout; another type fails with ClassCastException
      // at this assignment.
      LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityLoversAvatorBinding((ConstraintLayout) rootView, recycler, refreshLayout,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
