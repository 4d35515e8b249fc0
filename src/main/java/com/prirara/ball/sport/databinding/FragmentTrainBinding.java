/*
 * Binds the train screen layout: inflate builds R.layout.fragment_train, and bind looks up four
 * required views under the ConstraintLayout root. These are the header row, the tab layout, the
 * active-value text and the view pager. clRoot is not looked up but is the root view itself, so
 * clRoot and getRoot() return the same object. bind throws, naming the ID, as soon as one of the
 * four lookups returns null.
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

public final class FragmentTrainBinding implements ViewBinding {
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

  private FragmentTrainBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root pointing at the inflated layout, not at parent, while
    // parent still supplies layout params; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast of the root itself; a root that is not a ConstraintLayout fails here with
      // ClassCastException before any ID lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ll_head;
      LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.tab_layout_train;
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

      return new FragmentTrainBinding((ConstraintLayout) rootView, clRoot, llHead, tabLayoutTrain,
          tvActiveValue, vpTrain);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null;
    // getResourceName turns it into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
