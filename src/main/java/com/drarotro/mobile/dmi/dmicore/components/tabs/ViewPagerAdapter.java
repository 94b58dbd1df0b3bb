/*
 * Supplies the fragments and titles for a tab pager with one page per title. Page 0 shows task
 * details and every later page shows a task preview, each in a workflow or plain variant chosen
 * once at construction.
 */
package com.drarotro.mobile.dmi.dmicore.components.tabs;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks_old.TaskDetailsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks_old.TaskPreviewFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wftaskdetail.WFTaskDetailsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wftaskpreview.WFTaskPreviewFragment;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Stored as passed, not copied, so later edits to the caller's array change the titles shown.
     */
    CharSequence Titles[];
    int NumbOfTabs;

    Context mContext;
    boolean mIsWF;

    public ViewPagerAdapter(Context context, FragmentManager fm, CharSequence mTitles[], boolean iswf) {
        super(fm);
        this.Titles = mTitles;
        // The tab count is fixed here from the array length, so mTitles must not be null.
        this.NumbOfTabs = mTitles.length;

        this.mContext = context;
        this.mIsWF = iswf;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 takes the preview branch, so three titles give one details
        // page and two preview pages.
        if (position == 0)  {
            if (mIsWF)
                return new WFTaskDetailsFragment();
            else
                return new TaskDetailsFragment();
        }
        else   {
            if (mIsWF)
                return new WFTaskPreviewFragment();
            else
                return new TaskPreviewFragment();
        }
    }

    // This method return the titles for the Tabs in the Tab Strip
    @Override
    public CharSequence getPageTitle(int position) {
        return Titles[position];
    }

    // This method return the Number of tabs for the tabs Strip
    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
