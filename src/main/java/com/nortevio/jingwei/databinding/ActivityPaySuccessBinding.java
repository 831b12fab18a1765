/*
 * Gives typed access to the views of the activity_pay_success layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind finds every required child by id and
 * returns a binding only when all of them are present; otherwise it throws, naming the first
 * absent id. The fields point at the same view objects as the inflated tree.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleBarLayout;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.nortevio.jingwei.R;

public final class ActivityPaySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnBack;

  @NonNull
  public final QMUIButton btnOrder;

  @NonNull
  public final LinearLayout cl1;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TitleBarLayout titleBaseId;

  /**
   * Private, so bind is the only route in, and every field holds a view that bind has already
   * checked for null.
   */
  private ActivityPaySuccessBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIButton btnBack,
      @NonNull QMUIButton btnOrder, @NonNull LinearLayout cl1, @NonNull ImageView img1,
      @NonNull ImageView imgBg, @NonNull TitleBarLayout titleBaseId) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOrder = btnOrder;
    this.cl1 = cl1;
    this.img1 = img1;
    this.imgBg = imgBg;
    this.titleBaseId = titleBaseId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting LayoutParams. Attaching is done
    // by hand below, so passing true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccessBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
    // Lookups follow this order, so when btnOrder and img1 are both missing the error names
    // btnOrder.
    missingId: {
      id = R.id.btnBack;
      QMUIButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOrder;
      QMUIButton btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.cl1;
      LinearLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the bound root is not a ConstraintLayout, and no
      // binding is returned.
      return new ActivityPaySuccessBinding((ConstraintLayout) rootView, btnBack, btnOrder, cl1, img1,
          imgBg, titleBaseId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
