/*
 * Holds the activity_forget_pwd view tree as one object: getRoot returns the ConstraintLayout
 * root, and seven public final fields point at its required children. Both inflate overloads build
 * the tree from the layout resource and pass its root to bind. bind resolves each child by id and
 * only then calls the private constructor, so an instance exists only when every child was found.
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

import com.zennedor.baselib.custom.TitleBarLayout;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.nortevio.jingwei.R;

public final class ActivityForgetPwdBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final QMUIButton btnSubmit;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPWD;

  @NonNull
  public final EditText editPWD2;

  @NonNull
  public final EditText editTel;

  @NonNull
  public final TitleBarLayout titleBaseId;

  /**
   * Only bind reaches this constructor, and only after every lookup has succeeded, so none of the
   * fields is ever stored as null.
   */
  private ActivityForgetPwdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnGetCode,
      @NonNull QMUIButton btnSubmit, @NonNull EditText editCode, @NonNull EditText editPWD,
      @NonNull EditText editPWD2, @NonNull EditText editTel,
      @NonNull TitleBarLayout titleBaseId) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnSubmit = btnSubmit;
    this.editCode = editCode;
    this.editPWD = editPWD;
    this.editPWD2 = editPWD2;
    this.editTel = editTel;
    this.titleBaseId = titleBaseId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
    // root rather than the parent, which is what bind needs; the parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    // Requires a non-null parent when attachToParent is true; a null parent here throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btnGetCode;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.editPWD;
      EditText editPWD = ViewBindings.findChildViewById(rootView, id);
      if (editPWD == null) {
        break missingId;
      }

      id = R.id.editPWD2;
      EditText editPWD2 = ViewBindings.findChildViewById(rootView, id);
      if (editPWD2 == null) {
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

      return new ActivityForgetPwdBinding((ConstraintLayout) rootView, btnGetCode, btnSubmit,
          editCode, editPWD, editPWD2, editTel, titleBaseId);
    }
    // id still holds the last id assigned, which is the one whose lookup failed. If btnGetCode and
    // btnSubmit are found but editCode is not, the block exits with id equal to R.id.editCode, and
    // the message ends with its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
