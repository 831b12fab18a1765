/*
 * Collects ten child views of R.layout.activity_my_friend plus its ConstraintLayout root. The
 * children include an AppBarLayout, a CollapsingToolbarLayout, a TextView, an EditText, two
 * further constraint layouts, a QMUILinearLayout, a SmartRefreshLayout, a RecyclerView and a title
 * bar. inflate creates the tree and delegates to bind, which walks the ten ids in a fixed order
 * and builds the binding only when every one resolves. An absent view stops the walk with a
 * NullPointerException that names it, so callers never receive a partly filled binding.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleBarLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nortevio.jingwei.R;

public final class ActivityMyFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView btnShare;

  /**
   * clBg is a separate ConstraintLayout found by id under the root, not the root itself, which
   * stays in the private rootView field.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final QMUIConstraintLayout clTop;

  @NonNull
  public final CollapsingToolbarLayout collToolbar;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final QMUILinearLayout linSearch;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBarLayout titleBaseId;

  /**
   * Parameters come in the same order as the lookups in bind, and none is null, since bind calls
   * this only after every check passes.
   */
  private ActivityMyFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView btnShare, @NonNull ConstraintLayout clBg,
      @NonNull QMUIConstraintLayout clTop, @NonNull CollapsingToolbarLayout collToolbar,
      @NonNull EditText editContent, @NonNull QMUILinearLayout linSearch,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvList,
      @NonNull TitleBarLayout titleBaseId) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnShare = btnShare;
    this.clBg = clBg;
    this.clTop = clTop;
    this.collToolbar = collToolbar;
    this.editContent = editContent;
    this.linSearch = linSearch;
    this.refresh = refresh;
    this.rvList = rvList;
    this.titleBaseId = titleBaseId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachment is requested, it happens through addView on
    // the given parent, which therefore cannot be null in that case.
    View root = inflater.inflate(R.layout.activity_my_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFriendBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is appbar, btnShare, clBg, clTop, collToolbar, editContent, linSearch, refresh,
    // rvList, titleBaseId; when several views are missing, only the earliest in this order appears
    // in the exception.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.clBg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.clTop;
      QMUIConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.collToolbar;
      CollapsingToolbarLayout collToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collToolbar == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.linSearch;
      QMUILinearLayout linSearch = ViewBindings.findChildViewById(rootView, id);
      if (linSearch == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root of another type throws
      // ClassCastException instead of the missing-id exception.
      return new ActivityMyFriendBinding((ConstraintLayout) rootView, appbar, btnShare, clBg, clTop,
          collToolbar, editContent, linSearch, refresh, rvList, titleBaseId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
