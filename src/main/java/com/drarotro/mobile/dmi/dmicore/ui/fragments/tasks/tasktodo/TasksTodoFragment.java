package com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks.tasktodo;

import android.app.Fragment;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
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
import com.drarotro.mobile.dmi.dmicore.adapters.tasks.TasksTodoAdapter;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshListener;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBError;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTask;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBTasksWS;
import com.drarotro.mobile.dmi.dmicore.ui.activities.tasks.taskexecute.TaskExecuteActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.tasks.taskfilter.TasksFilterActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.workflow.WFTaskActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.fragmentsactionsheets.task.OBTaskActionSheet;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.OBUserPreference;
import com.drarotro.mobile.dmi.dmicore.views.OBEmptyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

public class TasksTodoFragment extends Fragment implements OBTasksWS.OBTasksDelegate, OBEmptyListView.OBEmptyListViewDelegate, TasksTodoAdapter.TaskTodoClickListener, SearchView.OnQueryTextListener{
    /**
     * Intent extra key under which onItemClick passes the tapped task to TaskExecuteActivity.
     */
    public static final String EXTRA_TODO_TASK_OBJECT = "TODO_TASK_OBJECT";
    private static final int SORT_EXPIREON = 1;
    private static final int SORT_TASKNAME = 2;
    private static final int SORT_ACTIONAME = 3;

    /**
     * Set by init from the host activity and passed to the web service call; onItemClick casts it
     * to FragmentActivity to show the action sheet, so the host must be one.
     */
    private Context mContext;
    private OBTasksWS tasksWS;
    /**
     * Elapsed-realtime time of the last accepted item tap; onItemClick ignores taps that come
     * within 1500 ms of it.
     */
    long mLastClickTime = 0;//anti double click

    // UI Components
    private RecyclerView recyclerView;
    private MaterialRefreshLayout refreshLayout;
    private OBEmptyListView emptyListView;
    private ProgressBarCircularIndeterminate progressBar;
    /**
     * Inflated once in onCreate and returned by onCreateView, so the same view tree backs every
     * onCreateView call.
     */
    View mView;
    /**
     * Badge inside the filter menu item's action view; it stays null until onCreateOptionsMenu
     * runs, and setupBulleFiltre returns before touching it while it is null.
     */
    TextView textItemCount;
    int mItemCount;
    private SearchView searchView;

    // Data
    private List<OBTask> todoTasks;
    private ArrayList<OBTask> todoTasksToDisplay;
    private boolean isInit = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tasksWS = new OBTasksWS();
        // Inflated with no parent during onCreate, so every view the fetch touches already exists
        // when init starts the first request.
        mView =getActivity().getLayoutInflater().inflate(R.layout.tasks_todo_fragment, null);
        refreshLayout = (MaterialRefreshLayout)mView.findViewById(R.id.refresh_layout);
        // Pulling to refresh reruns the full fetch with the current filters; the refresh indicator
        // is stopped by the fetch callbacks.
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getTodoTasks();
            }
            @Override
            public void onfinish() {}
        });
        recyclerView = (RecyclerView)mView.findViewById(R.id.todo_tasks_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Vertical divider between rows using the app's own divider drawable.
        DividerItemDecoration itemDecorator = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(getActivity().getResources().getDrawable(R.drawable.recyclerview_divider));
        recyclerView.addItemDecoration(itemDecorator);
        progressBar = (ProgressBarCircularIndeterminate)mView.findViewById(R.id.progress_bar);
        // The empty view and progress bar must be set up before init, because getTodoTasks shows
        // the spinner and hides the list right away.
        this.initOBEmptyView(mView);
        this.init(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called and the
        // sort, filter and search items never appear.
        setHasOptionsMenu(true);
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initOBEmptyView(View view) {
        emptyListView = (OBEmptyListView)view.findViewById(R.id.todo_tasks_empty_list_view);
        // Placeholder that displayList shows when the list to display is empty; this fragment is
        // its delegate, and didAddNewActionView does nothing.
        emptyListView.initPopup(R.drawable.ic_noelement_tasks,
                getString(R.string.NO_ELEMENT_TASKS_TITLE),null,null,
                OBEmptyListView.OBEmptyListViewStyle.OB_POPUP_VIEW_STYLE_DEFAULT,
                this);
    }

    /**
     * mContext must be set before getTodoTasks, because it is passed to callGETTasks and later
     * cast to FragmentActivity for the action sheet.
     */
    public void init(Context context) {

         mContext = context;
        // Get Tasks from WB
         this.getTodoTasks();
         isInit = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears and collapses any open search when the fragment stops, so a stale query does not
        // remain in the bar.
        this.resignSearch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code REQUEST_FILTER_TODO_FRAGMENT is the filter screen,
        // REQUEST_EXECUTE_ACTIVITY_TASK_FRAGMENT is task execution and
        // REQUEST_EXECUTE_ACTIVITY_WFTASK_FRAGMENT is the workflow screen. A result code of 1
        // reloads the tasks, and after a filter change the badge count
        // is also recomputed.
        if (requestCode == Constants.REQUEST_FILTER_TODO_FRAGMENT) {
            if (resultCode == 1) {
                this.getTodoTasks();
                setupBulleFiltre();
            }
        }
        if (requestCode == Constants.REQUEST_EXECUTE_ACTIVITY_TASK_FRAGMENT) {
            if (resultCode == 1) {
                this.getTodoTasks();
            }
        }
        if (requestCode == Constants.REQUEST_EXECUTE_ACTIVITY_WFTASK_FRAGMENT) {
            if (resultCode == 1) {
                this.getTodoTasks();
            }
        }
  }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
       super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.tasks_list_menu, menu);
        // The filter item uses a custom action view that holds the badge; the click listener below
        // routes taps on it to onOptionsItemSelected, which opens the filter screen.
        final MenuItem menuItem = menu.findItem( R.id.item_filter );

        View actionView = menuItem.getActionView();
        textItemCount = (TextView) actionView.findViewById(R.id.cart_badge);

        // Called here because textItemCount has just been found; earlier calls returned before
        // updating the badge.
        setupBulleFiltre();

        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });

        // Search
        SearchManager searchManager = (SearchManager)getActivity().getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem( R.id.item_search );
        searchView = (SearchView) searchMenuItem.getActionView();

        // The searchable configuration comes from the host activity's component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setSubmitButtonEnabled(false);
        // Typing filters the list through onQueryTextChange; submitting only logs.
        searchView.setOnQueryTextListener(this);
        searchView.setOnKeyListener(null);
        searchView.setQueryHint(getString(R.string.TASK_SEARCH_HINT));

        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (todoTasksToDisplay != null) {
                    todoTasksToDisplay.clear();
                    todoTasksToDisplay = new ArrayList<>(todoTasks);
                    displayList();
                }

                resignSearch();
            }
        });

    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem sortItemExpireOn = menu.findItem(R.id.tasks_sort_expire_on);
        MenuItem sortItemTaskName = menu.findItem(R.id.tasks_sort_task_name);
        MenuItem sortItemActionName = menu.findItem(R.id.tasks_sort_action_name);

        // A saved value of -1 is treated as no choice yet: the expire-on item is checked and
        // SORT_EXPIREON is saved below, so later displayList calls sort by expiry. For example, on
        // a first visit -1 leads to expire-on being checked and the preference being set to 1.
        int userPreference = OBUserPreference.getInstance().getInt("com.drarotro.mobile.dmicore.TODO_TASKS","TODO_TASKS_SORT",getActivity());
        switch (userPreference) {
            case -1:
                sortItemExpireOn.setChecked(true);
                break;
            case SORT_EXPIREON:
                sortItemExpireOn.setChecked(true);
                break;
            case SORT_TASKNAME:
                sortItemTaskName.setChecked(true);
                break;
            case SORT_ACTIONAME:
                sortItemActionName.setChecked(true);
                break;
            // Any other stored value leaves every sort item unchecked.
            default:
                break;
        }

        if (userPreference == -1) {
            OBUserPreference.getInstance().putInt("com.drarotro.mobile.dmicore.TODO_TASKS","TODO_TASKS_SORT",SORT_EXPIREON,getActivity());
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Each sort item acts only when it is not already checked: it saves its code and
        // redisplays. Selecting the checked item again just returns true.
        if (id == R.id.tasks_sort_expire_on) {
            // Trier par date d'échéance
            if (item.isChecked() == false) {
                item.setChecked(true);
                OBUserPreference.getInstance().putInt("com.drarotro.mobile.dmicore.TODO_TASKS","TODO_TASKS_SORT",SORT_EXPIREON,getActivity());
                displayList();
            }
            return true;
        } else if (id == R.id.tasks_sort_task_name) {
            // Trier par nom de tache
            if (item.isChecked() == false) {
                item.setChecked(true);
                OBUserPreference.getInstance().putInt("com.drarotro.mobile.dmicore.TODO_TASKS","TODO_TASKS_SORT",SORT_TASKNAME,getActivity());
                displayList();
            }
            return true;
        } else if (id == R.id.tasks_sort_action_name) {
            // Trier par nom d'action
            if (item.isChecked() == false) {
                item.setChecked(true);
                OBUserPreference.getInstance().putInt("com.drarotro.mobile.dmicore.TODO_TASKS","TODO_TASKS_SORT",SORT_ACTIONAME,getActivity());
                displayList();
            }
            return true;
        } else if (id == R.id.item_filter) {
            // Opens the filter screen with the TASKS_TODO_FILTER flag; its result comes back in
            // onActivityResult under REQUEST_FILTER_TODO_FRAGMENT. This branch then falls through
            // to the superclass instead of returning true.
            Intent intent = new Intent(getActivity(), TasksFilterActivity.class);
            intent.putExtra("TASKS_TODO_FILTER", true);

            startActivityForResult(intent, Constants.REQUEST_FILTER_TODO_FRAGMENT);
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Per-filter parts of the badge count, recomputed on every setupBulleFiltre call.
     */
    int sizestatut;
    int sizebegindate;
    int sizeexpireOn;
    int sizeexecuteDate;
    /**
     * Each status value in the semicolon-separated status filter counts one, and each date range
     * counts one only when both its start and end are set. For example, status "A;B", both begin
     * dates set and only an expire-on start set gives 2 + 1 + 0 + 0 = 3. Split drops trailing
     * empty pieces, so "A;B;" also counts 2.
     */
    private void  setupBulleFiltre(){

        // Status
        String taskStatusFilter = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TODO_TASKS","TASKS_FILTER_STATUS",getActivity());

      if (taskStatusFilter.equals("")){
          sizestatut = 0;
        }
        else {
          String[] mystring = taskStatusFilter.split(";"); // split the string.
          sizestatut = mystring.length;
        }

        // Begin Date
        String taskBeginDateStartFilter = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TODO_TASKS","TASKS_FILTER_BEGIN_DATE_START",getActivity());
        String taskBeginDateStartEnd = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TODO_TASKS","TASKS_FILTER_BEGIN_DATE_END",getActivity());
        if (!taskBeginDateStartFilter.equals("") && !taskBeginDateStartEnd.equals(""))
            sizebegindate = 1;
        else
            sizebegindate = 0;

        // Expire On
        String taskExpireOnStartFilter = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TODO_TASKS","TASKS_FILTER_EXPIRE_ON_START",getActivity());
        String taskExpireOnEndFilter = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TODO_TASKS","TASKS_FILTER_EXPIRE_ON_END",getActivity());
        if (!taskExpireOnStartFilter.equals("") && !taskExpireOnEndFilter.equals(""))
            sizeexpireOn = 1;
        else
            sizeexpireOn = 0;

        // Execute Date
        String taskExecuteDateStartFilter = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TODO_TASKS","TASKS_FILTER_EXECUTE_DATE_START",getActivity());
        String taskExecuteDateEndFilter = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TODO_TASKS","TASKS_FILTER_EXECUTE_DATE_END",getActivity());
        if (!taskExecuteDateStartFilter.equals("") && !taskExecuteDateEndFilter.equals(""))
            sizeexecuteDate = 1;
        else
            sizeexecuteDate = 0;

        // The counts are computed even before the menu exists, but the badge can only be updated
        // once textItemCount has been found.
        if(textItemCount == null) return;
        mItemCount = sizestatut + sizebegindate + sizeexpireOn + sizeexecuteDate;
        // A zero count hides the badge, and any other count shows the number; visibility is set
        // only when it actually changes.
        if ( mItemCount == 0) {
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

    /**
     * Clears the search first so the box matches the full list that the new results will fill.
     * Each of the seven filter preferences that is empty becomes null, so the service gets no
     * value for that filter.
     */
    public void getTodoTasks() {
        this.resignSearch();
        String taskStatusFilter;
        taskStatusFilter = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TODO_TASKS","TASKS_FILTER_STATUS",getActivity());
        if (taskStatusFilter.equals("")) {
            taskStatusFilter = null;
        }
        String taskBeginDateStartFilter;
        taskBeginDateStartFilter = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TODO_TASKS","TASKS_FILTER_BEGIN_DATE_START",getActivity());
        if (taskBeginDateStartFilter.equals("")) {
            taskBeginDateStartFilter = null;
        }
        String taskBeginDateEndFilter = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TODO_TASKS","TASKS_FILTER_BEGIN_DATE_END",getActivity());
        if (taskBeginDateEndFilter.equals("")) {
            taskBeginDateEndFilter = null;
        }
        String taskExpireOnStartFilter;
        taskExpireOnStartFilter = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TODO_TASKS","TASKS_FILTER_EXPIRE_ON_START",getActivity());
        if (taskExpireOnStartFilter.equals("")) {
            taskExpireOnStartFilter = null;
        }
        String taskExpireOnEndFilter;
        taskExpireOnEndFilter = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TODO_TASKS","TASKS_FILTER_EXPIRE_ON_END",getActivity());
        if (taskExpireOnEndFilter.equals("")) {
            taskExpireOnEndFilter = null;
        }
        String taskExecuteDateStartFilter;
        taskExecuteDateStartFilter = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TODO_TASKS","TASKS_FILTER_EXECUTE_DATE_START",getActivity());
        if (taskExecuteDateStartFilter.equals("")) {
            taskExecuteDateStartFilter = null;
        }
        String taskExecuteDateEndFilter;
        taskExecuteDateEndFilter = OBUserPreference.getInstance().getString("com.drarotro.mobile.dmicore.TODO_TASKS","TASKS_FILTER_EXECUTE_DATE_END",getActivity());
        if (taskExecuteDateEndFilter.equals("")) {
            taskExecuteDateEndFilter = null;
        }
        // The spinner replaces the list until one of the three getTasks callbacks swaps them back.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tasksWS.callGETTasks(this, mContext, taskStatusFilter, taskBeginDateStartFilter, taskBeginDateEndFilter, taskExpireOnStartFilter, taskExpireOnEndFilter, taskExecuteDateStartFilter, taskExecuteDateEndFilter);
    }

    /**
     * Does nothing before the first successful fetch. Sorts the working list in place by the saved
     * code, and unknown codes keep the current order. A new adapter is installed on every call
     * instead of updating the old one.
     */
    private void displayList() {
        if (todoTasksToDisplay == null) return;
        int sortMethod = OBUserPreference.getInstance().getInt("com.drarotro.mobile.dmicore.TODO_TASKS","TODO_TASKS_SORT",getActivity());
        switch (sortMethod) {
            case SORT_EXPIREON:
                Collections.sort(todoTasksToDisplay, new OBTask.OBTaskExpireOnComparator());
                break;
            case SORT_TASKNAME:
                Collections.sort(todoTasksToDisplay, new OBTask.OBTaskNameComparator());
                break;
            case SORT_ACTIONAME:
                Collections.sort(todoTasksToDisplay, new OBTask.OBTaskActionNameComparator());
                break;
            default:
                break;
        }
        // Based on the narrowed list, so a search that matches nothing also shows the empty
        // placeholder.
        if (todoTasksToDisplay.size() > 0)
            this.emptyListView.hide();
        else
            this.emptyListView.show();
        TasksTodoAdapter adapter = new TasksTodoAdapter(todoTasksToDisplay, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                if (isInit && todoTasks != null) {

                    todoTasksToDisplay = new ArrayList<>(todoTasks);
                    displayList();
                }
            }catch (Exception e){

            }
        }
    }

    // Network Callback
    @Override
    public void getTasksSuccessful(List<OBTask> tasks) {
        // The response can arrive after the fragment is detached, so views and data are updated
        // only while an activity is attached.
        if (getActivity() != null) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh();
            todoTasks = new ArrayList<>(tasks);
            todoTasksToDisplay = new ArrayList<>(todoTasks);
            displayList();
        }
    }
    @Override
    public void getTasksFailedWithError(OBError error) {
        // On a server error the spinner is hidden and refresh stopped, but the previous tasks stay
        // on screen and no message is shown.
        if (getActivity() != null) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void getTasksFailedWithNetWorkError(String error) {
        // A network error is handled the same way, and its message is also shown in an alert
        // dialog.
        if (getActivity() != null) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh();
            Helper.showAlertDialog(getActivity(), error);
        }
    }

    /**
     * This and the other task delegate callbacks below belong to requests this fragment never
     * makes through tasksWS, so they do nothing.
     */
    @Override
    public void getTasksSupervisedSuccessful(List<OBTask> tasks) {

    }

    @Override
    public void getTasksSupervisedFailedWithError(OBError error) {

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

    // OBEmptyListViewDelegate
    @Override
    public void didAddNewActionView(OBEmptyListView popup) {

    }

    //TaskTodoClickListener
    @Override
    public void onItemClick(OBTask taskClicked) {
        // Taps within 1500 ms of the last accepted one are ignored, and only accepted taps move
        // the timestamp. For example, taps at 10000, 11000 and 11600 ms: the first is accepted,
        // the second is ignored (1000 < 1500), and the third is accepted (1600 ms later).
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        this.resignSearch();
        // A task whose taxonomy name is "Task" opens TaskExecuteActivity when PROCESSING; any
        // other taxonomy in PROCESSING opens WFTaskActivity, and tasks in any other status show
        // the action sheet.
        if(taskClicked.getTaxonomy().getName().equals("Task")) {
            if (taskClicked != null && taskClicked.getStatus().equals("PROCESSING")) {
                Intent intent = new Intent(getActivity(), TaskExecuteActivity.class);
                intent.putExtra(EXTRA_TODO_TASK_OBJECT, taskClicked);
                startActivityForResult(intent, Constants.REQUEST_EXECUTE_ACTIVITY_TASK_FRAGMENT);
            } else if (taskClicked != null) {
                OBTaskActionSheet mActionsSheetsTask = OBTaskActionSheet.newInstance(taskClicked);
                mActionsSheetsTask.show(((FragmentActivity)mContext).getSupportFragmentManager(), OBTaskActionSheet.class.getSimpleName());
            }
        }
        else {
            if (taskClicked != null && taskClicked.getStatus().equals("PROCESSING")) {
                // The workflow screen's inputs are written to the default SharedPreferences, with
                // wasSignedTask reset to false; commit writes them synchronously before the
                // activity starts.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor ed = prefs.edit();
                ed.remove("wasSignedTask");
                ed.putBoolean("wasSignedTask", false);
                ed.remove("WFtaskId");
                ed.putInt("WFtaskId", taskClicked.getIdTask());
                ed.remove("WFtaskName");
                ed.putString("WFtaskName", taskClicked.getActionName());
                ed.remove("WFDocName");
                ed.putString("WFDocName", taskClicked.getName());
                ed.commit();

                Intent intent = new Intent(getActivity(), WFTaskActivity.class);
                // The task id is also passed as the IDTASK extra; a result code of 1 from this
                // screen triggers a reload.
                intent.putExtra("IDTASK", taskClicked.getIdTask());
                startActivityForResult(intent, Constants.REQUEST_EXECUTE_ACTIVITY_WFTASK_FRAGMENT);
            } else if (taskClicked != null) {
                OBTaskActionSheet mActionsSheetsTask = OBTaskActionSheet.newInstance(taskClicked);
                mActionsSheetsTask.show(((FragmentActivity)mContext).getSupportFragmentManager(), OBTaskActionSheet.class.getSimpleName());
            }
        }
    }

    @Override
    public void onItemMenuClick(OBTask taskClicked) {
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting only logs, and returning false leaves the submit to the SearchView's default
        // handling.
        Log.v("Tasks", "onQueryTextSubmit = " + query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

            if (todoTasksToDisplay != null && todoTasks != null) {
                todoTasksToDisplay.clear();

                //looping through existing items and add matching items
                for (int i = 0; i < todoTasks.size(); i++) {

                    if (todoTasks.get(i).getName().toLowerCase().contains(newText.toLowerCase())) {
                        todoTasksToDisplay.add(todoTasks.get(i));
                    }
                }
                displayList();
            }
        return true;
    }



    public void resignSearch()
    {
        // Acts only when the search view exists and is on screen: it clears the query without
        // submitting and collapses the view.
        if (searchView!=null && searchView.isShown())
        {
            searchView.setQuery("", false);
            searchView.onActionViewCollapsed();
        }
    }
}
