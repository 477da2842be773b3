/*
 * Binds the activity_login_email layout to fourteen typed, non-null child views plus its
 * ConstraintLayout root. Both inflate overloads expand the layout and then call bind. bind walks
 * the ids in a fixed order and stops at the first one that is absent, then throws a
 * NullPointerException carrying that id's resource name. Callers either get a binding whose fields
 * are all set or an exception; no partial binding is ever returned.
 */
package com.dorravio.looklock.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravio.looklock.common.widget.ActionTitleBar;
import com.dorravio.looklock.login.R;

public final class ActivityLoginEmailBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, which exposes the root as its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionTitleBar actionTitleBar;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEmailContainer;

  /**
   * Typed as FrameLayout despite the ll prefix, so the view with id ll_input_tips must be a
   * FrameLayout or the lookup's result cannot be assigned.
   */
  @NonNull
  public final FrameLayout llInputTips;

  @NonNull
  public final LinearLayout llPasswordContainer;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvInputTips;

  @NonNull
  public final TextView tvTerms;

  private ActivityLoginEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionTitleBar actionTitleBar, @NonNull LinearLayout bottomArea,
      @NonNull TextView btnContinue, @NonNull CheckBox cbAgree, @NonNull EditText etEmail,
      @NonNull EditText etPassword, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llEmailContainer,
      @NonNull FrameLayout llInputTips, @NonNull LinearLayout llPasswordContainer,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvInputTips,
      @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.actionTitleBar = actionTitleBar;
    this.bottomArea = bottomArea;
    this.btnContinue = btnContinue;
    this.cbAgree = cbAgree;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.llEmailContainer = llEmailContainer;
    this.llInputTips = llInputTips;
    this.llPasswordContainer = llPasswordContainer;
    this.tvForgetPassword = tvForgetPassword;
    this.tvInputTips = tvInputTips;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the root is left detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params. attachToRoot stays
    // false, and attaching happens once below when attachToParent is true, which needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_login_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginEmailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Labeled block: id is updated before each lookup, so a break carries the missing view's id to
    // the code after the block. If et_email is missing, id equals R.id.et_email at exit, the
    // message ends with that resource name, and et_password onward are never searched.
    missingId: {
      id = R.id.action_title_bar;
      // The lookup is limited to views under rootView, and it returns null when the id is absent.
      ActionTitleBar actionTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (actionTitleBar == null) {
        break missingId;
      }

      id = R.id.bottom_area;
      LinearLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // cb_agree, ll_bottom and tv_terms are also ids in activity_login; because each lookup
      // searches only this rootView, the two layouts do not interfere.
      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_email_container;
      LinearLayout llEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEmailContainer == null) {
        break missingId;
      }

      // The returned view is assigned as a FrameLayout, so a view of another type under this id
      // throws ClassCastException here instead of breaking out.
      id = R.id.ll_input_tips;
      FrameLayout llInputTips = ViewBindings.findChildViewById(rootView, id);
      if (llInputTips == null) {
        break missingId;
      }

      id = R.id.ll_password_container;
      LinearLayout llPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordContainer == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_input_tips;
      TextView tvInputTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTips == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast requires the layout's root to be
      // a ConstraintLayout.
      return new ActivityLoginEmailBinding((ConstraintLayout) rootView, actionTitleBar, bottomArea,
          btnContinue, cbAgree, etEmail, etPassword, llBottom, llContent, llEmailContainer,
          llInputTips, llPasswordContainer, tvForgetPassword, tvInputTips, tvTerms);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
