/*
 * Inflates a layout whose root is a LinearLayout and binds only that root, with no child lookups.
 * The layout can therefore change its children freely without breaking this binding.
 */
package com.dorravio.looklock.permission.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.permission.guide.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewBackgroundOperactionOppoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewBackgroundOperactionOppoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBackgroundOperactionOppoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBackgroundOperactionOppoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.view_background_operaction_oppo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBackgroundOperactionOppoBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null view fails here with the message rootView
    // instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout throws a ClassCastException.
    return new ViewBackgroundOperactionOppoBinding((LinearLayout) rootView);
  }
}
