/*
 * Inflates the fragment_age_info layout and keeps final references to its root ConstraintLayout
 * and six child views: a button, a CardView, a FrameLayout, an ImageView and two text views. The
 * inflate overloads build the root and pass it to bind. bind resolves each ID in field order and
 * throws a NullPointerException naming the first missing one, so a binding is only ever built with
 * all six views present.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

public final class FragmentAgeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CardView cardDate;

  /**
   * Shares the frame_date ID with DialogDateChooseBinding, but each binding searches only inside
   * its own root, so the two lookups do not interfere.
   */
  @NonNull
  public final FrameLayout frameDate;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvFillNicknameDisplay;

  @NonNull
  public final TextView tvJump;

  private FragmentAgeInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull CardView cardDate, @NonNull FrameLayout frameDate, @NonNull ImageView ivBack,
      @NonNull TextView tvFillNicknameDisplay, @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cardDate = cardDate;
    this.frameDate = frameDate;
    this.ivBack = ivBack;
    this.tvFillNicknameDisplay = tvFillNicknameDisplay;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, so that the root is attached once, by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_age_info, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgeInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // id is set before every lookup so that the code after the block knows which one failed.
    // Leaving the block early skips all later lookups.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.card_date;
      CardView cardDate = rootView.findViewById(id);
      if (cardDate == null) {
        break missingId;
      }

      id = R.id.frame_date;
      FrameLayout frameDate = rootView.findViewById(id);
      if (frameDate == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_fill_nickname_display;
      TextView tvFillNicknameDisplay = rootView.findViewById(id);
      if (tvFillNicknameDisplay == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = rootView.findViewById(id);
      if (tvJump == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. All six children are non-null
      // at this point.
      return new FragmentAgeInfoBinding((ConstraintLayout) rootView, btnNext, cardDate, frameDate,
          ivBack, tvFillNicknameDisplay, tvJump);
    }
    // For a missing card_date, btn_next has already been found, and the message ends in
    // id/card_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
