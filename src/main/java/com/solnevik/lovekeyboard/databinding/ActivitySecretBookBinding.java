/*
 * Gives typed access to the views of the activity_secret_book layout. The inflate overloads create
 * the view tree and pass its root to bind, and bind can also be called directly on a root that was
 * inflated elsewhere. bind looks up eleven child views by ID in a fixed order and constructs the
 * binding only when every lookup returns a view. If any lookup fails, it throws with the first
 * missing ID instead.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ActivitySecretBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivCreate;

  @NonNull
  public final ImageView ivEnableIme;

  @NonNull
  public final ConstraintLayout llContentContainer;

  @NonNull
  public final ConstraintLayout llResultContainer;

  @NonNull
  public final RecyclerView recyclerTopic;

  @NonNull
  public final TTextView tvDate;

  @NonNull
  public final TTextView tvEmpty;

  /**
   * Declared and looked up as an EditText despite its tv prefix, so its text is editable and
   * getText returns an Editable.
   */
  @NonNull
  public final EditText tvResult;

  @NonNull
  public final TTextView tvTopicTitle;

  /**
   * Only reachable through bind, after each view passed here has been found in the tree.
   */
  private ActivitySecretBookBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCopy, @NonNull ImageView ivCreate, @NonNull ImageView ivEnableIme,
      @NonNull ConstraintLayout llContentContainer, @NonNull ConstraintLayout llResultContainer,
      @NonNull RecyclerView recyclerTopic, @NonNull TTextView tvDate, @NonNull TTextView tvEmpty,
      @NonNull EditText tvResult, @NonNull TTextView tvTopicTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.ivCreate = ivCreate;
    this.ivEnableIme = ivEnableIme;
    this.llContentContainer = llContentContainer;
    this.llResultContainer = llResultContainer;
    this.recyclerTopic = recyclerTopic;
    this.tvDate = tvDate;
    this.tvEmpty = tvEmpty;
    this.tvResult = tvResult;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attachment; the returned root
   * has no container layout parameters until it is added somewhere.
   */
  @NonNull
  public static ActivitySecretBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and then adds the root itself when asked, so the root is
   * attached at most once; parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivitySecretBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_secret_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecretBookBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor; since id is set
    // before every search, after a break it names the view that was not found.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_create;
      ImageView ivCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivCreate == null) {
        break missingId;
      }

      id = R.id.iv_enable_ime;
      ImageView ivEnableIme = ViewBindings.findChildViewById(rootView, id);
      if (ivEnableIme == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      ConstraintLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      id = R.id.ll_result_container;
      ConstraintLayout llResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (llResultContainer == null) {
        break missingId;
      }

      id = R.id.recycler_topic;
      RecyclerView recyclerTopic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTopic == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_result;
      EditText tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TTextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with ClassCastException rather than with the missing-view message.
      return new ActivitySecretBookBinding((ConstraintLayout) rootView, ivBack, ivCopy, ivCreate,
          ivEnableIme, llContentContainer, llResultContainer, recyclerTopic, tvDate, tvEmpty,
          tvResult, tvTopicTitle);
    }
    // For example, a missing tv_date yields "Missing required view with ID:
    // com.solnevik.lovekeyboard:id/tv_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
