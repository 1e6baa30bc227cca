/*
 * Binds the yl_dialog_update_custom layout, whose root is a RelativeLayout, exposing eight
 * children: TTextViews for install, update, cancel, content and title, a NumberProgressBar, an
 * ImageView and a nested ConstraintLayout. inflate builds the tree, and bind resolves all eight
 * ids in order. A caller therefore gets either a binding with every field set or a
 * NullPointerException naming the first absent view. Fields are final and public, letting callers
 * reach each view directly without further lookups.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;
import com.solnevik.updater.views.NumberProgressBar;

public final class YlDialogUpdateCustomBinding implements ViewBinding {
  /**
   * The root is typed RelativeLayout, and getRoot returns that type, so callers get RelativeLayout
   * methods without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TTextView btnInstall;

  @NonNull
  public final TTextView btnUpdate;

  @NonNull
  public final NumberProgressBar pbDownload;

  @NonNull
  public final ImageView top;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TTextView tvCancel;

  @NonNull
  public final TTextView tvContent;

  @NonNull
  public final TTextView tvTitle;

  private YlDialogUpdateCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull TTextView btnInstall, @NonNull TTextView btnUpdate,
      @NonNull NumberProgressBar pbDownload, @NonNull ImageView top,
      @NonNull ConstraintLayout topContainer, @NonNull TTextView tvCancel,
      @NonNull TTextView tvContent, @NonNull TTextView tvTitle) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.btnUpdate = btnUpdate;
    this.pbDownload = pbDownload;
    this.top = top;
    this.topContainer = topContainer;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YlDialogUpdateCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YlDialogUpdateCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.yl_dialog_update_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YlDialogUpdateCustomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Eight lookups run in the order btnInstall, btnUpdate, pbDownload, top, top_container,
    // tvCancel, tvContent, tvTitle. The first absent one ends the block; for example, a layout
    // lacking both pbDownload and tvTitle reports pbDownload.
    missingId: {
      id = R.id.btnInstall;
      TTextView btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      TTextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      NumberProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.top;
      ImageView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.top_container;
      // top_container is a child ConstraintLayout inside the RelativeLayout root, matched only
      // among rootView's descendants.
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout requires the inflated root to be one; any other root type
      // throws ClassCastException here.
      return new YlDialogUpdateCustomBinding((RelativeLayout) rootView, btnInstall, btnUpdate,
          pbDownload, top, topContainer, tvCancel, tvContent, tvTitle);
    }
    // getResourceName yields the full name, in the form package:id/tvTitle, so the message shows
    // which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
