/*
 * Exposes the views of the fragment_nick_info layout as final fields so the owning screen can read
 * and wire them directly. Inflation creates the tree without attaching it, adds it to the parent
 * only on request, and then calls bind. bind looks up seven child IDs in order and throws a
 * NullPointerException naming the first that is absent. Otherwise it builds the instance with the
 * root cast to ConstraintLayout.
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

public final class FragmentNickInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  /**
   * The layout must declare an EditText or a subclass at edt_nickname, and bind's typed lookup
   * enforces this.
   */
  @NonNull
  public final EditText edtNickname;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final TextView tvFillNicknameDisplay;

  @NonNull
  public final TextView tvJump;

  /**
   * Private, so every instance comes from bind with all references already checked for null.
   */
  private FragmentNickInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFinish,
      @NonNull EditText edtNickname, @NonNull ImageView ivBack,
      @NonNull CircleImageView ivUserAvatar, @NonNull LinearLayout llAvatar,
      @NonNull TextView tvFillNicknameDisplay, @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.edtNickname = edtNickname;
    this.ivBack = ivBack;
    this.ivUserAvatar = ivUserAvatar;
    this.llAvatar = llAvatar;
    this.tvFillNicknameDisplay = tvFillNicknameDisplay;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNickInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNickInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here when attachToParent is false. It is used only to derive layout
    // params, since attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_nick_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNickInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // If several IDs are absent, only the first in this sequence is reported. For example,
      // missing both iv_back and tv_jump yields iv_back.
      id = R.id.btn_finish;
      Button btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.edt_nickname;
      EditText edtNickname = rootView.findViewById(id);
      if (edtNickname == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      LinearLayout llAvatar = rootView.findViewById(id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.tv_fill_nickname_display;
      TextView tvFillNicknameDisplay = rootView.findViewById(id);
      if (tvFillNicknameDisplay == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = rootView.findViewById(id);
      if (tvJump == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is deferred to this point, so a root of another type fails
      // only after all seven lookups succeed.
      return new FragmentNickInfoBinding((ConstraintLayout) rootView, btnFinish, edtNickname,
          ivBack, ivUserAvatar, llAvatar, tvFillNicknameDisplay, tvJump);
    }
    // Reachable only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
