/*
 * Binds the activity_discount_vip layout to typed fields, among them a CountdownView, four PAGView
 * instances, a RecyclerView and TTextView labels. inflate creates the view tree from the layout
 * and hands its root to bind. bind checks that each required child exists before it builds the
 * object, so code using these fields never sees null. A missing view ends binding with a
 * NullPointerException that names the first id it could not find. The binding keeps only
 * references and does not own or change the views' state.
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

import cn.iwgang.countdownview.CountdownView;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

import org.libpag.PAGView;

public final class ActivityDiscountVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountdownView cd;

  @NonNull
  public final ImageView ivBgMusic;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivProtocol;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final LinearLayout llProtocolContainer;

  @NonNull
  public final PAGView pagDiscout1;

  @NonNull
  public final PAGView pgBg1yuan;

  @NonNull
  public final PAGView pgBgPeople;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Declared as a PAGView despite the tv prefix, so treating it as a text view, or the layout
   * giving that id to another view type, fails.
   */
  @NonNull
  public final PAGView tvBuy;

  @NonNull
  public final TTextView tvDiscountTitle;

  @NonNull
  public final TTextView tvProtocol;

  /**
   * Private; reached only from bind after every lookup has succeeded.
   */
  private ActivityDiscountVipBinding(@NonNull ConstraintLayout rootView, @NonNull CountdownView cd,
      @NonNull ImageView ivBgMusic, @NonNull ImageView ivClose, @NonNull ImageView ivProtocol,
      @NonNull LinearLayout llCountDown, @NonNull LinearLayout llProtocolContainer,
      @NonNull PAGView pagDiscout1, @NonNull PAGView pgBg1yuan, @NonNull PAGView pgBgPeople,
      @NonNull RecyclerView recycler, @NonNull PAGView tvBuy, @NonNull TTextView tvDiscountTitle,
      @NonNull TTextView tvProtocol) {
    this.rootView = rootView;
    this.cd = cd;
    this.ivBgMusic = ivBgMusic;
    this.ivClose = ivClose;
    this.ivProtocol = ivProtocol;
    this.llCountDown = llCountDown;
    this.llProtocolContainer = llProtocolContainer;
    this.pagDiscout1 = pagDiscout1;
    this.pgBg1yuan = pgBg1yuan;
    this.pgBgPeople = pgBgPeople;
    this.recycler = recycler;
    this.tvBuy = tvBuy;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout_* attributes are not applied until
    // the view is added somewhere, for example by setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false on purpose: the parent is used only to
    // build layout params, and adding the view is done by hand below.
    View root = inflater.inflate(R.layout.activity_discount_vip, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error report, with id already
    // set to the view that was missing. Order matters for the message: if both cd and tv_buy are
    // absent, only cd is named.
    missingId: {
      id = R.id.cd;
      CountdownView cd = ViewBindings.findChildViewById(rootView, id);
      if (cd == null) {
        break missingId;
      }

      id = R.id.iv_bg_music;
      ImageView ivBgMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivBgMusic == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_protocol;
      ImageView ivProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivProtocol == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.ll_protocol_container;
      LinearLayout llProtocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProtocolContainer == null) {
        break missingId;
      }

      id = R.id.pag_discout_1;
      PAGView pagDiscout1 = ViewBindings.findChildViewById(rootView, id);
      if (pagDiscout1 == null) {
        break missingId;
      }

      id = R.id.pg_bg_1yuan;
      PAGView pgBg1yuan = ViewBindings.findChildViewById(rootView, id);
      if (pgBg1yuan == null) {
        break missingId;
      }

      id = R.id.pg_bg_people;
      PAGView pgBgPeople = ViewBindings.findChildViewById(rootView, id);
      if (pgBgPeople == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      PAGView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_discount_title;
      TTextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDiscountVipBinding((ConstraintLayout) rootView, cd, ivBgMusic, ivClose,
          ivProtocol, llCountDown, llProtocolContainer, pagDiscout1, pgBg1yuan, pgBgPeople,
          recycler, tvBuy, tvDiscountTitle, tvProtocol);
    }
    // Turns the numeric id into its "package:id/name" string so the exception names the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
