/*
 * Gives typed access to the views of the view_msg_category_list layout: the ConstraintLayout root,
 * one image and two labels. Both inflate overloads build the tree and hand its root to bind. bind
 * casts the root, checks the three children in order, and returns a binding only when all are
 * present. Otherwise it throws with the name of the first absent id.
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

public final class ViewMsgCategoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind obtains it by casting the root.
   */
  @NonNull
  public final ConstraintLayout clMsgRoot;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private ViewMsgCategoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMsgRoot, @NonNull ImageView imgCover, @NonNull TextView tvName,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.clMsgRoot = clMsgRoot;
    this.imgCover = imgCover;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMsgCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater creates no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMsgCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added manually, so bind receives the layout root rather
    // than the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_msg_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMsgCategoryListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    missingId: {
      // This fails with ClassCastException, before any lookup, if the root is not a
      // ConstraintLayout.
      ConstraintLayout clMsgRoot = (ConstraintLayout) rootView;

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // tvNum is checked last, so its absence is reported only when imgCover and tvName were both
      // found.
      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new ViewMsgCategoryListBinding((ConstraintLayout) rootView, clMsgRoot, imgCover,
          tvName, tvNum);
    }
    // Only a break leads here. getResourceName turns the id into text such as a name ending in
    // ":id/tvName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
