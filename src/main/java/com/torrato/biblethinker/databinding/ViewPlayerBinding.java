/*
 * Wraps the view_player layout in one object of typed fields: a ConstraintLayout holding player
 * controls, text labels for title, series, date, duration and played time, a progress bar and a
 * seek bar. inflate builds the tree and passes its root to bind. bind looks up fifteen child views
 * by id in a fixed order and, if every one is found, hands them with the root to the private
 * constructor. If any lookup returns null, bind throws a NullPointerException naming the first
 * missing id, so a layout that drops or renames one of these views fails at bind time rather than
 * later at use. No field other than rootView reuses the root; every other field comes from a
 * lookup.
 */
package com.torrato.biblethinker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrato.biblethinker.R;

public final class ViewPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout audioPlayerActivityControls;

  @NonNull
  public final AppCompatTextView audioPlayerActivityDate;

  @NonNull
  public final AppCompatTextView audioPlayerActivityDuration;

  @NonNull
  public final LinearLayout audioPlayerActivityInfo;

  @NonNull
  public final ImageView audioPlayerActivityNext;

  /**
   * Pause and play are separate views, and bind requires both, so the layout must contain each of
   * them.
   */
  @NonNull
  public final ImageView audioPlayerActivityPause;

  @NonNull
  public final ImageView audioPlayerActivityPlay;

  @NonNull
  public final AppCompatTextView audioPlayerActivityPlayed;

  @NonNull
  public final ImageView audioPlayerActivityPrevious;

  @NonNull
  public final AppCompatTextView audioPlayerActivitySeries;

  @NonNull
  public final ImageView audioPlayerActivitySeriesIcon;

  @NonNull
  public final AppCompatTextView audioPlayerActivitySeriesLbl;

  @NonNull
  public final AppCompatTextView audioPlayerActivityTitle;

  @NonNull
  public final ProgressBar progressBarPlayer;

  @NonNull
  public final SeekBar seekBar;

  private ViewPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout audioPlayerActivityControls,
      @NonNull AppCompatTextView audioPlayerActivityDate,
      @NonNull AppCompatTextView audioPlayerActivityDuration,
      @NonNull LinearLayout audioPlayerActivityInfo, @NonNull ImageView audioPlayerActivityNext,
      @NonNull ImageView audioPlayerActivityPause, @NonNull ImageView audioPlayerActivityPlay,
      @NonNull AppCompatTextView audioPlayerActivityPlayed,
      @NonNull ImageView audioPlayerActivityPrevious,
      @NonNull AppCompatTextView audioPlayerActivitySeries,
      @NonNull ImageView audioPlayerActivitySeriesIcon,
      @NonNull AppCompatTextView audioPlayerActivitySeriesLbl,
      @NonNull AppCompatTextView audioPlayerActivityTitle, @NonNull ProgressBar progressBarPlayer,
      @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.audioPlayerActivityControls = audioPlayerActivityControls;
    this.audioPlayerActivityDate = audioPlayerActivityDate;
    this.audioPlayerActivityDuration = audioPlayerActivityDuration;
    this.audioPlayerActivityInfo = audioPlayerActivityInfo;
    this.audioPlayerActivityNext = audioPlayerActivityNext;
    this.audioPlayerActivityPause = audioPlayerActivityPause;
    this.audioPlayerActivityPlay = audioPlayerActivityPlay;
    this.audioPlayerActivityPlayed = audioPlayerActivityPlayed;
    this.audioPlayerActivityPrevious = audioPlayerActivityPrevious;
    this.audioPlayerActivitySeries = audioPlayerActivitySeries;
    this.audioPlayerActivitySeriesIcon = audioPlayerActivitySeriesIcon;
    this.audioPlayerActivitySeriesLbl = audioPlayerActivitySeriesLbl;
    this.audioPlayerActivityTitle = audioPlayerActivityTitle;
    this.progressBarPlayer = progressBarPlayer;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so the root has no layout params from a container until
    // someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when asked for, happens through addView, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and the block is left at the first null. For example, if
    // both title and seek_bar are missing, the error names title because it is checked first.
    missingId: {
      id = R.id.audio_player_activity_controls;
      // findViewById matches the root itself or any descendant. If an id is duplicated, the field
      // gets whichever view the search reaches first.
      FrameLayout audioPlayerActivityControls = rootView.findViewById(id);
      if (audioPlayerActivityControls == null) {
        break missingId;
      }

      id = R.id.audio_player_activity_date;
      AppCompatTextView audioPlayerActivityDate = rootView.findViewById(id);
      if (audioPlayerActivityDate == null) {
        break missingId;
      }

      id = R.id.audio_player_activity_duration;
      AppCompatTextView audioPlayerActivityDuration = rootView.findViewById(id);
      if (audioPlayerActivityDuration == null) {
        break missingId;
      }

      id = R.id.audio_player_activity_info;
      LinearLayout audioPlayerActivityInfo = rootView.findViewById(id);
      if (audioPlayerActivityInfo == null) {
        break missingId;
      }

      id = R.id.audio_player_activity_next;
      ImageView audioPlayerActivityNext = rootView.findViewById(id);
      if (audioPlayerActivityNext == null) {
        break missingId;
      }

      id = R.id.audio_player_activity_pause;
      ImageView audioPlayerActivityPause = rootView.findViewById(id);
      if (audioPlayerActivityPause == null) {
        break missingId;
      }

      id = R.id.audio_player_activity_play;
      ImageView audioPlayerActivityPlay = rootView.findViewById(id);
      if (audioPlayerActivityPlay == null) {
        break missingId;
      }

      id = R.id.audio_player_activity_played;
      AppCompatTextView audioPlayerActivityPlayed = rootView.findViewById(id);
      if (audioPlayerActivityPlayed == null) {
        break missingId;
      }

      id = R.id.audio_player_activity_previous;
      ImageView audioPlayerActivityPrevious = rootView.findViewById(id);
      if (audioPlayerActivityPrevious == null) {
        break missingId;
      }

      id = R.id.audio_player_activity_series;
      AppCompatTextView audioPlayerActivitySeries = rootView.findViewById(id);
      if (audioPlayerActivitySeries == null) {
        break missingId;
      }

      id = R.id.audio_player_activity_series_icon;
      ImageView audioPlayerActivitySeriesIcon = rootView.findViewById(id);
      if (audioPlayerActivitySeriesIcon == null) {
        break missingId;
      }

      id = R.id.audio_player_activity_series_lbl;
      AppCompatTextView audioPlayerActivitySeriesLbl = rootView.findViewById(id);
      if (audioPlayerActivitySeriesLbl == null) {
        break missingId;
      }

      id = R.id.audio_player_activity_title;
      AppCompatTextView audioPlayerActivityTitle = rootView.findViewById(id);
      if (audioPlayerActivityTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar_player;
      ProgressBar progressBarPlayer = rootView.findViewById(id);
      if (progressBarPlayer == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      // The root is cast, not checked. A layout whose top view is not a ConstraintLayout throws
      // ClassCastException here, and only after all fifteen lookups have succeeded.
      return new ViewPlayerBinding((ConstraintLayout) rootView, audioPlayerActivityControls,
          audioPlayerActivityDate, audioPlayerActivityDuration, audioPlayerActivityInfo,
          audioPlayerActivityNext, audioPlayerActivityPause, audioPlayerActivityPlay,
          audioPlayerActivityPlayed, audioPlayerActivityPrevious, audioPlayerActivitySeries,
          audioPlayerActivitySeriesIcon, audioPlayerActivitySeriesLbl, audioPlayerActivityTitle,
          progressBarPlayer, seekBar);
    }
    // The name comes back package-qualified, so a layout without seek_bar reports "Missing
    // required view with ID: com.torrato.biblethinker:id/seek_bar".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException from bind, and its message carries the
    // resource name of the view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
