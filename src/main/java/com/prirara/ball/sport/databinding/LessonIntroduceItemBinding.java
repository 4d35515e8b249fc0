/*
 * Binds the lesson_introduce_item layout, a LinearLayout root with one required ImageView. inflate
 * builds the layout and passes the root to bind. bind finds ivLessonIntroduce by ID and wraps both
 * views, or throws if the ID is absent.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

public final class LessonIntroduceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLessonIntroduce;

  private LessonIntroduceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLessonIntroduce) {
    this.rootView = rootView;
    this.ivLessonIntroduce = ivLessonIntroduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonIntroduceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonIntroduceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the inflated LinearLayout rather than parent; parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.lesson_introduce_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonIntroduceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_lesson_introduce;
      ImageView ivLessonIntroduce = rootView.findViewById(id);
      if (ivLessonIntroduce == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the image is found, so a root of another type raises
      // ClassCastException, not the missing-view error.
      return new LessonIntroduceItemBinding((LinearLayout) rootView, ivLessonIntroduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
