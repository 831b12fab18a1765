/*
 * Holds typed references to the views of the activity_my_integral layout, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, and a caller with an already
 * inflated root can call bind directly. bind looks up each required child by id in a fixed order.
 * It then either builds the holder with the root and all nine children or throws, naming the first
 * id it could not find. The fields are final and set once, so a holder always reflects the view
 * tree it was bound to.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityMyIntegralBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to ConstraintLayout, so a root of any other
   * type fails there with a ClassCastException before this field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final QMUIConstraintLayout clTop;

  @NonNull
  public final CollapsingToolbarLayout collToolbar;

  @NonNull
  public final QMUILinearLayout linSearch;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tvTotalIntegral;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; that is what makes
   * the non-null marks on the fields hold.
   */
  private ActivityMyIntegralBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout clBg,
      @NonNull QMUIConstraintLayout clTop, @NonNull CollapsingToolbarLayout collToolbar,
      @NonNull QMUILinearLayout linSearch, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvList, @NonNull TitleBarLayout titleBaseId,
      @NonNull TextView tvTotalIntegral) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clBg = clBg;
    this.clTop = clTop;
    this.collToolbar = collToolbar;
    this.linSearch = linSearch;
    this.refresh = refresh;
    this.rvList = rvList;
    this.titleBaseId = titleBaseId;
    this.tvTotalIntegral = tvTotalIntegral;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false even when a parent is given, because LayoutInflater returns
    // the parent instead of the layout root when it attaches; attaching separately below keeps
    // bind working on the layout's own root.
    View root = inflater.inflate(R.layout.activity_my_integral, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyIntegralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The id is assigned before each lookup so that on a break it still holds the id that
      // failed; for example, if appbar is found but clBg is not, id ends as R.id.clBg and no later
      // view is searched.
      id = R.id.appbar;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id; the result type is inferred from the variable, so a view of another class under this
      // id throws ClassCastException instead of reaching the missing-id message.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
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

      id = R.id.tvTotalIntegral;
      TextView tvTotalIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIntegral == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, so the constructor never sees a null
      // argument.
      return new ActivityMyIntegralBinding((ConstraintLayout) rootView, appbar, clBg, clTop,
          collToolbar, linSearch, refresh, rvList, titleBaseId, tvTotalIntegral);
    }
    // Reports the resource name, such as "com.nortevio.jingwei:id/refresh", instead of the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a broken layout is reported when binding, not later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
