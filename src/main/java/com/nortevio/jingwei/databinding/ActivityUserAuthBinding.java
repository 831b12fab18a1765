/*
 * View binding for the real-name form layout: bind looks up each of its five views by id, in field
 * order, and throws naming the first one missing, while the inflate overloads inflate the layout
 * and pass its root to bind. Callers reach the views through the final fields and the root through
 * getRoot.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.zennedor.baselib.custom.TitleBarLayout;
import com.nortevio.jingwei.R;

/**
 * Binds R.layout.activity_user_auth: the real-name form (name and ID card number) and its submit
 * button.
 */
public final class ActivityUserAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnSure;

  @NonNull
  public final EditText editIdCard;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView imgPeople;

  @NonNull
  public final TitleBarLayout titleBaseId;

  /**
   * Private: instances come only from bind, once every view has been found.
   */
  private ActivityUserAuthBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIButton btnSure,
      @NonNull EditText editIdCard, @NonNull EditText editName, @NonNull ImageView imgPeople,
      @NonNull TitleBarLayout titleBaseId) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.editIdCard = editIdCard;
    this.editName = editName;
    this.imgPeople = imgPeople;
    this.titleBaseId = titleBaseId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root while still taking layout
    // params from parent; attaching is done by hand after.
    View root = inflater.inflate(R.layout.activity_user_auth, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAuthBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // The first lookup that returns null breaks out of this block, skipping the constructor and
    // falling through to the error below.
    missingId: {
      id = R.id.btnSure;
      QMUIButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.editIdCard;
      EditText editIdCard = ViewBindings.findChildViewById(rootView, id);
      if (editIdCard == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.imgPeople;
      ImageView imgPeople = ViewBindings.findChildViewById(rootView, id);
      if (imgPeople == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of another type throws
      // ClassCastException.
      return new ActivityUserAuthBinding((ConstraintLayout) rootView, btnSure, editIdCard, editName,
          imgPeople, titleBaseId);
    }
    // getResourceName gives the full name in package:id/name form, ending in id/editName when that
    // view is absent, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
