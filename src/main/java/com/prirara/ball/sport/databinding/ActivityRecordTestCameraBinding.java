/*
 * Binds the camera test layout, giving callers three Button fields and an AutoFitTextureView from
 * R.layout.activity_record_test_camera under a ConstraintLayout root. inflate builds the tree and
 * delegates to bind, which checks each id in turn and constructs the holder only once all four are
 * found. Otherwise it throws a NullPointerException carrying the resource name of the first absent
 * id.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;
import com.prirara.common.view.camera2.AutoFitTextureView;

public final class ActivityRecordTestCameraBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so the root is reached through the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetBitmap;

  @NonNull
  public final Button btnStartRecord;

  @NonNull
  public final Button btnSwitchCamera;

  @NonNull
  public final AutoFitTextureView textureView;

  private ActivityRecordTestCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGetBitmap, @NonNull Button btnStartRecord, @NonNull Button btnSwitchCamera,
      @NonNull AutoFitTextureView textureView) {
    this.rootView = rootView;
    this.btnGetBitmap = btnGetBitmap;
    this.btnStartRecord = btnStartRecord;
    this.btnSwitchCamera = btnSwitchCamera;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordTestCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordTestCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params but not attached here, so bind gets the layout root.
    // Passing attachToParent as true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_record_test_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordTestCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_get_bitmap;
      Button btnGetBitmap = rootView.findViewById(id);
      if (btnGetBitmap == null) {
        break missingId;
      }

      id = R.id.btn_start_record;
      Button btnStartRecord = rootView.findViewById(id);
      if (btnStartRecord == null) {
        break missingId;
      }

      id = R.id.btn_switch_camera;
      Button btnSwitchCamera = rootView.findViewById(id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      // Checked last, so a missing texture_view is reported only when all three buttons resolved.
      id = R.id.texture_view;
      AutoFitTextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      // Requires the bound root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityRecordTestCameraBinding((ConstraintLayout) rootView, btnGetBitmap,
          btnStartRecord, btnSwitchCamera, textureView);
    }
    // id holds the failed lookup here, which getResourceName turns into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
