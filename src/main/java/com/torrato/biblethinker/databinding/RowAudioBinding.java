/*
 * Binds the row_audio layout, whose root is a ConstraintLayout, to sixteen typed fields: date,
 * duration, series, title, thumbnail, share and download views, plus several plain View markers.
 * inflate creates the tree and hands it to bind. bind looks up fifteen ids in a fixed order and
 * takes the remaining field, audioRow, from the root itself. A returned binding therefore has
 * every field non-null, and audioRow and getRoot() return the same object.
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

public final class RowAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout audioDetails;

  @NonNull
  public final View audioLeftPipe;

  /**
   * Same object as rootView, because bind fills it from the root rather than by lookup; changes
   * made through either reference affect the one view.
   */
  @NonNull
  public final ConstraintLayout audioRow;

  @NonNull
  public final AppCompatTextView audioRowDate;

  @NonNull
  public final ImageView audioRowDownload;

  @NonNull
  public final AppCompatTextView audioRowDuration;

  @NonNull
  public final ImageView audioRowDurationIcon;

  @NonNull
  public final ConstraintLayout audioRowLine;

  /**
   * Typed as plain View, like audioLeftPipe and audioRowTotal, so any view type under its id
   * passes the lookup.
   */
  @NonNull
  public final View audioRowListened;

  @NonNull
  public final AppCompatTextView audioRowSeries;

  @NonNull
  public final ImageView audioRowSeriesIcon;

  @NonNull
  public final AppCompatTextView audioRowSeriesLbl;

  @NonNull
  public final ImageView audioRowShare;

  @NonNull
  public final ImageView audioRowThumb;

  @NonNull
  public final AppCompatTextView audioRowTitle;

  @NonNull
  public final View audioRowTotal;

  private RowAudioBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout audioDetails,
      @NonNull View audioLeftPipe, @NonNull ConstraintLayout audioRow,
      @NonNull AppCompatTextView audioRowDate, @NonNull ImageView audioRowDownload,
      @NonNull AppCompatTextView audioRowDuration, @NonNull ImageView audioRowDurationIcon,
      @NonNull ConstraintLayout audioRowLine, @NonNull View audioRowListened,
      @NonNull AppCompatTextView audioRowSeries, @NonNull ImageView audioRowSeriesIcon,
      @NonNull AppCompatTextView audioRowSeriesLbl, @NonNull ImageView audioRowShare,
      @NonNull ImageView audioRowThumb, @NonNull AppCompatTextView audioRowTitle,
      @NonNull View audioRowTotal) {
    this.rootView = rootView;
    this.audioDetails = audioDetails;
    this.audioLeftPipe = audioLeftPipe;
    this.audioRow = audioRow;
    this.audioRowDate = audioRowDate;
    this.audioRowDownload = audioRowDownload;
    this.audioRowDuration = audioRowDuration;
    this.audioRowDurationIcon = audioRowDurationIcon;
    this.audioRowLine = audioRowLine;
    this.audioRowListened = audioRowListened;
    this.audioRowSeries = audioRowSeries;
    this.audioRowSeriesIcon = audioRowSeriesIcon;
    this.audioRowSeriesLbl = audioRowSeriesLbl;
    this.audioRowShare = audioRowShare;
    this.audioRowThumb = audioRowThumb;
    this.audioRowTitle = audioRowTitle;
    this.audioRowTotal = audioRowTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still applies the parent's layout parameters;
    // addView then attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAudioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Each break lands on the shared throw with id set to the failing lookup. For example, if
    // audio_row_duration is absent: audio_details, audio_left_pipe, the root cast, audio_row_date
    // and audio_row_download all succeed, then the exception names audio_row_duration.
    missingId: {
      id = R.id.audio_details;
      LinearLayout audioDetails = rootView.findViewById(id);
      if (audioDetails == null) {
        break missingId;
      }

      id = R.id.audio_left_pipe;
      View audioLeftPipe = rootView.findViewById(id);
      if (audioLeftPipe == null) {
        break missingId;
      }

      // Taken from the root view with no lookup and no null check, so it can never trigger the
      // missing-view path. If the root is not a ConstraintLayout, this cast throws
      // ClassCastException before any later lookup runs.
      ConstraintLayout audioRow = (ConstraintLayout) rootView;

      id = R.id.audio_row_date;
      AppCompatTextView audioRowDate = rootView.findViewById(id);
      if (audioRowDate == null) {
        break missingId;
      }

      id = R.id.audio_row_download;
      ImageView audioRowDownload = rootView.findViewById(id);
      if (audioRowDownload == null) {
        break missingId;
      }

      id = R.id.audio_row_duration;
      AppCompatTextView audioRowDuration = rootView.findViewById(id);
      if (audioRowDuration == null) {
        break missingId;
      }

      id = R.id.audio_row_duration_icon;
      ImageView audioRowDurationIcon = rootView.findViewById(id);
      if (audioRowDurationIcon == null) {
        break missingId;
      }

      id = R.id.audio_row_line;
      ConstraintLayout audioRowLine = rootView.findViewById(id);
      if (audioRowLine == null) {
        break missingId;
      }

      id = R.id.audio_row_listened;
      View audioRowListened = rootView.findViewById(id);
      if (audioRowListened == null) {
        break missingId;
      }

      id = R.id.audio_row_series;
      AppCompatTextView audioRowSeries = rootView.findViewById(id);
      if (audioRowSeries == null) {
        break missingId;
      }

      id = R.id.audio_row_series_icon;
      ImageView audioRowSeriesIcon = rootView.findViewById(id);
      if (audioRowSeriesIcon == null) {
        break missingId;
      }

      id = R.id.audio_row_series_lbl;
      AppCompatTextView audioRowSeriesLbl = rootView.findViewById(id);
      if (audioRowSeriesLbl == null) {
        break missingId;
      }

      id = R.id.audio_row_share;
      ImageView audioRowShare = rootView.findViewById(id);
      if (audioRowShare == null) {
        break missingId;
      }

      id = R.id.audio_row_thumb;
      ImageView audioRowThumb = rootView.findViewById(id);
      if (audioRowThumb == null) {
        break missingId;
      }

      id = R.id.audio_row_title;
      AppCompatTextView audioRowTitle = rootView.findViewById(id);
      if (audioRowTitle == null) {
        break missingId;
      }

      id = R.id.audio_row_total;
      View audioRowTotal = rootView.findViewById(id);
      if (audioRowTotal == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root is passed twice, as rootView and
      // as audioRow.
      return new RowAudioBinding((ConstraintLayout) rootView, audioDetails, audioLeftPipe, audioRow,
          audioRowDate, audioRowDownload, audioRowDuration, audioRowDurationIcon, audioRowLine,
          audioRowListened, audioRowSeries, audioRowSeriesIcon, audioRowSeriesLbl, audioRowShare,
          audioRowThumb, audioRowTitle, audioRowTotal);
    }
    // Resolves the failing id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
