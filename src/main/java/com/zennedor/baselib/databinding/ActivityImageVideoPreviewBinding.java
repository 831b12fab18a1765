/*
 * Binds the activity_image_video_preview layout: a ConstraintLayout root holding a RecyclerView
 * and a TitleView. inflate creates the tree, then bind looks up each child by id and builds the
 * binding only when both are found. A missing child ends bind with a NullPointerException naming
 * that id, so the layout must keep these ids and view types.
 */
package com.zennedor.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.R;
import com.zennedor.baselib.custom.TitleView;

public final class ActivityImageVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPager;

  @NonNull
  public final TitleView titleView;

  private ActivityImageVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPager, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.rvPager = rvPager;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens below, and it
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_image_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageVideoPreviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found, which leads to the shared error path below. The rvPager lookup runs first, so if both
    // views are missing the message names rvPager.
    missingId: {
      id = R.id.rvPager;
      RecyclerView rvPager = ViewBindings.findChildViewById(rootView, id);
      if (rvPager == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityImageVideoPreviewBinding((ConstraintLayout) rootView, rvPager, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
