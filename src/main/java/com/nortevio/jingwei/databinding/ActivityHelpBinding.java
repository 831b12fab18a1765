/*
 * Holds the activity_help view tree as one object: getRoot returns the ConstraintLayout root, and
 * public final fields reference a MagicIndicator, a TitleBarLayout, a TextView and a ViewPager
 * inside it. inflate builds the tree and passes its root to bind, which looks up those four
 * children by id and constructs the binding only when all are present.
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
import androidx.viewpager.widget.ViewPager;

import com.zennedor.baselib.custom.TitleBarLayout;
import com.nortevio.jingwei.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TitleBarLayout titleBaseId;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final ViewPager vPager;

  /**
   * Reached only from bind, after all four lookups returned views.
   */
  private ActivityHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull TitleBarLayout titleBaseId,
      @NonNull TextView tvIndex, @NonNull ViewPager vPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.titleBaseId = titleBaseId;
    this.tvIndex = tvIndex;
    this.vPager = vPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind. If attachToParent is true,
    // parent must be non-null for the addView call to succeed.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.titleBaseId;
      TitleBarLayout titleBaseId = ViewBindings.findChildViewById(rootView, id);
      if (titleBaseId == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.vPager;
      ViewPager vPager = ViewBindings.findChildViewById(rootView, id);
      if (vPager == null) {
        break missingId;
      }

      return new ActivityHelpBinding((ConstraintLayout) rootView, indicator, titleBaseId, tvIndex,
          vPager);
    }
    // id names the failed lookup: if indicator and titleBaseId exist but tvIndex does not, id is
    // R.id.tvIndex and vPager is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
