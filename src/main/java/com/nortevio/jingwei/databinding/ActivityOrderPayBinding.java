/*
 * Holds typed references to the activity_order_pay layout. These include a RadioGroup with three
 * RadioButtons, a countdown with hour, minute and second texts, and price and name texts. inflate
 * loads the layout without attaching it and passes the root to bind. bind checks the sixteen child
 * ids one at a time, in field declaration order. It either returns a holder with all of them or
 * throws for the first one that is missing.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public final class ActivityOrderPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnPay;

  @NonNull
  public final RoundedImageView imgCover;

  @NonNull
  public final LinearLayout linTime;

  @NonNull
  public final RadioButton rbBank;

  /**
   * The three radio buttons are kept as fields alongside this group, so callers can read the
   * checked id from the group or test one button directly. bind finds each button by its own id
   * across the whole tree, not through the group.
   */
  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final RadioButton rbWx;

  @NonNull
  public final RadioButton rbZfb;

  @NonNull
  public final CountdownView timeDown;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tvCommodityName;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  /**
   * Despite the tv prefix this is a QMUIButton, while tvNum in the detail binding is a TextView;
   * code shared by both screens cannot assume one type for it.
   */
  @NonNull
  public final QMUIButton tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private, so the only way to get an instance is through bind after all sixteen lookups succeed.
   */
  private ActivityOrderPayBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIButton btnPay,
      @NonNull RoundedImageView imgCover, @NonNull LinearLayout linTime,
      @NonNull RadioButton rbBank, @NonNull RadioGroup rbGroup, @NonNull RadioButton rbWx,
      @NonNull RadioButton rbZfb, @NonNull CountdownView timeDown,
      @NonNull TitleBarLayout titleBaseId, @NonNull TextView tvCommodityName,
      @NonNull TextView tvHour, @NonNull TextView tvMinute, @NonNull QMUIButton tvNum,
      @NonNull TextView tvPrice, @NonNull TextView tvSecond, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.imgCover = imgCover;
    this.linTime = linTime;
    this.rbBank = rbBank;
    this.rbGroup = rbGroup;
    this.rbWx = rbWx;
    this.rbZfb = rbZfb;
    this.timeDown = timeDown;
    this.titleBaseId = titleBaseId;
    this.tvCommodityName = tvCommodityName;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvNum = tvNum;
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
  public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the layout root; attaching to parent, when
    // asked, happens only afterwards.
    View root = inflater.inflate(R.layout.activity_order_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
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

      // rbBank is checked before rbGroup because lookups follow field order, not the view
      // hierarchy; a missing group is reported only if rbBank was found.
      id = R.id.rbBank;
      RadioButton rbBank = ViewBindings.findChildViewById(rootView, id);
      if (rbBank == null) {
        break missingId;
      }

      id = R.id.rbGroup;
      RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.rbWx;
      RadioButton rbWx = ViewBindings.findChildViewById(rootView, id);
      if (rbWx == null) {
        break missingId;
      }

      id = R.id.rbZfb;
      RadioButton rbZfb = ViewBindings.findChildViewById(rootView, id);
      if (rbZfb == null) {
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

      id = R.id.tvCommodityName;
      TextView tvCommodityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityName == null) {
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

      id = R.id.tvNum;
      // The variable's type QMUIButton decides the cast, so a plain TextView under this id throws
      // ClassCastException here instead of reaching the missing-id message.
      QMUIButton tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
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

      // Runs only after every lookup succeeded; the cast also requires the layout root to be a
      // ConstraintLayout.
      return new ActivityOrderPayBinding((ConstraintLayout) rootView, btnPay, imgCover, linTime,
          rbBank, rbGroup, rbWx, rbZfb, timeDown, titleBaseId, tvCommodityName, tvHour, tvMinute,
          tvNum, tvPrice, tvSecond, tvTotalPrice);
    }
    // Converts the id to a name such as "com.nortevio.jingwei:id/rbWx" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the first failed lookup, for example R.id.rbWx when rbBank and rbGroup were
    // found but rbWx was not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
