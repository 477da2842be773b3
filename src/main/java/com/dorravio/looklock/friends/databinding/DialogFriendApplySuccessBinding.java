/*
 * Ties the friend-apply-success bottom dialog to typed fields for its two buttons, avatar,
 * user-info block, content column, Lottie animation view and three text views. inflate loads
 * dialog_friend_apply_success and passes the root to bind. bind resolves all nine children in turn
 * and builds the object only when every one is present. The root is typed as
 * BottomDialogParentView, so callers get that type back from getRoot.
 */
package com.dorravio.looklock.friends.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.common.widget.BottomDialogParentView;
import com.dorravio.looklock.friends.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class DialogFriendApplySuccessBinding implements ViewBinding {
  @NonNull
  private final BottomDialogParentView rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ConstraintLayout layoutUserInfo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  private DialogFriendApplySuccessBinding(@NonNull BottomDialogParentView rootView,
      @NonNull TextView btnNegative, @NonNull TextView btnPositive,
      @NonNull ShapeableImageView ivAvatar, @NonNull ConstraintLayout layoutUserInfo,
      @NonNull LinearLayout llContent, @NonNull LottieAnimationView lottieAnim,
      @NonNull TextView tvDesc, @NonNull TextView tvNickname, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.ivAvatar = ivAvatar;
    this.layoutUserInfo = layoutUserInfo;
    this.llContent = llContent;
    this.lottieAnim = lottieAnim;
    this.tvDesc = tvDesc;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BottomDialogParentView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFriendApplySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFriendApplySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching stays under the control of the flag below
    // and cannot happen twice.
    View root = inflater.inflate(R.layout.dialog_friend_apply_success, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFriendApplySuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // With nine lookups in a fixed order, only the first missing child is reported. For example,
      // if lottie_anim and tv_desc are both absent, the message names lottie_anim.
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

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.lottie_anim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      // The root must be a BottomDialogParentView, or this cast throws ClassCastException after
      // all nine children have been found.
      return new DialogFriendApplySuccessBinding((BottomDialogParentView) rootView, btnNegative,
          btnPositive, ivAvatar, layoutUserInfo, llContent, lottieAnim, tvDesc, tvNickname,
          tvTitle);
    }
    // getResourceName converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
