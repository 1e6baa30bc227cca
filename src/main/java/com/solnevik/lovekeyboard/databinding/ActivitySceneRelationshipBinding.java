/*
 * Gives typed access to the child views of the activity_scene_relationship layout: three
 * TagFlowLayout views, a CustomToolBar and a TTextView. Both inflate overloads end in bind, which
 * resolves the five ids one at a time and builds the binding only when none is missing.
 */
package com.solnevik.lovekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.lovekeyboard.R;
import com.solnevik.lovekeyboard.view.CustomToolBar;
import com.solnevik.lovekeyboard.view.TTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivitySceneRelationshipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TagFlowLayout flRelation;

    @NonNull
    public final TagFlowLayout rlAttitude;

    @NonNull
    public final TagFlowLayout rlStyle;

    @NonNull
    public final CustomToolBar toolbar;

    @NonNull
    public final TTextView tvConfirm;

    private ActivitySceneRelationshipBinding(@NonNull ConstraintLayout rootView,
            @NonNull TagFlowLayout flRelation, @NonNull TagFlowLayout rlAttitude,
            @NonNull TagFlowLayout rlStyle, @NonNull CustomToolBar toolbar,
            @NonNull TTextView tvConfirm) {
        this.rootView = rootView;
        this.flRelation = flRelation;
        this.rlAttitude = rlAttitude;
        this.rlStyle = rlStyle;
        this.toolbar = toolbar;
        this.tvConfirm = tvConfirm;
    }

    /**
     * Returns the ConstraintLayout root, narrowing the View type declared by ViewBinding, so
     * callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySceneRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySceneRelationshipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scene_relationship, parent, false);
        // A true attachToParent requires a non-null parent, because parent is dereferenced here
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySceneRelationshipBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        // Lookups run in the order of the constructor's parameters, so when several views are
        // absent only the first is reported: with both rl_style and tv_confirm missing, the
        // exception names rl_style.
        missingId: {
            id = R.id.flRelation;
            TagFlowLayout flRelation = ViewBindings.findChildViewById(rootView, id);
            if (flRelation == null) {
                break missingId;
            }

            id = R.id.rl_attitude;
            TagFlowLayout rlAttitude = ViewBindings.findChildViewById(rootView, id);
            if (rlAttitude == null) {
                break missingId;
            }

            id = R.id.rl_style;
            TagFlowLayout rlStyle = ViewBindings.findChildViewById(rootView, id);
            if (rlStyle == null) {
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

            // flRelation, rlAttitude and rlStyle share a type, so only their positions in this
            // call tie each field to its view.
            return new ActivitySceneRelationshipBinding((ConstraintLayout) rootView, flRelation,
                    rlAttitude, rlStyle, toolbar, tvConfirm);
        }
        // getResourceName turns the numeric id of the failed lookup into its full
        // package:type/entry name, so the message names the view as it appears in the layout file.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
