/*
 * Gives typed access to the nine id-bearing children of the activity_change_pwd layout and to its
 * ConstraintLayout root. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks every child up by id and constructs the binding only when all nine are found;
 * otherwise it throws a NullPointerException naming the first absent id. All fields are final and
 * set once.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.NameColorView;
import com.zennedor.baselib.custom.TitleBarLayout;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.nortevio.jingwei.R;

public final class ActivityChangePwdBinding implements ViewBinding {
    /**
     * Same object that was passed to bind; getRoot hands it out so the whole tree can be shown or
     * attached.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NameColorView btnGetCode;

    @NonNull
    public final QMUIButton btnSubmit;

    @NonNull
    public final EditText editCode;

    @NonNull
    public final EditText editPwd;

    @NonNull
    public final EditText editPwd2;

    @NonNull
    public final EditText editTel;

    @NonNull
    public final TitleBarLayout titleBaseId;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final View v1;

    /**
     * Private, so instances come only from bind, after every argument has been found non-null.
     */
    private ActivityChangePwdBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull NameColorView btnGetCode,
        @NonNull QMUIButton btnSubmit,
        @NonNull EditText editCode,
        @NonNull EditText editPwd,
        @NonNull EditText editPwd2,
        @NonNull EditText editTel,
        @NonNull TitleBarLayout titleBaseId,
        @NonNull TextView tv1,
        @NonNull View v1
    ) {
        this.rootView = rootView;
        this.btnGetCode = btnGetCode;
        this.btnSubmit = btnSubmit;
        this.editCode = editCode;
        this.editPwd = editPwd;
        this.editPwd2 = editPwd2;
        this.editTel = editTel;
        this.titleBaseId = titleBaseId;
        this.tv1 = tv1;
        this.v1 = v1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the layout's root layout_* attributes have no container to apply to, and
        // the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching: with true, inflate would return parent
        // instead of the layout root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
        // Attaching requires a non-null parent, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangePwdBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first missing one leaves its id in "id".
        int id;
        missingId: {
            id = R.id.btnGetCode;
            // The lookup searches the views below rootView; its result is cast to the declared
            // type, so a child with this id but another class throws ClassCastException instead of
            // breaking out.
            NameColorView btnGetCode = ViewBindings.findChildViewById(rootView, id);
            if (btnGetCode == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            QMUIButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.editCode;
            EditText editCode = ViewBindings.findChildViewById(rootView, id);
            if (editCode == null) {
                break missingId;
            }

            id = R.id.editPwd;
            EditText editPwd = ViewBindings.findChildViewById(rootView, id);
            if (editPwd == null) {
                break missingId;
            }

            id = R.id.editPwd2;
            EditText editPwd2 = ViewBindings.findChildViewById(rootView, id);
            if (editPwd2 == null) {
                break missingId;
            }

            id = R.id.editTel;
            EditText editTel = ViewBindings.findChildViewById(rootView, id);
            if (editTel == null) {
                break missingId;
            }

            id = R.id.titleBaseId;
            TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
            if (titleBaseId == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.v1;
            View v1 = ViewBindings.findChildViewById(rootView, id);
            if (v1 == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the cast requires the inflated root to
            // be a ConstraintLayout.
            return new ActivityChangePwdBinding((ConstraintLayout) rootView, btnGetCode, btnSubmit,
                editCode, editPwd, editPwd2, editTel, titleBaseId, tv1, v1);
        }
        // Example: with editPwd absent, the first three lookups pass and the fourth breaks out
        // leaving id as R.id.editPwd. The last five never run, and getResourceName turns that id
        // into the full name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
