/*
 * Binds the camera2_view_layout layout, whose FrameLayout root holds an AutoFitTextureView from a
 * shared camera package. inflate builds the tree, and bind finds the texture view by ID and then
 * wraps both in an immutable holder.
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
import com.prirara.common.view.camera2.AutoFitTextureView;

public final class Camera2ViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the custom texture view. findViewById's generic result is cast to this type at
   * assignment, so a view of another class under camera_texture_view throws ClassCastException in
   * bind.
   */
  @NonNull
  public final AutoFitTextureView cameraTextureView;

  private Camera2ViewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AutoFitTextureView cameraTextureView) {
    this.rootView = rootView;
    this.cameraTextureView = cameraTextureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Camera2ViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Camera2ViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent contributes only layout parameters. addView attaches it
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.camera2_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Camera2ViewLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      AutoFitTextureView cameraTextureView = rootView.findViewById(R.id.camera_texture_view);
      if (cameraTextureView == null) {
        id = R.id.camera_texture_view;
        break missingId;
      }

      return new Camera2ViewLayoutBinding((FrameLayout) rootView, cameraTextureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
