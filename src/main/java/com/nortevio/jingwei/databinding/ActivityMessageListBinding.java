/*
 * Binds R.layout.activity_message_list, exposing a LinearLayout, a SmartRefreshLayout, a
 * RecyclerView and a title bar alongside the ConstraintLayout root. Both inflate overloads end in
 * bind. bind resolves all four ids in order and either returns a fully populated instance or
 * throws for the first id it could not find, so a returned binding never holds a null field.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nortevio.jingwei.R;

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnClear;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBarLayout titleBaseId;

  private ActivityMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnClear, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvList, @NonNull TitleBarLayout titleBaseId) {
    this.rootView = rootView;
    this.btnClear = btnClear;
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
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off and adding the view afterwards keeps a single path into bind for
    // both cases; with attachToParent true and a null parent, parent.addView throws before bind
    // runs.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the layout has btnClear but lacks refresh, the first check passes, id becomes
    // R.id.refresh, that lookup returns null, and the break leads to an exception naming refresh.
    missingId: {
      id = R.id.btnClear;
      LinearLayout btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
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

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when every child was found.
      return new ActivityMessageListBinding((ConstraintLayout) rootView, btnClear, refresh, rvList,
          titleBaseId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
