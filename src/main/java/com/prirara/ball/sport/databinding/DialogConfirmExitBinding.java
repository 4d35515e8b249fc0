/*
 * Binds the dialog_confirm_exit layout, a FrameLayout with cancel and OK buttons and two text
 * views, to typed final fields. It uses the same child IDs as the delete-device dialog binding,
 * but each holder looks them up only under its own root, so the two layouts stay independent. bind
 * resolves all four children before constructing the holder.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

public final class DialogConfirmExitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * Typed as TextView, so the view under ll_second_root must be one, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView llSecondRoot;

  @NonNull
  public final TextView tvFirstWord;

  private DialogConfirmExitBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull TextView llSecondRoot, @NonNull TextView tvFirstWord) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.llSecondRoot = llSecondRoot;
    this.tvFirstWord = tvFirstWord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only provides layout parameters. addView below attaches it and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_confirm_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmExitBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      Button btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        id = R.id.btn_cancel;
        break missingId;
      }

      Button btnOk = rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        id = R.id.btn_ok;
        break missingId;
      }

      // When both ll_second_root and tv_first_word are missing, only ll_second_root is named,
      // because the break exits the block before the last lookup.
      TextView llSecondRoot = rootView.findViewById(R.id.ll_second_root);
      if (llSecondRoot == null) {
        id = R.id.ll_second_root;
        break missingId;
      }

      TextView tvFirstWord = rootView.findViewById(R.id.tv_first_word);
      if (tvFirstWord == null) {
        id = R.id.tv_first_word;
        break missingId;
      }

      return new DialogConfirmExitBinding((FrameLayout) rootView, btnCancel, btnOk, llSecondRoot,
          tvFirstWord);
    }
    // getResourceName turns the ID into the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
