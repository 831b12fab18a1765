/*
 * Binds the views of the activity_pay_web layout to typed fields. inflate builds the tree and bind
 * resolves each required child by id. A caller gets either a fully populated binding or an
 * exception naming the first id that was not found. Nothing is held beyond the view references.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.CustomWebview;
import com.zennedor.baselib.custom.TitleBarLayout;
import com.nortevio.jingwei.R;

public final class ActivityPayWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleInfo;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvTitleInfo;

  @NonNull
  public final CustomWebview webView;

  private ActivityPayWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleInfo, @NonNull ProgressBar pb,
      @NonNull TitleBarLayout titleBaseId, @NonNull TextView tvCreateTime,
      @NonNull TextView tvTitleInfo, @NonNull CustomWebview webView) {
    this.rootView = rootView;
    this.clTitleInfo = clTitleInfo;
    this.pb = pb;
    this.titleBaseId = titleBaseId;
    this.tvCreateTime = tvCreateTime;
    this.tvTitleInfo = tvTitleInfo;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument inflate with no parent and no attachment; the caller must
    // place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent.
    // When attachToParent is true, addView attaches it afterwards, and that call throws a
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_pay_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayWebBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.clTitleInfo;
      // findChildViewById searches rootView's children and their subtrees. Assigning its generic
      // result to a ConstraintLayout local checks the class, so a view with this id but another
      // type fails here with a ClassCastException.
      ConstraintLayout clTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTitleInfo == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvTitleInfo;
      TextView tvTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInfo == null) {
        break missingId;
      }

      id = R.id.webView;
      CustomWebview webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityPayWebBinding((ConstraintLayout) rootView, clTitleInfo, pb, titleBaseId,
          tvCreateTime, tvTitleInfo, webView);
    }
    // getResourceName turns the int id into its package:type/entry name, which makes the message
    // readable; it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
