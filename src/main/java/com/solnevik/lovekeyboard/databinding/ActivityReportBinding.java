/*
 * Gives typed, non-null handles to the five child views of the activity_report layout and to its
 * ConstraintLayout root. Both inflate overloads lead to bind, which looks up each child by id and
 * calls the private constructor only after all five are found, so an instance always holds a full
 * set of views. The fields are final and set once, so a binding stays tied to the one tree it was
 * built from.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.CustomToolBar;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CustomToolBar titleBar;

  @NonNull
  public final TTextView tvSubmit;

  private ActivityReportBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtContent,
      @NonNull EditText edtPhone, @NonNull RecyclerView recycler,
      @NonNull CustomToolBar titleBar, @NonNull TTextView tvSubmit) {
    this.rootView = rootView;
    this.edtContent = edtContent;
    this.edtPhone = edtPhone;
    this.recycler = recycler;
    this.titleBar = titleBar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params from the XML are not resolved against any
    // container and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the parent only supplies layout
    // params and adding is done separately below; attachToParent true therefore needs a non-null
    // parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding the id
    // that failed. Lookups run in field order, so only the first missing view is reported: if both
    // edt_phone and tv_submit are absent, the message names edt_phone.
    missingId: {
      id = R.id.edt_content;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ActivityReportBinding((ConstraintLayout) rootView, edtContent, edtPhone, recycler,
          titleBar, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
