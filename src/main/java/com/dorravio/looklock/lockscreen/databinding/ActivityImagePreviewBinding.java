/*
 * Inflates or binds the image preview layout and holds typed references to its eight named views
 * plus the root. Both inflate overloads end in bind. bind looks up each id under the root in a
 * fixed order. It either returns a binding with every view set or throws, naming the first id it
 * could not find. The layout root must be a ConstraintLayout, because bind casts it.
 */
package com.dorravio.looklock.lockscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravio.looklock.lockscreen.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for activity_image_preview: the picture pager, the top bar and the sender row.
 */
public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeableImageView ivUserAvatar;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llSenderInfo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so a binding only comes from bind after every view was found; that is why every field
   * can be non-null.
   */
  private ActivityImagePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnMore, @NonNull ImageView ivBack, @NonNull ShapeableImageView ivUserAvatar, @NonNull ConstraintLayout llContent, @NonNull LinearLayout llSenderInfo, @NonNull TextView tvDesc, @NonNull TextView tvUserName, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.ivBack = ivBack;
    this.ivUserAvatar = ivUserAvatar;
    this.llContent = llContent;
    this.llSenderInfo = llSenderInfo;
    this.tvDesc = tvDesc;
    this.tvUserName = tvUserName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflate does not apply the layout params of the layout's root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflated root, not the parent, is returned;
    // the parent is joined by hand in the next step.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookup and is named in the error.
    int id;
    // Each lookup writes id before searching, so a break leaves id holding the missing view's id
    // for the message below.
    missingId: {
      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ShapeableImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_sender_info;
      LinearLayout llSenderInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSenderInfo == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // layout root is of another type.
      return new ActivityImagePreviewBinding((ConstraintLayout) rootView, btnMore, ivBack, ivUserAvatar, llContent, llSenderInfo, tvDesc, tvUserName, viewPager);
    }
    // getResourceName returns the package:type/name form, so a missing view_pager makes the
    // message end in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
