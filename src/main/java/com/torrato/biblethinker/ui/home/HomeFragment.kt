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
import kotlinx.android.synthetic.main.fragment_home.view.*

class HomeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        val sectionsPagerAdapter = SectionsPagerAdapter(childFragmentManager)
        view.viewPager.adapter = sectionsPagerAdapter
        // A limit of 2 keeps both neighbours of any page alive, so all three tab fragments stay
        // created and are not rebuilt when switching tabs.
        view.viewPager.offscreenPageLimit = 2

        view.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            // Positions must match the adapter order: 0 videos (WATCH), 1 series, 2 listen. Any
            // other position leaves all indicators unchanged.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        view.videos_indicator.visibility = View.VISIBLE
                        view.series_indicator.visibility = View.INVISIBLE
                        view.listen_indicator.visibility = View.INVISIBLE
                    }
                    1 -> {
                        view.videos_indicator.visibility = View.INVISIBLE
                        view.series_indicator.visibility = View.VISIBLE
                        view.listen_indicator.visibility = View.INVISIBLE
                    }
                    2 -> {
                        view.videos_indicator.visibility = View.INVISIBLE
                        view.series_indicator.visibility = View.INVISIBLE
                        view.listen_indicator.visibility = View.VISIBLE
                    }
                }
            }

        })

        // Tab clicks only change the page; the indicator then moves through onPageSelected, so
        // swipes and clicks update it the same way.
        view.videos_tab.setOnClickListener { view.viewPager.currentItem = 0 }
        view.series_tab.setOnClickListener { view.viewPager.currentItem = 1 }
        view.listen_tab.setOnClickListener { view.viewPager.currentItem = 2 }


        return view
    }

    // FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs only
    // when no fragment exists yet for a position.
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
         * Must stay equal to the number of tabs and indicators above.
         */
        override fun getCount(): Int {
            return 3
        }
    }
}
