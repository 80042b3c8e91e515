/*
 * Binds the row_audio_player layout, whose root is a ConstraintLayout, to eight typed fields for
 * date, duration and its icon, series and its label, thumbnail, title and the row itself. inflate
 * builds the tree and hands it to bind. bind looks up seven ids in a fixed order and fills
 * audioPlayerRow from the root without a lookup. A returned binding has every field non-null, with
 * audioPlayerRow and getRoot() being the same object. If any lookup fails, bind throws naming that
 * id instead.
 */
package com.torrato.biblethinker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrato.biblethinker.R;

public final class RowAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView audioPlayerDate;

  @NonNull
  public final AppCompatTextView audioPlayerDuration;

  @NonNull
  public final ImageView audioPlayerDurationIcon;

  /**
   * Refers to the same view as rootView, since bind assigns it from the root rather than finding
   * it by id.
   */
  @NonNull
  public final ConstraintLayout audioPlayerRow;

  @NonNull
  public final AppCompatTextView audioPlayerSeries;

  @NonNull
  public final AppCompatTextView audioPlayerSeriesLbl;

  @NonNull
  public final ImageView audioPlayerThumb;

  @NonNull
  public final AppCompatTextView audioPlayerTitle;

  private RowAudioPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView audioPlayerDate, @NonNull AppCompatTextView audioPlayerDuration,
      @NonNull ImageView audioPlayerDurationIcon, @NonNull ConstraintLayout audioPlayerRow,
      @NonNull AppCompatTextView audioPlayerSeries,
      @NonNull AppCompatTextView audioPlayerSeriesLbl, @NonNull ImageView audioPlayerThumb,
      @NonNull AppCompatTextView audioPlayerTitle) {
    this.rootView = rootView;
    this.audioPlayerDate = audioPlayerDate;
    this.audioPlayerDuration = audioPlayerDuration;
    this.audioPlayerDurationIcon = audioPlayerDurationIcon;
    this.audioPlayerRow = audioPlayerRow;
    this.audioPlayerSeries = audioPlayerSeries;
    this.audioPlayerSeriesLbl = audioPlayerSeriesLbl;
    this.audioPlayerThumb = audioPlayerThumb;
    this.audioPlayerTitle = audioPlayerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters come from the
    // layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies the parent's layout parameters without attaching;
    // attaching happens through addView only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.row_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAudioPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // A break skips the return and keeps id on the failed lookup. For example, with
    // audio_player_series_lbl missing, date, duration, duration icon, the root cast and series all
    // succeed, and the message names audio_player_series_lbl.
    missingId: {
      id = R.id.audio_player_date;
      AppCompatTextView audioPlayerDate = rootView.findViewById(id);
      if (audioPlayerDate == null) {
        break missingId;
      }

      id = R.id.audio_player_duration;
      AppCompatTextView audioPlayerDuration = rootView.findViewById(id);
      if (audioPlayerDuration == null) {
        break missingId;
      }

      id = R.id.audio_player_duration_icon;
      ImageView audioPlayerDurationIcon = rootView.findViewById(id);
      if (audioPlayerDurationIcon == null) {
        break missingId;
      }

      // Assigned straight from the root, so this step has no missing-view case. It does throw
      // ClassCastException if the root is not a ConstraintLayout, and that happens before the
      // series, label, thumbnail and title lookups.
      ConstraintLayout audioPlayerRow = (ConstraintLayout) rootView;

      id = R.id.audio_player_series;
      AppCompatTextView audioPlayerSeries = rootView.findViewById(id);
      if (audioPlayerSeries == null) {
        break missingId;
      }

      id = R.id.audio_player_series_lbl;
      AppCompatTextView audioPlayerSeriesLbl = rootView.findViewById(id);
      if (audioPlayerSeriesLbl == null) {
        break missingId;
      }

      id = R.id.audio_player_thumb;
      ImageView audioPlayerThumb = rootView.findViewById(id);
      if (audioPlayerThumb == null) {
        break missingId;
      }

      id = R.id.audio_player_title;
      AppCompatTextView audioPlayerTitle = rootView.findViewById(id);
      if (audioPlayerTitle == null) {
        break missingId;
      }

      // All seven lookups returned non-null; the root is passed both as rootView and as
      // audioPlayerRow.
      return new RowAudioPlayerBinding((ConstraintLayout) rootView, audioPlayerDate,
          audioPlayerDuration, audioPlayerDurationIcon, audioPlayerRow, audioPlayerSeries,
          audioPlayerSeriesLbl, audioPlayerThumb, audioPlayerTitle);
    }
    // The numeric id is turned into its resource name so the exception text names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
