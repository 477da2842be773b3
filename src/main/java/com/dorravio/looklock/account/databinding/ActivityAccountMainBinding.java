/*
 * Holds typed references to the views of the activity_account_main layout, including four
 * SwitchCompat toggles, an avatar image, a nested user-info ConstraintLayout and the title bar.
 * inflate turns the layout into a view tree and hands it to bind. bind looks up all eighteen
 * required children by ID in a fixed order and builds the binding, or throws naming the first one
 * missing. References are set once in the private constructor, never change afterwards, and
 * getRoot exposes the root ConstraintLayout.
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
import com.dorravio.looklock.common.widget.ActionTitleBar;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class ActivityAccountMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree; reachable only through getRoot, which is what an activity passes to
   * setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCameraDirection;

  @NonNull
  public final LinearLayout btnFeedback;

  @NonNull
  public final LinearLayout btnGuide;

  /**
   * Unlike the other btn fields, which are LinearLayouts, btnLogout is a TextView, so the layout
   * must declare that ID as a TextView or subclass or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final LinearLayout btnPrivacyPolicy;

  @NonNull
  public final LinearLayout btnSignOut;

  @NonNull
  public final LinearLayout btnSyncSuccessVibrator;

  @NonNull
  public final LinearLayout btnSyncToMyLock;

  @NonNull
  public final LinearLayout btnTermsOfService;

  @NonNull
  public final ShapeableImageView ivAvatar;

  /**
   * A ConstraintLayout found among the root's descendants, distinct from rootView itself even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout layoutUserInfo;

  /**
   * Each switch field must be a SwitchCompat or subclass in the layout; a platform Switch under
   * that ID would fail the typed assignment in bind.
   */
  @NonNull
  public final SwitchCompat switchCameraDirection;

  @NonNull
  public final SwitchCompat switchMainScreen;

  @NonNull
  public final SwitchCompat switchSyncSuccessVibrator;

  @NonNull
  public final SwitchCompat switchSyncToMyLock;

  @NonNull
  public final ActionTitleBar titleBar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvShareCode;

  private ActivityAccountMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCameraDirection, @NonNull LinearLayout btnFeedback,
      @NonNull LinearLayout btnGuide, @NonNull TextView btnLogout, @NonNull LinearLayout btnPrivacyPolicy,
      @NonNull LinearLayout btnSignOut, @NonNull LinearLayout btnSyncSuccessVibrator,
      @NonNull LinearLayout btnSyncToMyLock, @NonNull LinearLayout btnTermsOfService,
      @NonNull ShapeableImageView ivAvatar, @NonNull ConstraintLayout layoutUserInfo,
      @NonNull SwitchCompat switchCameraDirection, @NonNull SwitchCompat switchMainScreen,
      @NonNull SwitchCompat switchSyncSuccessVibrator, @NonNull SwitchCompat switchSyncToMyLock,
      @NonNull ActionTitleBar titleBar, @NonNull TextView tvNickname, @NonNull TextView tvShareCode) {
    // Plain assignments with no checks; bind is the only caller and has already proved every
    // argument non-null.
    this.rootView = rootView;
    this.btnCameraDirection = btnCameraDirection;
    this.btnFeedback = btnFeedback;
    this.btnGuide = btnGuide;
    this.btnLogout = btnLogout;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnSignOut = btnSignOut;
    this.btnSyncSuccessVibrator = btnSyncSuccessVibrator;
    this.btnSyncToMyLock = btnSyncToMyLock;
    this.btnTermsOfService = btnTermsOfService;
    this.ivAvatar = ivAvatar;
    this.layoutUserInfo = layoutUserInfo;
    this.switchCameraDirection = switchCameraDirection;
    this.switchMainScreen = switchMainScreen;
    this.switchSyncSuccessVibrator = switchSyncSuccessVibrator;
    this.switchSyncToMyLock = switchSyncToMyLock;
    this.titleBar = titleBar;
    this.tvNickname = tvNickname;
    this.tvShareCode = tvShareCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so the parent only supplies layout params; attaching is
    // done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_account_main, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException before any
      // lookup happens.
      parent.addView(root);
    }
    // The binding is always built from root, not from parent, so getRoot returns the inflated
    // layout even after attaching.
    return bind(root);
  }

  @NonNull
  public static ActivityAccountMainBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still names the view whose lookup
    // failed.
    int id;
    missingId: {
      // Lookups go in declaration order, btn_camera_direction first and tv_share_code last; any
      // null result jumps past the return to the error path.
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

      id = R.id.btn_privacy_policy;
      LinearLayout btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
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

      id = R.id.btn_terms_of_service;
      LinearLayout btnTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsOfService == null) {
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

      id = R.id.title_bar;
      ActionTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_share_code;
      TextView tvShareCode = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCode == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type fails here
      // with ClassCastException rather than at a lookup.
      return new ActivityAccountMainBinding((ConstraintLayout) rootView, btnCameraDirection,
          btnFeedback, btnGuide, btnLogout, btnPrivacyPolicy, btnSignOut, btnSyncSuccessVibrator,
          btnSyncToMyLock, btnTermsOfService, ivAvatar, layoutUserInfo, switchCameraDirection,
          switchMainScreen, switchSyncSuccessVibrator, switchSyncToMyLock, titleBar, tvNickname,
          tvShareCode);
    }
    // Example: if every view up to switch_camera_direction exists but switch_main_screen does not,
    // the thirteenth lookup returns null and id stays R.id.switch_main_screen. The last five views
    // are never searched, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning a partial binding is what lets every public field be declared
    // NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
