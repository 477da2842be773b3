/*
 * Binds the views of the dialog for editing account info to typed fields: a back image, the
 * avatar, and the nickname views. The inflate variants inflate the layout without attaching it,
 * attach it by hand when asked, and pass the root to bind. bind looks up seven ids in order and
 * throws on the first one that is absent. A returned binding always holds every view, and its root
 * must be a BottomDialogParentView.
 */
package com.dorravio.looklock.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.account.R;
import com.dorravio.looklock.common.widget.BottomDialogParentView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class DialogEditAccountInfoBinding implements ViewBinding {
  @NonNull
  private final BottomDialogParentView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivEditNickname;

  @NonNull
  public final ConstraintLayout layoutAvatar;

  @NonNull
  public final ConstraintLayout layoutNickname;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameHead;

  /**
   * Only bind calls this, after all seven lookups succeed, so no field is ever null.
   */
  private DialogEditAccountInfoBinding(@NonNull BottomDialogParentView rootView,
      @NonNull ImageView btnBack, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivEditNickname, @NonNull ConstraintLayout layoutAvatar,
      @NonNull ConstraintLayout layoutNickname, @NonNull TextView tvNickname,
      @NonNull TextView tvNicknameHead) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivAvatar = ivAvatar;
    this.ivEditNickname = ivEditNickname;
    this.layoutAvatar = layoutAvatar;
    this.layoutNickname = layoutNickname;
    this.tvNickname = tvNickname;
    this.tvNicknameHead = tvNicknameHead;
  }

  @Override
  @NonNull
  public BottomDialogParentView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the value handed to bind; the parent only supplies
    // LayoutParams. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_edit_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditAccountInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Example: if only layout_nickname is missing, btn_back through layout_avatar are found, id
    // then holds R.id.layout_nickname, and the break skips tv_nickname and tv_nickname_head.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The account main dialog also uses the id iv_avatar; since the search stays under this
      // root, only this layout's view is found.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_edit_nickname;
      ImageView ivEditNickname = ViewBindings.findChildViewById(rootView, id);
      if (ivEditNickname == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      ConstraintLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_nickname;
      ConstraintLayout layoutNickname = ViewBindings.findChildViewById(rootView, id);
      if (layoutNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_head;
      TextView tvNicknameHead = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameHead == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a BottomDialogParentView, even when
      // all seven children exist.
      return new DialogEditAccountInfoBinding((BottomDialogParentView) rootView, btnBack, ivAvatar,
          ivEditNickname, layoutAvatar, layoutNickname, tvNickname, tvNicknameHead);
    }
    // For the example above, the message carries the full resource name ending in
    // :id/layout_nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
