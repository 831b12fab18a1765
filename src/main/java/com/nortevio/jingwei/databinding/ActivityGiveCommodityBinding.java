/*
 * Holds the activity_give_commodity view tree as one object: getRoot returns the ConstraintLayout
 * root, and nineteen public final fields reference its required children, including a
 * RoundedImageView, a CustomDetailVideoPlayer and a CustomWebview. The inflate overloads turn the
 * layout resource into views and pass the root into bind, the single path to the private
 * constructor. bind fetches each child by id in a fixed order and stops at the first one absent,
 * so a returned binding always has every field set.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.CustomWebview;
import com.zennedor.baselib.custom.TitleBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.nortevio.jingwei.R;
import com.nortevio.jingwei.custom.CustomDetailVideoPlayer;

public final class ActivityGiveCommodityBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot. It is the view handed to bind, not the parent
   * passed to inflate.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCopy;

  @NonNull
  public final QMUILinearLayout btnShare;

  @NonNull
  public final QMUIButton btnSubmit;

  @NonNull
  public final RelativeLayout btnVideo;

  /**
   * A ConstraintLayout found by id beneath the root; it is a separate view from rootView even
   * though both share a type.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final CustomDetailVideoPlayer gsyPlayer;

  @NonNull
  public final RoundedImageView imgHead;

  @NonNull
  public final QMUIConstraintLayout linContent;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final CustomWebview webViewIntro;

  /**
   * Called only from bind once all nineteen lookups have returned views, so no field is stored as
   * null.
   */
  private ActivityGiveCommodityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCopy, @NonNull QMUILinearLayout btnShare,
      @NonNull QMUIButton btnSubmit, @NonNull RelativeLayout btnVideo,
      @NonNull ConstraintLayout clBottom, @NonNull CustomDetailVideoPlayer gsyPlayer,
      @NonNull RoundedImageView imgHead, @NonNull QMUIConstraintLayout linContent,
      @NonNull TitleBarLayout titleBaseId, @NonNull TextView tv1, @NonNull TextView tvAddress,
      @NonNull TextView tvCreateTime, @NonNull TextView tvLink, @NonNull TextView tvName,
      @NonNull TextView tvNickname, @NonNull TextView tvNo, @NonNull TextView tvOwner,
      @NonNull TextView tvPublishTime, @NonNull CustomWebview webViewIntro) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnShare = btnShare;
    this.btnSubmit = btnSubmit;
    this.btnVideo = btnVideo;
    this.clBottom = clBottom;
    this.gsyPlayer = gsyPlayer;
    this.imgHead = imgHead;
    this.linContent = linContent;
    this.titleBaseId = titleBaseId;
    this.tv1 = tv1;
    this.tvAddress = tvAddress;
    this.tvCreateTime = tvCreateTime;
    this.tvLink = tvLink;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.tvNo = tvNo;
    this.tvOwner = tvOwner;
    this.tvPublishTime = tvPublishTime;
    this.webViewIntro = webViewIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiveCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add getRoot to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiveCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root instead of the parent.
    // Attaching, when asked for, is done by the addView call below, and the parent, if any, still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_give_commodity, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiveCommodityBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btnCopy;
      // findChildViewById searches below rootView and returns the first match it reaches, so if an
      // id is duplicated only one copy is bound.
      LinearLayout btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnShare;
      QMUILinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      QMUIButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      RelativeLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.gsyPlayer;
      // The assignment to a typed local casts the found view. If the view with id gsyPlayer is not
      // a CustomDetailVideoPlayer, this throws ClassCastException instead of the missing-view
      // exception, and the same holds for every lookup in this method.
      CustomDetailVideoPlayer gsyPlayer = ViewBindings.findChildViewById(rootView, id);
      if (gsyPlayer == null) {
        break missingId;
      }

      id = R.id.imgHead;
      RoundedImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.linContent;
      QMUIConstraintLayout linContent = ViewBindings.findChildViewById(rootView, id);
      if (linContent == null) {
        break missingId;
      }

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

      id = R.id.tvLink;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvOwner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tvPublishTime;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.webViewIntro;
      CustomWebview webViewIntro = ViewBindings.findChildViewById(rootView, id);
      if (webViewIntro == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivityGiveCommodityBinding((ConstraintLayout) rootView, btnCopy, btnShare,
          btnSubmit, btnVideo, clBottom, gsyPlayer, imgHead, linContent, titleBaseId, tv1,
          tvAddress, tvCreateTime, tvLink, tvName, tvNickname, tvNo, tvOwner, tvPublishTime,
          webViewIntro);
    }
    // id holds the failing lookup's id. For example, a layout lacking tvLink passes the first
    // twelve checks, id is set to R.id.tvLink, and the block is left. The message then names
    // tvLink by its full resource name, and tvName and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
