/*
 * Shows the user's datarooms in a RecyclerView and lets them search, refresh, open or add one.
 * onCreateView wires the views and calls initView, which asks OBDataroomWS for the list with this
 * fragment as delegate. The result comes back through getDataroomSuccessful or one of the two
 * failure callbacks. The success path parses the JSON, builds the adapter in setupRecyclerAdapter,
 * restores any saved search query, and may start a help tour through displayOverlay and
 * initHelpGuide. Views, the list and the adapter sit in static fields, so the static helpers and
 * every instance share whatever the latest onCreateView and fetch stored.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.datarooms;

import android.app.Activity;
import android.app.Fragment;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.DisplayMetrics;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.datarooms.DataroomsListAdapter;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshListener;
import com.drarotro.mobile.dmi.dmicore.components.fab.FloatingActionButton;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBDataroomWS;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.Dataroom;
import com.drarotro.mobile.dmi.dmicore.exceptions.DMIApplicationException;
import com.drarotro.mobile.dmi.dmicore.exceptions.DataroomException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.datarooms.DataroomDetailsActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.activities.wizard.WizardActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.fragmentsactionsheets.datarooms.OBDataroomsActionSheet;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.CustomItemAnimator;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.views.OBEmptyListView;

import java.util.ArrayList;
import java.util.Arrays;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

public class DataroomsListFragment extends Fragment implements SearchView.OnQueryTextListener,
		 OBEmptyListView.OBEmptyListViewDelegate, DataroomsListAdapter.OnMenuItemSelectedListener,
		OBDataroomWS.OBGetDataroomDelegate {

	/**
	 * These views are static, so each onCreateView overwrites them, and the static methods init,
	 * displayOverlay and setRedirection read whichever views were inflated last.
	 */
	public static ProgressBarCircularIndeterminate mProgressBar;
	private static RelativeLayout datroomListContainer;
	private static RecyclerView mRecyclerView;
	public static MaterialRefreshLayout refreshLayout;
	private static MenuItem searchMenuItem;
	private static SearchView searchView;

	private static FloatingActionButton fabAddDataroom;
	/**
	 * Set in onCreate and read by setRedirection and by the row click listener when they open a
	 * dataroom's folders.
	 */
	private static Context mFragmentContext;
	/**
	 * One web-service client per instance; initView passes this fragment to it as the delegate for
	 * the list callbacks.
	 */
	private OBDataroomWS mObDataroomWS;
	SharedPreferences prefs;

	private static View ViewAddDataroom;
	private static View dataroomItemView;
	/**
	 * Created in onCreate so that onConfigurationChanged can ask for its overlay before any tour
	 * has been built; initHelpGuide plays the tour sequence through it.
	 */
	private static TourGuide mTourGuide;
	private static Sequence sequence;

	/**
	 * Request code that onActivityResult compares against to decide whether a dataroom was
	 * deleted.
	 */
	public static int DATAROOM_INFOS_REQUEST = 0;

	private static View mView;

	/**
	 * Replaced on every successful fetch, and left empty when nothing was parsed or the drawer
	 * shows another section; setRedirection and onConfigurationChanged read it.
	 */
	private static ArrayList<Dataroom> dataroomsList;

	private static DataroomsListAdapter dataroomListAdapter;

	public static OBEmptyListView mObEmptyView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFragmentContext = getActivity();
		setHasOptionsMenu(true);
		mObDataroomWS = new OBDataroomWS();
		mTourGuide = TourGuide.init(getActivity());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// A non-null overlay means a tour is on screen: it is removed and replayed after the
		// configuration change, but only when the last fetched list held entries, the same
		// condition setupRecyclerAdapter uses.
		if (mTourGuide.getOverlay()!= null){

			mTourGuide.cleanUp();
			if (dataroomsList.size()>0){
				try {
					displayOverlay(getActivity(), ViewAddDataroom, searchMenuItem.getActionView() , dataroomItemView);
				} catch (DMIApplicationException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);

		MaterialNavigationDrawer.setMenuActionBarTitle(getResources().getString(R.string.MENU_DATAROOMS));
		MaterialNavigationDrawer.mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

		// The root is kept in the static mView, whose non-null value is what allows the static
		// init method to fetch.
		mView = (LinearLayout) inflater.inflate(R.layout.datarooms_list_layout, container, false);

		// Anchor views for the help tour; initHelpGuide makes them visible before pointing at
		// them.
		dataroomItemView = mView.findViewById(R.id.guideListLongClik);
		ViewAddDataroom = mView.findViewById(R.id.guideListAddDataroom);


		datroomListContainer = (RelativeLayout) mView.findViewById(R.id.mListContainer);
		mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);
		mRecyclerView = (RecyclerView) mView.findViewById(android.R.id.list);
		fabAddDataroom = (FloatingActionButton) mView.findViewById(R.id.fab_addDataroom);
		// The button starts hidden without animation; getDataroomSuccessful shows it for
		// non-external users once a list has arrived.
		fabAddDataroom.hide(false);

		refreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
		// Pull-to-refresh refetches through initView, and each callback calls finishRefresh to
		// stop the indicator whether the fetch worked or not.
		refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				try
				{
					initView();
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void onfinish() {

			}

		});

		// The first fetch starts here, before the empty view is set up, so it relies on the
		// response arriving after this method returns.
		initView();

		fabAddDataroom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				WizardActivity.addNewDataroom(getActivity());
			}
		});

		DMIApplications.ShowReleaseNotes(getActivity());

		initOBEmptyView(mView);

		return mView;
	}

	private void initOBEmptyView(View mView) {
		mObEmptyView = (OBEmptyListView) mView.findViewById(R.id.id_empty_list_view);
		// External users get null content and action text in the empty-state popup; everyone else
		// gets both, and its action is handled by didAddNewActionView.
		if(DMIApplications.isExternalUser()){
			mObEmptyView.initPopup(R.drawable.ic_noelement_dataroom, getString(R.string.NO_ELEMENT_DATAROOM_TITLE), null, null, OBEmptyListView.OBEmptyListViewStyle.OB_POPUP_VIEW_STYLE_DEFAULT,  this);
		}
		else{
			mObEmptyView.initPopup(R.drawable.ic_noelement_dataroom, getString(R.string.NO_ELEMENT_DATAROOM_TITLE), getString(R.string.NO_ELEMENT_DATAROOM_CONTENT_ANDROID), getString(R.string.NO_ELEMENT_DATAROOM_ACTION), OBEmptyListView.OBEmptyListViewStyle.OB_POPUP_VIEW_STYLE_DEFAULT, this);
		}
	}

	@Override
	public void didAddNewActionView(OBEmptyListView popup) {
		WizardActivity.addNewDataroom(getActivity());
	}

	/**
	 * Static entry that fetches through the older webservice class using the shared static views;
	 * it does nothing until a view has been inflated, and any failure is rethrown as a
	 * DataroomException.
	 */
	public static void init(Context mContext, MaterialRefreshLayout mRefreshLayout) throws DataroomException {
		if (mView != null)
		{
			Navigation.setDispalyGallery(false);
			try {
				com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.datarooms.Dataroom.getDataroomsList(mContext, "GET_DATAROOM_LIST", mProgressBar, datroomListContainer, mRefreshLayout);
			}catch(Exception e) {
				throw new DataroomException("Erreur de recuperation de la liste des datarooms depuis le serveur", e);
			}
		}
	}

	public void initView(){

		boolean isVersion6110 = false;
		// The flag is set when compareVersions returns zero or more for the app version against
		// "6.11.0".
		if(Helper.compareVersions(DMIApplications.getVersion().getApp().getVersion(), "6.11.0") >= 0){
			isVersion6110 = true;
		}

		// With that flag set and a plugin string containing TASKS and DATAROOM but not DOCS, only
		// the compatibility popup is shown and no fetch runs, so the progress bar and refresh
		// state are not touched.
		if (isVersion6110 && Helper.getPluginString().contains("TASKS") && Helper.getPluginString().contains("DATAROOM") && !Helper.getPluginString().contains("DOCS")){
			Helper.showPopupCompatibilityAppFromSphere(getActivity());
		}
		else{
			Navigation.setDispalyGallery(false);

			if (mProgressBar!=null){
				if (mProgressBar.getVisibility() != View.VISIBLE){
					mProgressBar.setVisibility(View.VISIBLE);
				}
			}

			// The callbacks in this class receive an isrefresh argument but do not read it.
			mObDataroomWS.callGETListDatroom(this,false);
		}

	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setRetainInstance(true);
	}

	/**
	 * This method converts dp unit to equivalent pixels, depending on device density. 
	 * 
	 * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
	 * @return An int value to represent px equivalent to dp depending on device density
	 */
	public int convertDpToPixel(float dp){
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// densityDpi divided by 160 gives the scale, and the cast truncates it; for example 10dp
		// at 480dpi gives 10 * 3 = 30px, and 1.5dp at 240dpi gives 2.25, which becomes 2.
		float px = dp * (metrics.densityDpi / 160f);
		return (int)px;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState); 
		setHasOptionsMenu(true);
	}



	/**
	 * Consumes a pending redirection by looking up its id in the fetched list. If several entries
	 * share the id, the last one wins. If one is found, it becomes the selected dataroom and its
	 * folders are opened.
	 */
	private static void setRedirection(){
		if (DMIApplications.getRedirectionContent() != null){
			if (DMIApplications.getRedirectionContent().getIdObject() != null){
				String idDataroom = DMIApplications.getRedirectionContent().getIdObject();
				Dataroom dataroom = null;
				for (int i=0; i<dataroomsList.size();i++){				
					if (dataroomsList.get(i).getId().equals(idDataroom)){
						dataroom = dataroomsList.get(i);
					}
				}
				if (dataroom != null){
					Navigation.setSelectedDataRoom(dataroom);
					DocumentsActions.setDataroomFolders(mFragmentContext);	
				}	
			}
		}			
		// Cleared whether or not a match was found, so a redirection is tried against one fetch
		// only.
		DMIApplications.setRedirectionContent(null);
	}

	public void setupRecyclerAdapter(final Context mContext, final ArrayList<Dataroom> dataroomsList){
		// A null or empty list shows the empty-state view; any entry hides it.
		if (dataroomsList != null && dataroomsList.size() >0){
			mObEmptyView.hide();
		}
		else{
			mObEmptyView.show();
		}
		DataroomsListAdapter.RecyclerViewClickListener listener = new DataroomsListAdapter.RecyclerViewClickListener() {
			@Override
			public void onClick(View view, int position) {
				// The position is resolved through the adapter, so a click maps to the right item
				// even while a search filter narrows the rows.
				Dataroom dataroom = dataroomListAdapter.getItemByposition(position);
				Navigation.setSelectedDataRoom(dataroom);
				DocumentsActions.setDataroomFolders(mFragmentContext);
				DMIApplications.hideKeyBoard(mContext);
			}
		};

		// A new adapter is built on every fetch, and this fragment is passed as its menu listener
		// so that onMenuClick receives row menu taps.
		dataroomListAdapter = new DataroomsListAdapter(mContext, R.layout.dataroom_row, dataroomsList, listener, this);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setAdapter(dataroomListAdapter);
		mRecyclerView.setItemAnimator(new CustomItemAnimator());


		// Hides the add button near the end of the list so it does not cover the last rows; for
		// example, with 20 items, 8 children shown and the last visible position 19, 19 > 18 hides
		// it.
		mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener()
		{
			int lastVisibleItem, totalItemCount, visibleItemCount;

			@Override
			public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
				super.onScrolled(recyclerView, dx, dy);
				visibleItemCount = recyclerView.getChildCount();
				totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();
				lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
				
				// External users are skipped here; getDataroomSuccessful has already hidden their
				// button.
				if (!DMIApplications.isExternalUser())
				{
					if ( (totalItemCount > visibleItemCount && lastVisibleItem > totalItemCount - 2) || (visibleItemCount == totalItemCount && lastVisibleItem == totalItemCount) ){
						fabAddDataroom.hide(true);
					}
					else{
						fabAddDataroom.show(true);
					}
				}
				
			}
		});
	
		// The tour starts only when there is at least one row to point at, and it needs
		// searchMenuItem to have been set by onCreateOptionsMenu.
		if(dataroomListAdapter.getItemCount() > 0){
			try {
				displayOverlay(getActivity(), ViewAddDataroom, searchMenuItem.getActionView(), dataroomItemView);
			} catch (DMIApplicationException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();		    
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.datarooms_menu, menu);
		SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
		// Cached statically for onQueryTextSubmit, setupRecyclerAdapter and
		// onConfigurationChanged, which use it to reach the search view.
		searchMenuItem = menu.findItem(R.id.search);
		searchView = (SearchView) searchMenuItem.getActionView();
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
		searchView.setSubmitButtonEnabled(false);
		searchView.setOnQueryTextListener(this);
		searchView.setOnKeyListener(null);
		// Starts with an empty query; a saved query is put back later by getDataroomSuccessful.
		searchView.setQuery("",true);

		ImageView closeButton = (ImageView)searchView.findViewById(R.id.search_close_btn);
		closeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				//Remove query's EditText Text
				EditText et = (EditText) searchView.findViewById(R.id.search_src_text);
				et.setText("");
				//Remove query string
				searchView.setQuery("",false);
				searchView.onActionViewCollapsed();

				// Clears the stored query so the next fetch does not restore a search the user has
				// just dismissed.
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
				SharedPreferences.Editor ed = prefs.edit();
				ed.remove("dataroom_query");
				ed.putString("dataroom_query", "");
				ed.commit();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();
		// The keyboard is hidden, and returning false lets normal menu handling go on for the
		// search item.
		if (id == R.id.search) {
			InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
			return false;
		}else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Collapses the search field on submit; the filter has already been applied as the user
		// typed in onQueryTextChange.
		searchMenuItem.collapseActionView();
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		SharedPreferences.Editor ed = prefs.edit();
		ed = prefs.edit();
		// Saved on every change so that a later refetch can put the same query back into the
		// search view.
		ed.putString("dataroom_query", newText);
		ed.commit();
		// The adapter is null until the first successful fetch, so typing before then is only
		// saved, not applied.
		if (dataroomListAdapter != null){
			dataroomListAdapter.getFilter().filter(newText.toString());
		}

		return false;
	}


	public static void UpdateListTitle(Context mContext, int count){
		// The title is the MENU_DATAROOMS text, then ": " and the count; a count of 5 appends ":
		// 5".
		MaterialNavigationDrawer.setMenuActionBarTitle(mContext.getResources().getString(R.string.MENU_DATAROOMS)+": "+String.valueOf(count));		
	}

	@Override
	public void onResume() {
		super.onResume();	
	}

	public static void displayOverlay(Context mContext, View addDataroomBtn, View searchDataroomsBtn, View dataroomItemView) throws DMIApplicationException {
		if (DMIApplications.isEnableHelpOverlay()){
			try{
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
				prefs.edit();
				// The tour runs only when the boolean preference keyed by this class's qualified
				// fragment name is true, and it is off when the key is absent; initHelpGuide
				// passes the same key to playInSequence.
				if (prefs.getBoolean("com.drarotro.mobile.dmi.dmicore.fragments." + DataroomsListFragment.class.getSimpleName(),false) == true){
					initHelpGuide(mContext, addDataroomBtn, searchDataroomsBtn, dataroomItemView);	
				}
			}
			catch(Exception e)
			{
				// Any failure while reading preferences or building the tour is rethrown wrapped
				// in DMIApplicationException.
				throw new DMIApplicationException("Erreur de l'affichage de l'aide ", e);
			}
		}

	}

	private static void initHelpGuide(Context mContext, View addDataroomBtn, View searchDataroomsBtn, View dataroomItemView){


		// The anchors are made visible first so the pointers have views to attach to.
		addDataroomBtn.setVisibility(View.VISIBLE);
		searchDataroomsBtn.setVisibility(View.VISIBLE);
		dataroomItemView.setVisibility(View.VISIBLE);


		Animation mEnterAnimation = new AlphaAnimation(0f, 1f);
		mEnterAnimation.setDuration(600);
		mEnterAnimation.setFillAfter(true);

		Animation mExitAnimation = new AlphaAnimation(1f, 0f);
		mExitAnimation.setDuration(600);
		mExitAnimation.setFillAfter(true);

		// Slides in from a y offset of 300 down to 80 with a bounce over 1000 ms; it is the enter
		// animation of the third tooltip only.
		Animation animation = new TranslateAnimation(0, 0, 300, 80);
		animation.setDuration(1000);
		animation.setFillAfter(true);
		animation.setInterpolator(new BounceInterpolator());

		TourGuide tourPart1 = TourGuide.init((Activity) mContext).with(TourGuide.Technique.Click)
				.setPointer(new Pointer(Gravity.CENTER, mContext.getResources().getColor(R.color.colorAccent)))
				.setToolTip(new ToolTip()
						.setTextColor(mContext.getResources().getColor(R.color.white))
						.setBackgroundColor(mContext.getResources().getColor(R.color.background_help_color))
						.setDescription(mContext.getResources().getString(R.string.INTRO_TOUR_DATAROOMS_ADD))
						.setGravity(Gravity.LEFT | Gravity.TOP))
						.setOverlay(new Overlay())
				.playLater(addDataroomBtn);

		TourGuide tourPart2 = TourGuide.init((Activity) mContext).with(TourGuide.Technique.Click)
				.setPointer(new Pointer(Gravity.CENTER, mContext.getResources().getColor(R.color.colorAccent)))
				.setToolTip(new ToolTip()
						.setTextColor(mContext.getResources().getColor(R.color.white))
						.setBackgroundColor(mContext.getResources().getColor(R.color.background_help_color))
						.setDescription(mContext.getResources().getString(R.string.INTRO_TOUR_DATAROOMS_SEARCH))
						.setGravity(Gravity.LEFT | Gravity.BOTTOM))
						.setOverlay(new Overlay())
				.playLater(searchDataroomsBtn);

		TourGuide tourPart3 = TourGuide.init((Activity) mContext).with(TourGuide.Technique.Click)
				.setPointer(new Pointer(Gravity.CENTER, mContext.getResources().getColor(R.color.colorAccent)))
				.setToolTip(new ToolTip()
						.setTextColor(mContext.getResources().getColor(R.color.white))
						.setBackgroundColor(mContext.getResources().getColor(R.color.background_help_color))
						.setDescription(mContext.getResources().getString(R.string.INTRO_TOUR_DATAROOMS_EXPLORE))
						.setGravity(Gravity.BOTTOM).setEnterAnimation(animation))
						.setOverlay(new Overlay())
				.playLater(dataroomItemView);


		// The steps play in the order row, add button, then search, and tapping the overlay moves
		// to the next step.
		sequence = new Sequence.SequenceBuilder()
				.add(tourPart3, tourPart1, tourPart2)
				.setDefaultPointer(null)
				.setContinueMethod(Sequence.ContinueMethod.Overlay)
				.build();


		mTourGuide.playInSequence(sequence, "com.drarotro.mobile.dmi.dmicore.fragments." + DataroomsListFragment.class.getSimpleName());
	}

	@Override
	public void onMenuClick(Context context, OBDataroomsActionSheet actionSheetdataroom)
	{
		// The sheet is shown only when it is neither visible nor already added, which stops the
		// same fragment instance from being added twice.
		if (!actionSheetdataroom.isVisible() && !actionSheetdataroom.isAdded())
		{
			actionSheetdataroom.setDataroomsListFragmentRef(this);
			actionSheetdataroom.show(((FragmentActivity) context).getSupportFragmentManager(), "DATAROOM");
		}
	}

	@Override
	public void getDataroomSuccessful(String datarooms, boolean isrefresh) {

		// The fetch is asynchronous, so when it completes after the fragment has been detached,
		// getActivity returns null and the response is dropped.
		if (getActivity() != null)
		{
			if ( refreshLayout != null) {
				refreshLayout.finishRefresh();
			}
			if (mProgressBar!=null){
				if (mProgressBar.getVisibility() != View.GONE){
					mProgressBar.setVisibility(View.GONE);
				}
			}

			// Reset before the section check, so that a response arriving while another section is
			// shown leaves an empty list.
			dataroomsList = new ArrayList<Dataroom>();
			// The list and title are rebuilt only when the drawer's current section index is
			// SECTION_DATAROOMS.
			if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_DATAROOMS)
			{		
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
				SharedPreferences.Editor ed = prefs.edit();
				try {
					String restoredQuery = "";
					Dataroom mDatarooms[] = JSONMapper.getDatarooms(datarooms);


					if (mDatarooms != null && mDatarooms.length > 0){

						dataroomsList = new ArrayList<Dataroom>(Arrays.asList(mDatarooms));

						// A query saved in preferences is put back into the search view and then
						// cleared, so it is restored once only; this happens only when the
						// response held entries.
						if (!prefs.getString("dataroom_query", "").equals("")){
							restoredQuery = prefs.getString("dataroom_query", "");
							searchView.setQuery(restoredQuery,false);
							ed.remove("dataroom_query");
							ed.putString("dataroom_query", "");
							ed.commit();
						}
					}
					setupRecyclerAdapter(getActivity(), dataroomsList);
					// Filtering runs after the new adapter exists, since setupRecyclerAdapter
					// replaces the previous one.
					if (!restoredQuery.equals("")){
						dataroomListAdapter.getFilter().filter(restoredQuery);
					}
					UpdateListTitle(getActivity(), dataroomListAdapter.getItemCount());
				} catch(Exception e) {}
			}

			// The button is shown for internal users on every response, even when the list was not
			// rebuilt.
			if(DMIApplications.isExternalUser()) {
				fabAddDataroom.hide(true);
			}else {
				fabAddDataroom.show(true);
			}

			// Runs for every response; when the section check failed the list is empty, so nothing
			// matches and the pending redirection is just cleared.
			setRedirection();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads the list only when the details screen returned OK and reported the dataroom as
		// deleted.
		if (requestCode == DATAROOM_INFOS_REQUEST
				&& resultCode == Activity.RESULT_OK
				&& data.getBooleanExtra(DataroomDetailsActivity.RESULT_DATAROOM_DELETED, false)) {
			initView();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void getDataroomFailedWithError(int statutcode, boolean isrefresh) {

		if (getActivity() != null)
		{
			if ( refreshLayout != null) {
				refreshLayout.finishRefresh();
			}

			if (mProgressBar!=null){
				if (mProgressBar.getVisibility() != View.GONE){
					mProgressBar.setVisibility(View.GONE);
				}
			}

			String msg;
			// The code is compared as text: 403, 400 and 401 get their own messages, while every
			// other code, including 404, 429 and 500, gets the internal-error text; for example
			// 429 shows ERROR_INTERNAL_ERROR.
			if (String.valueOf(statutcode).equals("403")){
				msg = this.getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);
			}else if(String.valueOf(statutcode).equals("400")){
				msg = this.getResources().getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);
			}else if (String.valueOf(statutcode).equals("401")){
				msg = this.getResources().getString(R.string.ERROR_BAD_CREDENTIALS);
			}else if (String.valueOf(statutcode).equals("404") || String.valueOf(statutcode).equals("429") || String.valueOf(statutcode).equals("500")){
				msg = this.getResources().getString(R.string.ERROR_INTERNAL_ERROR);
			}else{
				msg = this.getResources().getString(R.string.ERROR_INTERNAL_ERROR);
			}

			Helper.showAlertDialog(getActivity(), msg);
		}
	}

	@Override
	public void getDataroomFailedWithErrorNetwork(String error, boolean isrefresh) {

		if (getActivity() != null)
		{

			if ( refreshLayout != null) {
				refreshLayout.finishRefresh();
			}

			if (mProgressBar!=null){
				if (mProgressBar.getVisibility() != View.GONE){
					mProgressBar.setVisibility(View.GONE);
				}
			}

			// Network failures always show the generic internal-error message, and the error text
			// that was passed in is not shown.
			Helper.showAlertDialog(getActivity(), this.getResources().getString(R.string.ERROR_INTERNAL_ERROR));
		}
	}

}
