/*
 * Holds the activity_login view tree as one object: getRoot returns the ConstraintLayout root, and
 * twelve public final fields reference its children. Eleven of those children are found by id; the
 * twelfth, clRoot, is the root itself. inflate builds the tree from the layout resource and passes
 * its root to bind. bind runs the lookups in a fixed order, stops at the first missing id, and
 * otherwise calls the private constructor with every view set.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleBarLayout;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.nortevio.jingwei.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored in clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnCheck;

  @NonNull
  public final TextView btnForget;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final QMUIButton btnLogin;

  @NonNull
  public final TextView btnReplaceLogin;

  @NonNull
  public final CheckBox cbAgreement;

  /**
   * Not a separate child: bind assigns it the root view, so clRoot and getRoot() are the same
   * object for every instance.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editTel;

  @NonNull
  public final LinearLayout linAgreement;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnCheck, @NonNull TextView btnForget, @NonNull TextView btnGetCode,
      @NonNull QMUIButton btnLogin, @NonNull TextView btnReplaceLogin,
      @NonNull CheckBox cbAgreement, @NonNull ConstraintLayout clRoot, @NonNull EditText editCode,
      @NonNull EditText editTel, @NonNull LinearLayout linAgreement,
      @NonNull TitleBarLayout titleBaseId, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnForget = btnForget;
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.btnReplaceLogin = btnReplaceLogin;
    this.cbAgreement = cbAgreement;
    this.clRoot = clRoot;
    this.editCode = editCode;
    this.editTel = editTel;
    this.linAgreement = linAgreement;
    this.titleBaseId = titleBaseId;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent.
    // Attaching is done by the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btnCheck;
      RelativeLayout btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btnForget;
      TextView btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = R.id.btnGetCode;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      QMUIButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnReplaceLogin;
      TextView btnReplaceLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnReplaceLogin == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      // Each typed assignment casts what the lookup returned, so a view under this id that is not
      // a CheckBox throws ClassCastException instead of the missing-view report.
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, because clRoot is the root. The cast runs after
      // six lookups, so a root of another ViewGroup type that holds those six children throws
      // ClassCastException here, before editCode is searched for.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.editCode;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.editTel;
      EditText editTel = ViewBindings.findChildViewById(rootView, id);
      if (editTel == null) {
        break missingId;
      }

      id = R.id.linAgreement;
      LinearLayout linAgreement = ViewBindings.findChildViewById(rootView, id);
      if (linAgreement == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, btnCheck, btnForget,
          btnGetCode, btnLogin, btnReplaceLogin, cbAgreement, clRoot, editCode, editTel,
          linAgreement, titleBaseId, tvAgreement);
    }
    // id holds the failing lookup's id. With the first six views present but editCode absent, id
    // is R.id.editCode, the message names it, and editTel onward are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
