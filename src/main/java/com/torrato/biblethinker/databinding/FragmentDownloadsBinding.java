/*
 * Wraps the downloads screen layout, exposing a RecyclerView for the list and a text view that
 * sits beside it. Both inflate overloads delegate to bind. bind requires both views to exist and
 * the root to be a LinearLayout, so any returned binding has every field set. Which of the two
 * views is visible is left to the caller.
 */
package com.torrato.biblethinker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrato.biblethinker.R;

public final class FragmentDownloadsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView downloads;

  @NonNull
  public final AppCompatTextView noDownloads;

  private FragmentDownloadsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView downloads,
      @NonNull AppCompatTextView noDownloads) {
    this.rootView = rootView;
    this.downloads = downloads;
    this.noDownloads = noDownloads;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. When attachToParent is true, addView below
    // attaches the view and fails if the parent is null.
    View root = inflater.inflate(R.layout.fragment_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadsBinding bind(@NonNull View rootView) {
    int id;
    // Storing id before each findViewById call lets the code after the block name the first
    // missing view. If both are missing, the downloads list is reported because it is checked
    // first.
    missingId: {
      id = R.id.downloads;
      RecyclerView downloads = rootView.findViewById(id);
      if (downloads == null) {
        break missingId;
      }

      id = R.id.no_downloads;
      AppCompatTextView noDownloads = rootView.findViewById(id);
      if (noDownloads == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast throws ClassCastException if the root
      // type differs.
      return new FragmentDownloadsBinding((LinearLayout) rootView, downloads, noDownloads);
    }
    // The resource name is used in the exception text so the failing layout entry is easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
