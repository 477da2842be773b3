/*
 * Ties the friend-share bottom dialog layout to an add-friend button and a RecyclerView. inflate
 * loads dialog_friend_share and calls bind, which requires both children before it builds the
 * object. The root is kept as a BottomDialogParentView and returned as that type.
 */
package com.dorravio.looklock.friends.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.common.widget.BottomDialogParentView;
import com.dorravio.looklock.friends.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class DialogFriendShareBinding implements ViewBinding {
  @NonNull
  private final BottomDialogParentView rootView;

  @NonNull
  public final TextView btnFriendAdd;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogFriendShareBinding(@NonNull BottomDialogParentView rootView,
      @NonNull TextView btnFriendAdd, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnFriendAdd = btnFriendAdd;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public BottomDialogParentView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFriendShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFriendShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below rather than done by the inflater.
    View root = inflater.inflate(R.layout.dialog_friend_share, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFriendShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The button is looked up first, so it is the id reported when both children are missing.
      id = R.id.btn_friend_add;
      TextView btnFriendAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnFriendAdd == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root of any type other than BottomDialogParentView makes this cast throw
      // ClassCastException.
      return new DialogFriendShareBinding((BottomDialogParentView) rootView, btnFriendAdd,
          recyclerView);
    }
    // id is the id of the lookup that returned null, and its resource name is placed in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
