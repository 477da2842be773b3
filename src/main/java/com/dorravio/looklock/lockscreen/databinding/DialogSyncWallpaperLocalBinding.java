/*
 * Binds the local-wallpaper question dialog layout: a title, the question text, and positive and
 * negative buttons under a ConstraintLayout root. SyncLocalTipsDialog binds it to its popup
 * content view and writes the question into tvDesc. The inflate overloads reach the same bind.
 * bind looks up the ids in order and throws on the first absent one, so any binding it returns is
 * complete.
 */
package com.dorravio.looklock.lockscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravio.looklock.lockscreen.R;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for dialog_sync_wallpaper_local: title, question and two buttons.
 */
public final class DialogSyncWallpaperLocalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind can build one, and only after checking every view.
   */
  private DialogSyncWallpaperLocalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNegative, @NonNull TextView btnPositive, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSyncWallpaperLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSyncWallpaperLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_sync_wallpaper_local, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSyncWallpaperLocalBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookup and is named in the error.
    int id;
    // id always holds the view being looked up, so a break leaves it at the one not found. For
    // example, a layout lacking btn_positive fails after btn_negative was found, and the message
    // names btn_positive.
    missingId: {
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

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSyncWallpaperLocalBinding((ConstraintLayout) rootView, btnNegative, btnPositive, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
