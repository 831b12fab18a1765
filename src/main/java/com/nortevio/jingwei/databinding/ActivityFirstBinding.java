/*
 * Binds the activity_first layout, whose root is a ConstraintLayout, to six typed fields using the
 * same ids and view classes as ActivityDelAccountBinding. inflate builds the tree and passes it to
 * bind. bind resolves the six ids in field order and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find.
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

public final class ActivityFirstBinding implements ViewBinding {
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
     * Private: every instance comes from bind, which passes found, non-null views in field order.
     * The three TextView arguments are interchangeable to the compiler, so their order is kept by
     * hand.
     */
    private ActivityFirstBinding(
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
    public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the activity_first root itself, which bind then
        // casts; when attachToParent is true the root is added to parent afterwards, so parent
        // must not be null.
        View root = inflater.inflate(R.layout.activity_first, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFirstBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first missing one leaves its id in "id".
        int id;
        missingId: {
            id = R.id.btnAgree;
            // Searches the views below rootView rather than rootView itself; the result is cast to
            // TextView at this assignment.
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

            // Reached only when all six views exist; the root cast fails unless the layout's top
            // element is a ConstraintLayout.
            return new ActivityFirstBinding((ConstraintLayout) rootView, btnAgree, btnCancel,
                btnClose, layout, tv1, webView);
        }
        // Example: if webView is the only missing id, five lookups pass and the sixth breaks out
        // with id as R.id.webView; getResourceName then expands it for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
