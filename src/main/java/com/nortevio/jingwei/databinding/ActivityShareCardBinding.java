/*
 * Binds the thirteen views of the activity_share_card layout, whose root is a LinearLayout, to
 * typed fields. inflate creates the tree, and bind resolves each child by id in a fixed order,
 * stopping at the first one missing and throwing with its resource name. Only a complete set
 * reaches the private constructor. Every public field on a returned binding is therefore non-null
 * and refers to a view in the inflated tree.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.nortevio.jingwei.R;

public final class ActivityShareCardBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as a LinearLayout. It is separate from clRoot, which is found
   * among its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnClose;

  @NonNull
  public final TextView btnCopyLink;

  @NonNull
  public final TextView btnFriend;

  @NonNull
  public final QMUILinearLayout btnSave;

  @NonNull
  public final TextView btnWx;

  @NonNull
  public final QMUILinearLayout clRoot;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final QMUILinearLayout clTop;

  @NonNull
  public final RoundedImageView imgCover;

  @NonNull
  public final ImageView imgQR;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQR;

  /**
   * Stores the root and thirteen resolved children. No checks happen here because bind has already
   * done them.
   */
  private ActivityShareCardBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnClose, @NonNull TextView btnCopyLink,
      @NonNull TextView btnFriend, @NonNull QMUILinearLayout btnSave, @NonNull TextView btnWx,
      @NonNull QMUILinearLayout clRoot, @NonNull ConstraintLayout clShare,
      @NonNull QMUILinearLayout clTop, @NonNull RoundedImageView imgCover,
      @NonNull ImageView imgQR, @NonNull TextView tvCreateTime, @NonNull TextView tvName,
      @NonNull TextView tvQR) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCopyLink = btnCopyLink;
    this.btnFriend = btnFriend;
    this.btnSave = btnSave;
    this.btnWx = btnWx;
    this.clRoot = clRoot;
    this.clShare = clShare;
    this.clTop = clTop;
    this.imgCover = imgCover;
    this.imgQR = imgQR;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.tvQR = tvQR;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root rather than a plain View, so callers get LinearLayout methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root. The optional addView afterwards throws a
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_share_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
    // Order matters only for the error. If imgCover and tvQR are both absent, the break at
    // imgCover leaves id set to R.id.imgCover, and the lookup for tvQR never runs.
    missingId: {
      id = R.id.btnClose;
      RelativeLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCopyLink;
      TextView btnCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLink == null) {
        break missingId;
      }

      id = R.id.btnFriend;
      TextView btnFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnFriend == null) {
        break missingId;
      }

      id = R.id.btnSave;
      // Because of the typed local, a view with this id must be a QMUILinearLayout; otherwise a
      // ClassCastException is thrown here instead of the missing-view error.
      QMUILinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnWx;
      TextView btnWx = ViewBindings.findChildViewById(rootView, id);
      if (btnWx == null) {
        break missingId;
      }

      id = R.id.clRoot;
      QMUILinearLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.clTop;
      QMUILinearLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.imgCover;
      RoundedImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgQR;
      ImageView imgQR = ViewBindings.findChildViewById(rootView, id);
      if (imgQR == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQR;
      TextView tvQR = ViewBindings.findChildViewById(rootView, id);
      if (tvQR == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast fails with a
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityShareCardBinding((LinearLayout) rootView, btnClose, btnCopyLink, btnFriend,
          btnSave, btnWx, clRoot, clShare, clTop, imgCover, imgQR, tvCreateTime, tvName, tvQR);
    }
    // Runs only after a break. getResourceName turns id into a package:type/entry string, and
    // concat appends it to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
