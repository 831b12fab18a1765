/*
 * Binds the views of the activity_search layout to typed fields. The inflate overloads create the
 * tree from the layout and defer to bind, which checks nine children by id in a fixed order and
 * stops at the first one missing. Only a complete set reaches the private constructor, so every
 * public field is non-null on a returned binding.
 */
package com.nortevio.jingwei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.baselib.custom.TitleBarLayout;
import com.zennedor.baselib.custom.WarpLinearLayout;
import com.nortevio.jingwei.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnDel;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final WarpLinearLayout linTag;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final View vSplit;

  /**
   * Stores the root and nine resolved children without further checks, because bind has already
   * rejected nulls.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnDel, @NonNull ImageView btnSearch,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clHistory,
      @NonNull EditText editContent, @NonNull WarpLinearLayout linTag,
      @NonNull RecyclerView rvList, @NonNull TitleBarLayout titleBaseId, @NonNull View vSplit) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnSearch = btnSearch;
    this.clContent = clContent;
    this.clHistory = clHistory;
    this.editContent = editContent;
    this.linTag = linTag;
    this.rvList = rvList;
    this.titleBaseId = titleBaseId;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false returns the layout's own root, which
    // bind needs; attachment, if asked for, happens through addView.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.btnDel;
      // btnDel is typed as a RelativeLayout, so whatever view carries this id must be one;
      // otherwise the typed assignment of the generic result fails with a ClassCastException.
      RelativeLayout btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clHistory;
      ConstraintLayout clHistory = ViewBindings.findChildViewById(rootView, id);
      if (clHistory == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.linTag;
      WarpLinearLayout linTag = ViewBindings.findChildViewById(rootView, id);
      if (linTag == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      id = R.id.vSplit;
      // vSplit is a plain View, so any view type with this id is accepted; only its absence is an
      // error.
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The ConstraintLayout cast is the last check,
      // and it applies to the root itself.
      return new ActivitySearchBinding((ConstraintLayout) rootView, btnDel, btnSearch, clContent,
          clHistory, editContent, linTag, rvList, titleBaseId, vSplit);
    }
    // id still holds the value from the failing lookup, because each step assigns it before
    // searching. A missing rvList, for example, reports rvList even though btnDel through linTag
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
