/*
 * Gives typed access to the views of the fragment_mine layout, so callers can reach each view
 * through a final field without their own findViewById calls. A caller either inflates the layout
 * through one of the inflate methods, which pass the new tree on to bind, or hands an already
 * inflated tree to bind directly. bind looks up each required child in a fixed order and builds an
 * instance through the private constructor only when every one is found; otherwise it throws,
 * naming the first missing id. The root must be a ConstraintLayout, and that same root object is
 * exposed both by getRoot and as llContentContainer.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Top of the bound tree; every other field refers to a view inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconSwitch;

  @NonNull
  public final ImageView ivGenderModel;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivVipStatus;

  @NonNull
  public final LinearLayout llActionContainer;

  /**
   * Not a separate child: bind assigns the root itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout llContentContainer;

  @NonNull
  public final ConstraintLayout llSwitch;

  @NonNull
  public final ConstraintLayout llTopContainer;

  @NonNull
  public final ConstraintLayout llUserInfo;

  @NonNull
  public final Switch switchIme;

  @NonNull
  public final TTextView tvAccount;

  @NonNull
  public final TTextView tvCountSearch;

  @NonNull
  public final TTextView tvFeedback;

  @NonNull
  public final TTextView tvGenderModel;

  @NonNull
  public final TTextView tvLogin;

  @NonNull
  public final TTextView tvLogout;

  @NonNull
  public final TTextView tvPrivateAgreement;

  @NonNull
  public final TTextView tvSwitch;

  @NonNull
  public final TTextView tvUserAgreement;

  @NonNull
  public final TTextView tvVerCode;

  @NonNull
  public final TTextView tvVipTime;

  @NonNull
  public final TTextView tvWriteOff;

  /**
   * Private so that bind is the only way to build an instance, which keeps every field non-null
   * once construction succeeds.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView iconSwitch, @NonNull ImageView ivGenderModel, @NonNull ImageView ivHeader,
      @NonNull ImageView ivVipStatus, @NonNull LinearLayout llActionContainer,
      @NonNull ConstraintLayout llContentContainer, @NonNull ConstraintLayout llSwitch,
      @NonNull ConstraintLayout llTopContainer, @NonNull ConstraintLayout llUserInfo,
      @NonNull Switch switchIme, @NonNull TTextView tvAccount, @NonNull TTextView tvCountSearch,
      @NonNull TTextView tvFeedback, @NonNull TTextView tvGenderModel, @NonNull TTextView tvLogin,
      @NonNull TTextView tvLogout, @NonNull TTextView tvPrivateAgreement,
      @NonNull TTextView tvSwitch, @NonNull TTextView tvUserAgreement,
      @NonNull TTextView tvVerCode, @NonNull TTextView tvVipTime, @NonNull TTextView tvWriteOff) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.iconSwitch = iconSwitch;
    this.ivGenderModel = ivGenderModel;
    this.ivHeader = ivHeader;
    this.ivVipStatus = ivVipStatus;
    this.llActionContainer = llActionContainer;
    this.llContentContainer = llContentContainer;
    this.llSwitch = llSwitch;
    this.llTopContainer = llTopContainer;
    this.llUserInfo = llUserInfo;
    this.switchIme = switchIme;
    this.tvAccount = tvAccount;
    this.tvCountSearch = tvCountSearch;
    this.tvFeedback = tvFeedback;
    this.tvGenderModel = tvGenderModel;
    this.tvLogin = tvLogin;
    this.tvLogout = tvLogout;
    this.tvPrivateAgreement = tvPrivateAgreement;
    this.tvSwitch = tvSwitch;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVerCode = tvVerCode;
    this.tvVipTime = tvVipTime;
    this.tvWriteOff = tvWriteOff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes have nothing to resolve against;
   * use the three-argument form when a container is known.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used for addView.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply the root's layout
    // params; adding to the parent is then done by hand, and bind runs after that, so the lookups
    // see the same tree either way.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout, and NullPointerException if
   * any required child id is absent from its descendants.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon_switch;
      ImageView iconSwitch = ViewBindings.findChildViewById(rootView, id);
      if (iconSwitch == null) {
        break missingId;
      }

      id = R.id.iv_gender_model;
      ImageView ivGenderModel = ViewBindings.findChildViewById(rootView, id);
      if (ivGenderModel == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_vip_status;
      ImageView ivVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVipStatus == null) {
        break missingId;
      }

      id = R.id.ll_action_container;
      LinearLayout llActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llActionContainer == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants and would never match
      // the root's own id, so the root is taken directly and id is left unchanged here.
      ConstraintLayout llContentContainer = (ConstraintLayout) rootView;

      id = R.id.ll_switch;
      ConstraintLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.ll_top_container;
      ConstraintLayout llTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      ConstraintLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.switch_ime;
      Switch switchIme = ViewBindings.findChildViewById(rootView, id);
      if (switchIme == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_count_search;
      TTextView tvCountSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCountSearch == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_gender_model;
      TTextView tvGenderModel = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderModel == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_private_agreement;
      TTextView tvPrivateAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateAgreement == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TTextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TTextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_ver_code;
      TTextView tvVerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerCode == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      TTextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = R.id.tv_write_off;
      TTextView tvWriteOff = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteOff == null) {
        break missingId;
      }

      // Reached only after every lookup above has returned a view, so no constructor argument can
      // be null.
      return new FragmentMineBinding((ConstraintLayout) rootView, guideline, iconSwitch,
          ivGenderModel, ivHeader, ivVipStatus, llActionContainer, llContentContainer, llSwitch,
          llTopContainer, llUserInfo, switchIme, tvAccount, tvCountSearch, tvFeedback, tvGenderModel,
          tvLogin, tvLogout, tvPrivateAgreement, tvSwitch, tvUserAgreement, tvVerCode, tvVipTime,
          tvWriteOff);
    }
    // For example, if tv_login is absent but all views looked up before it exist, id holds
    // R.id.tv_login at the break, and getResourceName turns it into the package:type/name form
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
