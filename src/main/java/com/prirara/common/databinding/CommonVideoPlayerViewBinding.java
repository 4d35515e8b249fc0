/*
 * Wraps the video player layout, which holds a single ExoPlayer PlayerView. inflate builds the
 * layout and passes the root to bind, which locates the PlayerView by its player_view id and
 * stores it with the root for getRoot.
 */
package com.prirara.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.prirara.common.R;

public final class CommonVideoPlayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView playerView;

  private CommonVideoPlayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonVideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonVideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false leaves the choice to the caller; when attachToParent is
    // true the root is added as the last child of parent.
    View root = inflater.inflate(R.layout.common_video_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonVideoPlayerViewBinding bind(@NonNull View rootView) {
    // The id of the view not found is reported in the exception below.
    int id;
    missingId: {
      // The id is player_view, not playerView, so the field name differs from the id in the
      // layout.
      id = R.id.player_view;
      PlayerView playerView = (PlayerView) rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout this cast throws ClassCastException rather
      // than the missing-view exception.
      return new CommonVideoPlayerViewBinding((ConstraintLayout) rootView, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
