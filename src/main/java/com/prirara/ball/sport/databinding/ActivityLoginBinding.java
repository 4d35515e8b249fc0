/*
 * Wraps the activity_login layout, whose root is a lone FrameLayout exposed both through getRoot
 * and through the framelayoutLogin field. bind performs no id lookups, so the only failures are a
 * null root or a root that is not a FrameLayout.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

import java.util.Objects;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout framelayoutLogin;

  private ActivityLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout framelayoutLogin) {
    this.rootView = rootView;
    this.framelayoutLogin = framelayoutLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; a non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message rootView here, before the cast is reached.
    Objects.requireNonNull(rootView, "rootView");

    FrameLayout framelayoutLogin = (FrameLayout) rootView;

    return new ActivityLoginBinding((FrameLayout) rootView, framelayoutLogin);
  }
}
