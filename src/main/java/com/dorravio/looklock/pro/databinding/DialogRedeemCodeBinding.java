package com.dorravio.looklock.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.pro.R;

import f.o0_2;
import f.q0_2;

import n3.b_2;

/**
 * Binding for dialog_redeem_code; its four child views are required and the root must be a
 * ConstraintLayout.
 */
@SuppressWarnings("unchecked")
public final class DialogRedeemCodeBinding implements ViewBinding {
  @o0_2
  private final ConstraintLayout rootView;

  @o0_2
  public final TextView btnNegative;

  @o0_2
  public final TextView btnPositive;

  @o0_2
  public final EditText etContent;

  @o0_2
  public final TextView tvTitle;

  private DialogRedeemCodeBinding(@o0_2 ConstraintLayout rootView, @o0_2 TextView btnNegative,
      @o0_2 TextView btnPositive, @o0_2 EditText etContent, @o0_2 TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.etContent = etContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static DialogRedeemCodeBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static DialogRedeemCodeBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so bind() receives the layout root; inflate() with attach true
    // would return the parent.
    View root = inflater.inflate(R.layout.dialog_redeem_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static DialogRedeemCodeBinding bind(@o0_2 View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Any null lookup breaks here to the error below; lookups run in field order, so the first
    // absent view of the four is named.
    missingId: {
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

      id = R.id.et_content;
      EditText etContent = b_2.a(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = b_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException.
      return new DialogRedeemCodeBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          etContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
