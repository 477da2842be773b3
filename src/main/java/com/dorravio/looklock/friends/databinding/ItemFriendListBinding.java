/*
 * Gives typed access to the item_friend_list layout, whose SwipeLayout root holds a send button,
 * an avatar image, a LinearLayout and a name label. inflate builds the view tree and passes it to
 * bind. bind looks up each child by ID in a fixed order and fails fast if one is absent. The
 * private constructor then stores the found views in final fields.
 */
package com.dorravio.looklock.friends.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.friends.R;
import com.aitsuki.swipe.SwipeLayout;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class ItemFriendListBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ShapeableImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextView tvUserName;

  private ItemFriendListBinding(@NonNull SwipeLayout rootView, @NonNull TextView btnSend,
      @NonNull ShapeableImageView ivUserAvatar, @NonNull LinearLayout llMore,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ivUserAvatar = ivUserAvatar;
    this.llMore = llMore;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. Attaching happens
    // separately below, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendListBinding bind(@NonNull View rootView) {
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

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Casting here ties this binding to layouts whose root is a SwipeLayout.
      return new ItemFriendListBinding((SwipeLayout) rootView, btnSend, ivUserAvatar, llMore,
          tvUserName);
    }
    // With ll_more missing, for example, the two earlier lookups succeed and id is R.id.ll_more at
    // the break, so that resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
