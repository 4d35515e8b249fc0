/*
 * Gives typed access to the views of the fragment_main_train layout, whose root must be a
 * ConstraintLayout. Inflation builds the tree and passes it to bind, which resolves four child
 * views in order and throws on the first absent one. A successful bind yields an instance whose
 * clRoot and private rootView point to the same root object.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.prirara.ball.sport.R;

public final class FragmentMainTrainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final XTabLayout tabLayoutTrain;

  @NonNull
  public final TextView tvActiveValue;

  @NonNull
  public final ViewPager vpTrain;

  private FragmentMainTrainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull LinearLayout llHead,
      @NonNull XTabLayout tabLayoutTrain, @NonNull TextView tvActiveValue,
      @NonNull ViewPager vpTrain) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.llHead = llHead;
    this.tabLayoutTrain = tabLayoutTrain;
    this.tvActiveValue = tvActiveValue;
    this.vpTrain = vpTrain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so one code path serves both modes. When attachToParent is true
    // the root is added by hand, so parent must not be null.
    View root = inflater.inflate(R.layout.fragment_main_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTrainBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The root itself serves as clRoot, so no lookup is made for it. A root of any other type
      // fails here with ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ll_head;
      LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.tab_layout_train;
      // The generic findViewById casts to the declared type, so a view with this ID but a
      // different class throws ClassCastException instead of reaching the null check.
      XTabLayout tabLayoutTrain = rootView.findViewById(id);
      if (tabLayoutTrain == null) {
        break missingId;
      }

      id = R.id.tv_active_value;
      TextView tvActiveValue = rootView.findViewById(id);
      if (tvActiveValue == null) {
        break missingId;
      }

      id = R.id.vp_train;
      ViewPager vpTrain = rootView.findViewById(id);
      if (vpTrain == null) {
        break missingId;
      }

      return new FragmentMainTrainBinding((ConstraintLayout) rootView, clRoot, llHead,
          tabLayoutTrain, tvActiveValue, vpTrain);
    }
    // id holds the ID assigned just before the failing break. For example, a layout lacking only
    // vp_train reports vp_train after the first three lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
