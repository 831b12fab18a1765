/*
 * Binds the activity_title_view layout: a RelativeLayout root that acts as a title bar with back,
 * custom, right-image and right-text controls. bind looks up eight descendants by id in field
 * order and stops at the first one that is missing. The root itself is not looked up; it is cast
 * and stored twice, as the private rootView and as rlTitleRoot. inflate builds the tree and passes
 * it through bind.
 */
package com.zennedor.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityTitleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is non-null once construction succeeds, because bind throws before
   * reaching the constructor if any lookup fails.
   */
  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final LinearLayout btnCustom;

  @NonNull
  public final RelativeLayout btnRightImg;

  @NonNull
  public final RelativeLayout btnRightText;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RoundedImageView imgTitleRight;

  /**
   * Same object as rootView: the root of the layout, not a child.
   */
  @NonNull
  public final RelativeLayout rlTitleRoot;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  private ActivityTitleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull LinearLayout btnCustom,
      @NonNull RelativeLayout btnRightImg, @NonNull RelativeLayout btnRightText,
      @NonNull ImageView imgBack, @NonNull RoundedImageView imgTitleRight,
      @NonNull RelativeLayout rlTitleRoot, @NonNull TextView tvRightText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCustom = btnCustom;
    this.btnRightImg = btnRightImg;
    this.btnRightText = btnRightText;
    this.imgBack = imgBack;
    this.imgTitleRight = imgTitleRight;
    this.rlTitleRoot = rlTitleRoot;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching is done with addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // In this labeled block, every failed lookup breaks out with id still naming that view, so the
    // code after the block reports exactly which id was missing. The checks run in this order, so
    // with imgBack and tvTitle both absent the message names imgBack.
    missingId: {
      id = R.id.btnBack;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCustom;
      LinearLayout btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.btnRightImg;
      RelativeLayout btnRightImg = ViewBindings.findChildViewById(rootView, id);
      if (btnRightImg == null) {
        break missingId;
      }

      id = R.id.btnRightText;
      RelativeLayout btnRightText = ViewBindings.findChildViewById(rootView, id);
      if (btnRightText == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgTitleRight;
      RoundedImageView imgTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleRight == null) {
        break missingId;
      }

      // The root is taken as rlTitleRoot by a cast rather than a lookup, so no id check applies,
      // and a root of another type throws ClassCastException.
      RelativeLayout rlTitleRoot = (RelativeLayout) rootView;

      id = R.id.tvRightText;
      TextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityTitleViewBinding((RelativeLayout) rootView, btnBack, btnCustom,
          btnRightImg, btnRightText, imgBack, imgTitleRight, rlTitleRoot, tvRightText, tvTitle);
    }
    // This is reached only through a break. id holds the last id tried, and its resource name goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
