/*
 * Inflates the dialog_pay_detainment layout and holds final references to its root
 * ConstraintLayout and six child views: two buttons, a LinearLayout and three text views. The
 * inflate overloads produce a root view and pass it to bind. bind finds each child by ID in a
 * fixed order, stops at the first one missing and reports it, and otherwise builds the binding
 * through the private constructor.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

public final class DialogPayDetainmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvPaySecondLeftTitle;

  @NonNull
  public final TextView tvPaySecondRightTitle;

  @NonNull
  public final TextView tvTitle;

  private DialogPayDetainmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull LinearLayout llContent,
      @NonNull TextView tvPaySecondLeftTitle, @NonNull TextView tvPaySecondRightTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.llContent = llContent;
    this.tvPaySecondLeftTitle = tvPaySecondLeftTitle;
    this.tvPaySecondRightTitle = tvPaySecondRightTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayDetainmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent is used to build layout params, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayDetainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay_detainment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayDetainmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id set to the
    // ID that failed. Reaching the return means all six views were found.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_pay_second_left_title;
      TextView tvPaySecondLeftTitle = rootView.findViewById(id);
      if (tvPaySecondLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_second_right_title;
      TextView tvPaySecondRightTitle = rootView.findViewById(id);
      if (tvPaySecondRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type would throw
      // a ClassCastException here instead of the missing-view error.
      return new DialogPayDetainmentBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          llContent, tvPaySecondLeftTitle, tvPaySecondRightTitle, tvTitle);
    }
    // For a missing ll_content, getResourceName gives a name of the form package:id/ll_content,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
