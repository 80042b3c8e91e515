package com.torrato.biblethinker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrato.biblethinker.R;

/**
 * Holds the views of R.layout.activity_main. drawerLayout is the root itself, and appBarMainLyt is
 * a nested binding for the included app bar rather than a plain view.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * A binding, not a View. Its fields reach into the included app_bar_main layout.
   */
  @NonNull
  public final AppBarMainBinding appBarMainLyt;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout navView;

  @NonNull
  public final RecyclerView navigationMenu;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarMainBinding appBarMainLyt, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout navView, @NonNull RecyclerView navigationMenu) {
    this.rootView = rootView;
    this.appBarMainLyt = appBarMainLyt;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.navigationMenu = navigationMenu;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching, when asked, is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar_main_lyt;
      // Only the root of the included layout is found here. Its children are resolved by
      // AppBarMainBinding.
      View appBarMainLyt = rootView.findViewById(id);
      if (appBarMainLyt == null) {
        break missingId;
      }
      AppBarMainBinding binding_appBarMainLyt = AppBarMainBinding.bind(appBarMainLyt);

      // The root is cast rather than looked up, so drawerLayout and getRoot() are the same
      // object.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      LinearLayout navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.navigation_menu;
      RecyclerView navigationMenu = rootView.findViewById(id);
      if (navigationMenu == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, binding_appBarMainLyt, drawerLayout,
          navView, navigationMenu);
    }
    // id names the first absent view of this layout. Failures inside the included layout never
    // reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
