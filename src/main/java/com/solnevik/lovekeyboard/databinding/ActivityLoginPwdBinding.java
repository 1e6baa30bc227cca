/*
 * Wraps the activity_login_pwd layout, exposing its two text fields, toolbar and submit view as
 * typed final fields under a ConstraintLayout root. Both inflate overloads end in bind, which
 * finds each view by ID before the private constructor runs, so an instance exists only when all
 * four views were found.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.CustomToolBar;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ActivityLoginPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtPwd;

  @NonNull
  public final EditText edtUser;

  @NonNull
  public final CustomToolBar titleBar;

  @NonNull
  public final TTextView tvSubmit;

  private ActivityLoginPwdBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtPwd,
      @NonNull EditText edtUser, @NonNull CustomToolBar titleBar, @NonNull TTextView tvSubmit) {
    this.rootView = rootView;
    this.edtPwd = edtPwd;
    this.edtUser = edtUser;
    this.titleBar = titleBar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so the inflated root
    // itself is returned. attachToParent true requires a non-null parent, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_login_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPwdBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out here with id still set to that lookup, skipping the return;
    // e.g. if edt_user is absent, the throw reports the resource name of R.id.edt_user.
    missingId: {
      id = R.id.edt_pwd;
      EditText edtPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd == null) {
        break missingId;
      }

      id = R.id.edt_user;
      EditText edtUser = ViewBindings.findChildViewById(rootView, id);
      if (edtUser == null) {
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

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityLoginPwdBinding((ConstraintLayout) rootView, edtPwd, edtUser, titleBar,
          tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
