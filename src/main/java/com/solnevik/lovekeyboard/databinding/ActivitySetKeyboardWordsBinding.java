/*
 * Wraps the activity_set_keyboard_words layout's root and four child views: a LinearLayout for
 * tabs, a RecyclerView, a CustomToolBar and a ViewPager2. inflate builds the tree and delegates to
 * bind. bind resolves the four IDs in order and, if any lookup fails, throws naming the first
 * absent one.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.CustomToolBar;

public final class ActivitySetKeyboardWordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RecyclerView recyclerTab;

  @NonNull
  public final CustomToolBar titleBar;

  @NonNull
  public final ViewPager2 vp2Content;

  private ActivitySetKeyboardWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTab, @NonNull RecyclerView recyclerTab,
      @NonNull CustomToolBar titleBar, @NonNull ViewPager2 vp2Content) {
    this.rootView = rootView;
    this.llTab = llTab;
    this.recyclerTab = recyclerTab;
    this.titleBar = titleBar;
    this.vp2Content = vp2Content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetKeyboardWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation; it is attached afterwards by addView,
   * so it must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivitySetKeyboardWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_keyboard_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetKeyboardWordsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by name.
    int id;
    // Any failed lookup breaks out to the throw, where id still holds the ID that was just
    // searched for.
    missingId: {
      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      // This ID is camel-case in the resources, unlike the snake-case IDs around it, so a missing
      // view here gives a message ending in id/recyclerTab.
      id = R.id.recyclerTab;
      RecyclerView recyclerTab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTab == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomToolBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vp2_content;
      ViewPager2 vp2Content = ViewBindings.findChildViewById(rootView, id);
      if (vp2Content == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivitySetKeyboardWordsBinding((ConstraintLayout) rootView, llTab, recyclerTab,
          titleBar, vp2Content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
