/*
 * Drives a ViewPager slideshow in which each page is a freshly inflated slideshow_layout whose
 * image ImageLoaderUtil loads for one Media item while a progress bar is shown. Each page view is
 * tagged with its Media so getItemPosition can find it again after the list changes: pages whose
 * Media is gone report POSITION_NONE and are rebuilt, and the others move to their new index. The
 * media list and the most recently instantiated page view sit in static fields, so all instances
 * share them and each construction or instantiation replaces them.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.documents;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.slideshow.ImageLoaderUtil;
import com.drarotro.mobile.dmi.dmicore.models.documents.Media;

import java.util.ArrayList;

public class SlideshowPagerAdapter extends PagerAdapter {


    private static final String TAG = "SlideshowPagerAdapter";

    private Context mContext;
    public static ArrayList<Media> mMediaItems;
    public static View mView;
    private int mCurrentPosition;


    public SlideshowPagerAdapter(ArrayList<Media> data, Context c) {

        mMediaItems = data;
        mContext = c;

    }

    @Override
    public int getCount() {

        return mMediaItems.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // Pages are their own key objects, because instantiateItem returns the view itself.
        return obj == v;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        LayoutInflater mLayoutInflater = (LayoutInflater) DMIApplications.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added to the container by hand below.
        mView = mLayoutInflater.inflate(R.layout.slideshow_layout, null);
        // Records the position of the last page built; because the pager also builds neighbouring
        // pages ahead of time, this is not necessarily the visible page.
        mCurrentPosition = position;


        final Media mediaItem = mMediaItems.get(position);


        ImageView imageView = (ImageView) mView.findViewById(R.id.item_image);
        ProgressBarCircularIndeterminate progressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);
        // Starts visible before the download begins; the loader receives the page view along with
        // the ImageView.
        progressBar.setVisibility(View.VISIBLE);

        // Download and display the image
        ImageLoaderUtil.downloadImage(mContext, mediaItem,
                imageView, mView);


        // getItemPosition relies on this tag to map the page back to its Media.
        mView.setTag(mediaItem);
        container.addView(mView);

        Log.i(TAG, "instantiateItem() [position: " + position + "] childCount:" + container.getChildCount());
        return mView;
    }



    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem returned for this position.
        container.removeView((View) object);
        Log.i(TAG, "destroyItem() [position: " + position + "] childCount:" + container.getChildCount());
    }

    @Override
    public int getItemPosition(Object object) {
        Media obj = (Media) ((View) object).getTag();
        // indexOf relies on Media.equals, so equality decides whether a page survives a data
        // change; for example, a Media moved from index 3 to 1 returns 1, and a removed one
        // returns -1 and becomes POSITION_NONE.
        int index = mMediaItems.indexOf(obj);

        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }
}
