/*
 * Lists the videos whose downloaded files are present, lets the user delete one after confirming,
 * and opens the audio player on a tapped row. Every read of viewModel.data rebuilds the list from
 * saved preferences and the downloads folder. So after a delete, or on resume, the fragment just
 * reads it again and submits a copy to the adapter. The empty-state view is brought in line with
 * that list after each refresh.
 */
package com.torrato.biblethinker.ui.navmenu.downloads

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torrato.biblethinker.R
import com.torrato.biblethinker.adapters.DownloadsAdapter
import com.torrato.biblethinker.databinding.FragmentDownloadsBinding
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.utilities.Goto
import com.torrato.biblethinker.utilities.Helper
import com.torrato.biblethinker.utilities.Preferences
import java.io.File

class DownloadsFragment : Fragment() {
    private lateinit var binding: FragmentDownloadsBinding
    /**
     * Built once per fragment instance, so it outlives a recreated view and is attached again in
     * onCreateView.
     */
    private val adapter = DownloadsAdapter()
    lateinit var viewModel: DownloadsViewModel


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDownloadsBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(DownloadsViewModel::class.java)

        adapter.setOnItemClickListener(object : DownloadsAdapter.OnItemClickListener {
            override fun onRemoveDownloadBtnClick(video: Video) {
               showConfirmDeleteDialog(video)
            }
            override fun onAudioRowClick(position: Int) {
                // After a 500 ms delay on this thread's looper, the player queue is set to the
                // downloads as read at that moment. The tapped position is then passed to the
                // player.
                var handler = Handler()
                handler.postDelayed(object : Runnable {
                    public override fun run() {
                        com.torrato.biblethinker.ui.audioplayer.setAudiosToPlay(viewModel.data)
                        // A fragment left in the meantime has no activity to start the player from.
                        activity?.let { Goto.audioPlayer(it, position) }
                    }
                }, 500)

            }

        })
        binding.downloads.adapter = adapter
        adapter.submitList(viewModel.data)

        // The empty-state view is made visible here; onResume hides it again once there are items.
        if (viewModel.data.isEmpty()) {
            binding.noDownloads.visibility = View.VISIBLE
        }

        return binding.root
    }

    fun showConfirmDeleteDialog(video: Video) {
        val builder = AlertDialog.Builder(context).create()
        builder.setMessage(getString(R.string.delete_file))
        builder.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.delete),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    // The file is named by the video's id under the downloads path. The saved
                    // entry is removed and the list refreshed only when the file exists and
                    // deleting it succeeds; otherwise the dialog just closes.
                    var file =
                        File(Helper.getDownloads(requireActivity()) + video.id)
                    if (file.exists()) {
                        if (file.delete()) {
                            Preferences.removeDownload(video)
                            var data: ArrayList<Video> = ArrayList<Video>()
                            // viewModel.data is read after removeDownload, so the deleted video is
                            // already gone from it; a new list object is submitted each time.
                            data.addAll(viewModel.data)
                            adapter.submitList(data)
                        }
                    }
                    dialog!!.dismiss()
                    if (viewModel.data.isEmpty()) binding.noDownloads.visibility = View.VISIBLE
                }
            })
        builder.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            resources.getString(R.string.cancel),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    dialog!!.dismiss()
                }
            })
        builder.show()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every return to the screen, so files added or removed elsewhere show up
        // here, and sets the empty-state view either way.
        var data: ArrayList<Video> = ArrayList<Video>()
        data.addAll(viewModel.data)
        adapter.submitList(data)
        binding.noDownloads.visibility = if (viewModel.data.isEmpty()) View.VISIBLE else View.GONE
    }
}
