package com.dorravio.looklock.permission.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.permission.guide.R;

import f.o0_2;
import f.q0_2;

/**
 * This layout binds only its root, so bind() never looks up child views.
 */
public final class ViewBackgroundOperactionOppoBinding implements ViewBinding {
  @o0_2
  private final LinearLayout rootView;

  private ViewBackgroundOperactionOppoBinding(@o0_2 LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @o0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static ViewBackgroundOperactionOppoBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ViewBackgroundOperactionOppoBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is bound; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_background_operaction_oppo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ViewBackgroundOperactionOppoBinding bind(@o0_2 View rootView) {
    // Without child lookups, this is the only check on the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ViewBackgroundOperactionOppoBinding((LinearLayout) rootView);
  }
}
