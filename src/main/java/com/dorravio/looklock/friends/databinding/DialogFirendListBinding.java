/*
 * Ties the bottom friend-list dialog layout to a swipe-menu list and a title bar. inflate loads
 * dialog_firend_list and hands the root to bind, which finds the two children and keeps them with
 * the root. Unlike a plain layout binding, the root is typed as BottomDialogParentView, and
 * getRoot returns that type.
 */
package com.dorravio.looklock.friends.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.common.widget.BottomDialogParentView;
import com.dorravio.looklock.friends.R;
import com.aitsuki.swipe.SwipeMenuRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class DialogFirendListBinding implements ViewBinding {
  @NonNull
  private final BottomDialogParentView rootView;

  @NonNull
  public final SwipeMenuRecyclerView rvFriendList;

  @NonNull
  public final ConstraintLayout titleBar;

  private DialogFirendListBinding(@NonNull BottomDialogParentView rootView,
      @NonNull SwipeMenuRecyclerView rvFriendList, @NonNull ConstraintLayout titleBar) {
    this.rootView = rootView;
    this.rvFriendList = rvFriendList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public BottomDialogParentView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; a non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_firend_list, parent, false);
    if (attachToParent) {
      // addView on a null parent throws NullPointerException, so attachToParent needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirendListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The list is checked before the title bar; if both are missing, rv_friend_list is the id
      // reported.
      id = R.id.rv_friend_list;
      SwipeMenuRecyclerView rvFriendList = ViewBindings.findChildViewById(rootView, id);
      if (rvFriendList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast makes bind fail with ClassCastException unless the given root is a
      // BottomDialogParentView.
      return new DialogFirendListBinding((BottomDialogParentView) rootView, rvFriendList, titleBar);
    }
    // At this point id is the id that was set just before the failing lookup, and its resource
    // name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
