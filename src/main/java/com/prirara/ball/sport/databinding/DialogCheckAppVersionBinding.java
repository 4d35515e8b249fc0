/*
 * Binds the dialog_check_app_version layout, a ConstraintLayout with two buttons, a LinearLayout
 * and two text views, to typed fields. Both inflate overloads hand the inflated root to bind. bind
 * looks up each child by ID in a fixed order and builds the holder only when all five exist.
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

public final class DialogCheckAppVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvAppUpgradContent;

  @NonNull
  public final TextView tvAppVersionName;

  private DialogCheckAppVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull LinearLayout llTop,
      @NonNull TextView tvAppUpgradContent, @NonNull TextView tvAppVersionName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.llTop = llTop;
    this.tvAppUpgradContent = tvAppUpgradContent;
    this.tvAppVersionName = tvAppVersionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so parent must be non-null whenever it is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_check_app_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckAppVersionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // btn_cancel and btn_ok are also used by the confirm dialogs. findViewById searches only
      // under rootView, so those other layouts do not interfere.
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

      LinearLayout llTop = rootView.findViewById(R.id.ll_top);
      if (llTop == null) {
        id = R.id.ll_top;
        break missingId;
      }

      // Order matters only for which ID is reported. If tv_app_upgrad_content and
      // tv_app_version_name are both missing, the message names tv_app_upgrad_content.
      TextView tvAppUpgradContent = rootView.findViewById(R.id.tv_app_upgrad_content);
      if (tvAppUpgradContent == null) {
        id = R.id.tv_app_upgrad_content;
        break missingId;
      }

      TextView tvAppVersionName = rootView.findViewById(R.id.tv_app_version_name);
      if (tvAppVersionName == null) {
        id = R.id.tv_app_version_name;
        break missingId;
      }

      // All five children were found. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException instead of the missing-view exception.
      return new DialogCheckAppVersionBinding((ConstraintLayout) rootView, btnCancel, btnOk, llTop,
          tvAppUpgradContent, tvAppVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
