/*
 * Binds the activity_my_account_logout layout: one image view, a LinearLayout container and five
 * text views, all required. inflate builds the view tree, and bind checks each child by id before
 * it builds the binding. Once built, every public field is non-null. A missing child throws
 * NullPointerException with the child's resource name, and a wrong root type throws
 * ClassCastException.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

public final class ActivityMyAccountLogoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMyCoachWechatCode;

  /**
   * The binding exposes this container as its own field, separate from the image view, so callers
   * can use the container as a whole.
   */
  @NonNull
  public final LinearLayout llWechatCodeRoot;

  @NonNull
  public final TextView tvAddCoachTitle;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvMobileCopy;

  @NonNull
  public final TextView tvWechatCoachCode;

  private ActivityMyAccountLogoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMyCoachWechatCode, @NonNull LinearLayout llWechatCodeRoot,
      @NonNull TextView tvAddCoachTitle, @NonNull TextView tvCopy, @NonNull TextView tvMobile,
      @NonNull TextView tvMobileCopy, @NonNull TextView tvWechatCoachCode) {
    this.rootView = rootView;
    this.ivMyCoachWechatCode = ivMyCoachWechatCode;
    this.llWechatCodeRoot = llWechatCodeRoot;
    this.tvAddCoachTitle = tvAddCoachTitle;
    this.tvCopy = tvCopy;
    this.tvMobile = tvMobile;
    this.tvMobileCopy = tvMobileCopy;
    this.tvWechatCoachCode = tvWechatCoachCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than the parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.activity_my_account_logout, parent, false);
    if (attachToParent) {
      // A non-null parent is needed here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountLogoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left early by any failed lookup, and control goes to the throw with id
    // still set to the failing view.
    missingId: {
      // The lookups run in the order of the fields. If several views are missing, only the first
      // one checked is reported.
      id = R.id.iv_my_coach_wechat_code;
      ImageView ivMyCoachWechatCode = rootView.findViewById(id);
      if (ivMyCoachWechatCode == null) {
        break missingId;
      }

      id = R.id.ll_wechat_code_root;
      LinearLayout llWechatCodeRoot = rootView.findViewById(id);
      if (llWechatCodeRoot == null) {
        break missingId;
      }

      id = R.id.tv_add_coach_title;
      TextView tvAddCoachTitle = rootView.findViewById(id);
      if (tvAddCoachTitle == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_mobile_copy;
      TextView tvMobileCopy = rootView.findViewById(id);
      if (tvMobileCopy == null) {
        break missingId;
      }

      id = R.id.tv_wechat_coach_code;
      TextView tvWechatCoachCode = rootView.findViewById(id);
      if (tvWechatCoachCode == null) {
        break missingId;
      }

      // The root itself is not looked up; it is cast to ConstraintLayout and kept as rootView.
      return new ActivityMyAccountLogoutBinding((ConstraintLayout) rootView, ivMyCoachWechatCode,
          llWechatCodeRoot, tvAddCoachTitle, tvCopy, tvMobile, tvMobileCopy, tvWechatCoachCode);
    }
    // For example, if tv_mobile is missing, id still holds R.id.tv_mobile, and the exception text
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
