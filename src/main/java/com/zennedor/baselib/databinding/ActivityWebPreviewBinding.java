/*
 * Binds the activity_web_preview layout: a FrameLayout root with a TitleView, a TextView and a
 * HackyViewPager. bind checks the three ids in that order and returns a binding only after all of
 * them are found. The inflate overloads simply build the tree and delegate to bind.
 */
package com.zennedor.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.R;
import com.zennedor.baselib.custom.HackyViewPager;
import com.zennedor.baselib.custom.TitleView;

public final class ActivityWebPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final HackyViewPager vPagerPics;

  private ActivityWebPreviewBinding(@NonNull FrameLayout rootView, @NonNull TitleView titleView,
      @NonNull TextView tvNum, @NonNull HackyViewPager vPagerPics) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.tvNum = tvNum;
    this.vPagerPics = vPagerPics;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so layout params come from the parent. A true
    // attachToParent then adds the root, and a null parent would throw at that call.
    View root = inflater.inflate(R.layout.activity_web_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPreviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // On a missing view, the break skips the constructor call and id keeps that view's id. For
    // example, a layout lacking only vPagerPics passes the first two checks and reports
    // vPagerPics.
    missingId: {
      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.vPagerPics;
      HackyViewPager vPagerPics = ViewBindings.findChildViewById(rootView, id);
      if (vPagerPics == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the view does not have that
      // root type.
      return new ActivityWebPreviewBinding((FrameLayout) rootView, titleView, tvNum, vPagerPics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
