package com.dorravio.looklock.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.common.R;

import f.o0_2;
import f.q0_2;

import n3.b_2;

/**
 * Holds the views of dialog_common_tips; bind only builds one when all five are found, so no field
 * is ever null.
 */
public final class DialogCommonTipsBinding implements ViewBinding {
  @o0_2
  private final ConstraintLayout rootView;

  @o0_2
  public final TextView btnAlternative;

  @o0_2
  public final TextView btnNegative;

  @o0_2
  public final TextView btnPositive;

  @o0_2
  public final TextView tvDesc;

  @o0_2
  public final TextView tvTitle;

  private DialogCommonTipsBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 TextView btnAlternative, @o0_2 TextView btnNegative, @o0_2 TextView btnPositive,
      @o0_2 TextView tvDesc, @o0_2 TextView tvTitle) {
    this.rootView = rootView;
    this.btnAlternative = btnAlternative;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static DialogCommonTipsBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static DialogCommonTipsBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards, so bind gets the layout root rather
    // than the parent. Passing attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_common_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static DialogCommonTipsBinding bind(@o0_2 View rootView) {
    // Leaving the block keeps the id of the first missing view for the error below.
    int id;
    // Views are looked up in field order, and the first absent one stops the search and is named
    // in the error.
    missingId: {
      id = R.id.btn_alternative;
      TextView btnAlternative = b_2.a(rootView, id);
      if (btnAlternative == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      TextView btnNegative = b_2.a(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = b_2.a(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = b_2.a(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = b_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogCommonTipsBinding((ConstraintLayout) rootView, btnAlternative, btnNegative,
          btnPositive, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
