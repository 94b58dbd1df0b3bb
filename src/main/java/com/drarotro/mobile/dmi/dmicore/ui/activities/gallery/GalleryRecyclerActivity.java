/*
 * Shows media thumbnails in a grid and opens a slideshow dialog on the tapped item. onCreate sets
 * up the status bar and a GridLayoutManager whose column count comes from getNuberGridColumn, then
 * cancels pending downloads. It attaches the adapter only when the intent carries a "medias"
 * extra, yet the adapter and the slideshow both read their list from Navigation.getMedias(). The
 * adapter, status bar, recycler view and media list are static fields that each onCreate
 * overwrites. Going back cancels a running download task held by CallWebService.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.gallery;

import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.documents.GalleryGridAdapter;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.models.documents.Media;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseActivity;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.views.dialog.SlideshowDialogFragment;

import java.util.ArrayList;

/**
 * <p>
 *     Classe <code> {@link GalleryRecyclerActivity}</code> est utilisée pour
 *     afficher la gallery
 * </p>
 */

public class GalleryRecyclerActivity extends BaseActivity {

	public static GalleryGridAdapter mAdapter;
    public static ImageView mStatusBar;
	private static RecyclerView recyclerView;
	private static ArrayList<Media> medias;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Navigation.setCurrentActivity(14);

		setContentView(R.layout.gallery_recycler_layout);

		mStatusBar = (ImageView) findViewById(R.id.statusBar);

		DMIApplications.setupStateBar(GalleryRecyclerActivity.this, R.color.colorPrimaryDark, mStatusBar, null);

		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(GalleryRecyclerActivity.this, getNuberGridColumn());
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		// Pending download requests are cancelled before the grid is built.
		DMIApplications.cancelDownloadRequests();

		medias = (ArrayList<Media>) getIntent().getSerializableExtra("medias");
		
		// The extra only decides whether the grid is filled. Without it, the recycler view gets no
		// adapter and no touch listener.
		if(medias != null) {
		
			mAdapter = new GalleryGridAdapter(GalleryRecyclerActivity.this, Navigation.getMedias());

			recyclerView.setAdapter(mAdapter);

			recyclerView.addOnItemTouchListener(new GalleryGridAdapter.RecyclerTouchListener(GalleryRecyclerActivity.this,
					recyclerView, new GalleryGridAdapter.ClickListener() {

				@Override
				public void onClick(View view, int position) {

					// Downloads are cancelled again before the slideshow opens, and the dialog
					// receives the full list together with the tapped position.
					DMIApplications.cancelDownloadRequests();

					Bundle bundle = new Bundle();

					bundle.putSerializable("medias", Navigation.getMedias());

					bundle.putInt("position", position);

					FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

					SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance(true);

					newFragment.setArguments(bundle);

					newFragment.show(ft, "slideshow");

				}

				@Override
				public void onLongClick(View view, int position) {

				}
			}));
		}
	}

	/**
	 * Phones always get 3 columns. On tablets the count scales with the first value from
	 * getScreenPixelSize, divided by 400 in landscape and by 1776 in portrait. The division is on
	 * integers, so Math.round receives an already truncated value: 1280 in landscape gives
	 * 3840/400 = 9, and 800 in portrait gives 2400/1776 = 1.
	 */
	private int getNuberGridColumn() {

		int numberColumn = 3;

		if(DMIApplications.isTablet(GalleryRecyclerActivity.this)
				&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			ArrayList<Integer> screenPixelSize = Helper.getScreenPixelSize(GalleryRecyclerActivity.this);

			numberColumn = Math.round((screenPixelSize.get(0) * 3)/400);


		}else if(DMIApplications.isTablet(GalleryRecyclerActivity.this)
				&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){

			ArrayList<Integer> screenPixelSize = Helper.getScreenPixelSize(GalleryRecyclerActivity.this);

			numberColumn = Math.round((screenPixelSize.get(0) * 3)/1776);
		}

		return numberColumn;
	}


	@Override
	public void onBackPressed() {

		// Only a task in the RUNNING state is cancelled, with interruption allowed, before the
		// activity finishes.
		if(CallWebService.mAsyncTaskDOWNLOAD != null
				&& CallWebService.mAsyncTaskDOWNLOAD.getStatus() == AsyncTask.Status.RUNNING){

			CallWebService.mAsyncTaskDOWNLOAD.cancel(true);
		}

		finish();
	}
}
