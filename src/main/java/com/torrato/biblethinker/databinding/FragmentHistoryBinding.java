/*
 * Wraps the history screen layout, exposing a RecyclerView and a companion text view through typed
 * fields. Both inflate overloads go through bind. bind checks the two ids in order and casts the
 * root to LinearLayout. It throws a NullPointerException naming the first view it cannot find, so
 * a returned binding has no null fields.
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

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView history;

  @NonNull
  public final AppCompatTextView noHistory;

  private FragmentHistoryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView history,
      @NonNull AppCompatTextView noHistory) {
    this.rootView = rootView;
    this.history = history;
    this.noHistory = noHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root are ignored and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching happens in the addView call, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so a break leaves the missing view's id for the message. The
    // history list is checked before no_history, so it is named when both are absent.
    missingId: {
      id = R.id.history;
      RecyclerView history = rootView.findViewById(id);
      if (history == null) {
        break missingId;
      }

      id = R.id.no_history;
      AppCompatTextView noHistory = rootView.findViewById(id);
      if (noHistory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentHistoryBinding((LinearLayout) rootView, history, noHistory);
    }
    // getResourceName gives a readable id name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
