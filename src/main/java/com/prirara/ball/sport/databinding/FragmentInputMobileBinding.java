/*
 * Binds the eleven child views of the fragment_input_mobile layout, whose root is a
 * ConstraintStateLayout rather than a plain ConstraintLayout. inflate builds the tree and passes
 * it to bind, which looks up a button, a checkbox, a text field, four image views, two linear
 * layouts and two text views in a fixed order. Each lookup must succeed before the next runs. The
 * first missing id ends bind with a NullPointerException, and only a complete set of views reaches
 * the constructor.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.lorvalin.multistatelayout.widget.ConstraintStateLayout;
import com.prirara.ball.sport.R;

public final class FragmentInputMobileBinding implements ViewBinding {
  @NonNull
  private final ConstraintStateLayout rootView;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final AppCompatCheckBox chbUserAgree;

  @NonNull
  public final EditText edtMobile;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeleteMobile;

  @NonNull
  public final ImageView ivLauncherIcon;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final LinearLayout llAgreeRoot;

  @NonNull
  public final LinearLayout llUserAgree;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvUserAgree;

  /**
   * Private: instances come only from bind, which guarantees every argument was found.
   */
  private FragmentInputMobileBinding(@NonNull ConstraintStateLayout rootView,
      @NonNull Button btnGetCode, @NonNull AppCompatCheckBox chbUserAgree,
      @NonNull EditText edtMobile, @NonNull ImageView ivBack, @NonNull ImageView ivDeleteMobile,
      @NonNull ImageView ivLauncherIcon, @NonNull ImageView ivWechatLogin,
      @NonNull LinearLayout llAgreeRoot, @NonNull LinearLayout llUserAgree,
      @NonNull TextView tvOtherLogin, @NonNull TextView tvUserAgree) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.chbUserAgree = chbUserAgree;
    this.edtMobile = edtMobile;
    this.ivBack = ivBack;
    this.ivDeleteMobile = ivDeleteMobile;
    this.ivLauncherIcon = ivLauncherIcon;
    this.ivWechatLogin = ivWechatLogin;
    this.llAgreeRoot = llAgreeRoot;
    this.llUserAgree = llUserAgree;
    this.tvOtherLogin = tvOtherLogin;
    this.tvUserAgree = tvUserAgree;
  }

  @Override
  @NonNull
  public ConstraintStateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the root then has no parent to build layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. Attachment is done separately so the returned view is
    // always the inflated root that bind casts.
    View root = inflater.inflate(R.layout.fragment_input_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputMobileBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.btn_get_code;
      Button btnGetCode = rootView.findViewById(id);
      if (btnGetCode == null) {
        break missingId;
      }

      // AppCompatCheckBox is the declared type. A plain CheckBox under this id would throw
      // ClassCastException at this assignment instead of taking the missing-view path.
      id = R.id.chb_user_agree;
      AppCompatCheckBox chbUserAgree = rootView.findViewById(id);
      if (chbUserAgree == null) {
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

      id = R.id.iv_launcher_icon;
      ImageView ivLauncherIcon = rootView.findViewById(id);
      if (ivLauncherIcon == null) {
        break missingId;
      }

      id = R.id.iv_wechat_login;
      ImageView ivWechatLogin = rootView.findViewById(id);
      if (ivWechatLogin == null) {
        break missingId;
      }

      // The two LinearLayout ids are checked in turn; if both ll_agree_root and ll_user_agree are
      // missing, only ll_agree_root is reported.
      id = R.id.ll_agree_root;
      LinearLayout llAgreeRoot = rootView.findViewById(id);
      if (llAgreeRoot == null) {
        break missingId;
      }

      id = R.id.ll_user_agree;
      LinearLayout llUserAgree = rootView.findViewById(id);
      if (llUserAgree == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      TextView tvOtherLogin = rootView.findViewById(id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.tv_user_agree;
      TextView tvUserAgree = rootView.findViewById(id);
      if (tvUserAgree == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups pass, and throws ClassCastException if the
      // root is of any other class.
      return new FragmentInputMobileBinding((ConstraintStateLayout) rootView, btnGetCode,
          chbUserAgree, edtMobile, ivBack, ivDeleteMobile, ivLauncherIcon, ivWechatLogin,
          llAgreeRoot, llUserAgree, tvOtherLogin, tvUserAgree);
    }
    // Example: a layout lacking tv_other_login leaves id at R.id.tv_other_login, so the message
    // names that id and tv_user_agree is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
