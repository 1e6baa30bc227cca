/*
 * Keeps typed references to the views of the pop_date_picker layout: a DateWheelLayout, a
 * RelativeLayout, a plain View and two TextViews under a ConstraintLayout root. Both inflate
 * overloads end in bind, which looks up each view by ID in a fixed order and throws on the first
 * one absent. The resulting object holds the same views for its lifetime.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.solnevik.lovekeyboard.R;

public final class PopDatePickerBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final DateWheelLayout calendarPickerBodyVertical;

@NonNull
public final RelativeLayout dateContaner;

/**
 * Typed only as View, so any view class with the ID line satisfies the lookup.
 */
@NonNull
public final View line;

@NonNull
public final TextView tvCancel;

@NonNull
public final TextView tvConfirm;

private PopDatePickerBinding(@NonNull ConstraintLayout rootView,
    @NonNull DateWheelLayout calendarPickerBodyVertical, @NonNull RelativeLayout dateContaner,
    @NonNull View line, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
  this.rootView = rootView;
  this.calendarPickerBodyVertical = calendarPickerBodyVertical;
  this.dateContaner = dateContaner;
  this.line = line;
  this.tvCancel = tvCancel;
  this.tvConfirm = tvConfirm;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static PopDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static PopDatePickerBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflates without attaching even when attachToParent is true, then adds the root itself; parent
  // only supplies layout params and must be non-null when attachToParent is true.
  View root = inflater.inflate(R.layout.pop_date_picker, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PopDatePickerBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    // As with every lookup here, id is set first so a failed lookup leaves it naming the missing
    // view; if calendar_picker_body_vertical is absent, the search stops before date_contaner is
    // tried.
    id = R.id.calendar_picker_body_vertical;
    DateWheelLayout calendarPickerBodyVertical = ViewBindings.findChildViewById(rootView, id);
    if (calendarPickerBodyVertical == null) {
      break missingId;
    }

    id = R.id.date_contaner;
    RelativeLayout dateContaner = ViewBindings.findChildViewById(rootView, id);
    if (dateContaner == null) {
      break missingId;
    }

    id = R.id.line;
    View line = ViewBindings.findChildViewById(rootView, id);
    if (line == null) {
      break missingId;
    }

    id = R.id.tv_cancel;
    TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
    if (tvCancel == null) {
      break missingId;
    }

    id = R.id.tv_confirm;
    TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
    if (tvConfirm == null) {
      break missingId;
    }

    // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
    return new PopDatePickerBinding((ConstraintLayout) rootView, calendarPickerBodyVertical,
        dateContaner, line, tvCancel, tvConfirm);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
