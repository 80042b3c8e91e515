/*
 * Gives typed access to the views of the row_video layout. The inflate overloads build the view
 * tree and hand its root to bind. bind looks up each required child by id and either stores all of
 * them in a new instance or throws, naming the first id it could not find. Callers then read the
 * public final fields, and getRoot returns the top ConstraintLayout for use as the row's view.
 */
package com.torrato.biblethinker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrato.biblethinker.R;

public final class RowVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView videoDate;

  @NonNull
  public final AppCompatTextView videoDuration;

  @NonNull
  public final ImageView videoFullScreen;

  @NonNull
  public final ConstraintLayout videoImgHolder;

  @NonNull
  public final LinearLayout videoInfo;

  @NonNull
  public final View videoLeftPipe;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it is always the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout videoRow;

  @NonNull
  public final AppCompatTextView videoSeries;

  @NonNull
  public final ImageView videoShare;

  @NonNull
  public final ImageView videoThumb;

  @NonNull
  public final AppCompatTextView videoTitle;

  private RowVideoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView videoDate,
      @NonNull AppCompatTextView videoDuration, @NonNull ImageView videoFullScreen,
      @NonNull ConstraintLayout videoImgHolder, @NonNull LinearLayout videoInfo,
      @NonNull View videoLeftPipe, @NonNull ConstraintLayout videoRow,
      @NonNull AppCompatTextView videoSeries, @NonNull ImageView videoShare,
      @NonNull ImageView videoThumb, @NonNull AppCompatTextView videoTitle) {
    this.rootView = rootView;
    this.videoDate = videoDate;
    this.videoDuration = videoDuration;
    this.videoFullScreen = videoFullScreen;
    this.videoImgHolder = videoImgHolder;
    this.videoInfo = videoInfo;
    this.videoLeftPipe = videoLeftPipe;
    this.videoRow = videoRow;
    this.videoSeries = videoSeries;
    this.videoShare = videoShare;
    this.videoThumb = videoThumb;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachToRoot is always false. Attaching is done by hand below, so passing true for
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.row_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, skipping the
    // constructor. When several views are missing, only the first in this order (date, duration,
    // full screen, and so on) is reported.
    missingId: {
      id = R.id.video_date;
      // findViewById searches the root and all of its descendants, so each view may sit at any
      // depth of the layout.
      AppCompatTextView videoDate = rootView.findViewById(id);
      if (videoDate == null) {
        break missingId;
      }

      id = R.id.video_duration;
      AppCompatTextView videoDuration = rootView.findViewById(id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_full_screen;
      ImageView videoFullScreen = rootView.findViewById(id);
      if (videoFullScreen == null) {
        break missingId;
      }

      id = R.id.video_img_holder;
      ConstraintLayout videoImgHolder = rootView.findViewById(id);
      if (videoImgHolder == null) {
        break missingId;
      }

      id = R.id.video_info;
      LinearLayout videoInfo = rootView.findViewById(id);
      if (videoInfo == null) {
        break missingId;
      }

      id = R.id.video_left_pipe;
      View videoLeftPipe = rootView.findViewById(id);
      if (videoLeftPipe == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException instead of the missing-view error.
      ConstraintLayout videoRow = (ConstraintLayout) rootView;

      id = R.id.video_series;
      AppCompatTextView videoSeries = rootView.findViewById(id);
      if (videoSeries == null) {
        break missingId;
      }

      id = R.id.video_share;
      ImageView videoShare = rootView.findViewById(id);
      if (videoShare == null) {
        break missingId;
      }

      id = R.id.video_thumb;
      ImageView videoThumb = rootView.findViewById(id);
      if (videoThumb == null) {
        break missingId;
      }

      id = R.id.video_title;
      AppCompatTextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      return new RowVideoBinding((ConstraintLayout) rootView, videoDate, videoDuration,
          videoFullScreen, videoImgHolder, videoInfo, videoLeftPipe, videoRow, videoSeries,
          videoShare, videoThumb, videoTitle);
    }
    // Reached only through a break, when id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
