/*
 * Binds the activity_pic_preview layout: a FrameLayout root with a TitleBarLayout, a TextView and
 * a HackyViewPager as descendants. bind resolves them in field order and stops at the first one
 * that is missing, so only a complete set yields a binding. The inflate overloads feed their newly
 * built tree into bind, so the same checks apply to both paths.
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
import com.zennedor.baselib.custom.TitleBarLayout;

public final class ActivityPicPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TitleBarLayout titleView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final HackyViewPager vPagerPics;

  private ActivityPicPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull TitleBarLayout titleView, @NonNull TextView tvNum,
      @NonNull HackyViewPager vPagerPics) {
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
  public static ActivityPicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so the parent only shapes layout params. With
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_pic_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicPreviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // If titleView exists but tvNum and vPagerPics do not, the block exits at the tvNum check with
    // id equal to R.id.tvNum, and the message below reports that name.
    missingId: {
      id = R.id.titleView;
      TitleBarLayout titleView = ViewBindings.findChildViewById(rootView, id);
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

      return new ActivityPicPreviewBinding((FrameLayout) rootView, titleView, tvNum, vPagerPics);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
