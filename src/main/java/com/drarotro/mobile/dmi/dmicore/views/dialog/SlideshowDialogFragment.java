/*
 * Runs a full-screen pager over the medias from the arguments and updates a title and a counter as
 * pages change. The pager, its adapter and the header labels are static, so the static
 * refreshSlideShow, called by the image loader, acts on whichever slideshow is showing. The header
 * reads the list from SlideshowPagerAdapter's static mMediaItems, not from the arguments. The
 * online flag comes from newInstance, survives recreation through the saved state, and on
 * dismissal decides whether pending downloads are cancelled.
 */
package com.drarotro.mobile.dmi.dmicore.views.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.adapters.documents.SlideshowPagerAdapter;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.models.documents.Media;
import com.drarotro.mobile.dmi.dmicore.ui.activities.gallery.GalleryRecyclerActivity;

import java.util.ArrayList;

/**
 * Full-screen slideshow of the medias given in the arguments ("medias", a Serializable
 * ArrayList of Media, and "position", the page to open on). The header shows the current media's
 * name and "n / total", and a button to the grid of the same medias.
 */
public class SlideshowDialogFragment extends DialogFragment {

    /**
     * Adapter of the slideshow on screen; the image loader refreshes it once a picture arrives.
     */
    public static PagerAdapter mPagerAdapter;
    /**
     * Static, so a newer slideshow replaces these views and the static methods then act on it.
     */
    private static ViewPager mViewPager;
    private static TextView mLblTitle;
    private static TextView mLblCount;

    /**
     * Not kept in the arguments bundle. onSaveInstanceState stores it under "online" and onCreate
     * restores it; without that, a recreated fragment would start with false.
     */
    private boolean mOnline;

    /**
     * @param online true when the medias come from the server, so pending image downloads are
     *               cancelled when the slideshow closes.
     */
    public static SlideshowDialogFragment newInstance(boolean online) {
        SlideshowDialogFragment fragment = new SlideshowDialogFragment();
        fragment.mOnline = online;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current value is the fallback when the key is missing.
            mOnline = savedInstanceState.getBoolean("online", mOnline);
        }
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("online", mOnline);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slideshow, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mLblTitle = (TextView) view.findViewById(R.id.title);
        mLblCount = (TextView) view.findViewById(R.id.lbl_count);

        // The arguments must hold "medias"; "position" defaults to 0 when absent.
        final ArrayList<Media> medias = (ArrayList<Media>) getArguments().getSerializable("medias");
        int position = getArguments().getInt("position");

        // The grid of the same medias (GalleryRecyclerActivity), whose taps open this slideshow
        // again; only for the server's medias, whose miniatures the grid downloads.
        View gallery = view.findViewById(R.id.btn_gallery);
        gallery.setVisibility(mOnline ? View.VISIBLE : View.GONE);
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is read before dismiss and then used to start the grid. When the
                // activity already is the grid, dismissing alone returns to it.
                Context context = getActivity();
                dismiss();
                if (!(context instanceof GalleryRecyclerActivity)) {
                    context.startActivity(new Intent(context, GalleryRecyclerActivity.class).putExtra("medias", medias));
                }
            }
        });

        mPagerAdapter = new SlideshowPagerAdapter(medias, getActivity());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                displayMetaInfo(position);
            }
        });
        // Jumps to the requested page without animation, then fills the header directly. The page
        // listener is not called when the requested page is already the current one, as with
        // position 0.
        mViewPager.setCurrentItem(position, false);
        displayMetaInfo(mViewPager.getCurrentItem());
        return view;
    }

    /**
     * Called when a page's picture has been loaded: if that media is the one shown, the header is
     * brought up to date.
     */
    public static void refreshSlideShow(Context context, Media media, View view) {
        // Returns quietly until a slideshow view and the adapter's list exist.
        if (mViewPager == null || SlideshowPagerAdapter.mMediaItems == null) {
            return;
        }
        // Matching uses indexOf on the adapter's list, so a picture loaded for another page leaves
        // the header alone.
        if (SlideshowPagerAdapter.mMediaItems.indexOf(media) == mViewPager.getCurrentItem()) {
            displayMetaInfo(mViewPager.getCurrentItem());
        }
    }

    private static void displayMetaInfo(int position) {
        ArrayList<Media> medias = SlideshowPagerAdapter.mMediaItems;
        // An out-of-range position or a missing list leaves the labels as they were.
        if (medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        Media media = medias.get(position);
        mLblTitle.setText(media.getNameFile() + "." + media.getExtensionFile());
        // Counting is one-based: position 0 of 5 medias shows "1 / 5". The title joins name and
        // extension with a dot, so "Welcome" and "pdf" give "Welcome.pdf".
        mLblCount.setText((position + 1) + " / " + medias.size());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A slideshow of local medias does not call cancelDownloadRequests.
        if (mOnline) {
            DMIApplications.cancelDownloadRequests();
        }
    }
}
