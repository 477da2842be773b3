package com.dorravio.looklock.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.common.R;

import f.o0_2;
import f.q0_2;

import n3.b_2;

/**
 * Holds ivIcon and tvTips of view_empty_layout; both are non-null once a binding exists.
 */
public final class ViewEmptyLayoutBinding implements ViewBinding {
  @o0_2
  private final LinearLayout rootView;

  @o0_2
  public final ImageView ivIcon;

  @o0_2
  public final TextView tvTips;

  private ViewEmptyLayoutBinding(@o0_2 LinearLayout rootView, @o0_2 ImageView ivIcon,
      @o0_2 TextView tvTips) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTips = tvTips;
  }

  @Override
  @o0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static ViewEmptyLayoutBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ViewEmptyLayoutBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards, so bind sees the layout root.
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.view_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ViewEmptyLayoutBinding bind(@o0_2 View rootView) {
    // Leaving the block keeps the id of the first missing view for the error below.
    int id;
    // iv_icon is checked first, so when both views are absent the error names iv_icon.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = b_2.a(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = b_2.a(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root of view_empty_layout must be a LinearLayout, or this cast throws.
      return new ViewEmptyLayoutBinding((LinearLayout) rootView, ivIcon, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
