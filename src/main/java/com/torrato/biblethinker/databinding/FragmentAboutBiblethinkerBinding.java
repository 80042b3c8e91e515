/*
 * Wraps the about-screen layout so callers can reach its single text view through a typed field.
 * Both inflate overloads end in bind. bind checks that the text view exists and that the root is a
 * LinearLayout before it builds the binding. A missing view raises a NullPointerException naming
 * its resource id.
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

public final class FragmentAboutBiblethinkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView aboutBibleThinkerText;

  private FragmentAboutBiblethinkerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView aboutBibleThinkerText) {
    this.rootView = rootView;
    this.aboutBibleThinkerText = aboutBibleThinkerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBiblethinkerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBiblethinkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, the view is added
    // by addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about_biblethinker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBiblethinkerBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before the lookup lets the code after the block report exactly which view was not
    // found.
    missingId: {
      id = R.id.about_biblethinker_text;
      AppCompatTextView aboutBibleThinkerText = rootView.findViewById(id);
      if (aboutBibleThinkerText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentAboutBiblethinkerBinding((LinearLayout) rootView, aboutBibleThinkerText);
    }
    // The id is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
