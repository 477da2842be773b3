/*
 * Wraps the dialog_slelect_friend layout so callers get its BottomDialogParentView root and five
 * child views as typed fields instead of repeated lookups. Callers either inflate the layout,
 * which hands the new tree to bind, or call bind on a view tree they already hold. bind resolves
 * every child ID and builds the object through the private constructor, so an instance exists only
 * when all five views were found. The final references stay tied to that one view tree.
 */
package com.dorravio.looklock.friends.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.common.widget.BottomDialogParentView;
import com.dorravio.looklock.friends.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class DialogSlelectFriendBinding implements ViewBinding {
  @NonNull
  private final BottomDialogParentView rootView;

  @NonNull
  public final TextView btnFriendAll;

  @NonNull
  public final TextView btnFriendPart;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final LinearLayout btnPro;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogSlelectFriendBinding(@NonNull BottomDialogParentView rootView,
      @NonNull TextView btnFriendAll, @NonNull TextView btnFriendPart, @NonNull TextView btnPositive,
      @NonNull LinearLayout btnPro, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnFriendAll = btnFriendAll;
    this.btnFriendPart = btnFriendPart;
    this.btnPositive = btnPositive;
    this.btnPro = btnPro;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public BottomDialogParentView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSlelectFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container supplies layout params for the root, and nothing
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSlelectFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only shapes the root's
    // layout params. The explicit addView below does the attaching, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_slelect_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSlelectFriendBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report the ID of the first one not found.
    int id;
    missingId: {
      id = R.id.btn_friend_all;
      TextView btnFriendAll = ViewBindings.findChildViewById(rootView, id);
      if (btnFriendAll == null) {
        break missingId;
      }

      id = R.id.btn_friend_part;
      TextView btnFriendPart = ViewBindings.findChildViewById(rootView, id);
      if (btnFriendPart == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.btn_pro;
      LinearLayout btnPro = ViewBindings.findChildViewById(rootView, id);
      if (btnPro == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a BottomDialogParentView; any other root
      // type fails here with a ClassCastException.
      return new DialogSlelectFriendBinding((BottomDialogParentView) rootView, btnFriendAll,
          btnFriendPart, btnPositive, btnPro, recyclerView);
    }
    // Reached only by a break, while id still holds the last ID tried. For example, if
    // btn_friend_all and btn_friend_part resolve but btn_positive does not, the message names
    // btn_positive's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
