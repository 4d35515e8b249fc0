/*
 * Binds the main_paper_bottom_layout layout: a LinearLayout root holding four MainBottomLayout tab
 * views. inflate builds the layout and passes it to bind, which finds the four tabs by ID in field
 * order and throws at the first one missing. llTabContainer is the root itself, not a separate
 * child, so it and getRoot() return the same LinearLayout.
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
import com.prirara.ball.sport.view.MainBottomLayout;

public final class MainPaperBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final MainBottomLayout mbFind;

  @NonNull
  public final MainBottomLayout mbMain;

  @NonNull
  public final MainBottomLayout mbMine;

  @NonNull
  public final MainBottomLayout mbSportTrain;

  private MainPaperBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTabContainer, @NonNull MainBottomLayout mbFind,
      @NonNull MainBottomLayout mbMain, @NonNull MainBottomLayout mbMine,
      @NonNull MainBottomLayout mbSportTrain) {
    this.rootView = rootView;
    this.llTabContainer = llTabContainer;
    this.mbFind = mbFind;
    this.mbMain = mbMain;
    this.mbMine = mbMine;
    this.mbSportTrain = mbSportTrain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPaperBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPaperBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes root the inflated LinearLayout; attachToParent true needs
    // a non-null parent for the later addView.
    View root = inflater.inflate(R.layout.main_paper_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPaperBottomLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Plain cast of the root, done before any lookup, so a non-LinearLayout root throws
      // ClassCastException and no missing-ID error is reported.
      LinearLayout llTabContainer = (LinearLayout) rootView;

      id = R.id.mb_find;
      MainBottomLayout mbFind = rootView.findViewById(id);
      if (mbFind == null) {
        break missingId;
      }

      id = R.id.mb_main;
      MainBottomLayout mbMain = rootView.findViewById(id);
      if (mbMain == null) {
        break missingId;
      }

      id = R.id.mb_mine;
      MainBottomLayout mbMine = rootView.findViewById(id);
      if (mbMine == null) {
        break missingId;
      }

      id = R.id.mb_sport_train;
      MainBottomLayout mbSportTrain = rootView.findViewById(id);
      if (mbSportTrain == null) {
        break missingId;
      }

      return new MainPaperBottomLayoutBinding((LinearLayout) rootView, llTabContainer, mbFind,
          mbMain, mbMine, mbSportTrain);
    }
    // id still holds the tab ID that findViewById did not find, e.g. R.id.mb_mine when mb_find and
    // mb_main exist but it does not; the message shows its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
