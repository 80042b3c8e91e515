/*
 * Runs a navigation drawer with a six-item menu and swaps the fragment shown in the main frame to
 * match the chosen item. onCreate sets up the drawer toggle and the menu, brings back the saved
 * index and tag after the activity is recreated, and then calls showSelectedFragment. A menu tap
 * turns the row's icon into navItemIndex and CURRENT_TAG, and showSelectedFragment either just
 * closes the drawer or posts a replace transaction and marks the chosen item. Back closes an open
 * drawer first, then returns to home, and leaves the app only from home.
 */
package com.torrato.biblethinker.ui.main

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrato.biblethinker.R
import com.torrato.biblethinker.adapters.MenuAdapter
import com.torrato.biblethinker.base.BaseActivity
import com.torrato.biblethinker.databinding.ActivityMainBinding
import com.torrato.biblethinker.models.MenuOption
import com.torrato.biblethinker.ui.home.HomeFragment
import com.torrato.biblethinker.ui.navmenu.AboutBibleThinkerFragment
import com.torrato.biblethinker.ui.navmenu.AboutMikeFragment
import com.torrato.biblethinker.ui.navmenu.DonateFragment
import com.torrato.biblethinker.ui.navmenu.downloads.DownloadsFragment
import com.torrato.biblethinker.ui.navmenu.history.HistoryFragment
import com.torrato.biblethinker.utilities.RecyclerItemClickListener
import com.torrato.biblethinker.utilities.SimpleDividerItemDecoration

class MainActivity : BaseActivity() {


    private lateinit var binding: ActivityMainBinding
    private lateinit var viewModel: MainViewModel
    private var menuAdapter: MenuAdapter? = null

    /**
     * Ranges 0..5 and indexes menuItems, so it must match both the order items are added in
     * setNavMenu and the cases in selectedFragment.
     */
    private var navItemIndex = 0
    private val TAG_HOME = "home"
    private val TAG_DOWNLOADS = "downloads"
    private val TAG_HISTORY = "history"
    private val TAG_ABOUT_MIKE = "about_mike"
    private val TAG_ABOUT_BT = "about_bt"
    private val TAG_DONATE = "donate"
    private val KEY_NAV_ITEM_INDEX = "nav_item_index"
    private val KEY_CURRENT_TAG = "current_tag"

    /**
     * Tag of the fragment on screen; showSelectedFragment checks it to see whether the chosen item
     * is already shown, so it must always change together with navItemIndex.
     */
    private var CURRENT_TAG = TAG_HOME

    /**
     * Filled in setNavMenu and then read by position in the click handler, showSelectedFragment
     * and onBackPressed.
     */
    private val menuItems = ArrayList<MenuOption>()
    private lateinit var _toggle: ActionBarDrawerToggle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]

        setContentView(binding.root)

        hideToolbar()  //will make the action bar invisible
        setSupportActionBar(binding.appBarMainLyt.mainToolbar)

        // The toggle links the drawer to the toolbar's navigation button, and syncState sets the
        // button's indicator to the drawer's current open or closed state.
        _toggle = ActionBarDrawerToggle(this, binding.drawerLayout, binding.appBarMainLyt.mainToolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        binding.drawerLayout?.addDrawerListener(_toggle)
        _toggle.syncState()

        setNavMenu()
        // A recreated activity takes back the item it showed, whose fragment was restored.
        savedInstanceState?.let {
            navItemIndex = it.getInt(KEY_NAV_ITEM_INDEX)
            CURRENT_TAG = it.getString(KEY_CURRENT_TAG, TAG_HOME)
            menuItems.forEachIndexed { index, menuOption -> menuOption.isSelected = index == navItemIndex }
        }
        // On first launch navItemIndex is 0, so home is shown; if a fragment tagged CURRENT_TAG was
        // restored, nothing new is added.
        showSelectedFragment()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_NAV_ITEM_INDEX, navItemIndex)
        outState.putString(KEY_CURRENT_TAG, CURRENT_TAG)
    }

    //nav menu items setting
    private fun setNavMenu() {
        val recyclerView = findViewById<RecyclerView>(R.id.navigation_menu)

        // Every row has its own icon, and the click handler depends on that to tell the rows
        // apart.
        menuItems.add(MenuOption(R.string.menu_home, R.drawable.menu_home, true))
        menuItems.add(MenuOption(R.string.menu_downloads, R.drawable.menu_downloads, true))
        menuItems.add(MenuOption(R.string.menu_my_history, R.drawable.menu_history, false))
        menuItems.add(MenuOption(R.string.menu_about_mike, R.drawable.menu_about_mike, false))
        menuItems.add(MenuOption(R.string.menu_about_bt, R.drawable.menu_about_bt, false))
        menuItems.add(MenuOption(R.string.menu_donate, R.drawable.menu_donate, false))


        menuAdapter = MenuAdapter(menuItems)
        recyclerView.adapter = menuAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        val dividerDrawable = ContextCompat.getDrawable(this, R.drawable.menu_divider)!!
        recyclerView.addItemDecoration(SimpleDividerItemDecoration(this, dividerDrawable, 0F))
        recyclerView.addOnItemTouchListener(RecyclerItemClickListener(this, object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The row is found by its icon, not its position, so each branch sets the index
                // and tag itself; for example, tapping the history icon gives index 2 and tag
                // "history". A row whose icon matches no branch leaves both values unchanged.
                when (menuItems[position].icon) {
                    R.drawable.menu_about_bt -> {
                        navItemIndex = 4
                        CURRENT_TAG = TAG_ABOUT_BT
                    }

                    R.drawable.menu_about_mike -> {
                        navItemIndex = 3
                        CURRENT_TAG = TAG_ABOUT_MIKE
                    }

                    R.drawable.menu_donate -> {
                        navItemIndex = 5
                        CURRENT_TAG = TAG_DONATE
                    }

                    R.drawable.menu_downloads -> {
                        navItemIndex = 1
                        CURRENT_TAG = TAG_DOWNLOADS
                    }

                    R.drawable.menu_history -> {
                        navItemIndex = 2
                        CURRENT_TAG = TAG_HISTORY
                    }

                    R.drawable.menu_home -> {
                        navItemIndex = 0
                        CURRENT_TAG = TAG_HOME
                    }
                }
                menuAdapter!!.notifyDataSetChanged()
                showSelectedFragment()
            }

        }))
    }

    //show the selected fragment from the menu nav
    private fun showSelectedFragment() {
        // A fragment with this tag is already attached, for example after recreation or a second
        // tap on the same item, so only the drawer is closed and the menu flags are not reset.
        if (supportFragmentManager.findFragmentByTag(CURRENT_TAG) != null) {
            binding.drawerLayout?.closeDrawers()
            return
        }
        // The transaction is posted to this thread's looper, so it runs after this method returns,
        // once the drawer close and menu refresh below have been started.
        val mPendingRunnable = Runnable {
            // update the main content by replacing fragments
            val fragment = selectedFragment

            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
                    android.R.anim.fade_out)
            fragmentTransaction.replace(R.id.frame, fragment, CURRENT_TAG)
            // Lets the posted commit go through even if the state was saved before it runs, though
            // that change is then lost if the state is restored.
            fragmentTransaction.commitAllowingStateLoss()
        }

        val mHandler = Handler()
        mHandler.post(mPendingRunnable)

        // close drawer
        binding.drawerLayout?.closeDrawers()

        // refresh toolbar menu
        invalidateOptionsMenu()

        //change the selected menu item in the nav menu
        menuItems.forEachIndexed { index, menuOption -> menuOption.isSelected = false; }
        // navItemIndex must be in 0..5 here, or indexing menuItems throws.
        menuItems[navItemIndex].isSelected = true
        menuAdapter!!.notifyDataSetChanged()

    }

    /**
     * Makes a new fragment on every read; an index outside 1..5 falls back to HomeFragment.
     */
    private val selectedFragment: Fragment
        private get() {
            return when (navItemIndex) {
                1 -> DownloadsFragment()
                2 -> HistoryFragment()
                3 -> AboutMikeFragment()
                4 -> AboutBibleThinkerFragment()
                5 -> DonateFragment()
                else -> HomeFragment()
            }
        }

    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerVisible(binding.navView)) {
            binding.drawerLayout.closeDrawers()
        } else if (navItemIndex != 0) {  //change fragment to home before exiting the app
            // Home takes the place of the current fragment through the same replace path, because
            // replaced fragments are never put on a back stack that Back could pop.
            navItemIndex = 0
            CURRENT_TAG = TAG_HOME
            showSelectedFragment()

            menuItems.forEachIndexed { index, menuOption -> menuOption.isSelected = false; }
            menuItems[0].isSelected = true


        } else
            super.onBackPressed()
    }
}
