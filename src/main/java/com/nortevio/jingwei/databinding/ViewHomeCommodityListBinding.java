/*
 * Gives typed access to the views of the view_home_commodity_list layout: nested constraint
 * layouts, a video player, a countdown view and several labels. Both inflate overloads produce the
 * tree and pass its root to bind. bind looks up fourteen children by id in a fixed order, casts
 * the root itself for clRoot, and then calls the private constructor. If any lookup returns null,
 * bind throws, naming the first missing id. All fields are final and refer into the tree returned
 * by getRoot.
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

public final class ViewHomeCommodityListBinding implements ViewBinding {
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

  /**
   * The declared class must match the view in the layout. bind assigns the generic lookup result
   * to this type, so a different class under this id throws ClassCastException.
   */
  @NonNull
  public final QMUIConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clChildRoot;

  /**
   * This is the same object as rootView, because bind casts the root to fill it rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final QMUIConstraintLayout clTop;

  /**
   * This uses the app's own player class, so the view declared under coverVideo must be that class
   * or a subclass.
   */
  @NonNull
  public final CustomVideoPlayer coverVideo;

  @NonNull
  public final ImageView img3D;

  @NonNull
  public final CountdownView timeDown;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  /**
   * The argument order must match the call in bind. Nine of these parameters are constraint-layout
   * types, so swapping two of them would still compile but bind the wrong views.
   */
  private ViewHomeCommodityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnVideo, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3,
      @NonNull QMUIConstraintLayout clBottom, @NonNull ConstraintLayout clChildRoot,
      @NonNull ConstraintLayout clRoot, @NonNull QMUIConstraintLayout clTop,
      @NonNull CustomVideoPlayer coverVideo, @NonNull ImageView img3D,
      @NonNull CountdownView timeDown, @NonNull TextView tvNum, @NonNull TextView tvPrice,
      @NonNull TextView tvStatus, @NonNull TextView tvType) {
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
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeCommodityListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeCommodityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added manually, so bind works on the layout root. A
    // non-null parent still provides layout params. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_home_commodity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeCommodityListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    missingId: {
      // The fourteen lookups run in this order and stop at the first absent id. If cl2 and tvType
      // are both missing, only cl2 is reported.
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
      // The generic result is cast to QMUIConstraintLayout on assignment. A plain ConstraintLayout
      // under this id would fail here with ClassCastException, not with the missing-view message.
      QMUIConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clChildRoot;
      ConstraintLayout clChildRoot = ViewBindings.findChildViewById(rootView, id);
      if (clChildRoot == null) {
        break missingId;
      }

      // This is not a lookup, so id is left unchanged. A root that is not a ConstraintLayout fails
      // here with ClassCastException, but only after the six lookups above have succeeded.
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

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // rootView and clRoot are the same object, passed in two argument positions.
      return new ViewHomeCommodityListBinding((ConstraintLayout) rootView, btnVideo, cl1, cl2, cl3,
          clBottom, clChildRoot, clRoot, clTop, coverVideo, img3D, timeDown, tvNum, tvPrice,
          tvStatus, tvType);
    }
    // Only a break reaches this line. If tvPrice is absent, id still holds R.id.tvPrice, and the
    // message ends with that resource name, for example ":id/tvPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
