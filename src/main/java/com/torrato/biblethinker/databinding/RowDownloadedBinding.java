/*
 * Wraps an inflated download row whose root must be a ConstraintLayout, and holds typed references
 * to its fourteen child views so callers need no lookups of their own. Both inflate overloads
 * expand the row layout and pass the result to bind. bind looks up every child id in a fixed order
 * and fails with a NullPointerException naming the first id it cannot find. An instance only comes
 * from bind, so each public field is set once and is never null; the layout and this class must
 * keep the same ids and view types.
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

public final class RowDownloadedBinding implements ViewBinding {
  /**
   * The inflated row itself; getRoot exposes it, and it is the view every lookup in bind searched.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout audioDetails;

  @NonNull
  public final ImageView audioRowDurationIcon;

  @NonNull
  public final ImageView audioRowThumb;

  @NonNull
  public final ConstraintLayout downloadLine;

  @NonNull
  public final View downloadListened;

  @NonNull
  public final View downloadTotal;

  @NonNull
  public final AppCompatTextView downloadedDate;

  @NonNull
  public final ImageView downloadedDelete;

  @NonNull
  public final AppCompatTextView downloadedDuration;

  @NonNull
  public final AppCompatTextView downloadedSeries;

  @NonNull
  public final ImageView downloadedSeriesIcon;

  @NonNull
  public final AppCompatTextView downloadedSeriesLbl;

  @NonNull
  public final AppCompatTextView downloadedTitle;

  @NonNull
  public final View leftPipe;

  /**
   * Private so that the only route to an instance is bind, which has already checked every
   * argument for null.
   */
  private RowDownloadedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout audioDetails, @NonNull ImageView audioRowDurationIcon,
      @NonNull ImageView audioRowThumb, @NonNull ConstraintLayout downloadLine,
      @NonNull View downloadListened, @NonNull View downloadTotal,
      @NonNull AppCompatTextView downloadedDate, @NonNull ImageView downloadedDelete,
      @NonNull AppCompatTextView downloadedDuration, @NonNull AppCompatTextView downloadedSeries,
      @NonNull ImageView downloadedSeriesIcon, @NonNull AppCompatTextView downloadedSeriesLbl,
      @NonNull AppCompatTextView downloadedTitle, @NonNull View leftPipe) {
    this.rootView = rootView;
    this.audioDetails = audioDetails;
    this.audioRowDurationIcon = audioRowDurationIcon;
    this.audioRowThumb = audioRowThumb;
    this.downloadLine = downloadLine;
    this.downloadListened = downloadListened;
    this.downloadTotal = downloadTotal;
    this.downloadedDate = downloadedDate;
    this.downloadedDelete = downloadedDelete;
    this.downloadedDuration = downloadedDuration;
    this.downloadedSeries = downloadedSeries;
    this.downloadedSeriesIcon = downloadedSeriesIcon;
    this.downloadedSeriesLbl = downloadedSeriesLbl;
    this.downloadedTitle = downloadedTitle;
    this.leftPipe = leftPipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes yield no LayoutParams until a
   * container assigns some, and the row is left detached.
   */
  @NonNull
  public static RowDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it directly.
   */
  @NonNull
  public static RowDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the row itself rather than the parent;
    // parent only supplies LayoutParams, and the row is added by hand below when requested.
    View root = inflater.inflate(R.layout.row_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, including one inflated elsewhere, as long as it or its descendants hold all
   * fourteen ids; findViewById also matches the root itself, and on duplicate ids takes the first
   * one it finds.
   */
  @NonNull
  public static RowDownloadedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.audio_details;
      // The generic findViewById result is cast at this assignment, so a view with this id but
      // another type throws ClassCastException instead of reaching the null check; the same holds
      // for each lookup below.
      LinearLayout audioDetails = rootView.findViewById(id);
      if (audioDetails == null) {
        break missingId;
      }

      id = R.id.audio_row_duration_icon;
      ImageView audioRowDurationIcon = rootView.findViewById(id);
      if (audioRowDurationIcon == null) {
        break missingId;
      }

      id = R.id.audio_row_thumb;
      ImageView audioRowThumb = rootView.findViewById(id);
      if (audioRowThumb == null) {
        break missingId;
      }

      id = R.id.download_line;
      ConstraintLayout downloadLine = rootView.findViewById(id);
      if (downloadLine == null) {
        break missingId;
      }

      id = R.id.download_listened;
      View downloadListened = rootView.findViewById(id);
      if (downloadListened == null) {
        break missingId;
      }

      // Example: if a layout lacks download_total, the five lookups above succeed, this one yields
      // null, and the message names download_total; later ids are never checked.
      id = R.id.download_total;
      View downloadTotal = rootView.findViewById(id);
      if (downloadTotal == null) {
        break missingId;
      }

      id = R.id.downloaded_date;
      AppCompatTextView downloadedDate = rootView.findViewById(id);
      if (downloadedDate == null) {
        break missingId;
      }

      id = R.id.downloaded_delete;
      ImageView downloadedDelete = rootView.findViewById(id);
      if (downloadedDelete == null) {
        break missingId;
      }

      id = R.id.downloaded_duration;
      AppCompatTextView downloadedDuration = rootView.findViewById(id);
      if (downloadedDuration == null) {
        break missingId;
      }

      id = R.id.downloaded_series;
      AppCompatTextView downloadedSeries = rootView.findViewById(id);
      if (downloadedSeries == null) {
        break missingId;
      }

      id = R.id.downloaded_series_icon;
      ImageView downloadedSeriesIcon = rootView.findViewById(id);
      if (downloadedSeriesIcon == null) {
        break missingId;
      }

      id = R.id.downloaded_series_lbl;
      AppCompatTextView downloadedSeriesLbl = rootView.findViewById(id);
      if (downloadedSeriesLbl == null) {
        break missingId;
      }

      id = R.id.downloaded_title;
      AppCompatTextView downloadedTitle = rootView.findViewById(id);
      if (downloadedTitle == null) {
        break missingId;
      }

      id = R.id.left_pipe;
      View leftPipe = rootView.findViewById(id);
      if (leftPipe == null) {
        break missingId;
      }

      // Only reached once all fourteen lookups found a view; the root cast throws
      // ClassCastException if the row's top view is not a ConstraintLayout.
      return new RowDownloadedBinding((ConstraintLayout) rootView, audioDetails, audioRowDurationIcon,
          audioRowThumb, downloadLine, downloadListened, downloadTotal, downloadedDate,
          downloadedDelete, downloadedDuration, downloadedSeries, downloadedSeriesIcon,
          downloadedSeriesLbl, downloadedTitle, leftPipe);
    }
    // getResourceName gives the full name, for example "com.torrato.biblethinker:id/left_pipe",
    // so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches it, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
