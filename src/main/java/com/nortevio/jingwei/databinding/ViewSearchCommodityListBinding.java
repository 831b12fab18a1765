/*
 * Binds the search result commodity list item layout, whose views include a video player, a
 * countdown view and several text fields, to one typed object. inflate loads the layout without
 * attaching it, adds it to the parent only on request, and delegates to bind. bind checks for
 * every required view in a fixed order and stops at the first one missing. On success it builds
 * the binding; otherwise it throws an exception naming the missing ID.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.nortevio.jingwei.R;
import com.nortevio.jingwei.custom.CustomVideoPlayer;

public final class ViewSearchCommodityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnVideo;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final QMUIConstraintLayout clBottom;

  /**
   * A container found as a child by ID; it is a different view from clRoot, which is the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout clChildRoot;

  /**
   * The same object as rootView, since the layout's root carries this ID; bind casts the root
   * instead of searching beneath it.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final QMUIConstraintLayout clTop;

  @NonNull
  public final CustomVideoPlayer coverVideo;

  @NonNull
  public final ImageView img3D;

  @NonNull
  public final CountdownView timeDown;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so bind is the only way to construct an instance, and each of the 19 view fields is
   * set from a view bind has confirmed exists.
   */
  private ViewSearchCommodityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnVideo, @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2,
      @NonNull ConstraintLayout cl3, @NonNull QMUIConstraintLayout clBottom,
      @NonNull ConstraintLayout clChildRoot, @NonNull ConstraintLayout clRoot,
      @NonNull QMUIConstraintLayout clTop, @NonNull CustomVideoPlayer coverVideo,
      @NonNull ImageView img3D, @NonNull CountdownView timeDown, @NonNull TextView tvAddress,
      @NonNull TextView tvCreateTime, @NonNull TextView tvNickname, @NonNull TextView tvNum,
      @NonNull TextView tvPrice, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnVideo = btnVideo;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.clBottom = clBottom;
    this.clChildRoot = clChildRoot;
    this.clRoot = clRoot;
    this.clTop = clTop;
    this.coverVideo = coverVideo;
    this.img3D = img3D;
    this.timeDown = timeDown;
    this.tvAddress = tvAddress;
    this.tvCreateTime = tvCreateTime;
    this.tvNickname = tvNickname;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchCommodityListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout parameters from, so the root
    // gets none until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchCommodityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that adding to the parent happens in one place, the
    // check below, whatever the caller passed.
    View root = inflater.inflate(R.layout.view_search_commodity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws NullPointerException if the layout lacks any required view, so inflate either
    // returns a binding with every field set or throws.
    return bind(root);
  }

  @NonNull
  public static ViewSearchCommodityListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before the lookup, and a null result breaks out with id still holding that
    // value; if cl1 and cl2 exist but cl3 does not, the exception names cl3 and the later views
    // are never searched.
    missingId: {
      id = R.id.btnVideo;
      RelativeLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl3;
      ConstraintLayout cl3 = ViewBindings.findChildViewById(rootView, id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.clBottom;
      QMUIConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clChildRoot;
      ConstraintLayout clChildRoot = ViewBindings.findChildViewById(rootView, id);
      if (clChildRoot == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root, but the cast throws ClassCastException
      // if the root is not a ConstraintLayout, after the six earlier views have been found.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clTop;
      QMUIConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.coverVideo;
      CustomVideoPlayer coverVideo = ViewBindings.findChildViewById(rootView, id);
      if (coverVideo == null) {
        break missingId;
      }

      id = R.id.img3D;
      ImageView img3D = ViewBindings.findChildViewById(rootView, id);
      if (img3D == null) {
        break missingId;
      }

      id = R.id.timeDown;
      CountdownView timeDown = ViewBindings.findChildViewById(rootView, id);
      if (timeDown == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clRoot, so getRoot() and clRoot return the
      // same object.
      return new ViewSearchCommodityListBinding((ConstraintLayout) rootView, btnVideo, cl1, cl2,
          cl3, clBottom, clChildRoot, clRoot, clTop, coverVideo, img3D, timeDown, tvAddress,
          tvCreateTime, tvNickname, tvNum, tvPrice, tvStatus, tvTime, tvType);
    }
    // Reached only by a break, so id is always the ID of the view that was not found; its resource
    // name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
