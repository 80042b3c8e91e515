/*
 * Shows the stored history list and, when the adapter calls back with an entry, fetches that
 * entry's playlist through HistoryViewModel and opens either the audio player or the playlist page
 * at the entry's position. onCreateView creates the view model and mirrors its loading flag onto
 * the host activity's progress bar. onViewCreated builds the list only when Preferences holds
 * history, and otherwise shows the empty-state view. The view model must already exist before
 * loadPlayListVideos runs, which holds because onCreateView sets it.
 */
package com.torrato.biblethinker.ui.navmenu.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrato.biblethinker.R
import com.torrato.biblethinker.adapters.HistoryAdapter
import com.torrato.biblethinker.base.BaseActivity
import com.torrato.biblethinker.interfaces.OnLoadHistoryPlaylist
import com.torrato.biblethinker.models.HistoryItem
import com.torrato.biblethinker.ui.audioplayer.audiosToPlay
import com.torrato.biblethinker.ui.home.getPlaylistIndex
import com.torrato.biblethinker.utilities.Goto
import com.torrato.biblethinker.utilities.Preferences
import com.torrato.biblethinker.utilities.SimpleDividerItemDecoration
import com.torrato.biblethinker.databinding.FragmentHistoryBinding

class HistoryFragment : Fragment(), OnLoadHistoryPlaylist {

    private lateinit var viewModel: HistoryViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The loading observer is tied to viewLifecycleOwner, so it stops when the view is
        // destroyed; the host activity must be a BaseActivity or the cast fails.
        viewModel = ViewModelProvider(this).get(HistoryViewModel::class.java)
        viewModel.getIsLoading().observe(viewLifecycleOwner, Observer {
            (activity as BaseActivity?)!!.showProgressBar(it)
        })
        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentHistoryBinding.bind(view)
        // With no history the RecyclerView gets no adapter and only the noHistory view is made
        // visible.
        if (Preferences.getHistory().isNotEmpty()) {

            binding.history.layoutManager = LinearLayoutManager(activity)
            val adapter = HistoryAdapter()
            // Registering this fragment lets the adapter route an entry to loadPlayListVideos.
            adapter.setLoadHistoryPlaylist(this)
            binding.history.adapter = adapter

            binding.history.addItemDecoration(
                SimpleDividerItemDecoration(
                    requireContext(),
                    ContextCompat.getDrawable(requireContext(), R.drawable.divider_history)!!,
                    16f
                )
            )

        } else {
            binding.noHistory.visibility = View.VISIBLE
        }
    }

    override fun loadPlayListVideos(item: HistoryItem) {
        // Each call adds a new observer on fresh LiveData; a failed fetch emits null and nothing
        // happens.
        viewModel.getPlaylistVideos(item.playlist!!.id).observe(viewLifecycleOwner, Observer {
            if (it != null) {
                var videoIndex = 0
                // Videos are ordered by their index within this playlist, so videoIndex matches
                // the order the player or page shows.
                val videos = it.items!!.sortedBy { video ->
                    getPlaylistIndex(video, item.playlist!!.id)
                }
                // Position of the history entry's video within the sorted playlist
                for (index in videos.indices) {
                    // If the history video is absent, videoIndex stays 0; if it appears twice, the
                    // later position wins.
                    if (videos[index].id == item.video.id) {
                        videoIndex = index
                    }
                }
                // The entry's icon picks the destination, and an entry with any other icon opens
                // nothing.
                if (item.icon == R.drawable.ic_audio_series) {
                    // addAll appends to the shared audio queue without clearing what is already
                    // there.
                    audiosToPlay.addAll(videos)
                    Goto.audioPlayer(requireActivity(), videoIndex)
                } else if (item.icon == R.drawable.series_icon) {
                    Goto.playlistPage(requireActivity(), item.playlist!!, videoIndex)
                }
            }
        })
    }
}
