/*
 * Binds a tree rooted at a ConstraintLayout to two final fields, a text view and a nested
 * RecyclerView. inflate builds the tree, and bind finds both children by id and returns the
 * holder, or throws naming the first id not found.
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

import com.nortevio.jingwei.R;

/**
 * Binds R.layout.view_customer_list: one contact type and its nested list.
 */
public final class ViewCustomerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RecyclerView shows no items until whoever holds this binding gives it an adapter and a
   * layout manager.
   */
  @NonNull
  public final RecyclerView rvNext;

  @NonNull
  public final TextView tvType;

  private ViewCustomerListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvNext,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.rvNext = rvNext;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_customer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rvNext is sought before tvType, so with both absent the message names rvNext. If rootView is
   * not a ViewGroup, the first lookup returns null, so the error reports rvNext rather than a cast
   * failure.
   */
  @NonNull
  public static ViewCustomerListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    missingId: {
      id = R.id.rvNext;
      RecyclerView rvNext = ViewBindings.findChildViewById(rootView, id);
      if (rvNext == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ViewCustomerListBinding((ConstraintLayout) rootView, rvNext, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
