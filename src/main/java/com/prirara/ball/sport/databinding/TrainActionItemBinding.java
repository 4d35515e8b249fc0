/*
 * Binds the train_action_item layout, a LinearLayout holding two text views for an action's grade
 * and name. Both inflate overloads lead into bind, which finds the two views by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

public final class TrainActionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvActionGrade;

  @NonNull
  public final TextView tvActionName;

  private TrainActionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvActionGrade,
      @NonNull TextView tvActionName) {
    this.rootView = rootView;
    this.tvActionGrade = tvActionGrade;
    this.tvActionName = tvActionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and its layout_ attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.train_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainActionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // id is reassigned before each lookup so the shared error path below reports whichever lookup
    // failed, for example tv_action_name when only tv_action_grade exists.
    missingId: {
      id = R.id.tv_action_grade;
      TextView tvActionGrade = rootView.findViewById(id);
      if (tvActionGrade == null) {
        break missingId;
      }

      id = R.id.tv_action_name;
      TextView tvActionName = rootView.findViewById(id);
      if (tvActionName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new TrainActionItemBinding((LinearLayout) rootView, tvActionGrade, tvActionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
