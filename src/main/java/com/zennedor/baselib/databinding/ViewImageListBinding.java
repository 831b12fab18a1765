/*
 * Binds the view_image_list layout, exposing seven public view fields, including a
 * RoundedImageView, under a LinearLayout root. inflate creates the hierarchy and passes it to
 * bind. bind resolves six descendants in order and treats the root itself as linImg. If any lookup
 * fails it throws with that view's resource name, so a returned binding has every field set.
 */
package com.zennedor.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewImageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final FrameLayout flImg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RoundedImageView imgCover;

  @NonNull
  public final ImageView imgVideo;

  /**
   * Refers to the same LinearLayout as rootView, because the root carries this ID.
   */
  @NonNull
  public final LinearLayout linImg;

  @NonNull
  public final TextView tvNum;

  private ViewImageListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnClose,
      @NonNull FrameLayout flImg, @NonNull ImageView imgClose,
      @NonNull RoundedImageView imgCover, @NonNull ImageView imgVideo,
      @NonNull LinearLayout linImg, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.flImg = flImg;
    this.imgClose = imgClose;
    this.imgCover = imgCover;
    this.imgVideo = imgVideo;
    this.linImg = linImg;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent's layout params without attaching; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the view that failed; for
    // example, with tvNum absent, five lookups succeed and the error reports tvNum.
    missingId: {
      id = R.id.btnClose;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.flImg;
      FrameLayout flImg = ViewBindings.findChildViewById(rootView, id);
      if (flImg == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // The found view is assigned as a RoundedImageView without a type check, so a different
      // widget with this ID fails with ClassCastException rather than the missing-view error.
      id = R.id.imgCover;
      RoundedImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgVideo;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      // Cast instead of searched for, since the root itself carries this ID; a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout linImg = (LinearLayout) rootView;

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new ViewImageListBinding((LinearLayout) rootView, btnClose, flImg, imgClose, imgCover,
          imgVideo, linImg, tvNum);
    }
    // The ID is converted to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
