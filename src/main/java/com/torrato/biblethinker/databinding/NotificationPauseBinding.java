/*
 * Binds the notification_pause layout: a RelativeLayout root with two ImageViews and one TextView
 * found by id. Both inflate overloads lead into bind. bind checks bt_title, btn_pause_notification
 * and txt_current_music_notification in that order and throws on the first one absent, so a
 * returned binding has every field non-null.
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

public final class NotificationPauseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btTitle;

  @NonNull
  public final ImageView btnPauseNotification;

  @NonNull
  public final TextView txtCurrentMusicNotification;

  private NotificationPauseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btTitle,
      @NonNull ImageView btnPauseNotification, @NonNull TextView txtCurrentMusicNotification) {
    this.rootView = rootView;
    this.btTitle = btTitle;
    this.btnPauseNotification = btnPauseNotification;
    this.txtCurrentMusicNotification = txtCurrentMusicNotification;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPauseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no parent layout parameters are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attachment goes through addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.notification_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPauseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Any break skips the return and leaves id on the failing lookup. For example, with
    // btn_pause_notification missing, bt_title is found first and the message names
    // btn_pause_notification.
    missingId: {
      id = R.id.bt_title;
      ImageView btTitle = rootView.findViewById(id);
      if (btTitle == null) {
        break missingId;
      }

      id = R.id.btn_pause_notification;
      ImageView btnPauseNotification = rootView.findViewById(id);
      if (btnPauseNotification == null) {
        break missingId;
      }

      id = R.id.txt_current_music_notification;
      TextView txtCurrentMusicNotification = rootView.findViewById(id);
      if (txtCurrentMusicNotification == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new NotificationPauseBinding((RelativeLayout) rootView, btTitle, btnPauseNotification,
          txtCurrentMusicNotification);
    }
    // The message joins the fixed prefix with the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
