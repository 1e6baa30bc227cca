/*
 * Wraps the activity_lovetter_rewrite layout, holding eleven views (an EditText, a RelativeLayout,
 * a RecyclerView, a toolbar, six TTextViews and one plain TextView) under a ConstraintLayout root.
 * inflate creates the view tree, bind resolves the eleven IDs in the order the fields are
 * declared, and the private constructor stores the results, so every public field is non-null once
 * an instance exists. Callers reach the views through these fields rather than looking them up
 * themselves.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.CustomToolBar;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ActivityLovetterRewriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout containerResult;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RecyclerView rl;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final TTextView tvCopy;

  @NonNull
  public final TTextView tvCountLimit;

  @NonNull
  public final TTextView tvCreate;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TTextView tvQuest;

  @NonNull
  public final TTextView tvRefresh;

  @NonNull
  public final TTextView tvResult;

  /**
   * Takes views already checked non-null by bind; the parameter order must match the argument
   * order at bind's return, since several parameters share the TTextView type and a swap would
   * still compile.
   */
  private ActivityLovetterRewriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout containerResult, @NonNull EditText etInput, @NonNull RecyclerView rl,
      @NonNull CustomToolBar toolbar, @NonNull TTextView tvCopy, @NonNull TTextView tvCountLimit,
      @NonNull TTextView tvCreate, @NonNull TextView tvDelete, @NonNull TTextView tvQuest,
      @NonNull TTextView tvRefresh, @NonNull TTextView tvResult) {
    this.rootView = rootView;
    this.containerResult = containerResult;
    this.etInput = etInput;
    this.rl = rl;
    this.toolbar = toolbar;
    this.tvCopy = tvCopy;
    this.tvCountLimit = tvCountLimit;
    this.tvCreate = tvCreate;
    this.tvDelete = tvDelete;
    this.tvQuest = tvQuest;
    this.tvRefresh = tvRefresh;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLovetterRewriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLovetterRewriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params matching parent without
    // adding it, so the returned view is the root that bind expects.
    View root = inflater.inflate(R.layout.activity_lovetter_rewrite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLovetterRewriteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is assigned before each lookup so that, on a break, it names the view that was not found.
    missingId: {
      id = R.id.container_result;
      RelativeLayout containerResult = ViewBindings.findChildViewById(rootView, id);
      if (containerResult == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.rl;
      RecyclerView rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_count_limit;
      TTextView tvCountLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLimit == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TTextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      // Looked up as a plain TextView rather than TTextView, so tv_delete need only be a TextView
      // in the layout.
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_quest;
      TTextView tvQuest = ViewBindings.findChildViewById(rootView, id);
      if (tvQuest == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast fails with ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityLovetterRewriteBinding((ConstraintLayout) rootView, containerResult,
          etInput, rl, toolbar, tvCopy, tvCountLimit, tvCreate, tvDelete, tvQuest, tvRefresh,
          tvResult);
    }
    // For example, if only tv_refresh is missing, id holds R.id.tv_refresh here and the exception
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
