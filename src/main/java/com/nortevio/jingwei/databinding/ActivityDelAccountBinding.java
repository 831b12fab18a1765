/*
 * Binds the activity_del_account layout: a ConstraintLayout root and six children, namely three
 * TextViews, an ImageView, a LinearLayout and a CustomWebview. inflate builds the tree and hands
 * it to bind. bind resolves each id in field order and constructs the binding only when all six
 * exist; otherwise it throws a NullPointerException with the first missing id's resource name.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.CustomWebview;
import com.nortevio.jingwei.R;

public final class ActivityDelAccountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnAgree;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final CustomWebview webView;

    /**
     * Positional arguments include three TextViews, so bind must pass them in this exact order, or
     * fields would point at the wrong views without any compile error.
     */
    private ActivityDelAccountBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView btnAgree,
        @NonNull TextView btnCancel,
        @NonNull ImageView btnClose,
        @NonNull LinearLayout layout,
        @NonNull TextView tv1,
        @NonNull CustomWebview webView
    ) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnCancel = btnCancel;
        this.btnClose = btnClose;
        this.layout = layout;
        this.tv1 = tv1;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDelAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the view comes back detached and its root layout_* attributes are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDelAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept at attachToRoot false so the layout root, not parent, reaches bind; a true
        // attachToParent then adds it and requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_del_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDelAccountBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first missing one leaves its id in "id".
        int id;
        missingId: {
            id = R.id.btnAgree;
            TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnClose;
            // Cast to ImageView at assignment; a different class under btnClose throws
            // ClassCastException instead of reaching the throw at the end.
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.webView;
            CustomWebview webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; requires the root to be a
            // ConstraintLayout.
            return new ActivityDelAccountBinding((ConstraintLayout) rootView, btnAgree, btnCancel,
                btnClose, layout, tv1, webView);
        }
        // Example: if layout is missing, btnAgree, btnCancel and btnClose are found and the fourth
        // lookup breaks out with id as R.id.layout. tv1 and webView are never looked up, and the
        // message carries layout's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
