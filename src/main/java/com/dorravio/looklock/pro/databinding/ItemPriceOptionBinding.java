package com.dorravio.looklock.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.pro.R;

import f.o0_2;
import f.q0_2;

import n3.b_2;

/**
 * Binding for one item_price_option row; its root is a LinearLayout holding three required
 * TextViews.
 */
@SuppressWarnings("unchecked")
public final class ItemPriceOptionBinding implements ViewBinding {
  @o0_2
  private final LinearLayout rootView;

  @o0_2
  public final TextView tvOptionDesc;

  @o0_2
  public final TextView tvOptionTitle;

  @o0_2
  public final TextView tvPrice;

  private ItemPriceOptionBinding(@o0_2 LinearLayout rootView, @o0_2 TextView tvOptionDesc,
      @o0_2 TextView tvOptionTitle, @o0_2 TextView tvPrice) {
    this.rootView = rootView;
    this.tvOptionDesc = tvOptionDesc;
    this.tvOptionTitle = tvOptionTitle;
    this.tvPrice = tvPrice;
  }

  @Override
  @o0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static ItemPriceOptionBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ItemPriceOptionBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // inflate() is never told to attach, so the returned root is the row itself; parent only
    // supplies layout params, and addView runs afterwards.
    View root = inflater.inflate(R.layout.item_price_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ItemPriceOptionBinding bind(@o0_2 View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // The first null among the three lookups ends the block; id then names that view in the
    // exception.
    missingId: {
      id = R.id.tv_option_desc;
      TextView tvOptionDesc = b_2.a(rootView, id);
      if (tvOptionDesc == null) {
        break missingId;
      }

      id = R.id.tv_option_title;
      TextView tvOptionTitle = b_2.a(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = b_2.a(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new ItemPriceOptionBinding((LinearLayout) rootView, tvOptionDesc, tvOptionTitle,
          tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
