/*
 * Wraps the about-author layout and exposes its two text views, one for contact and one for body
 * text, through typed fields. The inflate overloads build the tree and delegate to bind. bind
 * verifies both views in order and casts the root to LinearLayout. If either view is absent, bind
 * throws a NullPointerException that names the first missing id.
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

public final class FragmentAboutMikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView aboutMikeContact;

  @NonNull
  public final AppCompatTextView aboutMikeText;

  private FragmentAboutMikeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView aboutMikeContact, @NonNull AppCompatTextView aboutMikeText) {
    this.rootView = rootView;
    this.aboutMikeContact = aboutMikeContact;
    this.aboutMikeText = aboutMikeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutMikeBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflater gets no parent, so the root's layout_ attributes are not applied and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutMikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching happens via addView, so a
    // true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_about_mike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutMikeBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup means a break leaves the missing view's id in place for the
    // message. The contact view is checked first, so it is the one reported if both views are
    // absent.
    missingId: {
      id = R.id.about_mike_contact;
      AppCompatTextView aboutMikeContact = rootView.findViewById(id);
      if (aboutMikeContact == null) {
        break missingId;
      }

      id = R.id.about_mike_text;
      AppCompatTextView aboutMikeText = rootView.findViewById(id);
      if (aboutMikeText == null) {
        break missingId;
      }

      // This is reached only when both lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragmentAboutMikeBinding((LinearLayout) rootView, aboutMikeContact, aboutMikeText);
    }
    // getResourceName maps the numeric id to its name so the error points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
