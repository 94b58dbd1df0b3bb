/*
 * Process-wide state and shared helpers of the core library, held in static fields and reached
 * through static methods. onCreate publishes the instance, reloads the saved connection list and
 * passcode from the private preferences, and registers the connectivity and screen-on receivers.
 * Login runs handleSaveVersion on the version answer, which parses and keeps the server version
 * and user and then starts authentication, followed by startMainActivity; disconnect clears that
 * state again. Web answers go through ErrorsManagement, which decides whether a body or status is
 * an error and shows its message, while getError and getErrorV2 turn the same answers into error
 * models. The rest swaps fragments, colours the status bar, folds views and opens documents.
 */
package com.drarotro.mobile.dmi.dmicore;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.Toast;

import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBError;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBErrorV2;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBUserFolder;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBUserV2;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.connexions.Connexion;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.datarooms.Dataroom;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.RedirectionContent;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Version;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.UserContent;
import com.drarotro.mobile.dmi.dmicore.exceptions.DataroomException;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentInfosException;
import com.drarotro.mobile.dmi.dmicore.exceptions.LoginException;
import com.drarotro.mobile.dmi.dmicore.receivers.ConnectivityReceiver;
import com.drarotro.mobile.dmi.dmicore.receivers.receiverScreen;
import com.drarotro.mobile.dmi.dmicore.ui.activities.login.LoginActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.main.mainonline.MainMenuActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.passcode.PasscodeActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.preview.PreviewActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.workflow.WFTaskActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.datarooms.DataroomsListFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.favorites.FavoritesListFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.notifications.NotificationsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks.listtask.TasksListFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wfwaitingdocument.WFWaitingDocument;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wftaskpreview.WFTaskPreviewFragment;
import com.drarotro.mobile.dmi.dmicore.ui.activities.wfsignature.WFSetSignatureActivity;
import com.drarotro.mobile.dmi.dmicore.services.tasks.DownloadFileWithProgressBar;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.MimeUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application and the hub of the core library: connection data (kept in the private
 * preferences), the server version answer with its plugins (licences) and user, the login flow
 * after the version call, error reporting, passcode lock, activity visibility and the fragment,
 * status bar and keyboard helpers shared by the screens.
 */
public class DMIApplications extends Application {

    /**
     * Set in onCreate and null before it; getAppContext and the static helpers that need a context
     * fall back to it, and some cast it back to this class.
     */
    private static DMIApplications appContext;
    /**
     * Created on first use by getAppDataManager and then reused for the life of the process.
     */
    private AppDataManager mAppDataManager;

    /* Connection: 0 address, 1 login, 2 password, 3 port, 4 SSL flag */
    private static List<String> infosConnexion = new ArrayList<>();
    /**
     * Kept in step with entry 4 of the connection list; a list of four entries or fewer leaves the
     * previous value in place.
     */
    private static boolean ssl;
    /**
     * Parsed version answer: set by handleSaveVersion, cleared by disconnect, and read by
     * getUserInfos and isExternalUser.
     */
    private static Version version;
    /**
     * The same version answer read again with Gson; null until it arrives and after disconnect.
     */
    private static OBUserV2.OBUserV2_ user2;
    private static RedirectionContent redirectionContent;
    /**
     * Never null: an empty string stands for no passcode.
     */
    private static String passcode = "";
    private static boolean restartApp;
    /**
     * One shared flag; the last call among activityResumed, activityPaused and setActivityVisible
     * wins.
     */
    private static boolean activityVisible;
    private static boolean enableHelpOverlay;

    /**
     * Key in the private preferences; absent means the first launch.
     */
    private static final String KEY_FIRST_TIME = "first_time";

    @Override
    public void onCreate() {
        super.onCreate();
        // Published first, so code reached from the receivers or from getString can already find
        // the instance.
        appContext = this;
        // Restored before the receivers are registered, so anything they trigger sees the saved
        // connection data and passcode.
        restoreConnectionParameters(this);
        // Network changes switch between the online and offline screens; the screen turning on
        // asks for the passcode. Both broadcasts reach only receivers registered in code.
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registerReceiver(new receiverScreen(), new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    public static Context getAppContext() {
        return appContext;
    }

    public AppDataManager getAppDataManager() {
        // Not created in onCreate; the first caller builds it from this application.
        if (mAppDataManager == null) {
            mAppDataManager = new AppDataManager(this);
        }
        return mAppDataManager;
    }

    public static SharedPreferences getPrivateSharedPrefs(Context context) {
        // Every private setting of the library lives in this single file, readable only by the
        // app.
        return context.getSharedPreferences(Constants.PREF_OPENBEEMOBILE_NAME, Context.MODE_PRIVATE);
    }

    /* ---------------- Connection data ---------------- */

    public static void setInfosConnexion(List<String> infos) {
        // A null list becomes empty, so the getters return blank values instead of failing; any
        // other list is kept as given, not copied, so later changes to it are seen here.
        infosConnexion = infos != null ? infos : new ArrayList<String>();
        // parseBoolean gives true only for the text true in any letter case, so TRUE is true while
        // yes, 1 or null are false.
        if (infosConnexion.size() > 4) {
            ssl = Boolean.parseBoolean(infosConnexion.get(4));
        }
    }

    public static List<String> getInfosConnexion() {
        // Returns the live list: changes made through it alter the connection data used by the
        // getters.
        return infosConnexion;
    }

    private static String getInfo(int index) {
        // Blank for a missing index or a null entry; e.g. with a two-entry list getPort returns
        // empty text.
        return infosConnexion.size() > index && infosConnexion.get(index) != null ? infosConnexion.get(index) : "";
    }

    public static String getAddress() {
        return getInfo(0);
    }

    public static String getUserName() {
        return getInfo(1);
    }

    public static String getPort() {
        return getInfo(3);
    }

    public static boolean isSSL() {
        return ssl;
    }

    public static void setSSL(boolean isSSL) {
        // The list entry is rewritten only when it exists, so the flag and entry 4 agree; with a
        // shorter list only the flag changes.
        ssl = isSSL;
        if (infosConnexion.size() > 4) {
            infosConnexion.set(4, String.valueOf(isSSL));
        }
    }

    /**
     * Publishes the connection data and stores it in the private preferences; with the version
     * answer, also the server version and the connected user.
     */
    public static void saveConnectionParameters(Context context, List<String> infos, Version mVersion) {
        // Published before writing, so the getters below read the new values.
        setInfosConnexion(infos);
        SharedPreferences.Editor editor = getPrivateSharedPrefs(context).edit();
        editor.putString(Constants.KEY_ADDRESS, getAddress());
        editor.putString(Constants.KEY_USER_EMAIL, getUserName());
        // The password has no public getter and is read by index.
        editor.putString(Constants.KEY_PASSWORD, getInfo(2));
        editor.putString(Constants.KEY_PORT, getPort());
        editor.putBoolean(Constants.KEY_isSLL, ssl);
        try {
            // The installed app's version name; a failed lookup is only logged and the other
            // fields are still saved.
            editor.putString(Constants.KEY_APP_VERSION, context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Without a version answer only the connection fields are stored.
        if (mVersion != null) {
            if (mVersion.getApp() != null) {
                editor.putString(Constants.KEY_DMS_VERSION, mVersion.getApp().getVersion());
            }
            UserContent user = mVersion.getUser();
            if (user != null) {
                editor.putString(Constants.KEY_USERNAME, user.getName());
                // A non-empty server email replaces the login stored just above under the same
                // key.
                if (user.getEmail() != null && !user.getEmail().isEmpty()) {
                    editor.putString(Constants.KEY_USER_EMAIL, user.getEmail());
                }
                // The large photo wins; the small one is used when the large one is null or empty.
                editor.putString(Constants.KEY_URL_USER_PHOTO, user.getPhotoLarge() != null && !user.getPhotoLarge().isEmpty() ? user.getPhotoLarge() : user.getPhotoSmall());
                editor.putBoolean(Constants.KEY_isEXTERNAL_USER, isExternalUser());
                if (user.getUserFolder() != null) {
                    editor.putInt(Constants.KEY_USER_FOLDER_ID, user.getUserFolder().getId());
                }
            }
        }
        // commit writes synchronously, so the values are stored before the data manager and later
        // readers use them.
        editor.commit();
        // The login screen fills its manual fields, and the drawer its account header, from these.
        AppDataManager dataManager = new AppDataManager(context);
        dataManager.setManuelConnexionAdresse(getAddress());
        dataManager.setManuelConnexionPort(getPort());
        dataManager.setManuelConnexionUserName(getUserName());
        // Title and photos are only refreshed when the answer carries a user; otherwise the
        // previous ones stay.
        if (mVersion != null && mVersion.getUser() != null) {
            dataManager.setManuelConnexionTitle(mVersion.getUser().getName());
            dataManager.setManuelConnexionPhotoSmall(mVersion.getUser().getPhotoSmall());
            dataManager.setManuelConnexionPhotoLarge(mVersion.getUser().getPhotoLarge());
        }
    }

    private static void restoreConnectionParameters(Context context) {
        SharedPreferences prefs = getPrivateSharedPrefs(context);
        // Built in the index order described at the list, so the getters work unchanged; missing
        // keys give empty text and false.
        List<String> infos = new ArrayList<>(5);
        infos.add(prefs.getString(Constants.KEY_ADDRESS, ""));
        infos.add(prefs.getString(Constants.KEY_USER_EMAIL, ""));
        infos.add(prefs.getString(Constants.KEY_PASSWORD, ""));
        infos.add(prefs.getString(Constants.KEY_PORT, ""));
        // Stored as text so setInfosConnexion derives the SSL flag from it again.
        infos.add(String.valueOf(prefs.getBoolean(Constants.KEY_isSLL, false)));
        setInfosConnexion(infos);
        // A missing passcode key becomes the empty string.
        String savedPasscode = prefs.getString(Constants.KEY_PASSCODE, null);
        passcode = savedPasscode != null ? savedPasscode : "";
    }

    /* ---------------- Version answer: licences, plugins, user ---------------- */

    public static Version getVersion() {
        return version;
    }

    /**
     * The connected user as reported by the version answer (named getUserInfos because an
     * Application already has an instance getUser()).
     */
    public static UserContent getUserInfos() {
        // Null before the version answer or after disconnect, so callers must check it.
        return version != null ? version.getUser() : null;
    }

    public static OBUserV2.OBUserV2_ getUser_2() {
        return user2;
    }

    public static boolean DOCSLisenceExist() {
        // Each licence check only asks Helper whether the plugin with the given key is available.
        return Helper.isAvailablePlugin(Constants.KEY_PLUGIN_DOCUMENTS);
    }

    public static boolean DATARROMSLisenceExist() {
        return Helper.isAvailablePlugin(Constants.KEY_PLUGIN_DATAROOM);
    }

    public static boolean SHARELisenceExist() {
        return Helper.isAvailablePlugin(Constants.KEY_PLUGIN_SHARE);
    }

    public static boolean TASKSLisenceExist() {
        return Helper.isAvailablePlugin(Constants.KEY_PLUGIN_TASKS);
    }

    /**
     * External users have the user type "4".
     */
    public static boolean isExternalUser() {
        UserContent user = getUserInfos();
        // The constant is compared first, so a user without a type is simply not external.
        return user != null && Constants.STRING_EXTERNAL_USER_TYPE.equals(user.getType());
    }

    public static List<OBUserFolder> getUserFoldersIds() {
        // Null when no answer has been read, which differs from an answer with an empty folder
        // list.
        return user2 != null ? user2.getUserFoldersIds() : null;
    }

    /**
     * The folders an external user was given, as list entries named after their last path part.
     */
    public static Collection<Folder> getExternalUserFolders() {
        // Always returns a list, empty when there are no folders.
        List<Folder> folders = new ArrayList<>();
        List<OBUserFolder> userFolders = getUserFoldersIds();
        if (userFolders != null) {
            for (OBUserFolder userFolder : userFolders) {
                Folder_ folder_ = new Folder_();
                folder_.setIdFolder(userFolder.getId());
                // A folder without a path is named by empty text.
                String path = userFolder.getPath() != null ? userFolder.getPath() : "";
                String[] parts = path.split("/");
                // Names come from the last path part: /Projects/Reports gives Reports, a/b/ gives
                // b because split drops trailing empty parts, and / splits into nothing, so the
                // whole path is kept.
                folder_.setName(parts.length > 0 ? parts[parts.length - 1] : path);
                Folder folder = new Folder();
                folder.setFolder(folder_);
                folders.add(folder);
            }
        }
        return folders;
    }

    /* ---------------- Login flow ---------------- */

    /**
     * Reads the server's answer to /ws/v2/version, then, on the login path, asks for the
     * authentication (/ws/v3/auth/login).
     */
    public static void handleSaveVersion(Context context, String result, int statusCode, boolean onResume, View progressView) throws LoginException {
        try {
            // Error answers stop here and keep the previous version; the message is shown only on
            // the login path, since showError is the negation of onResume.
            if (ErrorsManagement(context, result, statusCode, !onResume)) {
                return;
            }
            // Unknown fields are ignored, so extra server fields don't fail the parse.
            ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            version = mapper.readValue(result, Version.class);
            // The same body is read a second time with Gson to pick out the user model kept in
            // user2.
            OBUserV2 userV2 = new Gson().fromJson(result, OBUserV2.class);
            user2 = userV2 != null ? userV2.getUser() : null;
            // On resume the stored answer is only refreshed; no new authentication is sent.
            if (!onResume) {
                Connexion.getAuthentification(context, "AUTH_LOGIN", progressView);
            }
        } catch (Exception e) {
            // Any failure, including one thrown by the authentication call, reaches the caller as
            // a LoginException with the cause attached.
            throw new LoginException("Erreur de lecture de la version du serveur", e);
        }
    }

    /**
     * Opens the main drawer after a successful authentication and closes the login screen.
     */
    public static void startMainActivity(Context context, boolean onResume, View progressView) throws LoginException {
        try {
            ((DMIApplications) appContext).getAppDataManager().setUserLoggedIn(true);
            // The caller's progress indicator is hidden on both paths.
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            if (!onResume) {
                // Clearing the task leaves the drawer alone in it, so back cannot return to the
                // login screen.
                Intent intent = new Intent(context, MainMenuActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                // An application context has nothing to finish, so only the start happens.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        } catch (Exception e) {
            throw new LoginException("Erreur d'ouverture de l'ecran principal", e);
        }
    }

    /**
     * Opens the main drawer on the section of the given index (-1: the default section).
     */
    public static void startMainMenuActivity(Context context, int sectionIndex) {
        Intent intent = new Intent(context, MainMenuActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The same extra key is set by startPasscodeActivity.
        intent.putExtra("DESTINATION_SECTION", sectionIndex);
        context.startActivity(intent);
    }

    /**
     * Reopens the workflow task screen on the task it saved.
     */
    public static void startWFTaskActivity(Context context) {
        // The caller is finished before the start; clear top then drops any screens above an
        // existing task screen.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        context.startActivity(new Intent(context, WFTaskActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Ends the session: forgets the token, the version answer and the password, then goes back
     * to the login screen (or closes the app when exitApp is set).
     */
    public static void disconnect(Activity activity, boolean exitApp) {
        // Clears the token, the navigation state, the logged-in flag and the in-memory answers in
        // that order; address, login and port are kept for the next login.
        Navigation.setAuthToken(null);
        Navigation.clean();
        ((DMIApplications) appContext).getAppDataManager().setUserLoggedIn(false);
        version = null;
        user2 = null;
        // The in-memory password is blanked only when the list has that entry.
        if (infosConnexion.size() > 2) {
            infosConnexion.set(2, "");
        }
        // Only the password key is removed from the preferences, so the next login screen still
        // finds the other connection fields.
        getPrivateSharedPrefs(activity).edit().remove(Constants.KEY_PASSWORD).commit();
        Intent intent = new Intent(activity, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("EXIT", exitApp);
        activity.startActivity(intent);
        activity.finish();
    }

    public static boolean appWithDemo(Activity activity) {
        String pkg = activity.getPackageName();
        // True only when the running package equals one of two package-name constants.
        return Constants.KEY_DRAROTRO_PACKAGE_PROJECT.equals(pkg) || Constants.KEY_SAGEDOCS_PACKAGE_PROJECT.equals(pkg);
    }

    public static RedirectionContent getRedirectionContent() {
        return redirectionContent;
    }

    public static void setRedirectionContent(RedirectionContent content) {
        // A non-null value makes handleGetDataroomsResult open the datarooms section even without
        // datarooms.
        redirectionContent = content;
    }

    /**
     * End of the configuration wizard: asks for the datarooms (GET_DATAROOMS_FOR_CHECK) when the
     * dataroom plugin is there, otherwise opens the default section.
     */
    public static void CheckRedirectBrowserScreen(Context context) {
        // Without the plugin, or when the call is not defined, the code falls through to the
        // default section.
        if (DATARROMSLisenceExist()) {
            try {
                Dataroom.getDataroomsList(context, Constants.STRING_GET_DATAROOMS_FOR_CHECK, null, null, null);
                // The wizard screen stays open here; only the fallback path finishes it.
                return;
            } catch (CallWebService.MethodNotDefinedException e) {
                e.printStackTrace();
            }
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        startMainMenuActivity(context, -1);
    }

    /**
     * Opens the datarooms section when the user has datarooms (or a pending redirection),
     * otherwise the default section.
     */
    public static void handleGetDataroomsResult(Context context, String result, int statusCode) throws DataroomException {
        try {
            // Stays -1 for an error answer, whose message is not shown.
            int section = -1;
            if (!ErrorsManagement(context, result, statusCode, false)) {
                com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.Dataroom[] datarooms = JSONMapper.getDatarooms(result);
                // Either a non-empty list or a pending redirection is enough.
                if ((datarooms != null && datarooms.length > 0) || redirectionContent != null) {
                    section = 8;
                }
            }
            // The caller finishes first, then the drawer opens on a cleared task.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            startMainMenuActivity(context, section);
        } catch (Exception e) {
            // A failure while reading the list skips the navigation and reaches the caller
            // wrapped.
            throw new DataroomException("Erreur de lecture des datarooms", e);
        }
    }

    /* ---------------- Errors ---------------- */

    /**
     * Returns true when the answer is an error: no answer, a non-2xx status (statusCode -1 means
     * "check the body only"), or a JSON body holding "error"/"errors". When showError is set the
     * message is shown: in the login label on the login screen, otherwise in an alert.
     */
    public static boolean ErrorsManagement(Context context, String result, int statusCode, boolean showError) {
        String message = null;
        // Example: a null body with status 500 goes to the next branch and gets the status text,
        // while a null body with status 200 counts as success.
        if (result == null && (statusCode == -1 || statusCode == 400)) {
            // No answer at all (the web calls report 400 or -1 then).
            message = getString(context, context != null && !isOnline(context) ? R.string.ERROR_NO_CONNEXION : R.string.ERROR_INTERNAL_ERROR);
        } else if (statusCode != -1 && (statusCode < 200 || statusCode >= 300)) {
            // A readable body message wins over the generic text for the status; e.g. a 401 whose
            // body names a known code gets that code's text.
            message = getBodyMessage(context, result);
            if (message == null) {
                message = getStatusMessage(context, statusCode);
            }
        } else if (isErrorBody(result)) {
            // Reached for 2xx statuses and for -1; the body alone decides.
            message = getBodyMessage(context, result);
            if (message == null) {
                message = getString(context, R.string.ERROR_INTERNAL_ERROR);
            }
        }
        // No message means no error.
        if (message == null) {
            return false;
        }
        // A null context still reports the error; it is just not shown.
        if (showError && context != null) {
            // The login label is used only while the current-activity marker is 1 and the label
            // exists.
            if (Navigation.getCurrentActivity() == 1 && LoginActivity.getLoginLabel() != null) {
                LoginActivity.setAlertInLoginLabel(context, message);
            } else if (context instanceof Activity) {
                Helper.showAlertDialog(context, message);
            } else {
                // Contexts that are not activities cannot host an alert, so a toast is used.
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }
        return true;
    }

    private static String getString(Context context, int resId) {
        // Falls back to the application, and to empty text before onCreate.
        Context ctx = context != null ? context : appContext;
        return ctx != null ? ctx.getString(resId) : "";
    }

    private static boolean isErrorBody(String result) {
        // Only text starting with a brace, after trimming, is parsed; arrays and plain text are
        // not error bodies.
        if (result == null || !result.trim().startsWith("{")) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(result);
            return json.has("error") || json.has("errors");
        } catch (Exception e) {
            // Malformed JSON counts as no error body.
            return false;
        }
    }

    /**
     * The first error of a body {"error":{code,message}}, {"error":[…]} or {"errors":[…]}; null
     * when the body holds none.
     */
    private static Object getFirstError(String result) {
        if (!isErrorBody(result)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(result);
            // error is preferred when a body has both keys.
            Object error = json.has("error") ? json.get("error") : json.get("errors");
            if (error instanceof JSONArray) {
                // An empty array yields null, which callers treat as no body message.
                error = ((JSONArray) error).length() > 0 ? ((JSONArray) error).get(0) : null;
            }
            return error;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The message for the first error of the body: a known code gives the app's own text,
     * otherwise the server's message.
     */
    private static String getBodyMessage(Context context, String result) {
        Object error = getFirstError(result);
        if (!(error instanceof JSONObject)) {
            // A plain string error is its own message; numbers or other types give null.
            return error instanceof String ? (String) error : null;
        }
        JSONObject body = (JSONObject) error;
        // A missing code reads as empty text and lands in the default branch.
        switch (body.optString("code", "")) {
            case Constants.ERROR_BAD_CREDENTIALS:
                return getString(context, R.string.ERROR_BAD_CREDENTIALS);
            case Constants.ERROR_PERMISSION_DENIED:
            case Constants.ERROR_EXTERNAL_USER:
                return getString(context, R.string.ERROR_PERMISSION_DENIED);
            case Constants.ERROR_INVALID_EMAIL:
                return getString(context, R.string.ERROR_INVALID_EMAIL);
            case Constants.ERROR_INVALID_URL:
                return getString(context, R.string.ERROR_INVALID_URL);
            case Constants.ERROR_INVALID_CODE:
                return getString(context, R.string.LOGIN_SECURE_ERROR);
            case Constants.ERROR_FOLDER_ALREADY_EXIST:
                return getString(context, R.string.ERROR_FOLDER_ALREADY_EXIST);
            // Matched by literal text, unlike the other codes.
            case "DOCUMENT_ALREADY_EXIST":
                return getString(context, R.string.ERROR_DOCUMENT_ALREADY_EXIST);
            default:
                String serverMessage = body.optString("message", "");
                // Empty server text gives null, so callers fall back to a status or generic
                // message.
                return serverMessage.isEmpty() ? null : serverMessage;
        }
    }

    private static String getStatusMessage(Context context, int statusCode) {
        // Only 400, 401 and 403 have their own text; e.g. 404 or 500 get the internal error text.
        switch (statusCode) {
            case 400:
                return getString(context, R.string.ERROR_INVALID_REQUEST_PARAMETER);
            case 401:
                return getString(context, R.string.ERROR_BAD_CREDENTIALS);
            case 403:
                return getString(context, R.string.UI_ERROR_DENIED_SEE_CONTENT);
            default:
                return getString(context, R.string.ERROR_INTERNAL_ERROR);
        }
    }

    /**
     * The message and code of an error answer as a JSON object.
     */
    private static Map<String, String> getErrorBody(Context context, String errorBody, int statusCode) {
        Map<String, String> body = new HashMap<>();
        String message = getBodyMessage(context, errorBody);
        Object error = getFirstError(errorBody);
        // The code comes from the body object when there is one, otherwise it is the status as
        // text.
        body.put("code", error instanceof JSONObject ? ((JSONObject) error).optString("code", "") : String.valueOf(statusCode));
        // Example: a 403 with a non-JSON body gives code 403 and the denied-content text.
        body.put("message", message != null ? message : getStatusMessage(context, statusCode));
        return body;
    }

    /**
     * The error of a Retrofit answer as {"error":[{code,message}]}; shown to the user when
     * showError is set.
     */
    public static OBError getError(Context context, String errorBody, int statusCode, boolean showError, boolean quiet) {
        // Built as maps, written to JSON and read back, so Gson fills the model as if the server
        // had sent it.
        Map<String, Object> json = new HashMap<>();
        List<Map<String, String>> errors = new ArrayList<>();
        errors.add(getErrorBody(context, errorBody, statusCode));
        json.put("error", errors);
        if (showError) {
            // The display reuses ErrorsManagement, so an answer it does not see as an error shows
            // nothing.
            ErrorsManagement(context, errorBody, statusCode, true);
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(json), OBError.class);
    }

    /**
     * The error of a Retrofit answer as {"error":{code,message}}; shown to the user when
     * showError is set.
     */
    public static OBErrorV2 getErrorV2(Context context, String errorBody, int statusCode, boolean showError, boolean quiet) {
        Map<String, Object> json = new HashMap<>();
        // Same as getError but with a single error object instead of a one-element list.
        json.put("error", getErrorBody(context, errorBody, statusCode));
        if (showError) {
            ErrorsManagement(context, errorBody, statusCode, true);
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(json), OBErrorV2.class);
    }

    /* ---------------- Passcode ---------------- */

    public static String getPasscode() {
        return passcode;
    }

    public static void setPasscode(String code) {
        // Memory only; the saved key read by checkIfAppIsLocked is not touched here.
        passcode = code != null ? code : "";
    }

    private static void startPasscodeActivity(Context context, int mode, int unlockAction, int destinationSection) {
        // The mode goes through Navigation before the start, for the passcode screen to read.
        Navigation.setPasscodeMode(mode);
        // Reorder to front brings an existing passcode screen forward instead of stacking another;
        // new task lets non-activity contexts start it.
        Intent intent = new Intent(context, PasscodeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(Constants.KEY_SET_UNLOCKACTION, unlockAction);
        intent.putExtra("DESTINATION_SECTION", destinationSection);
        context.startActivity(intent);
    }

    public static void createPasscode(Context context) {
        // Create, remove and edit use modes 1, 2 and 3 with unlock action 0, and return to the
        // selected section.
        startPasscodeActivity(context, 1, 0, Navigation.getSelectedMenuSection());
    }

    public static void removePasscode(Context context) {
        startPasscodeActivity(context, 2, 0, Navigation.getSelectedMenuSection());
    }

    public static void editPasscode(Context context) {
        startPasscodeActivity(context, 3, 0, Navigation.getSelectedMenuSection());
    }

    /**
     * With a passcode set and a session open, locks the app: the passcode screen opens and, once
     * unlocked, returns to the given section.
     */
    public static void checkIfAppIsLocked(Context context, Intent intent, boolean onResume, int destinationSection, Activity activity) {
        SharedPreferences prefs = getPrivateSharedPrefs(context);
        // All three must hold: a passcode saved in the preferences (not the in-memory field), a
        // session token, and a current-activity marker other than 1.
        if (prefs.getString(Constants.KEY_PASSCODE, null) != null && Navigation.getAuthToken() != null
                && Navigation.getCurrentActivity() != 1) {
            // The locked flag is committed before the passcode screen starts.
            prefs.edit().putBoolean(Constants.KEY_PASSCODE_ISLOCKED, true).commit();
            startPasscodeActivity(context, 0, 1, destinationSection);
            if (activity != null) {
                // Finishing the calling screen removes it from under the passcode screen.
                activity.finish();
            }
        }
    }

    /* ---------------- Application state ---------------- */

    public static boolean isRestartApp() {
        return restartApp;
    }

    public static void setRestartApp(boolean restart) {
        restartApp = restart;
    }

    public static boolean isFirstTime(Context context) {
        SharedPreferences prefs = getPrivateSharedPrefs(context);
        // True exactly once per install: the first call flips the flag, so two calls return true
        // then false.
        boolean firstTime = prefs.getBoolean(KEY_FIRST_TIME, true);
        if (firstTime) {
            prefs.edit().putBoolean(KEY_FIRST_TIME, false).commit();
        }
        return firstTime;
    }

    /**
     * Turns the help overlays on; on the first launch every tour and help popup is armed.
     */
    public static void initHelpOverlay(Context context, boolean firstTime) {
        // Kept only in memory, so it is off again in a new process until this runs.
        enableHelpOverlay = true;
        if (firstTime) {
            resetHelp(context);
        }
    }

    public static boolean isEnableHelpOverlay() {
        return enableHelpOverlay;
    }

    /**
     * Arms again every help tour and help popup, so each shows once more.
     */
    public static void resetHelp(Context context) {
        // Uses the default preferences, not the private file, unlike the rest of this class.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        Class<?>[] tours = {ListDocumentsFragment.class, DataroomsListFragment.class, FavoritesListFragment.class,
                NotificationsFragment.class, TasksListFragment.class, WFTaskPreviewFragment.class, WFWaitingDocument.class};
        for (Class<?> tour : tours) {
            // Keys are a package constant, a dot and the simple class name, e.g. the fragments
            // package constant followed by .TasksListFragment.
            editor.putBoolean(Constants.KEY_FRAGMENTS_PACKAGE + "." + tour.getSimpleName(), true);
        }
        editor.putBoolean(Constants.KEY_ACTIVITIES_PACKAGE + "." + WFSetSignatureActivity.class.getSimpleName(), true);
        editor.putBoolean(Constants.KEY_AUTO_DISPLAY_OB_POPUP_HELP_DATAROOM_WIZARD, true);
        editor.putBoolean(Constants.KEY_AUTO_DISPLAY_OB_POPUP_HELP_BACKUP_WIZARD, true);
        editor.putBoolean(Constants.KEY_AUTO_DISPLAY_OB_POPUP_HELP_SUBMIT_TASK, true);
        editor.commit();
    }

    /**
     * Records the installed version code; the release notes are due once per new version.
     */
    public static void ShowReleaseNotes(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            SharedPreferences prefs = getPrivateSharedPrefs(activity);
            // Writes only when the stored code differs; the -1 default makes the first run differ
            // too. E.g. stored 41 and installed 42 stores 42.
            if (prefs.getInt(Constants.KEY_VERSION_CODE, -1) != versionCode) {
                prefs.edit().putInt(Constants.KEY_VERSION_CODE, versionCode).commit();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean IsCacheEnabled() {
        // True before onCreate and while the setting was never written.
        return appContext == null || getPrivateSharedPrefs(appContext).getBoolean(Constants.KEY_ENABLE_CACHE, true);
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    public static void setActivityVisible(boolean visible) {
        activityVisible = visible;
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static boolean isOnline(Context context) {
        // Reading the active network needs the network-state permission; a missing manager or no
        // active network gives false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean isTablet(Context context) {
        return Helper.isTablet(context);
    }

    public static String getCurrentAppPakage(Context context) {
        return context.getPackageName();
    }

    /**
     * The folder on top of the browse stack, or the home folder (1) when it is empty.
     */
    public static int getCurrentIdFolder() {
        // Peek leaves the stack unchanged.
        if (Navigation.getNavigationStack() != null && !Navigation.getNavigationStack().isEmpty()) {
            return Navigation.getNavigationStack().peek().getIdFolder();
        }
        return 1;
    }

    /**
     * Opens the document list on the folder set with Navigation.setDestinationFolder.
     */
    public static void setDestinationFolder(Context context) {
        DocumentsActions.setDestFolders(context);
    }

    public static void cancelDownloadRequests() {
        CallWebService.cancelAsyncTaskDOWNLOAD();
        DownloadFileWithProgressBar download = Navigation.getCurrentDownloadProgress();
        if (download != null) {
            // cancel(true) may interrupt the running download; the reference is then cleared so a
            // later call does nothing.
            download.cancel(true);
            Navigation.setCurrentDownloadProgress(null);
        }
    }

    /* ---------------- Documents ---------------- */

    public static void StartPreviewActivity(Context context, String filePath, String md5, boolean removeOnBack, boolean enableAnnots) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("filePATH", filePath);
        intent.putExtra("fileMD5", md5);
        intent.putExtra("removeONBACK", removeOnBack);
        intent.putExtra("enableANNOTS", enableAnnots);
        // Starting from a non-activity context requires the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Hands a file the app cannot show to the apps able to view its type.
     */
    public static void filterActionViewList(Context context, String filePath) throws DocumentInfosException {
        try {
            File file = new File(filePath);
            String name = file.getName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The type comes from the file extension, and the file is shared through Helper's URI.
            intent.setDataAndType(Helper.getFileUri(file), MimeUtils.mimeTypeFromExtension(FileUtils.getExtension(filePath)));
            // Lets the chosen app read the URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, name);
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            // No matching app and any other failure both reach the caller as
            // DocumentInfosException.
            throw new DocumentInfosException("Aucune application pour ouvrir " + filePath, e);
        } catch (Exception e) {
            throw new DocumentInfosException("Erreur d'ouverture de " + filePath, e);
        }
    }

    /**
     * "yyyy-MM-dd'T'HH:mm:ss" shown as "dd/MM/yyyy HH:mm"; other text is returned unchanged.
     */
    public static String _formatDate(String date) {
        // Null becomes empty text instead of reaching the converter.
        return date == null ? "" : Helper.convertDateFormat1(date);
    }

    /* ---------------- Fragments ---------------- */

    private static void replaceFragment(Activity activity, int containerId, Fragment fragment, String title) {
        // commitAllowingStateLoss avoids an exception when called after the state was saved, at
        // the cost that the change can be lost on restore.
        activity.getFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
        // The activity title changes only for non-empty text.
        if (title != null && !title.isEmpty()) {
            activity.setTitle(title);
        }
    }

    public static void replaceContentFragment(Activity activity, Fragment fragment, String title) {
        // The content and main-details variants share the frame container; the latter titles the
        // action bar instead.
        replaceFragment(activity, R.id.frame_container, fragment, title);
    }

    public static void replaceMainDetailsFragment(Activity activity, Fragment fragment, ActionBar actionBar, String title) {
        replaceFragment(activity, R.id.frame_container, fragment, null);
        setActionBarTitle(actionBar, title);
    }

    public static void replaceRightFragment(Activity activity, Fragment fragment, ActionBar actionBar, String title) {
        replaceFragment(activity, R.id.right_container, fragment, null);
        setActionBarTitle(actionBar, title);
    }

    public static void replaceLeftFragment(Activity activity, Fragment fragment, ActionBar actionBar, String title) {
        replaceFragment(activity, R.id.left_container, fragment, null);
        setActionBarTitle(actionBar, title);
    }

    private static void setActionBarTitle(ActionBar actionBar, String title) {
        // Null or empty titles leave the bar unchanged.
        if (actionBar != null && title != null && !title.isEmpty()) {
            actionBar.setTitle(title);
        }
    }

    public static void clearContentFragment(Activity activity) {
        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.frame_container);
        // Nothing happens when the container is empty.
        if (fragment != null) {
            activity.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /* ---------------- Status bar, colours, keyboard, animations ---------------- */

    /**
     * Colours the status bar (and its stand-in view) with a colour resource or a colour value,
     * and sets the screen title when one is given.
     */
    public static void setupStateBar(Context context, int color, ImageView statusBar, String title) {
        int value;
        try {
            // A value that is not a resource id throws NotFoundException and is used as the colour
            // itself; a colour whose value equals an existing resource id would be read as that
            // resource.
            value = context.getResources().getColor(color);
        } catch (Resources.NotFoundException e) {
            value = color;
        }
        setupStateBarHexColor(context, value, statusBar);
        // The title is applied only for activities.
        if (title != null && context instanceof Activity) {
            ((Activity) context).setTitle(title);
        }
    }

    public static void setupStateBarHexColor(Context context, int color, ImageView statusBar) {
        if (statusBar != null) {
            statusBar.setBackgroundColor(color);
        }
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((Activity) context).getWindow().setStatusBarColor(color);
        }
    }

    public static int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Scales brightness to 80 percent and keeps alpha; e.g. brightness 0.5 becomes 0.4, with
        // hue and saturation unchanged.
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    public static void hideKeyBoard(Context context) {
        Helper.hideKeyboard(context);
    }

    /**
     * Unfolds the view to its content height.
     */
    public static void expand(final View view) {
        // Measured at the parent's current width with no height limit, so the parent must already
        // be laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        // Starts at one pixel before becoming visible, so the view does not first appear at full
        // height.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame sets wrap content, so the view follows later changes to its
                // content.
                view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // One millisecond per density-independent pixel, at least 1: e.g. 300 px at density 2 runs
        // 150 ms.
        animation.setDuration(Math.max(1, (int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density)));
        view.startAnimation(animation);
    }

    /**
     * Folds the view away, then hides it.
     */
    public static void collapse(final View view) {
        // Starts from the height of the last layout pass.
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    // At the end the view is hidden and its height is left at the last frame; a
                    // later expand measures it again.
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Same speed rule as expand, taken from the starting height.
        animation.setDuration(Math.max(1, (int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density)));
        view.startAnimation(animation);
    }
}
