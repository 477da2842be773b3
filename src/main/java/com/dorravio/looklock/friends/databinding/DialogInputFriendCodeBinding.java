/*
 * Ties the friend-code input dialog to typed fields for its two buttons, an EditText for the code
 * and a title. inflate loads dialog_input_friend_code and passes the root to bind. bind finds the
 * four children in a fixed order and throws on the first one that is missing. The binding holds no
 * state beyond these final view references, so it can be rebuilt from the same root with bind.
 */
package com.dorravio.looklock.friends.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.friends.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class DialogInputFriendCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvTitle;

  private DialogInputFriendCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive, @NonNull EditText etContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.etContent = etContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputFriendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputFriendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the addView call below, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.dialog_input_friend_code, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputFriendCodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The order of lookups decides what is reported: if btn_positive and et_content are both
      // absent, only btn_positive is named.
      id = R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // bind throws ClassCastException here unless the root is a ConstraintLayout.
      return new DialogInputFriendCodeBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          etContent, tvTitle);
    }
    // The id set before the failing lookup is turned into a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
