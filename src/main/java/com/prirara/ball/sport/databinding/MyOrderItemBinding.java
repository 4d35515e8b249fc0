/*
 * Binds the my_order_item layout: a ConstraintLayout root with a LeftCutImageView banner and three
 * TextViews. inflate builds the layout and passes it to bind, which looks up the four views by ID
 * in field order. bind returns a binding holding all of them, or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;
import com.prirara.common.view.LeftCutImageView;

public final class MyOrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LeftCutImageView, so the view with ID iv_order_banner must be of that class;
   * findViewById's generic result is cast on assignment, and any other view type fails with
   * ClassCastException.
   */
  @NonNull
  public final LeftCutImageView ivOrderBanner;

  @NonNull
  public final TextView tvOrderDescription;

  @NonNull
  public final TextView tvOrderLeftTime;

  @NonNull
  public final TextView tvOrderTitle;

  private MyOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LeftCutImageView ivOrderBanner, @NonNull TextView tvOrderDescription,
      @NonNull TextView tvOrderLeftTime, @NonNull TextView tvOrderTitle) {
    this.rootView = rootView;
    this.ivOrderBanner = ivOrderBanner;
    this.tvOrderDescription = tvOrderDescription;
    this.tvOrderLeftTime = tvOrderLeftTime;
    this.tvOrderTitle = tvOrderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the inflated item and not parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.my_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break jumps past the constructor call to the error lines, with id left on the ID just
    // tried.
    missingId: {
      id = R.id.iv_order_banner;
      LeftCutImageView ivOrderBanner = rootView.findViewById(id);
      if (ivOrderBanner == null) {
        break missingId;
      }

      id = R.id.tv_order_description;
      TextView tvOrderDescription = rootView.findViewById(id);
      if (tvOrderDescription == null) {
        break missingId;
      }

      id = R.id.tv_order_left_time;
      TextView tvOrderLeftTime = rootView.findViewById(id);
      if (tvOrderLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = rootView.findViewById(id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the root cast happens last.
      return new MyOrderItemBinding((ConstraintLayout) rootView, ivOrderBanner, tvOrderDescription,
          tvOrderLeftTime, tvOrderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
