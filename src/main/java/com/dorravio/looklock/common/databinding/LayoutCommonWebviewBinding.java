package com.dorravio.looklock.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.common.R;

import f.o0_2;
import f.q0_2;

import n3.b_2;

/**
 * Holds progressBar and webView of layout_common_webview; both fields are non-null after bind.
 */
public final class LayoutCommonWebviewBinding implements ViewBinding {
  @o0_2
  private final FrameLayout rootView;

  @o0_2
  public final ProgressBar progressBar;

  @o0_2
  public final WebView webView;

  private LayoutCommonWebviewBinding(@o0_2 FrameLayout rootView,
      @o0_2 ProgressBar progressBar, @o0_2 WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @o0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static LayoutCommonWebviewBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static LayoutCommonWebviewBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards, so bind receives the layout root.
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.layout_common_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static LayoutCommonWebviewBinding bind(@o0_2 View rootView) {
    // Leaving the block keeps the id of the first missing view for the error below.
    int id;
    // progressBar is checked before webView, so when both are absent the error names progressBar.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = b_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = b_2.a(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws.
      return new LayoutCommonWebviewBinding((FrameLayout) rootView, progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
