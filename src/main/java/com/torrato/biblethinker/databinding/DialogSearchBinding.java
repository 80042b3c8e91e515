/*
 * Inflates or wraps the search dialog layout and holds typed references to six radio buttons, two
 * radio groups, a dismiss text view and two linear layouts. The two-argument inflate path ends in
 * bind, which checks every required child by id in a fixed order. bind fails fast with a
 * NullPointerException naming the first child it cannot find. A returned binding therefore has
 * every field non-null, and mainContent is the root itself.
 */
package com.torrato.biblethinker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torrato.biblethinker.R;

public final class DialogSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton allWords;

  @NonNull
  public final RadioButton anyWords;

  @NonNull
  public final AppCompatTextView dismiss;

  @NonNull
  public final RadioButton exactPhrase;

  /**
   * This is not a separate child: bind sets it by casting the root view, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final RadioButton mostPopular;

  @NonNull
  public final RadioButton newestFirst;

  @NonNull
  public final RadioButton oldestFirst;

  @NonNull
  public final RadioGroup orderingRadioGroup;

  @NonNull
  public final LinearLayout popup;

  @NonNull
  public final RadioGroup searchForRadioGroup;

  private DialogSearchBinding(@NonNull LinearLayout rootView, @NonNull RadioButton allWords,
      @NonNull RadioButton anyWords, @NonNull AppCompatTextView dismiss,
      @NonNull RadioButton exactPhrase, @NonNull LinearLayout mainContent,
      @NonNull RadioButton mostPopular, @NonNull RadioButton newestFirst,
      @NonNull RadioButton oldestFirst, @NonNull RadioGroup orderingRadioGroup,
      @NonNull LinearLayout popup, @NonNull RadioGroup searchForRadioGroup) {
    this.rootView = rootView;
    this.allWords = allWords;
    this.anyWords = anyWords;
    this.dismiss = dismiss;
    this.exactPhrase = exactPhrase;
    this.mainContent = mainContent;
    this.mostPopular = mostPopular;
    this.newestFirst = newestFirst;
    this.oldestFirst = oldestFirst;
    this.orderingRadioGroup = orderingRadioGroup;
    this.popup = popup;
    this.searchForRadioGroup = searchForRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives the inflater no parent, so any layout_ attributes on the layout's root
    // are ignored and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params. Attaching is done with
    // addView just below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before calling findViewById, so a break out of this labeled block
    // leaves id set to the first required view that is absent. For example, if only dismiss and
    // popup were missing, the message would name dismiss because it is checked earlier.
    // findViewById's generic result is cast to each local's type, so a view of the wrong class
    // throws ClassCastException instead of breaking.
    missingId: {
      id = R.id.allWords;
      RadioButton allWords = rootView.findViewById(id);
      if (allWords == null) {
        break missingId;
      }

      id = R.id.anyWords;
      RadioButton anyWords = rootView.findViewById(id);
      if (anyWords == null) {
        break missingId;
      }

      id = R.id.dismiss;
      AppCompatTextView dismiss = rootView.findViewById(id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.exactPhrase;
      RadioButton exactPhrase = rootView.findViewById(id);
      if (exactPhrase == null) {
        break missingId;
      }

      // This step has no lookup and cannot break. It throws ClassCastException if the root is not
      // a LinearLayout.
      LinearLayout mainContent = (LinearLayout) rootView;

      id = R.id.mostPopular;
      RadioButton mostPopular = rootView.findViewById(id);
      if (mostPopular == null) {
        break missingId;
      }

      id = R.id.newestFirst;
      RadioButton newestFirst = rootView.findViewById(id);
      if (newestFirst == null) {
        break missingId;
      }

      id = R.id.oldestFirst;
      RadioButton oldestFirst = rootView.findViewById(id);
      if (oldestFirst == null) {
        break missingId;
      }

      id = R.id.orderingRadioGroup;
      RadioGroup orderingRadioGroup = rootView.findViewById(id);
      if (orderingRadioGroup == null) {
        break missingId;
      }

      id = R.id.popup;
      LinearLayout popup = rootView.findViewById(id);
      if (popup == null) {
        break missingId;
      }

      id = R.id.searchForRadioGroup;
      RadioGroup searchForRadioGroup = rootView.findViewById(id);
      if (searchForRadioGroup == null) {
        break missingId;
      }

      // This is reached only after all ten lookups succeeded.
      return new DialogSearchBinding((LinearLayout) rootView, allWords, anyWords, dismiss,
          exactPhrase, mainContent, mostPopular, newestFirst, oldestFirst, orderingRadioGroup,
          popup, searchForRadioGroup);
    }
    // getResourceName converts the saved id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
