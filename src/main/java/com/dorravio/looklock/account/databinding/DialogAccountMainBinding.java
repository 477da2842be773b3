/*
 * Binds the views of the account dialog layout to typed fields, so callers reach them without
 * lookups of their own. Both inflate variants inflate the layout and hand the resulting root to
 * bind. bind finds each required view by id in a fixed order and throws on the first one that is
 * absent. Only bind calls the private constructor, so a returned binding always has every field
 * set. The root must be a BottomDialogParentView, and getRoot returns it with that type.
 */
package com.dorravio.looklock.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.account.R;
import com.dorravio.looklock.common.widget.BottomDialogParentView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

/**
 * Each public field is a final reference that bind finds once, so reading it later costs no
 * further search of the hierarchy.
 */
public final class DialogAccountMainBinding implements ViewBinding {
  @NonNull
  private final BottomDialogParentView rootView;

  @NonNull
  public final LinearLayout btnAbout;

  @NonNull
  public final LinearLayout btnCameraDirection;

  @NonNull
  public final LinearLayout btnFeedback;

  @NonNull
  public final LinearLayout btnGuide;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final LinearLayout btnSignOut;

  @NonNull
  public final LinearLayout btnSyncSuccessVibrator;

  @NonNull
  public final LinearLayout btnSyncToMyLock;

  @NonNull
  public final LinearLayout btnXhsAccount;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ConstraintLayout layoutUserInfo;

  @NonNull
  public final LinearLayout llPro;

  @NonNull
  public final LinearLayout llUid;

  @NonNull
  public final SwitchCompat switchCameraDirection;

  @NonNull
  public final SwitchCompat switchMainScreen;

  @NonNull
  public final SwitchCompat switchSyncSuccessVibrator;

  @NonNull
  public final SwitchCompat switchSyncToMyLock;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvProEndTime;

  @NonNull
  public final TextView tvShareCode;

  private DialogAccountMainBinding(@NonNull BottomDialogParentView rootView,
      @NonNull LinearLayout btnAbout, @NonNull LinearLayout btnCameraDirection,
      @NonNull LinearLayout btnFeedback, @NonNull LinearLayout btnGuide,
      @NonNull TextView btnLogout, @NonNull LinearLayout btnSignOut,
      @NonNull LinearLayout btnSyncSuccessVibrator, @NonNull LinearLayout btnSyncToMyLock,
      @NonNull LinearLayout btnXhsAccount, @NonNull ShapeableImageView ivAvatar,
      @NonNull ConstraintLayout layoutUserInfo, @NonNull LinearLayout llPro,
      @NonNull LinearLayout llUid, @NonNull SwitchCompat switchCameraDirection,
      @NonNull SwitchCompat switchMainScreen, @NonNull SwitchCompat switchSyncSuccessVibrator,
      @NonNull SwitchCompat switchSyncToMyLock, @NonNull TextView tvNickname,
      @NonNull TextView tvProEndTime, @NonNull TextView tvShareCode) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnCameraDirection = btnCameraDirection;
    this.btnFeedback = btnFeedback;
    this.btnGuide = btnGuide;
    this.btnLogout = btnLogout;
    this.btnSignOut = btnSignOut;
    this.btnSyncSuccessVibrator = btnSyncSuccessVibrator;
    this.btnSyncToMyLock = btnSyncToMyLock;
    this.btnXhsAccount = btnXhsAccount;
    this.ivAvatar = ivAvatar;
    this.layoutUserInfo = layoutUserInfo;
    this.llPro = llPro;
    this.llUid = llUid;
    this.switchCameraDirection = switchCameraDirection;
    this.switchMainScreen = switchMainScreen;
    this.switchSyncSuccessVibrator = switchSyncSuccessVibrator;
    this.switchSyncToMyLock = switchSyncToMyLock;
    this.tvNickname = tvNickname;
    this.tvProEndTime = tvProEndTime;
    this.tvShareCode = tvShareCode;
  }

  @Override
  @NonNull
  public BottomDialogParentView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the inflated root itself; with true it would
    // return the parent, and bind would then search and cast the wrong view. A given parent still
    // supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_account_main, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true,
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // id is reassigned before each lookup, so at a break it holds the first missing id. Example:
    // if btn_about and btn_camera_direction are found but btn_feedback is not, the block exits
    // with id equal to R.id.btn_feedback, and the later lookups never run.
    missingId: {
      id = R.id.btn_about;
      // findChildViewById searches below the root and returns null on no match; the typed local is
      // filled by a generic cast, so a view of another class under this id throws
      // ClassCastException here.
      LinearLayout btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btn_camera_direction;
      LinearLayout btnCameraDirection = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraDirection == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      LinearLayout btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_guide;
      LinearLayout btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_sign_out;
      LinearLayout btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.btn_sync_success_vibrator;
      LinearLayout btnSyncSuccessVibrator = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncSuccessVibrator == null) {
        break missingId;
      }

      id = R.id.btn_sync_to_my_lock;
      LinearLayout btnSyncToMyLock = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncToMyLock == null) {
        break missingId;
      }

      id = R.id.btn_xhs_account;
      LinearLayout btnXhsAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnXhsAccount == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      ConstraintLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_pro;
      LinearLayout llPro = ViewBindings.findChildViewById(rootView, id);
      if (llPro == null) {
        break missingId;
      }

      id = R.id.ll_uid;
      LinearLayout llUid = ViewBindings.findChildViewById(rootView, id);
      if (llUid == null) {
        break missingId;
      }

      id = R.id.switch_camera_direction;
      SwitchCompat switchCameraDirection = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraDirection == null) {
        break missingId;
      }

      id = R.id.switch_main_screen;
      SwitchCompat switchMainScreen = ViewBindings.findChildViewById(rootView, id);
      if (switchMainScreen == null) {
        break missingId;
      }

      id = R.id.switch_sync_success_vibrator;
      SwitchCompat switchSyncSuccessVibrator = ViewBindings.findChildViewById(rootView, id);
      if (switchSyncSuccessVibrator == null) {
        break missingId;
      }

      id = R.id.switch_sync_to_my_lock;
      SwitchCompat switchSyncToMyLock = ViewBindings.findChildViewById(rootView, id);
      if (switchSyncToMyLock == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_pro_end_time;
      TextView tvProEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProEndTime == null) {
        break missingId;
      }

      id = R.id.tv_share_code;
      TextView tvShareCode = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCode == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast still throws ClassCastException if
      // the root is not a BottomDialogParentView.
      return new DialogAccountMainBinding((BottomDialogParentView) rootView, btnAbout,
          btnCameraDirection, btnFeedback, btnGuide, btnLogout, btnSignOut,
          btnSyncSuccessVibrator, btnSyncToMyLock, btnXhsAccount, ivAvatar, layoutUserInfo, llPro,
          llUid, switchCameraDirection, switchMainScreen, switchSyncSuccessVibrator,
          switchSyncToMyLock, tvNickname, tvProEndTime, tvShareCode);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so in the example
    // above the message ends in :id/btn_feedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
