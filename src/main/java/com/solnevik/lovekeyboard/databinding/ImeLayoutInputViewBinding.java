/*
 * Holds typed references to the views of the ime_layout_input_view layout so callers avoid
 * repeated id lookups and casts. Either inflate method builds the view tree and hands its root to
 * bind. bind looks up twenty child views in a fixed order and passes them, with the root, to the
 * private constructor. If any id is absent, bind stops at the first gap and throws a
 * NullPointerException naming that id, so a binding object exists only when all its views were
 * found. All fields are final and set once, so each keeps pointing at the same view for the
 * binding's life.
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

public final class ImeLayoutInputViewBinding implements ViewBinding {
  /**
   * The inflated layout's outer view, kept private and exposed only through getRoot, which returns
   * it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final IndicatorView inviteIndicator;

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
  public final IndicatorView replyIndicator;

  @NonNull
  public final ViewPager2 vpInvite;

  @NonNull
  public final ViewPager2 vpReply;

  private ImeLayoutInputViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull IndicatorView inviteIndicator,
      @NonNull TTextView keyClear, @NonNull ImageView keyDel, @NonNull ImageView keyHide,
      @NonNull TTextView keyInvite, @NonNull TTextView keyPaste,
      @NonNull LinearLayout keyPasteContent, @NonNull TTextView keyPasteContentText,
      @NonNull TTextView keyPasteContentTip, @NonNull TTextView keyReply, @NonNull TTextView keySend,
      @NonNull ImageView keySwitch, @NonNull ConstraintLayout llInviteBar,
      @NonNull ConstraintLayout llReplyBar, @NonNull LinearLayout llTopBar,
      @NonNull RecyclerView recyclerInvite, @NonNull IndicatorView replyIndicator,
      @NonNull ViewPager2 vpInvite, @NonNull ViewPager2 vpReply) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.inviteIndicator = inviteIndicator;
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
    this.replyIndicator = replyIndicator;
    this.vpInvite = vpInvite;
    this.vpReply = vpReply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ImeLayoutInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeLayoutInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type,
    // while false keeps the root detached until the explicit addView below.
    View root = inflater.inflate(R.layout.ime_layout_input_view, parent, false);
    // When attachToParent is true the parent must be non-null; a null parent here ends in a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a failed lookup still leaves the root added to parent.
    return bind(root);
  }

  @NonNull
  public static ImeLayoutInputViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; each step writes it before the lookup, so after a break it
    // names the first missing view.
    int id;
    // Labelled block: a break on any missing view skips the constructor call and falls through to
    // the error path below.
    missingId: {
      id = R.id.cl_top;
      // findChildViewById returns null when no view under rootView has the id; the result is typed
      // by this assignment, so a view of another class would fail with ClassCastException.
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.invite_indicator;
      IndicatorView inviteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inviteIndicator == null) {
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

      id = R.id.reply_indicator;
      IndicatorView replyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (replyIndicator == null) {
        break missingId;
      }

      id = R.id.vp_invite;
      ViewPager2 vpInvite = ViewBindings.findChildViewById(rootView, id);
      if (vpInvite == null) {
        break missingId;
      }

      id = R.id.vp_reply;
      ViewPager2 vpReply = ViewBindings.findChildViewById(rootView, id);
      if (vpReply == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ImeLayoutInputViewBinding((ConstraintLayout) rootView, clTop, inviteIndicator,
          keyClear, keyDel, keyHide, keyInvite, keyPaste, keyPasteContent, keyPasteContentText,
          keyPasteContentTip, keyReply, keySend, keySwitch, llInviteBar, llReplyBar, llTopBar,
          recyclerInvite, replyIndicator, vpInvite, vpReply);
    }
    // getResourceName turns the numeric id into its full name, for example
    // com.solnevik.lovekeyboard:id/key_send if key_send were absent, so the message points to the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is thrown, so callers need no try block and any layout mismatch fails
    // at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
