/*
 * Binds the activity_improve_user_info layout: a FrameLayout root, a FrameLayout container inside
 * it and a RectangleIndicatorView. inflate builds the tree and calls bind. bind finds both
 * children by id and throws with the id's resource name if either is absent.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;
import com.prirara.ball.sport.view.RectangleIndicatorView;

public final class ActivityImproveUserInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by the framelayout_userinfo id inside the root tree, whereas getRoot returns the outer
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout framelayoutUserinfo;

  @NonNull
  public final RectangleIndicatorView indicatorView;

  private ActivityImproveUserInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout framelayoutUserinfo, @NonNull RectangleIndicatorView indicatorView) {
    this.rootView = rootView;
    this.framelayoutUserinfo = framelayoutUserinfo;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImproveUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImproveUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root; when attachToParent is
    // true the root is added to the parent afterwards, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_improve_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImproveUserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.framelayout_userinfo;
      FrameLayout framelayoutUserinfo = (FrameLayout) rootView.findViewById(id);
      if (framelayoutUserinfo == null) {
        break missingId;
      }

      // Checked second, so if both views are missing, the message names framelayout_userinfo, the
      // first failure.
      id = R.id.indicator_view;
      RectangleIndicatorView indicatorView = (RectangleIndicatorView) rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only after both lookups succeed.
      return new ActivityImproveUserInfoBinding((FrameLayout) rootView, framelayoutUserinfo,
          indicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
