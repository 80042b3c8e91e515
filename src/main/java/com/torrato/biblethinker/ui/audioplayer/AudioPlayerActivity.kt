/*
 * Plays a shared playlist of Video items in a player view, with a list beside it, and keeps the
 * list, the download button and the audio bookmarks in step with playback. Callers fill
 * audiosToPlay and may pass a start index as "AUDIO_INDEX". onCreate hands the same list to the
 * adapter and to the player, then starts the chosen item. Player-control and download events
 * arrive through EventBus while the activity is between onResume and onPause, and a
 * download-complete receiver stays registered from onCreate to onDestroy. The app lifecycle
 * observer uses this activity as its handler, so a notification appears in the background and is
 * removed in the foreground.
 */
package com.torrato.biblethinker.ui.audioplayer

import android.app.DownloadManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.torrato.biblethinker.AndroidApp
import com.torrato.biblethinker.R
import com.torrato.biblethinker.adapters.AudioPlayerAdapter
import com.torrato.biblethinker.audioPlayer.JcPlayerManagerListener
import com.torrato.biblethinker.audioPlayer.general.JcStatus
import com.torrato.biblethinker.audioPlayer.view.JcPlayerView
import com.torrato.biblethinker.base.BaseActivity
import com.torrato.biblethinker.databinding.ActivityAudioPlayerBinding
import com.torrato.biblethinker.events.DownloadEventSuccess
import com.torrato.biblethinker.events.PlayerControlsEvent
import com.torrato.biblethinker.interfaces.OnAppLifeCycleChanged
import com.torrato.biblethinker.models.BookmarkAudio
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.utilities.Helper
import com.torrato.biblethinker.utilities.Preferences

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shared playlist that callers fill before starting this activity. onDestroy replaces it with an
 * empty list unless the activity is being recreated, so it must be refilled for each launch.
 */
var audiosToPlay: ArrayList<Video> = ArrayList()

/**
 * Replaces audiosToPlay with a copy of the given list, so later changes to the caller's list don't
 * reach the player.
 */
fun setAudiosToPlay(list: List<Video>) {
    audiosToPlay = ArrayList(list)
}

class AudioPlayerActivity : BaseActivity(), JcPlayerManagerListener, OnAppLifeCycleChanged {

    private lateinit var binding: ActivityAudioPlayerBinding

    private lateinit var _audioViewModel: AudioPlayerViewModel

    private lateinit var player: JcPlayerView

    private lateinit var adapter: AudioPlayerAdapter

    /**
     * Index of the item to start, taken from "AUDIO_INDEX" and defaulting to 0.
     */
    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _audioViewModel = ViewModelProvider(this).get(AudioPlayerViewModel::class.java)

        binding = ActivityAudioPlayerBinding.inflate(layoutInflater)

        setContentView(binding.root)

        this.registerReceiver(onDownloadComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

        AndroidApp.instance.observer!!.setActionHandler(this)

        position = intent.getIntExtra("AUDIO_INDEX", 0)

        adapter = AudioPlayerAdapter(audiosToPlay)
        adapter.setOnItemClickListener(object : AudioPlayerAdapter.OnItemClickListener {
            override fun onPlayBtnClick(position: Int) {
                // Tapping the item that is current and playing pauses it. Any other tap plays the
                // player's playlist entry at the tapped index.
                if (player.currentAudio == audiosToPlay[position] && player.isPlaying) {
                    player.pause()
                } else {
                    player.myPlaylist?.get(position)?.let { player.playAudio(it) }
                }
            }
        })

        binding.audioPlayerRecyclerView.adapter = adapter

        // The click listener reads player only when a tap happens, so it is fine that player is
        // assigned after the listener is attached.
        player = findViewById(R.id.jcplayer)
        player.initPlaylist(audiosToPlay, this)

        // An out-of-range start index falls back to the first item. For example, AUDIO_INDEX 5
        // with 3 items plays item 0.
        if (player.myPlaylist!!.size > position) {
            player.myPlaylist?.get(position)?.let { player.playAudio(it) }
        } else {
            player.myPlaylist?.get(0)?.let { player.playAudio(it) }
        }

        binding.autoplayAudio.isChecked = Preferences.isAutoPlayAudioEnabled

        binding.autoplayAudio.setOnCheckedChangeListener { _, b ->
            Preferences.isAutoPlayAudioEnabled = b
        }

        binding.audioShare.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                startActivity(
                    Intent.createChooser(
                        Helper.createShareIntent(this@AudioPlayerActivity, player.currentAudio!!, false),
                        getString(R.string.share)
                    )
                )
            }
        })
    }

    /**
     * Shows the downloaded icon and disables the button when the current audio already has an
     * audioPath. Otherwise it enables the button so a tap downloads that audio.
     */
    private fun setDownloadBtn() {
        if (player.currentAudio!!.audioPath != null) {
            binding.audioDownload.setImageResource(R.drawable.ic_downloaded_white)
            binding.audioDownload.isEnabled = false
        } else {
            binding.audioDownload.setImageResource(R.drawable.download_button)
            binding.audioDownload.isEnabled = true
            binding.audioDownload.setOnClickListener {
                startDownload(player.currentAudio!!)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PlayerControlsEvent) {
        if (player.currentAudio!!.audioPath != null) {
            binding.audioDownload.setImageResource(R.drawable.ic_downloaded)
            binding.audioDownload.isEnabled = false
        } else {
            binding.audioDownload.setImageResource(R.drawable.download_button)
            binding.audioDownload.isEnabled = true
            binding.audioDownload.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The current audio is stored in download before the permission check,
                    // whatever that check returns.
                    download = player.currentAudio!!

                    if (hasStoragePermission()) {
                        startDownload(player.currentAudio!!)
                    }
                }
            })
        }

        // Clear the selection only when the event's audio is the current one and it is not playing
        if (player.currentAudio != audiosToPlay[event.number] || player.isPlaying) {
            adapter.setSelectedPosition(event.number)
            binding.audioPlayerRecyclerView.scrollToPosition(event.number)
        } else {
            adapter.setSelectedPosition(-1)
            return
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventSuccess: DownloadEventSuccess) {
        binding.audioDownload.setImageResource(R.drawable.ic_downloaded_white)
        binding.audioDownload.isEnabled = false
    }

    override fun onBackPressed() {
        // The player is killed before finish(), so back navigation stops playback instead of
        // leaving it running.
        player.kill()
        finish()
    }

    override fun onAppBackground() {
        Log.d("OnAppLifeCycleChanged", "app goes background")

        player.createNotification()
    }

    override fun onAppForeground() {
        Log.d("OnAppLifeCycleChanged", "app goes foreground")

        player.removeNotification()
    }

    override fun onPause() {
        super.onPause()

        // Paired with the register call in onResume, so events reach this activity only while it
        // is in the foreground.
        EventBus.getDefault().unregister(this)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.kill()
        // The playlist is kept during a configuration change because the recreated activity reads
        // audiosToPlay again in onCreate.
        if (!isChangingConfigurations) audiosToPlay = ArrayList()
        unregisterReceiver(onDownloadComplete)
        // Clearing the handler stops the lifecycle observer from calling back into this destroyed
        // activity.
        AndroidApp.instance.observer!!.setActionHandler(null)
    }

    override fun onResume() {
        super.onResume()

        EventBus.getDefault().register(this)
    }

    override fun onCompletedAudio() {

    }

    override fun onContinueAudio(status: JcStatus) {
    }

    override fun onJcpError(throwable: Throwable) {
    }

    override fun onPaused(status: JcStatus) {
    }

    override fun onPlaying(status: JcStatus) {
    }

    override fun onPreparedAudio(status: JcStatus) {

    }

    override fun onStopped(status: JcStatus) {
    }

    /**
     * Each time tick saves a bookmark with the position in whole seconds. For example, a
     * currentPosition of 93500 ms is stored as 93.
     */
    override fun onTimeChanged(status: JcStatus) {
        Preferences.addAudioBookmark(
            BookmarkAudio(
                status.jcAudio.id,
                status.jcAudio.duration,
                (status.currentPosition / 1000).toInt()
            )
        )
    }
}
