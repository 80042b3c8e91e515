package com.torrato.biblethinker.audioPlayer.view

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.SeekBar

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.torrato.biblethinker.R
import com.torrato.biblethinker.audioPlayer.JcPlayerManagerListener
import com.torrato.biblethinker.audioPlayer.general.JcStatus
import com.torrato.biblethinker.audioPlayer.general.JcStatus.PlayState
import com.torrato.biblethinker.audioPlayer.general.Origin
import com.torrato.biblethinker.databinding.ViewPlayerBinding
import com.torrato.biblethinker.events.PlayerControlsEvent
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.utilities.Helper
import com.torrato.biblethinker.utilities.Preferences

import java.util.Locale

import org.greenrobot.eventbus.EventBus

/**
 * The audio player: plays items of myPlaylist one at a time with a MediaPlayer, shows the current
 * one in view_player and keeps the notification, while shown, in step with the play state.
 * Everything runs on the main thread.
 */
class JcPlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = ViewPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: JcPlayerManagerListener? = null

    /**
     * The caller's own list, not a copy, so the index in PlayerControlsEvent is an index into it.
     * Null until initPlaylist.
     */
    var myPlaylist: List<Video>? = null
        private set

    /**
     * The item last started; kill leaves it set.
     */
    var currentAudio: Video? = null
        private set

    val isPlaying: Boolean
        get() = playState == PlayState.PLAYING

    /**
     * A new one for each item. Non-null exactly while the state is PREPARING, PLAYING or PAUSED.
     */
    private var mediaPlayer: MediaPlayer? = null

    private var playState = PlayState.STOPPED

    /**
     * Milliseconds, as MediaPlayer gave it once the item was prepared.
     */
    private var duration = 0

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Runs once a second while playing, from setState.
     */
    private val timeTick = object : Runnable {
        override fun run() {
            reportTime()
            handler.postDelayed(this, TICK_MILLIS)
        }
    }

    private var notificationShown = false

    private var receiverRegistered = false

    /**
     * The notification's button: pauses while playing, otherwise plays like the play button.
     */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (isPlaying) pause() else play()
        }
    }

    init {
        binding.audioPlayerActivityPlay.setOnClickListener { play() }
        binding.audioPlayerActivityPause.setOnClickListener { pause() }
        binding.audioPlayerActivityNext.setOnClickListener { next() }
        binding.audioPlayerActivityPrevious.setOnClickListener { previous() }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The tick moves the bar as well; only a move by the user seeks. The target is
                // reported, since MediaPlayer may still give the old position until the seek ends.
                if (fromUser && isPrepared) {
                    mediaPlayer!!.seekTo(progress)
                    reportTime(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        showState()
    }

    fun initPlaylist(playlist: List<Video>, listener: JcPlayerManagerListener) {
        myPlaylist = playlist
        this.listener = listener
    }

    /**
     * The item must be in myPlaylist; any other is ignored. The current item resumes when paused,
     * starts again when stopped, and is left alone while it prepares or plays. Another item
     * replaces it.
     */
    fun playAudio(video: Video) {
        val index = myPlaylist?.indexOf(video) ?: -1
        if (index < 0) return

        if (video == currentAudio && mediaPlayer != null) {
            if (playState == PlayState.PAUSED) resume()
            return
        }
        load(index)
    }

    /**
     * Does nothing unless an item is playing.
     */
    fun pause() {
        if (!isPlaying) return

        mediaPlayer!!.pause()
        setState(PlayState.PAUSED)
        reportTime()
        listener?.onPaused(status())
        postControlsEvent()
    }

    /**
     * Stops and releases the player, the time tick, the notification and its receiver. Posts no
     * PlayerControlsEvent: the screen is going away. Calling it again does nothing.
     */
    fun kill() {
        removeNotification()
        if (mediaPlayer == null) return

        if (isPrepared) reportTime()
        val position = currentPosition
        releasePlayer()
        setState(PlayState.STOPPED)
        listener?.onStopped(status(position))
    }

    //region Notification
    /**
     * Shows the notification for the current item, and keeps it up to date until
     * removeNotification. Nothing shows before the first item.
     */
    fun createNotification() {
        if (!receiverRegistered) {
            context.registerReceiver(notificationReceiver, IntentFilter(ACTION_PLAY_PAUSE))
            receiverRegistered = true
        }

        // On Android 8.0 and later the channel must exist before notify. Low importance, so the
        // updates on each play state make no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL, NOTIFICATION_CHANNEL, NotificationManager.IMPORTANCE_LOW
            )
            channel.setSound(null, null)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        notificationShown = true
        updateNotification()
    }

    fun removeNotification() {
        notificationShown = false
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
        if (receiverRegistered) {
            context.unregisterReceiver(notificationReceiver)
            receiverRegistered = false
        }
    }

    /**
     * notification_pause while playing, notification_play otherwise. The same NOTIFICATION_ID each
     * time, so each update replaces the previous one.
     */
    private fun updateNotification() {
        if (!notificationShown) return
        val video = currentAudio ?: return

        val views = if (isPlaying) {
            RemoteViews(context.packageName, R.layout.notification_pause).apply {
                setOnClickPendingIntent(R.id.btn_pause_notification, playPauseIntent())
            }
        } else {
            RemoteViews(context.packageName, R.layout.notification_play).apply {
                setOnClickPendingIntent(R.id.btn_play_notification, playPauseIntent())
            }
        }
        views.setTextViewText(R.id.txt_current_music_notification, video.title)

        val notification = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL)
            .setSmallIcon(R.drawable.ic_audio)
            .setCustomContentView(views)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
    }

    /**
     * Limited to the app's package, so only the receiver registered in createNotification gets it.
     */
    private fun playPauseIntent(): PendingIntent =
        PendingIntent.getBroadcast(
            context, NOTIFICATION_ID,
            Intent(ACTION_PLAY_PAUSE).setPackage(context.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    //endregion

    //region Playback
    private val isPrepared: Boolean
        get() = playState == PlayState.PLAYING || playState == PlayState.PAUSED

    /**
     * Milliseconds; 0 while nothing prepared is loaded.
     */
    private val currentPosition: Int
        get() = if (isPrepared) mediaPlayer!!.currentPosition else 0

    /**
     * -1 before the first item.
     */
    private val currentIndex: Int
        get() = myPlaylist?.indexOf(currentAudio) ?: -1

    /**
     * The play button, and the notification's button when not playing: the current item, or the
     * first one before any has played.
     */
    private fun play() {
        (currentAudio ?: myPlaylist?.firstOrNull())?.let { playAudio(it) }
    }

    /**
     * At the last item this does nothing.
     */
    private fun next() {
        val playlist = myPlaylist ?: return
        val index = currentIndex
        if (index >= 0 && index < playlist.size - 1) playAudio(playlist[index + 1])
    }

    /**
     * At the first item this does nothing.
     */
    private fun previous() {
        val playlist = myPlaylist ?: return
        val index = currentIndex
        if (index > 0) playAudio(playlist[index - 1])
    }

    /**
     * Leaves the current item, reporting where it was left, and prepares the item at index. A
     * downloaded item plays from its file, any other from its URL.
     */
    private fun load(index: Int) {
        if (isPrepared) reportTime()
        releasePlayer()

        val video = myPlaylist!![index]
        currentAudio = video
        duration = 0
        showItem(video)
        setState(PlayState.PREPARING)
        postControlsEvent()

        val player = MediaPlayer()
        mediaPlayer = player
        player.setOnPreparedListener { onPrepared(it) }
        player.setOnCompletionListener { onCompleted(it) }
        player.setOnErrorListener { mp, what, extra ->
            if (mp === mediaPlayer) onError(Exception("MediaPlayer error $what, $extra"))
            // Handled, so MediaPlayer does not call the completion listener as well.
            true
        }
        try {
            val source = video.audioPath.takeIf { video.origin == Origin.FILE_PATH } ?: video.audioUrl
            player.setDataSource(source)
            player.prepareAsync()
        } catch (e: Exception) {
            onError(e)
        }
    }

    /**
     * Starts at the bookmark, if it lies inside the item.
     */
    private fun onPrepared(player: MediaPlayer) {
        // A callback from a player already released by a change of item is ignored.
        if (player !== mediaPlayer) return

        duration = player.duration
        val start = Preferences.getLastListenedPosition(currentAudio!!.id).takeIf { it < duration } ?: 0
        if (start > 0) player.seekTo(start)
        binding.seekBar.max = duration
        binding.audioPlayerActivityPlayed.text = formatTime(start)
        player.start()
        setState(PlayState.PLAYING)
        listener?.onPreparedAudio(status(start))
        listener?.onPlaying(status(start))
        postControlsEvent()
    }

    private fun resume() {
        mediaPlayer!!.start()
        setState(PlayState.PLAYING)
        listener?.onContinueAudio(status())
        postControlsEvent()
    }

    /**
     * The end is reported as the last position, so the bookmark holds the whole item. With
     * autoplay on the next item follows; at the last item, or with autoplay off, it stops.
     */
    private fun onCompleted(player: MediaPlayer) {
        if (player !== mediaPlayer) return

        reportTime(duration)
        releasePlayer()
        setState(PlayState.STOPPED)
        listener?.onCompletedAudio()

        val index = currentIndex
        if (Preferences.isAutoPlayAudioEnabled && index >= 0 && index < myPlaylist!!.size - 1) {
            load(index + 1)
        } else {
            listener?.onStopped(status(duration))
            postControlsEvent()
        }
    }

    private fun onError(throwable: Throwable) {
        releasePlayer()
        setState(PlayState.STOPPED)
        listener?.onJcpError(throwable)
        postControlsEvent()
    }

    private fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * The time tick runs only while playing; the view and the notification follow each state.
     */
    private fun setState(state: PlayState) {
        playState = state
        handler.removeCallbacks(timeTick)
        if (state == PlayState.PLAYING) handler.post(timeTick)
        showState()
        updateNotification()
    }

    private fun reportTime(position: Int = currentPosition) {
        binding.seekBar.progress = position
        binding.audioPlayerActivityPlayed.text = formatTime(position)
        listener?.onTimeChanged(status(position))
    }

    private fun status(position: Int = currentPosition): JcStatus =
        JcStatus(currentAudio!!, duration.toLong(), position.toLong(), playState)

    /**
     * Posted after currentAudio and isPlaying have changed: AudioPlayerActivity reads both when
     * it marks the row.
     */
    private fun postControlsEvent() {
        EventBus.getDefault().post(PlayerControlsEvent(currentIndex))
    }
    //endregion

    //region View
    private fun showItem(video: Video) {
        binding.audioPlayerActivityTitle.text = video.title
        binding.audioPlayerActivityDate.text = Helper.formatDateToDisplay(video.publishedAt)

        // The series row shows only for an item that belongs to a series.
        val series = video.playlists.firstOrNull()?.title
        val seriesVisibility = if (series != null) View.VISIBLE else View.GONE
        binding.audioPlayerActivitySeries.text = series
        binding.audioPlayerActivitySeries.visibility = seriesVisibility
        binding.audioPlayerActivitySeriesLbl.visibility = seriesVisibility
        binding.audioPlayerActivitySeriesIcon.visibility = seriesVisibility

        binding.audioPlayerActivityDuration.text = video.duration
        binding.audioPlayerActivityPlayed.text = formatTime(0)
        binding.seekBar.progress = 0
    }

    /**
     * While an item prepares only the progress bar shows; then pause while playing, play
     * otherwise.
     */
    private fun showState() {
        val preparing = playState == PlayState.PREPARING
        binding.progressBarPlayer.visibility = if (preparing) View.VISIBLE else View.GONE
        binding.audioPlayerActivityPause.visibility = if (isPlaying) View.VISIBLE else View.GONE
        binding.audioPlayerActivityPlay.visibility =
            if (!preparing && !isPlaying) View.VISIBLE else View.GONE
    }

    /**
     * The same "H:M:S" shape as Video.duration, for example 3723000 ms gives "01:02:03".
     */
    private fun formatTime(millis: Int): String {
        val seconds = millis / 1000
        return String.format(
            Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60
        )
    }
    //endregion

    private companion object {
        const val TICK_MILLIS = 1000L

        const val NOTIFICATION_ID = 101

        const val NOTIFICATION_CHANNEL = "Audio Player"

        const val ACTION_PLAY_PAUSE = "com.torrato.biblethinker.audioPlayer.PLAY_PAUSE"
    }
}
