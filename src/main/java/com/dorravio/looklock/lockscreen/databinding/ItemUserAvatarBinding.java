/*
 * Wraps a layout whose root is itself the avatar image, so bind looks up no children, and ivAvatar
 * and getRoot return the same ShapeableImageView.
 */
package com.dorravio.looklock.lockscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.lockscreen.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemUserAvatarBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  private ItemUserAvatarBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAvatarBinding bind(@NonNull View rootView) {
    // The explicit check gives a message naming the argument, because there is no id lookup that
    // could fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the avatar; a root of any other class fails here with
    // ClassCastException.
    ShapeableImageView ivAvatar = (ShapeableImageView) rootView;

    // Both arguments are the same object, so any change made through ivAvatar also shows on
    // getRoot.
    return new ItemUserAvatarBinding((ShapeableImageView) rootView, ivAvatar);
  }
}
