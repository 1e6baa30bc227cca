/*
 * Gives typed access to the child views of the activity_scene_conversation layout. Both inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks each
 * required child up by id, stops with an exception at the first one that is absent, and only then
 * calls the private constructor. The binding holds references to views owned by the inflated
 * hierarchy and keeps no other state.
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

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.CustomToolBar;
import com.solnevik.lovekeyboard.view.TTextView;

public final class ActivitySceneConversationBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the same object passed to bind; it is private, so outside
     * code reaches it only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final LinearLayout llRelationContainer;

    @NonNull
    public final RecyclerView rl;

    @NonNull
    public final RecyclerView rlConversionType;

    @NonNull
    public final CustomToolBar toolbar;

    @NonNull
    public final TTextView tvConfirm;

    @NonNull
    public final TTextView tvRelationShip;

    @NonNull
    public final TTextView tvTitle;

    private ActivitySceneConversationBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomContainer, @NonNull LinearLayout llRelationContainer, @NonNull RecyclerView rl, @NonNull RecyclerView rlConversionType, @NonNull CustomToolBar toolbar, @NonNull TTextView tvConfirm, @NonNull TTextView tvRelationShip, @NonNull TTextView tvTitle) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.llRelationContainer = llRelationContainer;
        this.rl = rl;
        this.rlConversionType = rlConversionType;
        this.toolbar = toolbar;
        this.tvConfirm = tvConfirm;
        this.tvRelationShip = tvRelationShip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching, so the returned root
     * has no parent.
     */
    @NonNull
    public static ActivitySceneConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySceneConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params for it; attachToRoot
        // stays false, so the returned view is the layout root rather than the parent, and any
        // attaching is done by addView below.
        View root = inflater.inflate(R.layout.activity_scene_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySceneConversationBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the view that failed;
        // if bottom_container is found but ll_relation_container is not, the block exits holding
        // R.id.ll_relation_container and the message names that resource.
        missingId: {
            id = R.id.bottom_container;
            ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.ll_relation_container;
            LinearLayout llRelationContainer = ViewBindings.findChildViewById(rootView, id);
            if (llRelationContainer == null) {
                break missingId;
            }

            id = R.id.rl;
            RecyclerView rl = ViewBindings.findChildViewById(rootView, id);
            if (rl == null) {
                break missingId;
            }

            id = R.id.rl_conversion_type;
            RecyclerView rlConversionType = ViewBindings.findChildViewById(rootView, id);
            if (rlConversionType == null) {
                break missingId;
            }

            id = R.id.toolbar;
            CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_relation_ship;
            TTextView tvRelationShip = ViewBindings.findChildViewById(rootView, id);
            if (tvRelationShip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the cast requires the layout root
            // itself to be a ConstraintLayout and throws ClassCastException for any other root.
            return new ActivitySceneConversationBinding((ConstraintLayout) rootView, bottomContainer,
                    llRelationContainer, rl, rlConversionType, toolbar, tvConfirm, tvRelationShip, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
