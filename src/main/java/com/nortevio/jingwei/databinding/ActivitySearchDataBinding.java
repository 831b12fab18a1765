/*
 * Binds the views of the activity_search_data layout, among them a SmartRefreshLayout and a
 * ViewPager2, to typed fields. inflate builds the layout, and bind walks nine ids in a fixed
 * order. bind returns a binding only when each id is found; otherwise it throws with the resource
 * name of the first missing id. The binding adds no behaviour and only holds references into the
 * inflated tree.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zennedor.baselib.custom.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nortevio.jingwei.R;

public final class ActivitySearchDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final LinearLayout linContent;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final ViewPager2 rvList;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final View vSplit;

  private ActivitySearchDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnSearch, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clEmpty, @NonNull EditText editContent,
      @NonNull LinearLayout linContent, @NonNull SmartRefreshLayout refresh,
      @NonNull ViewPager2 rvList, @NonNull TitleBarLayout titleBaseId, @NonNull View vSplit) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.clContent = clContent;
    this.clEmpty = clEmpty;
    this.editContent = editContent;
    this.linContent = linContent;
    this.refresh = refresh;
    this.rvList = rvList;
    this.titleBaseId = titleBaseId;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is left unattached and its layout_ attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the returned view is the layout root, not the parent.
    // addView below does the attaching and throws a NullPointerException when attachToParent is
    // true but parent is null.
    View root = inflater.inflate(R.layout.activity_search_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDataBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
    // findChildViewById looks inside rootView's children and their subtrees, not at rootView
    // itself, so the root's own id cannot satisfy any lookup.
    missingId: {
      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clEmpty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.linContent;
      LinearLayout linContent = ViewBindings.findChildViewById(rootView, id);
      if (linContent == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvList;
      // rvList is declared as a ViewPager2 here. Because of the typed local, a view of another
      // class with this id fails with a ClassCastException rather than a missing-view error.
      ViewPager2 rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // All nine children have been found, but the cast still requires the root to be a
      // ConstraintLayout.
      return new ActivitySearchDataBinding((ConstraintLayout) rootView, btnSearch, clContent,
          clEmpty, editContent, linContent, refresh, rvList, titleBaseId, vSplit);
    }
    // Only reached by a break, with id holding the first id that was not found; getResourceName
    // turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
