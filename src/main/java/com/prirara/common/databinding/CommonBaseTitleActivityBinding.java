/*
 * Binds the common_base_title_activity layout: a LinearLayout root with a ConstraintStateLayout
 * content area and a NormalTitleView. inflate passes the fresh tree to bind, which looks up both
 * children in a fixed order and builds the binding only when each one is found.
 */
package com.prirara.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvalin.multistatelayout.widget.ConstraintStateLayout;
import com.prirara.common.R;
import com.prirara.common.view.NormalTitleView;

public final class CommonBaseTitleActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintStateLayout commonContent;

  @NonNull
  public final NormalTitleView titleView;

  private CommonBaseTitleActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintStateLayout commonContent, @NonNull NormalTitleView titleView) {
    this.rootView = rootView;
    this.commonContent = commonContent;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBaseTitleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBaseTitleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_base_title_activity, parent, false);
    if (attachToParent) {
      // Added by hand after inflating unattached, so the inflated root, not the parent, reaches
      // bind; parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBaseTitleActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.common_content;
      ConstraintStateLayout commonContent = rootView.findViewById(id);
      if (commonContent == null) {
        break missingId;
      }

      // Checked only after common_content is found, so when both are missing the error names
      // common_content.
      id = R.id.title_view;
      NormalTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new CommonBaseTitleActivityBinding((LinearLayout) rootView, commonContent, titleView);
    }
    // getResourceName gives the id in its package:type/entry form, such as a name ending in
    // id/title_view, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
