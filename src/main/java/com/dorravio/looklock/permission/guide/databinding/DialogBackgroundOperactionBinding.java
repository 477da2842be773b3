/*
 * Inflates the bottom dialog layout and holds its BottomDialogParentView root together with a
 * settings button and a content LinearLayout. It follows the same steps as the activity binding:
 * inflate without attaching, attach on request, then bind() looks up both ids in order and throws
 * for the first one it cannot find.
 */
package com.dorravio.looklock.permission.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.common.widget.BottomDialogParentView;
import com.dorravio.looklock.permission.guide.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class DialogBackgroundOperactionBinding implements ViewBinding {
  /**
   * Typed as BottomDialogParentView, so the layout root must be that class or a subclass of it.
   */
  @NonNull
  private final BottomDialogParentView rootView;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final LinearLayout llContent;

  private DialogBackgroundOperactionBinding(@NonNull BottomDialogParentView rootView,
      @NonNull TextView btnSetting, @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public BottomDialogParentView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackgroundOperactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackgroundOperactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and it is added to the parent only when attachToParent is
    // true; a null parent in that case throws.
    View root = inflater.inflate(R.layout.dialog_background_operaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackgroundOperactionBinding bind(@NonNull View rootView) {
    int id;
    // If btn_setting is missing, id still holds its value and the message names btn_setting;
    // ll_content is checked only after that.
    missingId: {
      id = R.id.btn_setting;
      TextView btnSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The cast of the root happens after both lookups, so a root of the wrong type fails with a
      // ClassCastException.
      return new DialogBackgroundOperactionBinding((BottomDialogParentView) rootView, btnSetting,
          llContent);
    }
    // The resource name makes the thrown message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
