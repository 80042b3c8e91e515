/*
 * Turns the activity_base layout into typed references: inflate builds the view tree and hands it
 * to bind, which finds five children by id and wraps them with the root in one immutable holder.
 * The lookups run in a fixed order and stop at the first id not found, so a layout missing several
 * ids reports only the earliest.
 */
package com.torrato.biblethinker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrato.biblethinker.R;

/**
 * Binding for activity_base, the frame BaseActivity puts around every screen: the app bar with its
 * toolbar and image, the shared progress bar and the container for the screen's own view.
 */
public final class ActivityBaseBinding implements ViewBinding {
  /**
   * Private, so callers reach the layout's top view only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activityContent;

  @NonNull
  public final LinearLayout appBarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarImg;

  private ActivityBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activityContent, @NonNull LinearLayout appBarLayout,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar, @NonNull ImageView toolbarImg) {
    this.rootView = rootView;
    this.activityContent = activityContent;
    this.appBarLayout = appBarLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.toolbarImg = toolbarImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the XML root's layout attributes have no parent to build params from, so
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind gets the layout's own root rather than the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves the failing one in it; if toolbar is
      // absent, id is R.id.toolbar and the three views already found are dropped.
      id = R.id.activity_content;
      FrameLayout activityContent = rootView.findViewById(id);
      if (activityContent == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      LinearLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_img;
      ImageView toolbarImg = rootView.findViewById(id);
      if (toolbarImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityBaseBinding((ConstraintLayout) rootView, activityContent, appBarLayout,
          progressBar, toolbar, toolbarImg);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
