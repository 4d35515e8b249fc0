/*
 * Binds the views of the fragment_input_code layout: inflate builds the tree, and bind collects a
 * back image, a VerificationView and three text views by id, then wraps them with the
 * ConstraintLayout root. A failed lookup stops bind at once with a NullPointerException naming the
 * missing id, so no partial binding is ever returned. The VerificationView comes from this app's
 * own view package and is looked up like any platform view.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;
import com.prirara.ball.sport.view.VerificationView;

public final class FragmentInputCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final VerificationView phoneCode;

  @NonNull
  public final TextView tvCodeDisplay;

  @NonNull
  public final TextView tvCountTime;

  @NonNull
  public final TextView tvMobileInfo;

  private FragmentInputCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull VerificationView phoneCode,
      @NonNull TextView tvCodeDisplay, @NonNull TextView tvCountTime,
      @NonNull TextView tvMobileInfo) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.phoneCode = phoneCode;
    this.tvCodeDisplay = tvCodeDisplay;
    this.tvCountTime = tvCountTime;
    this.tvMobileInfo = tvMobileInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot create layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false returns the layout's own root instead of parent, which is
    // what bind needs. The root is then attached below only on request.
    View root = inflater.inflate(R.layout.fragment_input_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputCodeBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.phone_code;
      // findViewById casts the found view to the declared type, so a view of another class under
      // this id throws ClassCastException at this assignment rather than breaking out of the
      // block.
      VerificationView phoneCode = rootView.findViewById(id);
      if (phoneCode == null) {
        break missingId;
      }

      id = R.id.tv_code_display;
      TextView tvCodeDisplay = rootView.findViewById(id);
      if (tvCodeDisplay == null) {
        break missingId;
      }

      id = R.id.tv_count_time;
      TextView tvCountTime = rootView.findViewById(id);
      if (tvCountTime == null) {
        break missingId;
      }

      id = R.id.tv_mobile_info;
      TextView tvMobileInfo = rootView.findViewById(id);
      if (tvMobileInfo == null) {
        break missingId;
      }

      return new FragmentInputCodeBinding((ConstraintLayout) rootView, ivBack, phoneCode,
          tvCodeDisplay, tvCountTime, tvMobileInfo);
    }
    // Example: if tv_count_time is missing, id was last set to R.id.tv_count_time, so the
    // exception names it and tv_mobile_info is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
