/*
 * Gives typed access to the views of the activity_pro layout. inflate() builds the view tree and
 * hands it to bind(). bind() looks up each required child by ID. It returns a binding holding all
 * of them, or throws, naming the first one that is missing. The layout's root must be a
 * ConstraintLayout, because bind() casts it to that type.
 */
package com.dorravio.looklock.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.common.widget.ActionTitleBar;
import com.dorravio.looklock.pro.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unchecked")
public final class ActivityProBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechatPay;

  @NonNull
  public final RadioGroup rgPaymentMethod;

  @NonNull
  public final RecyclerView rvPriceOptions;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ActionTitleBar titleBar;

  @NonNull
  public final TextView tvMemberService;

  @NonNull
  public final TextView tvRedemptionCode;

  private ActivityProBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomArea,
      @NonNull TextView btnConfirm, @NonNull ImageView ivClose, @NonNull RadioButton rbAlipay,
      @NonNull RadioButton rbWechatPay, @NonNull RadioGroup rgPaymentMethod,
      @NonNull RecyclerView rvPriceOptions, @NonNull NestedScrollView scrollView,
      @NonNull ActionTitleBar titleBar, @NonNull TextView tvMemberService,
      @NonNull TextView tvRedemptionCode) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.rbAlipay = rbAlipay;
    this.rbWechatPay = rbWechatPay;
    this.rgPaymentMethod = rgPaymentMethod;
    this.rvPriceOptions = rvPriceOptions;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.tvMemberService = tvMemberService;
    this.tvRedemptionCode = tvRedemptionCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not resolved against any container, so
    // callers placing it inside a ViewGroup should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false and attaches by hand, so the returned root is the layout's own
    // root, never the parent. The parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_pro, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id still holding the failing view's ID.
    // Falling through to the return means all eleven views were found.
    missingId: {
      id = R.id.bottom_area;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // A view found under the ID but of another type fails with ClassCastException at this
      // assignment.
      LinearLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rb_alipay;
      RadioButton rbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rb_wechat_pay;
      RadioButton rbWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (rbWechatPay == null) {
        break missingId;
      }

      id = R.id.rg_payment_method;
      RadioGroup rgPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (rgPaymentMethod == null) {
        break missingId;
      }

      id = R.id.rv_price_options;
      RecyclerView rvPriceOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvPriceOptions == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ActionTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_member_service;
      TextView tvMemberService = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberService == null) {
        break missingId;
      }

      id = R.id.tv_redemption_code;
      TextView tvRedemptionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionCode == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated or supplied root is not a
      // ConstraintLayout.
      return new ActivityProBinding((ConstraintLayout) rootView, bottomArea, btnConfirm, ivClose,
          rbAlipay, rbWechatPay, rgPaymentMethod, rvPriceOptions, scrollView, titleBar,
          tvMemberService, tvRedemptionCode);
    }
    // Reached only through a break. getResourceName gives the "package:type/entry" form, so a
    // missing close icon is reported with its full iv_close resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
