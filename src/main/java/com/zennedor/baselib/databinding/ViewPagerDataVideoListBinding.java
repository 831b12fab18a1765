/*
 * Binds the view_pager_data_video_list layout, whose ConstraintLayout root holds one
 * MyCustomVideoPlayer. inflate creates the view and passes it to bind. bind returns the holder
 * once the player is found and otherwise throws naming its ID.
 */
package com.zennedor.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.R;
import com.zennedor.baselib.custom.MyCustomVideoPlayer;

public final class ViewPagerDataVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyCustomVideoPlayer gsyPlayer;

  private ViewPagerDataVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyCustomVideoPlayer gsyPlayer) {
    this.rootView = rootView;
    this.gsyPlayer = gsyPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerDataVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerDataVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below, so parent still provides layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_pager_data_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerDataVideoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child; if the layout lacks it, id keeps R.id.gsyPlayer and the
      // exception below names it.
      id = R.id.gsyPlayer;
      MyCustomVideoPlayer gsyPlayer = ViewBindings.findChildViewById(rootView, id);
      if (gsyPlayer == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new ViewPagerDataVideoListBinding((ConstraintLayout) rootView, gsyPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
