/*
 * Binds the activity_login layout's views, including a button, a checkbox and several containers
 * and text views, to typed final fields. Callers inflate through either overload or pass an
 * existing root to bind. bind looks up each required ID in a fixed order and throws a
 * NullPointerException naming the first one missing. Otherwise it passes the found views to the
 * private constructor. Unlike the root-reusing layouts, every public field here comes from a child
 * lookup.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

/**
 * All public fields are final and non-null once construction finishes, so callers can use them
 * without null checks.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final CheckBox ivProtocol;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final LinearLayout llLoginOther;

  @NonNull
  public final LinearLayout llLoginUser;

  @NonNull
  public final LinearLayout llLoginWechat;

  @NonNull
  public final LinearLayout llMid;

  @NonNull
  public final LinearLayout llProtocolContainer;

  @NonNull
  public final Button quicklyLogin;

  @NonNull
  public final TTextView tvAppName;

  @NonNull
  public final TTextView tvAppSlogan;

  @NonNull
  public final TTextView tvPhone;

  @NonNull
  public final TTextView tvProtocol;

  /**
   * Private, so bind is the only way to obtain an instance, and every argument has passed its null
   * check there.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull CheckBox ivProtocol, @NonNull LinearLayout llLine,
      @NonNull LinearLayout llLoginOther, @NonNull LinearLayout llLoginUser,
      @NonNull LinearLayout llLoginWechat, @NonNull LinearLayout llMid,
      @NonNull LinearLayout llProtocolContainer, @NonNull Button quicklyLogin,
      @NonNull TTextView tvAppName, @NonNull TTextView tvAppSlogan, @NonNull TTextView tvPhone,
      @NonNull TTextView tvProtocol) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivProtocol = ivProtocol;
    this.llLine = llLine;
    this.llLoginOther = llLoginOther;
    this.llLoginUser = llLoginUser;
    this.llLoginWechat = llLoginWechat;
    this.llMid = llMid;
    this.llProtocolContainer = llProtocolContainer;
    this.quicklyLogin = quicklyLogin;
    this.tvAppName = tvAppName;
    this.tvAppSlogan = tvAppSlogan;
    this.tvPhone = tvPhone;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as this layout's root. Attachment, if wanted,
    // happens on the next line.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and then parent must not be null, because
      // addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup break to the single exception after it, with id
    // holding the ID that failed.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // findChildViewById is generic, so this assignment does the type check. A view with this ID
      // that is not a CheckBox throws ClassCastException here rather than the missing-ID error.
      id = R.id.iv_protocol;
      CheckBox ivProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivProtocol == null) {
        break missingId;
      }

      id = R.id.ll_line;
      LinearLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.ll_login_other;
      LinearLayout llLoginOther = ViewBindings.findChildViewById(rootView, id);
      if (llLoginOther == null) {
        break missingId;
      }

      id = R.id.ll_login_user;
      LinearLayout llLoginUser = ViewBindings.findChildViewById(rootView, id);
      if (llLoginUser == null) {
        break missingId;
      }

      id = R.id.ll_login_wechat;
      LinearLayout llLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (llLoginWechat == null) {
        break missingId;
      }

      id = R.id.ll_mid;
      LinearLayout llMid = ViewBindings.findChildViewById(rootView, id);
      if (llMid == null) {
        break missingId;
      }

      id = R.id.ll_protocol_container;
      LinearLayout llProtocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProtocolContainer == null) {
        break missingId;
      }

      id = R.id.quickly_login;
      Button quicklyLogin = ViewBindings.findChildViewById(rootView, id);
      if (quicklyLogin == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_slogan;
      TTextView tvAppSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSlogan == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a root of another type passes
      // every lookup and then fails with ClassCastException.
      return new ActivityLoginBinding((ConstraintLayout) rootView, ivBack, ivLogo, ivProtocol,
          llLine, llLoginOther, llLoginUser, llLoginWechat, llMid, llProtocolContainer,
          quicklyLogin, tvAppName, tvAppSlogan, tvPhone, tvProtocol);
    }
    // getResourceName turns the failing numeric ID into package:type/name form, so a missing
    // tv_protocol reports a name ending in id/tv_protocol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
