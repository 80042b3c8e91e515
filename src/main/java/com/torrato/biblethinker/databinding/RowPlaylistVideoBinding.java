/*
 * Wraps an inflated playlist-video row whose root is a ConstraintLayout, holding typed references
 * to a guideline, a thumbnail and four text views. Both inflate overloads expand the row layout
 * and call bind. bind resolves six child ids in a fixed order and throws a NullPointerException
 * naming the first that is absent. Every public field is set once by the private constructor and
 * is never null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torrato.biblethinker.R;

public final class RowPlaylistVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A layout guide that is found and required like any other child, so removing it from the layout
   * makes bind fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView playlistVideoDate;

  @NonNull
  public final AppCompatTextView playlistVideoDuration;

  /**
   * Same object as rootView; bind takes it from the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout playlistVideoRow;

  @NonNull
  public final ImageView playlistVideoThumb;

  @NonNull
  public final AppCompatTextView playlistVideoTitle;

  @NonNull
  public final AppCompatTextView playlistVideoViews;

  private RowPlaylistVideoBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatTextView playlistVideoDate,
      @NonNull AppCompatTextView playlistVideoDuration,
      @NonNull ConstraintLayout playlistVideoRow, @NonNull ImageView playlistVideoThumb,
      @NonNull AppCompatTextView playlistVideoTitle,
      @NonNull AppCompatTextView playlistVideoViews) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.playlistVideoDate = playlistVideoDate;
    this.playlistVideoDuration = playlistVideoDuration;
    this.playlistVideoRow = playlistVideoRow;
    this.playlistVideoThumb = playlistVideoThumb;
    this.playlistVideoTitle = playlistVideoTitle;
    this.playlistVideoViews = playlistVideoViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPlaylistVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPlaylistVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row itself; parent only supplies
    // LayoutParams until the optional addView below.
    View root = inflater.inflate(R.layout.row_playlist_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPlaylistVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guideline;
      // Each assignment from findViewById casts to the declared type, so a view with the right id
      // but the wrong class throws ClassCastException rather than reaching the null check.
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.playlist_video_date;
      AppCompatTextView playlistVideoDate = rootView.findViewById(id);
      if (playlistVideoDate == null) {
        break missingId;
      }

      id = R.id.playlist_video_duration;
      AppCompatTextView playlistVideoDuration = rootView.findViewById(id);
      if (playlistVideoDuration == null) {
        break missingId;
      }

      // Taken as the root itself with no lookup; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout, after the guideline, date and duration checks already
      // passed.
      ConstraintLayout playlistVideoRow = (ConstraintLayout) rootView;

      id = R.id.playlist_video_thumb;
      ImageView playlistVideoThumb = rootView.findViewById(id);
      if (playlistVideoThumb == null) {
        break missingId;
      }

      id = R.id.playlist_video_title;
      AppCompatTextView playlistVideoTitle = rootView.findViewById(id);
      if (playlistVideoTitle == null) {
        break missingId;
      }

      id = R.id.playlist_video_views;
      AppCompatTextView playlistVideoViews = rootView.findViewById(id);
      if (playlistVideoViews == null) {
        break missingId;
      }

      return new RowPlaylistVideoBinding((ConstraintLayout) rootView, guideline, playlistVideoDate,
          playlistVideoDuration, playlistVideoRow, playlistVideoThumb, playlistVideoTitle,
          playlistVideoViews);
    }
    // Example: a layout missing playlist_video_views gets through five lookups and reports
    // id/playlist_video_views; a missing guideline stops at the first lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
