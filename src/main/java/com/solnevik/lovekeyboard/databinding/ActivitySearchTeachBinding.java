/*
 * Holds direct references to the views of the activity_search_teach layout, so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind, or a caller passes an already-inflated root straight to bind. bind resolves fourteen
 * child views by ID in a fixed order and builds the instance only if every one exists. Otherwise
 * it throws, naming the first ID it could not find. All fields are final, so a binding keeps the
 * same view objects for its whole lifetime.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ActivitySearchTeachBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot; bind casts it to
   * ConstraintLayout, so a layout whose top element is anything else fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ConstraintLayout llNormalContainer;

  @NonNull
  public final ConstraintLayout llResultContainer;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ConstraintLayout llTopContainer;

  @NonNull
  public final RecyclerView recyclerHot;

  @NonNull
  public final RecyclerView recyclerResult;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlHighSearch;

  @NonNull
  public final TTextView tvHighTitle;

  @NonNull
  public final TTextView tvHotTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private ActivitySearchTeachBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull LinearLayout llEmpty,
      @NonNull ConstraintLayout llNormalContainer, @NonNull ConstraintLayout llResultContainer,
      @NonNull LinearLayout llSearch, @NonNull ConstraintLayout llTopContainer,
      @NonNull RecyclerView recyclerHot, @NonNull RecyclerView recyclerResult,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlHighSearch,
      @NonNull TTextView tvHighTitle, @NonNull TTextView tvHotTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.llEmpty = llEmpty;
    this.llNormalContainer = llNormalContainer;
    this.llResultContainer = llResultContainer;
    this.llSearch = llSearch;
    this.llTopContainer = llTopContainer;
    this.recyclerHot = recyclerHot;
    this.recyclerResult = recyclerResult;
    this.refreshLayout = refreshLayout;
    this.rlHighSearch = rlHighSearch;
    this.tvHighTitle = tvHighTitle;
    this.tvHotTitle = tvHotTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must add getRoot() to a window or view itself.
   */
  @NonNull
  public static ActivitySearchTeachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false so it can still supply layout
   * parameters for the root, and attaching is done here with addView instead; parent must be
   * non-null whenever attachToParent is true, since addView is called on it directly.
   */
  @NonNull
  public static ActivitySearchTeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_teach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths go through the same bind checks, so a layout missing a required view
    // fails here rather than at a later field access.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchTeachBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw below;
    // id is assigned before each search, so after a break it holds the ID that was not found.
    missingId: {
      // Lookups run in this order, so if both et_input and tv_hot_title are missing, only et_input
      // is named in the exception.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_normal_container;
      ConstraintLayout llNormalContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNormalContainer == null) {
        break missingId;
      }

      id = R.id.ll_result_container;
      ConstraintLayout llResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (llResultContainer == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_top_container;
      ConstraintLayout llTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.recycler_hot;
      RecyclerView recyclerHot = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHot == null) {
        break missingId;
      }

      id = R.id.recycler_result;
      RecyclerView recyclerResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerResult == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_high_search;
      RecyclerView rlHighSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlHighSearch == null) {
        break missingId;
      }

      id = R.id.tv_high_title;
      TTextView tvHighTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHighTitle == null) {
        break missingId;
      }

      id = R.id.tv_hot_title;
      TTextView tvHotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view; the cast relies on the layout's
      // root element being a ConstraintLayout.
      return new ActivitySearchTeachBinding((ConstraintLayout) rootView, etInput, ivBack, ivClear,
          llEmpty, llNormalContainer, llResultContainer, llSearch, llTopContainer, recyclerHot,
          recyclerResult, refreshLayout, rlHighSearch, tvHighTitle, tvHotTitle);
    }
    // The message gets the full resource name, e.g. "com.solnevik.lovekeyboard:id/et_input", rather
    // than the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind is called by both inflate overloads, this exception also comes out of them,
    // after the tree was inflated and, if requested, already added to parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
