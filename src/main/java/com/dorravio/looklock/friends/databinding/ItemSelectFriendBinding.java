/*
 * Binds the item_select_friend layout, a LinearLayout row holding an avatar image, a RadioButton
 * and a name label, to typed fields. inflate produces the view tree and passes it to bind. bind
 * looks up the three IDs in order and constructs the binding only when all are present; otherwise
 * it throws with the first missing ID's resource name.
 */
package com.dorravio.looklock.friends.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.friends.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class ItemSelectFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivUserAvatar;

  @NonNull
  public final RadioButton rbState;

  @NonNull
  public final TextView tvUserName;

  private ItemSelectFriendBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivUserAvatar, @NonNull RadioButton rbState,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.rbState = rbState;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing attaches the root and no container layout params are
    // generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation here never attaches on its own. addView below does it when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_select_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectFriendBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report the ID of the first one not found.
    int id;
    missingId: {
      id = R.id.iv_user_avatar;
      ShapeableImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.rb_state;
      // findChildViewById returns its result as whatever type is assigned, so a widget under
      // rb_state that is not a RadioButton fails here with a ClassCastException.
      RadioButton rbState = ViewBindings.findChildViewById(rootView, id);
      if (rbState == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemSelectFriendBinding((LinearLayout) rootView, ivUserAvatar, rbState,
          tvUserName);
    }
    // For example, a layout lacking rb_state stops after the avatar lookup with id equal to
    // R.id.rb_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
