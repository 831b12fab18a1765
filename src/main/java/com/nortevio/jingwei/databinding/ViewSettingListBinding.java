/*
 * Binds the settings list item layout to an object with one typed field per required view. inflate
 * loads the layout, optionally adds it to a parent, and calls bind. bind searches the root for six
 * IDs in order and either builds the binding or throws an exception naming the first ID it cannot
 * find.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.jingwei.R;

public final class ViewSettingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbStatus;

  /**
   * Unlike a content view that is the root itself, this one is looked up beneath the root by its
   * own ID.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final TextView tvName;

  /**
   * vSplit and vUnread are typed only as View, so bind checks that they exist but not what kind of
   * view they are.
   */
  @NonNull
  public final View vSplit;

  @NonNull
  public final View vUnread;

  private ViewSettingListBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbStatus,
      @NonNull ConstraintLayout clContent, @NonNull ImageView img1, @NonNull TextView tvName,
      @NonNull View vSplit, @NonNull View vUnread) {
    this.rootView = rootView;
    this.cbStatus = cbStatus;
    this.clContent = clContent;
    this.img1 = img1;
    this.tvName = tvName;
    this.vSplit = vSplit;
    this.vUnread = vUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it on the first missing view in the
    // order cbStatus, clContent, img1, tvName, vSplit, vUnread.
    missingId: {
      id = R.id.cbStatus;
      CheckBox cbStatus = ViewBindings.findChildViewById(rootView, id);
      if (cbStatus == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      id = R.id.vUnread;
      View vUnread = ViewBindings.findChildViewById(rootView, id);
      if (vUnread == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view exception.
      return new ViewSettingListBinding((ConstraintLayout) rootView, cbStatus, clContent, img1,
          tvName, vSplit, vUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
