/*
 * Binds one view tree to final, typed fields. inflate builds the tree, and bind resolves eight
 * children by id in declaration order; the holder is built only when every one of them exists. A
 * missing id ends in a NullPointerException carrying its resource name, and a child of the wrong
 * class ends in a ClassCastException at its lookup.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.jingwei.R;

/**
 * Binds R.layout.view_commodity_list, one holding in the collection grid. clVideo must be a direct
 * child of a LinearLayout, since its params are replaced by LinearLayout.LayoutParams;
 * list_item_container receives the shared list player.
 */
public final class ViewCommodityListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnVideo;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final LinearLayout linContent;

  @NonNull
  public final ImageView listItemBtn;

  @NonNull
  public final FrameLayout listItemContainer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvPeople;

  private ViewCommodityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnVideo, @NonNull ConstraintLayout clVideo,
      @NonNull LinearLayout linContent, @NonNull ImageView listItemBtn,
      @NonNull FrameLayout listItemContainer, @NonNull TextView tvName, @NonNull TextView tvNo,
      @NonNull TextView tvPeople) {
    this.rootView = rootView;
    this.btnVideo = btnVideo;
    this.clVideo = clVideo;
    this.linContent = linContent;
    this.listItemBtn = listItemBtn;
    this.listItemContainer = listItemContainer;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvPeople = tvPeople;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommodityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When the parent is a RecyclerView, attachToParent must be false. The list adds item views
   * itself, and a view that already has a parent cannot be added to another.
   */
  @NonNull
  public static ViewCommodityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_commodity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call performs eight separate searches below rootView, so keeping the returned holder
   * avoids repeating them for the same tree.
   */
  @NonNull
  public static ViewCommodityListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    missingId: {
      id = R.id.btnVideo;
      RelativeLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.clVideo;
      ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.linContent;
      LinearLayout linContent = ViewBindings.findChildViewById(rootView, id);
      if (linContent == null) {
        break missingId;
      }

      // list_item_btn and list_item_container keep underscore ids while their fields use camel
      // case. A layout that renames either id fails here with that id's name.
      id = R.id.list_item_btn;
      ImageView listItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (listItemBtn == null) {
        break missingId;
      }

      id = R.id.list_item_container;
      FrameLayout listItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (listItemContainer == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvPeople;
      TextView tvPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvPeople == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. With a wrong root type and a
      // missing child, the missing child is reported first.
      return new ViewCommodityListBinding((ConstraintLayout) rootView, btnVideo, clVideo,
          linContent, listItemBtn, listItemContainer, tvName, tvNo, tvPeople);
    }
    // getResourceName yields the package:type/name form, for example ending in id/tvPeople when
    // the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
