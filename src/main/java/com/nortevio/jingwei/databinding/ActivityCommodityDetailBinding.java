/*
 * Gives typed access to twenty-two id-bearing views of the activity_commodity_detail layout, among
 * them the app types CustomDetailVideoPlayer and NumberView and the external CountdownView, plus
 * the ConstraintLayout root. inflate builds the tree and defers to bind. bind resolves each id in
 * field order and constructs the binding only when every one is present; the first missing id
 * aborts with a NullPointerException carrying its resource name. The binding holds nothing but
 * these final references, fixed at construction.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.zennedor.baselib.custom.CustomWebview;
import com.zennedor.baselib.custom.TitleBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.nortevio.jingwei.R;
import com.nortevio.jingwei.custom.CustomDetailVideoPlayer;
import com.nortevio.jingwei.custom.NumberView;

/**
 * Fields are public and final, so callers read views directly from the binding and cannot swap
 * them after bind.
 */
public final class ActivityCommodityDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnShare;

    @NonNull
    public final QMUIButton btnSubmit;

    @NonNull
    public final RelativeLayout btnVideo;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clNum;

    @NonNull
    public final ConstraintLayout clVideo;

    /**
     * Declared as CustomDetailVideoPlayer, so the layout must use that class or a subclass for
     * this id, or bind fails at the cast.
     */
    @NonNull
    public final CustomDetailVideoPlayer gsyPlayer;

    @NonNull
    public final RoundedImageView imgHead;

    @NonNull
    public final LinearLayout lin1;

    @NonNull
    public final QMUIConstraintLayout linContent;

    @NonNull
    public final QMUILinearLayout linPurchaseNum;

    @NonNull
    public final NumberView numView;

    /**
     * Typed as the external CountdownView; as with every field, a different view class under this
     * id surfaces as ClassCastException in bind, not as a missing id.
     */
    @NonNull
    public final CountdownView timeDown;

    @NonNull
    public final TitleBarLayout titleBaseId;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvOwner;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPurchaseNum;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final CustomWebview webViewIntro;

    /**
     * Arguments are positional and seven of them are TextView, so a reordered call in bind would
     * still compile yet wire the wrong text views. Keep this list and the call at the end of bind
     * in the same order.
     */
    private ActivityCommodityDetailBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout btnShare,
        @NonNull QMUIButton btnSubmit,
        @NonNull RelativeLayout btnVideo,
        @NonNull ConstraintLayout clBottom,
        @NonNull ConstraintLayout clNum,
        @NonNull ConstraintLayout clVideo,
        @NonNull CustomDetailVideoPlayer gsyPlayer,
        @NonNull RoundedImageView imgHead,
        @NonNull LinearLayout lin1,
        @NonNull QMUIConstraintLayout linContent,
        @NonNull QMUILinearLayout linPurchaseNum,
        @NonNull NumberView numView,
        @NonNull CountdownView timeDown,
        @NonNull TitleBarLayout titleBaseId,
        @NonNull TextView tvName,
        @NonNull TextView tvNum,
        @NonNull TextView tvOwner,
        @NonNull TextView tvPrice,
        @NonNull TextView tvPurchaseNum,
        @NonNull TextView tvStatus,
        @NonNull TextView tvType,
        @NonNull CustomWebview webViewIntro
    ) {
        this.rootView = rootView;
        this.btnShare = btnShare;
        this.btnSubmit = btnSubmit;
        this.btnVideo = btnVideo;
        this.clBottom = clBottom;
        this.clNum = clNum;
        this.clVideo = clVideo;
        this.gsyPlayer = gsyPlayer;
        this.imgHead = imgHead;
        this.lin1 = lin1;
        this.linContent = linContent;
        this.linPurchaseNum = linPurchaseNum;
        this.numView = numView;
        this.timeDown = timeDown;
        this.titleBaseId = titleBaseId;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvOwner = tvOwner;
        this.tvPrice = tvPrice;
        this.tvPurchaseNum = tvPurchaseNum;
        this.tvStatus = tvStatus;
        this.tvType = tvType;
        this.webViewIntro = webViewIntro;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommodityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is detached and its root layout_* attributes
        // have no container to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommodityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so inflate returns the layout root itself; passing
        // true would return parent, which bind would then search and cast instead.
        View root = inflater.inflate(R.layout.activity_commodity_detail, parent, false);
        // A true attachToParent needs a non-null parent because addView is invoked on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommodityDetailBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first missing one leaves its id in "id".
        int id;
        missingId: {
            id = R.id.btnShare;
            // Searches every depth below rootView, so a view is found whether or not it sits
            // inside another bound container; the result is cast to LinearLayout at this
            // assignment.
            LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            QMUIButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.btnVideo;
            RelativeLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
            if (btnVideo == null) {
                break missingId;
            }

            id = R.id.clBottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.clNum;
            ConstraintLayout clNum = ViewBindings.findChildViewById(rootView, id);
            if (clNum == null) {
                break missingId;
            }

            id = R.id.clVideo;
            ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id);
            if (clVideo == null) {
                break missingId;
            }

            id = R.id.gsyPlayer;
            CustomDetailVideoPlayer gsyPlayer = ViewBindings.findChildViewById(rootView, id);
            if (gsyPlayer == null) {
                break missingId;
            }

            id = R.id.imgHead;
            RoundedImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.lin1;
            LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
            if (lin1 == null) {
                break missingId;
            }

            id = R.id.linContent;
            QMUIConstraintLayout linContent = ViewBindings.findChildViewById(rootView, id);
            if (linContent == null) {
                break missingId;
            }

            id = R.id.linPurchaseNum;
            QMUILinearLayout linPurchaseNum = ViewBindings.findChildViewById(rootView, id);
            if (linPurchaseNum == null) {
                break missingId;
            }

            id = R.id.numView;
            NumberView numView = ViewBindings.findChildViewById(rootView, id);
            if (numView == null) {
                break missingId;
            }

            id = R.id.timeDown;
            CountdownView timeDown = ViewBindings.findChildViewById(rootView, id);
            if (timeDown == null) {
                break missingId;
            }

            // titleBaseId is looked up in every binding in this package that declares it, so each
            // such layout must carry that id or its bind throws.
            id = R.id.titleBaseId;
            TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
            if (titleBaseId == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNum;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tvOwner;
            TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
            if (tvOwner == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvPurchaseNum;
            TextView tvPurchaseNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPurchaseNum == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.webViewIntro;
            // Last lookup, so a missing webViewIntro is reported only after all twenty-one earlier
            // views were found.
            CustomWebview webViewIntro = ViewBindings.findChildViewById(rootView, id);
            if (webViewIntro == null) {
                break missingId;
            }

            // Reached only after all twenty-two lookups succeed; the root cast requires the
            // layout's top element to be a ConstraintLayout.
            return new ActivityCommodityDetailBinding((ConstraintLayout) rootView, btnShare, btnSubmit,
                btnVideo, clBottom, clNum, clVideo, gsyPlayer, imgHead, lin1, linContent,
                linPurchaseNum, numView, timeDown, titleBaseId, tvName, tvNum, tvOwner, tvPrice,
                tvPurchaseNum, tvStatus, tvType, webViewIntro);
        }
        // Example: if timeDown is absent, lookups one to twelve pass and the thirteenth breaks out
        // with id left as R.id.timeDown. Lookups fourteen to twenty-two are skipped, and
        // getResourceName expands that id into the full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so a caller never receives a binding with an unset
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
