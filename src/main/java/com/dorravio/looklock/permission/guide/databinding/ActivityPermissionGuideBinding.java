package com.dorravio.looklock.permission.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.common.widget.ActionTitleBar;
import com.dorravio.looklock.permission.guide.R;

import f.o0_2;
import f.q0_2;

import n3.b_2;

/**
 * Binding for activity_permission_guide; bind() requires a ConstraintLayout root and all fifteen
 * listed child views.
 */
public final class ActivityPermissionGuideBinding implements ViewBinding {
  @o0_2
  private final ConstraintLayout rootView;

  @o0_2
  public final TextView btnAutoStart;

  @o0_2
  public final TextView btnBackgroundLocked;

  @o0_2
  public final TextView btnBackgroundOperation;

  @o0_2
  public final TextView btnBatteryOptimization;

  @o0_2
  public final TextView btnNotification;

  @o0_2
  public final FrameLayout flAutoStart;

  @o0_2
  public final LinearLayout llAutoStart;

  @o0_2
  public final LinearLayout llBackgroundLocked;

  @o0_2
  public final LinearLayout llBackgroundOperation;

  @o0_2
  public final LinearLayout llBatteryOptimization;

  @o0_2
  public final LinearLayout llNotification;

  @o0_2
  public final ActionTitleBar titleBar;

  @o0_2
  public final TextView tvAutoStartTips;

  @o0_2
  public final TextView tvBackgroundLockedTips;

  @o0_2
  public final TextView tvBackgroundOperationTips;

  /**
   * Private, so instances come only from bind(), after every view has been found.
   */
  private ActivityPermissionGuideBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 TextView btnAutoStart, @o0_2 TextView btnBackgroundLocked,
      @o0_2 TextView btnBackgroundOperation, @o0_2 TextView btnBatteryOptimization,
      @o0_2 TextView btnNotification, @o0_2 FrameLayout flAutoStart,
      @o0_2 LinearLayout llAutoStart, @o0_2 LinearLayout llBackgroundLocked,
      @o0_2 LinearLayout llBackgroundOperation, @o0_2 LinearLayout llBatteryOptimization,
      @o0_2 LinearLayout llNotification, @o0_2 ActionTitleBar titleBar,
      @o0_2 TextView tvAutoStartTips, @o0_2 TextView tvBackgroundLockedTips,
      @o0_2 TextView tvBackgroundOperationTips) {
    this.rootView = rootView;
    this.btnAutoStart = btnAutoStart;
    this.btnBackgroundLocked = btnBackgroundLocked;
    this.btnBackgroundOperation = btnBackgroundOperation;
    this.btnBatteryOptimization = btnBatteryOptimization;
    this.btnNotification = btnNotification;
    this.flAutoStart = flAutoStart;
    this.llAutoStart = llAutoStart;
    this.llBackgroundLocked = llBackgroundLocked;
    this.llBackgroundOperation = llBackgroundOperation;
    this.llBatteryOptimization = llBatteryOptimization;
    this.llNotification = llNotification;
    this.titleBar = titleBar;
    this.tvAutoStartTips = tvAutoStartTips;
    this.tvBackgroundLockedTips = tvBackgroundLockedTips;
    this.tvBackgroundOperationTips = tvBackgroundOperationTips;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static ActivityPermissionGuideBinding inflate(@o0_2 LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated from a parent.
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ActivityPermissionGuideBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_permission_guide, parent, false);
    if (attachToParent) {
      // Parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ActivityPermissionGuideBinding bind(@o0_2 View rootView) {
    // Holds the id of the latest lookup, so after a break it names the view that was not found.
    int id;
    // Any failed lookup breaks out to the exception below; only the complete set returns from
    // inside the block.
    missingId: {
      // Lookups run in this fixed order, so only the first missing view is reported.
      id = R.id.btn_auto_start;
      TextView btnAutoStart = (TextView) b_2.a(rootView, id);
      if (btnAutoStart == null) {
        break missingId;
      }

      id = R.id.btn_background_locked;
      TextView btnBackgroundLocked = (TextView) b_2.a(rootView, id);
      if (btnBackgroundLocked == null) {
        break missingId;
      }

      id = R.id.btn_background_operation;
      TextView btnBackgroundOperation = (TextView) b_2.a(rootView, id);
      if (btnBackgroundOperation == null) {
        break missingId;
      }

      id = R.id.btn_battery_optimization;
      TextView btnBatteryOptimization = (TextView) b_2.a(rootView, id);
      if (btnBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.btn_notification;
      TextView btnNotification = (TextView) b_2.a(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.fl_auto_start;
      FrameLayout flAutoStart = (FrameLayout) b_2.a(rootView, id);
      if (flAutoStart == null) {
        break missingId;
      }

      id = R.id.ll_auto_start;
      LinearLayout llAutoStart = (LinearLayout) b_2.a(rootView, id);
      if (llAutoStart == null) {
        break missingId;
      }

      id = R.id.ll_background_locked;
      LinearLayout llBackgroundLocked = (LinearLayout) b_2.a(rootView, id);
      if (llBackgroundLocked == null) {
        break missingId;
      }

      id = R.id.ll_background_operation;
      LinearLayout llBackgroundOperation = (LinearLayout) b_2.a(rootView, id);
      if (llBackgroundOperation == null) {
        break missingId;
      }

      id = R.id.ll_battery_optimization;
      LinearLayout llBatteryOptimization = (LinearLayout) b_2.a(rootView, id);
      if (llBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.ll_notification;
      LinearLayout llNotification = (LinearLayout) b_2.a(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ActionTitleBar titleBar = (ActionTitleBar) b_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_auto_start_tips;
      TextView tvAutoStartTips = (TextView) b_2.a(rootView, id);
      if (tvAutoStartTips == null) {
        break missingId;
      }

      id = R.id.tv_background_locked_tips;
      TextView tvBackgroundLockedTips = (TextView) b_2.a(rootView, id);
      if (tvBackgroundLockedTips == null) {
        break missingId;
      }

      id = R.id.tv_background_operation_tips;
      TextView tvBackgroundOperationTips = (TextView) b_2.a(rootView, id);
      if (tvBackgroundOperationTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityPermissionGuideBinding((ConstraintLayout) rootView, btnAutoStart,
          btnBackgroundLocked, btnBackgroundOperation, btnBatteryOptimization, btnNotification,
          flAutoStart, llAutoStart, llBackgroundLocked, llBackgroundOperation,
          llBatteryOptimization, llNotification, titleBar, tvAutoStartTips, tvBackgroundLockedTips,
          tvBackgroundOperationTips);
    }
    // getResourceName throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by its resource name, not its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
