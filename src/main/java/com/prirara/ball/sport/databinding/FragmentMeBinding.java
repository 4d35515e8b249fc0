/*
 * Collects the child views of the fragment_me layout into final fields so callers use them without
 * their own lookups. Both inflate overloads end in bind, which walks the required IDs one by one
 * from cl_head to tv_user_age. It stops at the first absent ID and throws a NullPointerException
 * naming it. Only after every lookup succeeds is the root cast to ConstraintLayout and handed,
 * with the children, to the private constructor. The root has no public field, so getRoot is the
 * only way to reach it.
 */
package com.prirara.ball.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID inside the root rather than being the root itself, unlike clRoot in the find and
   * train bindings.
   */
  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clTrainInfoRoot;

  /**
   * Typed as a LinearLayout. bind's lookup at cl_train_report_root casts to that class, so the
   * layout must place a LinearLayout or a subclass there.
   */
  @NonNull
  public final LinearLayout clTrainReportRoot;

  @NonNull
  public final ImageView ivAiTrainIcon;

  @NonNull
  public final ImageView ivCameraIcon;

  /**
   * Held as a CircleImageView from the hdodenhof library, so the layout must declare that class or
   * a subclass at iv_user_avatar.
   */
  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llActiveRoot;

  @NonNull
  public final LinearLayout llMyCoach;

  @NonNull
  public final LinearLayout llMyOrderRoot;

  @NonNull
  public final LinearLayout llSettingRoot;

  @NonNull
  public final LinearLayout llTrainRecordRoot;

  @NonNull
  public final TextView tvActiveValue;

  @NonNull
  public final TextView tvGoLogin;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSportTime;

  @NonNull
  public final TextView tvTrainDays;

  @NonNull
  public final TextView tvTrainDaysTitle;

  @NonNull
  public final TextView tvTrainSections;

  @NonNull
  public final TextView tvUserAge;

  /**
   * Private, so the only way to get an instance is through bind, which has checked every argument
   * for null first.
   */
  private FragmentMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHead, @NonNull ConstraintLayout clTrainInfoRoot,
      @NonNull LinearLayout clTrainReportRoot, @NonNull ImageView ivAiTrainIcon,
      @NonNull ImageView ivCameraIcon, @NonNull CircleImageView ivUserAvatar,
      @NonNull LinearLayout llActiveRoot, @NonNull LinearLayout llMyCoach,
      @NonNull LinearLayout llMyOrderRoot, @NonNull LinearLayout llSettingRoot,
      @NonNull LinearLayout llTrainRecordRoot, @NonNull TextView tvActiveValue,
      @NonNull TextView tvGoLogin, @NonNull TextView tvNickName, @NonNull TextView tvSportTime,
      @NonNull TextView tvTrainDays, @NonNull TextView tvTrainDaysTitle,
      @NonNull TextView tvTrainSections, @NonNull TextView tvUserAge) {
    this.rootView = rootView;
    this.clHead = clHead;
    this.clTrainInfoRoot = clTrainInfoRoot;
    this.clTrainReportRoot = clTrainReportRoot;
    this.ivAiTrainIcon = ivAiTrainIcon;
    this.ivCameraIcon = ivCameraIcon;
    this.ivUserAvatar = ivUserAvatar;
    this.llActiveRoot = llActiveRoot;
    this.llMyCoach = llMyCoach;
    this.llMyOrderRoot = llMyOrderRoot;
    this.llSettingRoot = llSettingRoot;
    this.llTrainRecordRoot = llTrainRecordRoot;
    this.tvActiveValue = tvActiveValue;
    this.tvGoLogin = tvGoLogin;
    this.tvNickName = tvNickName;
    this.tvSportTime = tvSportTime;
    this.tvTrainDays = tvTrainDays;
    this.tvTrainDaysTitle = tvTrainDaysTitle;
    this.tvTrainSections = tvTrainSections;
    this.tvUserAge = tvUserAge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, which after inflate is the layout's inflated root.
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag keeps this call from adding the root. parent is still given so the
    // root's own layout attributes can become layout params for that parent.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      // parent is dereferenced here without a check, so it must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing, and no
      // view after the first failure is looked up.
      id = R.id.cl_head;
      ConstraintLayout clHead = rootView.findViewById(id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_train_info_root;
      ConstraintLayout clTrainInfoRoot = rootView.findViewById(id);
      if (clTrainInfoRoot == null) {
        break missingId;
      }

      id = R.id.cl_train_report_root;
      LinearLayout clTrainReportRoot = rootView.findViewById(id);
      if (clTrainReportRoot == null) {
        break missingId;
      }

      id = R.id.iv_ai_train_icon;
      ImageView ivAiTrainIcon = rootView.findViewById(id);
      if (ivAiTrainIcon == null) {
        break missingId;
      }

      id = R.id.iv_camera_icon;
      ImageView ivCameraIcon = rootView.findViewById(id);
      if (ivCameraIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_active_root;
      LinearLayout llActiveRoot = rootView.findViewById(id);
      if (llActiveRoot == null) {
        break missingId;
      }

      id = R.id.ll_my_coach;
      LinearLayout llMyCoach = rootView.findViewById(id);
      if (llMyCoach == null) {
        break missingId;
      }

      id = R.id.ll_my_order_root;
      LinearLayout llMyOrderRoot = rootView.findViewById(id);
      if (llMyOrderRoot == null) {
        break missingId;
      }

      id = R.id.ll_setting_root;
      LinearLayout llSettingRoot = rootView.findViewById(id);
      if (llSettingRoot == null) {
        break missingId;
      }

      id = R.id.ll_train_record_root;
      LinearLayout llTrainRecordRoot = rootView.findViewById(id);
      if (llTrainRecordRoot == null) {
        break missingId;
      }

      id = R.id.tv_active_value;
      TextView tvActiveValue = rootView.findViewById(id);
      if (tvActiveValue == null) {
        break missingId;
      }

      id = R.id.tv_go_login;
      TextView tvGoLogin = rootView.findViewById(id);
      if (tvGoLogin == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_sport_time;
      TextView tvSportTime = rootView.findViewById(id);
      if (tvSportTime == null) {
        break missingId;
      }

      id = R.id.tv_train_days;
      TextView tvTrainDays = rootView.findViewById(id);
      if (tvTrainDays == null) {
        break missingId;
      }

      id = R.id.tv_train_days_title;
      TextView tvTrainDaysTitle = rootView.findViewById(id);
      if (tvTrainDaysTitle == null) {
        break missingId;
      }

      id = R.id.tv_train_sections;
      TextView tvTrainSections = rootView.findViewById(id);
      if (tvTrainSections == null) {
        break missingId;
      }

      id = R.id.tv_user_age;
      TextView tvUserAge = rootView.findViewById(id);
      if (tvUserAge == null) {
        break missingId;
      }

      // The cast happens only here, after all nineteen lookups. A root that is not a
      // ConstraintLayout therefore passes every ID check and only then throws ClassCastException.
      return new FragmentMeBinding((ConstraintLayout) rootView, clHead, clTrainInfoRoot,
          clTrainReportRoot, ivAiTrainIcon, ivCameraIcon, ivUserAvatar, llActiveRoot, llMyCoach,
          llMyOrderRoot, llSettingRoot, llTrainRecordRoot, tvActiveValue, tvGoLogin, tvNickName,
          tvSportTime, tvTrainDays, tvTrainDaysTitle, tvTrainSections, tvUserAge);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its package:type/name
    // form. For example, a layout lacking both tv_nick_name and tv_user_age reports tv_nick_name,
    // the earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
