/*
 * Binds the dialog_alert_content layout: a RelativeLayout root with bottom and content containers,
 * a NestedScrollView, and four TextViews for alert, cancel, content and confirm. bind casts the
 * root and keeps it both as rootView and as dialogView. It then resolves the descendants in field
 * order and throws a NullPointerException that names the first id not found. Both inflate
 * overloads finish in bind.
 */
package com.zennedor.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.R;

public final class DialogAlertContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root by a cast, not from a lookup.
   */
  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final LinearLayout linContent;

  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSure;

  private DialogAlertContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogView, @NonNull LinearLayout linBottom,
      @NonNull LinearLayout linContent, @NonNull LinearLayout rlContent,
      @NonNull NestedScrollView scroll, @NonNull TextView tvAlert, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.linBottom = linBottom;
    this.linContent = linContent;
    this.rlContent = rlContent;
    this.scroll = scroll;
    this.tvAlert = tvAlert;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params. The flag then decides whether
    // addView runs, and addView needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_alert_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertContentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Any failed check breaks out of this labeled block with id set to that lookup's id. The
    // constructor is therefore reached only when all eight views exist.
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any id is
      // checked.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = R.id.linBottom;
      LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.linContent;
      LinearLayout linContent = ViewBindings.findChildViewById(rootView, id);
      if (linContent == null) {
        break missingId;
      }

      id = R.id.rl_content;
      LinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // scroll is looked up between rl_content and tvAlert, so if both scroll and tvAlert are
      // missing, only scroll is reported.
      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tvAlert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      // The underscore ids tv_cancel and tv_sure back the camel-case fields tvCancel and tvSure. A
      // renamed layout id breaks these R.id references at compile time.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new DialogAlertContentBinding((RelativeLayout) rootView, dialogView, linBottom,
          linContent, rlContent, scroll, tvAlert, tvCancel, tvContent, tvSure);
    }
    // This is reached only by a break from the block above. getResourceName expands id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
