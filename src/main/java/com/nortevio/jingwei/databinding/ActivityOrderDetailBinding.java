/*
 * Gives typed access to the views of the activity_order_detail layout: two buttons, a cover image,
 * a countdown with hour, minute and second texts, and text views for order fields. Every instance
 * is made by bind, whether a caller inflates through inflate or passes its own root. bind walks
 * the nineteen child ids in a fixed order and either builds the holder or throws on the first one
 * that is absent. Callers can rely on every field being non-null once an instance exists, and on
 * getRoot returning the same ConstraintLayout that was bound.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.zennedor.baselib.custom.TitleBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.nortevio.jingwei.R;

public final class ActivityOrderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so bind casts the view under this id to TextView, and the layout must
   * use TextView or a subclass for it.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final QMUIButton btnPay;

  @NonNull
  public final RoundedImageView imgCover;

  @NonNull
  public final LinearLayout linTime;

  /**
   * Kept next to tvHour, tvMinute and tvSecond; this class only stores the references and sets no
   * countdown state or text.
   */
  @NonNull
  public final CountdownView timeDown;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Parameters follow the lookup order in bind. Most are TextView, so swapping two arguments still
   * compiles and silently binds a field to the wrong view.
   */
  private ActivityOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull QMUIButton btnPay, @NonNull RoundedImageView imgCover,
      @NonNull LinearLayout linTime, @NonNull CountdownView timeDown,
      @NonNull TitleBarLayout titleBaseId, @NonNull TextView tvCreateTime, @NonNull TextView tvHour,
      @NonNull TextView tvMinute, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvOrderNo, @NonNull TextView tvOrderStatus, @NonNull TextView tvPayStatus,
      @NonNull TextView tvPayTime, @NonNull TextView tvPayType, @NonNull TextView tvPrice,
      @NonNull TextView tvSecond, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.imgCover = imgCover;
    this.linTime = linTime;
    this.timeDown = timeDown;
    this.titleBaseId = titleBaseId;
    this.tvCreateTime = tvCreateTime;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPayStatus = tvPayStatus;
    this.tvPayTime = tvPayTime;
    this.tvPayType = tvPayType;
    this.tvPrice = tvPrice;
    this.tvSecond = tvSecond;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root itself rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      // The parent is required to be non-null in this branch; it receives the same root that bind
      // then checks.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several views are missing; if both
      // btnCancel and tvPrice are absent, only btnCancel is named.
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPay;
      QMUIButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.imgCover;
      RoundedImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.linTime;
      LinearLayout linTime = ViewBindings.findChildViewById(rootView, id);
      if (linTime == null) {
        break missingId;
      }

      id = R.id.timeDown;
      CountdownView timeDown = ViewBindings.findChildViewById(rootView, id);
      if (timeDown == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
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

      id = R.id.tvOrderNo;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvPayStatus;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tvPayTime;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tvPayType;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Arguments go in constructor order; with nineteen children that are mostly the same type,
      // this order is all that ties each field to its view.
      return new ActivityOrderDetailBinding((ConstraintLayout) rootView, btnCancel, btnPay,
          imgCover, linTime, timeDown, titleBaseId, tvCreateTime, tvHour, tvMinute, tvName, tvNum,
          tvOrderNo, tvOrderStatus, tvPayStatus, tvPayTime, tvPayType, tvPrice, tvSecond,
          tvTotalPrice);
    }
    // getResourceName gives "package:type/entry", e.g. "com.nortevio.jingwei:id/tvPrice", which is
    // easier to find in the layout than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly filled holder is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
