/*
 * Binds the bind_device_item layout, a ConstraintLayout holding a check box and two text views, to
 * typed final fields. Either inflate overload produces the root and passes it to bind. bind looks
 * the three children up in a fixed order and builds the holder only if all of them are found;
 * otherwise it throws.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

public final class BindDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox chbDelete;

  @NonNull
  public final TextView tvLoginDevice;

  @NonNull
  public final TextView tvLoginDeviceTime;

  private BindDeviceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox chbDelete, @NonNull TextView tvLoginDevice,
      @NonNull TextView tvLoginDeviceTime) {
    this.rootView = rootView;
    this.chbDelete = chbDelete;
    this.tvLoginDevice = tvLoginDevice;
    this.tvLoginDeviceTime = tvLoginDeviceTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When non-null, parent only supplies layout parameters here. Attaching is left to addView, so
    // the root can be bound either way.
    View root = inflater.inflate(R.layout.bind_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindDeviceItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run chb_delete, tv_login_device, tv_login_device_time. If the first and third are
      // both absent, only chb_delete appears in the exception, because the break leaves the block
      // at once.
      AppCompatCheckBox chbDelete = rootView.findViewById(R.id.chb_delete);
      if (chbDelete == null) {
        id = R.id.chb_delete;
        break missingId;
      }

      TextView tvLoginDevice = rootView.findViewById(R.id.tv_login_device);
      if (tvLoginDevice == null) {
        id = R.id.tv_login_device;
        break missingId;
      }

      TextView tvLoginDeviceTime = rootView.findViewById(R.id.tv_login_device_time);
      if (tvLoginDeviceTime == null) {
        id = R.id.tv_login_device_time;
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root must also be a ConstraintLayout,
      // or the cast throws.
      return new BindDeviceItemBinding((ConstraintLayout) rootView, chbDelete, tvLoginDevice,
          tvLoginDeviceTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
