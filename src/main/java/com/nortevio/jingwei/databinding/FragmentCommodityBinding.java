/*
 * View binding for the commodity tab layout: an app bar, two tab containers with their underline
 * views, a cover image, a title bar, the shared pager and a top view. bind looks up all nine by id
 * in declaration order and throws naming the first that is missing; the inflate overloads inflate
 * the layout and bind it, and callers then read the views from the final fields.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zennedor.baselib.custom.TitleBarLayout;
import com.nortevio.jingwei.R;

/**
 * Binds R.layout.fragment_commodity: the two tabs (holdings, transfer records) over one pager.
 * viewTop must be a direct child of a ConstraintLayout, since its params are cast to
 * ConstraintLayout.LayoutParams.
 */
public final class FragmentCommodityBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so it is reached only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout clCommodity;

  @NonNull
  public final ConstraintLayout clRecord;

  @NonNull
  public final ImageView imgCover2;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final ViewPager vPager;

  @NonNull
  public final View viewTop;

  /**
   * Private, so every instance comes from bind with all nine views already found.
   */
  private FragmentCommodityBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout clCommodity, @NonNull ConstraintLayout clRecord,
      @NonNull ImageView imgCover2, @NonNull TitleBarLayout titleBaseId, @NonNull View vLine1,
      @NonNull View vLine2, @NonNull ViewPager vPager, @NonNull View viewTop) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clCommodity = clCommodity;
    this.clRecord = clRecord;
    this.imgCover2 = imgCover2;
    this.titleBaseId = titleBaseId;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vPager = vPager;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout params from the XML are dropped and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than parent, while parent still
    // decides the layout params; attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_commodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommodityBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // Lookups run in field order and stop at the first null; for example, with vLine1 and vPager
    // both missing, only vLine1 is named.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the root's descendants, so a view may sit at any depth, such as
      // inside appbar.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.clCommodity;
      ConstraintLayout clCommodity = ViewBindings.findChildViewById(rootView, id);
      if (clCommodity == null) {
        break missingId;
      }

      id = R.id.clRecord;
      ConstraintLayout clRecord = ViewBindings.findChildViewById(rootView, id);
      if (clRecord == null) {
        break missingId;
      }

      id = R.id.imgCover2;
      ImageView imgCover2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCover2 == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vPager;
      ViewPager vPager = ViewBindings.findChildViewById(rootView, id);
      if (vPager == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // All nine were found; the root itself must be a ConstraintLayout, or the cast throws.
      return new FragmentCommodityBinding((ConstraintLayout) rootView, appbar, clCommodity,
          clRecord, imgCover2, titleBaseId, vLine1, vLine2, vPager, viewTop);
    }
    // getResourceName turns the failed id into its full name, ending in id/vPager when the pager
    // is absent, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
