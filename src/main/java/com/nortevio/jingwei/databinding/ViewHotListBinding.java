/*
 * Gives typed access to the three views of the view_hot_list layout: the ConstraintLayout root and
 * two labels. Both inflate overloads create the tree and call bind on its root. bind checks both
 * labels and builds the binding only when both exist; otherwise it throws with the missing id's
 * name.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.jingwei.R;

public final class ViewHotListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same view as rootView, because bind obtains it by casting the root.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIndex;

  private ViewHotListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvContent, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvContent = tvContent;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHotListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are created for the root at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so bind receives the layout root itself.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_hot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHotListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    missingId: {
      // A root of another class throws ClassCastException here, before either label is checked.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      return new ViewHotListBinding((ConstraintLayout) rootView, clContent, tvContent, tvIndex);
    }
    // Only a break leads here. A missing tvIndex, for example, yields a message ending in
    // ":id/tvIndex".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
