/*
 * Wraps a view_camera_controller tree: a ConstraintLayout root holding a CameraX PreviewView and a
 * uCrop UCropView. The inflate overloads build the tree and pass it to bind, which also accepts an
 * existing tree. bind treats the root itself as ctlCameraRoot, then looks up the preview and crop
 * views by ID in that order. It throws on the first view that is absent, so a returned binding
 * holds no null views.
 */
package com.dorravio.looklock.lockscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravio.looklock.lockscreen.R;
import com.yalantis.ucrop.view.UCropView;

/**
 * A view binding for the layout file: {@link com.dorravio.looklock.lockscreen.R.layout#view_camera_controller}.
 */
public final class ViewCameraControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The root view of this camera controller. */
  @NonNull
  public final ConstraintLayout ctlCameraRoot;

  /** The preview view for the camera. */
  @NonNull
  public final PreviewView previewView;

  /** The uCrop view for cropping images. */
  @NonNull
  public final UCropView ucropView;

  private ViewCameraControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlCameraRoot, @NonNull PreviewView previewView,
      @NonNull UCropView ucropView) {
    this.rootView = rootView;
    this.ctlCameraRoot = ctlCameraRoot;
    this.previewView = previewView;
    this.ucropView = ucropView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_camera_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as ctlCameraRoot without a lookup, so ctlCameraRoot and getRoot return the
      // same view. A root that is not a ConstraintLayout throws ClassCastException here, before
      // any ID is checked.
      ConstraintLayout ctlCameraRoot = (ConstraintLayout) rootView;

      id = R.id.preview_view;
      PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // This lookup comes after preview_view, so if both views are absent the exception names
      // preview_view.
      id = R.id.ucrop_view;
      UCropView ucropView = (UCropView) ViewBindings.findChildViewById(rootView, id);
      if (ucropView == null) {
        break missingId;
      }

      return new ViewCameraControllerBinding((ConstraintLayout) rootView, ctlCameraRoot,
          previewView, ucropView);
    }
    // id still holds the ID that failed. When only the crop view is absent, for example, the
    // message names ucrop_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
