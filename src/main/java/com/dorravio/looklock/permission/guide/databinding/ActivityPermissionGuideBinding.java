/*
 * Inflates the permission guide layout and holds typed references to its root ConstraintLayout and
 * fifteen child views. Both inflate() overloads end in bind(), which looks up each id in a fixed
 * order. The binding is built only when every view is found; otherwise bind() throws, naming the
 * first id that is missing. Since the constructor is private and is called only from bind(), every
 * public field is non-null.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class ActivityPermissionGuideBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAutoStart;

  @NonNull
  public final TextView btnBackgroundLocked;

  @NonNull
  public final TextView btnBackgroundOperation;

  @NonNull
  public final TextView btnBatteryOptimization;

  @NonNull
  public final TextView btnNotification;

  @NonNull
  public final FrameLayout flAutoStart;

  @NonNull
  public final LinearLayout llAutoStart;

  @NonNull
  public final LinearLayout llBackgroundLocked;

  @NonNull
  public final LinearLayout llBackgroundOperation;

  @NonNull
  public final LinearLayout llBatteryOptimization;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final ActionTitleBar titleBar;

  @NonNull
  public final TextView tvAutoStartTips;

  @NonNull
  public final TextView tvBackgroundLockedTips;

  @NonNull
  public final TextView tvBackgroundOperationTips;

  /**
   * Only bind() calls this, and only after each lookup has returned a view.
   */
  private ActivityPermissionGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAutoStart, @NonNull TextView btnBackgroundLocked,
      @NonNull TextView btnBackgroundOperation, @NonNull TextView btnBatteryOptimization,
      @NonNull TextView btnNotification, @NonNull FrameLayout flAutoStart,
      @NonNull LinearLayout llAutoStart, @NonNull LinearLayout llBackgroundLocked,
      @NonNull LinearLayout llBackgroundOperation, @NonNull LinearLayout llBatteryOptimization,
      @NonNull LinearLayout llNotification, @NonNull ActionTitleBar titleBar,
      @NonNull TextView tvAutoStartTips, @NonNull TextView tvBackgroundLockedTips,
      @NonNull TextView tvBackgroundOperationTips) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and gets no layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself, which is what bind() needs;
    // attaching, when it is asked for, happens in the next step.
    View root = inflater.inflate(R.layout.activity_permission_guide, parent, false);
    if (attachToParent) {
      // Asking to attach with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionGuideBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that
    // failed.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; only the path where
    // every view is found reaches the return.
    missingId: {
      // For example, if btn_auto_start is found but btn_background_locked is not, id holds the
      // btn_background_locked value at the break, and the message names that resource.
      id = R.id.btn_auto_start;
      // A view that has this id but is of another class throws a ClassCastException here, not the
      // missing-view exception.
      TextView btnAutoStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAutoStart == null) {
        break missingId;
      }

      id = R.id.btn_background_locked;
      TextView btnBackgroundLocked = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnBackgroundLocked == null) {
        break missingId;
      }

      id = R.id.btn_background_operation;
      TextView btnBackgroundOperation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnBackgroundOperation == null) {
        break missingId;
      }

      id = R.id.btn_battery_optimization;
      TextView btnBatteryOptimization = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.btn_notification;
      TextView btnNotification = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      // The auto start section uses both a FrameLayout and a LinearLayout, so a type change in the
      // layout must be matched here and in the field.
      id = R.id.fl_auto_start;
      FrameLayout flAutoStart = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAutoStart == null) {
        break missingId;
      }

      id = R.id.ll_auto_start;
      LinearLayout llAutoStart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAutoStart == null) {
        break missingId;
      }

      id = R.id.ll_background_locked;
      LinearLayout llBackgroundLocked = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBackgroundLocked == null) {
        break missingId;
      }

      id = R.id.ll_background_operation;
      LinearLayout llBackgroundOperation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBackgroundOperation == null) {
        break missingId;
      }

      id = R.id.ll_battery_optimization;
      LinearLayout llBatteryOptimization = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.ll_notification;
      LinearLayout llNotification = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title bar must be an ActionTitleBar from the common widget package; a plain view with
      // this id fails the cast.
      ActionTitleBar titleBar = (ActionTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_auto_start_tips;
      TextView tvAutoStartTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStartTips == null) {
        break missingId;
      }

      id = R.id.tv_background_locked_tips;
      TextView tvBackgroundLockedTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundLockedTips == null) {
        break missingId;
      }

      id = R.id.tv_background_operation_tips;
      TextView tvBackgroundOperationTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBackgroundOperationTips == null) {
        break missingId;
      }

      // The root itself is cast only after all fifteen lookups succeed, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new ActivityPermissionGuideBinding((ConstraintLayout) rootView, btnAutoStart,
          btnBackgroundLocked, btnBackgroundOperation, btnBatteryOptimization, btnNotification,
          flAutoStart, llAutoStart, llBackgroundLocked, llBackgroundOperation,
          llBatteryOptimization, llNotification, titleBar, tvAutoStartTips, tvBackgroundLockedTips,
          tvBackgroundOperationTips);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, so the message
    // reads as a name instead of a hex number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers see a missing view the same way as a null
    // reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
