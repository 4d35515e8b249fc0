/*
 * Binds the count-down view layout, a ConstraintLayout root with one required ImageView, ivCount.
 * inflate builds R.layout.game_count_down_view and calls bind, which finds ivCount by ID or throws
 * a NullPointerException naming that ID.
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

public final class GameCountDownViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCount;

  private GameCountDownViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCount) {
    this.rootView = rootView;
    this.ivCount = ivCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCountDownViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCountDownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so root is the inflated view; when attachToParent is true the caller
    // must pass a non-null parent, which then receives the view through addView.
    View root = inflater.inflate(R.layout.game_count_down_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCountDownViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_count;
      ImageView ivCount = rootView.findViewById(id);
      if (ivCount == null) {
        break missingId;
      }

      // The cast runs after the lookup succeeds, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than the missing-ID error.
      return new GameCountDownViewBinding((ConstraintLayout) rootView, ivCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
