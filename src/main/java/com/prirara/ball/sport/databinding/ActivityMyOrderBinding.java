/*
 * Binds the activity_my_order layout, whose root is a SmartRefreshLayout around a RecyclerView.
 * inflate creates the tree and bind checks the single child. The root is exposed both as getRoot()
 * and as stateLayout.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMyOrderBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvMyOrder;

  /**
   * This is the root object itself, cast to its type, not a separate view found by id.
   */
  @NonNull
  public final SmartRefreshLayout stateLayout;

  private ActivityMyOrderBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rvMyOrder, @NonNull SmartRefreshLayout stateLayout) {
    this.rootView = rootView;
    this.rvMyOrder = rvMyOrder;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the SmartRefreshLayout root; the manual attach
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup that can fail, so any missing-id error names rv_my_order.
      id = R.id.rv_my_order;
      RecyclerView rvMyOrder = rootView.findViewById(id);
      if (rvMyOrder == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here.
      SmartRefreshLayout stateLayout = (SmartRefreshLayout) rootView;

      return new ActivityMyOrderBinding((SmartRefreshLayout) rootView, rvMyOrder, stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
