/*
 * Binds twenty views of the fragment_main layout to typed fields. These include platform widgets,
 * ConstraintLayout containers and a Group, as well as library views such as XBanner,
 * CircleImageView and VpSwipeRefreshLayout. inflate creates the tree from R.layout.fragment_main
 * and passes it to bind, which looks up each view in a fixed order and stops at the first missing
 * id with a NullPointerException. Only when all twenty are found does the private constructor run,
 * so every public field of a returned binding is non-null and belongs to the tree returned by
 * getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;
import com.prirara.common.view.VpSwipeRefreshLayout;
import com.stx.xhb.androidx.XBanner;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRight;

  /**
   * Nested ConstraintLayouts such as this one are found by id like any other child; they are
   * distinct from the root held in rootView.
   */
  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clLessonInfo;

  /**
   * A ConstraintLayout Group is a helper view inside the tree, so findViewById returns it like any
   * other view. Setting its visibility changes the visibility of the views it references in the
   * layout.
   */
  @NonNull
  public final Group groupLessonLeftRight;

  @NonNull
  public final ImageView ivHomeLesson;

  /**
   * Typed as CircleImageView from the hdodenhof library, so the layout must declare that class
   * under iv_user_avatar or bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llActiveRoot;

  @NonNull
  public final LinearLayout llScreenMobilePositionHelp;

  @NonNull
  public final LinearLayout llScreenProjectionHelp;

  @NonNull
  public final XBanner mainBanner;

  @NonNull
  public final VpSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvActiveValue;

  @NonNull
  public final TextView tvGoLogin;

  @NonNull
  public final TextView tvHelpTitle;

  @NonNull
  public final TextView tvHomeLessonClass;

  @NonNull
  public final TextView tvHomeLessonName;

  @NonNull
  public final TextView tvMainLessonCenter;

  @NonNull
  public final TextView tvMainLessonStatus;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUserAge;

  /**
   * Takes twenty-one arguments in the same order as the field declarations. bind passes them by
   * position, so adding a view means updating the field, this signature and the call in bind
   * together.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRight,
      @NonNull ConstraintLayout clHead, @NonNull ConstraintLayout clLessonInfo,
      @NonNull Group groupLessonLeftRight, @NonNull ImageView ivHomeLesson,
      @NonNull CircleImageView ivUserAvatar, @NonNull LinearLayout llActiveRoot,
      @NonNull LinearLayout llScreenMobilePositionHelp,
      @NonNull LinearLayout llScreenProjectionHelp, @NonNull XBanner mainBanner,
      @NonNull VpSwipeRefreshLayout refreshLayout, @NonNull TextView tvActiveValue,
      @NonNull TextView tvGoLogin, @NonNull TextView tvHelpTitle,
      @NonNull TextView tvHomeLessonClass, @NonNull TextView tvHomeLessonName,
      @NonNull TextView tvMainLessonCenter, @NonNull TextView tvMainLessonStatus,
      @NonNull TextView tvNickName, @NonNull TextView tvUserAge) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.clHead = clHead;
    this.clLessonInfo = clLessonInfo;
    this.groupLessonLeftRight = groupLessonLeftRight;
    this.ivHomeLesson = ivHomeLesson;
    this.ivUserAvatar = ivUserAvatar;
    this.llActiveRoot = llActiveRoot;
    this.llScreenMobilePositionHelp = llScreenMobilePositionHelp;
    this.llScreenProjectionHelp = llScreenProjectionHelp;
    this.mainBanner = mainBanner;
    this.refreshLayout = refreshLayout;
    this.tvActiveValue = tvActiveValue;
    this.tvGoLogin = tvGoLogin;
    this.tvHelpTitle = tvHelpTitle;
    this.tvHomeLessonClass = tvHomeLessonClass;
    this.tvHomeLessonName = tvHomeLessonName;
    this.tvMainLessonCenter = tvMainLessonCenter;
    this.tvMainLessonStatus = tvMainLessonStatus;
    this.tvNickName = tvNickName;
    this.tvUserAge = tvUserAge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attachment happens below so that bind receives the
    // layout root rather than parent. attachToParent true with a null parent throws
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.btn_right;
      Button btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.cl_head;
      ConstraintLayout clHead = rootView.findViewById(id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_lesson_info;
      ConstraintLayout clLessonInfo = rootView.findViewById(id);
      if (clLessonInfo == null) {
        break missingId;
      }

      id = R.id.group_lesson_left_right;
      Group groupLessonLeftRight = rootView.findViewById(id);
      if (groupLessonLeftRight == null) {
        break missingId;
      }

      id = R.id.iv_home_lesson;
      ImageView ivHomeLesson = rootView.findViewById(id);
      if (ivHomeLesson == null) {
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

      id = R.id.ll_screen_mobile_position_help;
      LinearLayout llScreenMobilePositionHelp = rootView.findViewById(id);
      if (llScreenMobilePositionHelp == null) {
        break missingId;
      }

      id = R.id.ll_screen_projection_help;
      LinearLayout llScreenProjectionHelp = rootView.findViewById(id);
      if (llScreenProjectionHelp == null) {
        break missingId;
      }

      id = R.id.main_banner;
      // Library views such as XBanner are matched by id the same way. A different class under
      // main_banner throws ClassCastException here rather than reaching the missing-id path.
      XBanner mainBanner = rootView.findViewById(id);
      if (mainBanner == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Lookup order matters only for reporting: if refresh_layout and tv_nick_name are both
      // absent, refresh_layout is named because it is checked first.
      VpSwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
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

      id = R.id.tv_help_title;
      TextView tvHelpTitle = rootView.findViewById(id);
      if (tvHelpTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_lesson_class;
      TextView tvHomeLessonClass = rootView.findViewById(id);
      if (tvHomeLessonClass == null) {
        break missingId;
      }

      id = R.id.tv_home_lesson_name;
      TextView tvHomeLessonName = rootView.findViewById(id);
      if (tvHomeLessonName == null) {
        break missingId;
      }

      id = R.id.tv_main_lesson_center;
      TextView tvMainLessonCenter = rootView.findViewById(id);
      if (tvMainLessonCenter == null) {
        break missingId;
      }

      id = R.id.tv_main_lesson_status;
      TextView tvMainLessonStatus = rootView.findViewById(id);
      if (tvMainLessonStatus == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_user_age;
      TextView tvUserAge = rootView.findViewById(id);
      if (tvUserAge == null) {
        break missingId;
      }

      // Runs only after all twenty lookups pass. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentMainBinding((ConstraintLayout) rootView, btnRight, clHead, clLessonInfo,
          groupLessonLeftRight, ivHomeLesson, ivUserAvatar, llActiveRoot, llScreenMobilePositionHelp,
          llScreenProjectionHelp, mainBanner, refreshLayout, tvActiveValue, tvGoLogin, tvHelpTitle,
          tvHomeLessonClass, tvHomeLessonName, tvMainLessonCenter, tvMainLessonStatus, tvNickName,
          tvUserAge);
    }
    // Example: with every view present except tv_user_age, the block reaches its last check and id
    // holds R.id.tv_user_age. The message then carries its full resource name in package, type and
    // entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
