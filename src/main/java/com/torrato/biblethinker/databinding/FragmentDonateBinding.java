/*
 * Wraps the donate screen layout and gives callers typed access to its button-like text view and
 * its description text view. Either inflate overload ends in bind. bind confirms that both views
 * exist, in a fixed order, and casts the root to LinearLayout. If a view is missing, bind throws a
 * NullPointerException whose message names the first absent id.
 */
package com.torrato.biblethinker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torrato.biblethinker.R;

public final class FragmentDonateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView donateBtn;

  @NonNull
  public final AppCompatTextView donateText;

  private FragmentDonateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView donateBtn, @NonNull AppCompatTextView donateText) {
    this.rootView = rootView;
    this.donateBtn = donateBtn;
    this.donateText = donateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDonateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored and the caller must attach the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDonateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The explicit addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_donate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDonateBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, after a break, it still identifies the view that was
    // not found. donate_btn is checked first and wins if both are missing.
    missingId: {
      id = R.id.donate_btn;
      AppCompatTextView donateBtn = rootView.findViewById(id);
      if (donateBtn == null) {
        break missingId;
      }

      id = R.id.donate_text;
      AppCompatTextView donateText = rootView.findViewById(id);
      if (donateText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new FragmentDonateBinding((LinearLayout) rootView, donateBtn, donateText);
    }
    // The resource name makes the thrown message point to the missing id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
