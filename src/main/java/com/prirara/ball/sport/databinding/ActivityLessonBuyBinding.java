/*
 * Binds the activity_lesson_buy layout, whose root is a SwipeRefreshLayout holding a lesson list
 * and a bottom bar with a pay button and four price labels. inflate builds the tree and passes it
 * to bind. bind finds seven views by id and takes the eighth, swipeRefresh, from the root itself,
 * so getRoot and swipeRefresh return the same object. A missing id ends bind with an exception
 * that names it, and no binding is built until every lookup succeeds.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

public final class ActivityLessonBuyBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final RecyclerView rvLessonPackageDetail;

  /**
   * Holds the same object as rootView, exposed under its own name as well as through getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvPayTag;

  @NonNull
  public final TextView tvPayUnity;

  private ActivityLessonBuyBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Button btnPay,
      @NonNull ConstraintLayout clBottom, @NonNull RecyclerView rvLessonPackageDetail,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPayMoney, @NonNull TextView tvPayTag, @NonNull TextView tvPayUnity) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.clBottom = clBottom;
    this.rvLessonPackageDetail = rvLessonPackageDetail;
    this.swipeRefresh = swipeRefresh;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPayMoney = tvPayMoney;
    this.tvPayTag = tvPayTag;
    this.tvPayUnity = tvPayUnity;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the SwipeRefreshLayout root that bind
    // casts; a parent, if given, only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.activity_lesson_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonBuyBinding bind(@NonNull View rootView) {
    // id follows each lookup in turn; swipeRefresh is taken without a lookup, so id is never set
    // for it and it can never be the reported missing view.
    int id;
    missingId: {
      id = R.id.btn_pay;
      Button btnPay = (Button) rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      // clBottom is a ConstraintLayout child found by id, separate from the SwipeRefreshLayout
      // root.
      ConstraintLayout clBottom = (ConstraintLayout) rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.rv_lesson_package_detail;
      RecyclerView rvLessonPackageDetail = (RecyclerView) rootView.findViewById(id);
      if (rvLessonPackageDetail == null) {
        break missingId;
      }

      // The root view itself is the swipe-refresh container.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = (TextView) rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = (TextView) rootView.findViewById(id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay_tag;
      TextView tvPayTag = (TextView) rootView.findViewById(id);
      if (tvPayTag == null) {
        break missingId;
      }

      id = R.id.tv_pay_unity;
      TextView tvPayUnity = (TextView) rootView.findViewById(id);
      if (tvPayUnity == null) {
        break missingId;
      }

      // Reached only after all seven lookups; a root that is not a SwipeRefreshLayout has already
      // failed with ClassCastException at the earlier cast, right after the first three lookups.
      return new ActivityLessonBuyBinding((SwipeRefreshLayout) rootView, btnPay, clBottom,
          rvLessonPackageDetail, swipeRefresh, tvOriginalPrice, tvPayMoney, tvPayTag, tvPayUnity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
