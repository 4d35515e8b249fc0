/*
 * Binds the activity_game_camera2_view layout, which holds a camera view, a pose overlay view, a
 * result label and an image view, all of them required. inflate creates the tree and passes it to
 * bind. bind looks each view up by id in a fixed order and builds the binding only when all four
 * are found; otherwise it throws with the resource name of the first missing id.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;
import com.prirara.ball.sport.view.PoseGraphicView;
import com.prirara.ball.sport.view.gamecamera.NewGameCamera2View;

public final class ActivityGameCamera2ViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewGameCamera2View cameraView;

  @NonNull
  public final PoseGraphicView poseGraphicTest;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final ImageView tvTest;

  private ActivityGameCamera2ViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewGameCamera2View cameraView, @NonNull PoseGraphicView poseGraphicTest,
      @NonNull TextView tvResult, @NonNull ImageView tvTest) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.poseGraphicTest = poseGraphicTest;
    this.tvResult = tvResult;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameCamera2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameCamera2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; when attachToParent is
    // true it is added to the parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_game_camera2_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameCamera2ViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it still holds the failing id, for example
    // R.id.tv_result if the first two views were found but the result label was not.
    int id;
    missingId: {
      id = R.id.camera_view;
      // The layout must declare NewGameCamera2View and PoseGraphicView, or subclasses of them,
      // under these ids, or the casts throw ClassCastException.
      NewGameCamera2View cameraView = (NewGameCamera2View) rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.pose_graphic_test;
      PoseGraphicView poseGraphicTest = (PoseGraphicView) rootView.findViewById(id);
      if (poseGraphicTest == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = (TextView) rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_test;
      // The tv_test id must resolve to an ImageView, as the field type requires.
      ImageView tvTest = (ImageView) rootView.findViewById(id);
      if (tvTest == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups pass.
      return new ActivityGameCamera2ViewBinding((ConstraintLayout) rootView, cameraView,
          poseGraphicTest, tvResult, tvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
