/*
 * Binds the settings layout: inflate creates R.layout.activity_setting and hands the root to bind.
 * bind resolves thirteen child views by id (one Button, nine LinearLayouts and three TextViews)
 * before constructing the holder. The lookups run one after another and stop at the first miss,
 * which becomes a NullPointerException carrying that id's resource name. Once built, the holder's
 * public final fields give callers typed access to each view, and getRoot returns the
 * ConstraintLayout to display.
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

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which is typed as ConstraintLayout so no cast is
   * needed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOutLogout;

  @NonNull
  public final LinearLayout llAgreementPrivacyRoot;

  @NonNull
  public final LinearLayout llCheckNewVersion;

  @NonNull
  public final LinearLayout llChildProtectInfo;

  @NonNull
  public final LinearLayout llClearAccount;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llDeviceManager;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llSettingTop;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final TextView tvAppCacheSize;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvNewVersionDisplay;

  /**
   * Private so instances come only from bind, which passes in only non-null views found in the
   * root.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOutLogout,
      @NonNull LinearLayout llAgreementPrivacyRoot, @NonNull LinearLayout llCheckNewVersion,
      @NonNull LinearLayout llChildProtectInfo, @NonNull LinearLayout llClearAccount,
      @NonNull LinearLayout llClearCache, @NonNull LinearLayout llDeviceManager,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llSettingTop,
      @NonNull LinearLayout llUserAgreement, @NonNull TextView tvAppCacheSize,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvNewVersionDisplay) {
    this.rootView = rootView;
    this.btnOutLogout = btnOutLogout;
    this.llAgreementPrivacyRoot = llAgreementPrivacyRoot;
    this.llCheckNewVersion = llCheckNewVersion;
    this.llChildProtectInfo = llChildProtectInfo;
    this.llClearAccount = llClearAccount;
    this.llClearCache = llClearCache;
    this.llDeviceManager = llDeviceManager;
    this.llFeedback = llFeedback;
    this.llSettingTop = llSettingTop;
    this.llUserAgreement = llUserAgreement;
    this.tvAppCacheSize = tvAppCacheSize;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvNewVersionDisplay = tvNewVersionDisplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is created without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is left to addView so bind
    // receives the inflated root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups follow declaration order, so a layout missing both ll_clear_cache and
      // tv_current_version reports ll_clear_cache. id is reassigned only before each check, never
      // after a break.
      id = R.id.btn_out_logout;
      Button btnOutLogout = rootView.findViewById(id);
      if (btnOutLogout == null) {
        break missingId;
      }

      id = R.id.ll_agreement_privacy_root;
      LinearLayout llAgreementPrivacyRoot = rootView.findViewById(id);
      if (llAgreementPrivacyRoot == null) {
        break missingId;
      }

      id = R.id.ll_check_new_version;
      LinearLayout llCheckNewVersion = rootView.findViewById(id);
      if (llCheckNewVersion == null) {
        break missingId;
      }

      id = R.id.ll_child_protect_info;
      LinearLayout llChildProtectInfo = rootView.findViewById(id);
      if (llChildProtectInfo == null) {
        break missingId;
      }

      id = R.id.ll_clear_account;
      LinearLayout llClearAccount = rootView.findViewById(id);
      if (llClearAccount == null) {
        break missingId;
      }

      id = R.id.ll_clear_cache;
      LinearLayout llClearCache = rootView.findViewById(id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.ll_device_manager;
      LinearLayout llDeviceManager = rootView.findViewById(id);
      if (llDeviceManager == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = rootView.findViewById(id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_setting_top;
      LinearLayout llSettingTop = rootView.findViewById(id);
      if (llSettingTop == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      LinearLayout llUserAgreement = rootView.findViewById(id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_app_cache_size;
      TextView tvAppCacheSize = rootView.findViewById(id);
      if (tvAppCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = rootView.findViewById(id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      // This is the last of the thirteen checks; reaching it means every earlier view was found.
      id = R.id.tv_new_version_display;
      TextView tvNewVersionDisplay = rootView.findViewById(id);
      if (tvNewVersionDisplay == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException
      // even though every lookup succeeded.
      return new ActivitySettingBinding((ConstraintLayout) rootView, btnOutLogout,
          llAgreementPrivacyRoot, llCheckNewVersion, llChildProtectInfo, llClearAccount, llClearCache,
          llDeviceManager, llFeedback, llSettingTop, llUserAgreement, tvAppCacheSize, tvCurrentVersion,
          tvNewVersionDisplay);
    }
    // Reached only via a break, with id naming the failed view; getResourceName renders it in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
