/*
 * Binds the notification_play layout, pairing its RelativeLayout root with the bt_title and
 * btn_play_notification images and the txt_current_music_notification text. inflate creates the
 * tree and passes it to bind. bind resolves the three ids in order and returns a binding only when
 * all are present; otherwise it throws, naming the first absent id.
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
import androidx.viewbinding.ViewBinding;

import com.torrato.biblethinker.R;

public final class NotificationPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btTitle;

  @NonNull
  public final ImageView btnPlayNotification;

  @NonNull
  public final TextView txtCurrentMusicNotification;

  private NotificationPlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btTitle,
      @NonNull ImageView btnPlayNotification, @NonNull TextView txtCurrentMusicNotification) {
    this.rootView = rootView;
    this.btTitle = btTitle;
    this.btnPlayNotification = btnPlayNotification;
    this.txtCurrentMusicNotification = txtCurrentMusicNotification;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters without attaching; addView below does the attaching only
    // when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.notification_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPlayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // A break jumps past the return and keeps id on the lookup that failed. For example, if only
    // txt_current_music_notification is missing, both images are found and the message names that
    // text id.
    missingId: {
      id = R.id.bt_title;
      ImageView btTitle = rootView.findViewById(id);
      if (btTitle == null) {
        break missingId;
      }

      id = R.id.btn_play_notification;
      ImageView btnPlayNotification = rootView.findViewById(id);
      if (btnPlayNotification == null) {
        break missingId;
      }

      id = R.id.txt_current_music_notification;
      TextView txtCurrentMusicNotification = rootView.findViewById(id);
      if (txtCurrentMusicNotification == null) {
        break missingId;
      }

      // All three views were found; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new NotificationPlayBinding((RelativeLayout) rootView, btTitle, btnPlayNotification,
          txtCurrentMusicNotification);
    }
    // Converts the failing numeric id into its resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
