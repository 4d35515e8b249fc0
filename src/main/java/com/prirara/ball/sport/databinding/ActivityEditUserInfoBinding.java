/*
 * Binds the views of the edit-user-info layout to typed final fields, so callers reach the finish
 * button, nickname field, avatar, birthday row and sex rows without doing lookups of their own.
 * Callers go through one of the two inflate methods, which build the view tree and pass it to
 * bind, or they call bind directly on a tree that is already inflated. bind finds each of the ten
 * required views by id. The binding object is built only after all ten are found, and a missing
 * view ends in an exception that names its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityEditUserInfoBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns the layout's outer
   * ConstraintLayout rather than any of the bound children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final EditText edtNickname;

  @NonNull
  public final ImageView ivCameraIcon;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llBoy;

  @NonNull
  public final LinearLayout llGirl;

  @NonNull
  public final LinearLayout llNicknameBirthdayRoot;

  @NonNull
  public final LinearLayout llSexRoot;

  @NonNull
  public final TextView tvBirthday;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null; the constructor only stores references and does no lookups.
   */
  private ActivityEditUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFinish,
      @NonNull EditText edtNickname, @NonNull ImageView ivCameraIcon,
      @NonNull CircleImageView ivUserAvatar, @NonNull LinearLayout llBirthday,
      @NonNull LinearLayout llBoy, @NonNull LinearLayout llGirl,
      @NonNull LinearLayout llNicknameBirthdayRoot, @NonNull LinearLayout llSexRoot,
      @NonNull TextView tvBirthday) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.edtNickname = edtNickname;
    this.ivCameraIcon = ivCameraIcon;
    this.ivUserAvatar = ivUserAvatar;
    this.llBirthday = llBirthday;
    this.llBoy = llBoy;
    this.llGirl = llGirl;
    this.llNicknameBirthdayRoot = llNicknameBirthdayRoot;
    this.llSexRoot = llSexRoot;
    this.tvBirthday = tvBirthday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, because LayoutInflater
    // would then return the parent instead of the layout root, and bind needs the layout root. The
    // parent is still used to produce layout params, and the root is added by hand below, so a
    // null parent with attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found; if ll_boy is missing, the block stops there with id equal to R.id.ll_boy and the
    // later views are never searched.
    int id;
    // A labeled block acts as a single exit: any failed lookup breaks out to the error path below,
    // and only falling through every check reaches the return.
    missingId: {
      id = R.id.btn_finish;
      // findViewById searches the root and its descendants; a view with this id but a different
      // class makes the cast throw ClassCastException rather than the missing-view error.
      Button btnFinish = (Button) rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.edt_nickname;
      EditText edtNickname = (EditText) rootView.findViewById(id);
      if (edtNickname == null) {
        break missingId;
      }

      id = R.id.iv_camera_icon;
      ImageView ivCameraIcon = (ImageView) rootView.findViewById(id);
      if (ivCameraIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = (CircleImageView) rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayout llBirthday = (LinearLayout) rootView.findViewById(id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.ll_boy;
      LinearLayout llBoy = (LinearLayout) rootView.findViewById(id);
      if (llBoy == null) {
        break missingId;
      }

      id = R.id.ll_girl;
      LinearLayout llGirl = (LinearLayout) rootView.findViewById(id);
      if (llGirl == null) {
        break missingId;
      }

      id = R.id.ll_nickname_birthday_root;
      LinearLayout llNicknameBirthdayRoot = (LinearLayout) rootView.findViewById(id);
      if (llNicknameBirthdayRoot == null) {
        break missingId;
      }

      id = R.id.ll_sex_root;
      LinearLayout llSexRoot = (LinearLayout) rootView.findViewById(id);
      if (llSexRoot == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = (TextView) rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, and that cast happens only here, after all ten
      // children have been found.
      return new ActivityEditUserInfoBinding((ConstraintLayout) rootView, btnFinish, edtNickname,
          ivCameraIcon, ivUserAvatar, llBirthday, llBoy, llGirl, llNicknameBirthdayRoot,
          llSexRoot, tvBirthday);
    }
    // Turns the numeric id into its full resource name, such as
    // "com.prirara.ball.sport:id/btn_finish", so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
