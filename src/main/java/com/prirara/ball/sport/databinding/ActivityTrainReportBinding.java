/*
 * Binds the activity_train_report layout, whose root is a SmartRefreshLayout, to typed references
 * for its RecyclerView and for the root itself. Inflation passes through inflate into bind, which
 * finds the list, casts the root and stores the results in final fields.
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

public final class ActivityTrainReportBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvTrainDetail;

  /**
   * Holds the same object as rootView, because bind assigns both from the one root cast. There is
   * no separate view with its own ID behind this field.
   */
  @NonNull
  public final SmartRefreshLayout stateLayout;

  private ActivityTrainReportBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rvTrainDetail, @NonNull SmartRefreshLayout stateLayout) {
    this.rootView = rootView;
    this.rvTrainDetail = rvTrainDetail;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only contributes layout parameters here. Attachment is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_train_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainReportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      RecyclerView rvTrainDetail = rootView.findViewById(R.id.rv_train_detail);
      if (rvTrainDetail == null) {
        id = R.id.rv_train_detail;
        break missingId;
      }

      // Only the RecyclerView is looked up by ID. If the root is not a SmartRefreshLayout, this
      // cast throws ClassCastException.
      SmartRefreshLayout stateLayout = (SmartRefreshLayout) rootView;

      return new ActivityTrainReportBinding((SmartRefreshLayout) rootView, rvTrainDetail,
          stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
