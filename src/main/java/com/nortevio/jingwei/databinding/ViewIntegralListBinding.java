/*
 * Gives typed access to the views of the view_integral_list layout: two inner constraint layouts,
 * the root and three labels. Both inflate overloads produce the tree and delegate to bind. bind
 * finds the five children in a fixed order, casts the root for clContent, and calls the private
 * constructor only if every lookup succeeds. Otherwise it throws, naming the first absent id.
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

public final class ViewIntegralListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  /**
   * This aliases rootView, since bind fills it from the root by a cast, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvName;

  /**
   * cl1, cl2 and clContent share one type, so the compiler would not catch a swap between them.
   * The order must match the call in bind.
   */
  private ViewIntegralListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvCreateTime,
      @NonNull TextView tvIntegral, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.clContent = clContent;
    this.tvCreateTime = tvCreateTime;
    this.tvIntegral = tvIntegral;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIntegralListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIntegralListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added, so bind is given the layout root.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_integral_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIntegralListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    missingId: {
      // The lookups stop at the first null. If cl1 is missing, nothing after it, including the
      // root cast, is checked.
      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      // This cast sits between lookups and leaves id unchanged. A root of another class throws
      // ClassCastException only after cl1 and cl2 have been found.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewIntegralListBinding((ConstraintLayout) rootView, cl1, cl2, clContent,
          tvCreateTime, tvIntegral, tvName);
    }
    // Only a break reaches here. A missing tvIntegral, for example, gives a message ending in
    // ":id/tvIntegral".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
