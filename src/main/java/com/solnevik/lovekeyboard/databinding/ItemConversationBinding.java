/*
 * Holds typed references to the views of the item_conversation layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind resolves eight child views by ID and builds the holder through the private constructor. It
 * stops at the first child it cannot find and throws a NullPointerException naming that ID, so no
 * holder is ever created with a null field.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ItemConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardNormal;

  @NonNull
  public final CardView cardQuality;

  @NonNull
  public final ImageView ivNormal;

  @NonNull
  public final ImageView ivQuality;

  @NonNull
  public final RecyclerView rlContent;

  @NonNull
  public final TTextView tvNormalDesc;

  @NonNull
  public final TTextView tvQualityDesc;

  @NonNull
  public final TTextView tvQualityNum;

  private ItemConversationBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardNormal,
      @NonNull CardView cardQuality, @NonNull ImageView ivNormal, @NonNull ImageView ivQuality,
      @NonNull RecyclerView rlContent, @NonNull TTextView tvNormalDesc,
      @NonNull TTextView tvQualityDesc, @NonNull TTextView tvQualityNum) {
    this.rootView = rootView;
    this.cardNormal = cardNormal;
    this.cardQuality = cardQuality;
    this.ivNormal = ivNormal;
    this.ivQuality = ivQuality;
    this.rlContent = rlContent;
    this.tvNormalDesc = tvNormalDesc;
    this.tvQualityDesc = tvQualityDesc;
    this.tvQualityNum = tvQualityNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards with addView, so parent only supplies
    // layout parameters here. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below; reaching
    // the return means all eight views were found. For example, if card_quality and tv_quality_num
    // are both absent, the checks stop at card_quality, and id still holds R.id.card_quality when
    // control leaves the block.
    missingId: {
      id = R.id.card_normal;
      CardView cardNormal = ViewBindings.findChildViewById(rootView, id);
      if (cardNormal == null) {
        break missingId;
      }

      id = R.id.card_quality;
      CardView cardQuality = ViewBindings.findChildViewById(rootView, id);
      if (cardQuality == null) {
        break missingId;
      }

      id = R.id.iv_normal;
      ImageView ivNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivNormal == null) {
        break missingId;
      }

      id = R.id.iv_quality;
      ImageView ivQuality = ViewBindings.findChildViewById(rootView, id);
      if (ivQuality == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RecyclerView rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_normal_desc;
      TTextView tvNormalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalDesc == null) {
        break missingId;
      }

      id = R.id.tv_quality_desc;
      TTextView tvQualityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQualityDesc == null) {
        break missingId;
      }

      id = R.id.tv_quality_num;
      TTextView tvQualityNum = ViewBindings.findChildViewById(rootView, id);
      if (tvQualityNum == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemConversationBinding((ConstraintLayout) rootView, cardNormal, cardQuality,
          ivNormal, ivQuality, rlContent, tvNormalDesc, tvQualityDesc, tvQualityNum);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
