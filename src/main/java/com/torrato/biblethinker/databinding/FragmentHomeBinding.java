/*
 * Wraps the home screen layout, whose root is a ConstraintLayout. The binding holds a ViewPager,
 * three tab layouts, three indicator views and two container layouts. Both inflate overloads end
 * in bind, which looks up nine children in a fixed order. bind throws a NullPointerException
 * naming the first id it cannot find, so a returned binding has every field set. Callers read the
 * public fields and use getRoot() as the fragment's view.
 */
package com.torrato.biblethinker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.torrato.biblethinker.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout indicators;

  /**
   * This is typed as plain View, so the lookup accepts any view class with this id. Only its
   * presence is checked, never its kind, and the same holds for the other two indicators.
   */
  @NonNull
  public final View listenIndicator;

  @NonNull
  public final LinearLayout listenTab;

  @NonNull
  public final View seriesIndicator;

  @NonNull
  public final LinearLayout seriesTab;

  @NonNull
  public final LinearLayout tabs;

  @NonNull
  public final View videosIndicator;

  @NonNull
  public final LinearLayout videosTab;

  @NonNull
  public final ViewPager viewPager;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout indicators, @NonNull View listenIndicator,
      @NonNull LinearLayout listenTab, @NonNull View seriesIndicator,
      @NonNull LinearLayout seriesTab, @NonNull LinearLayout tabs, @NonNull View videosIndicator,
      @NonNull LinearLayout videosTab, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicators = indicators;
    this.listenIndicator = listenIndicator;
    this.listenTab = listenTab;
    this.seriesIndicator = seriesIndicator;
    this.seriesTab = seriesTab;
    this.tabs = tabs;
    this.videosIndicator = videosIndicator;
    this.videosTab = videosTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflater gets no parent, so layout_ attributes on the ConstraintLayout root are ignored
    // until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout params, but attaching is left to
    // addView below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so a break exits with id set to the first missing
    // child. With nine checks in alphabetical order, a layout missing both tabs and viewPager
    // reports tabs. findViewById's result is cast to each local's type, so a view of the wrong
    // class throws ClassCastException instead of breaking.
    missingId: {
      id = R.id.indicators;
      LinearLayout indicators = rootView.findViewById(id);
      if (indicators == null) {
        break missingId;
      }

      id = R.id.listenIndicator;
      View listenIndicator = rootView.findViewById(id);
      if (listenIndicator == null) {
        break missingId;
      }

      id = R.id.listenTab;
      LinearLayout listenTab = rootView.findViewById(id);
      if (listenTab == null) {
        break missingId;
      }

      id = R.id.seriesIndicator;
      View seriesIndicator = rootView.findViewById(id);
      if (seriesIndicator == null) {
        break missingId;
      }

      id = R.id.seriesTab;
      LinearLayout seriesTab = rootView.findViewById(id);
      if (seriesTab == null) {
        break missingId;
      }

      id = R.id.tabs;
      LinearLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.videosIndicator;
      View videosIndicator = rootView.findViewById(id);
      if (videosIndicator == null) {
        break missingId;
      }

      id = R.id.videosTab;
      LinearLayout videosTab = rootView.findViewById(id);
      if (videosTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // This runs only after all nine lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, indicators, listenIndicator,
          listenTab, seriesIndicator, seriesTab, tabs, videosIndicator, videosTab, viewPager);
    }
    // The numeric id is mapped to its resource name so the exception message identifies the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
