/*
 * Binds the train_report_item layout, a CardView containing a banner image, a RecyclerView of
 * actions, and four text views for grade, name, sections and time. Both inflate overloads inflate
 * the resource without attaching it, optionally add it to the parent, and hand the root to bind.
 * bind looks up the six children by id in a fixed order and stops at the first missing one,
 * throwing a NullPointerException that names it. It builds the holder only when all six are found,
 * so every public field is non-null.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;
import com.prirara.common.view.LeftCutImageView;

public final class TrainReportItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LeftCutImageView ivTrainReportBanner;

  /**
   * The nested list view is only looked up here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvAction;

  @NonNull
  public final TextView tvTrainGrade;

  @NonNull
  public final TextView tvTrainName;

  @NonNull
  public final TextView tvTrainSections;

  @NonNull
  public final TextView tvTrainTime;

  private TrainReportItemBinding(@NonNull CardView rootView,
      @NonNull LeftCutImageView ivTrainReportBanner, @NonNull RecyclerView rvAction,
      @NonNull TextView tvTrainGrade, @NonNull TextView tvTrainName,
      @NonNull TextView tvTrainSections, @NonNull TextView tvTrainTime) {
    this.rootView = rootView;
    this.ivTrainReportBanner = ivTrainReportBanner;
    this.rvAction = rvAction;
    this.tvTrainGrade = tvTrainGrade;
    this.tvTrainName = tvTrainName;
    this.tvTrainSections = tvTrainSections;
    this.tvTrainTime = tvTrainTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.train_report_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainReportItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // If rv_action is absent, the banner lookup succeeds, id becomes R.id.rv_action, the break
    // skips the remaining lookups, and the message names rv_action.
    missingId: {
      id = R.id.iv_train_report_banner;
      LeftCutImageView ivTrainReportBanner = rootView.findViewById(id);
      if (ivTrainReportBanner == null) {
        break missingId;
      }

      id = R.id.rv_action;
      RecyclerView rvAction = rootView.findViewById(id);
      if (rvAction == null) {
        break missingId;
      }

      id = R.id.tv_train_grade;
      TextView tvTrainGrade = rootView.findViewById(id);
      if (tvTrainGrade == null) {
        break missingId;
      }

      id = R.id.tv_train_name;
      TextView tvTrainName = rootView.findViewById(id);
      if (tvTrainName == null) {
        break missingId;
      }

      id = R.id.tv_train_sections;
      TextView tvTrainSections = rootView.findViewById(id);
      if (tvTrainSections == null) {
        break missingId;
      }

      id = R.id.tv_train_time;
      TextView tvTrainTime = rootView.findViewById(id);
      if (tvTrainTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a CardView.
      return new TrainReportItemBinding((CardView) rootView, ivTrainReportBanner, rvAction,
          tvTrainGrade, tvTrainName, tvTrainSections, tvTrainTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
