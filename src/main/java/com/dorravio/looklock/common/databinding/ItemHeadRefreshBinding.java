package com.dorravio.looklock.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.common.R;
import com.airbnb.lottie.LottieAnimationView;

import f.o0_2;
import f.q0_2;

import n3.b_2;

/**
 * Holds the lottie_view of item_head_refresh; bind only constructs it when that view exists.
 */
public final class ItemHeadRefreshBinding implements ViewBinding {
  @o0_2
  private final ConstraintLayout rootView;

  @o0_2
  public final LottieAnimationView lottieView;

  private ItemHeadRefreshBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.lottieView = lottieView;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static ItemHeadRefreshBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ItemHeadRefreshBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root itself, so bind always gets the layout root. A null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_head_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ItemHeadRefreshBinding bind(@o0_2 View rootView) {
    // Leaving the block keeps the id of the missing view for the error below.
    int id;
    missingId: {
      id = R.id.lottie_view;
      LottieAnimationView lottieView = b_2.a(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // The root of item_head_refresh must be a ConstraintLayout, or this cast throws.
      return new ItemHeadRefreshBinding((ConstraintLayout) rootView, lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
