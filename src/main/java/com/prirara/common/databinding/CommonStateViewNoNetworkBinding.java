/*
 * Wraps the no-network state layout, binding the btnNoNetwork text view and the ivNoNetwork image.
 * inflate creates the tree from the layout and passes its root to bind; bind resolves both
 * children by id, in that order, and keeps them with the root in final fields. Callers read the
 * views directly and use getRoot to place the layout.
 */
package com.prirara.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.common.R;

public final class CommonStateViewNoNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNoNetwork;

  @NonNull
  public final ImageView ivNoNetwork;

  private CommonStateViewNoNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNoNetwork, @NonNull ImageView ivNoNetwork) {
    this.rootView = rootView;
    this.btnNoNetwork = btnNoNetwork;
    this.ivNoNetwork = ivNoNetwork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonStateViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonStateViewNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here; the view is added to it in the next step when
    // asked, and a null parent with attachToParent true would throw there.
    View root = inflater.inflate(R.layout.common_state_view_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonStateViewNoNetworkBinding bind(@NonNull View rootView) {
    // The id of the first view not found is reported in the exception below.
    int id;
    missingId: {
      id = R.id.btnNoNetwork;
      // This lookup casts to TextView, so the view under this id must be a TextView or a subclass
      // such as Button, else ClassCastException.
      TextView btnNoNetwork = (TextView) rootView.findViewById(id);
      if (btnNoNetwork == null) {
        break missingId;
      }

      id = R.id.ivNoNetwork;
      ImageView ivNoNetwork = (ImageView) rootView.findViewById(id);
      if (ivNoNetwork == null) {
        break missingId;
      }

      return new CommonStateViewNoNetworkBinding((ConstraintLayout) rootView, btnNoNetwork,
          ivNoNetwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
