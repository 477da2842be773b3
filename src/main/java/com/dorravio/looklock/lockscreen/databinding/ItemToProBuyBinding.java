/*
 * Binds the item_to_pro_buy layout, which exposes one view, ctlImage, below a
 * RoundedRatioConstraintLayout root. inflate builds the layout and passes it to bind, which looks
 * up ctl_image below the root and throws a NullPointerException naming the id if it is absent.
 */
package com.dorravio.looklock.lockscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravio.looklock.common.widget.RoundedRatioConstraintLayout;
import com.dorravio.looklock.lockscreen.R;

public final class ItemToProBuyBinding implements ViewBinding {
  @NonNull
  private final RoundedRatioConstraintLayout rootView;

  @NonNull
  public final RoundedRatioConstraintLayout ctlImage;

  private ItemToProBuyBinding(@NonNull RoundedRatioConstraintLayout rootView,
      @NonNull RoundedRatioConstraintLayout ctlImage) {
    this.rootView = rootView;
    this.ctlImage = ctlImage;
  }

  @Override
  @NonNull
  public RoundedRatioConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToProBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToProBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.item_to_pro_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToProBuyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.ctl_image;
      // Searched only below the root, so the root cannot satisfy this lookup even though both have
      // the same class.
      RoundedRatioConstraintLayout ctlImage = ViewBindings.findChildViewById(rootView, id);
      if (ctlImage == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a RoundedRatioConstraintLayout.
      return new ItemToProBuyBinding((RoundedRatioConstraintLayout) rootView, ctlImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
