/*
 * Binds the camera button row: the camera switch, shutter and wallpaper image views below a
 * ConstraintLayout root. It is reached either through inflate with R.layout.layout_buttons_carma,
 * or from FragmentLockScreenHomeBinding.bind, which passes in the included buttons_carma view. In
 * both cases bind checks the three ids in order and throws an exception naming the first one that
 * is missing.
 */
package com.dorravio.looklock.lockscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravio.looklock.lockscreen.R;

public final class LayoutButtonsCarmaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCameraSwitch;

  @NonNull
  public final ImageView btnShutter;

  @NonNull
  public final ImageView btnWallpaper;

  private LayoutButtonsCarmaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCameraSwitch, @NonNull ImageView btnShutter,
      @NonNull ImageView btnWallpaper) {
    this.rootView = rootView;
    this.btnCameraSwitch = btnCameraSwitch;
    this.btnShutter = btnShutter;
    this.btnWallpaper = btnWallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonsCarmaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonsCarmaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.layout_buttons_carma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonsCarmaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // Example: if btn_shutter is missing, id is left at R.id.btn_shutter and btn_wallpaper is not
    // checked; when this runs inside the home binding, that inner name is the one the home
    // screen's bind reports.
    missingId: {
      id = R.id.btn_camera_switch;
      ImageView btnCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraSwitch == null) {
        break missingId;
      }

      id = R.id.btn_shutter;
      ImageView btnShutter = ViewBindings.findChildViewById(rootView, id);
      if (btnShutter == null) {
        break missingId;
      }

      id = R.id.btn_wallpaper;
      ImageView btnWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (btnWallpaper == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; on the home screen this root is the included
      // buttons_carma view.
      return new LayoutButtonsCarmaBinding((ConstraintLayout) rootView, btnCameraSwitch, btnShutter,
          btnWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
