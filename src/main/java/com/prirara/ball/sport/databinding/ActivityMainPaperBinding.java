/*
 * Gives typed access to the views of the activity_main_paper layout so callers do not look them up
 * by id. Both inflate overloads build the layout and pass its root to bind. bind finds the nested
 * bottom layout and the view pager, and throws if either is missing. bind can also be called on a
 * root that was inflated elsewhere.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;
import com.prirara.common.view.NoSlidingViewPager;

public final class ActivityMainPaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainPaperBottomLayoutBinding bottomLayout;

  @NonNull
  public final NoSlidingViewPager mainViewpager;

  private ActivityMainPaperBinding(@NonNull LinearLayout rootView,
      @NonNull MainPaperBottomLayoutBinding bottomLayout,
      @NonNull NoSlidingViewPager mainViewpager) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.mainViewpager = mainViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that the call returns the layout's own
    // root and not the parent; the parent still supplies layout params. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainPaperBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being searched for, so a break leaves the missing
    // view's id for the message below.
    missingId: {
      id = R.id.bottom_layout;
      View bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The nested view is wrapped in its own binding, which checks its own children.
      MainPaperBottomLayoutBinding binding_bottomLayout = MainPaperBottomLayoutBinding.bind(bottomLayout);

      id = R.id.main_viewpager;
      NoSlidingViewPager mainViewpager = rootView.findViewById(id);
      if (mainViewpager == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMainPaperBinding((LinearLayout) rootView, binding_bottomLayout,
          mainViewpager);
    }
    // If main_viewpager is absent, id is still R.id.main_viewpager, so the message ends with a
    // name of the form package:id/main_viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
