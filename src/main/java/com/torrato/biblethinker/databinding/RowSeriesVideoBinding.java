/*
 * Wraps an inflated series-video row with a ConstraintLayout root, holding typed references to its
 * play buttons, text, thumbnail, share and full-screen images, and a nested binding for the
 * watched indicator. inflate expands the layout unattached and hands it to bind. bind resolves
 * thirteen child ids in a fixed order and throws a NullPointerException named after the first
 * missing one. The watched indicator view is not stored directly; bind passes it to
 * WatchedIndicatorBinding.bind and keeps the resulting binding.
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

public final class RowSeriesVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout playAudio;

  @NonNull
  public final LinearLayout playVideo;

  @NonNull
  public final LinearLayout seriesButtons;

  @NonNull
  public final AppCompatTextView seriesVideoDate;

  @NonNull
  public final AppCompatTextView seriesVideoDuration;

  @NonNull
  public final ImageView seriesVideoFullScreen;

  @NonNull
  public final LinearLayout seriesVideoInfo;

  @NonNull
  public final View seriesVideoPipe;

  /**
   * Same object as rootView, assigned from the root without a lookup.
   */
  @NonNull
  public final ConstraintLayout seriesVideoRow;

  @NonNull
  public final ImageView seriesVideoShare;

  @NonNull
  public final ImageView seriesVideoThumb;

  @NonNull
  public final ConstraintLayout seriesVideoThumbHolder;

  @NonNull
  public final AppCompatTextView seriesVideoTitle;

  /**
   * Holds the binding built from the view found under watched_indicator rather than that view
   * itself.
   */
  @NonNull
  public final WatchedIndicatorBinding watchedIndicator;

  /**
   * Private so instances only come from bind, after every argument has passed its null check.
   */
  private RowSeriesVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout playAudio, @NonNull LinearLayout playVideo,
      @NonNull LinearLayout seriesButtons, @NonNull AppCompatTextView seriesVideoDate,
      @NonNull AppCompatTextView seriesVideoDuration, @NonNull ImageView seriesVideoFullScreen,
      @NonNull LinearLayout seriesVideoInfo, @NonNull View seriesVideoPipe,
      @NonNull ConstraintLayout seriesVideoRow, @NonNull ImageView seriesVideoShare,
      @NonNull ImageView seriesVideoThumb, @NonNull ConstraintLayout seriesVideoThumbHolder,
      @NonNull AppCompatTextView seriesVideoTitle, @NonNull WatchedIndicatorBinding watchedIndicator) {
    this.rootView = rootView;
    this.playAudio = playAudio;
    this.playVideo = playVideo;
    this.seriesButtons = seriesButtons;
    this.seriesVideoDate = seriesVideoDate;
    this.seriesVideoDuration = seriesVideoDuration;
    this.seriesVideoFullScreen = seriesVideoFullScreen;
    this.seriesVideoInfo = seriesVideoInfo;
    this.seriesVideoPipe = seriesVideoPipe;
    this.seriesVideoRow = seriesVideoRow;
    this.seriesVideoShare = seriesVideoShare;
    this.seriesVideoThumb = seriesVideoThumb;
    this.seriesVideoThumbHolder = seriesVideoThumbHolder;
    this.seriesVideoTitle = seriesVideoTitle;
    this.watchedIndicator = watchedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSeriesVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSeriesVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row, not parent; addView below attaches it only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.row_series_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSeriesVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.play_audio;
      // The assignment casts the findViewById result, so a view with this id but a different class
      // throws ClassCastException instead of reaching the null check; every lookup below behaves
      // the same.
      LinearLayout playAudio = rootView.findViewById(id);
      if (playAudio == null) {
        break missingId;
      }

      id = R.id.play_video;
      LinearLayout playVideo = rootView.findViewById(id);
      if (playVideo == null) {
        break missingId;
      }

      id = R.id.series_buttons;
      LinearLayout seriesButtons = rootView.findViewById(id);
      if (seriesButtons == null) {
        break missingId;
      }

      id = R.id.series_video_date;
      AppCompatTextView seriesVideoDate = rootView.findViewById(id);
      if (seriesVideoDate == null) {
        break missingId;
      }

      id = R.id.series_video_duration;
      AppCompatTextView seriesVideoDuration = rootView.findViewById(id);
      if (seriesVideoDuration == null) {
        break missingId;
      }

      id = R.id.series_video_full_screen;
      ImageView seriesVideoFullScreen = rootView.findViewById(id);
      if (seriesVideoFullScreen == null) {
        break missingId;
      }

      id = R.id.series_video_info;
      LinearLayout seriesVideoInfo = rootView.findViewById(id);
      if (seriesVideoInfo == null) {
        break missingId;
      }

      id = R.id.series_video_pipe;
      View seriesVideoPipe = rootView.findViewById(id);
      if (seriesVideoPipe == null) {
        break missingId;
      }

      // Cast from the root with no lookup, after eight child checks have passed; a root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout seriesVideoRow = (ConstraintLayout) rootView;

      id = R.id.series_video_share;
      ImageView seriesVideoShare = rootView.findViewById(id);
      if (seriesVideoShare == null) {
        break missingId;
      }

      id = R.id.series_video_thumb;
      ImageView seriesVideoThumb = rootView.findViewById(id);
      if (seriesVideoThumb == null) {
        break missingId;
      }

      id = R.id.series_video_thumb_holder;
      ConstraintLayout seriesVideoThumbHolder = rootView.findViewById(id);
      if (seriesVideoThumbHolder == null) {
        break missingId;
      }

      id = R.id.series_video_title;
      AppCompatTextView seriesVideoTitle = rootView.findViewById(id);
      if (seriesVideoTitle == null) {
        break missingId;
      }

      id = R.id.watched_indicator;
      // Looked up as a plain View, since it is only checked for presence and then handed on whole.
      View watchedIndicator = rootView.findViewById(id);
      if (watchedIndicator == null) {
        break missingId;
      }
      // Nothing here catches an exception from the nested bind, so it propagates out of this
      // method as thrown.
      WatchedIndicatorBinding binding_watchedIndicator = WatchedIndicatorBinding.bind(watchedIndicator);

      return new RowSeriesVideoBinding((ConstraintLayout) rootView, playAudio, playVideo,
          seriesButtons, seriesVideoDate, seriesVideoDuration, seriesVideoFullScreen,
          seriesVideoInfo, seriesVideoPipe, seriesVideoRow, seriesVideoShare, seriesVideoThumb,
          seriesVideoThumbHolder, seriesVideoTitle, binding_watchedIndicator);
    }
    // Example: if series_video_share is missing, the first eight lookups and the root cast
    // succeed, the ninth lookup yields null, and the message ends in id/series_video_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
