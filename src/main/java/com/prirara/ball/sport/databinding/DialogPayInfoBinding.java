/*
 * Inflates the dialog_pay_info layout and holds final, typed references to its root
 * ConstraintLayout and sixteen child views: a button, two checkboxes, an ImageView, a
 * CircleImageView, five LinearLayouts and six text views. inflate creates the root and hands it to
 * bind. bind resolves the sixteen IDs one after another and gives up at the first one that is
 * absent. Only a fully resolved set reaches the private constructor, so every public field of a
 * built instance refers to a view found inside this root.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogPayInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPay;

  /**
   * chbAlipay and chbWechat are independent AppCompatCheckBox views. Nothing in this class links
   * their checked states, so any exclusive choice between them has to be kept by the code using
   * the binding.
   */
  @NonNull
  public final AppCompatCheckBox chbAlipay;

  @NonNull
  public final AppCompatCheckBox chbWechat;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as CircleImageView, so the view with ID iv_user_avatar must be of that class. Otherwise
   * the assignment in bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llAccountInfoRoot;

  /**
   * The llChb and llPay fields are LinearLayouts with IDs of their own, separate from the checkbox
   * views above, so listeners set on one do not reach the other.
   */
  @NonNull
  public final LinearLayout llChbAlipay;

  @NonNull
  public final LinearLayout llChbWechat;

  @NonNull
  public final LinearLayout llPayAlipay;

  @NonNull
  public final LinearLayout llPayWechat;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPayLessonInfoTitle;

  @NonNull
  public final TextView tvPayLessonInfoTitleSub;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvPayMoneyUnity;

  @NonNull
  public final TextView tvPayTypeTitle;

  /**
   * Private, so instances come only from bind. bind checks every argument for null before calling.
   */
  private DialogPayInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPay,
      @NonNull AppCompatCheckBox chbAlipay, @NonNull AppCompatCheckBox chbWechat,
      @NonNull ImageView ivClose, @NonNull CircleImageView ivUserAvatar,
      @NonNull LinearLayout llAccountInfoRoot, @NonNull LinearLayout llChbAlipay,
      @NonNull LinearLayout llChbWechat, @NonNull LinearLayout llPayAlipay,
      @NonNull LinearLayout llPayWechat, @NonNull TextView tvNickName,
      @NonNull TextView tvPayLessonInfoTitle, @NonNull TextView tvPayLessonInfoTitleSub,
      @NonNull TextView tvPayMoney, @NonNull TextView tvPayMoneyUnity,
      @NonNull TextView tvPayTypeTitle) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.chbAlipay = chbAlipay;
    this.chbWechat = chbWechat;
    this.ivClose = ivClose;
    this.ivUserAvatar = ivUserAvatar;
    this.llAccountInfoRoot = llAccountInfoRoot;
    this.llChbAlipay = llChbAlipay;
    this.llChbWechat = llChbWechat;
    this.llPayAlipay = llPayAlipay;
    this.llPayWechat = llPayWechat;
    this.tvNickName = tvNickName;
    this.tvPayLessonInfoTitle = tvPayLessonInfoTitle;
    this.tvPayLessonInfoTitleSub = tvPayLessonInfoTitleSub;
    this.tvPayMoney = tvPayMoney;
    this.tvPayMoneyUnity = tvPayMoneyUnity;
    this.tvPayTypeTitle = tvPayTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attaching under this method's control.
    // The parent still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.dialog_pay_info, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in field order from btn_pay to tv_pay_type_title. If both chb_wechat and
    // tv_nick_name are missing, only chb_wechat is reported, because the block is left at the
    // first failure.
    missingId: {
      id = R.id.btn_pay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.chb_alipay;
      AppCompatCheckBox chbAlipay = rootView.findViewById(id);
      if (chbAlipay == null) {
        break missingId;
      }

      id = R.id.chb_wechat;
      AppCompatCheckBox chbWechat = rootView.findViewById(id);
      if (chbWechat == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      // findViewById searches the root and its descendants, so this view may sit at any depth
      // inside the layout.
      CircleImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_account_info_root;
      LinearLayout llAccountInfoRoot = rootView.findViewById(id);
      if (llAccountInfoRoot == null) {
        break missingId;
      }

      id = R.id.ll_chb_alipay;
      LinearLayout llChbAlipay = rootView.findViewById(id);
      if (llChbAlipay == null) {
        break missingId;
      }

      id = R.id.ll_chb_wechat;
      LinearLayout llChbWechat = rootView.findViewById(id);
      if (llChbWechat == null) {
        break missingId;
      }

      id = R.id.ll_pay_alipay;
      LinearLayout llPayAlipay = rootView.findViewById(id);
      if (llPayAlipay == null) {
        break missingId;
      }

      id = R.id.ll_pay_wechat;
      LinearLayout llPayWechat = rootView.findViewById(id);
      if (llPayWechat == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_pay_lesson_info_title;
      TextView tvPayLessonInfoTitle = rootView.findViewById(id);
      if (tvPayLessonInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_lesson_info_title_sub;
      TextView tvPayLessonInfoTitleSub = rootView.findViewById(id);
      if (tvPayLessonInfoTitleSub == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = rootView.findViewById(id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay_money_unity;
      TextView tvPayMoneyUnity = rootView.findViewById(id);
      if (tvPayMoneyUnity == null) {
        break missingId;
      }

      id = R.id.tv_pay_type_title;
      TextView tvPayTypeTitle = rootView.findViewById(id);
      if (tvPayTypeTitle == null) {
        break missingId;
      }

      // Root must be a ConstraintLayout for this cast to succeed. getRoot then returns it with
      // that type.
      return new DialogPayInfoBinding((ConstraintLayout) rootView, btnPay, chbAlipay, chbWechat,
          ivClose, ivUserAvatar, llAccountInfoRoot, llChbAlipay, llChbWechat, llPayAlipay,
          llPayWechat, tvNickName, tvPayLessonInfoTitle, tvPayLessonInfoTitleSub, tvPayMoney,
          tvPayMoneyUnity, tvPayTypeTitle);
    }
    // The resource name from getResources makes the message readable. For example, a missing
    // tv_pay_money is reported with its full name ending in id/tv_pay_money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
