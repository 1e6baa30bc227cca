/*
 * Holds typed references to eighteen views of the ime_layout_candidate_view layout, among them
 * TTextView and ImageView fields, nested ConstraintLayout and LinearLayout containers, a
 * RecyclerView, a ViewPager2 and an IndicatorView. Both inflate overloads create the layout and
 * hand its root to bind. bind looks up each child by id and constructs the object only when every
 * one is found; otherwise it throws, naming the first absent id. The root must be a
 * ConstraintLayout, and getRoot returns it with that type.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;
import com.zhpan.indicator.IndicatorView;

@SuppressWarnings("ALL")
public final class ImeLayoutCandidateViewBinding implements ViewBinding {
  /**
   * Top-level view, reached by callers only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView Indicator;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final TTextView keyClear;

  @NonNull
  public final ImageView keyDel;

  @NonNull
  public final ImageView keyHide;

  @NonNull
  public final TTextView keyInvite;

  @NonNull
  public final TTextView keyPaste;

  /**
   * Like every field here, this view is found anywhere below the root rather than only among its
   * direct children, so the field names do not show which container holds which view.
   */
  @NonNull
  public final LinearLayout keyPasteContent;

  @NonNull
  public final TTextView keyPasteContentText;

  @NonNull
  public final TTextView keyPasteContentTip;

  @NonNull
  public final TTextView keyReply;

  @NonNull
  public final TTextView keySend;

  @NonNull
  public final ImageView keySwitch;

  @NonNull
  public final ConstraintLayout llInviteBar;

  @NonNull
  public final ConstraintLayout llReplyBar;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final RecyclerView recyclerInvite;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Receives all eighteen children in the order bind finds them; private so that only bind, after
   * every lookup succeeds, creates an instance.
   */
  private ImeLayoutCandidateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView Indicator, @NonNull ConstraintLayout clTop,
      @NonNull TTextView keyClear, @NonNull ImageView keyDel, @NonNull ImageView keyHide,
      @NonNull TTextView keyInvite, @NonNull TTextView keyPaste,
      @NonNull LinearLayout keyPasteContent, @NonNull TTextView keyPasteContentText,
      @NonNull TTextView keyPasteContentTip, @NonNull TTextView keyReply,
      @NonNull TTextView keySend, @NonNull ImageView keySwitch,
      @NonNull ConstraintLayout llInviteBar, @NonNull ConstraintLayout llReplyBar,
      @NonNull LinearLayout llTopBar, @NonNull RecyclerView recyclerInvite,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.Indicator = Indicator;
    this.clTop = clTop;
    this.keyClear = keyClear;
    this.keyDel = keyDel;
    this.keyHide = keyHide;
    this.keyInvite = keyInvite;
    this.keyPaste = keyPaste;
    this.keyPasteContent = keyPasteContent;
    this.keyPasteContentText = keyPasteContentText;
    this.keyPasteContentTip = keyPasteContentTip;
    this.keyReply = keyReply;
    this.keySend = keySend;
    this.keySwitch = keySwitch;
    this.llInviteBar = llInviteBar;
    this.llReplyBar = llReplyBar;
    this.llTopBar = llTopBar;
    this.recyclerInvite = recyclerInvite;
    this.vpContent = vpContent;
  }

  /**
   * Declared with the ConstraintLayout type rather than View, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the view stays detached and the caller must add getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static ImeLayoutCandidateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeLayoutCandidateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even with a parent: the parent only supplies layout params, and the
    // returned view stays the layout root that bind needs; with true, inflate would return the
    // parent instead.
    View root = inflater.inflate(R.layout.ime_layout_candidate_view, parent, false);
    // Passing true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids, not only one just inflated by this class.
   */
  @NonNull
  public static ImeLayoutCandidateViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id, from Indicator to vp_content, and stop at the
      // first absent one. If both key_send and vp_content are missing, only key_send is named in
      // the error.
      id = R.id.Indicator;
      IndicatorView Indicator = ViewBindings.findChildViewById(rootView, id);
      if (Indicator == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.key_clear;
      TTextView keyClear = ViewBindings.findChildViewById(rootView, id);
      if (keyClear == null) {
        break missingId;
      }

      id = R.id.key_del;
      ImageView keyDel = ViewBindings.findChildViewById(rootView, id);
      if (keyDel == null) {
        break missingId;
      }

      id = R.id.key_hide;
      ImageView keyHide = ViewBindings.findChildViewById(rootView, id);
      if (keyHide == null) {
        break missingId;
      }

      id = R.id.key_invite;
      TTextView keyInvite = ViewBindings.findChildViewById(rootView, id);
      if (keyInvite == null) {
        break missingId;
      }

      id = R.id.key_paste;
      TTextView keyPaste = ViewBindings.findChildViewById(rootView, id);
      if (keyPaste == null) {
        break missingId;
      }

      id = R.id.key_paste_content;
      LinearLayout keyPasteContent = ViewBindings.findChildViewById(rootView, id);
      if (keyPasteContent == null) {
        break missingId;
      }

      id = R.id.key_paste_content_text;
      TTextView keyPasteContentText = ViewBindings.findChildViewById(rootView, id);
      if (keyPasteContentText == null) {
        break missingId;
      }

      id = R.id.key_paste_content_tip;
      TTextView keyPasteContentTip = ViewBindings.findChildViewById(rootView, id);
      if (keyPasteContentTip == null) {
        break missingId;
      }

      id = R.id.key_reply;
      TTextView keyReply = ViewBindings.findChildViewById(rootView, id);
      if (keyReply == null) {
        break missingId;
      }

      id = R.id.key_send;
      TTextView keySend = ViewBindings.findChildViewById(rootView, id);
      if (keySend == null) {
        break missingId;
      }

      id = R.id.key_switch;
      ImageView keySwitch = ViewBindings.findChildViewById(rootView, id);
      if (keySwitch == null) {
        break missingId;
      }

      id = R.id.ll_invite_bar;
      ConstraintLayout llInviteBar = ViewBindings.findChildViewById(rootView, id);
      if (llInviteBar == null) {
        break missingId;
      }

      id = R.id.ll_reply_bar;
      ConstraintLayout llReplyBar = ViewBindings.findChildViewById(rootView, id);
      if (llReplyBar == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      LinearLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.recycler_invite;
      RecyclerView recyclerInvite = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInvite == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; a root that is not a ConstraintLayout
      // then fails the cast with ClassCastException.
      return new ImeLayoutCandidateViewBinding((ConstraintLayout) rootView, Indicator, clTop,
          keyClear, keyDel, keyHide, keyInvite, keyPaste, keyPasteContent, keyPasteContentText,
          keyPasteContentTip, keyReply, keySend, keySwitch, llInviteBar, llReplyBar, llTopBar,
          recyclerInvite, vpContent);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message for an
    // absent key_send view ends in id/key_send.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so the failure surfaces at bind time instead of as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
