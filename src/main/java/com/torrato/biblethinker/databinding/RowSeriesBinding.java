/*
 * Wraps an inflated series row with a ConstraintLayout root, keeping typed references to its date
 * icon, collapse image, image, name and date text views. inflate expands the layout unattached and
 * calls bind. bind checks five child ids in order and throws a NullPointerException naming the
 * first missing one.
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

public final class RowSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final ImageView seriesCollapse;

  @NonNull
  public final AppCompatTextView seriesDate;

  @NonNull
  public final ImageView seriesImg;

  @NonNull
  public final AppCompatTextView seriesName;

  /**
   * Same object as rootView; bind assigns it from the root, not by lookup.
   */
  @NonNull
  public final ConstraintLayout seriesRow;

  private RowSeriesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dateIcon,
      @NonNull ImageView seriesCollapse, @NonNull AppCompatTextView seriesDate,
      @NonNull ImageView seriesImg, @NonNull AppCompatTextView seriesName,
      @NonNull ConstraintLayout seriesRow) {
    this.rootView = rootView;
    this.dateIcon = dateIcon;
    this.seriesCollapse = seriesCollapse;
    this.seriesDate = seriesDate;
    this.seriesImg = seriesImg;
    this.seriesName = seriesName;
    this.seriesRow = seriesRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row rather than parent; attaching happens only through the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSeriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.date_icon;
      // A view with this id but another class throws ClassCastException at this assignment, before
      // the null check can report it.
      ImageView dateIcon = rootView.findViewById(id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.series_collapse;
      ImageView seriesCollapse = rootView.findViewById(id);
      if (seriesCollapse == null) {
        break missingId;
      }

      id = R.id.series_date;
      AppCompatTextView seriesDate = rootView.findViewById(id);
      if (seriesDate == null) {
        break missingId;
      }

      id = R.id.series_img;
      ImageView seriesImg = rootView.findViewById(id);
      if (seriesImg == null) {
        break missingId;
      }

      id = R.id.series_name;
      AppCompatTextView seriesName = rootView.findViewById(id);
      if (seriesName == null) {
        break missingId;
      }

      // Cast only after all five children were found, so a missing child is reported before a root
      // of the wrong type is detected.
      ConstraintLayout seriesRow = (ConstraintLayout) rootView;

      return new RowSeriesBinding((ConstraintLayout) rootView, dateIcon, seriesCollapse, seriesDate,
          seriesImg, seriesName, seriesRow);
    }
    // Example: with series_name absent, date_icon through series_img succeed and the message ends
    // in id/series_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
