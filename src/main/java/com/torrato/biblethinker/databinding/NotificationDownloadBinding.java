/*
 * Inflates or wraps the notification_download layout and holds typed references to its seven named
 * child views alongside the RelativeLayout root. inflate builds the view tree, optionally adds it
 * to a parent, and hands it to bind. bind looks up each id in a fixed order and either returns a
 * binding with every field filled or throws, naming the first id it could not find. The fields are
 * final and set once, so a binding always reflects the tree it was bound to.
 */
package com.torrato.biblethinker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrato.biblethinker.R;

public final class NotificationDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView audioDownloadCancel;

  @NonNull
  public final ConstraintLayout audioDownloadProgress;

  /**
   * Typed as plain View, so whatever view type carries this id satisfies the lookup; the same
   * holds for audioTotal.
   */
  @NonNull
  public final View audioDownloaded;

  @NonNull
  public final View audioTotal;

  @NonNull
  public final ImageView btTitle;

  @NonNull
  public final TextView txtAudioDownloadedPercentage;

  @NonNull
  public final TextView txtAudioName;

  private NotificationDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView audioDownloadCancel, @NonNull ConstraintLayout audioDownloadProgress,
      @NonNull View audioDownloaded, @NonNull View audioTotal, @NonNull ImageView btTitle,
      @NonNull TextView txtAudioDownloadedPercentage, @NonNull TextView txtAudioName) {
    this.rootView = rootView;
    this.audioDownloadCancel = audioDownloadCancel;
    this.audioDownloadProgress = audioDownloadProgress;
    this.audioDownloaded = audioDownloaded;
    this.audioTotal = audioTotal;
    this.btTitle = btTitle;
    this.txtAudioDownloadedPercentage = txtAudioDownloadedPercentage;
    this.txtAudioName = txtAudioName;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters;
    // addView below attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDownloadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Each failed lookup breaks to the shared throw below, leaving id on the one that failed. For
    // example, if audio_downloaded is absent, the first two lookups succeed and the exception
    // names audio_downloaded.
    missingId: {
      id = R.id.audio_download_cancel;
      TextView audioDownloadCancel = rootView.findViewById(id);
      if (audioDownloadCancel == null) {
        break missingId;
      }

      id = R.id.audio_download_progress;
      ConstraintLayout audioDownloadProgress = rootView.findViewById(id);
      if (audioDownloadProgress == null) {
        break missingId;
      }

      id = R.id.audio_downloaded;
      View audioDownloaded = rootView.findViewById(id);
      if (audioDownloaded == null) {
        break missingId;
      }

      id = R.id.audio_total;
      View audioTotal = rootView.findViewById(id);
      if (audioTotal == null) {
        break missingId;
      }

      id = R.id.bt_title;
      ImageView btTitle = rootView.findViewById(id);
      if (btTitle == null) {
        break missingId;
      }

      id = R.id.txt_audio_downloaded_percentage;
      TextView txtAudioDownloadedPercentage = rootView.findViewById(id);
      if (txtAudioDownloadedPercentage == null) {
        break missingId;
      }

      id = R.id.txt_audio_name;
      TextView txtAudioName = rootView.findViewById(id);
      if (txtAudioName == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new NotificationDownloadBinding((RelativeLayout) rootView, audioDownloadCancel,
          audioDownloadProgress, audioDownloaded, audioTotal, btTitle, txtAudioDownloadedPercentage,
          txtAudioName);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
