/*
 * Binds the video playback layout: inflate creates R.layout.activity_play_video, and bind looks up
 * an ImageView and a VideoPlayerView under the FrameLayout root before building the holder.
 * Lookups stop at the first missing id, and its resource name goes into the thrown
 * NullPointerException.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;
import com.prirara.common.view.player.VideoPlayerView;

public final class ActivityPlayVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final VideoPlayerView videoPlayerView;

  private ActivityPlayVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull VideoPlayerView videoPlayerView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the returned root as the layout's
    // own view for bind. With attachToParent true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Reached only if iv_back resolved, so a layout lacking both ids reports iv_back.
      id = R.id.video_player_view;
      VideoPlayerView videoPlayerView = rootView.findViewById(id);
      if (videoPlayerView == null) {
        break missingId;
      }

      // Casting to FrameLayout means bind accepts only a tree whose top view is a FrameLayout.
      return new ActivityPlayVideoBinding((FrameLayout) rootView, ivBack, videoPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
