/*
 * Binds the views of one history item: an image container, the image and three text views for new,
 * time and user. Callers either inflate item_lock_screen_history, which hands the new tree to
 * bind, or call bind directly on an existing item view. bind checks the five ids in order and
 * creates the instance only when all of them are present, otherwise it throws an exception naming
 * the first missing id.
 */
package com.dorravio.looklock.lockscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravio.looklock.common.widget.RoundedRatioConstraintLayout;
import com.dorravio.looklock.lockscreen.R;

public final class ItemLockScreenHistoryBinding implements ViewBinding {
  @NonNull
  private final RoundedRatioConstraintLayout rootView;

  /**
   * Same class as the root but a separate view, found by id below the root, so it is never the
   * root itself.
   */
  @NonNull
  public final RoundedRatioConstraintLayout ctlImage;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUser;

  private ItemLockScreenHistoryBinding(@NonNull RoundedRatioConstraintLayout rootView,
      @NonNull RoundedRatioConstraintLayout ctlImage, @NonNull ImageView ivImage,
      @NonNull TextView tvNew, @NonNull TextView tvTime, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.ctlImage = ctlImage;
    this.ivImage = ivImage;
    this.tvNew = tvNew;
    this.tvTime = tvTime;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public RoundedRatioConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockScreenHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLockScreenHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred, so the returned root is always the item view even when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_lock_screen_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockScreenHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // Example: if tv_time is missing, id still holds R.id.tv_time when the block is left, and
    // tv_user is never searched.
    missingId: {
      id = R.id.ctl_image;
      RoundedRatioConstraintLayout ctlImage = ViewBindings.findChildViewById(rootView, id);
      if (ctlImage == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The cast requires the outermost element of the item to be a RoundedRatioConstraintLayout,
      // otherwise it throws ClassCastException.
      return new ItemLockScreenHistoryBinding((RoundedRatioConstraintLayout) rootView, ctlImage,
          ivImage, tvNew, tvTime, tvUser);
    }
    // Resolves the id to its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
