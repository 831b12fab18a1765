/*
 * Wraps an inflated order-list item layout in an object that holds a typed reference to each of
 * its named views. Both inflate overloads load the layout and pass the root to bind. bind looks up
 * every required child by ID and throws with the name of the first one it cannot find. When all
 * are found, it hands them to the private constructor, and callers then read the public fields and
 * use getRoot to place the layout.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.nortevio.jingwei.R;

public final class ViewOrderListBinding implements ViewBinding {
  @NonNull
  private final QMUIConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final QMUIButton btnPay;

  /**
   * Holds the same object as rootView, because the layout's content container is its root rather
   * than a child.
   */
  @NonNull
  public final QMUIConstraintLayout clContent;

  @NonNull
  public final RoundedImageView imgCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private, so every instance comes from bind and each field holds a view that bind has already
   * found.
   */
  private ViewOrderListBinding(@NonNull QMUIConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull QMUIButton btnPay, @NonNull QMUIConstraintLayout clContent,
      @NonNull RoundedImageView imgCover, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvPrice, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.clContent = clContent;
    this.imgCover = imgCover;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater take layout parameters from the
    // parent without adding the view; the view is added on the next lines only when requested.
    View root = inflater.inflate(R.layout.view_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so breaking out of this block leaves id naming the first
    // absent view; if btnCancel is present but btnPay is missing, the exception names btnPay.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPay;
      QMUIButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root that is not a QMUIConstraintLayout throws
      // ClassCastException here, once btnCancel and btnPay have been found.
      QMUIConstraintLayout clContent = (QMUIConstraintLayout) rootView;

      id = R.id.imgCover;
      RoundedImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      return new ViewOrderListBinding((QMUIConstraintLayout) rootView, btnCancel, btnPay,
          clContent, imgCover, tvName, tvNum, tvPrice, tvTotalPrice);
    }
    // Turns the numeric ID into its resource name so the message identifies the view by the name
    // used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
