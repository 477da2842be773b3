/*
 * Holds typed references to the views of the lock screen home layout, so callers can reach its
 * buttons, friend pickers, history area and camera controls without repeated lookups. An instance
 * comes from inflate, which builds R.layout.fragment_lock_screen_home and passes the result to
 * bind, or from calling bind directly on an existing view tree. bind looks up each id below the
 * root in a fixed order and wraps the five included sub-layouts in their own binding types. It
 * calls the private constructor only after every lookup has succeeded. All fields are final and
 * set once, so an instance reflects the tree as it was when bind ran.
 */
package com.dorravio.looklock.lockscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravio.looklock.common.widget.ActionTitleBar;
import com.dorravio.looklock.common.widget.RoundedRatioConstraintLayout;
import com.dorravio.looklock.common.widget.RunningLineBorderView;
import com.dorravio.looklock.lockscreen.R;
import com.dorravio.looklock.lockscreen.widget.SelectUserAvatarWidget;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Implements ViewBinding so that code working with any binding can call getRoot without knowing
 * this layout; instances are created only through bind.
 */
public final class FragmentLockScreenHomeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView btnAccountCenter;

  @NonNull
  public final LinearLayout btnAddFriend;

  @NonNull
  public final ImageView btnFriend;

  @NonNull
  public final FrameLayout btnSelectFriend;

  @NonNull
  public final ImageView btnSingleFriendClose;

  @NonNull
  public final ConstraintLayout buttonsArea;

  /**
   * A binding for the included camera button sub-layout rather than a raw view; its own fields
   * reach the shutter, camera switch and wallpaper buttons.
   */
  @NonNull
  public final LayoutButtonsCarmaBinding buttonsCarma;

  /**
   * The included sub-layout under the buttons_preview id is wrapped with LayoutButtonsEditBinding,
   * so the field name and the binding type name differ; trace it by the id.
   */
  @NonNull
  public final LayoutButtonsEditBinding buttonsPreview;

  /**
   * Like the other binding-typed fields, this holds the nested binding, not the view; the included
   * view itself is that binding's root.
   */
  @NonNull
  public final ViewCameraControllerBinding cameraContainer;

  @NonNull
  public final LayoutCameraPermissionsTipsBinding cameraPermissionsTips;

  @NonNull
  public final ConstraintLayout ctlHistory;

  @NonNull
  public final RoundedRatioConstraintLayout ctlPreviewParent;

  @NonNull
  public final ImageView historyIcon;

  @NonNull
  public final TextView historyText;

  @NonNull
  public final ShapeableImageView ivSingleFriendAvatar;

  @NonNull
  public final LinearLayout llMultiFriend;

  @NonNull
  public final LinearLayout llSingleFriend;

  @NonNull
  public final LayoutLockMaskPreviewBinding maskPreview;

  @NonNull
  public final SelectUserAvatarWidget selectUserAvatars;

  @NonNull
  public final RunningLineBorderView sendingMarquee;

  @NonNull
  public final ActionTitleBar titleBar;

  @NonNull
  public final TextView tvSelectFriendText;

  @NonNull
  public final TextView tvSingleFriendName;

  /**
   * Typed as plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View viewRedDot;

  /**
   * Private so that only bind can create instances, after checking that each argument was found;
   * the constructor stores the references without checking them itself.
   */
  private FragmentLockScreenHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView btnAccountCenter, @NonNull LinearLayout btnAddFriend,
      @NonNull ImageView btnFriend, @NonNull FrameLayout btnSelectFriend,
      @NonNull ImageView btnSingleFriendClose, @NonNull ConstraintLayout buttonsArea,
      @NonNull LayoutButtonsCarmaBinding buttonsCarma, @NonNull LayoutButtonsEditBinding buttonsPreview,
      @NonNull ViewCameraControllerBinding cameraContainer,
      @NonNull LayoutCameraPermissionsTipsBinding cameraPermissionsTips,
      @NonNull ConstraintLayout ctlHistory,
      @NonNull RoundedRatioConstraintLayout ctlPreviewParent, @NonNull ImageView historyIcon,
      @NonNull TextView historyText, @NonNull ShapeableImageView ivSingleFriendAvatar,
      @NonNull LinearLayout llMultiFriend, @NonNull LinearLayout llSingleFriend,
      @NonNull LayoutLockMaskPreviewBinding maskPreview,
      @NonNull SelectUserAvatarWidget selectUserAvatars,
      @NonNull RunningLineBorderView sendingMarquee, @NonNull ActionTitleBar titleBar,
      @NonNull TextView tvSelectFriendText, @NonNull TextView tvSingleFriendName,
      @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.btnAccountCenter = btnAccountCenter;
    this.btnAddFriend = btnAddFriend;
    this.btnFriend = btnFriend;
    this.btnSelectFriend = btnSelectFriend;
    this.btnSingleFriendClose = btnSingleFriendClose;
    this.buttonsArea = buttonsArea;
    this.buttonsCarma = buttonsCarma;
    this.buttonsPreview = buttonsPreview;
    this.cameraContainer = cameraContainer;
    this.cameraPermissionsTips = cameraPermissionsTips;
    this.ctlHistory = ctlHistory;
    this.ctlPreviewParent = ctlPreviewParent;
    this.historyIcon = historyIcon;
    this.historyText = historyText;
    this.ivSingleFriendAvatar = ivSingleFriendAvatar;
    this.llMultiFriend = llMultiFriend;
    this.llSingleFriend = llSingleFriend;
    this.maskPreview = maskPreview;
    this.selectUserAvatars = selectUserAvatars;
    this.sendingMarquee = sendingMarquee;
    this.titleBar = titleBar;
    this.tvSelectFriendText = tvSelectFriendText;
    this.tvSingleFriendName = tvSingleFriendName;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind, narrowed to ConstraintLayout by the covariant
    // return type.
    return rootView;
  }

  @NonNull
  public static FragmentLockScreenHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not turned into LayoutParams, and the
    // caller must add the returned view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockScreenHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become matching LayoutParams;
    // attaching is always left to the next step, so the returned view is the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_lock_screen_home, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree, so a layout file that lacks any expected id fails here with the
    // exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static FragmentLockScreenHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // Example: if both btn_add_friend and title_bar are missing, the lookups stop at
    // btn_add_friend, so only that id is reported and the later ones are never searched.
    missingId: {
      id = R.id.btn_account_center;
      // findChildViewById searches the views below rootView, not rootView itself, and its generic
      // result is cast to the declared type, so a view of another class under this id fails with
      // ClassCastException.
      ShapeableImageView btnAccountCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountCenter == null) {
        break missingId;
      }

      id = R.id.btn_add_friend;
      LinearLayout btnAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFriend == null) {
        break missingId;
      }

      id = R.id.btn_friend;
      ImageView btnFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnFriend == null) {
        break missingId;
      }

      id = R.id.btn_select_friend;
      FrameLayout btnSelectFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFriend == null) {
        break missingId;
      }

      id = R.id.btn_single_friend_close;
      ImageView btnSingleFriendClose = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleFriendClose == null) {
        break missingId;
      }

      id = R.id.buttons_area;
      ConstraintLayout buttonsArea = ViewBindings.findChildViewById(rootView, id);
      if (buttonsArea == null) {
        break missingId;
      }

      id = R.id.buttons_carma;
      // Looked up as a plain View because the id marks an included layout; the nested bind on the
      // next line checks the views inside it.
      View buttonsCarma = ViewBindings.findChildViewById(rootView, id);
      if (buttonsCarma == null) {
        break missingId;
      }
      // LayoutButtonsCarmaBinding.bind requires this view to be a ConstraintLayout holding
      // btn_camera_switch, btn_shutter and btn_wallpaper, and throws its own NullPointerException
      // naming the inner id if one is absent, before any later id here is checked.
      LayoutButtonsCarmaBinding binding_buttonsCarma = LayoutButtonsCarmaBinding.bind(buttonsCarma);

      id = R.id.buttons_preview;
      View buttonsPreview = ViewBindings.findChildViewById(rootView, id);
      if (buttonsPreview == null) {
        break missingId;
      }
      // The nested bind checks the views of the included layout, so a failure here can name an id
      // that this class never declares.
      LayoutButtonsEditBinding binding_buttonsPreview = LayoutButtonsEditBinding.bind(buttonsPreview);

      id = R.id.camera_container;
      View cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }
      ViewCameraControllerBinding binding_cameraContainer = ViewCameraControllerBinding.bind(cameraContainer);

      id = R.id.camera_permissions_tips;
      View cameraPermissionsTips = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionsTips == null) {
        break missingId;
      }
      // Same pattern: the nested binding is built immediately, so an error inside this include
      // stops bind before ctl_history is searched.
      LayoutCameraPermissionsTipsBinding binding_cameraPermissionsTips = LayoutCameraPermissionsTipsBinding.bind(cameraPermissionsTips);

      id = R.id.ctl_history;
      ConstraintLayout ctlHistory = ViewBindings.findChildViewById(rootView, id);
      if (ctlHistory == null) {
        break missingId;
      }

      id = R.id.ctl_preview_parent;
      RoundedRatioConstraintLayout ctlPreviewParent = ViewBindings.findChildViewById(rootView, id);
      if (ctlPreviewParent == null) {
        break missingId;
      }

      id = R.id.history_icon;
      ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.history_text;
      TextView historyText = ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      id = R.id.iv_single_friend_avatar;
      ShapeableImageView ivSingleFriendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleFriendAvatar == null) {
        break missingId;
      }

      id = R.id.ll_multi_friend;
      LinearLayout llMultiFriend = ViewBindings.findChildViewById(rootView, id);
      if (llMultiFriend == null) {
        break missingId;
      }

      id = R.id.ll_single_friend;
      LinearLayout llSingleFriend = ViewBindings.findChildViewById(rootView, id);
      if (llSingleFriend == null) {
        break missingId;
      }

      id = R.id.mask_preview;
      View maskPreview = ViewBindings.findChildViewById(rootView, id);
      if (maskPreview == null) {
        break missingId;
      }
      // The last included layout; after it only plain views remain to be looked up.
      LayoutLockMaskPreviewBinding binding_maskPreview = LayoutLockMaskPreviewBinding.bind(maskPreview);

      id = R.id.select_user_avatars;
      SelectUserAvatarWidget selectUserAvatars = ViewBindings.findChildViewById(rootView, id);
      if (selectUserAvatars == null) {
        break missingId;
      }

      id = R.id.sending_marquee;
      RunningLineBorderView sendingMarquee = ViewBindings.findChildViewById(rootView, id);
      if (sendingMarquee == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ActionTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_select_friend_text;
      TextView tvSelectFriendText = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFriendText == null) {
        break missingId;
      }

      id = R.id.tv_single_friend_name;
      TextView tvSingleFriendName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleFriendName == null) {
        break missingId;
      }

      id = R.id.view_red_dot;
      // Any View type is accepted here, so only the presence of the id is checked.
      View viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; the cast requires the outermost element of
      // the layout to be a ConstraintLayout, otherwise it throws ClassCastException.
      return new FragmentLockScreenHomeBinding((ConstraintLayout) rootView, btnAccountCenter,
          btnAddFriend, btnFriend, btnSelectFriend, btnSingleFriendClose, buttonsArea,
          binding_buttonsCarma, binding_buttonsPreview, binding_cameraContainer,
          binding_cameraPermissionsTips, ctlHistory, ctlPreviewParent, historyIcon, historyText,
          ivSingleFriendAvatar, llMultiFriend, llSingleFriend, binding_maskPreview,
          selectUserAvatars, sendingMarquee, titleBar, tvSelectFriendText, tvSingleFriendName,
          viewRedDot);
    }
    // Turns the numeric id into its full resource name, made of package, type and entry, so the
    // message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
