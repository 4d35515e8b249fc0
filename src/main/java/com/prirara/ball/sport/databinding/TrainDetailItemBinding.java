/*
 * Binds the train_detail_item layout, a ConstraintLayout with a DiamondNumView, a training image
 * and three text views. inflate builds the tree from the layout resource and passes its root to
 * bind. bind resolves the five children by id in a fixed order and constructs the holder only when
 * all are found. A missing child ends binding with a NullPointerException carrying that id's
 * resource name, so a layout edit that drops or renames one of these views fails at bind time
 * rather than at first use.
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
import com.prirara.ball.sport.view.DiamondNumView;

public final class TrainDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiamondNumView diamondNum;

  @NonNull
  public final ImageView ivTrainImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTrainSections;

  @NonNull
  public final TextView tvTrainTime;

  /**
   * Private, because bind is the only caller and has null-checked each argument first.
   */
  private TrainDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiamondNumView diamondNum, @NonNull ImageView ivTrainImage,
      @NonNull TextView tvContent, @NonNull TextView tvTrainSections,
      @NonNull TextView tvTrainTime) {
    this.rootView = rootView;
    this.diamondNum = diamondNum;
    this.ivTrainImage = ivTrainImage;
    this.tvContent = tvContent;
    this.tvTrainSections = tvTrainSections;
    this.tvTrainTime = tvTrainTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView has the same result as attaching during
    // inflation, but requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.train_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainDetailItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.diamond_num;
      DiamondNumView diamondNum = rootView.findViewById(id);
      if (diamondNum == null) {
        break missingId;
      }

      id = R.id.iv_train_image;
      // The view found here is assigned as an ImageView, so any ImageView subclass in the layout
      // binds to this field.
      ImageView ivTrainImage = rootView.findViewById(id);
      if (ivTrainImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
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

      return new TrainDetailItemBinding((ConstraintLayout) rootView, diamondNum, ivTrainImage,
          tvContent, tvTrainSections, tvTrainTime);
    }
    // Reachable only through a break, at which point id holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
