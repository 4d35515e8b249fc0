/*
 * Wraps the no-coupon state layout, whose only bound child is the coupon image; both inflate
 * overloads end in bind, which finds that image under the root and keeps it alongside the root for
 * getRoot.
 */
package com.prirara.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.common.R;

public final class CommonStateViewNoCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoupon;

  private CommonStateViewNoCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCoupon) {
    this.rootView = rootView;
    this.ivCoupon = ivCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonStateViewNoCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonStateViewNoCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_state_view_no_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonStateViewNoCouponBinding bind(@NonNull View rootView) {
    // The id of the view not found is reported in the exception below.
    int id;
    // Only one id is checked, so any failure reports the coupon image's resource name.
    missingId: {
      id = R.id.ivCoupon;
      ImageView ivCoupon = (ImageView) rootView.findViewById(id);
      if (ivCoupon == null) {
        break missingId;
      }

      return new CommonStateViewNoCouponBinding((ConstraintLayout) rootView, ivCoupon);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
