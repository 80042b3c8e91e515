/*
 * Static helpers shared across the app reformat server date strings for display, turn dp values
 * into pixels, resolve download locations, build share intents and check storage permission. The
 * three formatters are created once in the companion and reused by every call, while getVideoTime
 * builds its own. The date helpers never throw on bad input and fall back to a placeholder, the
 * input or zero.
 */
package com.torrato.biblethinker.utilities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.torrato.biblethinker.R
import com.torrato.biblethinker.models.Video
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Helper {

    companion object {

        /**
         * Only the leading part must match, because parse stops after the seconds and ignores
         * trailing text such as a fraction or zone. The value is read and written in the default
         * time zone, so the printed day matches the day in the string.
         */
        private val inFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        private val outFormat = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
        private val shortOutFormat = SimpleDateFormat("MMM yyyy", Locale.ENGLISH)
        /**
         * Request code passed to requestPermissions, so the activity's permission callback can
         * match the answer to this request.
         */
        val MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 19


        /**
         * For example, "2020-03-15T08:30:00" becomes "03/15/2020". A null input returns "date
         * empty", and a date in another form is returned as given.
         */
        fun formatDateToDisplay(dateString: String?): String {

            if (dateString == null) return "date empty"
            var date: Date? = null
            try {

                date = inFormat.parse(dateString)

            } catch (e: ParseException) {
                e.printStackTrace()
                return dateString
            }

            return outFormat.format(date)

        }

        /**
         * Same null and parse-failure handling as formatDateToDisplay, but "2020-03-15T08:30:00"
         * becomes "Mar 2020".
         */
        fun formatShortDateToDisplay(dateString: String?): String {

            if (dateString == null) return "date empty"
            var date: Date? = null
            try {

                date = inFormat.parse(dateString)

            } catch (e: ParseException) {
                e.printStackTrace()
                return dateString
            }

            return shortOutFormat.format(date)

        }

        /**
         * densityDpi divided by the 160 dpi baseline gives the scale, so 8 dp on a 480 dpi screen
         * is 8 × 3 = 24 px.
         */
        fun convertDpToPixel(dp: Float, context: Context): Float {
            val resources = context.resources
            val metrics = resources.displayMetrics
            return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        }

        fun getDownloads(context: Context): String {
            // The trailing slash lets callers append a file name directly.
            return getDownloadsFolder(context).absolutePath + "/"
        }

        fun getDownloadsFolder(context: Context): File {
            // getExternalFilesDir returns null when shared storage is unavailable, and the !! then
            // throws. This folder is app-specific, unlike getOldDownloadsFolder's fixed folder at
            // the storage root.
            return File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath)
        }

        fun getOldDownloadsFolder(context: Context): File {
            return File(Environment.getExternalStorageDirectory().toString() + "/BIBLE_THINKER/")
        }

        /**
         * Expects text like "Mar 15, 2020", which gives the epoch milliseconds of local midnight
         * on that day; any failure is printed and yields 0.
         */
        fun getVideoTime(givenDateString: String): Long {
            var timeInMilliseconds: Long = 0
            var mDate: Date
            val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.US)
            try {
                mDate = sdf.parse(givenDateString)
                timeInMilliseconds = mDate.time
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return timeInMilliseconds
        }

        fun createShareIntent(context: Context, item: Video, shareVideo: Boolean): Intent {

            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
            shareIntent.type = "text/plain"
            // true shares a YouTube watch link by id. false shares the audio's own URL.
            if (shareVideo)
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    context.getString(R.string.share_intent) + "\n https://www.youtube.com/watch?v=" + item.id
                )
            else
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    context.getString(R.string.share_intent) + "\n" + item.audioUrl
                )
            return shareIntent

        }

        /**
         * Returns true only when the permission is already granted. Otherwise a request is started
         * and false comes back at once, so the caller must wait for the permission callback before
         * writing.
         */
        fun checkStoragePermission(activity: AppCompatActivity): Boolean {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                != PackageManager.PERMISSION_GRANTED
            ) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {

                    // Both branches send the identical request, and no explanation is shown when
                    // the rationale check is true.
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        MY_PERMISSIONS_REQUEST_WRITE_STORAGE
                    )

                } else {

                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        MY_PERMISSIONS_REQUEST_WRITE_STORAGE
                    )

                    // MY_PERMISSIONS_REQUEST_WRITE_STORAGE is an
                    // app-defined int constant. The callback method gets the
                    // result of the request.
                }
                return false
            } else
                return true
        }

    }

}
