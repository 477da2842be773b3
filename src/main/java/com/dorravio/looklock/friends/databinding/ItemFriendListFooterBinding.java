/*
 * Binds the item_friend_list_footer layout, a LinearLayout root with a send button, an avatar and
 * a name label, to typed fields. The static inflate overloads create the view tree and funnel into
 * bind. bind checks each of the three IDs in turn and either builds the binding or throws naming
 * the missing one.
 */
package com.dorravio.looklock.friends.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.friends.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class ItemFriendListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ShapeableImageView ivUserAvatar;

  @NonNull
  public final TextView tvUserName;

  private ItemFriendListFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend,
      @NonNull ShapeableImageView ivUserAvatar, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form gives the root no parent, so it is neither attached nor given
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_friend_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendListFooterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report the ID of the first one not found.
    int id;
    missingId: {
      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ShapeableImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even if all three children were found.
      return new ItemFriendListFooterBinding((LinearLayout) rootView, btnSend, ivUserAvatar,
          tvUserName);
    }
    // If only tv_user_name is absent, both earlier lookups pass and id ends as R.id.tv_user_name,
    // so that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
