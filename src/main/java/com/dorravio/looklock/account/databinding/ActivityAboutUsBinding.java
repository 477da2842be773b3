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

import f.o0_2;
import f.q0_2;

import n3.b_2;

/**
 * Binding for activity_about_us. Every field is a required view, so bind() throws rather than
 * leave one null.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @o0_2
  private final ConstraintLayout rootView;

  @o0_2
  public final LinearLayout btnCheckVersion;

  @o0_2
  public final LinearLayout btnPrivacyPolicy;

  @o0_2
  public final LinearLayout btnProServiceAgreement;

  @o0_2
  public final LinearLayout btnTermsOfService;

  @o0_2
  public final ShapeableImageView ivLogo;

  @o0_2
  public final View lineCheckVersion;

  @o0_2
  public final ActionTitleBar titleBar;

  @o0_2
  public final TextView tvIcp;

  @o0_2
  public final TextView tvName;

  @o0_2
  public final TextView tvVersion;

  private ActivityAboutUsBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 LinearLayout btnCheckVersion, @o0_2 LinearLayout btnPrivacyPolicy,
      @o0_2 LinearLayout btnProServiceAgreement, @o0_2 LinearLayout btnTermsOfService,
      @o0_2 ShapeableImageView ivLogo, @o0_2 View lineCheckVersion, @o0_2 ActionTitleBar titleBar,
      @o0_2 TextView tvIcp, @o0_2 TextView tvName, @o0_2 TextView tvVersion) {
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
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static ActivityAboutUsBinding inflate(@o0_2 LayoutInflater inflater) {
    // The root is not attached, and the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ActivityAboutUsBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the layout root, not the parent.
    // Attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ActivityAboutUsBinding bind(@o0_2 View rootView) {
    int id;
    // Lookups run in field order and id keeps the last one tried, so the error names the first
    // missing view only.
    missingId: {
      id = R.id.btn_check_version;
      LinearLayout btnCheckVersion = b_2.a(rootView, id);
      if (btnCheckVersion == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy;
      LinearLayout btnPrivacyPolicy = b_2.a(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btn_pro_service_agreement;
      LinearLayout btnProServiceAgreement = b_2.a(rootView, id);
      if (btnProServiceAgreement == null) {
        break missingId;
      }

      id = R.id.btn_terms_of_service;
      LinearLayout btnTermsOfService = b_2.a(rootView, id);
      if (btnTermsOfService == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = b_2.a(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.line_check_version;
      View lineCheckVersion = b_2.a(rootView, id);
      if (lineCheckVersion == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ActionTitleBar titleBar = b_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_icp;
      TextView tvIcp = b_2.a(rootView, id);
      if (tvIcp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = b_2.a(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = b_2.a(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, btnCheckVersion,
          btnPrivacyPolicy, btnProServiceAgreement, btnTermsOfService, ivLogo, lineCheckVersion,
          titleBar, tvIcp, tvName, tvVersion);
    }
    // Reached only through break. A missing view surfaces as NullPointerException carrying the
    // full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
