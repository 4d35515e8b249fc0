/*
 * Inflates the feedback_image_item layout and keeps its root ConstraintLayout together with an
 * ImageView and a RoundImageView. inflate creates and optionally attaches the root, then bind
 * looks up iv_clear_image and iv_image. A missing view ends in a NullPointerException naming it,
 * and a complete lookup builds the binding.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;
import com.prirara.common.view.RoundImageView;

public final class FeedbackImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClearImage;

  /**
   * Typed as RoundImageView, so the view with ID iv_image must be of that class, or the assignment
   * in bind throws a ClassCastException.
   */
  @NonNull
  public final RoundImageView ivImage;

  private FeedbackImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClearImage, @NonNull RoundImageView ivImage) {
    this.rootView = rootView;
    this.ivClearImage = ivClearImage;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the caller is responsible for adding getRoot to a container.
    View root = inflater.inflate(R.layout.feedback_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackImageItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_clear_image;
      ImageView ivClearImage = rootView.findViewById(id);
      if (ivClearImage == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RoundImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // Reaching this return means both views were found. The cast requires the root to be a
      // ConstraintLayout.
      return new FeedbackImageItemBinding((ConstraintLayout) rootView, ivClearImage, ivImage);
    }
    // If iv_clear_image is missing, the lookup of iv_image is skipped, and the message names
    // iv_clear_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
