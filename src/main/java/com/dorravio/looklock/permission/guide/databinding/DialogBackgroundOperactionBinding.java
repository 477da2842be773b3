package com.dorravio.looklock.permission.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.common.widget.BottomDialogParentView;
import com.dorravio.looklock.permission.guide.R;

import f.o0_2;
import f.q0_2;

import n3.b_2;

/**
 * Binding for dialog_background_operaction; bind() requires a BottomDialogParentView root with
 * btn_setting and ll_content.
 */
public final class DialogBackgroundOperactionBinding implements ViewBinding {
  @o0_2
  private final BottomDialogParentView rootView;

  @o0_2
  public final TextView btnSetting;

  @o0_2
  public final LinearLayout llContent;

  private DialogBackgroundOperactionBinding(@o0_2 BottomDialogParentView rootView,
      @o0_2 TextView btnSetting, @o0_2 LinearLayout llContent) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.llContent = llContent;
  }

  @Override
  @o0_2
  public BottomDialogParentView getRoot() {
    return rootView;
  }

  @o0_2
  public static DialogBackgroundOperactionBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static DialogBackgroundOperactionBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind() receives the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_background_operaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static DialogBackgroundOperactionBinding bind(@o0_2 View rootView) {
    int id;
    // Any failed lookup breaks to the exception below, with id naming the view that was not found.
    missingId: {
      id = R.id.btn_setting;
      TextView btnSetting = (TextView) b_2.a(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) b_2.a(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a BottomDialogParentView.
      return new DialogBackgroundOperactionBinding((BottomDialogParentView) rootView, btnSetting,
          llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
