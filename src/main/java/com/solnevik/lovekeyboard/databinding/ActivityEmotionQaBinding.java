/*
 * Binds the activity_emotion_qa layout, exposing fifteen typed views besides the root: a toolbar
 * and title, a recycler list, a ViewPager2 with an IndicatorView, an input row with an EditText
 * and two icons, and several containers. The inflate overloads build the layout and pass its root
 * to bind. Bind looks up fourteen children by id in a fixed order, takes the root itself as
 * myContainer, and calls the private constructor only when every lookup succeeds. The first id
 * that is not found stops the lookups and is reported by name in a NullPointerException.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.solnevik.lovekeyboard.view.CustomToolBar;
import com.solnevik.lovekeyboard.view.TTextView;
import com.zhpan.indicator.IndicatorView;

public final class ActivityEmotionQaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout flContainer;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivTypeSwitch;

  @NonNull
  public final LinearLayout llInputContainer;

  /**
   * This is the same object as rootView. Bind fills it from the root itself, not from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout myContainer;

  @NonNull
  public final TTextView qaOnceMore;

  @NonNull
  public final RecyclerView rl;

  @NonNull
  public final ConstraintLayout sendContainer;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final TTextView tvTitle;

  @NonNull
  public final TTextView tvTypeEmotion;

  @NonNull
  public final ViewPager2 vp2Content;

  private ActivityEmotionQaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull EditText etInput,
      @NonNull LinearLayout flContainer, @NonNull IndicatorView indicator,
      @NonNull ImageView ivSend, @NonNull ImageView ivTypeSwitch,
      @NonNull LinearLayout llInputContainer, @NonNull ConstraintLayout myContainer,
      @NonNull TTextView qaOnceMore, @NonNull RecyclerView rl,
      @NonNull ConstraintLayout sendContainer, @NonNull CustomToolBar toolbar,
      @NonNull TTextView tvTitle, @NonNull TTextView tvTypeEmotion,
      @NonNull ViewPager2 vp2Content) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.etInput = etInput;
    this.flContainer = flContainer;
    this.indicator = indicator;
    this.ivSend = ivSend;
    this.ivTypeSwitch = ivTypeSwitch;
    this.llInputContainer = llInputContainer;
    this.myContainer = myContainer;
    this.qaOnceMore = qaOnceMore;
    this.rl = rl;
    this.sendContainer = sendContainer;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvTypeEmotion = tvTypeEmotion;
    this.vp2Content = vp2Content;
  }

  /**
   * Returns the root that bind received. The myContainer field refers to this same view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmotionQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmotionQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is the layout root. With attachToParent true,
    // addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_emotion_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmotionQaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so the exception after the block names the exact view that
    // was missing. Because the checks run top to bottom, a missing bottom_container is reported
    // even if vp2_content is also absent.
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_container;
      LinearLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_type_switch;
      ImageView ivTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeSwitch == null) {
        break missingId;
      }

      id = R.id.ll_input_container;
      LinearLayout llInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInputContainer == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up, so id is not updated and this step cannot
      // break out. If the root is not a ConstraintLayout, ClassCastException is thrown here,
      // before qa_once_more and the later lookups run.
      ConstraintLayout myContainer = (ConstraintLayout) rootView;

      id = R.id.qa_once_more;
      TTextView qaOnceMore = ViewBindings.findChildViewById(rootView, id);
      if (qaOnceMore == null) {
        break missingId;
      }

      id = R.id.rl;
      RecyclerView rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.send_container;
      ConstraintLayout sendContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_emotion;
      TTextView tvTypeEmotion = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeEmotion == null) {
        break missingId;
      }

      id = R.id.vp2_content;
      ViewPager2 vp2Content = ViewBindings.findChildViewById(rootView, id);
      if (vp2Content == null) {
        break missingId;
      }

      // The same root object is passed both as rootView and as myContainer, so the two fields
      // alias one view.
      return new ActivityEmotionQaBinding((ConstraintLayout) rootView, bottomContainer, etInput,
          flContainer, indicator, ivSend, ivTypeSwitch, llInputContainer, myContainer, qaOnceMore,
          rl, sendContainer, toolbar, tvTitle, tvTypeEmotion, vp2Content);
    }
    // Control reaches this line only through a break, when id holds the first id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
