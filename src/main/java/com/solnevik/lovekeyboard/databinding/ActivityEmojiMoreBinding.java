/*
 * Binds the refresh layout, recycler list and toolbar of the activity_emoji_more layout to typed
 * fields. The inflate overloads build that layout and pass its root to bind. Bind looks up the
 * three children by id and constructs the binding only when all three are present; otherwise it
 * throws, naming the first id that is missing.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.CustomToolBar;

public final class ActivityEmojiMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayoutDefault;

  @NonNull
  public final RecyclerView rl;

  @NonNull
  public final CustomToolBar toolbar;

  private ActivityEmojiMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayoutDefault, @NonNull RecyclerView rl,
      @NonNull CustomToolBar toolbar) {
    this.rootView = rootView;
    this.refreshLayoutDefault = refreshLayoutDefault;
    this.rl = rl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmojiMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmojiMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the layout root itself. The addView call
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_emoji_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmojiMoreBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id gets reported: refreshLayout_default is checked first,
    // then rl, then toolbar. When control leaves the block, id still holds the one that failed.
    missingId: {
      id = R.id.refreshLayout_default;
      SmartRefreshLayout refreshLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutDefault == null) {
        break missingId;
      }

      id = R.id.rl;
      RecyclerView rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityEmojiMoreBinding((ConstraintLayout) rootView, refreshLayoutDefault, rl,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the resource name, not the raw int, so a missing rl view shows up
    // by its id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
