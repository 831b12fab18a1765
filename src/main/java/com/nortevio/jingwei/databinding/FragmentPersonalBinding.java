/*
 * Holds fifteen typed child views of a ConstraintLayout-rooted tree as final fields. inflate
 * builds the tree, and bind looks each child up by id in declaration order. The holder is returned
 * only when all fifteen are found; otherwise bind throws with the first missing id. Callers then
 * work with the views through these fields and with the tree through getRoot.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.zennedor.baselib.custom.TitleBarLayout;
import com.nortevio.jingwei.R;

/**
 * Binds R.layout.fragment_personal.
 */
public final class FragmentPersonalBinding implements ViewBinding {
  /**
   * Also returned by getRoot. bind stores rootView cast to ConstraintLayout, so a root of any
   * other type fails before the holder exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnAll and btnPay are LinearLayouts and five other btn fields are ConstraintLayouts; only
   * btnLogout has a button type. Code using the others can rely only on View and layout methods.
   */
  @NonNull
  public final LinearLayout btnAll;

  @NonNull
  public final ConstraintLayout btnFriend;

  @NonNull
  public final ConstraintLayout btnHelp;

  @NonNull
  public final ConstraintLayout btnJf;

  @NonNull
  public final ConstraintLayout btnKf;

  @NonNull
  public final QMUIButton btnLogout;

  @NonNull
  public final LinearLayout btnPay;

  @NonNull
  public final ConstraintLayout btnUser;

  @NonNull
  public final ConstraintLayout clUserName;

  @NonNull
  public final RoundedImageView imgHead;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOrderAllNum;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvStatus;

  /**
   * Parameters arrive in the same order in which bind looks the views up, and each is stored
   * unchanged. No null checks happen here, because bind breaks out before reaching the constructor
   * if any lookup fails.
   */
  private FragmentPersonalBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnAll,
      @NonNull ConstraintLayout btnFriend, @NonNull ConstraintLayout btnHelp,
      @NonNull ConstraintLayout btnJf, @NonNull ConstraintLayout btnKf,
      @NonNull QMUIButton btnLogout, @NonNull LinearLayout btnPay,
      @NonNull ConstraintLayout btnUser, @NonNull ConstraintLayout clUserName,
      @NonNull RoundedImageView imgHead, @NonNull TitleBarLayout titleBaseId,
      @NonNull TextView tvNickname, @NonNull TextView tvOrderAllNum, @NonNull TextView tvOrderNum,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnFriend = btnFriend;
    this.btnHelp = btnHelp;
    this.btnJf = btnJf;
    this.btnKf = btnKf;
    this.btnLogout = btnLogout;
    this.btnPay = btnPay;
    this.btnUser = btnUser;
    this.clUserName = clUserName;
    this.imgHead = imgHead;
    this.titleBaseId = titleBaseId;
    this.tvNickname = tvNickname;
    this.tvOrderAllNum = tvOrderAllNum;
    this.tvOrderNum = tvOrderNum;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes produce no LayoutParams. Use the
   * three-argument overload with a parent when those attributes matter.
   */
  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that the returned view is the layout root rather than
    // parent, which bind then casts. Attachment is the separate addView, which throws if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fifteen lookups run one after another, each reassigning id first, so a failure anywhere leaves
   * id naming that view. For example, if btnAll is present but btnFriend is missing, the message
   * names btnFriend. A found view of the wrong class throws ClassCastException at its assignment
   * instead.
   */
  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    missingId: {
      id = R.id.btnAll;
      LinearLayout btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnFriend;
      ConstraintLayout btnFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnFriend == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      ConstraintLayout btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnJf;
      ConstraintLayout btnJf = ViewBindings.findChildViewById(rootView, id);
      if (btnJf == null) {
        break missingId;
      }

      id = R.id.btnKf;
      ConstraintLayout btnKf = ViewBindings.findChildViewById(rootView, id);
      if (btnKf == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      QMUIButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnPay;
      LinearLayout btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnUser;
      ConstraintLayout btnUser = ViewBindings.findChildViewById(rootView, id);
      if (btnUser == null) {
        break missingId;
      }

      id = R.id.clUserName;
      ConstraintLayout clUserName = ViewBindings.findChildViewById(rootView, id);
      if (clUserName == null) {
        break missingId;
      }

      id = R.id.imgHead;
      RoundedImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvOrderAllNum;
      TextView tvOrderAllNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAllNum == null) {
        break missingId;
      }

      id = R.id.tvOrderNum;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new FragmentPersonalBinding((ConstraintLayout) rootView, btnAll, btnFriend, btnHelp,
          btnJf, btnKf, btnLogout, btnPay, btnUser, clUserName, imgHead, titleBaseId, tvNickname,
          tvOrderAllNum, tvOrderNum, tvStatus);
    }
    // Reachable only by a break. The NullPointerException carries the resource name, so a layout
    // edit that removes or renames any of the fifteen ids fails here on the first bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
