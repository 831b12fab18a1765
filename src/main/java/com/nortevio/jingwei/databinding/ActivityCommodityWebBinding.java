/*
 * Binds the activity_commodity_web layout: its ConstraintLayout root plus three children, pb,
 * titleBaseId and webView. inflate creates the tree and passes it to bind, which returns a binding
 * only when all three ids resolve and otherwise throws naming the first missing one.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.CustomWebview;
import com.zennedor.baselib.custom.TitleBarLayout;
import com.nortevio.jingwei.R;

public final class ActivityCommodityWebBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar pb;

    @NonNull
    public final TitleBarLayout titleBaseId;

    @NonNull
    public final CustomWebview webView;

    private ActivityCommodityWebBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ProgressBar pb,
        @NonNull TitleBarLayout titleBaseId,
        @NonNull CustomWebview webView
    ) {
        this.rootView = rootView;
        this.pb = pb;
        this.titleBaseId = titleBaseId;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommodityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommodityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, not parent; attaching,
        // when asked, is done by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_commodity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommodityWebBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first missing one leaves its id in "id".
        int id;
        missingId: {
            id = R.id.pb;
            // The result is cast to ProgressBar at this assignment, so a view of another class
            // under this id throws ClassCastException rather than breaking out.
            ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
            if (pb == null) {
                break missingId;
            }

            id = R.id.titleBaseId;
            TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
            if (titleBaseId == null) {
                break missingId;
            }

            id = R.id.webView;
            CustomWebview webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the root must be a ConstraintLayout
            // for this cast.
            return new ActivityCommodityWebBinding((ConstraintLayout) rootView, pb, titleBaseId,
                webView);
        }
        // Example: if only webView is absent, pb and titleBaseId are found, the third lookup
        // breaks out with id as R.id.webView, and its full resource name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
