/*
 * Ties the add-friend request dialog layout to typed fields for a send button, an avatar, a
 * user-info block, a nickname and a title. inflate loads dialog_request_add_friend and hands the
 * root to bind. bind resolves the five children in turn and builds the object only when all are
 * present. If any child is absent, bind throws an exception naming the first missing id instead of
 * returning a binding with null fields.
 */
package com.dorravio.looklock.friends.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.friends.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class DialogRequestAddFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ConstraintLayout layoutUserInfo;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  private DialogRequestAddFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSend, @NonNull ShapeableImageView ivAvatar,
      @NonNull ConstraintLayout layoutUserInfo, @NonNull TextView tvNickname,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ivAvatar = ivAvatar;
    this.layoutUserInfo = layoutUserInfo;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only provides layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_request_add_friend, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestAddFriendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Children are checked in this order, and the first missing one ends the search; for
      // example, a layout without btn_send reports btn_send even if other children are also
      // absent.
      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      ConstraintLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // after all five children are found.
      return new DialogRequestAddFriendBinding((ConstraintLayout) rootView, btnSend, ivAvatar,
          layoutUserInfo, tvNickname, tvTitle);
    }
    // id is the id of the failed lookup, and its resource name becomes the end of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
