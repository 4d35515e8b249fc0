/*
 * Binds the dialog_confirm_delete_device layout, a FrameLayout with two buttons and two text
 * views, to typed final fields. inflate creates the tree, and bind finds the four children by ID
 * in field order before building the holder. The first child found missing stops bind with an
 * exception.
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

public final class DialogConfirmDeleteDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * Declared as a TextView, so bind requires the view under ll_second_root to be one. A view of
   * another class throws ClassCastException at the assignment there.
   */
  @NonNull
  public final TextView llSecondRoot;

  @NonNull
  public final TextView tvFirstWord;

  private DialogConfirmDeleteDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull TextView llSecondRoot,
      @NonNull TextView tvFirstWord) {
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
  public static DialogConfirmDeleteDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmDeleteDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout parameters. Attachment happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_confirm_delete_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmDeleteDeviceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If btn_cancel is missing, no later lookup runs. The message then reads Missing required
      // view with ID: followed by the full resource name of btn_cancel.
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

      // Constructed only after all four lookups succeed. The FrameLayout cast on the root is
      // unchecked.
      return new DialogConfirmDeleteDeviceBinding((FrameLayout) rootView, btnCancel, btnOk,
          llSecondRoot, tvFirstWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
