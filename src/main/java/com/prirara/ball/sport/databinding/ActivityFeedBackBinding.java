/*
 * Binds the feedback layout to typed fields: the submit button, the feedback text field, the
 * add-image control, the image list and several text labels. inflate builds the tree from the
 * activity_feed_back layout and hands it to bind, and bind can also be called on a tree inflated
 * elsewhere. All nine views are required. bind checks them in field order and fails with an
 * exception naming the first id it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prirara.ball.sport.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtFeedbackContent;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llUploadPictureRoot;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvFeedbackTitle;

  @NonNull
  public final TextView tvLeftNumber;

  @NonNull
  public final TextView tvLeftPicture;

  @NonNull
  public final TextView tvUploadPictureTitle;

  /**
   * Only bind calls this, after every lookup has returned non-null; the fields are final, so a
   * binding always points at the views it was built with.
   */
  private ActivityFeedBackBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText edtFeedbackContent, @NonNull ImageView ivAdd,
      @NonNull LinearLayout llUploadPictureRoot, @NonNull RecyclerView rvImage,
      @NonNull TextView tvFeedbackTitle, @NonNull TextView tvLeftNumber,
      @NonNull TextView tvLeftPicture, @NonNull TextView tvUploadPictureTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtFeedbackContent = edtFeedbackContent;
    this.ivAdd = ivAdd;
    this.llUploadPictureRoot = llUploadPictureRoot;
    this.rvImage = rvImage;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.tvLeftNumber = tvLeftNumber;
    this.tvLeftPicture = tvLeftPicture;
    this.tvUploadPictureTitle = tvUploadPictureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root; the
    // optional parent only supplies layout params, and the root is attached with addView when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the error path after the block can report which id was
    // being searched when the break happened.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = (Button) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_feedback_content;
      EditText edtFeedbackContent = (EditText) rootView.findViewById(id);
      if (edtFeedbackContent == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = (ImageView) rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ll_upload_picture_root;
      LinearLayout llUploadPictureRoot = (LinearLayout) rootView.findViewById(id);
      if (llUploadPictureRoot == null) {
        break missingId;
      }

      id = R.id.rv_image;
      // A view with this id but of another class throws ClassCastException here, not the
      // missing-view error.
      RecyclerView rvImage = (RecyclerView) rootView.findViewById(id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.tv_feedback_title;
      TextView tvFeedbackTitle = (TextView) rootView.findViewById(id);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_number;
      TextView tvLeftNumber = (TextView) rootView.findViewById(id);
      if (tvLeftNumber == null) {
        break missingId;
      }

      id = R.id.tv_left_picture;
      TextView tvLeftPicture = (TextView) rootView.findViewById(id);
      if (tvLeftPicture == null) {
        break missingId;
      }

      id = R.id.tv_upload_picture_title;
      TextView tvUploadPictureTitle = (TextView) rootView.findViewById(id);
      if (tvUploadPictureTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast to ConstraintLayout at this
      // point, so a root of a different class also fails here.
      return new ActivityFeedBackBinding((ConstraintLayout) rootView, btnSubmit, edtFeedbackContent,
          ivAdd, llUploadPictureRoot, rvImage, tvFeedbackTitle, tvLeftNumber, tvLeftPicture,
          tvUploadPictureTitle);
    }
    // getResourceName turns the int id into package:type/entry form for the message, so the
    // failure reads as a layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
