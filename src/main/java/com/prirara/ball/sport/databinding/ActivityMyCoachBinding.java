/*
 * Gives typed access to the activity_my_coach layout, whose root is a ConstraintLayout with one
 * image view and four text views. inflate creates the tree, and bind checks each child by id and
 * builds the binding only when all five exist. If a child is missing, bind throws
 * NullPointerException naming the first missing id. The fields are final, so one instance stays
 * tied to one view tree.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

public final class ActivityMyCoachBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMyCoachWechatCode;

  @NonNull
  public final TextView tvAddCoachTitle;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvLongClickTitle;

  @NonNull
  public final TextView tvWechatCoachCode;

  private ActivityMyCoachBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMyCoachWechatCode, @NonNull TextView tvAddCoachTitle,
      @NonNull TextView tvCopy, @NonNull TextView tvLongClickTitle,
      @NonNull TextView tvWechatCoachCode) {
    this.rootView = rootView;
    this.ivMyCoachWechatCode = ivMyCoachWechatCode;
    this.tvAddCoachTitle = tvAddCoachTitle;
    this.tvCopy = tvCopy;
    this.tvLongClickTitle = tvLongClickTitle;
    this.tvWechatCoachCode = tvWechatCoachCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCoachBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout params come from the layout file alone,
    // until a container receives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCoachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself; the attach
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_coach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCoachBinding bind(@NonNull View rootView) {
    int id;
    // id records the id of each lookup before the null check, so the throw after the block can
    // report it.
    missingId: {
      // When several children are absent, the check order decides which one is named.
      id = R.id.iv_my_coach_wechat_code;
      ImageView ivMyCoachWechatCode = rootView.findViewById(id);
      if (ivMyCoachWechatCode == null) {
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

      id = R.id.tv_long_click_title;
      TextView tvLongClickTitle = rootView.findViewById(id);
      if (tvLongClickTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat_coach_code;
      TextView tvWechatCoachCode = rootView.findViewById(id);
      if (tvWechatCoachCode == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityMyCoachBinding((ConstraintLayout) rootView, ivMyCoachWechatCode,
          tvAddCoachTitle, tvCopy, tvLongClickTitle, tvWechatCoachCode);
    }
    // For example, if only tv_long_click_title is missing, the first three lookups pass and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
