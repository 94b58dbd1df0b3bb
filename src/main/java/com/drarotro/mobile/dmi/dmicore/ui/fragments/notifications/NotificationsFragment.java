/*
 * Loads the user's notifications from a server and shows them in a swipeable list fragment, using
 * either an XML reply (wsVersion 0) or a JSON reply (wsVersion 1); onCreateView picks the version
 * from Helper.isAvalableFunctionality(15). init starts the request through
 * NotificationsFavorites.displayNotifications, and handleResult takes the reply text, parses it,
 * builds the matching adapter, binds it to the list and installs swipe, click and long-click
 * listeners. Views, adapters, lists, selection arrays and the action mode are static, so the
 * static callbacks and ActionModeCallback can reach them; onCreate and onCreateView must run
 * before handleResult uses them. A long press opens a contextual action mode for multi-select and
 * batch delete, with selection kept in two SparseBooleanArrays keyed by list position. A help
 * overlay points at a guide view when help is enabled and a preference flag is set.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.notifications;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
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
import android.widget.Toast;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.notifications.NotificationsAdapter;
import com.drarotro.mobile.dmi.dmicore.adapters.notifications.NotificationsAdapter_v2;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshListener;
import com.drarotro.mobile.dmi.dmicore.components.swipelistview.SwipeDismissListViewTouchListener;
import com.drarotro.mobile.dmi.dmicore.components.swipelistview.SwipeToDeleteListView;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents.Download;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.notifications.NotificationsFavorites;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Documents;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document.DocumentDetails;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.NotifDiscussions;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.NotifDocuments;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.NotifFolders;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.json.NotificationJson;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.json.NotificationJson_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.json.NotificationsJson;
import com.drarotro.mobile.dmi.dmicore.exceptions.DMIApplicationException;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentInfosException;
import com.drarotro.mobile.dmi.dmicore.exceptions.NotificationsException;
import com.drarotro.mobile.dmi.dmicore.models.notifications.Notification;
import com.drarotro.mobile.dmi.dmicore.models.notifications.NotifsModel;
import com.drarotro.mobile.dmi.dmicore.ui.activities.comments.OBCommentActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.XMLSerializer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

/**
 * Lint's ValidFragment check is suppressed because of the constructor that takes an argument; when
 * Android recreates the fragment it uses the no-argument constructor, which leaves mFilter as it
 * was.
 */
@SuppressLint({"ValidFragment", "ShowToast"})
public class NotificationsFragment extends ListFragment {
    View detailListHeader;

    // Static, so the filter passed to the most recently constructed instance applies to every
    // instance.
    private static int mFilter = 1;
    public static LinearLayout mView;
    public static RelativeLayout notifsListContainer;

    public static NotificationsAdapter notifAdapter;
    public static NotificationsAdapter_v2 notifAdapter_v2;
    // Backing list for the XML-path adapter; swipe-dismiss and batch delete read and remove rows
    // from it by adapter position.
    public static ArrayList<Notification> listNotifs;
    // Backing list for the JSON-path adapter. handleResult clears and refills this same instance,
    // and the adapter is built on it, so removing an element here removes the row once the adapter
    // is notified.
    public static ArrayList<NotificationJson> listNotifsV2 = new ArrayList<NotificationJson>();
    private LinearLayout layout_2;
    private boolean selectAll;
    int selectednumber;
    private static TextView mEmptyListTextView;
    private static String mXmlData;

    public static MaterialRefreshLayout refreshLayout;
    public static ProgressBarCircularIndeterminate mProgressBar;
    private static SwipeToDeleteListView listView;
    public static ActionMode mActionMode_notif;
    // Overwritten in every onCreateView. Every static method and listener branches on it, so it
    // decides which adapter and list are used.
    public static int wsVersion = 1;
    // OverLay Help
    public View guidebnt1;
    // Replaced by initHelpGuide each time the guide is shown; onConfigurationChanged and the click
    // listeners act on whichever handler was stored last.
    private static TourGuide mOverlayHandler;
    private static SharedPreferences sharedPrefs;
    // Remembers the last toggled state of each position; toogleHighlightItem flips from this
    // value, not from mSelectedItemsIds.
    private static SparseBooleanArray mWasHighlightedBeforePress = new SparseBooleanArray();
    // Selection that isHighlighted and getHighlightedPositions read; keys are list positions, so
    // selections refer to rows by index, not by notification id.
    private static SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();
    private static Uri imageUri;
    private static DocumentDetails mSelectedNotifDocument;
    File rootDir = Environment.getExternalStorageDirectory();

    public NotificationsFragment() {

    }

    // Stores the filter in the static field, so it holds for later instances too, including ones
    // built with the no-argument constructor.
    public NotificationsFragment(int filter) {
        mFilter = filter;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept static because displayOverlay and the overlay click listeners read and write it; it
        // must be set before handleResult can show the guide.
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Sets a handler early so onConfigurationChanged can call getOverlay without a null check
        // before any guide has been shown.
        mOverlayHandler = TourGuide.init(getActivity());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only when a guide is on screen: it is torn down and shown again so it is laid out for
        // the new configuration, and only if the current version's adapter has rows and the drawer
        // is closed.
        if (mOverlayHandler.getOverlay() != null) {
            mOverlayHandler.cleanUp();
            if (wsVersion == 0) {
                // Uses the XML-path adapter, which handleResult must already have created.
                if (notifAdapter.getCount() > 0 && !MaterialNavigationDrawer.mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    try {
                        displayOverlay(getActivity(), NotificationsFragment.class, guidebnt1);
                    } catch (DMIApplicationException e) {
                        e.printStackTrace();
                    }
                }
            } else if (wsVersion == 1) {
                // Uses the JSON-path adapter, which handleResult must already have created.
                if (notifAdapter_v2.getCount() > 0 && !MaterialNavigationDrawer.mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    try {
                        displayOverlay(getActivity(), NotificationsFragment.class, guidebnt1);
                    } catch (DMIApplicationException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Navigation.setDispalyGallery(false);
        MaterialNavigationDrawer.mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // Decided each time the view is built, before init, so the request and the reply parsing
        // use the same version.
        if (Helper.isAvalableFunctionality(15)) {
            wsVersion = 1;
        } else
            wsVersion = 0;
        // Set the right title for selected section
        if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_NOTIFS_DISCUSSIONS) {
            MaterialNavigationDrawer.setMenuActionBarTitle(getActivity().getResources().getString(R.string.DB_NOTIF_DISCUSSION));
        } else if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_NOTIFS_FOLDERS) {
            MaterialNavigationDrawer.setMenuActionBarTitle(getActivity().getResources().getString(R.string.DB_NOTIF_FOLDER));
        } else if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_NOTIFS_DOCUMENTS) {
            MaterialNavigationDrawer.setMenuActionBarTitle(getActivity().getResources().getString(R.string.DB_NOTIF_DOC));
        }
        // Removes the top navigation entry, if there is one, when the notifications screen opens.
        if (Navigation.getNavigationStack() != null && Navigation.getNavigationStack().size() > 0) {
            // Pop the document in which we are
            Navigation.getNavigationStack().pop();
        }
        // Inflate the xml file for the fragment
        mView = (LinearLayout) inflater.inflate(R.layout.notifs_layout, container, false);
        // The guide view is kept on the instance so onConfigurationChanged can show the overlay on
        // it again.
        guidebnt1 = mView.findViewById(R.id.guidebnt1);
        mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);
        notifsListContainer = (RelativeLayout) mView.findViewById(R.id.notifsListContainer);
        mEmptyListTextView = (TextView) mView.findViewById(R.id.emptyListTextView);
        refreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);

        // Pull-to-refresh reloads with refreshView set to true; a failure is only printed and the
        // list stays as it was.
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                try {
                    init(getActivity(), mView, true);
                } catch (NotificationsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onfinish() {
            }
        });

        // First load with refreshView false; any exception is printed so the view is still
        // returned.
        try {
            init(getActivity(), mView, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // show release notes
        DMIApplications.ShowReleaseNotes(getActivity());

        //Get  Write and READs permissions
        String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Only the permissions not yet granted are requested. Runtime requests exist only from API
        // 23 (M), so older devices skip the call. Request code 55 comes back to the activity's
        // permission callback.
        List<String> disabledPerms = Helper.getDisabledPermissions(getActivity(), PERMISSIONS);
        String[] disabledPermsArr = new String[disabledPerms.size()];
        // toArray fills the array that was passed in because it already has the exact size, so
        // both arrays hold the same strings.
        String[] disabledPermsArr1 = disabledPerms.toArray(disabledPermsArr);
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (disabledPerms.size() > 0 && currentapiVersion >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(getActivity(), disabledPermsArr1, 55);
        }
        return mView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup rootview = (ViewGroup) view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);  // Adds the menu options
        // The fragment instance is kept across activity recreation rather than rebuilt, together
        // with its instance fields.
        setRetainInstance(true);
    }


    // Starts the list request for the current wsVersion and hands it the shared progress bar and
    // view; any failure is rethrown as NotificationsException.
    public static void init(Context context, View view, boolean refreshView) throws NotificationsException {
        try {
            NotificationsFavorites.displayNotifications(context, "DISPLAY_NOTIFICATION", mProgressBar, view, refreshView, wsVersion);
        } catch (Exception e) {
            throw new NotificationsException("Erreur de r\u00c3\u00a9cup\u00c3\u00a8ration de la liste de notification depuis le serveur", e);
        }
    }

    // Receives the server reply. When isError is true only the empty-list text is shown and the
    // list is left as it was. The mView parameter hides the static field of the same name, so
    // lookups use the view that was passed in.
    public static void handleResult(Context mContext, View mView, String data, int mStatutCode, int mWSVersion, boolean isError) throws NotificationsException {

        if (isError) {
            mEmptyListTextView.setVisibility(View.VISIBLE);
        } else {
            try {
                if (mView != null) {
                    // If no view is passed, the list view from the previous call is reused.
                    listView = (SwipeToDeleteListView) mView.findViewById(android.R.id.list);
                }

                if (mWSVersion == 0) {
                    // Setting the list of notifications xml data from server
                    setXmlData(data);
                    // calling the serializer to parse the data into notifications
                    Object notif = new XMLSerializer().getListNotifications(data);
                    // The parser returns one of three reply types, one per notification kind, and
                    // Helper.makeNotifs turns each into Notification rows; any other result sets
                    // listNotifs to null.
                    if (notif instanceof NotifDiscussions)
                        listNotifs = Helper.makeNotifs((NotifDiscussions) notif);
                    else if (notif instanceof NotifFolders)
                        listNotifs = Helper.makeNotifs((NotifFolders) notif);
                    else if (notif instanceof NotifDocuments)
                        listNotifs = Helper.makeNotifs((NotifDocuments) notif);
                    else
                        listNotifs = null;

                    // If the list is null the adapter is not rebuilt, so the adapter from an
                    // earlier reply, or null, is bound next. Any exception in this block is
                    // rethrown as NotificationsException by the catch at the end.
                    if (listNotifs != null) {
                        notifAdapter = new NotificationsAdapter(mContext, R.layout.notifications_row, listNotifs);
                    }
                    // Set the adapter for the listeview
                    if (mView != null) {
                        listView = (SwipeToDeleteListView) mView.findViewById(android.R.id.list);
                    }
                    listView.setAdapter(notifAdapter);
                    // The empty-list text is shown only when there are no rows.
                    if (notifAdapter.getCount() > 0) {
                        mEmptyListTextView.setVisibility(View.GONE);
                    } else {
                        mEmptyListTextView.setVisibility(View.VISIBLE);
                    }
                    // Listeners are installed again on every reply so they close over the current
                    // context.
                    setListviewListener(listView, mContext);

                    View guidebnt1 = mView.findViewById(R.id.guidebnt1);
                    // The help guide is offered only when there is at least one row to swipe and
                    // the navigation drawer is closed.
                    if (notifAdapter.getCount() > 0 && !MaterialNavigationDrawer.mDrawerLayout.isDrawerOpen(Gravity.START)) {
                        // call the guide view
                        displayOverlay(mContext, NotificationsFragment.class, guidebnt1);
                    }
                } else if (mWSVersion == 1) {
                    // Handle the server errors in the JSON response
                    DMIApplications.ErrorsManagement(mContext, data, mStatutCode, true);

                    listNotifsV2.clear();
                    // Empty string values are turned into JSON null before mapping; for example
                    // "name":"" becomes "name":null. A result that is not a NotificationsJson
                    // leaves the list empty.
                    Object JSONObject = JSONMapper.getNotifications(data.replace(":\"\"", ":null"));
                    if (JSONObject != null) {
                        if (JSONObject instanceof NotificationsJson) {
                            NotificationsJson notificationsJson = (NotificationsJson) JSONObject;
                            listNotifsV2.addAll(notificationsJson.getNotifications());
                        }
                    }
                    // Sections SECTION_NOTIFS_DOCUMENTS, SECTION_NOTIFS_FOLDERS and
                    // SECTION_NOTIFS_DISCUSSIONS are documents, folders and discussions, matching
                    // the titles set in onCreateView. For any other index, the adapter from the
                    // previous call is kept.
                    if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_NOTIFS_DOCUMENTS) {
                        // The last argument is 1, 2 or 3 for documents, folders and discussions,
                        // the same order as the section checks in the click listener.
                        notifAdapter_v2 = new NotificationsAdapter_v2(mContext, R.layout.notifications_row, listNotifsV2, 1);
                    } else if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_NOTIFS_FOLDERS) {
                        notifAdapter_v2 = new NotificationsAdapter_v2(mContext, R.layout.notifications_row, listNotifsV2, 2);
                    } else if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_NOTIFS_DISCUSSIONS) {
                        notifAdapter_v2 = new NotificationsAdapter_v2(mContext, R.layout.notifications_row, listNotifsV2, 3);
                    }

                    // The list view must already be set, either from this view or from an earlier
                    // call.
                    listView.setAdapter(notifAdapter_v2);
                    if (notifAdapter_v2.getCount() > 0) {
                        mEmptyListTextView.setVisibility(View.GONE);
                    } else {
                        mEmptyListTextView.setVisibility(View.VISIBLE);
                    }
                    setListviewListener(listView, mContext);
                    View guidebnt1 = mView.findViewById(R.id.guidebnt1);
                    // The same conditions as on the XML path decide whether the guide is shown.
                    if (notifAdapter_v2.getCount() > 0 && !MaterialNavigationDrawer.mDrawerLayout.isDrawerOpen(Gravity.START)) {
                        // call the guide view
                        displayOverlay(mContext, NotificationsFragment.class, guidebnt1);
                    }
                }
            } catch (Exception e) {
                throw new NotificationsException("Erreur d'affichage de la liste de notifications !", e);
            }
        }

    }

    // Wires swipe-to-delete, tap and long-press on the list. Every callback reads the static
    // wsVersion when it runs, so it follows the version that is current at that moment.
    private static void setListviewListener(ListView listView, final Context mContext) {
        PreferenceManager.getDefaultSharedPreferences(mContext);

        // The touch listener handles horizontal swipes and reports dismissed positions through the
        // callbacks below.
        SwipeDismissListViewTouchListener touchListener =
                new SwipeDismissListViewTouchListener(
                        listView,
                        new SwipeDismissListViewTouchListener.DismissCallbacks() {
                            @Override
                            public boolean canDismiss(int position) {
                                // Any row can be swiped away.
                                return true;
                            }

                            @Override
                            public void onDismiss(ListView listView, int[] reverseSortedPositions) {

                                // Positions come in descending order, so removing each index does
                                // not shift the ones still to handle; for [5, 2], row 5 goes first
                                // and index 2 still points at the same row.
                                for (int position : reverseSortedPositions) {
                                    try {
                                        if (wsVersion == 1) {
                                            // The JSON path deletes by the notification's own id,
                                            // sent as a one-element list, with the last argument
                                            // false.
                                            int mIdNotif = notifAdapter_v2.getNotificationByposition(position).getNotificationJson().getIdNotification();
                                            // Call the web service
                                            ArrayList<Integer> mIds = new ArrayList<Integer>();
                                            mIds.add(mIdNotif);
                                            NotificationsFavorites.deleteNotification_v2(mContext, "DELETE_NOTIFICATION_V2", mView, mProgressBar, mActionMode_notif, mIds, false);
                                            // The row is removed from the shared list right after
                                            // the delete call returns, then the adapter is
                                            // notified to redraw.
                                            listNotifsV2.remove(position);
                                            notifAdapter_v2.notifyDataSetChanged();
                                        } else {
                                            // The XML path sends the id as an idNotif form
                                            // parameter and passes true for both batch flags,
                                            // since each swipe deletes one row.
                                            int mIdNotif = notifAdapter.getNotificationByPosition(position).getIdNotif();
                                            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                                            params.add(new BasicNameValuePair("idNotif", String.valueOf(mIdNotif)));
                                            // Call the web service
                                            NotificationsFavorites.deleteNotification_v1(mContext, "DELETE_NOTIFICATION_V1", listView, mProgressBar, true, true, mActionMode_notif, params, false);
                                            listNotifs.remove(position);
                                            notifAdapter.notifyDataSetChanged();
                                        }
                                    } catch (CallWebService.MethodNotDefinedException e) {
                                        e.printStackTrace();
                                    }


                                }
                            }
                        });
        listView.setOnTouchListener(touchListener);

        // The scroll listener comes from the same touch listener, so swiping and scrolling are
        // handled together.
        listView.setOnScrollListener(touchListener.makeScrollListener());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long arg) {

                // Outside the action mode a tap opens the notification's target; inside it the tap
                // toggles selection instead.
                if (mActionMode_notif == null) {
                    if (wsVersion == 1) {
                        NotificationJson_ notif = notifAdapter_v2.getNotificationByposition(position).getNotificationJson();
                        if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_NOTIFS_DOCUMENTS) {
                            Document_ SelectedDocument = notif.getDocument();
                            // A document with status 1 is not opened; an alert is shown instead.
                            if (SelectedDocument.getStatus() == 1) {
                                Helper.showAlertDialog(mContext, mContext.getString(R.string.ERROR_DOCUMENT_REMOVED));
                            } else {
                                try {
                                    // to open the full screen document details or display menu for preview
                                    Documents mDocuments = new Documents();
                                    mDocuments.setDocument(SelectedDocument);
                                    DocumentsActions.showDocumentDetails(mContext, mDocuments);
                                } catch (DocumentInfosException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_NOTIFS_FOLDERS) {
                            String mFolderName = "";
                            if (notif.getFolder().getName() != null)
                                mFolderName = notif.getFolder().getName();
                            // The folder is checked on the server and handled by DocumentsActions
                            // under the CHECK_NOTIF_FOLDER_EXIST tag.
                            DocumentsActions.checkFolderIfExist(mContext, "CHECK_NOTIF_FOLDER_EXIST", notif.getFolder(), mProgressBar);
                        } else if (MaterialNavigationDrawer.getCurrentSection().getIndex() == Constants.SECTION_NOTIFS_DISCUSSIONS) {
                            // Discussions open the comments screen only when functionality 19 is
                            // available; otherwise the tap does nothing.
                            if (Helper.isAvalableFunctionality(19)) {
                                // A document takes priority; only when it is null is the
                                // notification treated as a folder comment.
                                if (notif.getDocument() != null) {
                                    Document_ SelectedDocument = notif.getDocument();
                                    // Call Comments Activity
                                    Intent comments_activity = new Intent(mContext, OBCommentActivity.class);
                                    comments_activity.putExtra("mISFOLDER", false);
                                    comments_activity.putExtra("mID", SelectedDocument.getIdDocument());
                                    comments_activity.putExtra("mEXTENSION", SelectedDocument.getExtension());
                                    comments_activity.putExtra("mNAME", SelectedDocument.getName());
                                    mContext.startActivity(comments_activity);
                                } else {
                                    Folder_ selectedFolder = notif.getFolder();
                                    // Call Comments Activity
                                    Intent comments_activity = new Intent(mContext, OBCommentActivity.class);
                                    comments_activity.putExtra("mISFOLDER", true);
                                    comments_activity.putExtra("mID", selectedFolder.getIdFolder());
                                    // Folders have no extension, so an empty string is sent.
                                    comments_activity.putExtra("mEXTENSION", "");
                                    comments_activity.putExtra("mNAME", selectedFolder.getName());
                                    mContext.startActivity(comments_activity);
                                }
                            }
                        }
                    } else {
                        Notification notif = notifAdapter.getNotificationByPosition(position);
                        if (notif.getTypeNotif() == NotifDocuments.class) {
                        }
                        if (notif.getTypeNotif() == NotifFolders.class) {
                            // On the XML path a folder is built from the notification's object id
                            // and its content text as name, then set as the navigation
                            // destination.
                            Folder_ folder = new Folder_();
                            folder.setIdFolder(notif.getIdObject());
                            folder.setName(notif.getContent());
                            Navigation.setDestinationFolder(folder);
                            DMIApplications.setDestinationFolder(mContext);
                        }
                    }
                } else {
                    onListItemClick(position);
                }
            }
        });


        listView.setLongClickable(true);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> av, View v, int pos, long id) {
                // The first long press starts the contextual action mode; later ones only add to
                // the selection.
                if (mActionMode_notif == null) {
                    // Call the cab
                    mActionMode_notif = ((Activity) mContext).startActionMode(new ActionModeCallback(mContext));
                }
                // Redraws before the toggle; onListItemClick then toggles the pressed row and
                // invalidates the mode.
                refreshAdapter();
                NotificationsFragment.onListItemClick(pos);
                // Returning true consumes the long press, so the item click listener does not also
                // run for it.
                return true;
            }
        });
    }


    // Downloads the document of a notification, or shows it if it is already on disk. All
    // failures, including a path check failure, are rethrown as NotificationsException.
    protected static void downloadNotifDoc(Context mContext, NotificationJson_ notifDoc) throws NotificationsException {

        // file path to check if document was already downloaded
        String filePath = null;
        try {

            String download_directory = Helper.getAppDirectory(mContext) + "/documents";

            // Name, id and extension make the cached file name; for name "report", id 42 and
            // extension "pdf" it is documents/report_id42.pdf under the app directory.
            filePath = download_directory + "/" + notifDoc.getDocument().getName() + "_id" + notifDoc.getDocument().getIdDocument() + "." + notifDoc.getDocument().getExtension();

            Helper.checkAndCreateDirectory(download_directory);
            File newFile = new File(filePath);
            // A name containing separators or ".." could resolve outside the documents directory,
            // so such paths are refused before any file is read or written.
            if (!isInDirectory(newFile, new File(download_directory))) {
                throw new IOException("Document path outside of the documents directory: " + filePath);
            }
            if (!newFile.exists()) {
                // not downloaded yet: download the document
                Download.downloadNotificationDocument(mContext, "DOWNLOAD_NOTIF_DOCUMENT", mProgressBar, filePath, notifDoc.getDocument().getIdDocument());
            } else {
                // already downloaded: display it
                displayNotifDoc(mContext, filePath);
            }
        } catch (Exception e) {
            throw new NotificationsException("Erreur de r\u00ef\u00bf\u00bdcup\u00ef\u00bf\u00bdration des propri\u00ef\u00bf\u00bdt\u00ef\u00bf\u00bds d'un document depuis le serveur", e);
        }
    }

    // Compares canonical paths, which resolve "." and ".." segments, so "documents/../x" is not
    // counted as inside.
    private static boolean isInDirectory(File file, File directory) throws IOException {
        String basePath = directory.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The separator is appended so a sibling such as /app/documents2/a does not pass for
        // /app/documents; a path equal to the directory itself also fails.
        return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    // Opens a local document. Images and media go straight to the in-app preview; other types are
    // opened in-app or handed to DMIApplications.filterActionViewList, depending on the extension
    // list.
    public static void displayNotifDoc(Context mContext, String mFilePath) throws NotificationsException {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        String OCSfilePath = "";
        String s = FileUtils.getDetailsFromPath(mFilePath).get(0);
        // Element 1 of the path details is the extension, used below to pick how the file is
        // opened.
        String docExtension = FileUtils.getDetailsFromPath(mFilePath).get(1);

        if (Helper.isIMAGE(docExtension) || Helper.isMedia(docExtension)) {
            DMIApplications.StartPreviewActivity(mContext, mFilePath, null, false, false);
        } else {
            List<String> listExtensionToOpen = Helper.getExtToOpenList(mContext);
            File file;
            // if the Online Converter is active, use the converted PDF file
            if (prefs.getInt("ocs_state", 0) == 1) {
                OCSfilePath = mFilePath.substring(0, mFilePath.lastIndexOf(".")) + ".pdf";
                file = new File(OCSfilePath);
            } else {
                file = new File(mFilePath);
            }
            // If the chosen file is missing a short internal-error toast is shown and nothing
            // opens.
            if (file == null || !file.exists()) {
                Toast.makeText(mContext, mContext.getResources().getText(R.string.ERROR_INTERNAL_ERROR), Toast.LENGTH_SHORT).show();
            } else {
                Helper.getFileUri(file);
                try {
                    // Extensions outside the app's open list are passed, with the original path,
                    // to DMIApplications.filterActionViewList; listed ones open in the in-app
                    // preview.
                    if (!listExtensionToOpen.contains(docExtension)) {
                        try {
                            DMIApplications.filterActionViewList(mContext, mFilePath);
                        } catch (DocumentInfosException e) {
                        }
                    } else {
                        DMIApplications.StartPreviewActivity(mContext, (prefs.getInt("ocs_state", 0) == 1) ? OCSfilePath : mFilePath, null, false, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } // end of else
        }
    }

    // Deletes the first selectednumber notifications of the model one by one. The first call is
    // flagged as first and the last as last: for three items positions 0, 1, 2 give (true,false),
    // (false,false), (false,true), and a single item is both. A failure on one item is printed and
    // the loop goes on.
    public static void deleteNotifications_v1(Context mContext, NotifsModel notifs, int selectednumber) {
        for (int position = 0; position < selectednumber; position++) {
            boolean mFirstElement = (position == 0) ? true : false;
            boolean mLastElement = (position == (selectednumber - 1)) ? true : false;
            int notidId = 0;
            try {
                // The model's list holds plain objects, so each one is cast to Notification to get
                // its id.
                notidId = ((Notification) notifs.getNotif().get(position)).getIdNotif();
                deleteNotification_v1(mContext, mActionMode_notif, mFirstElement, mLastElement, notidId);
            } catch (NotificationsException e) {
                e.printStackTrace();
            }
        }
    }

    // Delete Notification
    protected synchronized static void deleteNotification_v1(Context mContext, ActionMode mActionMode, boolean mFirstElement, boolean mLastElement, int mIdNotif) throws NotificationsException {
        try {
            // Only the XML path deletes through this method, and never in section
            // SECTION_FAVORITES.
            if (wsVersion == 0 && MaterialNavigationDrawer.getCurrentSection().getIndex() != Constants.SECTION_FAVORITES) {
                ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("idNotif", String.valueOf(mIdNotif)));
                // Call the web service
                NotificationsFavorites.deleteNotification_v1(mContext, "DELETE_NOTIFICATION_V1", mView, mProgressBar, mFirstElement, mLastElement, mActionMode_notif, params, true);
            }
        } catch (Exception e) {
            throw new NotificationsException("Erreur de suppression de notification", e);
        }
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }


    public boolean isSelectAll() {
        return selectAll;
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    // The result text is not read; only the current version's adapter is redrawn.
    public static void handleDeleteNotifResult(String result) {
        // Refresh the list
        refreshAdapter();
    }

    /**
     * @param xmlData the mXmlData to set
     */
    public static void setXmlData(String xmlData) {
        mXmlData = xmlData;
    }


    /**
     * @return the mXmlData
     */
    public String getXmlData() {
        return mXmlData;
    }


    /**
     * @param layout the layout_2 to set
     */
    public void setLayout(LinearLayout layout) {
        this.layout_2 = layout;
    }


    /**
     * @return the layout_2
     */
    public LinearLayout getLayout() {
        return layout_2;
    }

    /**
     * @return the mFilter
     */
    public static int getFilter() {
        return mFilter;
    }

    /**
     * @param filter the mFilter to set
     */
    public static void setFilter(int filter) {
        mFilter = filter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Does nothing outside the action mode. Invalidating calls onPrepareActionMode, which
    // refreshes the title and ends the mode when nothing is left selected.
    public static void onListItemClick(int position) {

        if (mActionMode_notif != null) {
            toogleHighlightItem(position);
            mActionMode_notif.invalidate();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    // Scales by densityDpi over the 160 dpi baseline; 16 dp at 480 dpi gives 16 × 3 = 48 px. The
    // cast truncates any fraction.
    public int convertDpToPixel(float dp) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    // True only for the extra-large screen size class; large screens count as not tablets.
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * Displays the help tour guide on the given view
     * Tour Guide OverLay Library
     *
     * @param mContext context
     * @param fragment fragment class
     * @param bnt1     animated view
     * @throws DMIApplicationException
     */
    public static void displayOverlay(final Context mContext, Class<?> fragment, View bnt1) throws DMIApplicationException {
        // Shown only when help is enabled globally and the per-screen preference flag is true; a
        // missing key reads as false.
        if (DMIApplications.isEnableHelpOverlay()) {
            try {
                // helper tips
                if (sharedPrefs.getBoolean("com.drarotro.mobile.dmi.dmicore.fragments." + NotificationsFragment.class.getSimpleName(), false)) {
                    initHelpGuide(mContext, bnt1);
                }
            } catch (Exception e) {
                throw new DMIApplicationException("Erreur de l'affichage de l'aide ", e);
            }
        }
    }

    // Makes the guide view visible and plays the tour guide on it. Clicking the tooltip or the
    // overlay removes the guide, hides the view and stores false in the flag so displayOverlay
    // stops showing it.
    private static void initHelpGuide(final Context mContext, final View button1) {
        button1.setVisibility(View.VISIBLE);

        // Animation
        Animation mEnterAnimation = new AlphaAnimation(0f, 1f);
        mEnterAnimation.setDuration(600);
        mEnterAnimation.setFillAfter(true);

        Animation mExitAnimation = new AlphaAnimation(1f, 0f);
        mExitAnimation.setDuration(600);
        mExitAnimation.setFillAfter(true);

        // The tooltip slides from 300 px below down to 80 px over one second with a bounce.
        Animation animation = new TranslateAnimation(0, 0, 300, 80);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        animation.setInterpolator(new BounceInterpolator());

        ToolTip toolTip = new ToolTip()
                .setDescription(mContext.getResources().getString(R.string.INTRO_TOUR_NOTIFS_DELETE))
                .setTextColor(mContext.getResources().getColor(R.color.white))
                .setBackgroundColor(mContext.getResources().getColor(R.color.background_help_color))
                .setShadow(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOverlayHandler.cleanUp();
                        button1.setVisibility(View.GONE);
                        sharedPrefs.edit()
                                .putBoolean("com.drarotro.mobile.dmi.dmicore.fragments." + NotificationsFragment.class.getSimpleName(), false)
                                .apply();
                    }
                })
                .setEnterAnimation(animation);
        // Overlay initialization
        Overlay overlay = new Overlay()
                .disableClick(false)
                .setStyle(Overlay.Style.Rectangle)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOverlayHandler.cleanUp();
                        button1.setVisibility(View.GONE);
                        sharedPrefs.edit()
                                .putBoolean("com.drarotro.mobile.dmi.dmicore.fragments." + NotificationsFragment.class.getSimpleName(), false)
                                .apply();
                    }
                });
        // technique init
        mOverlayHandler = TourGuide.init((Activity) mContext)
                .with(TourGuide.Technique.HorizontalLeft)
                .setPointer(new Pointer(5, mContext.getResources().getColor(R.color.colorAccent)))
                .setToolTip(toolTip)
                .setOverlay(overlay)
                .playOn(button1);
    }

    // Only the adapter of the current version is notified; the other may never have been created.
    private static void refreshAdapter() {
        if (wsVersion == 1)
            notifAdapter_v2.notifyDataSetChanged();
        else
            notifAdapter.notifyDataSetChanged();
    }

    // Count of the current version's adapter; the select-all and select-none loops use it as their
    // bound.
    private static int getAdapterCount() {
        return (wsVersion == 1) ? notifAdapter_v2.getCount() : notifAdapter.getCount();
    }

    // Marks a position selected without touching mWasHighlightedBeforePress, so the next toggle
    // flips from the older recorded state.
    public void pressItem(int position) {
        mSelectedItemsIds.put(position, true);
        refreshAdapter();
    }

    // The new state is the opposite of the recorded state and is written to both arrays so they
    // agree: a position never touched reads false and becomes true, and a second toggle turns it
    // false.
    private static void toogleHighlightItem(int position) {
        boolean b = !wasHighlightedBeforePress(position);
        mSelectedItemsIds.put(position, b);
        mWasHighlightedBeforePress.put(position, b);
        refreshAdapter();
    }

    private static boolean wasHighlightedBeforePress(int position) {
        // SparseBooleanArray.get returns false for a key that was never stored.
        return mWasHighlightedBeforePress.get(position);
    }

    public static boolean isHighlighted(int position) {
        return mSelectedItemsIds.get(position);
    }

    // Keys come out in ascending order, so positions are sorted. Entries set to false stay in the
    // array but are skipped.
    private static List<Integer> getHighlightedPositions() {
        List<Integer> highlightedPositions = new ArrayList<Integer>();
        for (int i = 0, numPositions = mSelectedItemsIds.size(); i < numPositions; i++) {
            if (mSelectedItemsIds.valueAt(i)) {
                highlightedPositions.add(mSelectedItemsIds.keyAt(i));
            }
        }
        return highlightedPositions;
    }

    private static int getHighlightedCount() {
        return getHighlightedPositions().size();
    }

    // Writes false for every position up to the adapter count. The action mode must still be
    // active, since its title is set here with the new count, which is normally 0.
    private static void UnSelectetAllItems(Context mContext) {

        for (int position = 0, numItems = getAdapterCount(); position < numItems; position++) {
            mSelectedItemsIds.put(position, false);
            mWasHighlightedBeforePress.put(position, false);
        }
        mActionMode_notif.setTitle(mContext.getResources().getString(R.string.UI_MULTI_SELECTION) + ": " + String.valueOf(getHighlightedCount()));
        refreshAdapter();

    }

    // Selects every row, so the count in the title equals the adapter count.
    private static void SelectetAllItems(Context mContext) {

        for (int position = 0, numItems = getAdapterCount(); position < numItems; position++) {
            mSelectedItemsIds.put(position, true);
            mWasHighlightedBeforePress.put(position, true);
        }
        mActionMode_notif.setTitle(mContext.getResources().getString(R.string.UI_MULTI_SELECTION) + ": " + String.valueOf(getHighlightedCount()));
        refreshAdapter();

    }

    // set the contextual menu items for theese views
    private static class ActionModeCallback implements ActionMode.Callback {

        Context mContext;

        private ActionModeCallback(Context context) {
            mContext = context;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {

            // The drawer is locked so it cannot open while rows are being selected;
            // onDestroyActionMode unlocks it.
            Helper.seLockDrawer(true);
            DMIApplications.setupStateBar(mContext, R.color.contextual_statutbar_color, MaterialNavigationDrawer.getStatusBar(), null);

            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.notif_contextual_menu, menu);
            return true;
        }


        @SuppressLint("LongLogTag")
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Runs after each invalidate. When the count drops to zero, for example after
            // select-none or untoggling the last row, the mode is finished; returning false tells
            // the framework the menu did not change.
            updateTitle(mode);
            int highlightedItemsCount = getHighlightedCount();
            if (highlightedItemsCount == 0) {
                try {
                    if (mActionMode_notif != null)
                        mActionMode_notif.finish();
                } catch (Exception e) {
                    Log.d("No one of documents is selected !! ", "");
                }
            }
            return false;

        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
            int id = item.getItemId();

            if (id == R.id.notifs_select_none) {
                UnSelectetAllItems(mContext);
                mode.invalidate();
            } else if (id == R.id.notifs_select_all) {
                SelectetAllItems(mContext);
                mode.invalidate();
            } else {
                if (id == R.id.notifs_delete_selected) {
                    // Positions come from the selection array and are used as indices into the
                    // backing lists, so they must still match the rows on screen.
                    List<Integer> positions = NotificationsFragment.getHighlightedPositions();
                    if (wsVersion == 1) {
                        /**
                         * Using Webservice V2
                         * Delete Batch selected Notification
                         */
                        ArrayList<Integer> ids = new ArrayList<>(positions.size());
                        for (int i = 0; i < positions.size(); i++) {
                            // Each position is mapped to its notification id through the shared
                            // JSON list, in ascending position order.
                            ids.add(listNotifsV2.get(positions.get(i)).getNotificationJson().getIdNotification());
                        }
                        if (!positions.isEmpty()) {
                            try {
                                // One batch call sends all ids, with the last argument true; rows
                                // are not removed from the list here, only redrawn.
                                NotificationsFavorites.deleteNotification_v2(mContext, "DELETE_NOTIFICATION_V2", mView, mProgressBar, mActionMode_notif, ids, true);
                            } catch (CallWebService.MethodNotDefinedException e) {
                                e.printStackTrace();
                            }
                        }
                        notifAdapter_v2.notifyDataSetChanged();
                        mode.invalidate();
                    } else {
                        /**
                         * Using Webservice V1
                         * Delete Batch selected Notification
                         */
                        ArrayList<Notification> notifsToDelete = new ArrayList<Notification>();
                        for (int i = 0; i < positions.size(); i++) {
                            // The XML path collects the Notification objects and deletes them one
                            // per call through deleteNotifications_v1.
                            notifsToDelete.add(listNotifs.get(positions.get(i)));
                        }
                        if (!positions.isEmpty()) {
                            NotifsModel notifs = new NotifsModel();
                            // The model is marked with type 0 and carries only the selected
                            // notifications, in position order.
                            notifs.setNotifType(0);
                            notifs.setNotif(notifsToDelete);
                            deleteNotifications_v1(mContext, notifs, notifsToDelete.size());
                        }
                        notifAdapter.notifyDataSetChanged();
                        mode.invalidate();
                    }
                }
            }

            return false;
        }

        @Override
        public void onDestroyActionMode(final ActionMode mode) {
            Helper.seLockDrawer(false);
            DMIApplications.setupStateBar(mContext, R.color.colorPrimaryDark, MaterialNavigationDrawer.getStatusBar(), null);
            // A fresh array is used so no selected key is left over for the next action mode.
            mSelectedItemsIds = new SparseBooleanArray();
            UnSelectetAllItems(mContext);
            mActionMode_notif = null;
            refreshAdapter();
        }

        /**
         * Uses a plural string resource with the selected count, so the wording follows the
         * number; the select-all and select-none methods instead append the plain number.
         */
        private void updateTitle(ActionMode mode) {
            int highlightedItemsCount = getHighlightedCount();
            String actionModeTitle = mContext.getResources().getString(R.string.UI_MULTI_SELECTION) + ": " +
                    mContext.getResources().getQuantityString(R.plurals.number_of_selected_rows, highlightedItemsCount, highlightedItemsCount);
            mode.setTitle(actionModeTitle);
        }
    }

}
