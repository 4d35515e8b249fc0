/*
 * Binds the views of the fragment_bind_mobile layout to typed fields: inflate builds the view tree
 * and hands it to bind, which finds a button, a text field and two image views by id and wraps
 * them with the root. Callers that already hold an inflated tree can call bind directly.
 * Construction only succeeds when all four views are present, so the public fields never need null
 * checks.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

public final class FragmentBindMobileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final EditText edtMobile;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeleteMobile;

  private FragmentBindMobileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGetCode, @NonNull EditText edtMobile, @NonNull ImageView ivBack,
      @NonNull ImageView ivDeleteMobile) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.edtMobile = edtMobile;
    this.ivBack = ivBack;
    this.ivDeleteMobile = ivDeleteMobile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params, while false keeps the inflated
    // view as the return value. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindMobileBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.btn_get_code;
      Button btnGetCode = rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.edt_mobile;
      EditText edtMobile = rootView.findViewById(id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete_mobile;
      ImageView ivDeleteMobile = rootView.findViewById(id);
      if (ivDeleteMobile == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentBindMobileBinding((ConstraintLayout) rootView, btnGetCode, edtMobile,
          ivBack, ivDeleteMobile);
    }
    // Example: with btn_get_code present but edt_mobile absent, id holds R.id.edt_mobile here, so
    // only that view is named and the two image views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
