/*
 * Holds typed references to the views of the new_lesson_detail_item layout, so callers can reach
 * them without repeated lookups. Callers either inflate the layout with one of the two inflate
 * methods, both of which end in bind, or pass an already inflated view straight to bind. bind
 * looks up seven child views by id in a fixed order and builds the holder only when every one is
 * present; otherwise it throws. Fields are final, and getRoot returns the ConstraintLayout that
 * the lookups searched.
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
import com.prirara.common.view.LeftCutImageView;

public final class NewLessonDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiamondNumView diamondNum;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final LeftCutImageView ivTrainImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLessonTag;

  @NonNull
  public final TextView tvLessonTime;

  @NonNull
  public final TextView tvTrainSections;

  /**
   * Private, so instances come only from bind after every argument has passed its null check.
   */
  private NewLessonDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiamondNumView diamondNum, @NonNull ImageView ivLock,
      @NonNull LeftCutImageView ivTrainImage, @NonNull TextView tvContent,
      @NonNull TextView tvLessonTag, @NonNull TextView tvLessonTime,
      @NonNull TextView tvTrainSections) {
    this.rootView = rootView;
    this.diamondNum = diamondNum;
    this.ivLock = ivLock;
    this.ivTrainImage = ivTrainImage;
    this.tvContent = tvContent;
    this.tvLessonTag = tvLessonTag;
    this.tvLessonTime = tvLessonTime;
    this.tvTrainSections = tvTrainSections;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLessonDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so the
    // caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLessonDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build the root's LayoutParams, and
    // the view is attached separately below.
    View root = inflater.inflate(R.layout.new_lesson_detail_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLessonDetailItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path while
    // id still holds the failing id; if iv_lock is absent, id equals R.id.iv_lock and the message
    // names that resource.
    missingId: {
      id = R.id.diamond_num;
      DiamondNumView diamondNum = rootView.findViewById(id);
      if (diamondNum == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_train_image;
      LeftCutImageView ivTrainImage = rootView.findViewById(id);
      if (ivTrainImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_lesson_tag;
      TextView tvLessonTag = rootView.findViewById(id);
      if (tvLessonTag == null) {
        break missingId;
      }

      id = R.id.tv_lesson_time;
      TextView tvLessonTime = rootView.findViewById(id);
      if (tvLessonTime == null) {
        break missingId;
      }

      id = R.id.tv_train_sections;
      TextView tvTrainSections = rootView.findViewById(id);
      if (tvTrainSections == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new NewLessonDetailItemBinding((ConstraintLayout) rootView, diamondNum, ivLock,
          ivTrainImage, tvContent, tvLessonTag, tvLessonTime, tvTrainSections);
    }
    // Reached only through a break, so id is the first id, in lookup order, whose view was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
