/*
 * Holds the activity_give_msg_detail view tree as one object: getRoot returns the ConstraintLayout
 * root, and seven public final fields reference required children, including a
 * CustomDetailVideoPlayer and a CustomWebview. The inflate overloads build the tree from the
 * layout resource and pass its root to bind. bind checks each child in a fixed order and calls the
 * private constructor only after all of them are found.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.CustomWebview;
import com.zennedor.baselib.custom.TitleBarLayout;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.nortevio.jingwei.R;
import com.nortevio.jingwei.custom.CustomDetailVideoPlayer;

public final class ActivityGiveMsgDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the exact view bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnVideo;

  @NonNull
  public final CustomDetailVideoPlayer gsyPlayer;

  @NonNull
  public final QMUIConstraintLayout linContent;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final CustomWebview webViewIntro;

  /**
   * bind is the only caller, and it passes views only after every lookup succeeds.
   */
  private ActivityGiveMsgDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnVideo, @NonNull CustomDetailVideoPlayer gsyPlayer,
      @NonNull QMUIConstraintLayout linContent, @NonNull TitleBarLayout titleBaseId,
      @NonNull TextView tvName, @NonNull TextView tvNickname, @NonNull CustomWebview webViewIntro) {
    this.rootView = rootView;
    this.btnVideo = btnVideo;
    this.gsyPlayer = gsyPlayer;
    this.linContent = linContent;
    this.titleBaseId = titleBaseId;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.webViewIntro = webViewIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiveMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiveMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not the parent. When
    // attachToParent is true the parent must be non-null, or addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_give_msg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiveMsgDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btnVideo;
      RelativeLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.gsyPlayer;
      // Each typed assignment casts the found view, so a view under this id of another class
      // throws ClassCastException rather than reaching the missing-id report.
      CustomDetailVideoPlayer gsyPlayer = ViewBindings.findChildViewById(rootView, id);
      if (gsyPlayer == null) {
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

      id = R.id.webViewIntro;
      CustomWebview webViewIntro = ViewBindings.findChildViewById(rootView, id);
      if (webViewIntro == null) {
        break missingId;
      }

      return new ActivityGiveMsgDetailBinding((ConstraintLayout) rootView, btnVideo, gsyPlayer,
          linContent, titleBaseId, tvName, tvNickname, webViewIntro);
    }
    // id is the id of the lookup that failed. With btnVideo and gsyPlayer present but linContent
    // absent, id equals R.id.linContent, the message carries its full resource name, and
    // titleBaseId onward are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
