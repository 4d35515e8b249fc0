/*
 * Wraps the activity_game_all_camera_unity_play layout, whose root is a single FrameLayout with no
 * child views bound. bind does no id lookups: the root view serves as both the binding root and
 * the flGameRoot field, so the two always refer to the same object.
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

import java.util.Objects;

public final class ActivityGameAllCameraUnityPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flGameRoot;

  private ActivityGameAllCameraUnityPlayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flGameRoot) {
    this.rootView = rootView;
    this.flGameRoot = flGameRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameAllCameraUnityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameAllCameraUnityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_game_all_camera_unity_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameAllCameraUnityPlayBinding bind(@NonNull View rootView) {
    // With no lookups that can fail, this is the only null check; a null root throws
    // NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other class throws ClassCastException here.
    FrameLayout flGameRoot = (FrameLayout) rootView;

    return new ActivityGameAllCameraUnityPlayBinding((FrameLayout) rootView, flGameRoot);
  }
}
