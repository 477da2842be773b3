/*
 * Wraps a layout_camera_permissions_tips view tree, whose LinearLayout root holds one required
 * TextView, btnRequestPermissions. The inflate overloads build the tree and hand it to bind, which
 * can also wrap a tree inflated elsewhere. bind returns a binding only if the TextView is found by
 * ID; otherwise it throws with that ID's resource name.
 */
package com.dorravio.looklock.lockscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravio.looklock.lockscreen.R;

/**
 * A view binding for the layout file: {@link com.dorravio.looklock.lockscreen.R.layout#layout_camera_permissions_tips}.
 */
public final class LayoutCameraPermissionsTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The button to request permissions.
   */
  @NonNull
  public final TextView btnRequestPermissions;

  private LayoutCameraPermissionsTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRequestPermissions) {
    this.rootView = rootView;
    this.btnRequestPermissions = btnRequestPermissions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraPermissionsTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraPermissionsTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout params from it without being attached. The
    // single-argument overload passes null and false, so its root is neither attached nor given
    // params from a parent.
    View root = inflater.inflate(R.layout.layout_camera_permissions_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraPermissionsTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_request_permissions;
      TextView btnRequestPermissions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRequestPermissions == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutCameraPermissionsTipsBinding((LinearLayout) rootView, btnRequestPermissions
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
