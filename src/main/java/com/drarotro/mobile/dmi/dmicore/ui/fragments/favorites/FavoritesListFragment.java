/*
 * Shows the user's favorite folders and documents in a filterable list, with pull-to-refresh, a
 * contextual multi-select mode for deleting entries, and a help overlay. Loading starts in init,
 * which passes the request to NotificationsFavorites. handleResult turns a JSON result into
 * FavoriteModel entries in listFavorites, and DisplayFiltredFavoriteList builds a FavoritesAdapter
 * over the subset matching the filter stored in Navigation. Most state is static (views, adapter,
 * list, selection arrays, action mode), so every instance shares it, and the static methods rely
 * on views assigned in onCreateView. Selection is tracked by position in the filtered list through
 * two SparseBooleanArrays, which the action-mode callback reads to count, retitle and delete
 * entries.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.favorites;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.favorites.FavoritesAdapter;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshListener;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.notifications.NotificationsFavorites;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Documents;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Explore;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document.DocumentDetails;
import com.drarotro.mobile.dmi.dmicore.exceptions.DMIApplicationException;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentInfosException;
import com.drarotro.mobile.dmi.dmicore.models.favorites.FavoriteModel;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

/**
 * List fragment for favorites whose views and data live in static fields, so that static callbacks
 * such as handleResult and the action-mode callback can reach them without an instance.
 */
@SuppressLint({"ValidFragment", "ShowToast"})
public class FavoritesListFragment extends ListFragment {

	public static RelativeLayout mView;
	public static MaterialRefreshLayout refreshLayout;
	private static ListView listView;

	private static TextView mEmptyListTextView;

	View detailListHeader;

	private boolean selectAll;
	private LinearLayout layout_2;
	static SharedPreferences.Editor ed;
	static SharedPreferences prefs;

	public static View guidebnt1;
	public static View semiTranparentListBkg;
	public static RelativeLayout favoritesListContainer;
	public static ActionMode mActionModeFavorite;
	// Array to store the selected states for every item
	static SparseBooleanArray mWasHighlightedBeforePress = new SparseBooleanArray();
	// Selection state keyed by position in the currently filtered list, not in listFavorites.
	// Absent keys read as false, so only the positions ever touched need entries.
	static SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();
	//Variable to determine whether the action mode was ever performed for this adapter view
	private static int mActionPerformed;

	private static ProgressBarCircularIndeterminate mProgressBar;
	int selectednumber;
	private DocumentDetails selectedFavriteDocument;
	// Full unfiltered favorites, rebuilt from scratch on every successful handleResult. Filtered
	// views are derived from it on demand.
	public static ArrayList<FavoriteModel> listFavorites = new ArrayList<FavoriteModel>();
	// Replaced by a new instance on each DisplayFiltredFavoriteList call, so references to an
	// older adapter stop reflecting what the list shows.
	public static FavoritesAdapter favoriteAdapter;

	// Holds the current tour-guide instance. initHelpGuide replaces it, and onConfigurationChanged
	// uses its overlay to tell whether help is on screen.
	public static TourGuide mOverlayHandler;
	File rootDir = Environment.getExternalStorageDirectory();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// prefs is static and read by displayOverlay, so this must run before any result is
		// handled.
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		ed = prefs.edit();

		mOverlayHandler = TourGuide.init(getActivity());

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The help overlay is torn down and rebuilt after a configuration change so it is laid out
		// for the new configuration. It comes back only when the list has entries and the
		// navigation drawer is closed, the same condition handleResult uses.
		if (mOverlayHandler.getOverlay() != null) {
			mOverlayHandler.cleanUp();
			if ((favoriteAdapter.getCount() > 0) && (!MaterialNavigationDrawer.mDrawerLayout.isDrawerOpen(Gravity.START))) {
				try {
					displayOverlay(getActivity(),FavoritesListFragment.class,guidebnt1);
				} catch (DMIApplicationException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The toolbar belongs to the hosting drawer activity and is reached statically, so the
		// title and color are reset each time this view is created.
		MaterialNavigationDrawer.setMenuActionBarTitle(getActivity().getResources().getString(R.string.MENU_FAVORITES));
		MaterialNavigationDrawer.mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
		mView = (RelativeLayout) inflater.inflate(R.layout.favorites_layout, container, false);
		favoritesListContainer = (RelativeLayout) mView.findViewById(R.id.favoritesListContainer);
		mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);
		semiTranparentListBkg = (RelativeLayout) mView.findViewById(R.id.semiTransparentBkg);
		mEmptyListTextView = (TextView) mView.findViewById(R.id.emptyListTextView);
		guidebnt1 = (View) mView.findViewById(R.id.guidebnt1);
		// Resets the filter to 1, which onOptionsItemSelected uses for the "all" menu entry, so a
		// recreated view always starts unfiltered.
		Navigation.setCurrent_favoriteList_filtre(1);
		refreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);

		refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				try {
					// A pull-to-refresh reloads with the refresh flag true, while the first load
					// below passes false. The flag is handed unchanged to NotificationsFavorites.
					init(getActivity(), mView, true);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onfinish() {

			}
		});

		try {
			// Any failure of the first load is only printed, so the view is still returned and
			// shown.
			init(getActivity(),mView,false);
		} catch (Exception e) {
			e.printStackTrace();
		}


		DMIApplications.ShowReleaseNotes(getActivity());

        return mView;
    }
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	@Override
	public void onActivityCreated (Bundle savedInstance) {
		super.onActivityCreated(savedInstance);
		setHasOptionsMenu(true);
		// Retaining the instance keeps the fragment object across configuration changes, and
		// onConfigurationChanged then re-places the overlay.
		setRetainInstance(true);
	}


	// Starts a load of the favorites through NotificationsFavorites under the operation name
	// "GET_FAVORITE_V2", passing the progress bar and the view it needs. Gallery display is
	// switched off in Navigation first.
	public static void init(Context mContext, View view, boolean mRefreshView) throws CallWebService.MethodNotDefinedException
	{
		Navigation.setDispalyGallery(false);
		NotificationsFavorites.getFavoritesList(mContext, "GET_FAVORITE_V2", mProgressBar, view, mRefreshView);
	}

    /**
     * Handles the different results of the web service
     */
	public static void handleResult(View view,String result,Context mContext, boolean isError) throws Exception {
		// On error only the empty-list message is shown, and listFavorites and the adapter keep
		// their previous contents.
		if (isError){
			mEmptyListTextView.setVisibility(View.VISIBLE);
		}
		else
		{
			try {
				// Only an Explore result yields entries, with folders added before documents. For
				// any other parsed type, data stays empty, so the clear below leaves an empty
				// list.
				Object JSONObject = JSONMapper.getFavoritesV2(result);
				ArrayList<Object> data = new ArrayList<>();

				if (JSONObject != null && JSONObject instanceof Explore) {
					Explore explore = (Explore) JSONObject;

					if (explore != null) {
						data.addAll(explore.getFolders());
						data.addAll(explore.getDocuments());
					}
				}
				// Cleared before rebuilding so a reload replaces the entries instead of appending
				// duplicates.
				listFavorites.clear();
				for (int i = 0; i < data.size(); i++) {
					// Entries with a null or empty name are skipped. A Folder whose name is null
					// falls into the else branch, fails the Document test and is also dropped.
					if ((data.get(i) instanceof Folder) && (((Folder) data.get(i)).getFolder().getName() != null)) {
						Folder_ folder = ((Folder) data.get(i)).getFolder();
						if (!folder.getName().toString().equals("")) {
							FavoriteModel folderModel = new FavoriteModel();
							folderModel.setFolder((Folder) data.get(i));
							folderModel.setIsFolder(true);
							listFavorites.add(folderModel);
						}
					} else {
						if ((data.get(i) instanceof Document) && (((Document) data.get(i)).getDocument().getName() != null)) {
							if (!((Document) data.get(i)).getDocument().getName().equals("")) {
								FavoriteModel documentModel = new FavoriteModel();
								documentModel.setDocument((Document) data.get(i));
								documentModel.setIsFolder(false);
								listFavorites.add(documentModel);
							}
						}
					}
				}

				listView = (ListView) view.findViewById(android.R.id.list);
				final View guidebnt1 = (View) view.findViewById(R.id.guidebnt1);
				// Builds the adapter before the count check below reads favoriteAdapter.
				DisplayFiltredFavoriteList(listView, mContext);

				if ((favoriteAdapter.getCount() > 0) && (!MaterialNavigationDrawer.mDrawerLayout.isDrawerOpen(Gravity.START))) {
					displayOverlay(mContext, FavoritesListFragment.class, guidebnt1);
				}

			}
			catch (Exception e){
				// Every failure while building the list, including a failed count check or overlay
				// display, is rethrown as one wrapped exception with the original as cause.
				throw new Exception("Erreur d'affichage de la liste des favoris", e);
			}
		}
	}

	/**
	 * @param view
	 * @param mContext
	 * Sets the click and long click listeners of the list items
	 */
	private static void setListviewListener(ListView view, final Context mContext){
		// Gestion du clique sur un element de la liste
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long arg)
			{
				// Ignores clicks less than 1000 ms after the last accepted one. Rejected clicks do
				// not move mLastClickTime: with clicks at 5000, 5600 and 6100 ms, the second is
				// dropped and the third passes because 6100 − 5000 = 1100.
				if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
					return;
				}
				mLastClickTime = SystemClock.elapsedRealtime();

				// Outside the contextual mode a click opens the item; inside it, the click toggles
				// selection instead.
				if (mActionModeFavorite == null) {
					FavoriteModel favoriteItem = ((FavoritesAdapter) favoriteAdapter).getFavoriteByPosition(position);

					// A folder click sets it as the navigation destination and lets
					// DMIApplications move there. A document click wraps the Document_ in a
					// Documents so DocumentsActions can show its details.
					if (favoriteItem.isFolder()) {// Click favoris : Folder
						try {
							Navigation.setDestinationFolder(favoriteItem.getFolder().getFolder());
							DMIApplications.setDestinationFolder(mContext);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {// Click favoris : Document
						Document_ SelectedDocument = favoriteItem.getDocument().getDocument();
						Documents mDocuments = new Documents ();
                        mDocuments.setDocument(SelectedDocument);
                    	try {
							DocumentsActions.showDocumentDetails(mContext, mDocuments);
						} catch (DocumentInfosException e) {
							e.printStackTrace();
						}
					}
				} else {
					onListItemClick(position);
				}
			}
		});

		view.setLongClickable(true);
		view.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> av, View v, int pos, long id) {
				// Start the CAB
				if (mActionModeFavorite==null) {
					mActionModeFavorite = ((Activity) mContext).startActionMode(new ActionModeCallback(mContext));
				}
				// Toggling triggers invalidate, and onPrepareActionMode then finishes the mode if
				// this toggle left nothing selected.
				onListItemClick(pos);
				return true;
			}
		});
	}

	public void setSelectAll(boolean selectAll)
	{
		this.selectAll = selectAll;
	}

	public boolean isSelectAll()
	{
		return selectAll;
	}

	@Override
	public void onStop(){
		super.onStop();

	}

	public void setLayout(LinearLayout layout_21)
	{
		this.layout_2 = layout_21;
	}

	public LinearLayout getLayout()
	{
		return layout_2;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	public static void onListItemClick(int position) {
		// A no-op when no contextual mode is active, so plain clicks never change the selection.
		if (mActionModeFavorite != null) {
			toogleHighlightItem(position);
			mActionModeFavorite.invalidate();
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// The Navigation flag is cleared before reloading so the refresh runs once per request,
		// not on every later onStart.
		if (Navigation.isRefreshFavoriteList()){
			Navigation.setRefreshFavoriteList(false);
			try {
				init(getActivity(),mView,true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.favoris_menu, menu);

	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		MenuItem itemFavoris_all = menu.findItem(R.id.favoris_all);
		// Forces the "all" item to be checked each time the menu is prepared.
		if (!itemFavoris_all.isChecked()){
			itemFavoris_all.setChecked(true);
		}

		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		ListView listView = getListView();

		// Handle item selection

		int id = item.getItemId();

		// The three menu items map to filter values 1 (all), 2 (folders) and 3 (files). Each
		// stores the value in Navigation and rebuilds the adapter from listFavorites with it.
		if (id == R.id.favoris_all) {
			if (item.isChecked()){
				item.setChecked(false);
			}
			else{
				item.setChecked(true);
			}
			Navigation.setCurrent_favoriteList_filtre(1);
			DisplayFiltredFavoriteList(listView,getActivity());
		} else if (id == R.id.favoris_folders) {
			if (item.isChecked()){
				item.setChecked(false);
			}
			else{
				item.setChecked(true);
			}
			Navigation.setCurrent_favoriteList_filtre(2);
			DisplayFiltredFavoriteList(listView,getActivity());
		} else if (id == R.id.favoris_files) {
			if (item.isChecked()){
				item.setChecked(false);
			}
			else{
				item.setChecked(true);
			}
			Navigation.setCurrent_favoriteList_filtre(3);
			DisplayFiltredFavoriteList(listView,getActivity());
		}
		return super.onOptionsItemSelected(item);
	}

	public int convertDpToPixel( float dp )
	{
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Scales by densityDpi relative to 160 and truncates: 10 dp at 480 dpi gives 10 × 3 = 30
		// px, and 10 dp at 240 dpi gives 15 px.
		float px = dp * ( metrics.densityDpi / 160f );
		return ( int ) px;
		
	}
	
	public static boolean isTablet(Context context)
	{
		// Only the XLARGE size class counts. A LARGE screen layout returns false.
		return ( context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK ) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	public DocumentDetails getSelectedNotifDocument() {
		return selectedFavriteDocument;
	}
	public void setSelectedNotifDocument(DocumentDetails selectedDocument) {
		selectedFavriteDocument = selectedDocument;
	}

	// The result string is not read; the current adapter is only told to redraw.
	public void handleDeleteNotifResult(String result){
		refreshAdapter();
	}
	

	public static SparseBooleanArray getmSelectedItemsIds() {
		return mSelectedItemsIds;
	}

	private static void DisplayFiltredFavoriteList(ListView listView, Context mContext){
		ArrayList<FavoriteModel> subListFavorites = new ArrayList<>();
		// Helper picks the entries matching the current filter value. A null result leaves the
		// existing adapter and empty-message state untouched.
		subListFavorites = Helper.getFavoritesByFilter(listFavorites,Navigation.getCurrent_favoriteList_filtre());
		if (subListFavorites != null) {
			favoriteAdapter = new FavoritesAdapter(mContext,R.layout.notifications_row, subListFavorites);
			listView.setAdapter(favoriteAdapter);

			if (subListFavorites.size() > 0) {
				mEmptyListTextView.setVisibility(View.GONE);
			} else
				mEmptyListTextView.setVisibility(View.VISIBLE);
		}
		// Set Listener on list item
		setListviewListener(listView, mContext);
	}

	
	public static void displayOverlay(Context mContext, Class<?> fragment, View bnt1) throws DMIApplicationException {
		if (DMIApplications.isEnableHelpOverlay()){
			try{
				// The help is shown only while this preference, keyed by a fixed prefix plus the
				// class's simple name, is true; the overlay's click handler writes false to it.
				// Any exception, including one from initHelpGuide, is wrapped in
				// DMIApplicationException.
				if (prefs.getBoolean( "com.drarotro.mobile.dmi.dmicore.fragments." + FavoritesListFragment.class.getSimpleName() , false)) {
					initHelpGuide(mContext, bnt1);
				}
			}
			catch (Exception e){
				throw new DMIApplicationException("Erreur de l'affichage de l'aide ",e);
			}
		}
	}
	/**************************************************************/
	/*******************Context Action Bar **********************/
	/***********************************************************/
	private static class ActionModeCallback implements ActionMode.Callback {
		Context mContext;
		private ActionModeCallback(Context context) {
			mContext = context;
		}

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			// While the contextual mode is open, the drawer is locked and the status bar takes the
			// contextual color. onDestroyActionMode undoes both.
			Helper.seLockDrawer(true);
			DMIApplications.setupStateBar(mContext, R.color.contextual_statutbar_color, MaterialNavigationDrawer.getStatusBar(), null);
			mode.getMenuInflater().inflate(R.menu.favorite_contextual_menu, menu);
			return true;
		}

		@SuppressLint("LongLogTag")
		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			// Runs after every invalidate, so the title always shows the current count of
			// highlighted positions.
			updateTitle(mode);

			// Close the action mode when no favorite is selected.
			int selectedNotifCount = getHighlightedCount();
			if (selectedNotifCount == 0) {
				try {
					if (mActionModeFavorite != null) {
						mActionModeFavorite.finish();
					}
				}
				catch (Exception e){Log.d("No one of documents is selected !!","");}
			}

			// Returning false tells the framework the menu was not changed here.
			return false;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			int i = item.getItemId();
			if (i == R.id.favorites_select_none) {
				UnSelectetAllItems(mContext);
				mode.invalidate();
			} else if (i == R.id.favorites_select_all) {
				SelectetAllItems(mContext);
				mode.invalidate();
			} else if (i == R.id.favorites_delete_selected) {

				// Positions index the filtered list, so it is re-derived with the same filter to
				// map them to entries. With positions 0 and 2 selected, entries 0 and 2 of the
				// filtered list are queued for deletion.
				List<Integer> positions = getHighlightedPositions();
				// Favorites matching the current filter
				ArrayList<FavoriteModel> subListFavorites = Helper.getFavoritesByFilter(listFavorites, Navigation.getCurrent_favoriteList_filtre());
				// Fill the list of favorites to delete
				ArrayList<FavoriteModel> favoritesToDelete = new ArrayList<>();
				for (int i1 = 0; i1 < positions.size(); i1++) {
					favoritesToDelete.add(subListFavorites.get(positions.get(i1)));
				}

				// Nothing is sent when no position is selected. The actual deletion is done by
				// DocumentsActions with the progress bar, the action mode and the root view.
				if (!positions.isEmpty()) {
					DocumentsActions.deleteSelectedFromFavoriteList(mContext, favoritesToDelete, mProgressBar, mActionModeFavorite, mView);
				}
				favoriteAdapter.notifyDataSetChanged();
				mode.invalidate();
			}

			return false;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {

			Helper.seLockDrawer(false);
			DMIApplications.setupStateBar(mContext,R.color.colorPrimaryDark,MaterialNavigationDrawer.getStatusBar(),null);
			// A fresh array drops every stored key. UnSelectetAllItems then writes false for each
			// adapter position and sets the title through mActionModeFavorite, which is why that
			// field is cleared only afterwards.
			mSelectedItemsIds = new SparseBooleanArray();
			UnSelectetAllItems(mContext);
			mActionModeFavorite = null;
			refreshAdapter();
		}

		private void updateTitle(ActionMode mode) {
			int highlightedItemsCount = getHighlightedCount();

			String actionModeTitle = mContext.getResources().getString(R.string.UI_MULTI_SELECTION) + ": "+String.valueOf(highlightedItemsCount);
			mode.setTitle(actionModeTitle);
		}
	}

	// Used after every selection change so the adapter redraws highlighted rows.
	private static void refreshAdapter() {
		((FavoritesAdapter) favoriteAdapter).notifyDataSetChanged();
	}
	private static int getAdapterCount() {
		return ((FavoritesAdapter) favoriteAdapter).getCount();
	}

	public void pressItem(int position) {
		// Writes only mSelectedItemsIds. toogleHighlightItem reads mWasHighlightedBeforePress, so
		// a later toggle of this position starts from that array's value.
		mSelectedItemsIds.put(position, true);
		refreshAdapter();
	}

	private static void toogleHighlightItem(int position) {
		// The new state is the inverse of the last toggled state and is stored in both arrays, so
		// two toggles of one position return it to unselected.
		boolean toToggleState = !wasHighlightedBeforePress(position);
		mSelectedItemsIds.put(position, toToggleState);
		mWasHighlightedBeforePress.put(position, toToggleState);
		refreshAdapter();
	}

	private static boolean wasHighlightedBeforePress(int position) {
		return mWasHighlightedBeforePress.get(position);
	}

	public static boolean isHighlighted(int position) {
		// SparseBooleanArray.get returns false for positions never stored, so untouched rows are
		// unhighlighted.
		boolean favListViewElementHighlighted = mSelectedItemsIds.get(position);
		return favListViewElementHighlighted;
	}

	/**
	 * @return The positions of all highlighted items
	 */
	private static List<Integer> getHighlightedPositions() {
		List<Integer> highlightedPositions = new ArrayList<>();
		int numPositions = mSelectedItemsIds.size();
		// Walks stored entries in ascending key order and keeps only those set to true, so
		// positions explicitly set false are not counted.
		for (int i = 0; i < numPositions; i++) {
			if (mSelectedItemsIds.valueAt(i)) {
				highlightedPositions.add(mSelectedItemsIds.keyAt(i));
			}
		}
		return highlightedPositions;
	}

	/**
	 * @return The number of highlighted items
	 */
	private static int getHighlightedCount() {
		return getHighlightedPositions().size();
	}

	private static void UnSelectetAllItems(Context mContext) {
		int numItems = getAdapterCount();
		// Writes false for every adapter position rather than removing keys, so the count drops to
		// zero while the entries remain. It requires an active mActionModeFavorite for the title
		// update.
		for (int i = 0; i < numItems; i++) {
			mSelectedItemsIds.put(i, false);
			mWasHighlightedBeforePress.put(i, false);
		}
		mActionModeFavorite.setTitle(mContext.getResources().getString(R.string.UI_MULTI_SELECTION) + ": "+String.valueOf(getHighlightedCount()));

		refreshAdapter();
	}

	private static void SelectetAllItems(Context mContext) {
		int numItems = getAdapterCount();
		// Marks positions 0 to count−1 in both arrays, so with 4 rows the title ends with ": 4".
		// Like unselecting, it needs an active mActionModeFavorite.
		for (int i = 0; i < numItems; i++) {
			mSelectedItemsIds.put(i, true);
			mWasHighlightedBeforePress.put(i, true);
		}
		mActionModeFavorite.setTitle(mContext.getResources().getString(R.string.UI_MULTI_SELECTION) + ": "+String.valueOf(getHighlightedCount()));

		refreshAdapter();
	}
	/**
	 * @return The action that was performed either to the checked or highlighted items
	 * @see #mActionPerformed
	 */
	public static int getmActionPerformed() {
		return mActionPerformed;
	}

	/**
	 * Set the type of action currently performed
	 * @param actionPerformed the type of action that was performed
	 * @see #mActionPerformed
	 */
	public static void setmActionPerformed(int actionPerformed) {
		mActionPerformed = actionPerformed;
	}

	private static void initHelpGuide(Context mContext, final View button1) {
		// The anchor view is made visible so the tour guide has something to point at. Both click
		// handlers hide it again.
		button1.setVisibility(View.VISIBLE);

		Animation mEnterAnimation = new AlphaAnimation(0f, 1f);
		mEnterAnimation.setDuration(600);
		mEnterAnimation.setFillAfter(true);

		Animation mExitAnimation = new AlphaAnimation(1f, 0f);
		mExitAnimation.setDuration(600);
		mExitAnimation.setFillAfter(true);

		// The tooltip enters by sliding vertically from an offset of 300 to 80 over 1000 ms with a
		// bounce, and stays at the end position.
		Animation animation = new TranslateAnimation(0, 0, 300, 80);
		animation.setDuration(1000);
		animation.setFillAfter(true);
		animation.setInterpolator(new BounceInterpolator());

		ToolTip toolTip = new ToolTip()
				.setDescription(mContext.getResources().getString(R.string.INTRO_TOUR_FAVS_DELETE))
				.setTextColor(mContext.getResources().getColor(R.color.white))
				.setBackgroundColor(mContext.getResources().getColor(R.color.background_help_color))
				.setShadow(true)
				.setGravity(Gravity.BOTTOM)
				.setEnterAnimation(animation)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Dismissing through the tooltip hides the help but leaves the preference
						// unchanged, so displayOverlay can show it again later.
						mOverlayHandler.cleanUp();
						button1.setVisibility(View.GONE);
					}
				})
		;

		Overlay overlay = new Overlay()
				.disableClick(false)
				.setStyle(Overlay.Style.Rectangle)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mOverlayHandler.cleanUp();
						button1.setVisibility(View.GONE);
						// The help is shown only once
						ed = prefs.edit();
						ed.putBoolean("com.drarotro.mobile.dmi.dmicore.fragments." + FavoritesListFragment.class.getSimpleName(), false);
						ed.commit();
						System.out.println("Fin Help !!!");
					}
				})
		;

		// Replaces the shared handler so onConfigurationChanged and the click handlers above act
		// on this guide. It points at button1 with a long-press hint.
		mOverlayHandler = TourGuide.init((Activity) mContext)
				.with(TourGuide.Technique.longPress)
				.setPointer(new Pointer(Gravity.CENTER, mContext.getResources().getColor(R.color.colorAccent)))
				.setToolTip(toolTip)
				.setOverlay(overlay)
				.playOn(button1);
	}

	// Time of the last accepted item click from SystemClock.elapsedRealtime. It is static, so the
	// 1000 ms gap applies across every list using these listeners.
	static long mLastClickTime = 0;

	@Override
	public void onResume() {
		super.onResume();
	}	
	
}
