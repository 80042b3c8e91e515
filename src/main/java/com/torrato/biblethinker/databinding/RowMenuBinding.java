/*
 * Wraps an inflated menu row with a LinearLayout root, exposing its icon, its title and the root
 * as menuLyt. inflate expands the layout unattached and passes it to bind. bind fails with a
 * NullPointerException naming the first of its two child ids it cannot find.
 */
package com.torrato.biblethinker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torrato.biblethinker.R;

public final class RowMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final LinearLayout menuLyt;

  @NonNull
  public final AppCompatTextView menuTitle;

  private RowMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView menuIcon,
      @NonNull LinearLayout menuLyt, @NonNull AppCompatTextView menuTitle) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.menuLyt = menuLyt;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the row; the row is only added to parent when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.menu_icon;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      // menuLyt is the root itself; this cast comes after the menu_icon check, so a missing icon
      // is reported before a wrongly typed root is.
      LinearLayout menuLyt = (LinearLayout) rootView;

      id = R.id.menu_title;
      AppCompatTextView menuTitle = rootView.findViewById(id);
      if (menuTitle == null) {
        break missingId;
      }

      return new RowMenuBinding((LinearLayout) rootView, menuIcon, menuLyt, menuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
