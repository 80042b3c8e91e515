/*
 * Binds the search_lyt layout to typed fields. inflate builds the tree and passes its root to
 * bind, which finds the filter button and the search view by id and reuses the root LinearLayout
 * as searchLyt. If either lookup fails, bind throws with the first missing id's resource name.
 */
package com.torrato.biblethinker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.torrato.biblethinker.R;

public final class SearchLytBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout filterBtn;

  @NonNull
  public final LinearLayout searchLyt;

  @NonNull
  public final SearchView searchView;

  private SearchLytBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout filterBtn,
      @NonNull LinearLayout searchLyt, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.filterBtn = filterBtn;
    this.searchLyt = searchLyt;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing true for attachToParent requires a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.search_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLytBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.filter_btn;
      FrameLayout filterBtn = rootView.findViewById(id);
      if (filterBtn == null) {
        break missingId;
      }

      // searchLyt and rootView are the same LinearLayout; a root of any other type throws
      // ClassCastException at this cast.
      LinearLayout searchLyt = (LinearLayout) rootView;

      id = R.id.search_view;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      return new SearchLytBinding((LinearLayout) rootView, filterBtn, searchLyt, searchView);
    }
    // id still holds whichever of filter_btn or search_view came back null, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
