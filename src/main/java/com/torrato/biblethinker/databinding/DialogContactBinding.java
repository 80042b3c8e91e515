/*
 * Wraps the contact dialog layout in an object with typed references to two edit fields, a submit
 * text view and two linear layouts. Both inflate overloads build the view tree and then hand it to
 * bind. bind looks up each required child by id and returns a binding only when all of them exist.
 * Callers then read the public final fields, or take the root from getRoot() to set as the
 * dialog's content.
 */
package com.torrato.biblethinker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torrato.biblethinker.R;

public final class DialogContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText contactMessage;

  @NonNull
  public final AppCompatEditText contactSubject;

  @NonNull
  public final AppCompatTextView contactSubmit;

  @NonNull
  public final LinearLayout dummyLayout;

  /**
   * This refers to the same object as the root: bind fills it by casting rootView instead of
   * looking up an id, so it can never be missing.
   */
  @NonNull
  public final LinearLayout mainContent;

  private DialogContactBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText contactMessage, @NonNull AppCompatEditText contactSubject,
      @NonNull AppCompatTextView contactSubmit, @NonNull LinearLayout dummyLayout,
      @NonNull LinearLayout mainContent) {
    this.rootView = rootView;
    this.contactMessage = contactMessage;
    this.contactSubject = contactSubject;
    this.contactSubmit = contactSubmit;
    this.dummyLayout = dummyLayout;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout root's layout_ attributes have no parent to build
    // params from and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets matching layout params; attaching
    // happens below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id holding the first absent
    // view; lookup order decides which id is reported when several are missing.
    missingId: {
      id = R.id.contact_message;
      AppCompatEditText contactMessage = rootView.findViewById(id);
      if (contactMessage == null) {
        break missingId;
      }

      id = R.id.contact_subject;
      AppCompatEditText contactSubject = rootView.findViewById(id);
      if (contactSubject == null) {
        break missingId;
      }

      id = R.id.contact_submit;
      AppCompatTextView contactSubmit = rootView.findViewById(id);
      if (contactSubmit == null) {
        break missingId;
      }

      id = R.id.dummyLayout;
      LinearLayout dummyLayout = rootView.findViewById(id);
      if (dummyLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, and bind
      // casts it again when it builds the binding.
      LinearLayout mainContent = (LinearLayout) rootView;

      return new DialogContactBinding((LinearLayout) rootView, contactMessage, contactSubject,
          contactSubmit, dummyLayout, mainContent);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
