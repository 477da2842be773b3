/*
 * Holds typed references to the activity_main layout: a ConstraintLayout root, three buttons and a
 * text view. inflate builds the view tree and hands its root to bind, which looks up each required
 * child by id and constructs the binding only if all four are found; otherwise it throws, naming
 * the first missing id. The fields are final and set once in the private constructor, so a
 * returned binding never has a null view.
 */
package com.dorravio.looklock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorravio.looklock.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddFriend;

  @NonNull
  public final Button btnUserCenter;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView textView;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddFriend,
      @NonNull Button btnUserCenter, @NonNull Button button, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnAddFriend = btnAddFriend;
    this.btnUserCenter = btnUserCenter;
    this.button = button;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in declaration order, so if both btn_user_center and textView are absent the
    // exception reports btn_user_center, because it is checked first.
    missingId: {
      id = R.id.btn_add_friend;
      Button btnAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFriend == null) {
        break missingId;
      }

      id = R.id.btn_user_center;
      Button btnUserCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnUserCenter == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type makes this
      // line throw ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, btnAddFriend, btnUserCenter,
          button, textView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception says
    // which view was missing instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
