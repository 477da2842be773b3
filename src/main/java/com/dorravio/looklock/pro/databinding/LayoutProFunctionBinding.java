/*
 * Gives typed access to the layout_pro_function layout, exposing only its root LinearLayout. No
 * children are looked up, so bind() cannot fail over a missing view, only over a null or wrongly
 * typed root.
 */
package com.dorravio.looklock.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.pro.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public final class LayoutProFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutProFunctionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pro_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProFunctionBinding bind(@NonNull View rootView) {
    // Explicit null check so a null root fails at once with a NullPointerException labelled
    // "rootView" instead of being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new LayoutProFunctionBinding((LinearLayout) rootView);
  }
}
