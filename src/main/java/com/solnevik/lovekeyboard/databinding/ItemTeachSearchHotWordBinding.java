/*
 * Binds the content text view of the item_teach_search_hot_word layout and exposes the root
 * LinearLayout as both root and container. The inflate methods produce the tree and call bind.
 * bind requires the content view among the root's descendants and otherwise throws a
 * NullPointerException carrying that id's resource name.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ItemTeachSearchHotWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, which bind casts and stores under both fields.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TTextView tvContent;

  private ItemTeachSearchHotWordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TTextView tvContent) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeachSearchHotWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeachSearchHotWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params; attaching happens separately, so bind sees
    // the root unattached.
    View root = inflater.inflate(R.layout.item_teach_search_hot_word, parent, false);
    // A null parent with this flag set makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeachSearchHotWordBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // No lookup comes before this cast, so a wrong root type fails with a ClassCastException
      // before tv_content is searched for.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_content;
      TTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemTeachSearchHotWordBinding((LinearLayout) rootView, llContainer, tvContent);
    }
    // The tv_content check is the only break, so id can only be R.id.tv_content here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
