/*
 * Wraps a list screen layout with a ConstraintLayout root. It exposes an expandable list, a
 * RecyclerView, a swipe-refresh container and an empty-data text view. It also holds a nested
 * binding for an included search area. bind checks each required child in order, and passes the
 * search area's view to SearchLytBinding.bind so the result can be stored as a binding rather than
 * a raw view. A missing id ends in a NullPointerException naming it.
 */
package com.torrato.biblethinker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torrato.biblethinker.R;

public final class FragmentRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ExpandableListView expandableList;

  @NonNull
  public final AppCompatTextView noData;

  @NonNull
  public final RecyclerView recycler;

  /**
   * This is not looked up by id. It is the root itself, exposed publicly alongside the private
   * field that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SearchLytBinding searchLyt;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentRecyclerBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ExpandableListView expandableList, @NonNull AppCompatTextView noData,
      @NonNull RecyclerView recycler, @NonNull ConstraintLayout rootView,
      @NonNull SearchLytBinding searchLyt, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView_ = rootView_;
    this.expandableList = expandableList;
    this.noData = noData;
    this.recycler = recycler;
    this.rootView = rootView;
    this.searchLyt = searchLyt;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and the view is left for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The attach happens in addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break reports the first absent view. Checks run in the
    // order shown, with swipe_refresh last.
    missingId: {
      id = R.id.expandableList;
      ExpandableListView expandableList = rootView.findViewById(id);
      if (expandableList == null) {
        break missingId;
      }

      id = R.id.no_data;
      AppCompatTextView noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // This cast happens before the later lookups and throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.search_lyt;
      // Only the included view's presence is checked here, as a plain View. Its contents are
      // handled by SearchLytBinding.bind on the next line, and any exception from that call
      // propagates out of this bind.
      View searchLyt = rootView.findViewById(id);
      if (searchLyt == null) {
        break missingId;
      }
      SearchLytBinding binding_searchLyt = SearchLytBinding.bind(searchLyt);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // rootView_ and the cast of rootView are the same object, so getRoot() and the public
      // rootView field agree.
      return new FragmentRecyclerBinding((ConstraintLayout) rootView, expandableList, noData,
          recycler, rootView_, binding_searchLyt, swipeRefresh);
    }
    // getResourceName converts the saved id into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
