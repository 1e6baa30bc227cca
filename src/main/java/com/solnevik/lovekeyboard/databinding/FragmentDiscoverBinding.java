/*
 * Binds the fragment_discover layout, whose root is a CoordinatorLayout, to typed fields covering
 * three RecyclerViews, six text views, an ImageView and the root itself. inflate builds the tree,
 * and bind fills the fields by resolving children by id in a fixed order, throwing with the first
 * missing id's name. One field, llContentContainer, is not looked up at all but taken from the
 * root, so rootView and llContentContainer always refer to the same object.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final CoordinatorLayout llContentContainer;

  @NonNull
  public final RecyclerView recyclerListener;

  @NonNull
  public final RecyclerView recyclerSub;

  @NonNull
  public final RecyclerView recyclerTop;

  @NonNull
  public final TTextView tvDay;

  @NonNull
  public final TTextView tvDayText;

  @NonNull
  public final TTextView tvTitle;

  @NonNull
  public final TTextView tvTitleListener;

  @NonNull
  public final TTextView tvTitleSub;

  @NonNull
  public final TTextView tvTitleTop;

  private FragmentDiscoverBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivTop,
      @NonNull CoordinatorLayout llContentContainer, @NonNull RecyclerView recyclerListener,
      @NonNull RecyclerView recyclerSub, @NonNull RecyclerView recyclerTop,
      @NonNull TTextView tvDay, @NonNull TTextView tvDayText, @NonNull TTextView tvTitle,
      @NonNull TTextView tvTitleListener, @NonNull TTextView tvTitleSub,
      @NonNull TTextView tvTitleTop) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.llContentContainer = llContentContainer;
    this.recyclerListener = recyclerListener;
    this.recyclerSub = recyclerSub;
    this.recyclerTop = recyclerTop;
    this.tvDay = tvDay;
    this.tvDayText = tvDayText;
    this.tvTitle = tvTitle;
    this.tvTitleListener = tvTitleListener;
    this.tvTitleSub = tvTitleSub;
    this.tvTitleTop = tvTitleTop;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout passed to bind; it is the same object as llContentContainer.
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root for bind; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first null, so if both tv_day and tv_title_top are missing, the message
    // names tv_day.
    missingId: {
      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // This field is the root itself, and findChildViewById never matches the root, so it is
      // assigned by casting rather than searched. It therefore can never cause the missing-view
      // error, and the cast throws ClassCastException if the root is not a CoordinatorLayout. The
      // cast runs after iv_top is found, so a layout lacking iv_top reports that id before any
      // cast.
      CoordinatorLayout llContentContainer = (CoordinatorLayout) rootView;

      id = R.id.recyclerListener;
      RecyclerView recyclerListener = ViewBindings.findChildViewById(rootView, id);
      if (recyclerListener == null) {
        break missingId;
      }

      id = R.id.recyclerSub;
      RecyclerView recyclerSub = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSub == null) {
        break missingId;
      }

      id = R.id.recyclerTop;
      RecyclerView recyclerTop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTop == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_text;
      TTextView tvDayText = ViewBindings.findChildViewById(rootView, id);
      if (tvDayText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_listener;
      TTextView tvTitleListener = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleListener == null) {
        break missingId;
      }

      id = R.id.tv_title_sub;
      TTextView tvTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSub == null) {
        break missingId;
      }

      id = R.id.tv_title_top;
      TTextView tvTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTop == null) {
        break missingId;
      }

      return new FragmentDiscoverBinding((CoordinatorLayout) rootView, ivTop, llContentContainer,
          recyclerListener, recyclerSub, recyclerTop, tvDay, tvDayText, tvTitle, tvTitleListener,
          tvTitleSub, tvTitleTop);
    }
    // Only reached by break, with id set to the failed lookup; getResourceName renders it as
    // package:id/entry, for example ending in id/recyclerSub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
