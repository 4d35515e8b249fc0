/*
 * Binds the train-detail layout, whose root is a SmartRefreshLayout holding a RecyclerView.
 * inflate builds R.layout.fragment_train_detail and passes it to bind. stateLayout is the root
 * itself, so stateLayout and getRoot() are the same object, and only rvTrainDetail is looked up by
 * ID.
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

public final class FragmentTrainDetailBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvTrainDetail;

  @NonNull
  public final SmartRefreshLayout stateLayout;

  private FragmentTrainDetailBinding(@NonNull SmartRefreshLayout rootView,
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
  public static FragmentTrainDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_train_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The one required lookup; if the RecyclerView is absent, the break skips construction and
      // the error below names rv_train_detail.
      id = R.id.rv_train_detail;
      RecyclerView rvTrainDetail = rootView.findViewById(id);
      if (rvTrainDetail == null) {
        break missingId;
      }

      // No lookup here: the root is cast twice, so a root of another type throws
      // ClassCastException even after the RecyclerView was found.
      SmartRefreshLayout stateLayout = (SmartRefreshLayout) rootView;

      return new FragmentTrainDetailBinding((SmartRefreshLayout) rootView, rvTrainDetail,
          stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
