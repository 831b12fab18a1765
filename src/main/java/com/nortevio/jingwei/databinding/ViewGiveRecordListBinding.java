/*
 * Gives typed access to the views of the view_give_record_list layout, whose root is a
 * QMUIConstraintLayout. Both inflate overloads create the tree and hand its root to bind. bind
 * checks the four required children in turn and builds the binding only when all are found.
 * Otherwise it throws with the name of the first absent id. The binding holds no other state.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.nortevio.jingwei.R;

public final class ViewGiveRecordListBinding implements ViewBinding {
  @NonNull
  private final QMUIConstraintLayout rootView;

  /**
   * This aliases rootView, since bind obtains it by casting the root, so any change made through
   * either field affects the same view.
   */
  @NonNull
  public final QMUIConstraintLayout clContent;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickname;

  private ViewGiveRecordListBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull QMUIConstraintLayout clContent, @NonNull ImageView imgCover,
      @NonNull TextView tvCreateTime, @NonNull TextView tvName, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.imgCover = imgCover;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiveRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are generated for the root until a caller adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiveRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added explicitly, so bind is handed the layout root
    // itself. A non-null parent is still used for layout params. Passing attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_give_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiveRecordListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    missingId: {
      // A root of another class fails here with ClassCastException before any child is looked up.
      QMUIConstraintLayout clContent = (QMUIConstraintLayout) rootView;

      // The lookups run in field order and stop at the first absent view. If both imgCover and
      // tvName are missing, only imgCover is reported.
      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new ViewGiveRecordListBinding((QMUIConstraintLayout) rootView, clContent, imgCover,
          tvCreateTime, tvName, tvNickname);
    }
    // Only a break reaches this line. The resource name replaces the raw int, for example a
    // message ending in ":id/tvNickname" when that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
