/*
 * Wraps the tree built from fragment_home in a holder of final, typed view references. inflate
 * builds the tree, and bind looks up seven children by id and reuses the root itself as clRoot. It
 * then returns the holder, or throws naming the first id it could not find. Callers reach every
 * child through these fields and the whole tree through getRoot.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.nortevio.jingwei.R;

/**
 * Binds R.layout.fragment_home. clRoot is the root itself, so it and getRoot() are one object.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banHome;

  @NonNull
  public final ImageView btnMsg;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout linHome;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlTitleRoot;

  /**
   * rvList is a ViewPager2 here, unlike the RecyclerView fields of the same name in the other
   * bindings. It therefore takes a ViewPager2 adapter and page callbacks, not a RecyclerView
   * layout manager.
   */
  @NonNull
  public final ViewPager2 rvList;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banHome,
      @NonNull ImageView btnMsg, @NonNull ImageView btnSearch, @NonNull ConstraintLayout clRoot,
      @NonNull LinearLayout linHome, @NonNull SmartRefreshLayout refresh,
      @NonNull RelativeLayout rlTitleRoot, @NonNull ViewPager2 rvList) {
    this.rootView = rootView;
    this.banHome = banHome;
    this.btnMsg = btnMsg;
    this.btnSearch = btnSearch;
    this.clRoot = clRoot;
    this.linHome = linHome;
    this.refresh = refresh;
    this.rlTitleRoot = rlTitleRoot;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only shapes the root's LayoutParams during inflation. Attachment is done
   * by addView afterwards, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null, so only one missing id is ever reported
   * per call, even if several are absent.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    missingId: {
      id = R.id.banHome;
      Banner banHome = ViewBindings.findChildViewById(rootView, id);
      if (banHome == null) {
        break missingId;
      }

      id = R.id.btnMsg;
      ImageView btnMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnMsg == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // clRoot is not looked up, because ViewBindings.findChildViewById searches only below
      // rootView and would never find the root's own id. The cast makes clRoot the same object as
      // rootView, and it throws ClassCastException if the root is another type.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.linHome;
      LinearLayout linHome = ViewBindings.findChildViewById(rootView, id);
      if (linHome == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rlTitleRoot;
      RelativeLayout rlTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleRoot == null) {
        break missingId;
      }

      id = R.id.rvList;
      ViewPager2 rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, banHome, btnMsg, btnSearch,
          clRoot, linHome, refresh, rlTitleRoot, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
