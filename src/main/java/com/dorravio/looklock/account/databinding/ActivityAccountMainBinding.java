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

import f.o0_2;
import f.q0_2;

import n3.b_2;

/**
 * Binding for activity_account_main. All nineteen fields are required views, so bind() throws
 * rather than leave any null.
 */
public final class ActivityAccountMainBinding implements ViewBinding {
  @o0_2
  private final ConstraintLayout rootView;

  @o0_2
  public final LinearLayout btnCameraDirection;

  @o0_2
  public final LinearLayout btnFeedback;

  @o0_2
  public final LinearLayout btnGuide;

  /**
   * Held as a TextView, unlike the other btn fields, which are LinearLayouts. Changing its view
   * type means changing this field and bind().
   */
  @o0_2
  public final TextView btnLogout;

  @o0_2
  public final LinearLayout btnPrivacyPolicy;

  @o0_2
  public final LinearLayout btnSignOut;

  @o0_2
  public final LinearLayout btnSyncSuccessVibrator;

  @o0_2
  public final LinearLayout btnSyncToMyLock;

  @o0_2
  public final LinearLayout btnTermsOfService;

  @o0_2
  public final ShapeableImageView ivAvatar;

  /**
   * A nested ConstraintLayout, separate from the ConstraintLayout root returned by getRoot().
   */
  @o0_2
  public final ConstraintLayout layoutUserInfo;

  @o0_2
  public final SwitchCompat switchCameraDirection;

  @o0_2
  public final SwitchCompat switchMainScreen;

  @o0_2
  public final SwitchCompat switchSyncSuccessVibrator;

  @o0_2
  public final SwitchCompat switchSyncToMyLock;

  @o0_2
  public final ActionTitleBar titleBar;

  @o0_2
  public final TextView tvNickname;

  @o0_2
  public final TextView tvShareCode;

  private ActivityAccountMainBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 LinearLayout btnCameraDirection, @o0_2 LinearLayout btnFeedback,
      @o0_2 LinearLayout btnGuide, @o0_2 TextView btnLogout, @o0_2 LinearLayout btnPrivacyPolicy,
      @o0_2 LinearLayout btnSignOut, @o0_2 LinearLayout btnSyncSuccessVibrator,
      @o0_2 LinearLayout btnSyncToMyLock, @o0_2 LinearLayout btnTermsOfService,
      @o0_2 ShapeableImageView ivAvatar, @o0_2 ConstraintLayout layoutUserInfo,
      @o0_2 SwitchCompat switchCameraDirection, @o0_2 SwitchCompat switchMainScreen,
      @o0_2 SwitchCompat switchSyncSuccessVibrator, @o0_2 SwitchCompat switchSyncToMyLock,
      @o0_2 ActionTitleBar titleBar, @o0_2 TextView tvNickname, @o0_2 TextView tvShareCode) {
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
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static ActivityAccountMainBinding inflate(@o0_2 LayoutInflater inflater) {
    // The root is not attached, and the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ActivityAccountMainBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the layout root, not the parent.
    // Attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_account_main, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ActivityAccountMainBinding bind(@o0_2 View rootView) {
    int id;
    // Lookups run in field order and id keeps the last one tried. If btn_guide and tv_share_code
    // are both absent, only btn_guide is reported, because the third check breaks out first.
    missingId: {
      id = R.id.btn_camera_direction;
      LinearLayout btnCameraDirection = b_2.a(rootView, id);
      if (btnCameraDirection == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      LinearLayout btnFeedback = b_2.a(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_guide;
      LinearLayout btnGuide = b_2.a(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = b_2.a(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy;
      LinearLayout btnPrivacyPolicy = b_2.a(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btn_sign_out;
      LinearLayout btnSignOut = b_2.a(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.btn_sync_success_vibrator;
      LinearLayout btnSyncSuccessVibrator = b_2.a(rootView, id);
      if (btnSyncSuccessVibrator == null) {
        break missingId;
      }

      id = R.id.btn_sync_to_my_lock;
      LinearLayout btnSyncToMyLock = b_2.a(rootView, id);
      if (btnSyncToMyLock == null) {
        break missingId;
      }

      id = R.id.btn_terms_of_service;
      LinearLayout btnTermsOfService = b_2.a(rootView, id);
      if (btnTermsOfService == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = b_2.a(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      ConstraintLayout layoutUserInfo = b_2.a(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.switch_camera_direction;
      SwitchCompat switchCameraDirection = b_2.a(rootView, id);
      if (switchCameraDirection == null) {
        break missingId;
      }

      id = R.id.switch_main_screen;
      SwitchCompat switchMainScreen = b_2.a(rootView, id);
      if (switchMainScreen == null) {
        break missingId;
      }

      id = R.id.switch_sync_success_vibrator;
      SwitchCompat switchSyncSuccessVibrator = b_2.a(rootView, id);
      if (switchSyncSuccessVibrator == null) {
        break missingId;
      }

      id = R.id.switch_sync_to_my_lock;
      SwitchCompat switchSyncToMyLock = b_2.a(rootView, id);
      if (switchSyncToMyLock == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ActionTitleBar titleBar = b_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = b_2.a(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_share_code;
      TextView tvShareCode = b_2.a(rootView, id);
      if (tvShareCode == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException. The
      // argument order has to match the constructor's parameter list exactly.
      return new ActivityAccountMainBinding((ConstraintLayout) rootView, btnCameraDirection,
          btnFeedback, btnGuide, btnLogout, btnPrivacyPolicy, btnSignOut, btnSyncSuccessVibrator,
          btnSyncToMyLock, btnTermsOfService, ivAvatar, layoutUserInfo, switchCameraDirection,
          switchMainScreen, switchSyncSuccessVibrator, switchSyncToMyLock, titleBar, tvNickname,
          tvShareCode);
    }
    // Reached only through break. A missing view surfaces as NullPointerException carrying the
    // full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
