/*
 * Gives typed access to the views of the fragment_teach layout, including a TagFlowLayout, a
 * RecyclerView and a ViewPager2, under a ConstraintLayout root. inflate produces the view tree and
 * passes it to bind; bind can also take a tree built elsewhere. bind resolves each child by id in
 * a fixed order and stops at the first one that is absent, throwing with that id's resource name.
 * Only when all are found does it call the private constructor, and the root is exposed both by
 * getRoot and as llContentContainer.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public final class FragmentTeachBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TTextView etInput;

  @NonNull
  public final TagFlowLayout flHotSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTypeList;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout llContentContainer;

  @NonNull
  public final ConstraintLayout llSearch;

  @NonNull
  public final LinearLayout llSearchHotWords;

  @NonNull
  public final ConstraintLayout llTopContainer;

  @NonNull
  public final RecyclerView recyclerTab;

  @NonNull
  public final ViewPager2 vp2Teach;

  /**
   * Only bind calls this, after confirming every view exists.
   */
  private FragmentTeachBinding(@NonNull ConstraintLayout rootView, @NonNull TTextView etInput,
      @NonNull TagFlowLayout flHotSearch, @NonNull ImageView ivSearch,
      @NonNull ImageView ivTypeList, @NonNull ConstraintLayout llContentContainer,
      @NonNull ConstraintLayout llSearch, @NonNull LinearLayout llSearchHotWords,
      @NonNull ConstraintLayout llTopContainer, @NonNull RecyclerView recyclerTab,
      @NonNull ViewPager2 vp2Teach) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flHotSearch = flHotSearch;
    this.ivSearch = ivSearch;
    this.ivTypeList = ivTypeList;
    this.llContentContainer = llContentContainer;
    this.llSearch = llSearch;
    this.llSearchHotWords = llSearchHotWords;
    this.llTopContainer = llTopContainer;
    this.recyclerTab = recyclerTab;
    this.vp2Teach = vp2Teach;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds to parent only when asked, so parent may be null just when
   * attachToParent is false.
   */
  @NonNull
  public static FragmentTeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_teach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of rootView to ConstraintLayout throws ClassCastException for any other root type,
   * before the lookups matter.
   */
  @NonNull
  public static FragmentTeachBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.et_input;
      TTextView etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_hot_search;
      TagFlowLayout flHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (flHotSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_type_list;
      ImageView ivTypeList = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeList == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the root's own id would never match; the
      // root is used as is, and id keeps the value from the previous lookup.
      ConstraintLayout llContentContainer = (ConstraintLayout) rootView;

      id = R.id.ll_search;
      ConstraintLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_hot_words;
      LinearLayout llSearchHotWords = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHotWords == null) {
        break missingId;
      }

      id = R.id.ll_top_container;
      ConstraintLayout llTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopContainer == null) {
        break missingId;
      }

      // The lookup order decides which id the exception reports; for example, if both recyclerTab
      // and vp2Teach are missing, only recyclerTab is named.
      id = R.id.recyclerTab;
      RecyclerView recyclerTab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTab == null) {
        break missingId;
      }

      id = R.id.vp2Teach;
      ViewPager2 vp2Teach = ViewBindings.findChildViewById(rootView, id);
      if (vp2Teach == null) {
        break missingId;
      }

      return new FragmentTeachBinding((ConstraintLayout) rootView, etInput, flHotSearch, ivSearch,
          ivTypeList, llContentContainer, llSearch, llSearchHotWords, llTopContainer, recyclerTab,
          vp2Teach);
    }
    // Runs only after a break from the labelled block, when id names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
