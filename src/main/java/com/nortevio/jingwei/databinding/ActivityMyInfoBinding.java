/*
 * Binds R.layout.activity_my_info, exposing three ConstraintLayouts, a RoundedImageView, three
 * ImageViews, two TextViews, an EditText, a NameColorView and a title bar. It keeps the root
 * twice: the private root field backs getRoot, and the public rootView field holds the same
 * object, cast from the view bind receives. inflate and bind follow the usual sequence of id
 * lookups, returning a complete binding or throwing a NullPointerException that names the first id
 * not found.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.NameColorView;
import com.zennedor.baselib.custom.TitleBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nortevio.jingwei.R;

public final class ActivityMyInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same instance as the public rootView field, since bind passes
   * the cast root for both.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout btnAuth;

  @NonNull
  public final ConstraintLayout btnChangePwd;

  @NonNull
  public final ConstraintLayout btnSex;

  @NonNull
  public final RoundedImageView imgHead;

  @NonNull
  public final ImageView imgR1;

  @NonNull
  public final ImageView imgR2;

  @NonNull
  public final ImageView imgR3;

  /**
   * Refers to the root itself, not a child, so anything done through it applies to the view that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final EditText tvNickname;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final NameColorView tvStatus;

  /**
   * The first and ninth parameters receive the same object from bind; both are ConstraintLayout,
   * so swapping their order would still type-check.
   */
  private ActivityMyInfoBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout btnAuth, @NonNull ConstraintLayout btnChangePwd,
      @NonNull ConstraintLayout btnSex, @NonNull RoundedImageView imgHead,
      @NonNull ImageView imgR1, @NonNull ImageView imgR2, @NonNull ImageView imgR3,
      @NonNull ConstraintLayout rootView, @NonNull TitleBarLayout titleBaseId,
      @NonNull TextView tv1, @NonNull EditText tvNickname, @NonNull TextView tvSex,
      @NonNull NameColorView tvStatus) {
    this.root = root;
    this.btnAuth = btnAuth;
    this.btnChangePwd = btnChangePwd;
    this.btnSex = btnSex;
    this.imgHead = imgHead;
    this.imgR1 = imgR1;
    this.imgR2 = imgR2;
    this.imgR3 = imgR3;
    this.rootView = rootView;
    this.titleBaseId = titleBaseId;
    this.tv1 = tv1;
    this.tvNickname = tvNickname;
    this.tvSex = tvSex;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent throws at addView; otherwise the parent only guides
    // how the root's layout attributes are read.
    View root = inflater.inflate(R.layout.activity_my_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyInfoBinding bind(@NonNull View rootView) {
    int id;
    // Seven child lookups run before the root cast below and five after it; any null breaks out
    // with id naming that view.
    missingId: {
      id = R.id.btnAuth;
      ConstraintLayout btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.btnChangePwd;
      ConstraintLayout btnChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePwd == null) {
        break missingId;
      }

      id = R.id.btnSex;
      ConstraintLayout btnSex = ViewBindings.findChildViewById(rootView, id);
      if (btnSex == null) {
        break missingId;
      }

      id = R.id.imgHead;
      RoundedImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.imgR1;
      ImageView imgR1 = ViewBindings.findChildViewById(rootView, id);
      if (imgR1 == null) {
        break missingId;
      }

      id = R.id.imgR2;
      ImageView imgR2 = ViewBindings.findChildViewById(rootView, id);
      if (imgR2 == null) {
        break missingId;
      }

      id = R.id.imgR3;
      ImageView imgR3 = ViewBindings.findChildViewById(rootView, id);
      if (imgR3 == null) {
        break missingId;
      }

      // The root is not looked up but cast directly from the argument, so a root that is not a
      // ConstraintLayout throws ClassCastException here, after the first seven views were found.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      id = R.id.tvNickname;
      EditText tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      NameColorView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The first argument's cast and rootView_ refer to the same object, so root and rootView end
      // up identical.
      return new ActivityMyInfoBinding((ConstraintLayout) rootView, btnAuth, btnChangePwd, btnSex,
          imgHead, imgR1, imgR2, imgR3, rootView_, titleBaseId, tv1, tvNickname, tvSex, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
