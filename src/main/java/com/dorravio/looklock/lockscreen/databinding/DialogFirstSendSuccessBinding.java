/*
 * Binds the first-send success dialog layout to typed fields: the Lottie animation, the title, the
 * description and the positive button. FirstSendSuccessDialog calls bind on the popup's own
 * content view, and both inflate overloads also end in bind. bind looks up the four ids in a fixed
 * order. It returns only when all four are present; otherwise it throws, naming the first one not
 * found.
 */
package com.dorravio.looklock.lockscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravio.looklock.lockscreen.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for dialog_first_send_success: animation, title, text and the close button.
 */
public final class DialogFirstSendSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private DialogFirstSendSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPositive, @NonNull LottieAnimationView lottieAnim, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.lottieAnim = lottieAnim;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstSendSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstSendSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; the next step attaches the view, so the
    // root itself is what gets returned.
    View root = inflater.inflate(R.layout.dialog_first_send_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstSendSuccessBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookup and is named in the error.
    int id;
    // Every step writes id before searching, so after a break id is the missing view's id. For
    // example, without lottie_anim the lookup stops right after finding btn_positive, and the
    // message names lottie_anim.
    missingId: {
      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.lottie_anim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFirstSendSuccessBinding((ConstraintLayout) rootView, btnPositive, lottieAnim, tvDesc, tvTitle);
    }
    // getResourceName turns the numeric id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
