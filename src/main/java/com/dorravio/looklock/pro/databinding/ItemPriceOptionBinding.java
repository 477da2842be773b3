/*
 * Gives typed access to the three text views of the item_price_option layout, whose root is a
 * LinearLayout. inflate() builds the tree detached and passes it to bind(). bind() resolves each
 * child by ID and returns the binding, or fails with a NullPointerException naming the first
 * missing view.
 */
package com.dorravio.looklock.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.pro.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unchecked")
public final class ItemPriceOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOptionDesc;

  @NonNull
  public final TextView tvOptionTitle;

  @NonNull
  public final TextView tvPrice;

  private ItemPriceOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOptionDesc,
      @NonNull TextView tvOptionTitle, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvOptionDesc = tvOptionDesc;
    this.tvOptionTitle = tvOptionTitle;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but without attaching lets the parent supply layout params
    // while the caller keeps control of when the view is added. This matters when the parent
    // manages its own children.
    View root = inflater.inflate(R.layout.item_price_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceOptionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Checks run in the order desc, title, price. The first absent view decides which ID ends up
    // in the exception.
    missingId: {
      id = R.id.tv_option_desc;
      // A view under this ID that is not a TextView fails with ClassCastException here, not with
      // the missing-view exception.
      TextView tvOptionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionDesc == null) {
        break missingId;
      }

      id = R.id.tv_option_title;
      TextView tvOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type throws ClassCastException at
      // this cast.
      return new ItemPriceOptionBinding((LinearLayout) rootView, tvOptionDesc, tvOptionTitle,
          tvPrice);
    }
    // getResourceName turns the stored ID into its full resource name for the message, and is only
    // reached after a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
