/*
 * Gives typed, one-time access to the views of the fragment_main layout so callers need not look
 * each one up by id. A caller either uses one of the inflate overloads, which inflate the layout
 * and pass its root on to bind, or calls bind directly on a root inflated elsewhere. bind looks up
 * each required child in a fixed order and stops at the first one that is absent, throwing with
 * that id's resource name. When all are found, it hands them to the private constructor. The root
 * must be a SmartRefreshLayout, and that one object is stored both as the root and as
 * refreshLayout.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Instances exist only after every lookup in bind has succeeded, so holders of a binding can use
 * any field without a null check.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as refreshLayout, because bind casts the root once
   * for each.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Each public field is final and assigned exactly once in the constructor, so a binding keeps
   * pointing at the views of the hierarchy it was built from, even if that hierarchy is later
   * inflated again elsewhere.
   */
  @NonNull
  public final CountdownView cd;

  @NonNull
  public final TagFlowLayout flHighSearch;

  @NonNull
  public final ImageView iconNew;

  @NonNull
  public final ImageView ivCloseVip;

  @NonNull
  public final ImageView ivLastPay;

  @NonNull
  public final ImageView ivLastPayClose;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ConstraintLayout llBottomContainer;

  @NonNull
  public final LinearLayout llEarthyLove;

  @NonNull
  public final ConstraintLayout llEmoji;

  @NonNull
  public final LinearLayout llEmojiList;

  @NonNull
  public final LinearLayout llEmojiTitle;

  @NonNull
  public final ConstraintLayout llEmotional;

  @NonNull
  public final LinearLayout llEmotionalList;

  @NonNull
  public final LinearLayout llEmotionalTitle;

  @NonNull
  public final LinearLayout llHotWords;

  @NonNull
  public final LinearLayout llLoversAvatar;

  @NonNull
  public final LinearLayout llOtherAction;

  @NonNull
  public final LinearLayout llSearchInner;

  @NonNull
  public final LinearLayout llSearchOut;

  @NonNull
  public final ConstraintLayout llSearchOutCon;

  @NonNull
  public final ConstraintLayout llTeacher;

  @NonNull
  public final LinearLayout llTeacherTitle;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ConstraintLayout llTopContainer;

  @NonNull
  public final LinearLayout llTopDesc1;

  @NonNull
  public final LinearLayout llVipPop;

  /**
   * Its id is spelled in camel case rather than with underscores, so the field keeps the id's name
   * unchanged.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Not a child lookup: this is the layout root itself, cast in bind, so it is identical to
   * rootView and getRoot().
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlBanner;

  @NonNull
  public final RecyclerView rlContent;

  @NonNull
  public final RelativeLayout rlCoundownContainer;

  @NonNull
  public final RecyclerView rlEmojiH;

  @NonNull
  public final RecyclerView rlEmojiV;

  @NonNull
  public final RecyclerView rlEmotionalContent;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rlTeacherContent;

  @NonNull
  public final TTextView tvCount;

  @NonNull
  public final TTextView tvEmojiMore;

  @NonNull
  public final TTextView tvEmotionalMore;

  @NonNull
  public final TTextView tvMore;

  @NonNull
  public final TTextView tvTeacherMore;

  @NonNull
  public final TTextView tvTitle1;

  /**
   * Private, so the only way in is through bind (directly or via inflate), which checks each
   * argument for null before calling it.
   */
  private FragmentMainBinding(@NonNull SmartRefreshLayout rootView, @NonNull CountdownView cd,
      @NonNull TagFlowLayout flHighSearch, @NonNull ImageView iconNew,
      @NonNull ImageView ivCloseVip, @NonNull ImageView ivLastPay,
      @NonNull ImageView ivLastPayClose, @NonNull ImageView ivLogin, @NonNull ImageView ivSearch,
      @NonNull ImageView ivVip, @NonNull ConstraintLayout llBottomContainer,
      @NonNull LinearLayout llEarthyLove, @NonNull ConstraintLayout llEmoji,
      @NonNull LinearLayout llEmojiList, @NonNull LinearLayout llEmojiTitle,
      @NonNull ConstraintLayout llEmotional, @NonNull LinearLayout llEmotionalList,
      @NonNull LinearLayout llEmotionalTitle, @NonNull LinearLayout llHotWords,
      @NonNull LinearLayout llLoversAvatar, @NonNull LinearLayout llOtherAction,
      @NonNull LinearLayout llSearchInner, @NonNull LinearLayout llSearchOut,
      @NonNull ConstraintLayout llSearchOutCon, @NonNull ConstraintLayout llTeacher,
      @NonNull LinearLayout llTeacherTitle, @NonNull LinearLayout llTitle,
      @NonNull ConstraintLayout llTopContainer, @NonNull LinearLayout llTopDesc1,
      @NonNull LinearLayout llVipPop, @NonNull NestedScrollView nestedScrollView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlBanner,
      @NonNull RecyclerView rlContent, @NonNull RelativeLayout rlCoundownContainer,
      @NonNull RecyclerView rlEmojiH, @NonNull RecyclerView rlEmojiV,
      @NonNull RecyclerView rlEmotionalContent, @NonNull RelativeLayout rlSearch,
      @NonNull RecyclerView rlTeacherContent, @NonNull TTextView tvCount,
      @NonNull TTextView tvEmojiMore, @NonNull TTextView tvEmotionalMore,
      @NonNull TTextView tvMore, @NonNull TTextView tvTeacherMore, @NonNull TTextView tvTitle1) {
    // Plain field stores; the constructor does no lookups or checks of its own and relies entirely
    // on bind's order of checks.
    this.rootView = rootView;
    this.cd = cd;
    this.flHighSearch = flHighSearch;
    this.iconNew = iconNew;
    this.ivCloseVip = ivCloseVip;
    this.ivLastPay = ivLastPay;
    this.ivLastPayClose = ivLastPayClose;
    this.ivLogin = ivLogin;
    this.ivSearch = ivSearch;
    this.ivVip = ivVip;
    this.llBottomContainer = llBottomContainer;
    this.llEarthyLove = llEarthyLove;
    this.llEmoji = llEmoji;
    this.llEmojiList = llEmojiList;
    this.llEmojiTitle = llEmojiTitle;
    this.llEmotional = llEmotional;
    this.llEmotionalList = llEmotionalList;
    this.llEmotionalTitle = llEmotionalTitle;
    this.llHotWords = llHotWords;
    this.llLoversAvatar = llLoversAvatar;
    this.llOtherAction = llOtherAction;
    this.llSearchInner = llSearchInner;
    this.llSearchOut = llSearchOut;
    this.llSearchOutCon = llSearchOutCon;
    this.llTeacher = llTeacher;
    this.llTeacherTitle = llTeacherTitle;
    this.llTitle = llTitle;
    this.llTopContainer = llTopContainer;
    this.llTopDesc1 = llTopDesc1;
    this.llVipPop = llVipPop;
    this.nestedScrollView = nestedScrollView;
    this.refreshLayout = refreshLayout;
    this.rlBanner = rlBanner;
    this.rlContent = rlContent;
    this.rlCoundownContainer = rlCoundownContainer;
    this.rlEmojiH = rlEmojiH;
    this.rlEmojiV = rlEmojiV;
    this.rlEmotionalContent = rlEmotionalContent;
    this.rlSearch = rlSearch;
    this.rlTeacherContent = rlTeacherContent;
    this.tvCount = tvCount;
    this.tvEmojiMore = tvEmojiMore;
    this.tvEmotionalMore = tvEmotionalMore;
    this.tvMore = tvMore;
    this.tvTeacherMore = tvTeacherMore;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    // Narrows ViewBinding's View return type to SmartRefreshLayout, so callers can use
    // refresh-specific methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached anywhere and the caller must add it to a
    // hierarchy itself, for example by returning it from a fragment's view-creation callback.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true: the parent is still passed so
    // the inflater can build layout params for the root, while attaching is done separately below,
    // so the View returned is the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // attachToParent true needs a non-null parent, since the parent is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so an exception from bind leaves the inflated root already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so that after a break out of the block below it
    // identifies exactly which view was missing.
    int id;
    // Labeled block used as an early exit: each break skips the successful return and falls
    // through to the throw after the block.
    missingId: {
      id = R.id.cd;
      // The element type is inferred from the variable it is assigned to, so a view that has the
      // right id but a different class fails with ClassCastException here rather than being
      // reported as missing.
      CountdownView cd = ViewBindings.findChildViewById(rootView, id);
      if (cd == null) {
        // Leaves the block immediately, so later ids are never looked up. If both iv_login and
        // tv_more were absent, the error would name iv_login, because it is checked first.
        break missingId;
      }

      id = R.id.fl_high_search;
      TagFlowLayout flHighSearch = ViewBindings.findChildViewById(rootView, id);
      if (flHighSearch == null) {
        break missingId;
      }

      id = R.id.icon_new;
      ImageView iconNew = ViewBindings.findChildViewById(rootView, id);
      if (iconNew == null) {
        break missingId;
      }

      id = R.id.iv_close_vip;
      ImageView ivCloseVip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseVip == null) {
        break missingId;
      }

      id = R.id.iv_last_pay;
      ImageView ivLastPay = ViewBindings.findChildViewById(rootView, id);
      if (ivLastPay == null) {
        break missingId;
      }

      id = R.id.iv_last_pay_close;
      ImageView ivLastPayClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLastPayClose == null) {
        break missingId;
      }

      id = R.id.iv_login;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // Ids are checked in alphabetical order of their field names, not in layout order, so which
      // missing view gets reported depends on this ordering.
      id = R.id.ll_bottom_container;
      ConstraintLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_earthy_love;
      LinearLayout llEarthyLove = ViewBindings.findChildViewById(rootView, id);
      if (llEarthyLove == null) {
        break missingId;
      }

      id = R.id.ll_emoji;
      ConstraintLayout llEmoji = ViewBindings.findChildViewById(rootView, id);
      if (llEmoji == null) {
        break missingId;
      }

      id = R.id.ll_emoji_list;
      LinearLayout llEmojiList = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiList == null) {
        break missingId;
      }

      id = R.id.ll_emoji_title;
      LinearLayout llEmojiTitle = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiTitle == null) {
        break missingId;
      }

      id = R.id.ll_emotional;
      ConstraintLayout llEmotional = ViewBindings.findChildViewById(rootView, id);
      if (llEmotional == null) {
        break missingId;
      }

      id = R.id.ll_emotional_list;
      LinearLayout llEmotionalList = ViewBindings.findChildViewById(rootView, id);
      if (llEmotionalList == null) {
        break missingId;
      }

      id = R.id.ll_emotional_title;
      LinearLayout llEmotionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (llEmotionalTitle == null) {
        break missingId;
      }

      id = R.id.ll_hot_words;
      LinearLayout llHotWords = ViewBindings.findChildViewById(rootView, id);
      if (llHotWords == null) {
        break missingId;
      }

      id = R.id.ll_lovers_avatar;
      LinearLayout llLoversAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llLoversAvatar == null) {
        break missingId;
      }

      id = R.id.ll_other_action;
      LinearLayout llOtherAction = ViewBindings.findChildViewById(rootView, id);
      if (llOtherAction == null) {
        break missingId;
      }

      id = R.id.ll_search_inner;
      LinearLayout llSearchInner = ViewBindings.findChildViewById(rootView, id);
      if (llSearchInner == null) {
        break missingId;
      }

      id = R.id.ll_search_out;
      LinearLayout llSearchOut = ViewBindings.findChildViewById(rootView, id);
      if (llSearchOut == null) {
        break missingId;
      }

      id = R.id.ll_search_out_con;
      ConstraintLayout llSearchOutCon = ViewBindings.findChildViewById(rootView, id);
      if (llSearchOutCon == null) {
        break missingId;
      }

      id = R.id.ll_teacher;
      ConstraintLayout llTeacher = ViewBindings.findChildViewById(rootView, id);
      if (llTeacher == null) {
        break missingId;
      }

      id = R.id.ll_teacher_title;
      LinearLayout llTeacherTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTeacherTitle == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_top_container;
      ConstraintLayout llTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.ll_top_desc1;
      LinearLayout llTopDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (llTopDesc1 == null) {
        break missingId;
      }

      id = R.id.ll_vip_pop;
      LinearLayout llVipPop = ViewBindings.findChildViewById(rootView, id);
      if (llVipPop == null) {
        break missingId;
      }

      // The last lookup before the root cast below; every check up to here uses the same
      // find-then-break pattern.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the lookup only matches views beneath
      // it. A layout whose root is not a SmartRefreshLayout fails here with ClassCastException,
      // after all the earlier lookups have already succeeded.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rl_banner;
      RecyclerView rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RecyclerView rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // Looks up the id spelled rl_coundown_container, matching the field name exactly.
      id = R.id.rl_coundown_container;
      RelativeLayout rlCoundownContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCoundownContainer == null) {
        break missingId;
      }

      id = R.id.rl_emoji_h;
      RecyclerView rlEmojiH = ViewBindings.findChildViewById(rootView, id);
      if (rlEmojiH == null) {
        break missingId;
      }

      id = R.id.rl_emoji_v;
      RecyclerView rlEmojiV = ViewBindings.findChildViewById(rootView, id);
      if (rlEmojiV == null) {
        break missingId;
      }

      id = R.id.rl_emotional_content;
      RecyclerView rlEmotionalContent = ViewBindings.findChildViewById(rootView, id);
      if (rlEmotionalContent == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_teacher_content;
      RecyclerView rlTeacherContent = ViewBindings.findChildViewById(rootView, id);
      if (rlTeacherContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_emoji_more;
      TTextView tvEmojiMore = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiMore == null) {
        break missingId;
      }

      id = R.id.tv_emotional_more;
      TTextView tvEmotionalMore = ViewBindings.findChildViewById(rootView, id);
      if (tvEmotionalMore == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_teacher_more;
      TTextView tvTeacherMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherMore == null) {
        break missingId;
      }

      // The id tv_title_1 maps to the field tvTitle1: underscores are dropped and the digit stays.
      id = R.id.tv_title_1;
      TTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null. rootView is cast again
      // here, which is safe because the same cast already succeeded for refreshLayout.
      return new FragmentMainBinding((SmartRefreshLayout) rootView, cd, flHighSearch, iconNew,
          ivCloseVip, ivLastPay, ivLastPayClose, ivLogin, ivSearch, ivVip, llBottomContainer,
          llEarthyLove, llEmoji, llEmojiList, llEmojiTitle, llEmotional, llEmotionalList,
          llEmotionalTitle, llHotWords, llLoversAvatar, llOtherAction, llSearchInner, llSearchOut,
          llSearchOutCon, llTeacher, llTeacherTitle, llTitle, llTopContainer, llTopDesc1, llVipPop,
          nestedScrollView, refreshLayout, rlBanner, rlContent, rlCoundownContainer, rlEmojiH,
          rlEmojiV, rlEmotionalContent, rlSearch, rlTeacherContent, tvCount, tvEmojiMore,
          tvEmotionalMore, tvMore, tvTeacherMore, tvTitle1);
    }
    // Converts the numeric id left in id into its full resource name, such as
    // com.solnevik.lovekeyboard:id/tv_more, so the error names the view rather than showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it returns a complete binding or throws, and a caller that catches
    // this gets no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
