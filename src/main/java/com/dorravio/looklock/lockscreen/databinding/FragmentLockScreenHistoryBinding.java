/*
 * Binds the history page layout: the refresh and back buttons, the title, and the RecyclerView
 * that HistoryFragment fills. HistoryFragment inflates it with its container as parent and
 * attachToParent false, so the root is attached to the container later. Every path ends in bind.
 * bind returns a complete binding or throws, naming the first missing id.
 */
package com.dorravio.looklock.lockscreen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorravio.looklock.lockscreen.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for fragment_lock_screen_history: title row with back and refresh, and the history list.
 */
public final class FragmentLockScreenHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind once all four views were found, so every field is non-null for the
   * binding's life.
   */
  private FragmentLockScreenHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnRefresh, @NonNull ImageView ivBack, @NonNull RecyclerView rvHistory, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.ivBack = ivBack;
    this.rvHistory = rvHistory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockScreenHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockScreenHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root the container's layout params, while attaching stays under
    // the caller's control.
    View root = inflater.inflate(R.layout.fragment_lock_screen_history, parent, false);
    if (attachToParent) {
      // With a null parent and attachToParent true this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockScreenHistoryBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookup and is named in the error.
    int id;
    // id is written before each lookup, so on break it names the missing view. For example,
    // without rv_history the search stops after btn_refresh and iv_back were found, and it reports
    // rv_history.
    missingId: {
      id = R.id.btn_refresh;
      ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails if the layout's root is not a ConstraintLayout.
      return new FragmentLockScreenHistoryBinding((ConstraintLayout) rootView, btnRefresh, ivBack, rvHistory, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
