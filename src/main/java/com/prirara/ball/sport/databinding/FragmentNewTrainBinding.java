/*
 * Wraps the views of the fragment_new_train layout in one object so the owner can reach its
 * button, lists, text and refresh container directly. The inflate overloads create the tree,
 * optionally attach it by hand, and pass it to bind. bind resolves eight child IDs in a fixed
 * order and throws a NullPointerException naming the first one it cannot find. The root is cast to
 * ConstraintLayout only when the instance is built, after all lookups pass.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentNewTrainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTrain;

  @NonNull
  public final ConstraintLayout clTrainRoot;

  @NonNull
  public final LinearLayout llActiveRoot;

  @NonNull
  public final LinearLayout llNoDataRoot;

  @NonNull
  public final RecyclerView rvTrainDetail;

  /**
   * The view at state_layout must be a SmartRefreshLayout or a subclass, because bind assigns it
   * to this type.
   */
  @NonNull
  public final SmartRefreshLayout stateLayout;

  @NonNull
  public final TextView tvActiveValue;

  @NonNull
  public final TextView tvTrainDisplay;

  private FragmentNewTrainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTrain,
      @NonNull ConstraintLayout clTrainRoot, @NonNull LinearLayout llActiveRoot,
      @NonNull LinearLayout llNoDataRoot, @NonNull RecyclerView rvTrainDetail,
      @NonNull SmartRefreshLayout stateLayout, @NonNull TextView tvActiveValue,
      @NonNull TextView tvTrainDisplay) {
    this.rootView = rootView;
    this.btnTrain = btnTrain;
    this.clTrainRoot = clTrainRoot;
    this.llActiveRoot = llActiveRoot;
    this.llNoDataRoot = llNoDataRoot;
    this.rvTrainDetail = rvTrainDetail;
    this.stateLayout = stateLayout;
    this.tvActiveValue = tvActiveValue;
    this.tvTrainDisplay = tvTrainDisplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off here and done by hand below, so the inflater uses parent, when
    // present, only to create layout params for the root.
    View root = inflater.inflate(R.layout.fragment_new_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewTrainBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so a layout missing btn_train
      // reports btn_train even if other IDs are also absent.
      id = R.id.btn_train;
      Button btnTrain = rootView.findViewById(id);
      if (btnTrain == null) {
        break missingId;
      }

      id = R.id.cl_train_root;
      ConstraintLayout clTrainRoot = rootView.findViewById(id);
      if (clTrainRoot == null) {
        break missingId;
      }

      id = R.id.ll_active_root;
      LinearLayout llActiveRoot = rootView.findViewById(id);
      if (llActiveRoot == null) {
        break missingId;
      }

      id = R.id.ll_no_data_root;
      LinearLayout llNoDataRoot = rootView.findViewById(id);
      if (llNoDataRoot == null) {
        break missingId;
      }

      id = R.id.rv_train_detail;
      RecyclerView rvTrainDetail = rootView.findViewById(id);
      if (rvTrainDetail == null) {
        break missingId;
      }

      id = R.id.state_layout;
      SmartRefreshLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_active_value;
      TextView tvActiveValue = rootView.findViewById(id);
      if (tvActiveValue == null) {
        break missingId;
      }

      id = R.id.tv_train_display;
      TextView tvTrainDisplay = rootView.findViewById(id);
      if (tvTrainDisplay == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The root cast here throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new FragmentNewTrainBinding((ConstraintLayout) rootView, btnTrain, clTrainRoot,
          llActiveRoot, llNoDataRoot, rvTrainDetail, stateLayout, tvActiveValue, tvTrainDisplay);
    }
    // id still holds the failing ID, and getResourceName maps it to a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
