/*
 * Binds the web screen's inflated layout to typed references for its back button, title text and
 * CommonWebView. Both inflate overloads inflate the layout and then hand the root to bind, so
 * every instance is built by bind. bind looks up each required child by id, and the root must be a
 * LinearLayout because bind casts it to one.
 */
package com.dorravio.looklock.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravio.looklock.common.widget.CommonWebView;
import com.dorravio.looklock.web.R;

/**
 * Holds the views of activity_web; bind throws when any of them is absent.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView tvActionBarTitle;

  @NonNull
  public final CommonWebView webView;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView tvActionBarTitle, @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvActionBarTitle = tvActionBarTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so a caller passing attachToParent
    // true must also pass a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the id of the
    // first view that was not found.
    int id;
    // Each lookup breaks out of missingId on its first null, in the order back button, title, web
    // view. The code after the block therefore runs only when a view is missing.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_action_bar_title;
      TextView tvActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBarTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityWebBinding((LinearLayout) rootView, btnBack, tvActionBarTitle, webView);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name. For example, a
    // missing back button is reported by its btn_back entry rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
