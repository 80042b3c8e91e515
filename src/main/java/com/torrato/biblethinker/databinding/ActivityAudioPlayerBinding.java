/*
 * Turns the activity_audio_player layout into one object with a typed field for each of its five
 * named views plus the root. inflate builds the view tree without attaching it, adds it to the
 * parent only when asked, and then hands the root to bind. bind looks up each id in turn and
 * either passes all five views to the private constructor or throws NullPointerException naming
 * the first id it could not find. The fields are final, so a binding keeps the views that were
 * found at bind time.
 */
package com.torrato.biblethinker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrato.biblethinker.R;
import com.torrato.biblethinker.audioPlayer.view.JcPlayerView;

/**
 * Binding for activity_audio_player: the player view, the autoplay switch, the download and share
 * buttons and the list of audio, under a LinearLayout root.
 */
public final class ActivityAudioPlayerBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it as a LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView audioDownload;

  @NonNull
  public final RecyclerView audioPlayerRecyclerView;

  @NonNull
  public final ImageView audioShare;

  @NonNull
  public final SwitchCompat autoplayAudio;

  /**
   * Declared as JcPlayerView, so the assignment from findViewById in bind throws
   * ClassCastException if that id belongs to a view of another type.
   */
  @NonNull
  public final JcPlayerView jcplayer;

  /**
   * Private, so bind is the only way to get an instance, and each field is set from a lookup
   * already checked for null.
   */
  private ActivityAudioPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView audioDownload, @NonNull RecyclerView audioPlayerRecyclerView,
      @NonNull ImageView audioShare, @NonNull SwitchCompat autoplayAudio,
      @NonNull JcPlayerView jcplayer) {
    this.rootView = rootView;
    this.audioDownload = audioDownload;
    this.audioPlayerRecyclerView = audioPlayerRecyclerView;
    this.audioShare = audioShare;
    this.autoplayAudio = autoplayAudio;
    this.jcplayer = jcplayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and is left unattached for the caller to
   * add, for example through setContentView(getRoot()).
   */
  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching, when asked, is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.audio_download;
      ImageView audioDownload = rootView.findViewById(id);
      if (audioDownload == null) {
        break missingId;
      }

      id = R.id.audio_player_recycler_view;
      RecyclerView audioPlayerRecyclerView = rootView.findViewById(id);
      if (audioPlayerRecyclerView == null) {
        break missingId;
      }

      id = R.id.audio_share;
      ImageView audioShare = rootView.findViewById(id);
      if (audioShare == null) {
        break missingId;
      }

      id = R.id.autoplay_audio;
      SwitchCompat autoplayAudio = rootView.findViewById(id);
      if (autoplayAudio == null) {
        break missingId;
      }

      id = R.id.jcplayer;
      JcPlayerView jcplayer = rootView.findViewById(id);
      if (jcplayer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityAudioPlayerBinding((LinearLayout) rootView, audioDownload,
          audioPlayerRecyclerView, audioShare, autoplayAudio, jcplayer);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
