/*
 * Ties the friend-list screen layout to typed view fields. inflate loads activity_firend_list and
 * passes the root to bind. bind finds six required children by id and keeps them, with the root,
 * in final fields. Callers can either inflate new views or call bind on a root that is already
 * inflated, and both paths end in the same lookups. A missing child makes bind throw rather than
 * return a partial binding.
 */
package com.dorravio.looklock.friends.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.common.widget.ActionTitleBar;
import com.dorravio.looklock.friends.R;
import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class ActivityFirendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBottomAdd;

  @NonNull
  public final ImageView btnFriendAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwipeMenuRecyclerView rvFriendList;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final ActionTitleBar titleBar;

  private ActivityFirendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBottomAdd, @NonNull ImageView btnFriendAdd, @NonNull ImageView ivBack,
      @NonNull SwipeMenuRecyclerView rvFriendList, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull ActionTitleBar titleBar) {
    this.rootView = rootView;
    this.btnBottomAdd = btnBottomAdd;
    this.btnFriendAdd = btnFriendAdd;
    this.ivBack = ivBack;
    this.rvFriendList = rvFriendList;
    this.srlRefresh = srlRefresh;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's own layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching while a non-null parent can still supply
    // layout params; attaching is done separately below, only when requested.
    View root = inflater.inflate(R.layout.activity_firend_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirendListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several children are absent only the first one in
      // this order is reported.
      id = R.id.btn_bottom_add;
      TextView btnBottomAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomAdd == null) {
        break missingId;
      }

      id = R.id.btn_friend_add;
      ImageView btnFriendAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnFriendAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_friend_list;
      SwipeMenuRecyclerView rvFriendList = ViewBindings.findChildViewById(rootView, id);
      if (rvFriendList == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ActionTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a view of any other type passed to bind fails
      // here with ClassCastException.
      return new ActivityFirendListBinding((ConstraintLayout) rootView, btnBottomAdd, btnFriendAdd,
          ivBack, rvFriendList, srlRefresh, titleBar);
    }
    // id still holds the id of the failed lookup. For example, if iv_back is absent, both buttons
    // have been found, id equals R.id.iv_back, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
