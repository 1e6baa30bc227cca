/*
 * Binds the pop_image_viewer layout to a LinearLayout named description and four TTextView
 * children, all under a ConstraintLayout root. Either inflate path ends in bind, which looks up
 * the five views in a fixed order. It builds the binding through the private constructor only when
 * none of them is missing. Every field is final and set in that constructor, so callers can read
 * any of them without a null check.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class PopImageViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final TTextView descriptionContent;

  @NonNull
  public final TTextView descriptionTitle;

  @NonNull
  public final TTextView position;

  @NonNull
  public final TTextView saveImage;

  private PopImageViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout description, @NonNull TTextView descriptionContent,
      @NonNull TTextView descriptionTitle, @NonNull TTextView position,
      @NonNull TTextView saveImage) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionContent = descriptionContent;
    this.descriptionTitle = descriptionTitle;
    this.position = position;
    this.saveImage = saveImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching happens in the addView call. That
    // call needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopImageViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Order matters for the error: description is checked first, then description_content,
    // description_title, position and save_image.
    missingId: {
      id = R.id.description;
      LinearLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_content;
      TTextView descriptionContent = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContent == null) {
        break missingId;
      }

      id = R.id.description_title;
      TTextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.position;
      TTextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.save_image;
      TTextView saveImage = ViewBindings.findChildViewById(rootView, id);
      if (saveImage == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null; the cast assumes the layout root is
      // a ConstraintLayout.
      return new PopImageViewerBinding((ConstraintLayout) rootView, description,
          descriptionContent, descriptionTitle, position, saveImage);
    }
    // For example, with position and save_image both missing, id was last set to R.id.position
    // before the break, so the message names position.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
