/*
 * Binds the activity_my_device_manager layout, whose root is a SwipeRefreshLayout holding a
 * button, a RecyclerView and two text views. inflate creates the tree and bind resolves the
 * children by id. The root is exposed twice, as getRoot() and as stateLayout. bind throws on the
 * first missing required child.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

public final class ActivityMyDeviceManagerBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RecyclerView rvMyDevice;

  /**
   * Refers to the same object that getRoot() returns, not to a separate child view.
   */
  @NonNull
  public final SwipeRefreshLayout stateLayout;

  @NonNull
  public final TextView tvLoginDeviceTitle;

  @NonNull
  public final TextView tvMaxDeviceNumber;

  private ActivityMyDeviceManagerBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button btnOk, @NonNull RecyclerView rvMyDevice,
      @NonNull SwipeRefreshLayout stateLayout, @NonNull TextView tvLoginDeviceTitle,
      @NonNull TextView tvMaxDeviceNumber) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.rvMyDevice = rvMyDevice;
    this.stateLayout = stateLayout;
    this.tvLoginDeviceTitle = tvLoginDeviceTitle;
    this.tvMaxDeviceNumber = tvMaxDeviceNumber;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the SwipeRefreshLayout root itself, which bind
    // needs. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_my_device_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDeviceManagerBinding bind(@NonNull View rootView) {
    int id;
    // Before each checked lookup, id is set, so a break leaves the failing id for the message
    // after the block.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.rv_my_device;
      RecyclerView rvMyDevice = rootView.findViewById(id);
      if (rvMyDevice == null) {
        break missingId;
      }

      // The root itself is used here, so no lookup is done and id is left as it was. A root of any
      // other type throws ClassCastException at this cast, before the later text views are
      // checked.
      SwipeRefreshLayout stateLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_login_device_title;
      TextView tvLoginDeviceTitle = rootView.findViewById(id);
      if (tvLoginDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_device_number;
      TextView tvMaxDeviceNumber = rootView.findViewById(id);
      if (tvMaxDeviceNumber == null) {
        break missingId;
      }

      // rootView is passed twice here: once as the binding root and once as stateLayout.
      return new ActivityMyDeviceManagerBinding((SwipeRefreshLayout) rootView, btnOk, rvMyDevice,
          stateLayout, tvLoginDeviceTitle, tvMaxDeviceNumber);
    }
    // For example, if tv_max_device_number is absent, every earlier step passes, and the message
    // names tv_max_device_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
