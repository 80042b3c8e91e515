/*
 * Renders one home tab, chosen by its Bundle argument. WATCH and LISTEN show paged video or audio
 * rows in a RecyclerView. SERIES shows an expandable list of playlists, and each playlist's videos
 * load when its group is asked for. Loaded items accumulate in videos or playlists. Each fetch
 * asks the view model for the next page, skipping as many items as the list already holds; a
 * refresh clears the list first so loading restarts at offset 0. The search bar and filter dialog
 * store query, filter and order on the view model, and these apply to every later fetch. The
 * LISTEN tab also listens for download completion so its rows can be redrawn.
 */
package com.torrato.biblethinker.ui.home

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import com.torrato.biblethinker.R
import com.torrato.biblethinker.adapters.AudioAdapter
import com.torrato.biblethinker.adapters.SeriesAdapter
import com.torrato.biblethinker.adapters.VideoAdapter
import com.torrato.biblethinker.base.BaseActivity
import com.torrato.biblethinker.base.BaseFragment
import com.torrato.biblethinker.databinding.DialogSearchBinding
import com.torrato.biblethinker.databinding.FragmentRecyclerBinding
import com.torrato.biblethinker.events.DownloadEventSuccess
import com.torrato.biblethinker.interfaces.OnLoadMoreListener
import com.torrato.biblethinker.interfaces.OnLoadPlaylist
import com.torrato.biblethinker.models.HistoryItem
import com.torrato.biblethinker.models.Playlist
import com.torrato.biblethinker.models.Video
import com.torrato.biblethinker.retrofit.Get
import com.torrato.biblethinker.ui.audioplayer.setAudiosToPlay
import com.torrato.biblethinker.utilities.Constants
import com.torrato.biblethinker.utilities.Goto
import com.torrato.biblethinker.utilities.Preferences

import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment itself is the adapters' load-more listener, the series adapter's playlist loader
 * and the SearchView's query listener.
 */
class HomeTabFragment : BaseFragment(), OnLoadMoreListener, OnLoadPlaylist, SearchView.OnQueryTextListener {
    /**
     * These values are not pager positions: HomeFragment maps positions to tabs by name.
     */
    enum class TAB {
        WATCH,
        LISTEN,
        SERIES
    }

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var binding: FragmentRecyclerBinding
    /**
     * Assigned in every branch of onCreateView. fetchData, the colour getters, onResume and
     * onDestroy all switch on it.
     */
    private lateinit var tab: TAB
    lateinit var viewModel: HomeTabViewModel
    /**
     * Every page loaded so far for WATCH or LISTEN. Its size is the skip offset for the next page,
     * and audio row positions index into it.
     */
    val videos = arrayListOf<Video>()
    private val watchAdapter = VideoAdapter()
    private val listenAdapter = AudioAdapter()
    /**
     * Playlists loaded so far for SERIES. Each playlist's videos list is filled later by
     * loadPlayListVideos.
     */
    val playlists = arrayListOf<Playlist>()
    val seriesAdapter = SeriesAdapter()
    /**
     * Used only by SERIES. It is true only after the last playlist page came back full. It is
     * cleared before each request so scrolling cannot start a second request while one is pending.
     */
    private var shouldLoadMore = false
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to this fragment, so each tab keeps its own query, filter and
        // order.
        viewModel = ViewModelProvider(this).get(HomeTabViewModel::class.java)
        viewModel.getIsLoading().observe(viewLifecycleOwner) {
            (activity as BaseActivity).showProgressBar(it)
        }
        binding = FragmentRecyclerBinding.inflate(inflater, container, false)
        binding.swipeRefresh.setOnRefreshListener {
            // Clears the loaded items and reloads from the first page. Loading progress shows
            // through the activity's progress bar, so the swipe spinner is hidden at once.
            reFetchData()
            binding.swipeRefresh.isRefreshing = false
        }

        // The argument is the TAB that newInstance stored; if it is missing, requireArguments
        // throws.
        when (requireArguments().get(ARG_TAB) as TAB) {
            TAB.WATCH -> {
                binding.recycler.adapter = watchAdapter
                watchAdapter.setLoader(binding.recycler)
                watchAdapter.setOnLoadMoreListener(this)
                tab = TAB.WATCH
            }
            TAB.LISTEN -> {
                binding.recycler.adapter = listenAdapter
                listenAdapter.setLoader(binding.recycler)
                listenAdapter.setOnLoadMoreListener(this)
                tab = TAB.LISTEN
                // Registered only for LISTEN and unregistered in onDestroy under the same tab
                // check.
                requireActivity().registerReceiver(
                    (activity as BaseActivity).onDownloadComplete,
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                )
                listenAdapter.setOnItemClickListener(object : AudioAdapter.OnItemClickListener {
                    override fun onDownloadBtnClick(video: Video) {
                        (requireActivity() as BaseActivity).apply {
                            // The video is stored on the activity even without storage permission.
                            // startDownload runs only when hasStoragePermission returns true.
                            download = video
                            if (hasStoragePermission())
                                startDownload(video)
                        }
                    }

                    override fun onAudioRowClick(position: Int) {
                        // After 500 ms, the whole videos list becomes the play queue and the
                        // player opens at the tapped position. This relies on the adapter rows
                        // being in the same order as videos.
                        Handler().postDelayed({
                            setAudiosToPlay(videos)
                            Preferences.addToHistory(HistoryItem(videos[position], null, R.drawable.ic_audio))
                            Goto.audioPlayer(requireActivity(), position)
                        }, 500)
                    }

                    override fun onShareClick(video: Video) {
                        startActivity(viewModel.getShareIntent(video.title, video.audioUrl))
                    }
                })
            }
            TAB.SERIES -> {
                // SERIES uses the ExpandableListView instead of the RecyclerView.
                binding.recycler.visibility = View.GONE
                binding.expandableList.visibility = View.VISIBLE
                seriesAdapter.setOnLoadPlaylist(this)
                binding.expandableList.setAdapter(seriesAdapter)
                seriesAdapter.setList(binding.expandableList)
                // Pull-to-refresh starts disabled and is re-enabled by onScroll only while the
                // first row is visible.
                binding.swipeRefresh.isEnabled = false
                tab = TAB.SERIES
                // load the next page of playlists once the end of the list is reached
                binding.expandableList.setOnScrollListener(object : AbsListView.OnScrollListener {
                    override fun onScroll(
                        absListView: AbsListView, firstVisibleItem: Int,
                        visibleItemCount: Int, totalItemCount: Int
                    ) {
                        binding.swipeRefresh.isEnabled = firstVisibleItem == 0
                        if (shouldLoadMore)
                            // The end is reached when the last visible row is the last item. For
                            // example, first 10 plus 5 visible equals a total of 15, so the next
                            // page loads.
                            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                                shouldLoadMore = false
                                fetchData()
                            }
                    }

                    override fun onScrollStateChanged(absListView: AbsListView, i: Int) {}
                })
            }
        }
        // Must run after tab is set, because the colours depend on it. It also starts the first
        // fetch.
        initSearchBarAndShowContent()
        return binding.root
    }

    //region FETCHING AND RE-FETCHING DATA
    //region getting content data to be displayed
    private fun getVideos(tab: TAB, showProgress: Boolean) =
        viewModel.getVideos(tab, videos.size, showProgress)
            .observe(viewLifecycleOwner) { r: Get<Video>? ->
                when (tab) {
                    // A full page (count equal to PAGE_COUNT) re-enables load-more. A shorter page
                    // means nothing is left to load. A null result appends nothing, but the empty
                    // state and the list are still refreshed.
                    TAB.WATCH -> {
                        if (r != null) {
                            videos.addAll(r.items!!)
                            watchAdapter.shouldLoadMore(r.count == Constants.PAGE_COUNT)
                        }
                        showNoData(videos.isEmpty())
                        // The adapter is given a fresh copy, so it never holds the mutable videos
                        // list and each submit passes a different list object.
                        arrayListOf<Video>().apply {
                            addAll(videos)
                            watchAdapter.submitList(this)
                        }
                    }
                    TAB.LISTEN -> {
                        if (r != null) {
                            videos.addAll(r.items!!)
                            listenAdapter.shouldLoadMore(r.count == Constants.PAGE_COUNT)
                        }
                        showNoData(videos.isEmpty())
                        arrayListOf<Video>().apply {
                            addAll(videos)
                            listenAdapter.submitList(this)
                        }
                    }
                    // Nothing happens here because fetchData sends SERIES to getPlaylists instead.
                    TAB.SERIES -> {
                    }
                }
            }
    //endregion

    //region getting playlists
    @SuppressLint("NotifyDataSetChanged")
    private fun getPlaylists(showProgress: Boolean) {
        // Blocks scroll-triggered loads until this request answers.
        shouldLoadMore = false
        viewModel.getPlaylists(playlists.size, showProgress)
            .observe(viewLifecycleOwner) { r: Get<Playlist>? ->
                if (r != null) {
                    // Example: with 20 playlists loaded, the request skips 20, and a full page
                    // appends the next PAGE_COUNT.
                    playlists.addAll(r.items!!)
                    shouldLoadMore = r.count == Constants.PAGE_COUNT
                } else playlists.clear()
                showNoData(playlists.isEmpty())
                seriesAdapter.setData(playlists)
            }
    }
    //endregion

    override fun onLoadMore() {
        // Turns off the adapter's load-more before fetching so repeated callbacks cannot request
        // the same page twice. getVideos turns it back on only after a full page. SERIES pages are
        // driven by the scroll listener instead.
        when (tab) {
            TAB.WATCH -> {
                watchAdapter.shouldLoadMore(false)
                fetchData()
            }
            TAB.LISTEN -> {
                listenAdapter.shouldLoadMore(false)
                fetchData()
            }
            TAB.SERIES -> {
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun loadPlayListVideos(position: Int) {
        // Loads every video of the playlist at this group position. They are ordered by their
        // index within that playlist, then the group is expanded. On a null result the group still
        // expands, with whatever videos it already had.
        viewModel.getPlaylistVideos(playlists[position].id)
            .observe(viewLifecycleOwner) { r: Get<Video>? ->
                if (r != null) {
                    playlists[position].videos = r.items!!.sortedBy {
                        getPlaylistIndex(it, playlists[position].id)
                    }
                }
                seriesAdapter.setData(playlists)
                binding.expandableList.expandGroup(position)
            }
    }
    //endregion

    //region SEARCH VIDEOS
    private fun initSearchBarAndShowContent() {
        // Clicking anywhere on the SearchView expands it, not only on its icon.
        binding.searchLyt.searchView.setOnClickListener { binding.searchLyt.searchView.onActionViewExpanded() }
        binding.searchLyt.root.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                getPrimaryColor()
            )
        )
        binding.searchLyt.searchView.setOnQueryTextListener(this)
        binding.searchLyt.filterBtn.apply {
            // The colour getters return resource IDs, so each one is resolved through
            // ContextCompat.getColor.
            setBackgroundColor(ContextCompat.getColor(requireActivity(), getSecondaryColor()))
            setOnClickListener {
                showFilterDialog()
            }
        }

        // change color of the edittext and search icon
        val searchEditText: TextView = binding.searchLyt.searchView.findViewById(R.id.search_src_text)
        searchEditText.setTextColor(ContextCompat.getColor(requireActivity(), getPrimaryColor()))
        val searchIcon: ImageView = binding.searchLyt.searchView.findViewById(R.id.search_button)
        searchIcon.setColorFilter(
            ContextCompat.getColor(requireActivity(), getPrimaryColor()),
            PorterDuff.Mode.MULTIPLY
        )
        // change close icon color
        val closeIcon: ImageView = binding.searchLyt.searchView.findViewById(R.id.search_close_btn)
        closeIcon.apply {
            setColorFilter(
                ContextCompat.getColor(requireActivity(), getPrimaryColor()),
                PorterDuff.Mode.MULTIPLY
            )
            // Closing search resets the query, and also resets the filter and order to position 0
            // (AllWords, Latest), then reloads from the start.
            setOnClickListener {
                binding.searchLyt.searchView.onActionViewCollapsed()
                binding.searchLyt.searchView.setQuery("", false)
                viewModel.setSearchParams("", 0, 0)
                reFetchData()
            }
        }
        // First load for this tab.
        fetchData()
    }

    //region FILTERING VIDEOS
    private fun showFilterDialog() {
        val d = DialogSearchBinding.inflate(LayoutInflater.from(requireActivity()))
        val cardDialog = AlertDialog.Builder(requireActivity()).create()
        cardDialog.setView(d.root)
        cardDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val sbg = d.searchForRadioGroup
        val obg = d.orderingRadioGroup
        // The dialog preselects the current settings by child position. The order of the radio
        // buttons in each group must match the view model's 0–2 mapping.
        val filterRadioButton = sbg.getChildAt(viewModel.getFilterPosition())
        sbg.check(filterRadioButton.id)
        val orderRadioButton = obg.getChildAt(viewModel.getOrderPosition())
        obg.check(orderRadioButton.id)
        d.popup.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                getPrimaryColor()
            )
        )
        // Both the dismiss button and a cancel save the choices. The new values take effect only
        // on the next fetch.
        d.dismiss.setOnClickListener {
            onDismiss(sbg, obg)
            cardDialog.dismiss()
        }
        cardDialog.show()
        // Set after show() but still fires when the dialog is later cancelled.
        cardDialog.setOnCancelListener {
            onDismiss(sbg, obg)
        }
    }

    private fun onDismiss(sbg: RadioGroup, obg: RadioGroup) {
        // The position of the checked button within its group is the value the view model maps to
        // a filter or order name.
        sbg.findViewById<RadioButton>(sbg.checkedRadioButtonId).apply {
            val filter = sbg.indexOfChild(this)
            viewModel.setFilter(filter)
        }
        obg.findViewById<RadioButton>(obg.checkedRadioButtonId).apply {
            val order = obg.indexOfChild(this)
            viewModel.setOrder(order)
        }
    }
    //endregion

    private fun getPrimaryColor(): Int {
        return when (tab) {
            TAB.WATCH -> R.color.videos_color
            TAB.LISTEN -> R.color.listen_color
            TAB.SERIES -> R.color.series_color
        }
    }

    private fun getSecondaryColor(): Int {
        return when (tab) {
            TAB.WATCH -> R.color.videos_active_color
            TAB.LISTEN -> R.color.listen_active_color
            TAB.SERIES -> R.color.series_active_color
        }
    }

    /**
     * Appends the next page to what is already loaded.
     */
    private fun fetchData() {
        when (tab) {
            TAB.WATCH, TAB.LISTEN -> getVideos(tab, true)
            TAB.SERIES -> getPlaylists(true)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun reFetchData() {
        // Clears and reloads from offset 0. For SERIES, the emptied list is pushed to the adapter
        // first, so old groups vanish while the request runs.
        when (tab) {
            TAB.WATCH, TAB.LISTEN -> {
                videos.clear()
                getVideos(tab, true)
            }
            TAB.SERIES -> {
                playlists.clear()
                seriesAdapter.setData(playlists)
                getPlaylists(true)
            }
        }
    }
    //endregion

    private fun showNoData(show: Boolean) {
        binding.noData.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registerReceiver call made in onCreateView for LISTEN only.
        if (tab == TAB.LISTEN) requireActivity().unregisterReceiver(
            (activity as BaseActivity).onDownloadComplete
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Re-shows the items already in memory without fetching. Only LISTEN registers with
        // EventBus here; onPause unregisters on every tab.
        when (tab) {
            TAB.WATCH -> {
                arrayListOf<Video>().apply {
                    addAll(videos)
                    watchAdapter.submitList(this)
                }
            }
            TAB.LISTEN -> {
                EventBus.getDefault().register(this)
                arrayListOf<Video>().apply {
                    addAll(videos)
                    listenAdapter.submitList(this)
                }
            }
            TAB.SERIES -> {
                seriesAdapter.setData(playlists)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventSuccess: DownloadEventSuccess) {
        // Called on the main thread after a download succeeds. It redraws every row of the
        // recycler so each row's download state is current.
        binding.recycler.adapter!!.notifyDataSetChanged()
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        if (query == "")
            Toast.makeText(context, "query", Toast.LENGTH_SHORT).show()
        // The query is lower-cased with the default locale, then the tab reloads from its first
        // page. Returning false leaves the default handling to the SearchView.
        viewModel.setQuery(query.lowercase(Locale.getDefault()))
        reFetchData()
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }

    companion object {
        /**
         * The enum goes into the Bundle under ARG_TAB, which onCreateView reads back.
         */
        private const val ARG_TAB = "tab"
        fun newInstance(tab: TAB): HomeTabFragment {
            return HomeTabFragment().apply {
                arguments = bundleOf(ARG_TAB to tab)
            }
        }
    }
}

/**
 * Gives a video's position within a playlist, used as the sort key for playlist videos. A video in
 * exactly one playlist uses that index whatever the ID. Otherwise the last playlist matching
 * playlistID wins. For example, playlists (A,3) and (B,7): ID B gives 7, and ID C gives 100. A
 * null index throws.
 */
fun getPlaylistIndex(video: Video, playlistID: String): Int {
    // 100 when the video has several playlists and none matches playlistID
    var index = 100
    if (video.playlists.size == 1) {
        index = video.playlists[0].index!!
    } else {
        for (p in video.playlists) {
            if (p.id == playlistID) {
                index = p.index!!
            }
        }
    }
    return index
}
