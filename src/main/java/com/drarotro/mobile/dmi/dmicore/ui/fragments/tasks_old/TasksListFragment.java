/*
 * Shows the user's task list in a RecyclerView, with pull-to-refresh, sort and filter menu items
 * and a search field. init asks TasksRequests for the list. handleResult takes a JSON response and
 * its status code, builds TaskModels flagged as overdue or in time, and stores them in
 * allTasksList. fillTaskList then sorts that list, filters it and attaches a new adapter. The
 * views, the search widgets and the list all sit in static fields set by onCreateView and
 * onCreateOptionsMenu, so the static methods work only after those callbacks have run. The sort
 * and filter modes live in Navigation, and the search text is kept in default SharedPreferences
 * under "task_query" so it can be restored after a load.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks_old;

import android.app.Fragment;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.tasks.TasksListAdapter;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshListener;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.tasks.TasksRequests;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.tasks.Task;
import com.drarotro.mobile.dmi.dmicore.exceptions.TaskException;
import com.drarotro.mobile.dmi.dmicore.models.tasks.TaskModel;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.activities.tasks_old.TaskActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.wizard.WizardActivity;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.CustomItemAnimator;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.views.OBEmptyListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/**
 * Liste des taches
 *
 */
@SuppressWarnings("deprecation")
@Deprecated
public class TasksListFragment extends Fragment implements SearchView.OnQueryTextListener,
        OBEmptyListView.OBEmptyListViewDelegate {

    /**
     * Set in onCreateView; init treats a non-null value as proof that the layout exists, and the
     * search menu item uses its window token to hide the keyboard.
     */
    private static View mView;
    private static RecyclerView mRecyclerView;
    /**
     * Passed to the request together with the progress bar.
     */
    private static RelativeLayout taskListContainer;

    /**
     * Its refresh listener reruns init with the refresh flag set to true.
     */
    public static MaterialRefreshLayout refreshLayout;
    public static ProgressBarCircularIndeterminate mProgressBar;
    public static OBEmptyListView mObEmptyView;

    // Searchview
    private static SearchView searchView;
    /**
     * Assigned in onCreateOptionsMenu; handleResult and handelListItemClick dereference
     * searchView, so they rely on the menu having been created.
     */
    private static MenuItem searchMenuItem;

    /**
     * Replaced on every fillTaskList call and null until the first one, which onQueryTextChange
     * checks for.
     */
    private static TasksListAdapter tasksListAdapter;

    /**
     * Master list of loaded tasks: sortTasksList sorts it in place, and handleResult replaces it
     * on each response.
     */
    private static ArrayList<TaskModel> allTasksList = new ArrayList<TaskModel>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enables the options menu callbacks; onActivityCreated repeats the same call.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Set action bar title
        MaterialNavigationDrawer.setMenuActionBarTitle(getResources().getString(R.string.TASK_TITLE));

        // Set action bar color
        MaterialNavigationDrawer.mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        // The root is cast to LinearLayout and kept statically for init's null check and the
        // keyboard token.
        mView = (LinearLayout) inflater.inflate(R.layout.tasks_list_layout, container, false);

        taskListContainer = (RelativeLayout) mView.findViewById(R.id.mListContainer);

        mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);

        mRecyclerView = (RecyclerView) mView.findViewById(android.R.id.list);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // This vertical LinearLayoutManager is the one that stays in effect; the scroll listener
        // in handleResult casts the layout manager to LinearLayoutManager, so it must remain that
        // type.
        mRecyclerView.setLayoutManager(layoutManager);

        refreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onfinish() {

            }

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                try {

                    // Pull-to-refresh reloads with the refresh flag true; any exception is printed
                    // rather than passed on, so the gesture cannot crash the screen.
                    init(getActivity(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        try {
            // The first load uses refresh flag false; a TaskException is printed, and the view is
            // still returned.
            init(getActivity(), false);
        } catch (TaskException e) {
            e.printStackTrace();
        }

        DMIApplications.ShowReleaseNotes(getActivity());

        // Looks up the empty-list view that fillTaskList later shows or hides.
        initOBEmptyView(mView);

        return mView;

    }

    /**
     * Init OBEmpty View
     *
     * @param mView
     */
    private void initOBEmptyView(View mView) {
        // This fragment is registered as delegate, so the popup's add action arrives in
        // didAddNewActionView.
        mObEmptyView = (OBEmptyListView) mView.findViewById(R.id.id_empty_list_view);

        mObEmptyView.initPopup(R.drawable.ic_noelement_tasks, getString(R.string.NO_ELEMENT_TASKS_TITLE), null,
                null, OBEmptyListView.OBEmptyListViewStyle.OB_POPUP_VIEW_STYLE_DEFAULT, this);
    }

    /**
     * Delegate callback from the empty view's add action, which opens the new-dataroom wizard.
     */
    @Override
    public void didAddNewActionView(OBEmptyListView popup) {

        // Add new dataroom action
        WizardActivity.addNewDataroom(getActivity());

    }

    /**
     * Initialisation de la liste des taches
     */
    public static void init(Context mContext, boolean mRefreshView) throws TaskException {
        // Does nothing until onCreateView has stored mView. Gallery display is turned off before
        // the request, and any exception from the request is wrapped in a TaskException that keeps
        // the cause.
        if (TasksListFragment.mView != null) {
            Navigation.setDispalyGallery(false);
            try {
                TasksRequests.getTaskList(mContext, "GET_TASK_LIST", mProgressBar, taskListContainer,
                        mRefreshView);
            } catch (Exception e) {
                throw new TaskException("Erreur de recuperation de la liste des taches depuis le serveur", e);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Keeps this fragment instance across configuration changes instead of recreating it.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
    }

    /**
     * Traitement des donnees recues
     *
     * @param mContext
     * @param mJson
     * @param mStatusCode
     */
    public static void handleResult(final Context mContext, String mJson, int mStatusCode)
            throws TaskException {

        // Initialiser la liste

        setAllTasksList(new ArrayList<TaskModel>());

        // The list has just been reset to empty. The response is processed only when
        // ErrorsManagement returns false; otherwise the tasks stay cleared and no refill or
        // listener setup happens.
        if (!DMIApplications.ErrorsManagement(mContext, mJson, mStatusCode, true)) {

            // Section des taches
            if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_TASKS) {

                /**
                 * Liste des taches depuis service web
                 */

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                SharedPreferences.Editor ed = prefs.edit();

                try {
                    // A null or empty array leaves allTasksList empty, but the code below still
                    // runs, so the empty view appears and the title shows 0.
                    Task[] mTask = JSONMapper.getTasks(mJson);

                    // Whether or not tasks came back, the steps after this block reset the sort
                    // mode to 1 (by name) and the filter to 0 (all tasks) before filling, so every
                    // load discards the user's earlier menu choices.
                    if (mTask != null && mTask.length > 0) {

                        // Charger la liste des taches
                        ArrayList<Task> tasksResult = new ArrayList<Task>(Arrays.asList(mTask));

                        ArrayList<TaskModel> taskModels = new ArrayList<TaskModel>();

                        // Each task's overdue flag is computed once here, at load time, and stays
                        // fixed until the next load.
                        for (int i = 0; i < tasksResult.size(); i++) {
                            Task task = tasksResult.get(i);
                            taskModels.add(new TaskModel(task, isOverdue(task)));
                        }

                        setAllTasksList(taskModels);
                    }

                    /**
                     * Remplissage de la liste des taches
                     */

                    // Restituer le mode de tri par defaut (par nom)
                    Navigation.setCurrent_sort_tasks_mode(1);

                    // Mode de filtrage par defaut (toutes les taches)
                    Navigation.setCurrent_tasks_filtre(0);

                    // remplir la liste
                    fillTaskList(mContext);

                    // Search
                    if (!prefs.getString("task_query", "").equals("")) {

                        // Restores the saved query without submitting it. setQuery fires
                        // onQueryTextChange, which filters the new adapter and writes the query
                        // back to prefs, so clearing the key must happen after this call. This
                        // needs searchView, meaning the options menu must already exist.
                        searchView.setQuery(prefs.getString("task_query", ""), false);
                        // Within one editor the later putString replaces the removal, so the key
                        // ends up holding an empty string, which the check above treats as no
                        // saved query; commit writes it synchronously.
                        ed.remove("task_query");
                        ed.putString("task_query", "");
                        ed.commit();
                    }

                } catch (Exception e) {
                    // Any failure while parsing, filling or restoring the search is wrapped with
                    // its cause.
                    throw new TaskException(
                            "Erreur de traitement de la liste des documents e classer", e);

                }

            }

            // Runs for every processed response, even outside the tasks section, and installs a
            // new animator each time.
            mRecyclerView.setItemAnimator(new CustomItemAnimator());
            // setOnScrollListener keeps one listener, so each response replaces the previous one.
            mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                int visibleItemCount, totalItemCount, lastVisibleItem;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    visibleItemCount = recyclerView.getChildCount();
                    totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();
                    lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                }
            });
        }

    }

    /**
     * @param mContext
     */
    private static void setupRecyclerAdapter(final Context mContext, ArrayList<TaskModel> tasksList) {

        // listener de click
        TasksListAdapter.RecyclerViewClickListener listener = new TasksListAdapter.RecyclerViewClickListener() {

            // The position refers to the current adapter's contents, which may be sorted, filtered
            // or search-filtered, so the task is read from that adapter rather than from
            // allTasksList.
            @Override
            public void onClick(View view, final int position) {

                // Cacher le searbar
                handelListItemClick();

                TaskModel task = tasksListAdapter.getItemByposition(position);

                // The selected task is passed to TaskActivity through Navigation, not as an Intent
                // extra.
                Navigation.setSelectedTask(task);
                Intent intent = new Intent(mContext, TaskActivity.class);

                mContext.startActivity(intent);

            }

        };

        // A new adapter is built for every fill, holding the already sorted and filtered list.
        tasksListAdapter = new TasksListAdapter(mContext, R.layout.taskslist_row, tasksList, listener);

        mRecyclerView.setAdapter(tasksListAdapter);
    }

    private static void handelListItemClick() {

        // Only when the search view is on screen: it collapses the action view first, then clears
        // the query text.
        if (searchView.isShown()) {

            // reinitialiser le searchView
            searchMenuItem.collapseActionView();
            searchView.setQuery("", false);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        MenuItem sortItemDueDate = menu.findItem(R.id.tasks_sort_dueDate);
        MenuItem sortItemName = menu.findItem(R.id.tasks_sort_name);
        MenuItem sortItemDocumentName = menu.findItem(R.id.tasks_sort_documentName);
        MenuItem filterItemAll = menu.findItem(R.id.tasks_filtre_all);

        // The "all" filter item is marked checked here whatever the current filter is.
        if (!filterItemAll.isChecked()) {
            filterItemAll.setChecked(true);
        }

        // Sort modes map to items: 0 due date, 1 name, 3 document name; any other value leaves the
        // sort items as they were.
        if (Navigation.getCurrent_sort_tasks_mode() == 0) {
            if (!sortItemDueDate.isChecked()) {
                sortItemDueDate.setChecked(true);

            }
        } else if (Navigation.getCurrent_sort_tasks_mode() == 1) {
            if (!sortItemName.isChecked()) {
                sortItemName.setChecked(true);

            }

        } else if (Navigation.getCurrent_sort_tasks_mode() == 3) {
            if (!sortItemDocumentName.isChecked()) {
                sortItemDocumentName.setChecked(true);

            }
        }

        super.onPrepareOptionsMenu(menu);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.tasks_menu, menu);

        // SearchManager
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(
                Context.SEARCH_SERVICE);

        searchMenuItem = menu.findItem(R.id.search);
        // The search widget is the menu item's action view; its searchable info comes from the
        // hosting activity's component.
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity()
                .getComponentName()));

        searchView.setSubmitButtonEnabled(false);

        // Add listener
        searchView.setOnQueryTextListener(this);

        searchView.setOnKeyListener(null);

        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        // The close button clears the text, collapses the view and empties the saved "task_query",
        // so a later load restores nothing.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // réinitilialiser
                EditText et = (EditText) searchView.findViewById(R.id.search_src_text);
                et.setText("");
                searchView.setQuery("", false);
                searchView.onActionViewCollapsed();

                // reinitialiser SharedPref
                SharedPreferences prefs = PreferenceManager
                        .getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor ed = prefs.edit();
                ed.remove("task_query");
                ed.putString("task_query", "");
                ed.commit();
            }
        });

        // SubItem title
        MenuItem sortItemDueDate = menu.findItem(R.id.tasks_sort_dueDate);
        MenuItem sortItemName = menu.findItem(R.id.tasks_sort_name);
        // Three trailing spaces are added; each inflation starts again from the menu resource, so
        // they do not pile up.
        sortItemDueDate.setTitle(sortItemDueDate.getTitle() + "   ");
        sortItemName.setTitle(sortItemName.getTitle() + "   ");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = false;

        // Handle presses on the action bar items
        int itemId = item.getItemId();

        if (itemId == R.id.search) {

            // Hide keyboard
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // For the search item, handled stays false, so the selection is reported as not
            // consumed.
            imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);

        } else if (itemId == R.id.tasks_sort_dueDate) {

            // Cocher/décocher
            if (item.isChecked())
                item.setChecked(false);
            else
                item.setChecked(true);

            // lancer le tri
            Navigation.setCurrent_sort_tasks_mode(0);
            // Every sort and filter branch follows the same pattern: toggle the tapped item's
            // check, store the mode (sort 0 due date, 1 name, 3 document name; filter 0 all, 1
            // overdue, 2 in time) and refill.
            fillTaskList(getActivity());

            handled = true;

        } else if (itemId == R.id.tasks_sort_name) {

            // Cocher/décocher
            if (item.isChecked())
                item.setChecked(false);
            else
                item.setChecked(true);

            // lancer le tri
            Navigation.setCurrent_sort_tasks_mode(1);
            fillTaskList(getActivity());

            handled = true;

        } else if (itemId == R.id.tasks_sort_documentName) {

            // Cocher/décocher
            if (item.isChecked())
                item.setChecked(false);
            else
                item.setChecked(true);

            // lancer le tri
            Navigation.setCurrent_sort_tasks_mode(3);
            fillTaskList(getActivity());

            handled = true;

        } else if (itemId == R.id.tasks_filtre_all) {

            // Cocher/décocher
            if (item.isChecked())
                item.setChecked(false);
            else
                item.setChecked(true);

            // lancer le filtrage
            Navigation.setCurrent_tasks_filtre(0);
            fillTaskList(getActivity());

            handled = true;

        } else if (itemId == R.id.tasks_filtre_overdue) {

            // Cocher/décocher
            if (item.isChecked())
                item.setChecked(false);
            else
                item.setChecked(true);

            // lancer le filtrage
            Navigation.setCurrent_tasks_filtre(1);
            fillTaskList(getActivity());

            handled = true;

        } else if (itemId == R.id.tasks_filtre_intime) {

            // Cocher/décocher
            if (item.isChecked())
                item.setChecked(false);
            else
                item.setChecked(true);

            Navigation.setCurrent_tasks_filtre(2);

            // lancer le filtrage
            fillTaskList(getActivity());

            handled = true;

        } else {
            // Items this fragment does not know are passed to the default handling.
            return super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Collapses the search field on submit; returning false lets SearchView carry out its
        // default submit action.
        searchMenuItem.collapseActionView();

        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Sauvegarder le query
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor ed = prefs.edit();
        // An empty text is not saved, so clearing the field by typing keeps the previous query in
        // prefs; only the close button resets it.
        if (!newText.equals(""))
            ed.putString("task_query", newText);
        ed.commit();

        // Does nothing until fillTaskList has run at least once.
        if (tasksListAdapter != null) tasksListAdapter.getFilter().filter(newText);

        return false;
    }

    /**
     * Sets the title to the task title string followed by ": " and the count, for example ": 3"
     * for three shown tasks.
     */
    public static void UpdateListTitle(Context mContext, int count) {

        // Update title
        MaterialNavigationDrawer.setMenuActionBarTitle(mContext.getResources().getString(R.string.TASK_TITLE)
                + ": " + String.valueOf(count));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private static ArrayList<TaskModel> getFiltredListTask() {
        ArrayList<TaskModel> inTimeTasksList = new ArrayList<TaskModel>();
        ArrayList<TaskModel> overdueTasksList = new ArrayList<TaskModel>();
        // Filter 0, or any other value but 1 and 2, returns allTasksList itself, not a copy.
        // Example: five sorted tasks with two overdue give 2 for filter 1, 3 for filter 2 and 5
        // for filter 0, each in sorted order.
        ArrayList<TaskModel> filtredList = getAllTasksList();

        for (TaskModel taskModel : getAllTasksList()) {

            if (taskModel.isOverdue())
                overdueTasksList.add(taskModel);
            else
                inTimeTasksList.add(taskModel);

        }

        if (Navigation.getCurrent_tasks_filtre() == 2) {

            filtredList = inTimeTasksList;

        } else if (Navigation.getCurrent_tasks_filtre() == 1) {
            filtredList = overdueTasksList;
        }

        return filtredList;

    }

    /**
     * Sorts allTasksList in place: mode 1 sorts by name, 3 by document name, and every other
     * value, including 0, by due date.
     */
    private static void sortTasksList() {

        if (Navigation.getCurrent_sort_tasks_mode() == 1) {

            Collections.sort(getAllTasksList(), TaskModel.COMPARE_BY_NAME);

        } else if (Navigation.getCurrent_sort_tasks_mode() == 3) {

            Collections.sort(getAllTasksList(), TaskModel.COMPARE_BY_DOC_NAME);

        } else {

            Collections.sort(getAllTasksList(), TaskModel.COMPARE_BY_DUE_DATE);

        }

    }

    /**
     * Sorting runs before filtering so the filtered sublists keep the chosen order.
     */
    private static void fillTaskList(Context mContext) {

        // Sort list
        sortTasksList();

        // Remplir la liste
        ArrayList<TaskModel> filtredListTasks = getFiltredListTask();

        // The empty view is shown when nothing matches, and also when the navigation drawer is
        // open at the start edge.
        if (filtredListTasks != null) {
            // Show empty list view
            if (filtredListTasks.size() > 0
                    && !MaterialNavigationDrawer.mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mObEmptyView.hide();
            } else {
                mObEmptyView.show();
            }

            // Notify adapter
            setupRecyclerAdapter(mContext, filtredListTasks);
            // Notifies the adapter that was just attached.
            tasksListAdapter.notifyDataSetChanged();
        }

        // Mettre e jour le nombre de taches sur le title
        UpdateListTitle(mContext, filtredListTasks.size());

    }

    /**
     * Null or unparsable expiry dates count as in time. Valid ones are compared with the current
     * time to the second, and a task is overdue only when now is strictly after the expiry, so
     * equal times count as in time. If parsing fails, the initial true stays.
     */
    private static boolean isOverdue(Task task) {

        boolean isOverdue = true;

        // Si date d'expiration est non nulle
        if (task.getExpireOn() != null
                && Helper.isThisDateValid(task.getExpireOn(),
                "yyyy-MM-dd'T'HH:mm:ss")) {

            // The current time and the expiry are both rewritten into the same "dd/MM/yyyy
            // HH:mm:ss " pattern, trailing space included, so a single SimpleDateFormat in the
            // default time zone parses both.
            String timeNow = Helper.convertDateFormat(Helper.GetToday(),
                    "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss ");

            String expireOnTime = Helper.convertDateFormat(task.getExpireOn(),
                    "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy HH:mm:ss ");

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss ");

            try {
                Date dateToDay = simpleDateFormat.parse(timeNow);
                Date dateExpireOn = simpleDateFormat.parse(expireOnTime);

                isOverdue = dateToDay.after(dateExpireOn);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else
            isOverdue = false;

        return isOverdue;

    }

    /**
     * Returns the live list; callers that sort or change it affect what fillTaskList shows.
     */
    public static ArrayList<TaskModel> getAllTasksList() {
        return allTasksList;
    }

    public static void setAllTasksList(ArrayList<TaskModel> mAllTasksList) {
        // A null argument is ignored and the current list is kept.
        if (mAllTasksList != null)
            TasksListFragment.allTasksList = mAllTasksList;
    }

}
