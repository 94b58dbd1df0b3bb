/*
 * Lets the user pick a new actor for one task and sends that change to the server. onCreate reads
 * the task from the launching intent and builds the toolbar, the header showing the current
 * assignee, the user list and the disabled apply button. Each onStart reloads users through
 * OBUsersWS. The JSON reply is mapped into OBUserV2 objects held in users, and usersToDisplay is
 * the filtered copy that the search box rebuilds and displayList shows. Tapping a row selects a
 * user, and apply posts the task/actor pair through OBTasksWS; the result code tells the caller
 * whether the change went through.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.tasks.changeactor;

import android.app.SearchManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.material.widget.ButtonFlat;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.others.UsersAdapter;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBError;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBErrorV2;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTask;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBUserV2;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBTasksWS;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBUsersWS;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.User;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Users;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseActivity;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.calendar.util.Log;
import com.drarotro.mobile.dmi.dmicore.views.OBUserPortrait;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class TaskChangeActorActivity extends BaseActivity implements OBUsersWS.OBUsersDelegate, OBUsersWS.OBUsersDelegateV1, UsersAdapter.UserClickListener, OBTasksWS.OBTasksDelegate, SearchView.OnQueryTextListener {

    /**
     * Kept so resignSearch can clear and collapse the search box; stays null until
     * onCreateOptionsMenu has run.
     */
    private SearchView searchView;
    private OBTasksWS mOBTasksWS;
    private OBUsersWS mOBUsersWS;
    /**
     * Full list from the last users load; search filtering reads from it but never changes it.
     */
    private List<OBUserV2> users;
    /**
     * Rows currently shown; always a separate ArrayList from users, so clearing it while filtering
     * leaves users intact.
     */
    private ArrayList<OBUserV2> usersToDisplay;
    private RecyclerView recyclerView;
    private ButtonFlat applyBtn;
    /**
     * Null when nothing is selected; the apply button is enabled exactly while this is set.
     */
    private OBUserV2 selectedUser;
    private ProgressBarCircularIndeterminate progressBar;
    private OBTask task;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mOBTasksWS = new OBTasksWS();
        mOBUsersWS = new OBUsersWS();

        // The caller must put a Serializable OBTask under this key, because task is dereferenced
        // unconditionally further down in onCreate.
        task = (OBTask)getIntent().getSerializableExtra("CHANGEACTOR_TASK_OBJECT");

        setContentView(R.layout.task_change_actor_layout);
        Window window = getWindow();
        // Translucent status is only requested on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        final ImageView statusBar = findViewById(R.id.statusBar);
        Toolbar tabsToolbar = findViewById(R.id.toolbar);

        Navigation.setCurrentActivity(9);

        //Set title on CustomActionBar
        setSupportActionBar(tabsToolbar);
        final ActionBar tabsActionBar = getSupportActionBar();
        if (tabsActionBar != null) {
            tabsActionBar.setDisplayHomeAsUpEnabled(true);
            tabsActionBar.setHomeButtonEnabled(true);
            tabsActionBar.setDisplayShowTitleEnabled(true);
            tabsActionBar.setTitle(getString(R.string.ACTIONSHEET_CHANGE_ACTOR));
        }

        tabsToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        //Set statusBar color
        DMIApplications.setupStateBar(this, R.color.colorPrimaryDark, statusBar, null);

        OBUserPortrait assignedUserPortrait = findViewById(R.id.assigned_user_portrait);
        TextViewPlus assignedUserName = findViewById(R.id.assigned_user_name);

        // With no assignee, the portrait and "assigned to" label are hidden rather than left
        // empty.
        if(task.getAssignedUser() != null) {
            assignedUserPortrait.initWithNameAndPhoto(this, task.getAssignedUser().getName(), task.getAssignedUser().getPhotoLarge(), false);
            assignedUserName.setText(getString(R.string.TASKS_ASSIGNED_TO) + " " + task.getAssignedUser().getName());
        } else {
            assignedUserPortrait.setVisibility(View.GONE);
            assignedUserName.setVisibility(View.GONE);
        }


        recyclerView = findViewById(R.id.users_recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecorator = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(getResources().getDrawable(R.drawable.recyclerview_divider));
        recyclerView.addItemDecoration(itemDecorator);

        applyBtn = findViewById(R.id.apply_change_actor_btn);
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                changeActor();
            }
        });
        // Starts disabled because no user is selected yet; onItemClick switches it on and off.
        applyBtn.setEnabled(false);

        progressBar = findViewById(R.id.progress_bar);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading here instead of in onCreate refetches the list every time the activity comes
        // back to the foreground, replacing users and the adapter.
        getUsers();
    }

    private void getUsers() {
        // The spinner stays visible until a users callback hides it.
        progressBar.setVisibility(View.VISIBLE);
        mOBUsersWS.callGETUsersV1(this, this);
    }

    /**
     * Builds a one-element list of task-id/actor-id pairs because callPOSTChangeActor takes a
     * list; without a selection the click does nothing.
     */
    private void changeActor() {
        if(selectedUser != null) {
            progressBar.setVisibility(View.VISIBLE);

            // The selected user's id goes through Integer.valueOf before it is paired with the
            // task id.
            OBTasksWS.OBTaskIdActorIdCouple taskIdActorIdCouple = new OBTasksWS.OBTaskIdActorIdCouple(task.getIdTask(), Integer.valueOf(selectedUser.getUser().getIdUser()));

            List<OBTasksWS.OBTaskIdActorIdCouple> taskIdActorIdCoupleMap = new ArrayList<>();

            taskIdActorIdCoupleMap.add(taskIdActorIdCouple);

            mOBTasksWS.callPOSTChangeActor(this, this, taskIdActorIdCoupleMap);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);

        this.getMenuInflater().inflate(R.menu.task_change_actor_menu, menu);

        SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);

        MenuItem searchMenuItem = menu.findItem(R.id.item_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
        searchView.setSubmitButtonEnabled(false);
        searchView.setOnQueryTextListener(this);
        searchView.setOnKeyListener(null);
        searchView.setQueryHint(getString(R.string.TASKS_FILTER_ACTORS_PLACEHOLDER));


        // Uses the SearchView's own close button id so that a tap on the clear "X" restores the
        // full list and collapses the search box.
        final ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the displayed list from the full, unfiltered one, dropping the current
                // filter. Until users are loaded, the list is left as it is.
                if(usersToDisplay != null) {
                    usersToDisplay.clear();
                }
                if(users != null) {
                    usersToDisplay = new ArrayList<>(users);
                    displayList();
                }
                resignSearch();
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home (the toolbar up arrow) is routed through onBackPressed so it yields the same
        // RESULT_OK as the back key; other items go to the superclass.
        boolean retVal = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }

        return retVal;
    }

    @Override
    public void onBackPressed() {
        // Leaving without a change always reports RESULT_OK, so only a successful change can be
        // told apart by the caller.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Only the change-actor callbacks, postTaskExecuteFailedWithErrorNetwork and
     * getTasksFailedWithNetWorkError have bodies; the other OBTasksDelegate methods below are
     * empty implementations that the interface requires.
     */
    @Override
    public void getTasksSuccessful(List<OBTask> tasks) {

    }

    @Override
    public void getTasksFailedWithError(OBError error) {

    }

    @Override
    public void getTasksFailedWithNetWorkError(String error) {
        if(this != null) {
            Helper.showAlertDialog(this, error);
        }
    }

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
        progressBar.setVisibility(View.GONE);
        // Leaves through onBackPressed, so the caller gets RESULT_OK as if the user had backed
        // out.
        onBackPressed();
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
        progressBar.setVisibility(View.GONE);
        // RESULT_FIRST_USER is the only result this activity sets on a successful change, which
        // lets the caller react, for example by reloading the task.
        setResult(RESULT_FIRST_USER);
        finish();
    }

    @Override
    public void postChangeActorFailedWithError(OBError error) {
        progressBar.setVisibility(View.GONE);
        // A failed change is reported to the caller the same way as a cancel (RESULT_OK), with no
        // message shown here.
        onBackPressed();
    }

    @Override
    public void getUsersSuccessful(List<OBUserV2> users) {
        if(this != null) {
            progressBar.setVisibility(View.GONE);

            // This path keeps the list it was handed as users and shows a fresh copy, so later
            // filtering never clears the delegate's list.
            this.users = users;
            usersToDisplay = new ArrayList<>(this.users);

            displayList();
        }
    }

    @Override
    public void getUsersFailedWithError(OBErrorV2 error) {
        if(this != null) {
            progressBar.setVisibility(View.VISIBLE);
            Log.v("Debug01", "getUsersFailedWithError = " + error.getError().getMessage());
        }
    }

    @Override
    public void getUsersFailedWithErrorNetworkV2(String error) {
        if (this != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void displayList() {
        // A new adapter is built on every filter or reload instead of notifying the old one of
        // changes.
        UsersAdapter adapter = new UsersAdapter(usersToDisplay, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(OBUserV2 user) {
        // Selection toggles by object identity: tapping the same row twice clears it and disables
        // apply, and tapping a different row moves the selection.
        if(selectedUser != null && selectedUser == user) {
            selectedUser = null;
            applyBtn.setEnabled(false);
        } else {
            selectedUser = user;
            applyBtn.setEnabled(true);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the default submit handling in place after the box is cleared and
        // collapsed.
        resignSearch();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filter the users by name
        if(usersToDisplay != null && users != null) {
            usersToDisplay.clear();

            for (int i = 0; i < users.size(); i++) {
                // The match is a case-insensitive substring test: the query "ANN" keeps "Joanna",
                // and an empty query keeps every user because every string contains "".
                if (users.get(i).getUser().getName().toLowerCase().contains(newText.toLowerCase())) {
                    usersToDisplay.add(users.get(i));
                }
            }
            displayList();
        }
        // Returns true for every change, including the ones typed before users have loaded.
        return true;
    }

    public void resignSearch() {
        if (searchView != null) {
            // Clearing and collapsing are only done while the box is on screen.
            if(searchView.isShown()) {
                // Passing false as the second argument clears the text without submitting it.
                searchView.setQuery("", false);
                searchView.onActionViewCollapsed();//Collapse the action view
            }
        }
    }

    @Override
    public void getUsersSuccessfulV1(String result) {
        if(this != null) {
            progressBar.setVisibility(View.GONE);

            // Reset before parsing, so a null or unparsable reply still leaves an empty list, and
            // an empty screen is displayed.
            users = new ArrayList<OBUserV2>();
            Users mListUsers = null;
            Users usersResponse = JSONMapper.getListUsers(result);
            if (usersResponse != null)
                if (usersResponse instanceof Users) {
                    mListUsers = usersResponse;
                    mListUsers = (Users) mListUsers;
                }
            if (mListUsers != null) {
                for (int i = 0; i < mListUsers.getUsers().size(); i ++) {
                    // Null entries in the reply are skipped, so users can be shorter than the
                    // server list.
                    if (mListUsers.getUsers().get(i) != null) {
                        OBUserV2 user = new OBUserV2();
                        // OBUserV2_ is an inner class, so each instance has to be created through
                        // its outer OBUserV2 object.
                        OBUserV2.OBUserV2_ user_ = user.new OBUserV2_();
                        user_.setUri(((User) mListUsers.getUsers().get(i)).getUserContent().getUri());
                        user_.setIdUser(((User) mListUsers.getUsers().get(i)).getUserContent().getIdUser());
                        user_.setName(((User) mListUsers.getUsers().get(i)).getUserContent().getName());
                        user_.setEmail(((User) mListUsers.getUsers().get(i)).getUserContent().getEmail());
                        user_.setPhone(((User) mListUsers.getUsers().get(i)).getUserContent().getPhone());
                        user_.setNotificationWorkflow(((User) mListUsers.getUsers().get(i)).getUserContent().getNotificationWorkflow());
                        user_.setNotificationReminder(((User) mListUsers.getUsers().get(i)).getUserContent().getNotificationReminder());
                        user_.setNotificationSubscription(((User) mListUsers.getUsers().get(i)).getUserContent().getNotificationSubscription());
                        user_.setNotificationDiscussion(((User) mListUsers.getUsers().get(i)).getUserContent().getNotificationDiscussion());
                        user_.setLanguage(((User) mListUsers.getUsers().get(i)).getUserContent().getLanguage());
                        user_.setPhotoLarge(((User) mListUsers.getUsers().get(i)).getUserContent().getPhotoLarge());
                        user_.setPhotoSmall(((User) mListUsers.getUsers().get(i)).getUserContent().getPhotoSmall());
                        user_.setType(((User) mListUsers.getUsers().get(i)).getUserContent().getType());

                        user.setUser(user_);
                        users.add(user);
                    }
                }
            }

            // Copied again so that the search filter works on its own list and keeps users whole.
            usersToDisplay = new ArrayList<>(this.users);

            displayList();
        }
    }

    @Override
    public void getUsersFailedWithErrorV1(int statutcode) {
        if (this != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getUsersFailedWithErrorNetworkV1(String error) {
        if (this != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
