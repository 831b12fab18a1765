/*
 * Groups the views of R.layout.activity_msg_detail: a title bar, the text views tvName and
 * tvCreateTime, and a CustomWebview, all under a ConstraintLayout root. Callers either inflate a
 * new tree or pass an existing one to bind. Both paths run the same lookup sequence, which returns
 * a binding only when all four views exist and otherwise throws a NullPointerException carrying
 * the missing id's resource name.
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

import com.zennedor.baselib.custom.CustomWebview;
import com.zennedor.baselib.custom.TitleBarLayout;
import com.nortevio.jingwei.R;

public final class ActivityMsgDetailBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it typed as ConstraintLayout rather than plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final CustomWebview webView;

  private ActivityMsgDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarLayout titleBaseId, @NonNull TextView tvCreateTime,
      @NonNull TextView tvName, @NonNull CustomWebview webView) {
    this.rootView = rootView;
    this.titleBaseId = titleBaseId;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since the root is added to it with
    // addView after inflation.
    View root = inflater.inflate(R.layout.activity_msg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order (titleBaseId, tvCreateTime, tvName, webView); the first null
    // breaks out with id still set to that view's id.
    missingId: {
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.webView;
      CustomWebview webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityMsgDetailBinding((ConstraintLayout) rootView, titleBaseId, tvCreateTime,
          tvName, webView);
    }
    // getResourceName gives the full resource name for the id, which is appended to the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
