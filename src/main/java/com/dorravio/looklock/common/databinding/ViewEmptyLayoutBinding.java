/*
 * Binds the view_empty_layout layout: a LinearLayout root holding an ImageView and a TextView.
 * inflate builds the tree and forwards it to bind. bind resolves both children by id and returns a
 * binding, or throws NullPointerException naming the first id that lookup failed on.
 */
package com.dorravio.looklock.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class ViewEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTips;

  private ViewEmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTips = tvTips;
  }

  /**
   * Returns the view passed to bind, typed as its LinearLayout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself rather than parent, so bind receives the right view,
    // while parent still supplies layout params. With attachToParent true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.view_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing view for the error below.
    int id;
    // iv_icon is looked up before tv_tips, so when both are absent, the error reports iv_icon.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new ViewEmptyLayoutBinding((LinearLayout) rootView, ivIcon, tvTips);
    }
    // Example: if iv_icon exists but tv_tips does not, id holds R.id.tv_tips and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
