/*
 * Holds process-wide navigation and screen state as static fields: the selected document, folder,
 * link, task and dataroom, sort, filter and view modes, refresh flags that one screen sets for
 * another to read, handles to running upload, download and backup tasks, and folder stacks. Most
 * members are plain getter and setter pairs over a static field, so every caller reads and writes
 * the same values for as long as the class stays loaded. A few setters do more:
 * setCurrent_documents and setSelectedLink also write document fields to the default
 * SharedPreferences, setExternalFilePath switches the add-document mode, and setCurrentActivity
 * records the previous activity. clean and cleanSmartPhone each reset a different subset of this
 * state.
 */
package com.drarotro.mobile.dmi.dmicore.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.wizard.backupSynchro.GetBackupTask;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.wizard.backupSynchro.UploadBackupTask;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.AuthToken;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Documents;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Link_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.StrongAuth;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.User;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Types;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Groups;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Users;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.ranking.DocumentQueue;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.Dataroom;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.WFTaskCheck2;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.WFTaskDocument;
import com.drarotro.mobile.dmi.dmicore.models.documents.BulkOperationsModel;
import com.drarotro.mobile.dmi.dmicore.models.documents.Media;
import com.drarotro.mobile.dmi.dmicore.models.searches.AdvancedSearchParam;
import com.drarotro.mobile.dmi.dmicore.models.tasks.TaskModel;
import com.drarotro.mobile.dmi.dmicore.models.utils.MeetingReport;
import com.drarotro.mobile.dmi.dmicore.models.wizard.BackupDMSFile;
import com.drarotro.mobile.dmi.dmicore.services.tasks.DownloadFileWithProgressBar;
import com.drarotro.mobile.dmi.dmicore.services.tasks.UploadFileTask;
import com.drarotro.mobile.dmi.dmicore.views.dialog.OutputDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

/**
 * All members are static, so state set through one call site is seen by every other class that
 * uses Navigation.
 */
public class Navigation {

    /**
     * Defaults to false until setChooserFragmentDisplayed is called.
     */
    private static boolean chooserFragmentDisplayed;
    private static String currentMenuTitle;
    private static String externalFilePath;

    /**
     * Returns whatever handle setCurrentUploadFileTask last stored; null until it has been set.
     */
    public static UploadFileTask getCurrentUploadFileTask() {
        return currentUploadFileTask;
    }

    public static void setCurrentUploadFileTask(UploadFileTask currentUploadFileTask) {
        Navigation.currentUploadFileTask = currentUploadFileTask;
    }

    private static UploadFileTask currentUploadFileTask;
    /**
     * Handle to a running download, kept here so another screen can reach it; null until
     * setCurrentDownloadProgress is called.
     */
    private static DownloadFileWithProgressBar currentDownloadProgress;

    public static DownloadFileWithProgressBar getCurrentDownloadProgress() {
        return currentDownloadProgress;
    }

    public static void setCurrentDownloadProgress(DownloadFileWithProgressBar currentDownloadProgress) {
        Navigation.currentDownloadProgress = currentDownloadProgress;
    }

    /**
     * The task chosen in a list; selectedTaskPosition holds its index separately and is not
     * updated by this setter.
     */
    private static TaskModel selectedTask;

    public static TaskModel getSelectedTask() {
        return selectedTask;
    }

    public static void setSelectedTask(TaskModel selectedTask) {
        Navigation.selectedTask = selectedTask;
    }

    public static String getCurrentMenuTitle() {
        return currentMenuTitle;
    }

    public static void setCurrentMenuTitle(String currentMenuTitle) {
        Navigation.currentMenuTitle = currentMenuTitle;
    }

    private static Dataroom currentDataRoom;
    private static Dataroom selectedDataRoom;

    public static Dataroom getSelectedDataRoom() {
        return selectedDataRoom;
    }

    public static void setSelectedDataRoom(Dataroom selectedDataRoom) {
        Navigation.selectedDataRoom = selectedDataRoom;
    }

    /**
     * The getter returns the stored list itself, so changes a caller makes to it are seen by every
     * other reader.
     */
    private static List<BackupDMSFile> listBackupDocuments;

    public static List<BackupDMSFile> getListBackupDocuments() {
        return listBackupDocuments;
    }

    public static void setListBackupDocuments(List<BackupDMSFile> listBackupDocuments) {
        Navigation.listBackupDocuments = listBackupDocuments;
    }

    private static GetBackupTask currentGetBackupTask;

    public static GetBackupTask getCurrentGetBackupTask() {
        return currentGetBackupTask;
    }

    public static void setCurrentGetBackupTask(GetBackupTask currentGetBackupTask) {
        Navigation.currentGetBackupTask = currentGetBackupTask;
    }

    /**
     * Starts at 1 rather than 0; callers that never call the setter get type 1.
     */
    private static int currentMetadatasType = 1;

    public static int getCurrentMetadatasType() {
        return currentMetadatasType;
    }

    public static void setCurrentMetadatasType (int currentMetadatasType) {
        Navigation.currentMetadatasType = currentMetadatasType;
    }

    /**
     * Flag only; nothing in this class sets it from the backup tasks, so callers must set and
     * clear it around a backup.
     */
    private static boolean backupSychroIsProgress;

    public static boolean isBackupSychroProgress() {
        return backupSychroIsProgress;
    }

    public static void setBackupSychroProgress(boolean backupSychroProgress) {
        backupSychroIsProgress = backupSychroProgress;
    }

    /**
     * Held in memory only; unlike the document fields it is not written to SharedPreferences, so
     * it is lost when the process ends.
     */
    private static AuthToken authToken;

    public static AuthToken getAuthToken() {
        return authToken;
    }

    public static void setAuthToken(AuthToken authToken) {
        Navigation.authToken = authToken;
    }

    /**
     * Writes every field of the given document under fixed keys in the default SharedPreferences,
     * so the selection can be read back by key elsewhere; setCurrent_documents calls it with the
     * document it stores.
     */
    public static void saveDocumentPreferences(Document_ SelectedDocument)
    {
        // Uses the application context rather than a caller-supplied one, so it can be called
        // without an Activity.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(DMIApplications.getAppContext());
        SharedPreferences.Editor ed = prefs.edit();
        // Each key is removed and then written again within the same editor, and both steps are
        // applied together by the single commit at the end.
        ed.remove("idDocument");
        ed.remove("nameDocument");
        ed.remove("extensionDocument");
        ed.remove("uriDocument");
        ed.remove("typeDocument");
        ed.remove("creatorDocument");
        ed.remove("majorVersionDocument");
        ed.remove("modifDateDocument");
        ed.remove("docIsFavorite");
        ed.remove("commentCount");
        ed.remove("revisionId");
        ed.remove("isFolder");
        ed.remove("mimeType");
        ed.remove("md5");
        // SelectedDocument is dereferenced straight away, so a null argument throws
        // NullPointerException before anything is written.
        ed.putInt("idDocument", SelectedDocument.getIdDocument());
        // The name goes through Helper.removeObliqueFromString before it is stored.
        // getCurrentDocumentFilePath passes the name through the same helper for its path.
        ed.putString("nameDocument", Helper.removeObliqueFromString(SelectedDocument.getName()));
        ed.putString("extensionDocument", SelectedDocument.getExtension());
        ed.putString("uriDocument", SelectedDocument.getUri());
        ed.putString("typeDocument", SelectedDocument.getType());
        ed.putString("creatorDocument", SelectedDocument.getCreator());
        ed.putInt("majorVersionDocument", SelectedDocument.getMajorVersion());
        ed.putString("modifDateDocument", SelectedDocument.getModificationDate());
        ed.putBoolean("docIsFavorite", SelectedDocument.getFavorite());
        ed.putInt("commentCount", SelectedDocument.getComments());
        ed.putInt("revisionId", SelectedDocument.getRevisionId());
        // Always stored as false here, since this path only handles documents; setSelectedLink
        // does not touch this key.
        ed.putBoolean("isFolder", false);
        ed.putString("mimeType", SelectedDocument.getMimeType());
        ed.putString("md5", SelectedDocument.getMd5());
        // commit writes synchronously on the calling thread and returns a success flag, which is
        // not checked here.
        ed.commit();
    }

    /**
     * Reset to false by clean.
     */
    private static boolean showComments;

    public static void setShowComments(boolean showComments) {
        Navigation.showComments = showComments;
    }

    public static boolean isShowComments() {
        return showComments;
    }

    /**
     * Resets the folder stack, comment display, meeting report and picked image; refresh flags,
     * selections and navigationBrowseStack are left as they are.
     */
    public static void clean() {
        // A new Stack is assigned rather than emptying the old one, so a reference obtained
        // earlier from getNavigationStack keeps its old contents.
        navigationStack = new Stack<Folder_>();
        setShowComments(false);
        cleanMeetingReport();
        setImageUri(null);
    }

    /**
     * Empties the attendee and agenda lists and replaces the report object; clean calls this as
     * part of its reset.
     */
    public static void cleanMeetingReport() {
        // The attendee and agenda setters are called on the MeetingReport class itself, not on an
        // instance, so they are reset before the fresh instance is created on the next lines.
        MeetingReport.setAttendees(new ArrayList<>());
        MeetingReport.setAgenda(new ArrayList<>());
        setMeetingReport(new MeetingReport());
    }

    /**
     * Like clean, but also hides the add-document view and leaves showComments and the meeting
     * report untouched.
     */
    public static void cleanSmartPhone() {
        navigationStack = new Stack<Folder_>();
        setDisplayAddDocumentView(false);
        setImageUri(null);
    }

    /**
     * The image picked for upload; both clean and cleanSmartPhone set it back to null.
     */
    private static Uri imageUri;

    public static void setImageUri(Uri imageUri) {
        Navigation.imageUri = imageUri;
    }

    public static Uri getImageUri() {
        return imageUri;
    }

    private static boolean displayAddDocumentView;

    public static void setDisplayAddDocumentView(boolean displayView) {
        Navigation.displayAddDocumentView = displayView;
    }

    public static boolean isDisplayAddDocumentView() {
        return displayAddDocumentView;
    }
    /**
     * Actor chosen for each next task, keyed by the task id as an int; nextTasksActors1 below
     * keeps the same kind of map keyed by a String id.
     */
    private static HashMap<Integer, String> nextTasksActors = new HashMap<Integer, String>();

    private static HashMap<String, String> nextTasksActors1 = new HashMap<String, String>();

    /**
     * Leaves exactly one entry per idTask holding the latest actor; for example, calling with (7,
     * "a") and then (7, "b") leaves 7 mapped to "b".
     */
    public static void updateNextTasksActors(int idTask, String idActor) {
        if (nextTasksActors.containsKey(idTask))
            nextTasksActors.remove(idTask);
        nextTasksActors.put(idTask, idActor);
    }

    //key: idTask
    public static void updateNextTasksActors1(String idTask, String idActor) {
        if (nextTasksActors1.containsKey(idTask))
            nextTasksActors1.remove(idTask);
        nextTasksActors1.put(idTask, idActor);
    }

    /**
     * Returns the live map, so entries added or removed by the caller change the shared state.
     */
    public static HashMap<Integer, String> getNextTasksActors() {
        return nextTasksActors;
    }

    //key: idTask
    public static HashMap<String, String> getNextTasksActors1() {
        return nextTasksActors1;
    }

    /**
     * Replaces the map reference; later calls to updateNextTasksActors and clearNextTasksActors
     * act on the passed map, and passing null makes them throw NullPointerException.
     */
    public static void setNextTasksActors(HashMap<Integer, String> actors) {
        nextTasksActors = actors;
    }

    //key: idTask
    public static void setNextTasksActors1(HashMap<String, String> actors) {
        nextTasksActors1 = actors;
    }


    /**
     * Untyped hand-off slot between screens; the reader must know and cast the type the writer
     * stored.
     */
    private static Object sharedObject;

    public static Object getSharedObject() {
        return sharedObject;
    }

    public static void setSharedObject(Object sharedObject) {
        Navigation.sharedObject = sharedObject;
    }

    /**
     * Empties the current map in place, so references obtained earlier from the getter also become
     * empty.
     */
    public static void clearNextTasksActors() {
        nextTasksActors.clear();
    }

    //key: idTask
    public static void clearNextTasksActors1() {
        nextTasksActors1.clear();
    }

    /**
     * Null until setMainIntent is called.
     */
    private static Intent mainIntent = null;

    public static void setMainIntent(Intent intent) {
        mainIntent = intent;
    }

    public static Intent getMainIntent() {
        return mainIntent;
    }


    /**
     * Defaults to online (false).
     */
    private static boolean offline = false;

    public static void setOffline(boolean flag) {
        offline = flag;
    }

    public static boolean isOffline() {
        return offline;
    }

    private static boolean notifsDisplayed = false;

    public static boolean isNotifsDisplayed() {
        return notifsDisplayed;
    }

    public static void setNotifsDisplayed(boolean notifsDisplayed) {
        Navigation.notifsDisplayed = notifsDisplayed;
    }


    /**
     * -1 means no task position has been chosen yet.
     */
    private static int selectedTaskPosition = -1;

    public static int getSelectedTaskPosition() {
        return selectedTaskPosition;
    }

    public static void setSelectedTaskPosition(int position) {
        selectedTaskPosition = position;
    }

    /**
     * Defaults to true, so the offline message is shown until a caller turns it off.
     */
    private static boolean showOfflineMessage = true;

    public static boolean isShowOfflineMessage() {
        return showOfflineMessage;
    }

    public static void setShowOfflineMessage(boolean showOfflineMessage) {
        Navigation.showOfflineMessage = showOfflineMessage;
    }

    public static String getExternalFilePath() {
        return externalFilePath;
    }

    /**
     * Besides storing the path, this switches the add-document mode to 4.
     */
    public static void setExternalFilePath(String externalFilePath) {
        Navigation.externalFilePath = externalFilePath;
        // A later call to setAdd_document_mode overrides the 4 set here, so the order of the two
        // calls decides the final mode.
        setAdd_document_mode(4);
    }

    public static boolean isChooserFragmentDisplayed() {
        return chooserFragmentDisplayed;
    }

    public static void setChooserFragmentDisplayed(boolean chooserFragmentDisplayed) {
        Navigation.chooserFragmentDisplayed = chooserFragmentDisplayed;
    }
    /**
     * Null until setRankingDocument is called.
     */
    private static DocumentQueue rankingDocument;

    public static DocumentQueue getRankingDocument() {
        return rankingDocument;
    }

    public static void setRankingDocument(DocumentQueue rankingDocument) {
        Navigation.rankingDocument = rankingDocument;
    }

    public static MeetingReport getMeetingReport() {
        return meetingReport;
    }

    public static void setMeetingReport(MeetingReport meetingReport) {
        Navigation.meetingReport = meetingReport;
    }
    /**
     * Public, so callers can reach it either through the getter and setter or directly;
     * cleanMeetingReport replaces the instance.
     */
    public static MeetingReport meetingReport = new MeetingReport();

    /**
     * Starts as a fresh model, so the getter is not null unless a caller sets null.
     */
    private static BulkOperationsModel navigationBulkOperation = new BulkOperationsModel();

    public static BulkOperationsModel getNavigationBulkOperation() {
        return navigationBulkOperation;
    }

    public static void setNavigationBulkOperation(BulkOperationsModel navigationBulkOperation) {
        Navigation.navigationBulkOperation = navigationBulkOperation;
    }

    private static User navigationCurrentUser;

    public static User getNavigationCurrentUser() {
        return navigationCurrentUser;
    }

    public static void setNavigationCurrentUser(User navigationCurrentUser) {
        Navigation.navigationCurrentUser = navigationCurrentUser;
    }

    /**
     * Defaults to 0 until a section is chosen.
     */
    private static int SelectedMenuSection;

    public static int getSelectedMenuSection() {
        return SelectedMenuSection;
    }
    public static void setSelectedMenuSection(int menuSection) {
        SelectedMenuSection = menuSection;
    }

    /**
     * Documents sort with mode 2 until a caller picks another.
     */
    private static int current_sort_document_mode = 2;

    public static int getCurrent_sort_document_mode() {
        return current_sort_document_mode;
    }

    public static void setCurrent_sort_document_mode(int current_sort_document_mode) {
        Navigation.current_sort_document_mode = current_sort_document_mode;
    }

    private static int destinationFragment;

    public static int getDestinationFragment() {
        return destinationFragment;
    }

    public static void setDestinationFragment(int destination) {
        Navigation.destinationFragment = destination;
    }

    /**
     * -1 means no activity recorded yet; setCurrentActivity uses it to skip recording a previous
     * activity on the first call.
     */
    private static int currentActivity = -1;

    public static int getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Tracks the previous activity as well as the current one. Example: with current -1, set(3)
     * only makes current 3; then set(5) makes last 3 and current 5; then set(3) makes last 5 and
     * current 3; calling set(3) again changes nothing.
     */
    public static void setCurrentActivity(int currentActivity) {
        // Records the outgoing activity as the last one only when one was already set, it is not
        // already recorded as last, and the new value actually differs from it.
        if ((Navigation.getCurrentActivity() != -1) && (Navigation.getLastActivity() != Navigation.getCurrentActivity()) && (currentActivity != Navigation.getCurrentActivity())){
            Navigation.setLastActivity(Navigation.getCurrentActivity());
        }
        Navigation.currentActivity = currentActivity;
    }

    /**
     * Defaults to -1 and is only changed by setCurrentActivity or setLastActivity.
     */
    private static int lastActivity = -1;

    public static int getLastActivity() {
        return lastActivity;
    }

    public static void setLastActivity(int lastActivity) {
        Navigation.lastActivity = lastActivity;
    }

    /**
     * Default 0, unlike the document and offline sort modes, which start at 2 and 1.
     */
    private static int current_sort_tasks_mode;

    public static int getCurrent_sort_tasks_mode() {
        return current_sort_tasks_mode;
    }

    public static void setCurrent_sort_tasks_mode(int current_sort_tasks_mode) {
        Navigation.current_sort_tasks_mode = current_sort_tasks_mode;
    }


    private static int current_sort_WFtasks_mode;

    public static int getCurrent_sort_WFtasks_mode() {
        return current_sort_WFtasks_mode;
    }

    public static void setCurrent_sort_WFtasks_mode(int current_sort_tasks_mode) {
        Navigation.current_sort_WFtasks_mode = current_sort_tasks_mode;
    }

    /**
     * Workflow task document; kept apart from currentTaskDocument below, so setting one does not
     * change the other.
     */
    private static WFTaskDocument currentWFTaskDocument;

    public static WFTaskDocument getCurrentWFTaskDocument() {
        return currentWFTaskDocument;
    }

    public static void setCurrentWFTaskDocument(WFTaskDocument wfTaskDocument) {
        currentWFTaskDocument = wfTaskDocument;
    }

    private static WFTaskDocument currentTaskDocument;

    public static WFTaskDocument getCurrentTaskDocument() {
        return currentTaskDocument;
    }

    public static void setCurrentTaskDocument(WFTaskDocument wfTaskDocument) {
        currentTaskDocument = wfTaskDocument;
    }

    private static WFTaskCheck2 currentWFTaskCheck;

    public static WFTaskCheck2 getCurrentWFTaskCheck() {
        return currentWFTaskCheck;
    }

    public static void setCurrentWFTaskCheck(WFTaskCheck2 wfTaskCheck) {
        currentWFTaskCheck = wfTaskCheck;
    }

    /**
     * Offline list sorting starts with mode 1.
     */
    private static int current_sort_offline_mode  = 1;

    public static int getCurrent_sort_offline_mode() {
        return current_sort_offline_mode;
    }

    public static void setCurrent_sort_offline_mode(int current_sort_offline_mode) {
        Navigation.current_sort_offline_mode = current_sort_offline_mode;
    }

    private static int current_wfTasks_filtre;

    public static int getCurrent_wfTasks_filtre() {
        return current_wfTasks_filtre;
    }

    public static void setCurrent_wfTasks_filtre(int current_wf_tasks_filtre) {
        Navigation.current_wfTasks_filtre = current_wf_tasks_filtre;
    }

    private static int current_tasks_filtre;

    public static int getCurrent_tasks_filtre() {
        return current_tasks_filtre;
    }

    public static void setCurrent_tasks_filtre(int current_tasks_filtre) {
        Navigation.current_tasks_filtre = current_tasks_filtre;
    }

    private static int current_favoriteList_filtre;

    public static int getCurrent_favoriteList_filtre() {
        return current_favoriteList_filtre;
    }

    public static void setCurrent_favoriteList_filtre(int current_tasks_filtre) {
        Navigation.current_favoriteList_filtre = current_tasks_filtre;
    }

    private static boolean enableBackToSearch = false;

    public static boolean isEnableBackToSearch() {
        return enableBackToSearch;
    }

    public static void setEnableBackToSearch(boolean enableBack) {
        Navigation.enableBackToSearch = enableBack;
    }

    /**
     * View mode starts at 0.
     */
    private static int current_mode_view = 0;

    public static int getCurrent_mode_view() {
        return current_mode_view;
    }

    public static void setCurrent_mode_view(int current_mode_view) {
        Navigation.current_mode_view = current_mode_view;
    }

    private static Folder_ selectedFolder;

    public static Folder_ getSelectedFolder() {
        return selectedFolder;
    }

    public static void setSelectedFolder(Folder_ selectedFolder) {
        Navigation.selectedFolder = selectedFolder;
    }

    /**
     * Set through setCurrent_documents, which also copies its document into SharedPreferences;
     * getCurrentDocumentFilePath and getCurrentMD5Document read from it.
     */
    private static Documents current_document;
    private static Document_ selectedDocument;
    /**
     * Null until setMedias is called.
     */
    private static ArrayList<Media> medias;

    public static void setSelectedocument(Context mContext, Documents selected_wf_document) {
    }

    private static boolean displayWFTaskMetas = false;
    public static boolean isDisplayWFTaskMetas() {
        return displayWFTaskMetas;
    }

    public static void setDisplayWFTaskMetas(boolean displayWFTaskMetas) {
        Navigation.displayWFTaskMetas = displayWFTaskMetas;
    }

    /**
     * Size of the image to upload; starts at 0.
     */
    private static int sizeImageToUpload = 0;

    public static int getSizeImageToUpload() {
        return sizeImageToUpload;
    }

    public static void setSizeImageToUpload(int size) {
        sizeImageToUpload = size;
    }

    private static boolean keyboardIsOpen = false;

    public static boolean isKeyboardIsOpen() {
        return keyboardIsOpen;
    }

    public static void setKeyboardIsOpen(boolean isEditing) {
        Navigation.keyboardIsOpen = isEditing;
    }

    /**
     * Signature stroke thickness and, below, its colour both start at 1.
     */
    private static int current_sign_thickness = 1;

    public static int getCurrent_sign_thickness() {
        return current_sign_thickness;
    }

    public static void setCurrent_sign_thickness(int thickness) {
        Navigation.current_sign_thickness = thickness;
    }

    private static int current_sign_color = 1;

    public static int getCurrent_sign_color() {
        return current_sign_color;
    }

    public static void setCurrent_sign_color(int color) {
        Navigation.current_sign_color = color;
    }

    private static boolean setupUserSignature = false;

    public static boolean isSetupUserSignature() {
        return setupUserSignature;
    }

    public static void setSetupUserSignature(boolean isSetup) {
        Navigation.setupUserSignature = isSetup;
    }

    private static boolean alertDialogIsShowing = false;

    public static boolean isAlertDialogIsShowing() {
        return alertDialogIsShowing;
    }

    public static void setAlertDialogIsShowing(boolean isShowing) {
        Navigation.alertDialogIsShowing = isShowing;
    }

    /**
     * Encryption is enabled by default.
     */
    private static boolean enableEncrypting = true;

    public static boolean isEnableEncrypting() {
        return enableEncrypting;
    }

    public static void setEnableEncrypting(boolean enable) {
        Navigation.enableEncrypting = enable;
    }

    /**
     * The setter leaves the field pointing at the caller's list itself, so later changes the
     * caller makes show through the getter.
     */
    private static ArrayList<String> bitmapSizesImageToUpload = new ArrayList<String>(3);

    public static ArrayList<String> getBitmapSizesImageToUpload() {
        return bitmapSizesImageToUpload;
    }

    public static void setBitmapSizesImageToUpload(ArrayList<String> sizes) {
        Navigation.bitmapSizesImageToUpload = new ArrayList<String>(3);
        Navigation.bitmapSizesImageToUpload = sizes;
    }

    private static int currentDetailsFragment;

    public static int getCurrentDetailsFragment() {
        return currentDetailsFragment;
    }

    public static void setCurrentDetailsFragment(int currentDetailsFragment) {
        Navigation.currentDetailsFragment = currentDetailsFragment;
    }

    private static int currentLoginScreen;

    public static int getCurrentLoginScreen() {
        return currentLoginScreen;
    }

    public static void setCurrentLoginScreen(int currentLoginScreen) {
        Navigation.currentLoginScreen = currentLoginScreen;
    }

    private static int add_filing_Action;

    public static int getAdd_filing_Action() {
        return add_filing_Action;
    }

    public static void setAdd_filing_Action(int add_filing_Action) {
        Navigation.add_filing_Action = add_filing_Action;
    }

    /**
     * Starts at 1; setExternalFilePath changes it to 4.
     */
    private static int add_document_mode = 1;

    public static int getAdd_document_mode() {
        return add_document_mode;
    }

    public static void setAdd_document_mode(int mode) {
        Navigation.add_document_mode = mode;
    }

    /**
     * Folder path being browsed; clean and cleanSmartPhone each replace it with a new, empty
     * stack.
     */
    private static Stack<Folder_> navigationStack = new Stack<Folder_>();

    /**
     * Stores the caller's stack itself, so pushes and pops made by the caller are seen through
     * getNavigationStack.
     */
    public static void setNavigationStack(Stack<Folder_> folder_Stack) {
        navigationStack = folder_Stack;
    }

    public static Stack<Folder_> getNavigationStack() {
        return navigationStack;
    }
    /**
     * Null until setSelectedLink is called.
     */
    private static Link_ selectedLink;
    public static Link_ getSelectedLink() {
        return selectedLink;
    }

    /**
     * Stores the link and copies its uri, name, id and extension into the same preference keys
     * that saveDocumentPreferences uses, so code reading those keys picks up the link as the
     * current document.
     */
    public static void setSelectedLink(Context mContext, Link_ selectedLink) {
        Navigation.selectedLink = selectedLink;
        // Uses the given context, whereas saveDocumentPreferences uses the application context.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor ed = prefs.edit();
        // Only these four keys are replaced; values such as typeDocument or md5 from an earlier
        // saveDocumentPreferences remain stored.
        ed.remove("uriDocument");
        ed.remove("nameDocument");
        ed.remove("idDocument");
        ed.remove("extensionDocument");
        ed.putString("uriDocument", selectedLink.getUri());
        // The name goes through the same Helper.removeObliqueFromString step as in
        // saveDocumentPreferences.
        ed.putString("nameDocument", Helper.removeObliqueFromString(selectedLink.getDocumentName()));
        ed.putInt("idDocument", selectedLink.getDocumentID());
        // A link carries a MIME type rather than an extension, so the extension is derived from it
        // through MimeUtils.
        ed.putString("extensionDocument", MimeUtils.extFromMimeType(selectedLink.getMimetype()));
        ed.commit();
    }
    private static StrongAuth strongAuth;

    public static StrongAuth getStrongAuth() {
        return strongAuth;
    }

    public static void setStrongAuth(StrongAuth strongAuth) {
        Navigation.strongAuth = strongAuth;
    }

    public static ArrayList<Media> getMedias() {
        return medias;
    }

    public static void setMedias(ArrayList<Media> medias) {
        Navigation.medias = medias;
    }

    public static Documents getCurrent_documents() {
        return current_document;
    }

    /**
     * Stores the documents object and writes its document to SharedPreferences through
     * saveDocumentPreferences.
     */
    public static void setCurrent_documents(Documents current_document) {
        Navigation.current_document = current_document;
        // current_document is dereferenced here, so passing null throws NullPointerException after
        // the field has already been set to null.
        saveDocumentPreferences(current_document.getDocument());
    }

    private static boolean dispalyGallery = true;

    public static boolean isDispalyGallery() {
        return dispalyGallery;
    }

    public static void setDispalyGallery(boolean dispalyGallery) {
        Navigation.dispalyGallery = dispalyGallery;
    }

    private static boolean dispalyDocOnStart = true;

    public static boolean isDispalyDocOnStart() {
        return dispalyDocOnStart;
    }

    public static void setDispalyDocOnStart(boolean dispalyDocOnStart) {
        Navigation.dispalyDocOnStart = dispalyDocOnStart;
    }

    /**
     * Separate from navigationStack, and neither clean nor cleanSmartPhone resets it.
     */
    private static Stack<Folder_> navigationBrowseStack = new Stack<Folder_>();

    public static Stack<Folder_> getNavigationBrowseStack() {
        return navigationBrowseStack;
    }

    public static void setNavigationBrowseStack(Stack<Folder_> folder_Stack) {
        navigationBrowseStack = folder_Stack;
    }

    /**
     * Starts as an empty string, so the getter returns non-null until a caller stores null.
     */
    private static String textAbsorvation="";

    public static String getTextAbsorvation() {
        return textAbsorvation;
    }

    public static void setTextAbsorvation(String textAbsorvation) {
        Navigation.textAbsorvation = textAbsorvation;
    }

    private static Users allUsers;

    public static Users getAllUsers() {
        return allUsers;
    }
    public static void setAllUsers(Users allUsers) {
        Navigation.allUsers = allUsers;
    }

    private static Groups allGroups;

    public static Groups getAllGroups() {
        return allGroups;
    }
    public static void setAllGroups(Groups allGroups) {
        Navigation.allGroups = allGroups;
    }

    private static Types documentTypes;

    public static Types getDocumentTypes() {
        return documentTypes;
    }
    public static void setDocumentTypes(Types documentTypes) {
        Navigation.documentTypes = documentTypes;
    }

    /**
     * List mode starts at 2.
     */
    private static int exploreListMode = 2;

    public static int getExploreListMode() {
        return exploreListMode;
    }

    public static void setExploreListMode(int exploreListMode) {
        Navigation.exploreListMode = exploreListMode;
    }

    /**
     * Null until set; callers must check before iterating.
     */
    private static ArrayList<AdvancedSearchParam> advancedSearchParams;

    public static ArrayList<AdvancedSearchParam> getAdvancedSearchParams() {
        return advancedSearchParams;
    }
    public static void setAdvancedSearchParams(ArrayList<AdvancedSearchParam> advancedSearchParams) {
        Navigation.advancedSearchParams = advancedSearchParams;
    }

    /**
     * Searches include folders by default.
     */
    private static boolean searchFiltreIncludeFolder = true;

    public static boolean isSearchFiltreIncludeFolder() {
        return searchFiltreIncludeFolder;
    }

    public static void setSearchFiltreIncludeFolder(boolean  searchFiltreIncludeFolder) {
        Navigation.searchFiltreIncludeFolder = searchFiltreIncludeFolder;
    }

    /**
     * Null until set, so there is no type filter until a caller sets one.
     */
    private static List<Integer> searchFiltreType;

    public static List<Integer> getSearchFiltreType() {
        return searchFiltreType;
    }
    public static void setSearchFiltreType(List<Integer> searchFiltreType) {
        Navigation.searchFiltreType = searchFiltreType;
    }

    /**
     * Passcode mode starts at 0.
     */
    private static int passcodeMode = 0;

    public static int getPasscodeMode() {
        return passcodeMode;
    }

    public static void setPasscodeMode(int passcodeMode) {
        Navigation.passcodeMode = passcodeMode;
    }

    private static boolean unlockSecurityPrefs = false;

    public static boolean isUnlockSecurityPrefs() {
        return unlockSecurityPrefs;
    }
    public static void setUnlockSecurityPrefs(boolean unlockSecurityPrefs) {
        Navigation.unlockSecurityPrefs = unlockSecurityPrefs;
    }

    /**
     * Starts as an empty string rather than null.
     */
    private static String currentDataRoomName = "";

    public static String getCurrentDataRoomName() {
        return currentDataRoomName;
    }

    public static void setCurrentDataRoomName(String currentDataRoomName) {
        Navigation.currentDataRoomName = currentDataRoomName;
    }

    private static boolean initDataroom = false;

    public static boolean isInitDataroom() {
        return initDataroom;
    }

    public static void setInitDataroom(boolean initDataroom) {
        Navigation.initDataroom = initDataroom;
    }

    private static boolean initBackup = false;

    public static boolean isInitBackup() {
        return initBackup;
    }

    public static void setInitBackup(boolean initBackup) {
        Navigation.initBackup = initBackup;
    }


    private static UploadBackupTask currentUploadBackupTask;

    public static UploadBackupTask getCurrentUploadBackupTask() {
        return currentUploadBackupTask;
    }

    public static void setCurrentUploadBackupTask(UploadBackupTask uploadBackupTask) {
        Navigation.currentUploadBackupTask = uploadBackupTask;
    }



    /**
     * Refresh flags below are set by one screen and read by another; nothing in this class clears
     * them, so the reader has to set them back to false.
     */
    private static boolean refreshDocumentsList = false;

    public static boolean isRefreshDocumentsList() {
        return refreshDocumentsList;
    }

    public static void setRefreshDocumentsList(boolean refreshDocumentsList) {
        Navigation.refreshDocumentsList = refreshDocumentsList;
    }

    private static boolean refreshFillingList = false;

    public static boolean isRefreshFillingList() {
        return refreshFillingList;
    }

    public static void setRefreshFillingList(boolean refreshFillingList) {
        Navigation.refreshFillingList = refreshFillingList;
    }


    private static boolean refreshNotifsList = false;

    public static boolean isRefreshNotifsList() {
        return refreshNotifsList;
    }

    public static void setRefreshNotifsList(boolean refreshNotifsList) {
        Navigation.refreshNotifsList = refreshNotifsList;
    }

    private static boolean refreshDetailsDocuemnt = false;

    public static boolean isRefreshDetailsDocuemnt() {
        return refreshDetailsDocuemnt;
    }

    public static void setRefreshDetailsDocuemnt(boolean refresh) {
        Navigation.refreshDetailsDocuemnt = refresh;
    }

    private static boolean refreshFavoriteList = false;

    public static boolean isRefreshFavoriteList() {
        return refreshFavoriteList;
    }

    public static void setRefreshFavoriteList(boolean refreshFavoriteList) {
        Navigation.refreshFavoriteList = refreshFavoriteList;
    }

    private static boolean refreshAddDocFragment = false;

    public static boolean isRefreshAddDocFragment() {
        return refreshAddDocFragment;
    }

    public static void setRefreshAddDocFragment(boolean  refreshAddDocFragment) {
        Navigation.refreshAddDocFragment = refreshAddDocFragment;
    }

    private static Folder_ destinationFolder;

    public static Folder_ getDestinationFolder() {
        return destinationFolder;
    }

    public static void setDestinationFolder(Folder_ destinationFolder) {
        Navigation.destinationFolder = destinationFolder;
    }

    private static boolean refreshTasksList = false;

    public static boolean isRefreshTasksList() {
        return refreshTasksList;
    }

    public static void setRefreshTasksList(boolean refreshTasksList) {
        Navigation.refreshTasksList = refreshTasksList;
    }

    /**
     * Kept so another caller can reach the dialog currently shown; alertDialogIsShowing is a
     * separate flag, not derived from this.
     */
    private static OutputDialog currentAlertDialog;

    public static void setCurrentAlertDialog(OutputDialog outputDialog) {
        currentAlertDialog = outputDialog;
    }

    public static OutputDialog getCurrentAlertDialog() {
        return currentAlertDialog;
    }

    private static boolean refreshBrowser = false;

    public static boolean isRefreshBrowser() {
        return refreshBrowser;
    }

    public static void setRefreshBrowser(boolean refreshBrowser) {
        Navigation.refreshBrowser = refreshBrowser;
    }

    /**
     * Builds the local path for the current document from its cleaned name, id and extension;
     * returns null when no documents object is set.
     */
    public static String getCurrentDocumentFilePath() {
        String filePath = null;
        if (getCurrent_documents() != null) {
            Document_ document = getCurrent_documents().getDocument();
            // Files go in a documents subfolder of the app directory returned by
            // Helper.getAppDirectory.
            String download_directory = Helper.getAppDirectory(DMIApplications.getAppContext()) + "/documents";
            // Creates the directory as a side effect, so the returned path can be written to
            // straight away.
            Helper.checkAndCreateDirectory(download_directory);
            // With a cleaned name report, id 42 and extension pdf, the path ends in
            // /documents/report_id42.pdf; the id keeps two documents with the same name apart.
            filePath = download_directory +"/"+ Helper.removeObliqueFromString(document.getName())+"_id"+document.getIdDocument()+"."+document.getExtension();
        }
        return filePath;
    }

    /**
     * Reads the checksum from the in-memory document, not from the md5 preference key; returns
     * null when no documents object is set or the document has no checksum.
     */
    public static String getCurrentMD5Document() {
        String md5 = null;
        if (getCurrent_documents() != null) {
            Document_ document = getCurrent_documents().getDocument();
            md5 = document.getMd5();
        }
        return md5;
    }

    /**
     * Refresh flag for the workflow preview screen; defaults to false.
     */
    private static boolean refreshWFPreviewFragment = false;

    public static boolean isRefreshWFPreviewFragment() {
        return refreshWFPreviewFragment;
    }

    public static void setRefreshWFPreviewFragment(boolean  refreshWFPreviewFragment) {
        Navigation.refreshWFPreviewFragment = refreshWFPreviewFragment;
    }

    /**
     * Refresh flag for the task preview screen, kept apart from the workflow one above.
     */
    private static boolean refreshTaskPreviewFragment= false;

    public static boolean isRefreshTaskPreviewFragment() {
        return refreshTaskPreviewFragment;
    }

    public static void setRefreshTaskPreviewFragment(boolean  refreshTaskPreviewFragment) {
        Navigation.refreshTaskPreviewFragment = refreshTaskPreviewFragment;
    }
}
