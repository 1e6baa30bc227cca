/*
 * Binds the activity_search_love_teacher layout: a ConstraintLayout root and nineteen required
 * descendants, among them an input field, two RecyclerViews, a refresh layout, a toolbar, a
 * guideline, and several image views and containers. Callers use one of the inflate overloads, or
 * call bind directly on an already inflated tree. Both paths reach the private constructor only
 * after every lookup has succeeded. The fields are final, so a binding never points at a different
 * tree after it is built.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.CustomToolBar;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ActivitySearchLoveTeacherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ConstraintLayout clMidContainer;

  @NonNull
  public final CustomToolBar ctb;

  @NonNull
  public final EditText etInput;

  /**
   * A Guideline draws nothing, yet it is bound and required like the visible views, so removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelinePop;

  @NonNull
  public final ImageView ivLoginPop;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivSetKeyboardWords;

  @NonNull
  public final ImageView ivUnlockVip;

  @NonNull
  public final ImageView ivVipCrown;

  @NonNull
  public final LinearLayout llInputContainer;

  @NonNull
  public final ConstraintLayout llPopContainer;

  @NonNull
  public final LinearLayout llSpace;

  @NonNull
  public final ConstraintLayout llVipPop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlSearchResult;

  @NonNull
  public final RecyclerView rlWordType;

  @NonNull
  public final ConstraintLayout sendContainer;

  @NonNull
  public final TTextView tvSearchCount;

  /**
   * The constructor is private, so instances come only from bind, which supplies each argument
   * after checking that it is non-null. The parameter order must match the order in which bind
   * passes the views.
   */
  private ActivitySearchLoveTeacherBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ConstraintLayout clMidContainer,
      @NonNull CustomToolBar ctb, @NonNull EditText etInput, @NonNull Guideline guidelinePop,
      @NonNull ImageView ivLoginPop, @NonNull ImageView ivSend,
      @NonNull ImageView ivSetKeyboardWords, @NonNull ImageView ivUnlockVip,
      @NonNull ImageView ivVipCrown, @NonNull LinearLayout llInputContainer,
      @NonNull ConstraintLayout llPopContainer, @NonNull LinearLayout llSpace,
      @NonNull ConstraintLayout llVipPop, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlSearchResult, @NonNull RecyclerView rlWordType,
      @NonNull ConstraintLayout sendContainer, @NonNull TTextView tvSearchCount) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.clMidContainer = clMidContainer;
    this.ctb = ctb;
    this.etInput = etInput;
    this.guidelinePop = guidelinePop;
    this.ivLoginPop = ivLoginPop;
    this.ivSend = ivSend;
    this.ivSetKeyboardWords = ivSetKeyboardWords;
    this.ivUnlockVip = ivUnlockVip;
    this.ivVipCrown = ivVipCrown;
    this.llInputContainer = llInputContainer;
    this.llPopContainer = llPopContainer;
    this.llSpace = llSpace;
    this.llVipPop = llVipPop;
    this.refreshLayout = refreshLayout;
    this.rlSearchResult = rlSearchResult;
    this.rlWordType = rlWordType;
    this.sendContainer = sendContainer;
    this.tvSearchCount = tvSearchCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchLoveTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflate(inflater, null, false): the result is detached, and its root
    // layout params from the XML are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchLoveTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, so the parent only supplies layout params and the
    // add happens below; attachToParent true therefore needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_search_love_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same checks as one passed in from outside, so a
    // layout missing any bound id fails here.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchLoveTeacherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the constructor and falls through to the throw, with id set
    // to the lookup that just failed. All nineteen lookups must pass to reach the return, and the
    // first missing one in this order is the one reported.
    missingId: {
      id = R.id.bottom_container;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to the declared type, so a view with the right id but another class throws
      // ClassCastException instead of breaking out.
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.cl_mid_container;
      ConstraintLayout clMidContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMidContainer == null) {
        break missingId;
      }

      id = R.id.ctb;
      CustomToolBar ctb = ViewBindings.findChildViewById(rootView, id);
      if (ctb == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.guidelinePop;
      Guideline guidelinePop = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePop == null) {
        break missingId;
      }

      id = R.id.iv_login_pop;
      ImageView ivLoginPop = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPop == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_set_keyboard_words;
      ImageView ivSetKeyboardWords = ViewBindings.findChildViewById(rootView, id);
      if (ivSetKeyboardWords == null) {
        break missingId;
      }

      id = R.id.iv_unlock_vip;
      ImageView ivUnlockVip = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_crown;
      ImageView ivVipCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCrown == null) {
        break missingId;
      }

      id = R.id.ll_input_container;
      LinearLayout llInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInputContainer == null) {
        break missingId;
      }

      id = R.id.ll_pop_container;
      ConstraintLayout llPopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPopContainer == null) {
        break missingId;
      }

      id = R.id.ll_space;
      LinearLayout llSpace = ViewBindings.findChildViewById(rootView, id);
      if (llSpace == null) {
        break missingId;
      }

      id = R.id.ll_vip_pop;
      ConstraintLayout llVipPop = ViewBindings.findChildViewById(rootView, id);
      if (llVipPop == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_search_result;
      RecyclerView rlSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchResult == null) {
        break missingId;
      }

      id = R.id.rl_word_type;
      RecyclerView rlWordType = ViewBindings.findChildViewById(rootView, id);
      if (rlWordType == null) {
        break missingId;
      }

      id = R.id.send_container;
      ConstraintLayout sendContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendContainer == null) {
        break missingId;
      }

      id = R.id.tv_search_count;
      TTextView tvSearchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCount == null) {
        break missingId;
      }

      // The arguments are passed in constructor order. The root cast throws ClassCastException if
      // bind was given a view that is not a ConstraintLayout.
      return new ActivitySearchLoveTeacherBinding((ConstraintLayout) rootView, bottomContainer,
          clMidContainer, ctb, etInput, guidelinePop, ivLoginPop, ivSend, ivSetKeyboardWords,
          ivUnlockVip, ivVipCrown, llInputContainer, llPopContainer, llSpace, llVipPop,
          refreshLayout, rlSearchResult, rlWordType, sendContainer, tvSearchCount);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry for the
    // message. It throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
