/*
 * Wraps a layout_buttons_edit view tree and exposes its cancel, edit and send ImageViews as final
 * fields. Both inflate overloads end in bind, which can also wrap a tree that already exists. bind
 * looks each view up by ID in a fixed order and throws on the first one that is absent, so a
 * returned binding never holds a null view.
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

/**
 * A view binding for the layout file: {@link com.dorravio.looklock.lockscreen.R.layout#layout_buttons_edit}.
 */
public final class LayoutButtonsEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView btnSend;

  private LayoutButtonsEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCancel, @NonNull ImageView btnEdit, @NonNull ImageView btnSend) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEdit = btnEdit;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, but attaching is left to the check below. When
    // attachToParent is true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_buttons_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonsEditBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID looked up, so a break reports that view. If btn_edit is absent, the
    // message names R.id.btn_edit.
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageView btnSend = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // The tree's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutButtonsEditBinding((ConstraintLayout) rootView, btnCancel, btnEdit,
          btnSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
