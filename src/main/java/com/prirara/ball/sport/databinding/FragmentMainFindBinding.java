/*
 * Holds typed references to the views of the fragment_main_find layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and hand it to bind. bind
 * looks up each required child by ID and throws a NullPointerException naming the first one it
 * cannot find; otherwise it passes all the views to the private constructor. The root must be a
 * ConstraintLayout, and clRoot is that same root object rather than a separate child.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public final class FragmentMainFindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivInterestIcon;

  @NonNull
  public final View llBannerRoot;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvInterest;

  /**
   * The view at x_banner must be an XBanner or a subclass, because bind's typed lookup casts to
   * this class.
   */
  @NonNull
  public final XBanner xBanner;

  private FragmentMainFindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivInterestIcon,
      @NonNull View llBannerRoot, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvInterest, @NonNull XBanner xBanner) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivInterestIcon = ivInterestIcon;
    this.llBannerRoot = llBannerRoot;
    this.refreshLayout = refreshLayout;
    this.rvInterest = rvInterest;
    this.xBanner = xBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a false attach flag lets the inflater build layout params for the root
    // without adding it. Attaching happens just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainFindBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any ID is checked. It also makes clRoot the same object as
      // rootView.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_interest_icon;
      ImageView ivInterestIcon = rootView.findViewById(id);
      if (ivInterestIcon == null) {
        break missingId;
      }

      id = R.id.ll_banner_root;
      View llBannerRoot = rootView.findViewById(id);
      if (llBannerRoot == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_interest;
      RecyclerView rvInterest = rootView.findViewById(id);
      if (rvInterest == null) {
        break missingId;
      }

      id = R.id.x_banner;
      XBanner xBanner = rootView.findViewById(id);
      if (xBanner == null) {
        break missingId;
      }

      return new FragmentMainFindBinding((ConstraintLayout) rootView, clRoot, ivInterestIcon,
          llBannerRoot, refreshLayout, rvInterest, xBanner);
    }
    // Reached only through a break, with id still holding the last ID assigned. For example, if
    // ll_banner_root and x_banner are both absent, the message names ll_banner_root because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
