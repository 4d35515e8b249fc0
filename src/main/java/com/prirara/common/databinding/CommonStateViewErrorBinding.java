/*
 * Binds the common_state_view_error layout, a ConstraintLayout root with a Button and an ImageView
 * for the error state. Both inflate overloads end in bind, which looks up the two children by id
 * and throws a NullPointerException naming the first missing one. Otherwise it returns a binding
 * holding the root and both views.
 */
package com.prirara.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.common.R;

public final class CommonStateViewErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnError;

  @NonNull
  public final ImageView ivError;

  private CommonStateViewErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnError,
      @NonNull ImageView ivError) {
    this.rootView = rootView;
    this.btnError = btnError;
    this.ivError = ivError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonStateViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflated root gets no layout parameters from a
    // parent at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonStateViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_state_view_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonStateViewErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnError;
      Button btnError = rootView.findViewById(id);
      if (btnError == null) {
        break missingId;
      }

      // Checked after btnError, so with both views absent the message names btnError.
      id = R.id.ivError;
      ImageView ivError = rootView.findViewById(id);
      if (ivError == null) {
        break missingId;
      }

      return new CommonStateViewErrorBinding((ConstraintLayout) rootView, btnError, ivError);
    }
    // id still holds the value whose lookup failed when the break left the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
