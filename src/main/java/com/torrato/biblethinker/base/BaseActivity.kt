/*
 * Supplies a common base for the app's screens. It wraps each subclass layout in a shared frame
 * with a toolbar and a progress bar, and runs one audio download at a time through the system
 * DownloadManager. startDownload records the Video in download and the enqueued id in downloadID.
 * When onDownloadComplete receives a broadcast, it clears the busy flag and checkDownloadStatus
 * reads the download's row back; on success it saves the local path, posts DownloadEventSuccess
 * and raises a notification that opens AudioPlayerActivity. Once storage permission is granted,
 * the request loops back into startDownload with the stored download.
 */
package com.torrato.biblethinker.base

import android.Manifest
import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.torrato.biblethinker.R
import com.torrato.biblethinker.audioPlayer.general.Origin
import com.torrato.biblethinker.databinding.ActivityBaseBinding
import com.torrato.biblethinker.events.DownloadEventSuccess
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.ui.audioplayer.AudioPlayerActivity
import com.torrato.biblethinker.ui.audioplayer.audiosToPlay
import com.torrato.biblethinker.utilities.Helper
import com.torrato.biblethinker.utilities.Preferences

import java.io.File

import org.greenrobot.eventbus.EventBus

abstract class BaseActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBaseBinding
    /**
     * Set in setContentView; showProgressBar dereferences it with !!, so that method must not run
     * before a content view has been set.
     */
    private var progressBar: ProgressBar? = null

    /**
     * Id returned by enqueue for the current download; 0 means nothing has been enqueued yet,
     * which checkDownloadStatus treats as nothing to check.
     */
    private var downloadID: Long = 0

    private lateinit var downloadManager: DownloadManager

    /**
     * Serves as both the notification id and the PendingIntent request code, so each new
     * completion notification replaces the previous one.
     */
    private val NOTIFICATION_ID = 100

    /**
     * Used as both the channel id and its user-visible name.
     */
    private val NOTIFICATION_CHANNEL = "Download Complete"

    /**
     * Video being downloaded; assigned in startDownload and read again by the success path, the
     * completion notification and the permission callback.
     */
    lateinit var download: Video

    /**
     * Request code that onRequestPermissionsResult matches in order to resume a download.
     */
    val MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 19

    /**
     * Blocks a second startDownload until a completion broadcast reaches onDownloadComplete.
     */
    private var downloadInProgress = false

    protected fun hideToolbar() {
        binding.appBarLayout.visibility = View.GONE
    }

    protected fun hideToolbarImg() {
        binding.toolbarImg.visibility = View.GONE
    }

    /**
     * Needs setContentView to have run first, since the support action bar is only installed
     * there.
     */
    protected fun setToolbarTitle(title: String) {
        supportActionBar!!.title = title
    }

    /**
     * Nests the subclass view inside the shared base layout and installs its toolbar as the action
     * bar with a back arrow. It then sets the combined root as the real content view.
     */
    override fun setContentView(view: View) {
        binding = ActivityBaseBinding.inflate(layoutInflater)
        progressBar = binding.progressBar

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.setNavigationIcon(R.drawable.ic_back)

        binding.activityContent.addView(view)

        super.setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fixes the screen to portrait orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    }

    private fun createDownloadCompletedNotification() {

        // Appends the finished video to the shared play list, so size - 1 below is its index; for
        // example, with two entries already present, the new one sits at index 2.
        audiosToPlay.add(download)

        val intent = Intent(this, AudioPlayerActivity::class.java).apply {
            // REORDER_TO_FRONT brings an already running AudioPlayerActivity forward instead of
            // stacking a new copy.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            putExtra("AUDIO_INDEX", audiosToPlay.size -1)
        }

        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
        // request code, so tapping the notification opens the newest index.
        val notification = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL)
            .setSmallIcon(R.drawable.download_button)
            .setContentTitle("Download Completed")
            .setContentText(download.title)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(
                PendingIntent.getActivity(
                    this, NOTIFICATION_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            .setAutoCancel(true)
            .build()

        // Notification channels exist only from API 26, and on those versions the channel has to
        // be created before notify posts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(NOTIFICATION_CHANNEL, NOTIFICATION_CHANNEL, importance)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.enableLights(false)
            channel.enableVibration(true)
            channel.setSound(null, null)
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        notification?.apply { NotificationManagerCompat.from(this@BaseActivity).notify(NOTIFICATION_ID, this) }
    }

    private fun checkDownloadStatus() {

        // downloadID leaves 0 only in startDownload, after downloadManager has been assigned, so
        // this check also keeps the lateinit field from being read before it is set.
        if(downloadID == 0L) return

        val query = DownloadManager.Query()
        query.setFilterById(downloadID)
        val cursor = downloadManager.query(query)
        // The query filters by a single id, so only the first row matters; an empty cursor, for
        // example after the download was removed, shows nothing.
        if (cursor.moveToFirst()) {
            val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            val reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))

            when (status) {
                DownloadManager.STATUS_PAUSED -> {
                    var statusText = ""
                    // Turns the reason code into a label; an unlisted reason leaves the label
                    // empty.
                    when (reason) {
                        DownloadManager.PAUSED_QUEUED_FOR_WIFI -> statusText = "PAUSED_QUEUED_FOR_WIFI"
                        DownloadManager.PAUSED_UNKNOWN -> statusText = "PAUSED_UNKNOWN"
                        DownloadManager.PAUSED_WAITING_FOR_NETWORK -> statusText = "PAUSED_WAITING_FOR_NETWORK"
                        DownloadManager.PAUSED_WAITING_TO_RETRY -> statusText = "PAUSED_WAITING_TO_RETRY"
                    }
                    Toast.makeText(this, "PAUSED: $statusText", Toast.LENGTH_LONG).show()
                }
                DownloadManager.STATUS_PENDING -> Toast.makeText(
                    this,
                    "PENDING",
                    Toast.LENGTH_LONG
                ).show()//1
                DownloadManager.STATUS_RUNNING -> Toast.makeText(
                    this,
                    "RUNNING",
                    Toast.LENGTH_LONG
                ).show()//2
                // Points the video at the local file that startDownload wrote, rebuilt from the
                // same folder plus id. It then persists the video, notifies listeners through
                // EventBus and posts the notification.
                DownloadManager.STATUS_SUCCESSFUL -> {
                    Toast.makeText(this, "Download Successful", Toast.LENGTH_LONG).show()
                    download.origin = Origin.FILE_PATH
                    download.audioPath = "${Helper.getDownloads(this)}${download.id}"
                    Preferences.addDownloadedVideo(download)
                    EventBus.getDefault().post(DownloadEventSuccess())
                    createDownloadCompletedNotification()
                }
                DownloadManager.STATUS_FAILED -> {
                    var statusText = ""
                    // Same mapping as for paused downloads, over the failure reason codes; an
                    // unlisted code leaves the label empty.
                    when (reason) {
                        DownloadManager.ERROR_CANNOT_RESUME -> statusText = "ERROR_CANNOT_RESUME"
                        DownloadManager.ERROR_DEVICE_NOT_FOUND -> statusText = "ERROR_DEVICE_NOT_FOUND"
                        DownloadManager.ERROR_FILE_ALREADY_EXISTS -> statusText =
                            "ERROR_FILE_ALREADY_EXISTS"
                        DownloadManager.ERROR_FILE_ERROR -> statusText = "ERROR_FILE_ERROR"
                        DownloadManager.ERROR_HTTP_DATA_ERROR -> statusText = "ERROR_HTTP_DATA_ERROR"
                        DownloadManager.ERROR_INSUFFICIENT_SPACE -> statusText =
                            "ERROR_INSUFFICIENT_SPACE"
                        DownloadManager.ERROR_TOO_MANY_REDIRECTS -> statusText =
                            "ERROR_TOO_MANY_REDIRECTS"
                        DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> statusText =
                            "ERROR_UNHANDLED_HTTP_CODE"
                        DownloadManager.ERROR_UNKNOWN -> statusText = "ERROR_UNKNOWN"
                    }
                    Toast.makeText(this, "FAILED: $statusText", Toast.LENGTH_LONG).show()
                }
            }
        }
        cursor.close()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar back arrow set up in setContentView arrives as android.R.id.home and closes
        // the screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun startDownload(video: Video) {
        // Only one download runs at a time; any later request is refused with a message rather
        // than queued.
        if(downloadInProgress){
            Toast.makeText(this, "Please wait for current download to finish", Toast.LENGTH_SHORT).show()
            return
        }

        downloadInProgress = true

        download = video

        // The destination is the downloads folder path concatenated directly with the video id;
        // checkDownloadStatus rebuilds the identical path on success.
        val downloadFile = File("${Helper.getDownloads(this)}${video.id}")

        val request = DownloadManager.Request(Uri.parse(video.audioUrl))
            .setTitle(video.title)
            .setDescription("Downloading")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            .setDestinationUri(Uri.fromFile(downloadFile))

        // Assigned here, before the id is stored, so checkDownloadStatus can rely on this field
        // whenever downloadID is nonzero.
        downloadManager = this.getSystemService(DOWNLOAD_SERVICE) as DownloadManager

        downloadID = downloadManager.enqueue(request)
        Toast.makeText(this, "Download Started", Toast.LENGTH_SHORT).show()

    }

    val onDownloadComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Cleared before the status check, so a failed download also frees the slot for
            // another attempt.
            downloadInProgress = false
            checkDownloadStatus()
        }
    }

    fun displaySnackBar(message: String){
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showProgressBar(show: Boolean){
        if(show){
            progressBar!!.visibility = View.VISIBLE
            // FLAG_NOT_TOUCHABLE makes the window ignore touches while the bar is shown, until the
            // false branch clears the flag.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }else{
            progressBar!!.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * Returns true if write access is already granted. Otherwise it starts the system request and
     * returns false, and the answer arrives later in onRequestPermissionsResult.
     */
    fun hasStoragePermission(): Boolean {
        var hasPermission = true
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                MY_PERMISSIONS_REQUEST_WRITE_STORAGE)

            hasPermission =  false
        }

        return hasPermission
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_WRITE_STORAGE -> {
                // An empty result array, for example from an interrupted request, counts as a
                // denial. On grant, the stored download is restarted, so download must have been
                // assigned before the permission was requested.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    startDownload(download)
                } else {
                    Toast.makeText(this, R.string.storage_permission_denied, Toast.LENGTH_SHORT).show()
                }
                return
            }

            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

}
