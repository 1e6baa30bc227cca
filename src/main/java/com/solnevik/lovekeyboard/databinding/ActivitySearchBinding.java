/*
 * Gives typed access to the twenty-five child views of the activity_search layout, among them the
 * input field, two TagFlowLayout views, two RecyclerViews, a SmartRefreshLayout and several image
 * and text views. inflate creates the hierarchy and delegates to bind, which resolves each id in
 * turn and constructs the binding only after all of them are found. Every public field is final
 * and set once in the private constructor, so a binding refers only to the hierarchy it was built
 * from. A missing view ends bind with a NullPointerException that names the first absent id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.TTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivitySearchBinding implements ViewBinding {
    /**
     * The layout root handed to bind, cast to ConstraintLayout; it is not one of the twenty-five
     * looked-up children, so it has no id check of its own.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final TagFlowLayout flHighSearch;

    @NonNull
    public final TagFlowLayout flHistorySearch;

    /**
     * A Guideline is a ConstraintLayout helper that positions other views and draws nothing, yet
     * bind still requires it, so removing it from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guidelinePop;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivDelHistory;

    @NonNull
    public final ImageView ivEnableIme;

    @NonNull
    public final ImageView ivLoginPop;

    @NonNull
    public final ImageView ivSetKeyboardWords;

    @NonNull
    public final ImageView ivUnlockVip;

    @NonNull
    public final ImageView ivVipCrown;

    /**
     * Declared as NestedScrollView, and bind assigns the found view to that type, so the layout
     * must give this id a compatible class.
     */
    @NonNull
    public final NestedScrollView llBeforeSearch;

    @NonNull
    public final ConstraintLayout llBottomContainer;

    @NonNull
    public final LinearLayout llHistory;

    @NonNull
    public final ConstraintLayout llPopContainer;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final ConstraintLayout llTopContainer;

    @NonNull
    public final ConstraintLayout llVipPop;

    /**
     * Held like any other view; this binding sets no listeners or state on it.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rlSearchResult;

    @NonNull
    public final RecyclerView rlWordType;

    @NonNull
    public final TTextView tvCancel;

    @NonNull
    public final TTextView tvHistory;

    @NonNull
    public final TTextView tvHot;

    @NonNull
    public final TTextView tvSearchCount;

    /**
     * Takes all twenty-six views by position; seven ImageView and four TTextView parameters sit
     * side by side, so reordering arguments in bind can still compile while wiring fields to the
     * wrong views.
     */
    private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInput,
            @NonNull TagFlowLayout flHighSearch, @NonNull TagFlowLayout flHistorySearch,
            @NonNull Guideline guidelinePop, @NonNull ImageView ivClear,
            @NonNull ImageView ivDelHistory, @NonNull ImageView ivEnableIme,
            @NonNull ImageView ivLoginPop, @NonNull ImageView ivSetKeyboardWords,
            @NonNull ImageView ivUnlockVip, @NonNull ImageView ivVipCrown,
            @NonNull NestedScrollView llBeforeSearch, @NonNull ConstraintLayout llBottomContainer,
            @NonNull LinearLayout llHistory, @NonNull ConstraintLayout llPopContainer,
            @NonNull LinearLayout llSearch, @NonNull ConstraintLayout llTopContainer,
            @NonNull ConstraintLayout llVipPop, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rlSearchResult, @NonNull RecyclerView rlWordType,
            @NonNull TTextView tvCancel, @NonNull TTextView tvHistory, @NonNull TTextView tvHot,
            @NonNull TTextView tvSearchCount) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.flHighSearch = flHighSearch;
        this.flHistorySearch = flHistorySearch;
        this.guidelinePop = guidelinePop;
        this.ivClear = ivClear;
        this.ivDelHistory = ivDelHistory;
        this.ivEnableIme = ivEnableIme;
        this.ivLoginPop = ivLoginPop;
        this.ivSetKeyboardWords = ivSetKeyboardWords;
        this.ivUnlockVip = ivUnlockVip;
        this.ivVipCrown = ivVipCrown;
        this.llBeforeSearch = llBeforeSearch;
        this.llBottomContainer = llBottomContainer;
        this.llHistory = llHistory;
        this.llPopContainer = llPopContainer;
        this.llSearch = llSearch;
        this.llTopContainer = llTopContainer;
        this.llVipPop = llVipPop;
        this.refreshLayout = refreshLayout;
        this.rlSearchResult = rlSearchResult;
        this.rlWordType = rlWordType;
        this.tvCancel = tvCancel;
        this.tvHistory = tvHistory;
        this.tvHot = tvHot;
        this.tvSearchCount = tvSearchCount;
    }

    /**
     * Returns the same root object given to bind; the binding never replaces it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Equivalent to the three-argument form with a null parent and no attaching, so the returned
     * root has no parent.
     */
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params for that
        // parent without adding the view, so the view returned here is the layout root rather than
        // the parent.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        // When true, parent must be non-null; the root is added as the parent's last child before
        // any lookup runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        // Lookups follow the constructor's parameter order, and the first null ends the block, so
        // only the earliest missing view is reported; if iv_clear and tv_hot are both absent, id
        // holds R.id.iv_clear when the block exits.
        missingId: {
            id = R.id.et_input;
            // findChildViewById is generic, so this assignment casts the found view to EditText; a
            // view with this id but an incompatible class throws ClassCastException here instead
            // of taking the missing-view path.
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.fl_high_search;
            TagFlowLayout flHighSearch = ViewBindings.findChildViewById(rootView, id);
            if (flHighSearch == null) {
                break missingId;
            }

            id = R.id.fl_history_search;
            TagFlowLayout flHistorySearch = ViewBindings.findChildViewById(rootView, id);
            if (flHistorySearch == null) {
                break missingId;
            }

            // This id is written in camel case, unlike the others, and R.id.guidelinePop must keep
            // matching the id declared in the layout.
            id = R.id.guidelinePop;
            Guideline guidelinePop = ViewBindings.findChildViewById(rootView, id);
            if (guidelinePop == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_del_history;
            ImageView ivDelHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivDelHistory == null) {
                break missingId;
            }

            id = R.id.iv_enable_ime;
            ImageView ivEnableIme = ViewBindings.findChildViewById(rootView, id);
            if (ivEnableIme == null) {
                break missingId;
            }

            id = R.id.iv_login_pop;
            ImageView ivLoginPop = ViewBindings.findChildViewById(rootView, id);
            if (ivLoginPop == null) {
                break missingId;
            }

            id = R.id.iv_set_keyboard_words;
            ImageView ivSetKeyboardWords = ViewBindings.findChildViewById(rootView, id);
            if (ivSetKeyboardWords == null) {
                break missingId;
            }

            id = R.id.iv_unlock_vip;
            ImageView ivUnlockVip = ViewBindings.findChildViewById(rootView, id);
            if (ivUnlockVip == null) {
                break missingId;
            }

            id = R.id.iv_vip_crown;
            ImageView ivVipCrown = ViewBindings.findChildViewById(rootView, id);
            if (ivVipCrown == null) {
                break missingId;
            }

            id = R.id.ll_before_search;
            NestedScrollView llBeforeSearch = ViewBindings.findChildViewById(rootView, id);
            if (llBeforeSearch == null) {
                break missingId;
            }

            id = R.id.ll_bottom_container;
            ConstraintLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (llBottomContainer == null) {
                break missingId;
            }

            id = R.id.ll_history;
            LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
            if (llHistory == null) {
                break missingId;
            }

            id = R.id.ll_pop_container;
            ConstraintLayout llPopContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPopContainer == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.ll_top_container;
            ConstraintLayout llTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTopContainer == null) {
                break missingId;
            }

            id = R.id.ll_vip_pop;
            ConstraintLayout llVipPop = ViewBindings.findChildViewById(rootView, id);
            if (llVipPop == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_search_result;
            RecyclerView rlSearchResult = ViewBindings.findChildViewById(rootView, id);
            if (rlSearchResult == null) {
                break missingId;
            }

            id = R.id.rl_word_type;
            RecyclerView rlWordType = ViewBindings.findChildViewById(rootView, id);
            if (rlWordType == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_history;
            TTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }

            id = R.id.tv_hot;
            TTextView tvHot = ViewBindings.findChildViewById(rootView, id);
            if (tvHot == null) {
                break missingId;
            }

            id = R.id.tv_search_count;
            TTextView tvSearchCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchCount == null) {
                break missingId;
            }

            // Reached only after all twenty-five lookups return non-null; the cast needs the
            // layout root itself to be a ConstraintLayout.
            return new ActivitySearchBinding((ConstraintLayout) rootView, etInput, flHighSearch,
                    flHistorySearch, guidelinePop, ivClear, ivDelHistory, ivEnableIme, ivLoginPop,
                    ivSetKeyboardWords, ivUnlockVip, ivVipCrown, llBeforeSearch, llBottomContainer,
                    llHistory, llPopContainer, llSearch, llTopContainer, llVipPop, refreshLayout,
                    rlSearchResult, rlWordType, tvCancel, tvHistory, tvHot, tvSearchCount);
        }
        // getResourceName gives the full package:type/entry name of the last id tried, which is
        // the one whose view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // No partly built binding is ever returned, since construction happens only inside the
        // block after every check passes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
