/*
 * Binds the activity_sport_choose layout to typed references. Both inflate overloads inflate the
 * layout and hand the resulting root to bind, which finds the single RecyclerView under it and
 * stores root and list in an immutable holder. The root must be a ConstraintLayout, because bind
 * casts it without a check.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

public final class ActivitySportChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSportChoose;

  private ActivitySportChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSportChoose) {
    this.rootView = rootView;
    this.rvSportChoose = rvSportChoose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means parent only supplies layout parameters. Attaching
    // happens afterwards by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sport_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportChooseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      RecyclerView rvSportChoose = rootView.findViewById(R.id.rv_sport_choose);
      if (rvSportChoose == null) {
        id = R.id.rv_sport_choose;
        break missingId;
      }

      // If the root is any other type, this cast throws ClassCastException rather than the
      // missing-view exception below.
      return new ActivitySportChooseBinding((ConstraintLayout) rootView, rvSportChoose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
