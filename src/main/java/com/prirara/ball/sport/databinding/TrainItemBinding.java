/*
 * Binds the train_item layout, whose root is itself the single TextView, so bind does no child
 * lookup.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

public final class TrainItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTrainName;

  private TrainItemBinding(@NonNull TextView rootView, @NonNull TextView tvTrainName) {
    this.rootView = rootView;
    this.tvTrainName = tvTrainName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.train_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainItemBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the id lookups used in the other holders; a null
    // root produces a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and tvTrainName refer to the same TextView object. The cast throws
    // ClassCastException if the root is not a TextView.
    TextView tvTrainName = (TextView) rootView;

    return new TrainItemBinding((TextView) rootView, tvTrainName);
  }
}
