/*
 * Inflates the dialog_privacy_agreement layout and keeps final references to its root FrameLayout
 * and five child views: a LinearLayout and four text views. Either inflate overload produces the
 * root and forwards it to bind. bind finds each child by ID, stops at the first absent one with a
 * NullPointerException naming it, and otherwise creates the binding.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

public final class DialogPrivacyAgreementBinding implements ViewBinding {
  /**
   * Unlike most bindings here, the root is a FrameLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llButtonRoot;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeContent;

  @NonNull
  public final TextView tvAgreementTitle;

  @NonNull
  public final TextView tvNoAgree;

  private DialogPrivacyAgreementBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llButtonRoot, @NonNull TextView tvAgree,
      @NonNull TextView tvAgreeContent, @NonNull TextView tvAgreementTitle,
      @NonNull TextView tvNoAgree) {
    this.rootView = rootView;
    this.llButtonRoot = llButtonRoot;
    this.tvAgree = tvAgree;
    this.tvAgreeContent = tvAgreeContent;
    this.tvAgreementTitle = tvAgreementTitle;
    this.tvNoAgree = tvNoAgree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Adding the root to the parent happens
    // separately so that bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_privacy_agreement, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // id is updated before each lookup, so whichever lookup fails leaves its own ID in id for the
    // error message after the block.
    missingId: {
      id = R.id.ll_button_root;
      LinearLayout llButtonRoot = rootView.findViewById(id);
      if (llButtonRoot == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree_content;
      TextView tvAgreeContent = rootView.findViewById(id);
      if (tvAgreeContent == null) {
        break missingId;
      }

      id = R.id.tv_agreement_title;
      TextView tvAgreementTitle = rootView.findViewById(id);
      if (tvAgreementTitle == null) {
        break missingId;
      }

      id = R.id.tv_no_agree;
      TextView tvNoAgree = rootView.findViewById(id);
      if (tvNoAgree == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout, or a ClassCastException is thrown
      // here.
      return new DialogPrivacyAgreementBinding((FrameLayout) rootView, llButtonRoot, tvAgree,
          tvAgreeContent, tvAgreementTitle, tvNoAgree);
    }
    // If tv_agree is missing but ll_button_root was found, the message names tv_agree, and the
    // later three IDs are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
