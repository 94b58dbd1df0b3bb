/*
 * Shows the tasks a user supervises, fetched from a web service with filter values read from user
 * preferences, sorted by a stored sort choice and narrowed on the device by a name search.
 * onCreate inflates the whole layout once and starts the first fetch through init. Results come
 * back through the OBTasksDelegate callbacks, which keep an unchanged master list and a working
 * copy; displayList sorts the working copy and binds a new adapter to it. The options menu adds
 * sort items, a filter badge and a search view. Returning from the filter screen, a
 * pull-to-refresh or becoming visible with the refresh flag set triggers a new fetch, and the
 * search is reset before each fetch and when the fragment stops.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks.tasktofollow;

import android.app.Fragment;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.tasks.TasksTofollowAdapter;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshListener;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBError;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTask;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBTasksWS;
import com.drarotro.mobile.dmi.dmicore.ui.activities.tasks.taskfilter.TasksFilterActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.fragmentsactionsheets.task.OBTaskActionSheet;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.OBUserPreference;
import com.drarotro.mobile.dmi.dmicore.views.OBEmptyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Acts as its own web-service delegate, empty-view delegate, row click listener and search
 * listener, so every callback below lands on this one instance and shares its fields.
 */
public class TasksTofollowFragment extends Fragment implements OBTasksWS.OBTasksDelegate,OBEmptyListView.OBEmptyListViewDelegate,
                                                                TasksTofollowAdapter.TaskTofollowClickListener, SearchView.OnQueryTextListener
{

    public static final String EXTRA_CHANGEACTOR_TASK_OBJECT = "CHANGEACTOR_TASK_OBJECT";

    /**
     * Sort codes stored under the TOFOLLOW_TASKS_SORT preference; a stored value of -1 is treated
     * as no choice yet and handled as SORT_EXPIREON in onPrepareOptionsMenu.
     */
    private static final int SORT_EXPIREON = 1;
    private static final int SORT_TASKNAME = 2;
    private static final int SORT_ACTIONAME = 3;

    private OBTasksWS tasksWS;
    /**
     * Master copy of the last successful fetch; searching never changes it, and it stays null
     * until the first successful fetch.
     */
    private List<OBTask> tofollowTasks;
    /**
     * Working list given to the adapter; search clears and refills it from the master list, and
     * displayList sorts it in place.
     */
    private ArrayList<OBTask> tofollowTasksToDisplay;

    private OBEmptyListView emptyListView;

    private MaterialRefreshLayout refreshLayout;
    private ProgressBarCircularIndeterminate progressBar;
    private RecyclerView recyclerView;
    private TasksTofollowAdapter adapter;
    /**
     * Set by init and passed to the web service; onItemClick casts it to FragmentActivity, so init
     * must receive a FragmentActivity.
     */
    private Context mContext;

    /**
     * Becomes true once the first fetch has started; setUserVisibleHint only rebuilds the list
     * locally after that.
     */
    private boolean isInit = false;

    /**
     * Inflated once in onCreate and returned by every onCreateView call.
     */
    View mView;
    /**
     * Filter badge in the menu; stays null until onCreateOptionsMenu runs, which is why
     * setupBulleFiltre checks it.
     */
    TextView textItemCount;
    int mItemCount;

    /**
     * Per-filter parts of the badge count: the status part is the number of semicolon-separated
     * entries, and each date range adds 0 or 1.
     */
    int sizestatut;
    int sizebegindate;
    int sizeexpireOn;
    int sizeexecuteDate;

    private SearchView searchView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        tasksWS = new OBTasksWS();

        // Inflated with no parent so the views exist before onCreateView; as a result, layout
        // parameters of the root element are not resolved against a container.
        mView = getActivity().getLayoutInflater().inflate(R.layout.tasks_tofollow_fragment, null);

        refreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh_layout);
        // A pull gesture refetches with the current filters; the finish callback needs no action.
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                TasksTofollowFragment.this.getTofollowTasks();
            }

            @Override
            public void onfinish() {

            }
        });

        recyclerView = (RecyclerView) mView.findViewById(R.id.tofollow_tasks_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(getActivity().getResources().getDrawable(R.drawable.recyclerview_divider));
        recyclerView.addItemDecoration(itemDecorator);

        progressBar = (ProgressBarCircularIndeterminate)mView.findViewById(R.id.progress_bar);

        // Must run before init, because the fetch leads to displayList, which shows or hides this
        // empty view.
        initOBEmptyView(mView);

        // Comes last because getTofollowTasks uses progressBar and recyclerView, which are set
        // above.
        init(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Without this call, none of the menu callbacks below are invoked for this fragment.
        setHasOptionsMenu(true);
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initOBEmptyView(View view) {
        emptyListView = (OBEmptyListView)view.findViewById(R.id.tofollow_tasks_empty_list_view);
        emptyListView.initPopup(R.drawable.ic_noelement_tasks, getString(R.string.NO_ELEMENT_TASKS_TITLE), null,
                null, OBEmptyListView.OBEmptyListViewStyle.OB_POPUP_VIEW_STYLE_DEFAULT, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears any search query so the fragment does not come back with a stale filter applied
        // to the list.
        resignSearch();
    }

    /**
     * Stores the context used for web calls and for showing the action sheet, then starts the
     * first fetch.
     */
    public void init(Context context) {
        mContext = context;
        getTofollowTasks();

        isInit = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Refresh liste as filter parameters has changed
        if (requestCode == Constants.REQUEST_FILTER_TOFOLLOW_FRAGMENT && resultCode == 1) {
            this.getTofollowTasks();
            this.setupBulleFiltre();
        }

        // Refresh list as task has changed
        if (requestCode == Constants.REQUEST_CHANGER_ACTEUR_TASK && resultCode == 1) {
            this.getTofollowTasks();
        }

        if (requestCode == Constants.REQUEST_PURGER_TASK && resultCode == 1) {
            this.getTofollowTasks();
        }
    }

    /**
     * Builds the filter badge and the search view; runs after onCreate, so setupBulleFiltre can
     * now reach textItemCount.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.tasks_list_menu, menu);

        // BULLE DE FILTRE
        final MenuItem menuItem = menu.findItem(R.id.item_filter);
        View actionView = menuItem.getActionView();
        textItemCount = (TextView) actionView.findViewById(R.id.cart_badge);
        setupBulleFiltre();
        // A custom action view takes clicks itself, so the click is forwarded to
        // onOptionsItemSelected to open the filter screen.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });

        // SEARCH
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.item_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setSubmitButtonEnabled(false);
        searchView.setOnQueryTextListener(this);
        searchView.setOnKeyListener(null);
        searchView.setQueryHint(getString(R.string.TASK_SEARCH_HINT));
        // Replaces the close button's default handling: the full master list is restored and
        // re-sorted before the search view is collapsed.
        final ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (tofollowTasksToDisplay!=null) {
                    tofollowTasksToDisplay.clear();
                }
                if (tofollowTasks!=null) {
                    // A new copy keeps the master list untouched when search later clears the
                    // working list.
                    tofollowTasksToDisplay = new ArrayList<>(tofollowTasks);
                    displayList();
                }
                resignSearch();
            }
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem sortItemExpireOn = (MenuItem)menu.findItem(R.id.tasks_sort_expire_on);
        MenuItem sortItemTaskName = (MenuItem)menu.findItem(R.id.tasks_sort_task_name);
        MenuItem sortItemActionName = (MenuItem)menu.findItem(R.id.tasks_sort_action_name);
        // Sets the check mark for the stored sort; any other value leaves every sort item
        // unchecked.
        int sortPreference = OBUserPreference.getInstance().getInt("com.drarotro.mobile.dmicore.TOFOLLOW_TASKS", "TOFOLLOW_TASKS_SORT", this.getActivity());
        switch (sortPreference) {
            case -1:
            case SORT_EXPIREON:
                sortItemExpireOn.setChecked(true);
                break;
            case SORT_TASKNAME:
                sortItemTaskName.setChecked(true);
                break;
            case SORT_ACTIONAME:
                sortItemActionName.setChecked(true);
                break;
        }

        // Default is expireon
        if (sortPreference==-1) {
            OBUserPreference.getInstance().putInt("com.drarotro.mobile.dmicore.TOFOLLOW_TASKS", "TOFOLLOW_TASKS_SORT", SORT_EXPIREON, this.getActivity());
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each sort item acts only when it is not already checked: it stores its code, then
        // re-sorts the current working list without fetching again.
        if (id == R.id.tasks_sort_expire_on) {
            if (!item.isChecked()) {
                item.setChecked(true);
                OBUserPreference.getInstance().putInt("com.drarotro.mobile.dmicore.TOFOLLOW_TASKS", "TOFOLLOW_TASKS_SORT", SORT_EXPIREON, this.getActivity());
                this.displayList();
            }
            return true;
        } else if (id == R.id.tasks_sort_task_name) {
            if (!item.isChecked()) {
                item.setChecked(true);
                OBUserPreference.getInstance().putInt("com.drarotro.mobile.dmicore.TOFOLLOW_TASKS", "TOFOLLOW_TASKS_SORT", SORT_TASKNAME, this.getActivity());
                this.displayList();
            }
            return true;
        } else if (id == R.id.tasks_sort_action_name) {
            if (!item.isChecked()) {
                item.setChecked(true);
                OBUserPreference.getInstance().putInt("com.drarotro.mobile.dmicore.TOFOLLOW_TASKS", "TOFOLLOW_TASKS_SORT", SORT_ACTIONAME, this.getActivity());
                this.displayList();
            }
            return true;
        } else if (id == R.id.item_filter) {
            Intent intent = new Intent(this.getActivity(), TasksFilterActivity.class);
            intent.putExtra("TASKS_TODO_FILTER", false);
            startActivityForResult(intent, Constants.REQUEST_FILTER_TOFOLLOW_FRAGMENT);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Counts active filters for the badge. For example, a stored status value of "A;B" with both
     * begin dates set gives 2 + 1 + 0 + 0 = 3, and a count of 0 hides the badge.
     */
    private void setupBulleFiltre() {

        // 1 - FILTER STATUS
        String filterStatus = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TOFOLLOW_TASKS", "TASKS_FILTER_STATUS", getActivity());
        if (filterStatus.equals("")) {
            sizestatut = 0;
        }
        else {

            String[] mystring = filterStatus.split(";");
            // String.split drops trailing empty strings, so "A;B;" also counts as 2.
            sizestatut = mystring.length;

        }

        // 2 - FILTER BEGIN_DATE
        String filterBeginDateStart = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TOFOLLOW_TASKS", "TASKS_FILTER_BEGIN_DATE_START", getActivity());
        String filterBeginDateEnd = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TOFOLLOW_TASKS", "TASKS_FILTER_BEGIN_DATE_END", getActivity());
        // A date range counts only when both of its ends are stored; a single stored end adds
        // nothing.
        if ((filterBeginDateStart.equals("")) || (filterBeginDateEnd.equals(""))) {
            sizebegindate = 0;
        }
        else {
            sizebegindate = 1;
        }

        // 3 - FILTER EXPIRE_ON
        String filterExpireOnStart = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TOFOLLOW_TASKS", "TASKS_FILTER_EXPIRE_ON_START", getActivity());
        String filterExpireOnEnd = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TOFOLLOW_TASKS", "TASKS_FILTER_EXPIRE_ON_END", getActivity());
        if ((filterExpireOnStart.equals("")) || (filterExpireOnEnd.equals(""))) {
            sizeexpireOn = 0;
        }
        else {
            sizeexpireOn = 1;
        }

        // 4 - FILTER EXECUTE DATE
        String filterExecuteDateStart = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TOFOLLOW_TASKS", "TASKS_FILTER_EXECUTE_DATE_START", getActivity());
        String filterExecuteDateEnd = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TOFOLLOW_TASKS", "TASKS_FILTER_EXECUTE_DATE_END", getActivity());
        if ((filterExecuteDateStart.equals("")) || (filterExecuteDateEnd.equals(""))) {
            sizeexecuteDate = 0;
        }
        else {
            sizeexecuteDate = 1;
        }

        // BULLE
        if (textItemCount != null) {
            mItemCount = sizestatut + sizebegindate + sizeexpireOn + sizeexecuteDate;
            if (mItemCount == 0) {
                if (textItemCount.getVisibility() != View.GONE) {
                    textItemCount.setVisibility(View.GONE);
                }
            } else {
                textItemCount.setText(String.valueOf(mItemCount));
                if (textItemCount.getVisibility() != View.VISIBLE) {
                    textItemCount.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Reads every filter from preferences, turns empty strings into null so that unset filters go
     * to the service as null, and starts the supervised-tasks request.
     */
    public void getTofollowTasks() {

        // Oblige de faire un resign a chaque refresh
        this.resignSearch();

        // Get parameters filter preferences
        String status = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TOFOLLOW_TASKS", "TASKS_FILTER_STATUS", this.getActivity());
        if (status.equals(""))
            status = null;
        String beginDateStart = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TOFOLLOW_TASKS", "TASKS_FILTER_BEGIN_DATE_START", this.getActivity());
        if (beginDateStart.equals(""))
            beginDateStart = null;
        String beginDateEnd = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TOFOLLOW_TASKS", "TASKS_FILTER_BEGIN_DATE_END", this.getActivity());
        if (beginDateEnd.equals(""))
            beginDateEnd = null;
        String expireOnStart = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TOFOLLOW_TASKS", "TASKS_FILTER_EXPIRE_ON_START", this.getActivity());
        if (expireOnStart.equals(""))
            expireOnStart = null;
        String expireOnEnd = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TOFOLLOW_TASKS", "TASKS_FILTER_EXPIRE_ON_END", this.getActivity());
        if (expireOnEnd.equals(""))
            expireOnEnd = null;
        String executeDateStart = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TOFOLLOW_TASKS", "TASKS_FILTER_EXECUTE_DATE_START", this.getActivity());
        if (executeDateStart.equals(""))
            executeDateStart = null;
        String executeDateEnd = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TOFOLLOW_TASKS", "TASKS_FILTER_EXECUTE_DATE_END", this.getActivity());
        if (executeDateEnd.equals(""))
            executeDateEnd = null;

        // Show spinner
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        tasksWS.callGETTasksSupervised(this, mContext, status, beginDateStart, beginDateEnd, expireOnStart, expireOnEnd, executeDateStart, executeDateEnd);
    }

    // Display tasks supervised to follow
    private void displayList() {
        if (tofollowTasksToDisplay == null) return;

        // Sort list
        switch (OBUserPreference.getInstance().getInt("com.drarotro.mobile.dmicore.TOFOLLOW_TASKS", "TOFOLLOW_TASKS_SORT", this.getActivity())) {
            case SORT_EXPIREON:
                Collections.sort(tofollowTasksToDisplay, new OBTask.OBTaskExpireOnComparator());
                break;
            case SORT_TASKNAME:
                Collections.sort(tofollowTasksToDisplay, new OBTask.OBTaskNameComparator());
                break;
            case SORT_ACTIONAME:
                Collections.sort(tofollowTasksToDisplay, new OBTask.OBTaskActionNameComparator());
                break;

        }

        // Update emptylistview
        if (tofollowTasksToDisplay.size()>0)
            emptyListView.hide();
        else
            emptyListView.show();

        // Reload adapter
        adapter = new TasksTofollowAdapter(tofollowTasksToDisplay, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * When the fragment becomes visible and AppDataManager asks for a refresh, it refetches and
     * clears the flag; otherwise, once initialised, it rebuilds the working list from the master
     * list, which also drops any search filter. Any exception thrown here is caught and ignored.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (isVisibleToUser) {
                AppDataManager mAppDataManager = new AppDataManager(getActivity());
                if (mAppDataManager.isRefreshTasksToFollow()) {
                    getTofollowTasks();
                    mAppDataManager.setRefreshTasksToFollow(false);
                }
                else {
                    if (isInit) {
                        if (tofollowTasks!=null) {
                            tofollowTasksToDisplay = new ArrayList<>(tofollowTasks);
                            displayList();
                        }
                    }
                }
            }
        }
        catch(Exception e){

        }
    }

    // ************************************************
    // GET TASKS SUPERVISED
    // ************************************************

    @Override
    public void getTasksSupervisedSuccessful(List<OBTask> tasks) {
        if (getActivity()!=null) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh();
            tofollowTasks = new ArrayList<>(tasks);
            tofollowTasksToDisplay = new ArrayList<>(tofollowTasks);
            this.displayList();
        }
    }

    @Override
    public void getTasksSupervisedFailedWithError(OBError error) {
        if (getActivity()!=null) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh();
        }
    }

    // ******************************************************
    // Other delegates
    // ******************************************************

    @Override
    public void getTasksSuccessful(List<OBTask> tasks) {

    }

    @Override
    public void getTasksFailedWithError(OBError error) {

    }

    /**
     * Restores the list view and stops the refresh like the other failure callback, then shows the
     * network error text in a dialog.
     */
    @Override
    public void getTasksFailedWithNetWorkError(String error) {
        if (getActivity()!=null) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh();
            Helper.showAlertDialog(getActivity(), error);



        }

    }

    @Override
    public void getTaskSuccessful(Context context, OBTask task) {

    }

    @Override
    public void getTaskFailedWithError(Context context, OBError error) {

    }

    @Override
    public void getTaskPreviewSuccessful(Context context, ResponseBody responseBody, String nameDoc, int idDoc, String extensionDoc) {

    }

    @Override
    public void getTaskPreviewFailedWithError(Context context, OBError error) {

    }

    @Override
    public void postTaskExecuteSuccessful(OBTask task) {

    }

    @Override
    public void postTaskExecuteFailedWithError(OBError error) {

    }

    @Override
    public void postTaskExecuteFailedWithErrorNetwork(String error) {

    }

    @Override
    public void postSendEmailSuccessful() {

    }

    @Override
    public void postSendEmailFailedWithError(OBError error) {

    }

    @Override
    public void postPurgeSuccessful() {

    }

    @Override
    public void postPurgeFailedWithError(OBError error) {

    }

    @Override
    public void postChangeActorSuccessful() {

    }

    @Override
    public void postChangeActorFailedWithError(OBError error) {

    }

    // ************************************************
    // OBEmptyListViewDelegate
    // ************************************************

    @Override
    public void didAddNewActionView(OBEmptyListView popup) {

    }

    // ************************************************
    // TaskTofollowClickListener
    // ************************************************

    @Override
    public void onItemClick(OBTaskActionSheet mActionsSheetsTask) {

        // Oblige de faire un resign a chaque refresh
        this.resignSearch();

        // The visibility and added checks stop the same sheet instance from being shown twice; the
        // sheet gets a reference to this fragment before it is shown.
        if (mActionsSheetsTask!=null && !mActionsSheetsTask.isVisible() && !mActionsSheetsTask.isAdded()) {
            mActionsSheetsTask.setTasksToFollowFragmentRef(this);
            mActionsSheetsTask.show(((FragmentActivity) mContext).getSupportFragmentManager(), OBTaskActionSheet.class.getSimpleName());
        }
    }

    @Override
    public void onItemMenuClick(OBTask taskClicked) {


    }


    // ************************************************

    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.v("Tasks","onQueryTextSubmit = " + query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        if ((tofollowTasksToDisplay!=null) && (tofollowTasks!=null)) {
            tofollowTasksToDisplay.clear();

            for (int i = 0; i < tofollowTasks.size(); i++) {

                OBTask task = tofollowTasks.get(i);
                if (task.getName().toLowerCase().contains(newText.toLowerCase())) {
                    tofollowTasksToDisplay.add(tofollowTasks.get(i));
                }

            }
            this.displayList();
        }
        return true;
    }

    /**
     * Works only while the search view is on screen; the query is cleared without submitting, and
     * an empty query matches every name if it reaches onQueryTextChange.
     */
    public void resignSearch() {

        if (searchView!=null && searchView.isShown()) {


            searchView.setQuery("", false);
            // Collapses the action view back to its search icon.
            searchView.onActionViewCollapsed();
        }
    }

}
