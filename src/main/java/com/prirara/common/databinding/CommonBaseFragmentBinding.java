/*
 * Binds the common_base_fragment layout, whose root is a LinearLayout holding one required
 * ConstraintStateLayout. Both inflate overloads build the view tree and pass it to bind. bind
 * either returns a binding holding both views or throws a NullPointerException naming the missing
 * id.
 */
package com.prirara.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvalin.multistatelayout.widget.ConstraintStateLayout;
import com.prirara.common.R;

public final class CommonBaseFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintStateLayout commonContent;

  private CommonBaseFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintStateLayout commonContent) {
    this.rootView = rootView;
    this.commonContent = commonContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the returned view the layout root rather than the
    // parent, which bind needs. Attaching is done by hand afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_base_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBaseFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.common_content;
      ConstraintStateLayout commonContent = rootView.findViewById(id);
      if (commonContent == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new CommonBaseFragmentBinding((LinearLayout) rootView, commonContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
