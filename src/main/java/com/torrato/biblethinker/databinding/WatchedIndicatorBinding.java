/*
 * Binds the watched_indicator layout. inflate builds it and passes the root to bind, which
 * requires one child with id video_watched and throws, naming that id, if it is absent. The root
 * must be a LinearLayout for the cast in bind to succeed.
 */
package com.torrato.biblethinker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrato.biblethinker.R;

public final class WatchedIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View videoWatched;

  private WatchedIndicatorBinding(@NonNull LinearLayout rootView, @NonNull View videoWatched) {
    this.rootView = rootView;
    this.videoWatched = videoWatched;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchedIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchedIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Passing true for attachToParent requires a non-null
    // parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.watched_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchedIndicatorBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only be video_watched when the error path below runs.
    int id;
    missingId: {
      id = R.id.video_watched;
      View videoWatched = rootView.findViewById(id);
      if (videoWatched == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though the lookup
      // succeeded.
      return new WatchedIndicatorBinding((LinearLayout) rootView, videoWatched);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
