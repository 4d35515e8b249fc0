/*
 * Binds the activity_mobile_degree_correct_position layout, which holds a button, image views, two
 * Lottie animation views and text views. inflate creates the layout and hands its root to bind.
 * bind requires nine views in a fixed order and accepts two title views that may be absent. The
 * instance it returns holds final references that do not change afterwards.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.prirara.ball.sport.R;

public final class ActivityMobileDegreeCorrectPositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnJump;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGryoscopeBg;

  @NonNull
  public final ImageView ivGryscopeCircle;

  @NonNull
  public final ImageView ivGryscopeDegree;

  @NonNull
  public final LottieAnimationView lottieHelpVideo;

  @NonNull
  public final LottieAnimationView lottieLoadingCircle;

  @NonNull
  public final TextView tvDebugDegree;

  @NonNull
  public final TextView tvJump;

  /**
   * May be null because bind does not require this view, so callers must check it before use.
   */
  @Nullable
  public final TextView tvMobileHelpTitle;

  /**
   * May be null for the same reason as tvMobileHelpTitle.
   */
  @Nullable
  public final TextView tvPutGroundTitle;

  /**
   * Only bind calls this, after every required view has been checked as non-null.
   */
  private ActivityMobileDegreeCorrectPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnJump, @NonNull ImageView ivBack, @NonNull ImageView ivGryoscopeBg,
      @NonNull ImageView ivGryscopeCircle, @NonNull ImageView ivGryscopeDegree,
      @NonNull LottieAnimationView lottieHelpVideo,
      @NonNull LottieAnimationView lottieLoadingCircle, @NonNull TextView tvDebugDegree,
      @NonNull TextView tvJump, @Nullable TextView tvMobileHelpTitle,
      @Nullable TextView tvPutGroundTitle) {
    this.rootView = rootView;
    this.btnJump = btnJump;
    this.ivBack = ivBack;
    this.ivGryoscopeBg = ivGryoscopeBg;
    this.ivGryscopeCircle = ivGryscopeCircle;
    this.ivGryscopeDegree = ivGryscopeDegree;
    this.lottieHelpVideo = lottieHelpVideo;
    this.lottieLoadingCircle = lottieLoadingCircle;
    this.tvDebugDegree = tvDebugDegree;
    this.tvJump = tvJump;
    this.tvMobileHelpTitle = tvMobileHelpTitle;
    this.tvPutGroundTitle = tvPutGroundTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileDegreeCorrectPositionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until someone adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileDegreeCorrectPositionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root of the layout is returned and can be passed to
    // bind. Attaching is done by hand below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_mobile_degree_correct_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileDegreeCorrectPositionBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup first stores its id in id. The first null breaks out of the block with
    // that id still set, and later lookups do not run.
    missingId: {
      // The checks run in this order, so when several views are missing the error names the
      // earliest one. For example, with both btn_jump and tv_jump absent, the message reports
      // btn_jump.
      id = R.id.btn_jump;
      Button btnJump = rootView.findViewById(id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_gryoscope_bg;
      ImageView ivGryoscopeBg = rootView.findViewById(id);
      if (ivGryoscopeBg == null) {
        break missingId;
      }

      id = R.id.iv_gryscope_circle;
      ImageView ivGryscopeCircle = rootView.findViewById(id);
      if (ivGryscopeCircle == null) {
        break missingId;
      }

      id = R.id.iv_gryscope_degree;
      ImageView ivGryscopeDegree = rootView.findViewById(id);
      if (ivGryscopeDegree == null) {
        break missingId;
      }

      id = R.id.lottie_help_video;
      LottieAnimationView lottieHelpVideo = rootView.findViewById(id);
      if (lottieHelpVideo == null) {
        break missingId;
      }

      id = R.id.lottie_loading_circle;
      LottieAnimationView lottieLoadingCircle = rootView.findViewById(id);
      if (lottieLoadingCircle == null) {
        break missingId;
      }

      id = R.id.tv_debug_degree;
      TextView tvDebugDegree = rootView.findViewById(id);
      if (tvDebugDegree == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = rootView.findViewById(id);
      if (tvJump == null) {
        break missingId;
      }

      // Optional views; may be null.
      TextView tvMobileHelpTitle = rootView.findViewById(R.id.tv_mobile_help_title);

      TextView tvPutGroundTitle = rootView.findViewById(R.id.tv_put_ground_title);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMobileDegreeCorrectPositionBinding((ConstraintLayout) rootView, btnJump,
          ivBack, ivGryoscopeBg, ivGryscopeCircle, ivGryscopeDegree, lottieHelpVideo,
          lottieLoadingCircle, tvDebugDegree, tvJump, tvMobileHelpTitle, tvPutGroundTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
