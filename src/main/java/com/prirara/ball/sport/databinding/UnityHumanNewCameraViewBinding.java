/*
 * Binds the unity_human_new_camera_view layout, a CardView holding a camera view, a countdown
 * view, a pose drawing view, two images and a ConstraintLayout Group. inflate creates the tree
 * from the layout resource, and bind resolves those six views by id in this order: camera,
 * countdown, group, correct background, human area, pose view. The holder is built only when all
 * six are found; otherwise the first missing id is reported in a NullPointerException. getRoot
 * returns the CardView that the lookups searched.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;
import com.prirara.ball.sport.view.GameCountDownView;
import com.prirara.ball.sport.view.PoseGraphicView;
import com.prirara.ball.sport.view.gamecamera.NewGameCamera2View;

public final class UnityHumanNewCameraViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NewGameCamera2View cameraView;

  @NonNull
  public final GameCountDownView countDownView;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references, so
   * hiding the Group hides them together.
   */
  @NonNull
  public final Group groupCorrectView;

  @NonNull
  public final ImageView ivCorrectBg;

  @NonNull
  public final ImageView ivHumanArea;

  @NonNull
  public final PoseGraphicView poseGraphicTest;

  private UnityHumanNewCameraViewBinding(@NonNull CardView rootView,
      @NonNull NewGameCamera2View cameraView, @NonNull GameCountDownView countDownView,
      @NonNull Group groupCorrectView, @NonNull ImageView ivCorrectBg,
      @NonNull ImageView ivHumanArea, @NonNull PoseGraphicView poseGraphicTest) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.countDownView = countDownView;
    this.groupCorrectView = groupCorrectView;
    this.ivCorrectBg = ivCorrectBg;
    this.ivHumanArea = ivHumanArea;
    this.poseGraphicTest = poseGraphicTest;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UnityHumanNewCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnityHumanNewCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies LayoutParams for the root; attaching happens below
    // through addView.
    View root = inflater.inflate(R.layout.unity_human_new_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnityHumanNewCameraViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // id tracks the current lookup so the error path after the block can name it; a missing
    // pose_graphic_test is detected only after the five earlier lookups succeed.
    missingId: {
      id = R.id.camera_view;
      NewGameCamera2View cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.count_down_view;
      GameCountDownView countDownView = rootView.findViewById(id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.group_correct_view;
      // findViewById finds the Group like any other view, because a Group is a View in the layout
      // tree.
      Group groupCorrectView = rootView.findViewById(id);
      if (groupCorrectView == null) {
        break missingId;
      }

      id = R.id.iv_correct_bg;
      ImageView ivCorrectBg = rootView.findViewById(id);
      if (ivCorrectBg == null) {
        break missingId;
      }

      id = R.id.iv_human_area;
      ImageView ivHumanArea = rootView.findViewById(id);
      if (ivHumanArea == null) {
        break missingId;
      }

      id = R.id.pose_graphic_test;
      PoseGraphicView poseGraphicTest = rootView.findViewById(id);
      if (poseGraphicTest == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new UnityHumanNewCameraViewBinding((CardView) rootView, cameraView, countDownView,
          groupCorrectView, ivCorrectBg, ivHumanArea, poseGraphicTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
