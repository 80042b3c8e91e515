/*
 * Wraps a menu item layout with a LinearLayout root and exposes its divider view and its TextView
 * through typed fields. The inflate overloads end in bind. bind checks that both children exist,
 * in order, and throws a NullPointerException naming the first missing id. A returned binding
 * therefore has both fields set.
 */
package com.torrato.biblethinker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrato.biblethinker.R;

public final class LytMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView text;

  private LytMenuBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.divider = divider;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent shapes layout params only. The addView below attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lyt_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytMenuBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup keeps the missing view's id available after a break. The
    // divider is checked first and is reported if both are absent.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LytMenuBinding((LinearLayout) rootView, divider, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
