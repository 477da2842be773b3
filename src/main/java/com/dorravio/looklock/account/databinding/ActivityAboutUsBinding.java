/*
 * Holds typed references to the views of the activity_about_us layout, so the screen using it can
 * reach them without repeated lookups. inflate builds the view tree from the layout and hands it
 * to bind. bind finds each required child by ID and either builds the binding or throws, naming
 * the first view it could not find. The fields are filled once in the private constructor and
 * never change, and getRoot returns the ConstraintLayout that the whole tree hangs from.
 */
package com.dorravio.looklock.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.account.R;
import com.dorravio.looklock.common.widget.ActionTitleBar;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Top of the inflated tree; kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCheckVersion;

  @NonNull
  public final LinearLayout btnPrivacyPolicy;

  @NonNull
  public final LinearLayout btnProServiceAgreement;

  @NonNull
  public final LinearLayout btnTermsOfService;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final View lineCheckVersion;

  /**
   * ActionTitleBar comes from the common widget package; the typed assignment in bind fails with
   * ClassCastException if the view under title_bar is another class.
   */
  @NonNull
  public final ActionTitleBar titleBar;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCheckVersion, @NonNull LinearLayout btnPrivacyPolicy,
      @NonNull LinearLayout btnProServiceAgreement, @NonNull LinearLayout btnTermsOfService,
      @NonNull ShapeableImageView ivLogo, @NonNull View lineCheckVersion, @NonNull ActionTitleBar titleBar,
      @NonNull TextView tvIcp, @NonNull TextView tvName, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnCheckVersion = btnCheckVersion;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnProServiceAgreement = btnProServiceAgreement;
    this.btnTermsOfService = btnTermsOfService;
    this.ivLogo = ivLogo;
    this.lineCheckVersion = lineCheckVersion;
    this.titleBar = titleBar;
    this.tvIcp = tvIcp;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent still supplies layout params
    // but the addView below does the attaching; with attachToParent true and a null parent, that
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the ID being looked up when a break
    // leaves the block.
    int id;
    // Lookups run in a fixed order; the first null result breaks out with id set to that view's
    // ID, and the views after it are never searched.
    missingId: {
      id = R.id.btn_check_version;
      LinearLayout btnCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckVersion == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy;
      LinearLayout btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btn_pro_service_agreement;
      LinearLayout btnProServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnProServiceAgreement == null) {
        break missingId;
      }

      id = R.id.btn_terms_of_service;
      LinearLayout btnTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsOfService == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.line_check_version;
      View lineCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (lineCheckVersion == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ActionTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_icp;
      TextView tvIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvIcp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, btnCheckVersion,
          btnPrivacyPolicy, btnProServiceAgreement, btnTermsOfService, ivLogo, lineCheckVersion,
          titleBar, tvIcp, tvName, tvVersion);
    }
    // Example: if tv_icp is absent, id still holds R.id.tv_icp, getResourceName turns it into its
    // full package:id/tv_icp name, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding keeps every public field non-null whenever
    // bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
