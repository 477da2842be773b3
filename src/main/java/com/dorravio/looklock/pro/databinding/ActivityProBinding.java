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

import f.o0_2;
import f.q0_2;

import n3.b_2;

/**
 * Holds the views of activity_pro; every one is required and the root must be a ConstraintLayout.
 */
@SuppressWarnings("unchecked")
public final class ActivityProBinding implements ViewBinding {
  @o0_2
  private final ConstraintLayout rootView;

  @o0_2
  public final LinearLayout bottomArea;

  @o0_2
  public final TextView btnConfirm;

  @o0_2
  public final ImageView ivClose;

  @o0_2
  public final RadioButton rbAlipay;

  @o0_2
  public final RadioButton rbWechatPay;

  @o0_2
  public final RadioGroup rgPaymentMethod;

  @o0_2
  public final RecyclerView rvPriceOptions;

  @o0_2
  public final NestedScrollView scrollView;

  @o0_2
  public final ActionTitleBar titleBar;

  @o0_2
  public final TextView tvMemberService;

  @o0_2
  public final TextView tvRedemptionCode;

  private ActivityProBinding(@o0_2 ConstraintLayout rootView, @o0_2 LinearLayout bottomArea,
      @o0_2 TextView btnConfirm, @o0_2 ImageView ivClose, @o0_2 RadioButton rbAlipay,
      @o0_2 RadioButton rbWechatPay, @o0_2 RadioGroup rgPaymentMethod,
      @o0_2 RecyclerView rvPriceOptions, @o0_2 NestedScrollView scrollView,
      @o0_2 ActionTitleBar titleBar, @o0_2 TextView tvMemberService,
      @o0_2 TextView tvRedemptionCode) {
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
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static ActivityProBinding inflate(@o0_2 LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's XML layout parameters.
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ActivityProBinding inflate(@o0_2 LayoutInflater inflater, @q0_2 ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand, because attaching inside
    // inflate() would return the parent, not the layout root that bind() expects.
    View root = inflater.inflate(R.layout.activity_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing view in the order below, so only that one ID is reported; a partial
   * binding is never returned.
   */
  @o0_2
  public static ActivityProBinding bind(@o0_2 View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the error path; reaching its end means all
    // eleven views were found.
    missingId: {
      id = R.id.bottom_area;
      LinearLayout bottomArea = b_2.a(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = b_2.a(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = b_2.a(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rb_alipay;
      RadioButton rbAlipay = b_2.a(rootView, id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rb_wechat_pay;
      RadioButton rbWechatPay = b_2.a(rootView, id);
      if (rbWechatPay == null) {
        break missingId;
      }

      id = R.id.rg_payment_method;
      RadioGroup rgPaymentMethod = b_2.a(rootView, id);
      if (rgPaymentMethod == null) {
        break missingId;
      }

      id = R.id.rv_price_options;
      RecyclerView rvPriceOptions = b_2.a(rootView, id);
      if (rvPriceOptions == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = b_2.a(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ActionTitleBar titleBar = b_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_member_service;
      TextView tvMemberService = b_2.a(rootView, id);
      if (tvMemberService == null) {
        break missingId;
      }

      id = R.id.tv_redemption_code;
      TextView tvRedemptionCode = b_2.a(rootView, id);
      if (tvRedemptionCode == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityProBinding((ConstraintLayout) rootView, bottomArea, btnConfirm, ivClose,
          rbAlipay, rbWechatPay, rgPaymentMethod, rvPriceOptions, scrollView, titleBar,
          tvMemberService, tvRedemptionCode);
    }
    // id still holds the lookup that came back null. getResourceName throws
    // Resources.NotFoundException if the ID has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
