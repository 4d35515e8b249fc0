/*
 * Binds the screen-projection help layout: inflate creates
 * R.layout.activity_screen_projection_help and passes its root to bind. bind resolves ten child
 * views by id: two buttons, two images, three LinearLayouts and three TextViews. Each lookup must
 * succeed before the next runs; the first failure breaks out of the labelled block and becomes a
 * NullPointerException naming that id. With all found, the private constructor stores them in
 * public final fields that callers use directly alongside getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

public final class ActivityScreenProjectionHelpBinding implements ViewBinding {
  /**
   * Private and exposed only via getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEnterGame;

  @NonNull
  public final Button btnJump;

  @NonNull
  public final ImageView ivDataWire;

  @NonNull
  public final ImageView ivWireLess;

  @NonNull
  public final LinearLayout llDataWire;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llWireLess;

  @NonNull
  public final TextView tvDataWireTitle;

  @NonNull
  public final TextView tvScreenProjectionContent;

  @NonNull
  public final TextView tvWireLessTitle;

  private ActivityScreenProjectionHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEnterGame, @NonNull Button btnJump, @NonNull ImageView ivDataWire,
      @NonNull ImageView ivWireLess, @NonNull LinearLayout llDataWire,
      @NonNull LinearLayout llTop, @NonNull LinearLayout llWireLess,
      @NonNull TextView tvDataWireTitle, @NonNull TextView tvScreenProjectionContent,
      @NonNull TextView tvWireLessTitle) {
    this.rootView = rootView;
    this.btnEnterGame = btnEnterGame;
    this.btnJump = btnJump;
    this.ivDataWire = ivDataWire;
    this.ivWireLess = ivWireLess;
    this.llDataWire = llDataWire;
    this.llTop = llTop;
    this.llWireLess = llWireLess;
    this.tvDataWireTitle = tvDataWireTitle;
    this.tvScreenProjectionContent = tvScreenProjectionContent;
    this.tvWireLessTitle = tvWireLessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenProjectionHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenProjectionHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToParent false in the inflater call and attaches manually, so the view handed to
    // bind is the layout root, not the parent that an attaching inflate returns. The parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_screen_projection_help, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenProjectionHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order matters for the error text: a layout missing btn_jump and ll_top reports btn_jump,
      // because its check breaks first and id is not reassigned afterwards.
      id = R.id.btn_enter_game;
      Button btnEnterGame = rootView.findViewById(id);
      if (btnEnterGame == null) {
        break missingId;
      }

      id = R.id.btn_jump;
      Button btnJump = rootView.findViewById(id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.iv_data_wire;
      ImageView ivDataWire = rootView.findViewById(id);
      if (ivDataWire == null) {
        break missingId;
      }

      id = R.id.iv_wire_less;
      ImageView ivWireLess = rootView.findViewById(id);
      if (ivWireLess == null) {
        break missingId;
      }

      id = R.id.ll_data_wire;
      LinearLayout llDataWire = rootView.findViewById(id);
      if (llDataWire == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_wire_less;
      LinearLayout llWireLess = rootView.findViewById(id);
      if (llWireLess == null) {
        break missingId;
      }

      id = R.id.tv_data_wire_title;
      TextView tvDataWireTitle = rootView.findViewById(id);
      if (tvDataWireTitle == null) {
        break missingId;
      }

      id = R.id.tv_screen_projection_content;
      TextView tvScreenProjectionContent = rootView.findViewById(id);
      if (tvScreenProjectionContent == null) {
        break missingId;
      }

      // This is the last check, so its failure is reported only when every earlier id was present.
      id = R.id.tv_wire_less_title;
      TextView tvWireLessTitle = rootView.findViewById(id);
      if (tvWireLessTitle == null) {
        break missingId;
      }

      // Runs only when all ten lookups returned views; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityScreenProjectionHelpBinding((ConstraintLayout) rootView, btnEnterGame,
          btnJump, ivDataWire, ivWireLess, llDataWire, llTop, llWireLess, tvDataWireTitle,
          tvScreenProjectionContent, tvWireLessTitle);
    }
    // id still holds the failed lookup, and getResourceName expands it to package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
