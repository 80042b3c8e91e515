/*
 * Wraps an inflated history row whose root is a LinearLayout, keeping typed references to its icon
 * and two text views. inflate expands the row layout and hands it to bind. bind checks the three
 * child ids in order and throws a NullPointerException naming the first one missing.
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

public final class RowHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout historyItem;

  @NonNull
  public final ImageView historyItemIcon;

  @NonNull
  public final AppCompatTextView historyItemTitle;

  @NonNull
  public final AppCompatTextView historyItemType;

  /**
   * rootView and historyItem receive the same object, so either field reaches the row's root.
   */
  private RowHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout historyItem,
      @NonNull ImageView historyItemIcon, @NonNull AppCompatTextView historyItemTitle,
      @NonNull AppCompatTextView historyItemType) {
    this.rootView = rootView;
    this.historyItem = historyItem;
    this.historyItemIcon = historyItemIcon;
    this.historyItemTitle = historyItemTitle;
    this.historyItemType = historyItemType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that root is the row, not the parent; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.row_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // historyItem is the root itself, so no lookup is needed; the cast runs before any child
      // check, so a non-LinearLayout root throws ClassCastException even when every child id is
      // present.
      LinearLayout historyItem = (LinearLayout) rootView;

      id = R.id.history_item_icon;
      ImageView historyItemIcon = rootView.findViewById(id);
      if (historyItemIcon == null) {
        break missingId;
      }

      id = R.id.history_item_title;
      AppCompatTextView historyItemTitle = rootView.findViewById(id);
      if (historyItemTitle == null) {
        break missingId;
      }

      id = R.id.history_item_type;
      AppCompatTextView historyItemType = rootView.findViewById(id);
      if (historyItemType == null) {
        break missingId;
      }

      return new RowHistoryBinding((LinearLayout) rootView, historyItem, historyItemIcon,
          historyItemTitle, historyItemType);
    }
    // Example: with history_item_type absent, the icon and title are found, id is left at
    // history_item_type, and the message ends in id/history_item_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
