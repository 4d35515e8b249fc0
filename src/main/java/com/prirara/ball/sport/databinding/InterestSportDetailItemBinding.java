/*
 * Binds the interest_sport_detail_item layout: a ConstraintLayout root with two ImageViews, one
 * LinearLayout and four TextViews, all required. inflate builds the layout and calls bind, which
 * looks the seven views up in field order and stops at the first absent one. Callers read the
 * public fields directly, and getRoot() gives the view to add to a parent.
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

/**
 * Each public field refers to a descendant of rootView found by ID, so setting text or images
 * through it changes the shown layout.
 */
public final class InterestSportDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInterestBanner;

  @NonNull
  public final ImageView ivInterestTimeIcon;

  @NonNull
  public final LinearLayout llInterestTimeRoot;

  @NonNull
  public final TextView tvInterestName;

  @NonNull
  public final TextView tvInterestTag;

  @NonNull
  public final TextView tvInterestTime;

  @NonNull
  public final TextView tvPlayManNumber;

  private InterestSportDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivInterestBanner, @NonNull ImageView ivInterestTimeIcon,
      @NonNull LinearLayout llInterestTimeRoot, @NonNull TextView tvInterestName,
      @NonNull TextView tvInterestTag, @NonNull TextView tvInterestTime,
      @NonNull TextView tvPlayManNumber) {
    this.rootView = rootView;
    this.ivInterestBanner = ivInterestBanner;
    this.ivInterestTimeIcon = ivInterestTimeIcon;
    this.llInterestTimeRoot = llInterestTimeRoot;
    this.tvInterestName = tvInterestName;
    this.tvInterestTag = tvInterestTag;
    this.tvInterestTime = tvInterestTime;
    this.tvPlayManNumber = tvPlayManNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestSportDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no container to build params from; the
    // three-argument form lets a parent supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestSportDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps root as the inflated layout for bind; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.interest_sport_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestSportDetailItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is rewritten before every lookup, so a null from findViewById leaves the break with id on
    // that view's ID. For example, a layout lacking tv_interest_tag reaches the error with id
    // equal to R.id.tv_interest_tag after the first four lookups succeeded.
    missingId: {
      id = R.id.iv_interest_banner;
      ImageView ivInterestBanner = rootView.findViewById(id);
      if (ivInterestBanner == null) {
        break missingId;
      }

      id = R.id.iv_interest_time_icon;
      ImageView ivInterestTimeIcon = rootView.findViewById(id);
      if (ivInterestTimeIcon == null) {
        break missingId;
      }

      id = R.id.ll_interest_time_root;
      LinearLayout llInterestTimeRoot = rootView.findViewById(id);
      if (llInterestTimeRoot == null) {
        break missingId;
      }

      id = R.id.tv_interest_name;
      TextView tvInterestName = rootView.findViewById(id);
      if (tvInterestName == null) {
        break missingId;
      }

      id = R.id.tv_interest_tag;
      TextView tvInterestTag = rootView.findViewById(id);
      if (tvInterestTag == null) {
        break missingId;
      }

      id = R.id.tv_interest_time;
      TextView tvInterestTime = rootView.findViewById(id);
      if (tvInterestTime == null) {
        break missingId;
      }

      id = R.id.tv_play_man_number;
      TextView tvPlayManNumber = rootView.findViewById(id);
      if (tvPlayManNumber == null) {
        break missingId;
      }

      return new InterestSportDetailItemBinding((ConstraintLayout) rootView, ivInterestBanner,
          ivInterestTimeIcon, llInterestTimeRoot, tvInterestName, tvInterestTag, tvInterestTime,
          tvPlayManNumber);
    }
    // getResourceName resolves the int ID to its package:id/name text, so the message shows the
    // layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
