/*
 * Shows the to-do and to-follow task pages in a ViewPager linked to a TabLayout, with an optional
 * guided tour over the two tabs. onCreate creates both page fragments once, along with the tour
 * controller. onCreateView inflates the layout, attaches an adapter that hands out those same
 * instances, and hides the keyboard when the tab changes. When a help flag in the default shared
 * preferences is true, it captures the two tab views and plays a two-step tour.
 * onConfigurationChanged rebuilds that tour if its overlay is showing.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks.listtask;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks.tasktodo.TasksTodoFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks.tasktofollow.TasksTofollowFragment;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

/**
 * Task List Fragment for Todo and Tofollow
 */

public class TasksListFragment extends Fragment {

    public static final String EXTRA_TASKS_TODO_FILTER = "TASKS_TODO_FILTER";

    private ViewPager tasksListViewPager;
    private View mView;
    private TasksListPagerAdapter tasksListPagerAdapter;
    /**
     * Both page fragments are created once in onCreate and returned by the adapter, so each tab
     * keeps the same instance for this fragment's lifetime.
     */
    private TasksTodoFragment mTasksTodoFragment;
    private TasksTofollowFragment mTasksTofollowFragment;
    /**
     * Default shared preferences that hold the help-tour flag.
     */
    SharedPreferences prefs;
    private View todoTab;
    private View tofollowTab;
    /**
     * Tour controller created in onCreate. playInSequence runs the tab tour through it, and
     * onConfigurationChanged checks its overlay.
     */
    private TourGuide mTourGuide;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mTourGuide = TourGuide.init(getActivity());

        mTasksTodoFragment = new TasksTodoFragment();
        mTasksTofollowFragment = new TasksTofollowFragment();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //Validate if is some in help info to refresh
        if (mTourGuide.getOverlay() != null) {
            // If an overlay is showing after a configuration change, it is cleared. The tour is
            // rebuilt on the captured tab views only while the help flag is still true.
            mTourGuide.cleanUp();
            if (prefs.getBoolean("com.drarotro.mobile.dmi.dmicore.fragments." + TasksListFragment.class.getSimpleName(), false)) {
                initHelpGuide(getActivity(), todoTab, tofollowTab);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The shared drawer toolbar's title and colour are reset each time this view is created.
        MaterialNavigationDrawer.setMenuActionBarTitle(getResources().getString(R.string.TASK_TITLE));
        MaterialNavigationDrawer.mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mView = inflater.inflate(R.layout.tasks_list_viewpager, container, false);
        tasksListViewPager = (ViewPager) mView.findViewById(R.id.tasks_list_pager);
        // The child fragment manager nests the page fragments under this fragment rather than the
        // activity.
        tasksListPagerAdapter = new TasksListPagerAdapter(getChildFragmentManager(), getActivity());
        tasksListViewPager.setAdapter(tasksListPagerAdapter);

        TabLayout tabLayout = (TabLayout) mView.findViewById(R.id.tasks_list_tablayout);
        // setupWithViewPager creates the tabs and takes their labels from getPageTitle.
        tabLayout.setupWithViewPager(tasksListViewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tasksListViewPager.setCurrentItem(tab.getPosition());
                // Hides the soft keyboard on each tab switch so input opened on one page doesn't
                // stay over the other.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The flag key is the package prefix plus the class's simple name, and the same string is
        // passed to playInSequence.
        if (prefs.getBoolean("com.drarotro.mobile.dmi.dmicore.fragments." + TasksListFragment.class.getSimpleName(), false)) {
            // The TabLayout's first child is taken as the container of the tab views. Its children
            // 0 and 1 are the to-do and to-follow tabs, matching adapter positions 0 and 1.
            todoTab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0);
            tofollowTab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1);
            initHelpGuide(getActivity(), todoTab, tofollowTab);

        }

        return mView;
    }

    private void initHelpGuide(Context mContext, View todoTasksTab, View tofollowTasksTab) {
        // Each step uses playLater, so nothing appears until the sequence plays. Each one targets
        // one tab with a centred pointer and a tooltip below it.
        TourGuide mFirstTourGuideHandler = TourGuide.init((Activity) mContext).with(TourGuide.Technique.Click)
                .setPointer(new Pointer(Gravity.CENTER, -1))
                .setToolTip(new ToolTip()
                        .setTextColor(mContext.getResources().getColor(R.color.white))
                        .setBackgroundColor(mContext.getResources().getColor(R.color.background_help_color))
                        .setDescription(mContext.getResources().getString(R.string.INTRO_TOUR_TASKS_TODO))
                        .setGravity(Gravity.BOTTOM))
                .setOverlay(new Overlay())
                .playLater(todoTasksTab);

        TourGuide mSecondTourGuideHandler = TourGuide.init((Activity) mContext).with(TourGuide.Technique.Click)
                .setPointer(new Pointer(Gravity.CENTER, -1))
                .setToolTip(new ToolTip()
                        .setTextColor(mContext.getResources().getColor(R.color.white))
                        .setBackgroundColor(mContext.getResources().getColor(R.color.background_help_color))
                        .setDescription(mContext.getResources().getString(R.string.INTRO_TOUR_TASKS_TOFOLLOW))
                        .setGravity(Gravity.BOTTOM))
                .setOverlay(new Overlay())
                .playLater(tofollowTasksTab);


        // the click will start from mFirstTourGuideHandler then mSecondTourGuideHandler will be followed.
        Sequence sequence = new Sequence.SequenceBuilder()
                .add(mFirstTourGuideHandler, mSecondTourGuideHandler)
                .setDefaultPointer(null)
                .setContinueMethod(Sequence.ContinueMethod.Overlay)
                .build();

        // The tour runs on the controller from onCreate, which is the one whose overlay
        // onConfigurationChanged inspects.
        mTourGuide.playInSequence(sequence, "com.drarotro.mobile.dmi.dmicore.fragments." + TasksListFragment.class.getSimpleName());

    }

    /**
     * View Pager Adapter
     */
    public class TasksListPagerAdapter extends FragmentPagerAdapter {

        private Context mContext;
        /**
         * Fixed page count that getCount returns.
         */
        private int NUM_ITEMS = 2;

        public TasksListPagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public Fragment getItem(int position) {

            // Positions other than 0 and 1 return null, but a count of 2 means the pager never
            // asks for them.
            Fragment page = null;
            switch (position) {
                case 0: {
                    page = mTasksTodoFragment;
                    break;
                }
                case 1: {
                    page = mTasksTofollowFragment;
                    break;
                }
            }

            return page;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Fallback title for any other position, for example "Page 2".
            String title = "Page " + position;
            switch (position) {
                case 0: {
                    title = mContext.getResources().getString(R.string.TASKS_TAB_TODO);
                    break;
                }
                case 1: {
                    title = mContext.getResources().getString(R.string.TASKS_TAB_TOFOLLOW);
                    break;
                }
            }
            return title;
        }
    }
}
