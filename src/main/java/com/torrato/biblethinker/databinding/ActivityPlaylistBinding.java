/*
 * Turns the activity_playlist layout into one object with a typed field for each of its seven
 * named views plus the root. inflate builds the view tree without attaching it, adds it to the
 * parent only when asked, and passes the root to bind. bind checks the ids in a fixed order and
 * either hands every view to the private constructor or throws NullPointerException naming the
 * first id not found, so when several views are absent only one is reported. Each field is final
 * and set once.
 */
package com.torrato.biblethinker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrato.biblethinker.R;

/**
 * Binding for activity_playlist. The youtube_fragment tag is a fragment, not a view, so it has no
 * field here and is found through the fragment manager.
 */
public final class ActivityPlaylistBinding implements ViewBinding {
  /**
   * Kept private; getRoot gives it back typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat autoplayVideos;

  /**
   * Its parent is the LinearLayout root, since PlaylistActivity gives it LinearLayout params to
   * expand and collapse the description.
   */
  @NonNull
  public final WebView playlistVideoDescription;

  @NonNull
  public final AppCompatTextView readMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView videoShowDetails;

  @NonNull
  public final AppCompatTextView videoTitle;

  @NonNull
  public final AppCompatTextView videoViewCount;

  /**
   * Private, so instances come only from bind, after every view has been found to be non-null.
   */
  private ActivityPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat autoplayVideos, @NonNull WebView playlistVideoDescription,
      @NonNull AppCompatTextView readMore, @NonNull RecyclerView recyclerView,
      @NonNull ImageView videoShowDetails, @NonNull AppCompatTextView videoTitle,
      @NonNull AppCompatTextView videoViewCount) {
    this.rootView = rootView;
    this.autoplayVideos = autoplayVideos;
    this.playlistVideoDescription = playlistVideoDescription;
    this.readMore = readMore;
    this.recyclerView = recyclerView;
    this.videoShowDetails = videoShowDetails;
    this.videoTitle = videoTitle;
    this.videoViewCount = videoViewCount;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type, so callers get the LinearLayout
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root is neither attached nor given parent layout params; the caller adds it,
   * for example with setContentView(getRoot()).
   */
  @NonNull
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching, when asked, is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaylistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A successful pass returns from inside the block, so the lines after it run only after a
    // break.
    missingId: {
      id = R.id.autoplay_videos;
      SwitchCompat autoplayVideos = rootView.findViewById(id);
      if (autoplayVideos == null) {
        break missingId;
      }

      // Typed as WebView; a view of another type at this id makes the assignment throw
      // ClassCastException.
      id = R.id.playlist_video_description;
      WebView playlistVideoDescription = rootView.findViewById(id);
      if (playlistVideoDescription == null) {
        break missingId;
      }

      id = R.id.read_more;
      AppCompatTextView readMore = rootView.findViewById(id);
      if (readMore == null) {
        break missingId;
      }

      // findViewById searches the whole tree, so these views may sit at any depth below the root.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.video_show_details;
      ImageView videoShowDetails = rootView.findViewById(id);
      if (videoShowDetails == null) {
        break missingId;
      }

      id = R.id.video_title;
      AppCompatTextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.video_view_count;
      AppCompatTextView videoViewCount = rootView.findViewById(id);
      if (videoViewCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityPlaylistBinding((LinearLayout) rootView, autoplayVideos,
          playlistVideoDescription, readMore, recyclerView, videoShowDetails, videoTitle,
          videoViewCount);
    }
    // getResourceName gives the id's full resource name instead of its number, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
