/*
 * Binds the views of the fragment_height_weight_info layout: inflate creates the tree and passes
 * it to bind, which looks up one image view, two NumberPickers and one text view by id before
 * building the binding around the ConstraintLayout root. bind throws as soon as one lookup fails,
 * so a returned binding always holds all four views.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

public final class FragmentHeightWeightInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final NumberPicker npHeight;

  @NonNull
  public final NumberPicker npWeight;

  @NonNull
  public final TextView tvFillHighWeightDisplay;

  private FragmentHeightWeightInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnNext, @NonNull NumberPicker npHeight, @NonNull NumberPicker npWeight,
      @NonNull TextView tvFillHighWeightDisplay) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.npHeight = npHeight;
    this.npWeight = npWeight;
    this.tvFillHighWeightDisplay = tvFillHighWeightDisplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeightWeightInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeightWeightInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_height_weight_info, parent, false);
    if (attachToParent) {
      // The view is added here rather than by the inflater so the returned root stays the inflated
      // layout, not the parent. A null parent with attachToParent true throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeightWeightInfoBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.btn_next;
      // Lookup order decides which id is reported when several views are missing: if both
      // np_height and np_weight are absent, the message names np_height.
      ImageView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.np_height;
      NumberPicker npHeight = rootView.findViewById(id);
      if (npHeight == null) {
        break missingId;
      }

      id = R.id.np_weight;
      NumberPicker npWeight = rootView.findViewById(id);
      if (npWeight == null) {
        break missingId;
      }

      id = R.id.tv_fill_high_weight_display;
      TextView tvFillHighWeightDisplay = rootView.findViewById(id);
      if (tvFillHighWeightDisplay == null) {
        break missingId;
      }

      return new FragmentHeightWeightInfoBinding((ConstraintLayout) rootView, btnNext, npHeight,
          npWeight, tvFillHighWeightDisplay);
    }
    // getResourceName returns the package, type and entry of the id, so the message carries the
    // full resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
