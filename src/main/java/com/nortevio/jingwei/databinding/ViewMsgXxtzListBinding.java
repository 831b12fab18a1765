/*
 * Gives typed access to the views of the view_msg_xxtz_list layout: the ConstraintLayout root, an
 * image, three labels and a plain vUnread view. Both inflate overloads create the tree and pass
 * its root to bind. bind casts the root and then checks five children in order. It builds the
 * binding only when none is missing; otherwise it throws, naming the first absent id.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.jingwei.R;

public final class ViewMsgXxtzListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This aliases rootView, since bind fills it by casting the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout clMsgRoot;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleName;

  /**
   * It is typed as a plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View vUnread;

  private ViewMsgXxtzListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMsgRoot, @NonNull ImageView imgCover,
      @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvTitleName,
      @NonNull View vUnread) {
    this.rootView = rootView;
    this.clMsgRoot = clMsgRoot;
    this.imgCover = imgCover;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitleName = tvTitleName;
    this.vUnread = vUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMsgXxtzListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMsgXxtzListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added explicitly, so bind always works on the layout root.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_msg_xxtz_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMsgXxtzListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    missingId: {
      // A root of another class fails here with ClassCastException before any child is checked.
      ConstraintLayout clMsgRoot = (ConstraintLayout) rootView;

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // vUnread is checked last. Being a plain View, it can only fail by being absent, never by
      // having the wrong type.
      id = R.id.vUnread;
      View vUnread = ViewBindings.findChildViewById(rootView, id);
      if (vUnread == null) {
        break missingId;
      }

      return new ViewMsgXxtzListBinding((ConstraintLayout) rootView, clMsgRoot, imgCover, tvContent,
          tvTime, tvTitleName, vUnread);
    }
    // Only a break reaches here. If tvTitleName is absent, the message ends with its resource
    // name, for example ":id/tvTitleName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
