/*
 * Gives typed access to the views of the view_friend_list layout, so callers do not have to look
 * them up one by one. Both inflate overloads build the layout and pass its root to bind. bind
 * resolves each required child by id and then calls the private constructor. bind can also be
 * called directly on a tree that was inflated elsewhere. Every field is final and points into the
 * single view tree that getRoot returns.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nortevio.jingwei.R;

public final class ViewFriendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind fills it by casting the root, so both fields
   * always refer to one view.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RoundedImageView imgHead;

  @NonNull
  public final ImageView imgSex;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ViewFriendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull RoundedImageView imgHead,
      @NonNull ImageView imgSex, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.imgHead = imgHead;
    this.imgSex = imgSex;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout_* attributes take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so bind always receives the layout root
    // rather than the parent. A non-null parent still supplies layout params. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFriendListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    missingId: {
      // This cast throws ClassCastException, not the missing-view error, if the inflated root is
      // not a ConstraintLayout.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.imgHead;
      RoundedImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.imgSex;
      ImageView imgSex = ViewBindings.findChildViewById(rootView, id);
      if (imgSex == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ViewFriendListBinding((ConstraintLayout) rootView, clContent, imgHead, imgSex,
          tvName, tvTime);
    }
    // Control reaches here only through a break. getResourceName turns the int into a readable
    // name, so a missing tvTime gives a message ending in ":id/tvTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
