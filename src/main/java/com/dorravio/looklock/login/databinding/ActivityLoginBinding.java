/*
 * Binds the activity_login layout to typed, non-null view fields. inflate expands the layout and
 * passes it to bind on every path. bind looks up each required child by id in a fixed order and
 * either builds the binding from all ten views or throws, naming the first id it could not find.
 * The layout's root must be a ConstraintLayout, because bind casts it to one and getRoot returns
 * it.
 */
package com.dorravio.looklock.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravio.looklock.login.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; the public fields are the child views.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnEmail;

  @NonNull
  public final LinearLayout btnQq;

  @NonNull
  public final LinearLayout btnWechat;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final LinearLayout lineThird;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llThirdLogin;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView tvAppDesc;

  @NonNull
  public final TextView tvTerms;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnEmail,
      @NonNull LinearLayout btnQq, @NonNull LinearLayout btnWechat, @NonNull CheckBox cbAgree,
      @NonNull LinearLayout lineThird, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llThirdLogin, @NonNull ImageView topImage,
      @NonNull TextView tvAppDesc, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnEmail = btnEmail;
    this.btnQq = btnQq;
    this.btnWechat = btnWechat;
    this.cbAgree = cbAgree;
    this.lineThird = lineThird;
    this.llBottom = llBottom;
    this.llThirdLogin = llThirdLogin;
    this.topImage = topImage;
    this.tvAppDesc = tvAppDesc;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to build layout params.
    // The explicit addView below attaches the view when asked, and that path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Labeled block: each lookup first stores its id in id, so a break leaves id naming the
    // missing view. For example, if btn_email and btn_qq are found but btn_wechat is not, id holds
    // R.id.btn_wechat when control leaves the block, and the later views are never searched.
    missingId: {
      id = R.id.btn_email;
      // findChildViewById returns null rather than throwing when no view under rootView has this
      // id.
      LinearLayout btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btn_qq;
      LinearLayout btnQq = ViewBindings.findChildViewById(rootView, id);
      if (btnQq == null) {
        break missingId;
      }

      id = R.id.btn_wechat;
      LinearLayout btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.line_third;
      LinearLayout lineThird = ViewBindings.findChildViewById(rootView, id);
      if (lineThird == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_third_login;
      LinearLayout llThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (llThirdLogin == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.tv_app_desc;
      TextView tvAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDesc == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // view is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnEmail, btnQq, btnWechat,
          cbAgree, lineThird, llBottom, llThirdLogin, topImage, tvAppDesc, tvTerms);
    }
    // Turns the numeric id into its package:type/entry resource name so that the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
