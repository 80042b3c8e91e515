/*
 * Shows a three-page ViewPager of HomeTabFragment pages (watch, series, listen) under a row of tab
 * buttons and keeps the two in step. Tapping a tab moves the pager to that page. Each page change,
 * whether from a swipe or a tap, shows only that page's indicator. The page order is fixed in
 * three places and they must agree: the adapter's getItem, the onPageSelected indices and the
 * click handlers.
 */
package com.torrato.biblethinker.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.torrato.biblethinker.R
import com.torrato.biblethinker.databinding.FragmentHomeBinding

class HomeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        val binding = FragmentHomeBinding.bind(view)
        // Uses the child fragment manager so the pages are nested fragments that belong to this
        // fragment.
        val sectionsPagerAdapter = SectionsPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = sectionsPagerAdapter
        // With three pages and a limit of 2, every other page is always within range. Once
        // created, all three tab fragments stay alive, so switching tabs does not rebuild them or
        // fetch their data again.
        binding.viewPager.offscreenPageLimit = 2

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            // Exactly one indicator is VISIBLE at a time. INVISIBLE rather than GONE keeps the
            // hidden indicators' space in the layout.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.videosIndicator.visibility = View.VISIBLE
                        binding.seriesIndicator.visibility = View.INVISIBLE
                        binding.listenIndicator.visibility = View.INVISIBLE
                    }
                    1 -> {
                        binding.videosIndicator.visibility = View.INVISIBLE
                        binding.seriesIndicator.visibility = View.VISIBLE
                        binding.listenIndicator.visibility = View.INVISIBLE
                    }
                    2 -> {
                        binding.videosIndicator.visibility = View.INVISIBLE
                        binding.seriesIndicator.visibility = View.INVISIBLE
                        binding.listenIndicator.visibility = View.VISIBLE
                    }
                }
            }

        })

        // Setting currentItem to a different page fires onPageSelected, which updates the
        // indicators.
        binding.videosTab.setOnClickListener { binding.viewPager.currentItem = 0 }
        binding.seriesTab.setOnClickListener { binding.viewPager.currentItem = 1 }
        binding.listenTab.setOnClickListener { binding.viewPager.currentItem = 2 }


        return view
    }

    /**
     * Pages 0, 1 and 2 map to WATCH, SERIES and LISTEN. Any other position falls back to a WATCH
     * page.
     */
    internal inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> HomeTabFragment.newInstance(HomeTabFragment.TAB.WATCH)
                1 -> HomeTabFragment.newInstance(HomeTabFragment.TAB.SERIES)
                2 -> HomeTabFragment.newInstance(HomeTabFragment.TAB.LISTEN)
                else -> {
                    HomeTabFragment.newInstance(HomeTabFragment.TAB.WATCH)
                }
            }
        }

        /**
         * Must equal the number of tabs handled in getItem and onPageSelected.
         */
        override fun getCount(): Int {
            return 3
        }
    }
}
