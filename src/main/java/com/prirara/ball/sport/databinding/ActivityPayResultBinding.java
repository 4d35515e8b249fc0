/*
 * Binds the payment-result layout to typed view fields. inflate builds the tree from
 * R.layout.activity_pay_result and hands its root to bind. bind looks up nine child views by id
 * and passes them, with the root, to the private constructor. The holder is immutable, so callers
 * read its public final fields and show getRoot. If any id is absent, bind throws a
 * NullPointerException naming the first one, so a layout edit that drops one of these ids fails at
 * binding instead of leaving a null field.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

public final class ActivityPayResultBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose ConstraintLayout return type spares callers a
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoTraining;

  @NonNull
  public final Button btnRetryPay;

  @NonNull
  public final ConstraintLayout clPaySuccessRoot;

  @NonNull
  public final ImageView ivLessonPackage;

  @NonNull
  public final ImageView ivMyCoachWechatCode;

  @NonNull
  public final LinearLayout llPayFailRoot;

  @NonNull
  public final TextView tvCoachTitle;

  @NonNull
  public final TextView tvLessonPackageTitle;

  @NonNull
  public final TextView tvPaySuccessWelcome;

  private ActivityPayResultBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGoTraining,
      @NonNull Button btnRetryPay, @NonNull ConstraintLayout clPaySuccessRoot,
      @NonNull ImageView ivLessonPackage, @NonNull ImageView ivMyCoachWechatCode,
      @NonNull LinearLayout llPayFailRoot, @NonNull TextView tvCoachTitle,
      @NonNull TextView tvLessonPackageTitle, @NonNull TextView tvPaySuccessWelcome) {
    this.rootView = rootView;
    this.btnGoTraining = btnGoTraining;
    this.btnRetryPay = btnRetryPay;
    this.clPaySuccessRoot = clPaySuccessRoot;
    this.ivLessonPackage = ivLessonPackage;
    this.ivMyCoachWechatCode = ivMyCoachWechatCode;
    this.llPayFailRoot = llPayFailRoot;
    this.tvCoachTitle = tvCoachTitle;
    this.tvLessonPackageTitle = tvLessonPackageTitle;
    this.tvPaySuccessWelcome = tvPaySuccessWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so the root gets layout params generated from it, and keeps
    // attachToParent false here. Attaching with addView below means bind receives the inflated
    // root, whereas inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks follow declaration order. If both btn_retry_pay and tv_coach_title were absent, the
      // break at the second check leaves id at btn_retry_pay, and that is the name reported.
      id = R.id.btn_go_training;
      Button btnGoTraining = rootView.findViewById(id);
      if (btnGoTraining == null) {
        break missingId;
      }

      id = R.id.btn_retry_pay;
      Button btnRetryPay = rootView.findViewById(id);
      if (btnRetryPay == null) {
        break missingId;
      }

      id = R.id.cl_pay_success_root;
      ConstraintLayout clPaySuccessRoot = rootView.findViewById(id);
      if (clPaySuccessRoot == null) {
        break missingId;
      }

      id = R.id.iv_lesson_package;
      ImageView ivLessonPackage = rootView.findViewById(id);
      if (ivLessonPackage == null) {
        break missingId;
      }

      id = R.id.iv_my_coach_wechat_code;
      ImageView ivMyCoachWechatCode = rootView.findViewById(id);
      if (ivMyCoachWechatCode == null) {
        break missingId;
      }

      id = R.id.ll_pay_fail_root;
      LinearLayout llPayFailRoot = rootView.findViewById(id);
      if (llPayFailRoot == null) {
        break missingId;
      }

      id = R.id.tv_coach_title;
      TextView tvCoachTitle = rootView.findViewById(id);
      if (tvCoachTitle == null) {
        break missingId;
      }

      id = R.id.tv_lesson_package_title;
      TextView tvLessonPackageTitle = rootView.findViewById(id);
      if (tvLessonPackageTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_success_welcome;
      TextView tvPaySuccessWelcome = rootView.findViewById(id);
      if (tvPaySuccessWelcome == null) {
        break missingId;
      }

      // Casts the given root to ConstraintLayout, so calling bind on a tree with a different top
      // view throws ClassCastException even after all nine lookups pass.
      return new ActivityPayResultBinding((ConstraintLayout) rootView, btnGoTraining, btnRetryPay,
          clPaySuccessRoot, ivLessonPackage, ivMyCoachWechatCode, llPayFailRoot, tvCoachTitle,
          tvLessonPackageTitle, tvPaySuccessWelcome);
    }
    // getResourceName yields the full package:type/entry name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
