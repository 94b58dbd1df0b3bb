/*
 * Shows the user's waiting workflow tasks as a searchable list that can be filtered into overdue
 * or in-time tasks and sorted four ways. onCreateView resets the filter and sort held by
 * Navigation and asks WorkflowTasks.getListTask for the task list. The server reply reaches
 * handleResult as a string, and JSONMapper turns it into either a v6 or an older task list. That
 * raw list is kept in a static field; each filter rebuilds the model list from it, sorts it by the
 * stored mode and binds a fresh adapter in fillWFTaskList. mIsV6 picks which of the two parallel
 * sets of lists and adapters every method reads, and almost all state is static, so it is shared
 * by every instance and by static callers.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wfwaitingdocument;

import android.app.Activity;
import android.app.Fragment;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.SearchView;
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.workflow.WFAdapter;
import com.drarotro.mobile.dmi.dmicore.adapters.workflow.WFAdapter_v6;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshListener;
import com.drarotro.mobile.dmi.dmicore.components.fab.FloatingActionMenu;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.workflow.WorkflowTasks;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.InTime;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.InTime_v6;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.ListWFTasks;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.ListWFTasks_v6;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.Overdue;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.Overdue_v6;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.WFTaskDocument;
import com.drarotro.mobile.dmi.dmicore.exceptions.DMIApplicationException;
import com.drarotro.mobile.dmi.dmicore.exceptions.WorkflowException;
import com.drarotro.mobile.dmi.dmicore.models.workflow.WFTaskModel;
import com.drarotro.mobile.dmi.dmicore.models.workflow.WFTaskModel_v6;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

import java.util.ArrayList;
import java.util.Collections;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

/**
 * Registered as the search view's query listener in onCreateOptionsMenu, so typed text filters
 * whichever adapter mIsV6 selects.
 */
public class WFWaitingDocument extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * Public and static, so the last inflated layout stays reachable outside the fragment; the
     * refresh listener and the search branch of onOptionsItemSelected use this reference.
     */
    public static View mView;
    SharedPreferences prefs;

    private static ProgressBarCircularIndeterminate mProgressBar;
    /**
     * Only one of the two adapters is used at a time, chosen by mIsV6, and each is replaced by a
     * new instance every time fillWFTaskList runs.
     */
    private static WFAdapter wfAdapter;
    private static WFAdapter_v6 wfAdapter_v6;
    private static ListView mListView;
    private static TextView mEmptyListTextView;
    private static View viewContenair;
    /**
     * Boxed Integer with no initial value: getActionPerformedInt unboxes it, so calling it before
     * setActionPerformedInt throws a NullPointerException.
     */
    private Integer actionPerformedInt;
    /**
     * Model list shown by the v6 adapter; the filter methods clear and refill this same object,
     * and the sort options reorder it in place.
     */
    private static ArrayList<WFTaskModel_v6> ListTasksModel_v6= new ArrayList<>();
    private static ArrayList<WFTaskModel> ListTasksModel= new ArrayList<>();
    private WFTaskDocument SelectedTaskDocument = null;
    /**
     * Set in onCreateOptionsMenu; handleResult and handelListItemClick use both, so the options
     * menu must have been created before a reply or a row click arrives.
     */
    private static MenuItem searchMenuItem;
    private static SearchView searchView;
    /**
     * Public and static so code outside the fragment can reach the pull-to-refresh layout of the
     * last created view.
     */
    public static MaterialRefreshLayout refreshLayout;

    /**
     * Created in onCreate; it plays the help sequence and is cleaned up on configuration changes.
     */
    private static TourGuide mTourGuide;
    /**
     * Placeholder view in the list layout that the first step of the help tour points at.
     */
    private static View mViewItemGuideWf;
    /**
     * Raw server lists: handleResult nulls both and then stores only the one matching the parsed
     * type, so the other stays null. The filter methods rebuild the model lists from these.
     */
    private static ListWFTasks_v6 listTasks_v6;
    private static ListWFTasks listTasks;

    /**
     * Set only in handleResult, so it stays false until a v6 reply has been parsed.
     */
    private static boolean mIsV6; // use to know which version of the WS we call

    @Override
    public void onCreate(Bundle savedInsatnceState) {
        super.onCreate(savedInsatnceState);
        // Need create the TourGuide
        mTourGuide = TourGuide.init(getActivity());
        // Without the WF plugin no options menu is requested, so the sort, filter and search items
        // never appear.
        if(Helper.isAvailablePlugin("WF")) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both branches do the same on the list of the active version: if a help overlay is up it
        // is torn down and, when the list has tasks and the navigation drawer is closed, shown
        // again so it fits the new layout; otherwise the empty-list text is shown.
        if(mIsV6) {
            if (mTourGuide.getOverlay() != null) {
                mTourGuide.cleanUp();
                if (ListTasksModel_v6.size() > 0 && !MaterialNavigationDrawer.mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mEmptyListTextView.setVisibility(View.GONE);
                    try {
                        displayOverlay(getActivity(), WFWaitingDocument.class, MaterialNavigationDrawer.guidebtnWFFiltre, MaterialNavigationDrawer.guidebtnWFSort);
                    } catch (DMIApplicationException e) {
                        e.printStackTrace();
                    }
                } else mEmptyListTextView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mTourGuide.getOverlay() != null) {
                mTourGuide.cleanUp();
                if (ListTasksModel.size() > 0 && !MaterialNavigationDrawer.mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mEmptyListTextView.setVisibility(View.GONE);
                    try {
                        displayOverlay(getActivity(), WFWaitingDocument.class, MaterialNavigationDrawer.guidebtnWFFiltre, MaterialNavigationDrawer.guidebtnWFSort);
                    } catch (DMIApplicationException e) {
                        e.printStackTrace();
                    }
                } else mEmptyListTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /**
         * initiate default values when we enter in workflow dropdown
         */
        Navigation.setCurrent_wfTasks_filtre(0); // no filter
        Navigation.setCurrent_sort_WFtasks_mode(0); // default sort

        // Without the WF plugin the fragment shows a licence error toast and returns null, so it
        // has no view at all.
        if(Helper.isAvailablePlugin("WF")) {

            MaterialNavigationDrawer.setMenuActionBarTitle(getResources().getString(R.string.MENU_WORKFLOW));
            MaterialNavigationDrawer.mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            // Stored in the static mView so the refresh listener below and onOptionsItemSelected
            // can reach it.
            mView = (RelativeLayout) inflater.inflate(R.layout.list_wf_documents, container, false);
            mViewItemGuideWf = mView.findViewById(R.id.guidelistworkflow);
            mListView = (ListView) mView.findViewById(android.R.id.list);
            mEmptyListTextView = (TextView) mView.findViewById(R.id.emptyListTextView);
            refreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
            // Pull to refresh reruns init on the same view with refreshView set to true; any
            // failure is only printed.
            refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
                @Override
                public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                    try {
                        init(getActivity(), mView, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onfinish() { }

            });

            try {
                // First load passes refreshView false; a WorkflowException here is printed and the
                // view is still returned.
                init(getActivity(), mView, false);
            } catch (WorkflowException e) {
                e.printStackTrace();
            }
            // Show "WHAT'S NEW" (release notes)
            DMIApplications.ShowReleaseNotes(getActivity());
            return mView;
        } else {
            Toast.makeText(getActivity(), getResources().getText(R.string.ERROR_LICENCE_WORKFLOW), Toast.LENGTH_SHORT).show();
        }
        return null;
    } // end Oncreat()

    /**
     * Description: Initialize the documents List
     * @param view
     * @throws WorkflowException
     */
    public static void init(Context mContext,View view, boolean refreshView) throws WorkflowException {
        // Looks up the content container and progress bar inside the given view and passes them,
        // with the string LIST_TASK_WF and the refresh flag, to WorkflowTasks.getListTask. Any
        // exception is rethrown wrapped in a WorkflowException.
        try {
            viewContenair = (LinearLayout) view.findViewById(R.id.mViewContenair);
            mProgressBar = (ProgressBarCircularIndeterminate) view.findViewById(R.id.progressBar);
            WorkflowTasks.getListTask(mContext,"LIST_TASK_WF", mProgressBar, view, viewContenair, refreshView);
        } catch (Exception e) {
            throw new WorkflowException("Erreur de recuperation de la liste des teches depuis le serveur", e);
        }
    }

    /**
     * Takes the raw server reply for the task list. With error set, only the empty-list text is
     * shown and the current lists and adapter stay as they were. Otherwise it rebuilds the lists
     * from the reply, restores any saved search text and installs the row click handler; any
     * failure inside is rethrown as a WorkflowException.
     */
    public static void handleResult(final Context mContext, View parent_view, String result, boolean error) throws WorkflowException {
        if(error) {
            mEmptyListTextView.setVisibility(View.VISIBLE);
        } else {
            // The result is used only while the drawer's current section index is SECTION_WORKFLOW;
            // otherwise the reply is dropped and no list or view changes.
            if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_WORKFLOW) {
                // The editor is created here and also captured by the click listener below, which
                // commits the task details through it.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                SharedPreferences.Editor ed = prefs.edit();
                try {
                    // Both raw lists and both model lists are emptied first, so data from an
                    // earlier reply, of either version, cannot mix with this one.
                    listTasks_v6 = null;
                    listTasks = null;
                    ListTasksModel_v6.clear();
                    ListTasksModel.clear();
                    // JSONMapper decides the version by the object type it returns. If the reply
                    // maps to neither type, both raw lists stay null and filterWaitingList then
                    // dereferences a null list, so the call ends in the WorkflowException from the
                    // catch below.
                    Object JSONObject = JSONMapper.getWaitingWFList(result);
                    // The local listTasks in each branch shadows the static field; the static copy
                    // is set through setListTasks_v6 or setListTasks, which the filter methods
                    // read later.
                    if(JSONObject != null && (JSONObject instanceof ListWFTasks_v6)) {
                        mIsV6 = true;
                        ListWFTasks_v6 listTasks = null;
                        listTasks = (ListWFTasks_v6) JSONObject;
                        setListTasks_v6(listTasks);
                        // Overdue tasks are added before in-time ones, each wrapped in a model
                        // whose isOverdue flag records which part it came from; the click handler
                        // relies on that flag to choose getOverdue or getInTime.
                        for (Overdue_v6 overdue_v6 : listTasks.getWfTasks().getOverdue()) {
                            WFTaskModel_v6 overduModel = new WFTaskModel_v6();
                            overduModel.setOverdue(overdue_v6);
                            overduModel.setIsOverdue(true);
                            ListTasksModel_v6.add(overduModel);
                        }
                        for (InTime_v6 inTime_v6 : listTasks.getWfTasks().getInTime()) {
                            WFTaskModel_v6 intimeModel = new WFTaskModel_v6();
                            intimeModel.setInTime(inTime_v6);
                            intimeModel.setIsOverdue(false);
                            ListTasksModel_v6.add(intimeModel);
                        }
                    } else if(JSONObject != null && (JSONObject instanceof  ListWFTasks)) {
                        mIsV6 = false;
                        ListWFTasks listTasks = null;
                        listTasks = (ListWFTasks) JSONObject;
                        setListTasks(listTasks);
                        for (Overdue overdue_v5 : listTasks.getWfTasks().getOverdue()) {
                            WFTaskModel overduModel = new WFTaskModel();
                            overduModel.setOverdue(overdue_v5);
                            overduModel.setIsOverdue(true);
                            ListTasksModel.add(overduModel);
                        }
                        for (InTime inTime_v5 : listTasks.getWfTasks().getInTime()) {
                            WFTaskModel intimeModel = new WFTaskModel();
                            intimeModel.setInTime(inTime_v5);
                            intimeModel.setIsOverdue(false);
                            ListTasksModel.add(intimeModel);
                        }
                    }

                    // Rebuilds the model list again from the stored raw list for the current
                    // Navigation filter, sorts it by the current sort mode and binds a new
                    // adapter, so a refresh keeps the filter and sort the user had chosen.
                    filterWaitingList(mContext);
                    // A non-empty saved query, written by onQueryTextChange, is put back into the
                    // search view and then reset to empty, so it is restored only once after the
                    // reload.
                    if (!prefs.getString("waiting_query", "").equals("")) {
                        searchView.setQuery(prefs.getString("waiting_query", ""), false);
                        ed.remove("waiting_query");
                        ed.putString("waiting_query", "");
                        ed.commit();
                    }

                    // A new listener is installed on every successful reply and replaces the
                    // previous one.
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            int idTask;
                            String nameTask, nameDoc;

                            // Reads the task through the adapter by position, then takes id, name
                            // and document name from the overdue or in-time part as the isOverdue
                            // flag says; the v6 model reaches the document name through
                            // getDocument, the older one through getDocumentName.
                            if(mIsV6) {
                                if (((WFTaskModel_v6) wfAdapter_v6.getWfTaskByPosition(position)).isOverdue()) {
                                    idTask = ((WFTaskModel_v6) wfAdapter_v6.getWfTaskByPosition(position)).getOverdue().getWfTask().getIdTask();
                                    nameTask = ((WFTaskModel_v6) wfAdapter_v6.getWfTaskByPosition(position)).getOverdue().getWfTask().getName();
                                    nameDoc = ((WFTaskModel_v6) wfAdapter_v6.getWfTaskByPosition(position)).getOverdue().getWfTask().getDocument().getName();
                                } else {
                                    idTask = ((WFTaskModel_v6) wfAdapter_v6.getWfTaskByPosition(position)).getInTime().getWfTask().getIdTask();
                                    nameTask = ((WFTaskModel_v6) wfAdapter_v6.getWfTaskByPosition(position)).getInTime().getWfTask().getName();
                                    nameDoc = ((WFTaskModel_v6) wfAdapter_v6.getWfTaskByPosition(position)).getInTime().getWfTask().getDocument().getName();
                                }
                            } else {
                                    if (((WFTaskModel) wfAdapter.getWfTaskByPosition(position)).isOverdue()) {
                                        idTask = ((WFTaskModel) wfAdapter.getWfTaskByPosition(position)).getOverdue().getWfTask().getIdTask();
                                        nameTask = ((WFTaskModel) wfAdapter.getWfTaskByPosition(position)).getOverdue().getWfTask().getName();
                                        nameDoc = ((WFTaskModel) wfAdapter.getWfTaskByPosition(position)).getOverdue().getWfTask().getDocumentName();
                                    } else {
                                        idTask = ((WFTaskModel) wfAdapter.getWfTaskByPosition(position)).getInTime().getWfTask().getIdTask();
                                        nameTask = ((WFTaskModel) wfAdapter.getWfTaskByPosition(position)).getInTime().getWfTask().getName();
                                        nameDoc = ((WFTaskModel) wfAdapter.getWfTaskByPosition(position)).getInTime().getWfTask().getDocumentName();
                                    }
                            }
                            // Only a positive id opens the task: the id, task name and document
                            // name are saved in default shared preferences with wasSignedTask
                            // reset to false, then the task activity is started with IDTASK. With
                            // id 0 or below nothing is saved or started, but the search is still
                            // collapsed.
                            if (idTask > 0) {
                                ed.remove("wasSignedTask");
                                ed.putBoolean("wasSignedTask", false);
                                ed.remove("WFtaskId");
                                ed.putInt("WFtaskId", idTask);
                                ed.remove("WFtaskName");
                                ed.putString("WFtaskName", nameTask);
                                ed.remove("WFDocName");
                                ed.putString("WFDocName", nameDoc);
                                ed.commit();

                                try {
                                    // The activity class is loaded by name; if it cannot be found
                                    // the error is printed and the click only goes on to collapse
                                    // the search.
                                    Intent intent = new Intent(mContext, Class.forName("com.drarotro.mobile.dmi.dmicore.ui.activities.workflow.WFTaskActivity"));
                                    intent.putExtra("IDTASK", idTask);
                                    mContext.startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }

                            }
                            handelListItemClick();
                        }
                    });

                } catch (Exception e) {
                    throw new WorkflowException("Erur d'affichage de la liste des teches du workfl", e);
                }
            }
        } // end if(!error)
    } // end handleResult

    /**
     * Collapses the search action view and empties its query, but only while the search view is
     * shown.
     */
    private static void handelListItemClick() {
        if (searchView.isShown()) {
            searchMenuItem.collapseActionView();
            searchView.setQuery("", false);
        }
    }

    /**
     * To Fill the workflow task List
     * Need to adapte this method depending what version we using
     * @param mContext
     */
    private static void fillWFTaskList(Context mContext) {
        // Both branches are gated on the v6 list being non-null, which holds unless
        // setListTasksModel_v6 was given null; mIsV6 then picks the branch.
        if(getListTasksModel_v6() != null) {
            if(mIsV6) {
                if(getListTasksModel_v6() != null) {
                    // The action bar title gets the task count appended, for example the
                    // MENU_WORKFLOW string followed by ": 7" when seven tasks remain after
                    // filtering, and a new adapter is built over the live model list on each call.
                    MaterialNavigationDrawer.setMenuActionBarTitle(mContext.getResources().getString(R.string.MENU_WORKFLOW) + ": " + getListTasksModel_v6().size());
                    wfAdapter_v6 = new WFAdapter_v6(mContext, R.layout.workflow_row, getListTasksModel_v6());
                }
                mListView.setAdapter(wfAdapter_v6);
                // The empty-list text is hidden only when there are tasks and the drawer is
                // closed, and only then may displayOverlay start the help tour; with an empty list
                // or an open drawer the empty-list text is shown.
                if (ListTasksModel_v6.size() > 0 && !MaterialNavigationDrawer.mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mEmptyListTextView.setVisibility(View.GONE);
                    try {
                        displayOverlay(mContext, WFWaitingDocument.class, MaterialNavigationDrawer.guidebtnWFFiltre, MaterialNavigationDrawer.guidebtnWFSort);
                    } catch (DMIApplicationException e) {
                        e.printStackTrace();
                    }
                } else mEmptyListTextView.setVisibility(View.VISIBLE);

                // Built-in text filtering is off; searching goes through the adapter's own Filter
                // in onQueryTextChange.
                mListView.setTextFilterEnabled(false);
                wfAdapter_v6.notifyDataSetChanged();
            } else {
                // Same steps as the v6 branch, on ListTasksModel and WFAdapter.
                if(getListTasksModel() != null) {
                    MaterialNavigationDrawer.setMenuActionBarTitle(mContext.getResources().getString(R.string.MENU_WORKFLOW) + ": " + getListTasksModel().size());
                    wfAdapter = new WFAdapter(mContext, R.layout.workflow_row, getListTasksModel());
                }
                mListView.setAdapter(wfAdapter);
                if (ListTasksModel.size() > 0 && !MaterialNavigationDrawer.mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mEmptyListTextView.setVisibility(View.GONE);
                    try {
                        displayOverlay(mContext, WFWaitingDocument.class, MaterialNavigationDrawer.guidebtnWFFiltre, MaterialNavigationDrawer.guidebtnWFSort);
                    } catch (DMIApplicationException e) {
                        e.printStackTrace();
                    }
                } else mEmptyListTextView.setVisibility(View.VISIBLE);

                mListView.setTextFilterEnabled(false);
                wfAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Syncs check marks before the menu shows: the all-tasks filter item is checked every time,
     * whatever filter Navigation holds, and the sort item matching the stored mode is checked, 0
     * due date, 1 name, 2 workflow, 3 document name. Any other mode leaves the sort items as they
     * were.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem sortItemDueDate = menu.findItem(R.id.wfTasks_sort_dueDate);
        MenuItem sortItemName = menu.findItem(R.id.wfTasks_sort_name);
        MenuItem sortItemWorkflow = menu.findItem(R.id.wfTasks_sort_workflow);
        MenuItem sortItemDocumentName = menu.findItem(R.id.wfTasks_sort_documentName);
        MenuItem filterItemAll = menu.findItem(R.id.wfTasks_filtre_all);

        if (!filterItemAll.isChecked()) filterItemAll.setChecked(true);

        if(Navigation.getCurrent_sort_WFtasks_mode() == 0) {
            if (!sortItemDueDate.isChecked()) sortItemDueDate.setChecked(true);
        } else if(Navigation.getCurrent_sort_WFtasks_mode() == 1) {
            if (!sortItemName.isChecked()) sortItemName.setChecked(true);
        } else if(Navigation.getCurrent_sort_WFtasks_mode() == 2) {
            if (!sortItemWorkflow.isChecked()) sortItemWorkflow.setChecked(true);
        } else if(Navigation.getCurrent_sort_WFtasks_mode() == 3) {
            if (!sortItemDocumentName.isChecked()) sortItemDocumentName.setChecked(true);
        }

        super.onPrepareOptionsMenu(menu);
    }

    // Display the menu with sort options
    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.wf_waiting_docs_menu, menu);

        // Wires the search view to this fragment as its query listener with the submit button
        // hidden; searchMenuItem and searchView are stored statically here because handleResult
        // and handelListItemClick need them.
        final SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(R.id.search);
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setSubmitButtonEnabled(false);
        searchView.setOnQueryTextListener(this);
        searchView.setOnKeyListener(null);

        //Give an onClick listener to the close button:
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        // The close button clears the text field and query, collapses the search and resets the
        // saved waiting_query to empty, so no search is restored by the next handleResult.
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EditText et = (EditText) searchView.findViewById(R.id.search_src_text);
                et.setText("");
                searchView.setQuery("", false);
                searchView.onActionViewCollapsed();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor ed = prefs.edit();
                ed.remove("waiting_query");
                ed.putString("waiting_query", "");
                ed.commit();
            }
        });

        MenuItem sortItemDueDate = menu.findItem(R.id.wfTasks_sort_dueDate);
        MenuItem sortItemName = menu.findItem(R.id.wfTasks_sort_name);
        MenuItem sortItemWorkflow = menu.findItem(R.id.wfTasks_sort_workflow);
        // Three trailing spaces are appended to three of the four sort titles; the document-name
        // item keeps its inflated title.
        sortItemDueDate.setTitle(sortItemDueDate.getTitle()+"   ");
        sortItemName.setTitle(sortItemName.getTitle()+"   ");
        sortItemWorkflow.setTitle(sortItemWorkflow.getTitle()+"   ");
    }

    /* Here to handel the sort */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each sort item flips its own check mark, sorts the current model list in place with the
        // matching comparator, rebuilds the adapter and stores the mode that sortWaitingList and
        // onPrepareOptionsMenu read. The sort applies to the list as currently filtered, and later
        // filter changes re-sort by the stored mode.
        boolean bool = false; int id = item.getItemId();
		/*
		 * Sort options
		 */
        if (id == R.id.wfTasks_sort_dueDate) {

            if (item.isChecked()) item.setChecked(false);
            else item.setChecked(true);

            if(mIsV6) {
                Collections.sort(ListTasksModel_v6, WFTaskModel_v6.COMPARE_BY_DUE_DATE);
            } else {
                Collections.sort(ListTasksModel, WFTaskModel.COMPARE_BY_DUE_DATE);
            }
            fillWFTaskList(getActivity());
            Navigation.setCurrent_sort_WFtasks_mode(0);
        } else if (id == R.id.wfTasks_sort_name) {

            if (item.isChecked()) item.setChecked(false);
            else item.setChecked(true);

            if(mIsV6) {
                Collections.sort(ListTasksModel_v6, WFTaskModel_v6.COMPARE_BY_NAME);
            } else {
                Collections.sort(ListTasksModel, WFTaskModel.COMPARE_BY_NAME);
            }
            fillWFTaskList(getActivity());
            Navigation.setCurrent_sort_WFtasks_mode(1);
        } else if (id == R.id.wfTasks_sort_workflow) {

            if (item.isChecked()) item.setChecked(false);
            else item.setChecked(true);

            if(mIsV6) {
                Collections.sort(ListTasksModel_v6, WFTaskModel_v6.COMPARE_BY_WORKFLOW);
            } else {
                Collections.sort(ListTasksModel, WFTaskModel.COMPARE_BY_WORKFLOW);
            }
            fillWFTaskList(getActivity());
            Navigation.setCurrent_sort_WFtasks_mode(2);
        } else if(id == R.id.wfTasks_sort_documentName) {

            if (item.isChecked()) item.setChecked(false);
            else item.setChecked(true);

            if(mIsV6) {
                Collections.sort(ListTasksModel_v6, WFTaskModel_v6.COMPARE_BY_DOC_NAME);
            } else {
                Collections.sort(ListTasksModel, WFTaskModel.COMPARE_BY_DOC_NAME);
            }
            fillWFTaskList(getActivity());
            Navigation.setCurrent_sort_WFtasks_mode(3);
        }
		/*
		 *  serach options
		 */
        else if (id == R.id.search) {
            // Search only hides the soft keyboard and returns false, so the item is not reported
            // as handled and the floating menu check at the end is skipped.
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
            return bool;
        }
		/*
		 *  Filter options
		 */
        else if (id == R.id.wfTasks_filtre_all) {

            // Filter items store their number in Navigation first, 0 all, 1 overdue, 2 in time,
            // then rebuild from the raw server list, so switching filters brings back tasks
            // removed by an earlier filter.
            if (item.isChecked()) item.setChecked(false);
            else item.setChecked(true);
            Navigation.setCurrent_wfTasks_filtre(0);
            setAllTaskFilter(getActivity());

        } else if (id == R.id.wfTasks_filtre_overdue) {

            if (item.isChecked()) item.setChecked(false);
            else item.setChecked(true);
            Navigation.setCurrent_wfTasks_filtre(1);
            setOverdueTaskFilter(getActivity());

        } else if (id == R.id.wfTasks_filtre_intime) {

            if (item.isChecked()) item.setChecked(false);
            else item.setChecked(true);
            Navigation.setCurrent_wfTasks_filtre(2);
            setInTimeTaskFilter(getActivity());

        } else {
            // Items not matched here go to the default handling and skip the floating menu check.
            return super.onOptionsItemSelected(item);
        }
        // After any handled sort or filter, an open floating action menu of ListDocumentsFragment
        // is closed.
        if(FloatingActionMenu.ismMenuOpened()){
            ListDocumentsFragment.mFloatingActionMenu.close(true);
        }
        return true;
    }

    public int getActionPerformedInt() {
        return actionPerformedInt;
    }

    public void setActionPerformedInt(int actionPerformedInt) {
        this.actionPerformedInt = actionPerformedInt;
    }

    public WFTaskDocument getSelectedTaskDocument() {
        return SelectedTaskDocument;
    }

    public void setSelectedTaskDocument(WFTaskDocument selectedTaskDocument) {
        SelectedTaskDocument = selectedTaskDocument;
    }

    /**
     * Rebuilds the model list for the active version from the stored raw list, overdue tasks first
     * and in-time tasks after, then sorts by the stored mode and rebinds. It needs handleResult to
     * have stored a raw list of the same version as mIsV6; otherwise the stored list is null and
     * the call throws a NullPointerException.
     */
    private static void setAllTaskFilter(Context mContext){
        if(mIsV6) {
            ListTasksModel_v6.clear();
            ListWFTasks_v6 listTasks = getListTasks_v6();
            for (Overdue_v6 overdue : listTasks.getWfTasks().getOverdue()) {
                WFTaskModel_v6 overduModel = new WFTaskModel_v6();
                overduModel.setOverdue(overdue);
                overduModel.setIsOverdue(true);
                ListTasksModel_v6.add(overduModel);
            }
            for (InTime_v6 inTime_v6 : listTasks.getWfTasks().getInTime()) {
                WFTaskModel_v6 intimeModel = new WFTaskModel_v6();
                intimeModel.setInTime(inTime_v6);
                intimeModel.setIsOverdue(false);
                ListTasksModel_v6.add(intimeModel);
            }
        } else {
            ListTasksModel.clear();
            ListWFTasks listTasks = getListTasks();
            for (Overdue overdue : listTasks.getWfTasks().getOverdue()) {
                WFTaskModel overduModel = new WFTaskModel();
                overduModel.setOverdue(overdue);
                overduModel.setIsOverdue(true);
                ListTasksModel.add(overduModel);
            }
            for (InTime inTime_v5 : listTasks.getWfTasks().getInTime()) {
                WFTaskModel intimeModel = new WFTaskModel();
                intimeModel.setInTime(inTime_v5);
                intimeModel.setIsOverdue(false);
                ListTasksModel.add(intimeModel);
            }
        }

        sortWaitingList();
        fillWFTaskList(mContext);
    }
    /**
     * Same as setAllTaskFilter but keeps only overdue tasks; with no overdue tasks the list ends
     * up empty and fillWFTaskList shows the empty-list text.
     */
    private static void setOverdueTaskFilter(Context mContext){
        if(mIsV6) {
            ListTasksModel_v6.clear();
            ListWFTasks_v6 listTasks = getListTasks_v6();
            for (Overdue_v6 overdue_v6 : listTasks.getWfTasks().getOverdue()) {
                WFTaskModel_v6 overduModel = new WFTaskModel_v6();
                overduModel.setOverdue(overdue_v6);
                overduModel.setIsOverdue(true);
                ListTasksModel_v6.add(overduModel);
            }
        } else {
            ListTasksModel.clear();
            ListWFTasks listTasks = getListTasks();
            for (Overdue overdue : listTasks.getWfTasks().getOverdue()) {
                WFTaskModel overduModel = new WFTaskModel();
                overduModel.setOverdue(overdue);
                overduModel.setIsOverdue(true);
                ListTasksModel.add(overduModel);
            }
        }

        sortWaitingList();
        fillWFTaskList(mContext);
    }
    /**
     * Keeps only in-time tasks, then sorts and rebinds the same way as the other two filters.
     */
    private static void setInTimeTaskFilter(Context mContext){
        if(mIsV6) {
            ListTasksModel_v6.clear();
            ListWFTasks_v6 listTasks = getListTasks_v6();
            for (InTime_v6 inTime_v6 : listTasks.getWfTasks().getInTime()) {
                WFTaskModel_v6 intimeModel = new WFTaskModel_v6();
                intimeModel.setInTime(inTime_v6);
                intimeModel.setIsOverdue(false);
                ListTasksModel_v6.add(intimeModel);
            }
        } else {
            ListTasksModel.clear();
            ListWFTasks listTasks = getListTasks();
            for (InTime inTime_v6 : listTasks.getWfTasks().getInTime()) {
                WFTaskModel intimeModel = new WFTaskModel();
                intimeModel.setInTime(inTime_v6);
                intimeModel.setIsOverdue(false);
                ListTasksModel.add(intimeModel);
            }
        }
        sortWaitingList();
        fillWFTaskList(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Saves the typed text under waiting_query only when it is non-empty, so deleting the text by
     * typing keeps the last non-empty query; the close button and handleResult reset it. The text
     * then goes to the filter of the adapter for the active version, if one has been built yet.
     * Returning false leaves the search view's default handling in place.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor ed = prefs.edit();
        if(!newText.equals(""))	ed.putString("waiting_query", newText);
        ed.commit();
        if(mIsV6) {
            if (wfAdapter_v6 != null) wfAdapter_v6.getFilter().filter(newText);
        } else {
            if (wfAdapter != null) wfAdapter.getFilter().filter(newText);
        }
        return false;
    }

    /**
     * Submitting only collapses the search item; the list filter is already applied as the text
     * changes.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        searchMenuItem.collapseActionView();
        return false;
    }

    /**
     * Runs only when DMIApplications enables help overlays. The flag is read from default shared
     * preferences under a key built from a fixed prefix and this class's simple name, and defaults
     * to false, so the guide starts only when that key holds true; the same key is passed to
     * playInSequence in initHelpGuide. Any exception is wrapped in DMIApplicationException, which
     * the callers only print.
     */
    private static void displayOverlay(final Context mContext, Class<?> fragment, final View bnt1, final View bnt2) throws DMIApplicationException {
        if(DMIApplications.isEnableHelpOverlay()) {
            try {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                prefs.edit();
			/*
			 * Fragment flag to display tour guide only once by fragment.
			 */
                boolean firstRun = prefs.getBoolean("com.drarotro.mobile.dmi.dmicore.fragments." + WFWaitingDocument.class.getSimpleName(), false);
                if(firstRun) {
                    initHelpGuide(mContext, bnt1, bnt2, mViewItemGuideWf);
                }
            } catch (Exception e) {
                throw new DMIApplicationException("Erreur de l'affichage de l'aide ", e);
            }
        }
    }

    /**
     * Makes the two toolbar buttons and the list placeholder visible so the tour has targets, then
     * builds three click-technique steps with the same pointer, colours and overlay. The third
     * step's tooltip slides on the y axis from 300 to 80 pixels over 1000 ms with a bounce.
     */
    private static void initHelpGuide(Context mContext, View button1, View button2, View workflowItemView) {
        button1.setVisibility(View.VISIBLE);
        button2.setVisibility(View.VISIBLE);
        workflowItemView.setVisibility(View.VISIBLE);

        Animation mEnterAnimation = new AlphaAnimation(0f, 1f);
        mEnterAnimation.setDuration(600);
        mEnterAnimation.setFillAfter(true);
        Animation mExitAnimation = new AlphaAnimation(1f, 0f);
        mExitAnimation.setDuration(600);
        mExitAnimation.setFillAfter(true);
        Animation animation = new TranslateAnimation(0.0f, 0.0f, 300.0f, 80.0f);
        animation.setDuration(1000);
        animation.setFillAfter( true );
        animation.setInterpolator(new BounceInterpolator());

        TourGuide tourPart1 = TourGuide.init((Activity)mContext).with(TourGuide.Technique.Click)
                .setPointer(new Pointer(Gravity.CENTER, mContext.getResources().getColor(R.color.colorAccent)))
                .setToolTip(new ToolTip()
                        .setTextColor(mContext.getResources().getColor(R.color.white))
                        .setBackgroundColor(mContext.getResources().getColor(R.color.background_help_color))
                        .setDescription(mContext.getResources().getString(R.string.INTRO_TOUR_WF_FILTER))
                        .setGravity(Gravity.BOTTOM | Gravity.LEFT))
                .setOverlay(new Overlay())
                .playLater(button1);

        TourGuide tourPart2 = TourGuide.init((Activity)mContext).with(TourGuide.Technique.Click)
                .setPointer(new Pointer(Gravity.CENTER, mContext.getResources().getColor(R.color.colorAccent)))
                .setToolTip(new ToolTip()
                        .setTextColor(mContext.getResources().getColor(R.color.white))
                        .setBackgroundColor(mContext.getResources().getColor(R.color.background_help_color))
                        .setDescription(mContext.getResources().getString(R.string.INTRO_TOUR_WF_SORT))
                        .setGravity(Gravity.BOTTOM | Gravity.LEFT))
                .setOverlay(new Overlay())
                .playLater(button2);

        TourGuide tourPart3 = TourGuide.init((Activity)mContext).with(TourGuide.Technique.Click)
                .setPointer(new Pointer(Gravity.CENTER, mContext.getResources().getColor(R.color.colorAccent)))
                .setToolTip(new ToolTip()
                        .setTextColor(mContext.getResources().getColor(R.color.white))
                        .setBackgroundColor(mContext.getResources().getColor(R.color.background_help_color))
                        .setDescription("Touchez pour explorer votre Workflow")
                        .setGravity(Gravity.BOTTOM)
                        .setEnterAnimation(animation))
                .setOverlay(new Overlay())
                .playLater(workflowItemView);

        // The sequence plays the list placeholder step first, then the filter button, then the
        // sort button, and a tap on the overlay moves to the next step; mTourGuide, not the three
        // step guides, plays it.
        Sequence sequence = new Sequence.SequenceBuilder()
                .add(tourPart3, tourPart1, tourPart2)
                .setDefaultPointer(null)
                .setContinueMethod(Sequence.ContinueMethod.Overlay)
                .build();

        mTourGuide.playInSequence(sequence, "com.drarotro.mobile.dmi.dmicore.fragments." + WFWaitingDocument.class.getSimpleName());
    }

    /**
     * Sorts the active model list in place by the stored mode: 1 name, 2 workflow, 3 document
     * name, and any other value, 0 included, by due date. For example mode 7 falls through to the
     * due-date comparator.
     */
    private static void sortWaitingList() {
        if (Navigation.getCurrent_sort_WFtasks_mode() == 1) {
            if(mIsV6) {
                Collections.sort(getListTasksModel_v6(), WFTaskModel_v6.COMPARE_BY_NAME);
            } else {
                Collections.sort(getListTasksModel(), WFTaskModel.COMPARE_BY_NAME);
            }
        } else if (Navigation.getCurrent_sort_WFtasks_mode() == 2) {
            if(mIsV6) {
                Collections.sort(getListTasksModel_v6(), WFTaskModel_v6.COMPARE_BY_WORKFLOW);
            } else {
                Collections.sort(getListTasksModel(), WFTaskModel.COMPARE_BY_WORKFLOW);
            }
        } else if(Navigation.getCurrent_sort_WFtasks_mode() == 3) {
            if(mIsV6) {
                Collections.sort(getListTasksModel_v6(), WFTaskModel_v6.COMPARE_BY_DOC_NAME);
            } else {
                Collections.sort(getListTasksModel(), WFTaskModel.COMPARE_BY_DOC_NAME);
            }
        } else {
            if(mIsV6) {
                Collections.sort(getListTasksModel_v6(), WFTaskModel_v6.COMPARE_BY_DUE_DATE);
            } else {
                Collections.sort(getListTasksModel(), WFTaskModel.COMPARE_BY_DUE_DATE);
            }
        }
    }

    /**
     * Picks the rebuild by the stored filter: 2 in-time only, 1 overdue only, and any other value,
     * 0 included, all tasks. Each path also sorts and rebinds.
     */
    private static void filterWaitingList(Context mContext) {
        if (Navigation.getCurrent_wfTasks_filtre() == 2) {
            setInTimeTaskFilter(mContext);
        }
        else if (Navigation.getCurrent_wfTasks_filtre() == 1) {
            setOverdueTaskFilter(mContext);
        }
        else setAllTaskFilter(mContext);
    }

    /**
     * Returns the live static list itself, so callers that change it change what the next
     * fillWFTaskList shows.
     */
    public static ArrayList<WFTaskModel_v6> getListTasksModel_v6() {
        return ListTasksModel_v6;
    }

    /**
     * Replaces the list object; the filter methods and fillWFTaskList then work on the new one.
     */
    public static void setListTasksModel_v6(ArrayList<WFTaskModel_v6> listTasksModel_v6) {
        ListTasksModel_v6 = listTasksModel_v6;
    }

    public static ArrayList<WFTaskModel> getListTasksModel() {
        return ListTasksModel;
    }

    public static void setListTasksModel(ArrayList<WFTaskModel> listTasksModel) {
        ListTasksModel = listTasksModel;
    }

    /**
     * Null until handleResult stores a v6 reply, and reset to null at the start of each successful
     * handleResult.
     */
    public static ListWFTasks_v6 getListTasks_v6() {
        return listTasks_v6;
    }

    public static void setListTasks_v6(ListWFTasks_v6 listTasks_v6) {
        WFWaitingDocument.listTasks_v6 = listTasks_v6;
    }

    /**
     * Null until handleResult stores an older-format reply, and reset to null at the start of each
     * successful handleResult.
     */
    public static ListWFTasks getListTasks() {
        return listTasks;
    }

    public static void setListTasks(ListWFTasks listTasks) {
        WFWaitingDocument.listTasks = listTasks;
    }
}
