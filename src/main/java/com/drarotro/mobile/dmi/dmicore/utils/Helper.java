/*
 * Turns state held by DMIApplications (server address, port, SSL flag, credentials, server
 * version) and the default and private preferences into what the screens need: request URLs and
 * headers, local paths, feature checks and display values. The two functionality maps, together
 * with compareVersions and the plugin list, decide which features the connected server offers.
 * Every local path is derived from getAppDirectory, and extensions are mapped through one typeOf
 * category to icons, colours and the in-app viewer. The backup helpers write a vCard or iCalendar
 * file, compare its MD5 with a stored digest, then either upload it through UploadBackupTask or
 * hand control back to WizardActivity.
 */
package com.drarotro.mobile.dmi.dmicore.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.PopupMenu;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drarotro.material.util.Utils;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBComment;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.wizard.backupSynchro.UploadBackupTask;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Comment;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document.Discussion;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.DiscussNotification;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.DocumentNotification;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.FolderNotification;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.NotifDiscussions;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.NotifDocuments;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.NotifFolders;
import com.drarotro.mobile.dmi.dmicore.models.comments.CommentModel;
import com.drarotro.mobile.dmi.dmicore.models.comments.CommentModelV2;
import com.drarotro.mobile.dmi.dmicore.models.comments.CommentModelV3;
import com.drarotro.mobile.dmi.dmicore.models.favorites.FavoriteModel;
import com.drarotro.mobile.dmi.dmicore.models.notifications.Notification;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.activities.wizard.WizardActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.settings.settingpref.SettingNestedPreferenceFragment;
import com.radaee.pdf.Document;
import com.radaee.pdf.Global;
import com.radaee.util.PDFThumbView;
import com.radaee.view.PDFViewThumb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens: server URLs and authentication, local directories, file
 * types, functionalities by server version, dates, popups and the contacts/calendar backups.
 */
public class Helper {

    /**
     * Entries are lower case; the is* checks lower the extension first, so "JPG" matches.
     */
    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> MEDIA_EXTENSIONS = Arrays.asList("mp3", "wav", "ogg", "m4a", "mp4", "3gp", "avi", "mov", "mkv", "webm");
    /**
     * Also added to the viewer list by getExtToOpenList; "csv" is absent here although typeOf
     * files it under excel.
     */
    private static final List<String> OFFICE_EXTENSIONS = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "odt", "ods", "odp", "rtf");

    /**
     * Functionalities (Constants.FCT_*) and the first server version that offers each one.
     */
    private static final Map<Integer, String> FUNCTIONALITY_VERSIONS = new LinkedHashMap<>();

    static {
        // A functionality listed in neither map is never available, because the version lookup
        // then yields null.
        FUNCTIONALITY_VERSIONS.put(Constants.FCT_DOWNLOAD_THUMB, Constants.VERSION_542);
        FUNCTIONALITY_VERSIONS.put(Constants.FCT_BULK_OPERATIONS, Constants.VERSION_542);
        FUNCTIONALITY_VERSIONS.put(Constants.FCT_GET_POST_COMMENTS_V2, Constants.VERSION_543);
        FUNCTIONALITY_VERSIONS.put(Constants.FCT_ADD_FOLDER_TO_FAVORITE_V2, Constants.VERSION_552);
        FUNCTIONALITY_VERSIONS.put(Constants.FCT_NOTIFICATIONS_V2, Constants.VERSION_552);
        FUNCTIONALITY_VERSIONS.put(Constants.FCT_EDIT_METADATAS, Constants.VERSION_560);
        FUNCTIONALITY_VERSIONS.put(Constants.FCT_DETERMINATE_PROGRESSBAR, Constants.VERSION_560);
        FUNCTIONALITY_VERSIONS.put(Constants.FCT_EDIT_METADATAS_IDLIST, Constants.VERSION_600);
        FUNCTIONALITY_VERSIONS.put(Constants.FCT_NOTIFS_DISCUSS_COMMENTS, Constants.VERSION_610);
        FUNCTIONALITY_VERSIONS.put(Constants.FCT_GET_WAITING_WFTASK_V2, Constants.VERSION_620);
        FUNCTIONALITY_VERSIONS.put(Constants.FCT_DISPLAY_LINKED_DOCUMENTS, Constants.VERSION_621);
        FUNCTIONALITY_VERSIONS.put(Constants.FCT_DISPLAY_VERSIONS_HISTORY, Constants.VERSION_630);
        FUNCTIONALITY_VERSIONS.put(Constants.FCT_DISPLAY_NOTIFS_DISCUSS_TITLE, Constants.VERSION_650);
        FUNCTIONALITY_VERSIONS.put(Constants.FCT_STRONG_AUTH_LOGIN, Constants.VERSION_652);
        FUNCTIONALITY_VERSIONS.put(Constants.FCT_DISPLAY_WF_LINKED_DOCS, Constants.VERSION_653);
        FUNCTIONALITY_VERSIONS.put(Constants.FCT_CHECK_PLUGUIN_DOCS, Constants.VERSION_670);
        FUNCTIONALITY_VERSIONS.put(Constants.FCT_FORCE_DELETE, Constants.VERSION_682);
        FUNCTIONALITY_VERSIONS.put(Constants.FCT_SHARE_DOCS, Constants.VERSION_683);
    }

    /**
     * Plugin functionalities: available when the server lists the plugin.
     */
    private static final Map<Integer, String> FUNCTIONALITY_PLUGINS = new LinkedHashMap<>();

    static {
        // Plugin keys are checked before the version map, so a functionality listed here is
        // decided by the plugin alone.
        FUNCTIONALITY_PLUGINS.put(Constants.FCT_PLUGIN_MOBILE, Constants.KEY_PLUGIN_MOBILE);
        FUNCTIONALITY_PLUGINS.put(Constants.FCT_PLUGIN_FILING, Constants.KEY_PLUGIN_FILING);
        FUNCTIONALITY_PLUGINS.put(Constants.FCT_PLUGIN_DASHBOARD, Constants.KEY_PLUGIN_DASHBOARD);
        FUNCTIONALITY_PLUGINS.put(Constants.FCT_PLUGIN_NOTIFICATION, Constants.KEY_PLUGIN_NOTIFICATION);
    }

    /* ------------------------------------------------------------------------------------------
     * Server, URLs, authentication
     * ---------------------------------------------------------------------------------------- */

    /**
     * Full URL from the server address and the path parts, appended as given:
     * buildUrl("dms.example", "/ws/v2/folder/", "12") gives "https://dms.example:443/ws/v2/folder/12"
     * with SSL on and port 443. The scheme comes from DMIApplications.isSSL() and the port from
     * DMIApplications.getPort() (left out when empty or when the address already has one). A
     * first part that already starts with http:// or https:// is kept as it is, and a first part
     * starting with '/' (a file uri of a version) is taken as a path on the current server.
     */
    public static String buildUrl(String address, String... parts) {
        // A null address is handled as an empty one.
        String url = address == null ? "" : address;
        if (url.startsWith("/")) {
            // A leading '/' marks a path on the current server: the stored address is put in
            // front, then the result gets the same scheme and port handling.
            url = DMIApplications.getAddress() + url;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // The host is everything before the first '/': "dms.example/base" splits into
            // "dms.example" and "/base".
            int pathStart = url.indexOf('/');
            String host = pathStart < 0 ? url : url.substring(0, pathStart);
            String path = pathStart < 0 ? "" : url.substring(pathStart);
            String port = DMIApplications.getPort();
            if (!host.contains(":") && port != null && !port.equals("")) {
                host = host + ":" + port;
            }
            url = (DMIApplications.isSSL() ? "https://" : "http://") + host + path;
        }
        StringBuilder sb = new StringBuilder(url);
        for (String part : parts) {
            // Parts are appended with no separator and no encoding, so callers supply their own
            // slashes and encode values with getURLEncoder.
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * Directory server (SDP) of this application, without port: the caller appends ":443/ws/dms".
     * Debug builds use the pre-production directory; each branded package has its own.
     */
    public static String getSDPAdress(Context context) {
        // Debug builds use the debug directory whatever the package is.
        if (Debug.IS_DEBUG) {
            return Constants.SDP_ADDRESS_DEBUG;
        }
        String packageName = context.getPackageName();
        if (Constants.KEY_FILEMANNER_PACKAGE_PROJECT.equals(packageName)) {
            return Constants.SDP_ADDRESS_FILEMANNER_RELEASE;
        } else if (Constants.KEY_BLGED_PACKAGE_PROJECT.equals(packageName)) {
            return Constants.SDP_ADDRESS_BLGED_RELEASE;
        } else if (Constants.KEY_KOMIDOC_PACKAGE_PROJECT.equals(packageName)
                || Constants.KEY_KOMICLOUD_PACKAGE_PROJECT.equals(packageName)) {
            // Two package names share one release directory.
            return Constants.SDP_ADDRESS_KOMI_RELEASE;
        } else if (Constants.KEY_SAGEDOCS_PACKAGE_PROJECT.equals(packageName)) {
            return Constants.SDP_ADDRESS_SAGEDOCS_RELEASE;
        }
        // Any package not matched above gets this default directory.
        return Constants.SDP_ADDRESS_DRAROTRO_RELEASE;
    }

    /**
     * Base64 of "login:password" of the current connection (indexes 1 and 2 of the connection
     * infos), for an "Authorization: Basic" header.
     */
    public static String buildAuthenticationBase64() {
        List<String> infos = DMIApplications.getInfosConnexion();
        // Missing connection infos give empty strings, so the header still encodes ":" instead of
        // failing.
        String login = infos != null && infos.size() > 1 ? infos.get(1) : "";
        String password = infos != null && infos.size() > 2 ? infos.get(2) : "";
        // NO_WRAP keeps the Base64 on one line; the default flags add a line break that would end
        // up inside the header value.
        return Base64.encodeToString((login + ":" + password).getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * URL encoding of a path segment or query value; spaces become %20.
     */
    public static String getURLEncoder(String value) {
        try {
            // URLEncoder produces form encoding with "+" for a space, while a literal "+" is
            // already "%2B", so only spaces change: "a b+c" gives "a+b%2Bc", then "a%20b%2Bc".
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached
            // in practice.
            return value;
        }
    }

    /**
     * Server answer without a leading byte order mark and surrounding blanks; null stays null.
     */
    public static String getCleanJson(String json) {
        if (json == null) return null;
        // The BOM is removed before trim because trim only strips characters up to U+0020 and
        // leaves U+FEFF in place.
        if (json.startsWith("\uFEFF")) json = json.substring(1);
        return json.trim();
    }

    public static boolean isJSONValid(String json) {
        if (json == null) return false;
        try {
            // An object is tried first, then an array; a bare number, a quoted string or empty
            // text fails both and gives false.
            new JSONObject(json);
        } catch (JSONException e) {
            try {
                new JSONArray(json);
            } catch (JSONException e1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Server address as typed, reduced to the host name: scheme, path and port are removed
     * ("https://dms.example:8443/x/" gives "dms.example").
     */
    public static String cleanUrl(String address) {
        String url = address.replaceFirst("^(?i)https?://", "");
        if (url.contains("/")) url = url.substring(0, url.indexOf('/'));
        if (url.contains(":")) {
            // Only a numeric suffix after the last ':' counts as a port: "host:abc" is kept whole.
            String lastPart = url.substring(url.lastIndexOf(':') + 1);
            if (checkIsInteger(lastPart)) url = url.substring(0, url.lastIndexOf(':'));
        }
        return url;
    }

    /**
     * Host name or IPv4 address made of letters, digits, dots and inner dashes ("localhost",
     * "10.0.2.2", "dms.example").
     */
    public static boolean IsValidateAddress(String address) {
        // Scheme, port, path, underscores and a trailing dot all fail the pattern, so it accepts
        // the form cleanUrl returns; each dot-separated label must start and end with a letter or
        // digit.
        return address != null
                && address.matches("^[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*$");
    }

    public static boolean checkIsInteger(String value) {
        try {
            // parseInt accepts a leading sign, so "-5" is true; null, "", "5.0" and values beyond
            // the int range such as "99999999999" give false.
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isEmailValid(String email) {
        // The platform's EMAIL_ADDRESS pattern must match the whole string; null is false.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True when a network is connected; otherwise shows the message and returns false.
     */
    public static boolean checkInternetConnexion(Context context, String message) {
        if (DMIApplications.isOnline(context)) {
            return true;
        }
        // Offline, the message is already shown here, so callers only need to stop on false.
        showToast(context, message);
        return false;
    }

    /* ------------------------------------------------------------------------------------------
     * Server version, functionalities and plugins
     * ---------------------------------------------------------------------------------------- */

    /**
     * Compares dotted versions part by part as numbers: negative, 0 or positive as v1 is older
     * than, equal to or newer than v2 ("6.11.0" is newer than "6.2.0"). Missing parts count as 0.
     */
    public static int compareVersions(String v1, String v2) {
        // A null version is read as empty, which split turns into one empty part that versionPart
        // reads as 0.
        String[] parts1 = (v1 == null ? "" : v1).split("\\.");
        String[] parts2 = (v2 == null ? "" : v2).split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int p1 = i < parts1.length ? versionPart(parts1[i]) : 0;
            int p2 = i < parts2.length ? versionPart(parts2[i]) : 0;
            // The first differing part decides: "6.11.0" against "6.2.0" is 6 = 6, then 11 > 2, so
            // 1; "6.2" against "6.2.0" reads the missing third part as 0 and returns 0.
            if (p1 != p2) return p1 < p2 ? -1 : 1;
        }
        return 0;
    }

    private static int versionPart(String part) {
        // Everything from the first non-digit on is dropped: "5rc1" reads as 5, and a part with no
        // leading digit, such as "rc" or "v6", reads as 0.
        String digits = part.replaceAll("\\D.*$", "");
        return digits.equals("") ? 0 : Integer.parseInt(digits);
    }

    /**
     * Whether the connected server offers the functionality (Constants.FCT_*): plugin
     * functionalities need the plugin, the others a server version at least the one listed
     * above. Nothing is available before the server version is known.
     */
    public static boolean isAvalableFunctionality(int functionality) {
        // Without a known server version every functionality, plugin ones included, is reported
        // unavailable.
        if (DMIApplications.getVersion() == null) return false;
        if (FUNCTIONALITY_PLUGINS.containsKey(functionality)) {
            return isAvailablePlugin(FUNCTIONALITY_PLUGINS.get(functionality));
        }
        String minVersion = FUNCTIONALITY_VERSIONS.get(functionality);
        // The server version must be equal to or newer than the listed minimum, so a server at
        // exactly that version qualifies.
        return minVersion != null
                && compareVersions(DMIApplications.getVersion().getApp().getVersion(), minVersion) >= 0;
    }

    /**
     * The plugins of the server as one string, null before the server version is known.
     */
    public static String getPluginString() {
        if (DMIApplications.getVersion() == null || DMIApplications.getVersion().getPlugins() == null) return null;
        // Plugins are joined with commas and no spaces; an empty list gives "".
        return TextUtils.join(",", DMIApplications.getVersion().getPlugins());
    }

    /**
     * Whether the server lists this plugin (licence) by its exact name.
     */
    public static boolean isAvailablePlugin(String plugin) {
        return DMIApplications.getVersion() != null && DMIApplications.getVersion().getPlugins() != null
                && DMIApplications.getVersion().getPlugins().contains(plugin);
    }

    /* ------------------------------------------------------------------------------------------
     * Directories and files
     * ---------------------------------------------------------------------------------------- */

    /**
     * Root of the files the app keeps: <files dir>/mobeedoc. It is emptied at each login and when
     * the cache is cleared.
     */
    public static String getAppDirectory(Context context) {
        // Rebuilt from the internal files directory on each call; nothing here creates it,
        // checkAndCreateDirectory does that.
        return context.getFilesDir().getAbsolutePath() + "/" + Constants.MOBEEDOC_DIRECTORY;
    }

    public static String getDocumentsDownloadDirectory(Context context) {
        // All download directories sit under getAppDirectory, so clearing that folder removes
        // every kind of download at once.
        return getAppDirectory(context) + "/" + Constants.DOCUMENTS_DIRECTORY;
    }

    public static String getWfDownloadDirectory(Context context) {
        return getAppDirectory(context) + "/" + Constants.WORKFLOW_DIRECTORY;
    }

    public static String getClassifyDownloadDirectory(Context context) {
        return getAppDirectory(context) + "/" + Constants.CLASSIFY_DIRECTORY;
    }

    public static String getSignatureDownloadDirectory(Context context) {
        return getAppDirectory(context) + "/" + Constants.SIGNATURE_DIRECTORY;
    }

    public static void checkAndCreateDirectory(String path) {
        File directory = new File(path);
        if (!directory.exists()) {
            // mkdirs also creates missing parents; its result is not checked, so a failure shows
            // only when the directory is used.
            directory.mkdirs();
        }
    }

    /**
     * content:// uri of a local file for other apps, through the FileProvider declared with the
     * authority "<package>.fileprovider".
     */
    public static Uri getFileUri(File file) {
        Context context = DMIApplications.getAppContext();
        // The authority must match the provider in the manifest; getUriForFile throws
        // IllegalArgumentException for a file outside the paths that provider shares.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * Shows the size of the app directory on the "clear cache" setting when that screen is open.
     */
    public static void refreshCacheParams() {
        // The static button reference is the only link to the settings screen; when it is null
        // nothing is measured.
        if (SettingNestedPreferenceFragment.clearCacheBtn != null) {
            long size = folderSize(new File(getAppDirectory(DMIApplications.getAppContext())));
            SettingNestedPreferenceFragment.clearCacheBtn.setSummary(FileUtils.readableFileSize(size));
        }
    }

    private static long folderSize(File folder) {
        long size = 0;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // File lengths are summed recursively; an unreadable folder, where listFiles gives
                // null, counts as 0.
                size += file.isDirectory() ? folderSize(file) : file.length();
            }
        }
        return size;
    }

    /**
     * Paths of the pictures of the device (MediaStore), for the photo backup.
     */
    public static ArrayList<String> getPicturesPaths() {
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = DMIApplications.getAppContext().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Index 0 is the DATA column, the only one requested; rows without a path are
                // skipped.
                String path = cursor.getString(0);
                if (path != null) paths.add(path);
            }
            cursor.close();
        }
        return paths;
    }

    public static Bitmap getBitmapFromFile(String path, BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * File name without accents and without the characters a file name cannot hold.
     */
    public static String getNormalizedString(String value) {
        if (value == null) return "";
        // NFD splits accented letters into a base letter plus combining marks, and \p{M} drops the
        // marks, so "é" becomes "e"; with the next step "Réunion: été" becomes "Reunion_ ete".
        String normalized = Normalizer.normalize(value, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        // Each of \ / : * ? " < > | becomes "_", then surrounding blanks are trimmed while inner
        // spaces stay.
        return normalized.replaceAll("[\\\\/:*?\"<>|]", "_").trim();
    }

    public static String removeObliqueFromString(String value) {
        // Unlike removeBlanksFromString, null stays null here.
        return value == null ? null : value.replace("/", "");
    }

    public static String removeBlanksFromString(String value) {
        // \s covers spaces, tabs and line breaks; null gives "".
        return value == null ? "" : value.replaceAll("\\s", "");
    }

    /* ------------------------------------------------------------------------------------------
     * File types, icons and colours
     * ---------------------------------------------------------------------------------------- */

    private static String lower(String extension) {
        // Locale.ROOT keeps lowering independent of the device language, so "GIF" still becomes
        // "gif" under a Turkish locale; null becomes "".
        return extension == null ? "" : extension.toLowerCase(Locale.ROOT);
    }

    public static boolean isIMAGE(String extension) {
        return IMAGE_EXTENSIONS.contains(lower(extension));
    }

    public static boolean isMedia(String extension) {
        return MEDIA_EXTENSIONS.contains(lower(extension));
    }

    public static boolean isOffice(String extension) {
        return OFFICE_EXTENSIONS.contains(lower(extension));
    }

    public static boolean isPDF(String extension) {
        return "pdf".equals(lower(extension));
    }

    /**
     * Extensions opened in the app's own viewer: PDF, and the office files too while the online
     * converter is on (preference ocs_state 1), since they are then read as PDF.
     */
    public static List<String> getExtToOpenList(Context context) {
        List<String> list = new ArrayList<>();
        list.add("pdf");
        // Office extensions are added only when the preference is exactly 1; any other value, or
        // none, leaves just "pdf".
        if (PreferenceManager.getDefaultSharedPreferences(context).getInt(Constants.KEY_OCS_STATE, 0) == 1) {
            list.addAll(OFFICE_EXTENSIONS);
        }
        return list;
    }

    private static String typeOf(String extension) {
        String ext = lower(extension);
        if (isPDF(ext)) return "pdf";
        // The categories are tried in order; "csv" lands in excel here though it is not in
        // OFFICE_EXTENSIONS, so it gets the excel icon but is never added to the viewer list.
        if (Arrays.asList("doc", "docx", "odt", "rtf").contains(ext)) return "word";
        if (Arrays.asList("xls", "xlsx", "ods", "csv").contains(ext)) return "excel";
        if (Arrays.asList("ppt", "pptx", "odp").contains(ext)) return "powerpoint";
        if (isIMAGE(ext)) return "image";
        if (isMedia(ext)) return "media";
        // Null and unknown extensions end up here.
        return "other";
    }

    /**
     * List icon of a document type.
     */
    public static int getIconByExtension(String extension) {
        switch (typeOf(extension)) {
            case "pdf": return R.drawable.pdf;
            case "word": return R.drawable.type_list_word;
            case "excel": return R.drawable.type_list_excel;
            case "powerpoint": return R.drawable.type_list_powerpoint;
            case "image": return R.drawable.type_list_image;
            case "media": return R.drawable.type_list_media;
            default: return R.drawable.type_list_other;
        }
    }

    /**
     * Large icon of a document type, for grids and previews.
     */
    public static int getIconPreviewtByExtension(String extension) {
        switch (typeOf(extension)) {
            case "pdf": return R.drawable.type_preview_pdf;
            case "word": return R.drawable.type_preview_word;
            case "excel": return R.drawable.type_preview_excel;
            case "powerpoint": return R.drawable.type_preview_powerpoint;
            case "image": return R.drawable.type_preview_image;
            case "media": return R.drawable.type_preview_media;
            default: return R.drawable.type_preview_other;
        }
    }

    public static int getColorByExtension(String extension, Context context) {
        int colorId;
        switch (typeOf(extension)) {
            case "pdf": colorId = R.color.type_color_pdf; break;
            case "word": colorId = R.color.type_color_word; break;
            case "excel": colorId = R.color.type_color_excel; break;
            case "powerpoint": colorId = R.color.type_color_powerpoint; break;
            case "image": colorId = R.color.type_color_image; break;
            case "media": colorId = R.color.type_color_media; break;
            default: colorId = R.color.type_color_other; break;
        }
        // The colour uses the same typeOf category as the two icon methods, so a type's colour and
        // icons always agree.
        return context.getResources().getColor(colorId);
    }

    /**
     * SQL type name of a metadata type id (java.sql.Types values: 3 DECIMAL, 4 INTEGER,
     * 16 BOOLEAN, 91 DATE), as the server names metadata types.
     */
    public static String getSQLTypeNameById(int typeId) {
        switch (typeId) {
            case java.sql.Types.DECIMAL: return "DECIMAL";
            case java.sql.Types.INTEGER: return "INTEGER";
            case java.sql.Types.BOOLEAN: return "BOOLEAN";
            case java.sql.Types.DATE: return "DATE";
            // Any other type id gives an empty name.
            default: return "";
        }
    }

    /**
     * Tag names of a naming rule, in order: "Archive <Region> <Year>" gives [Region, Year].
     */
    public static List<String> getTypeTagValues(String rule) {
        List<String> tags = new ArrayList<>();
        // A tag is the text between '<' and the next '>' with no bracket inside: "<>" gives an
        // empty tag, an unclosed "<Year" is ignored, and "<A<B>>" yields only B.
        Matcher matcher = Pattern.compile("<([^<>]*)>").matcher(rule);
        while (matcher.find()) {
            tags.add(matcher.group(1));
        }
        return tags;
    }

    /* ------------------------------------------------------------------------------------------
     * Dates
     * ---------------------------------------------------------------------------------------- */

    private static Date parse(String value, String pattern) {
        try {
            // A new formatter is built per call because SimpleDateFormat keeps mutable state;
            // parsing is lenient and stops where the pattern ends, so trailing text such as
            // fractional seconds is ignored.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(value);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        // format has no null guard; every caller here passes a date already checked for null, or
        // the current time.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * The date re-written from one SimpleDateFormat pattern to another; the value itself when it
     * does not match the input pattern.
     */
    public static String convertDateFormat(String value, String inputPattern, String outputPattern) {
        Date date = parse(value, inputPattern);
        // Unreadable input comes back untouched, so the screen shows the raw server text instead
        // of nothing; null stays null.
        return date == null ? value : format(date, outputPattern);
    }

    /**
     * Server date (yyyy-MM-dd'T'HH:mm:ss) as shown in the action sheets (dd/MM/yyyy HH:mm).
     */
    public static String convertDateFormat1(String value) {
        return convertDateFormat(value, Constants.DateFormatInput1, Constants.DateFormatInput2);
    }

    public static String convertISO8601StringToReadableString(String value) {
        // Same conversion as convertDateFormat1.
        return convertDateFormat1(value);
    }

    public static int compareISO8601DateString(String date1, String date2) {
        Date d1 = parse(date1, Constants.DateFormatInput1);
        Date d2 = parse(date2, Constants.DateFormatInput1);
        // An unreadable date gives 0, the same as two equal dates, so callers cannot tell the two
        // cases apart.
        if (d1 == null || d2 == null) return 0;
        return d1.compareTo(d2);
    }

    public static String getNowDateISO8601() {
        return format(new Date(), Constants.DateFormatInput1);
    }

    /**
     * date1 - date2 in seconds, both in yyyy-MM-dd'T'HH:mm:ss; 0 when one cannot be read.
     */
    public static long getISO8601DateDifference(String date1, String date2) {
        Date d1 = parse(date1, Constants.DateFormatInput1);
        Date d2 = parse(date2, Constants.DateFormatInput1);
        if (d1 == null || d2 == null) return 0;
        // Positive when date1 is later: date1 one hour after date2 gives 3600.
        return (d1.getTime() - d2.getTime()) / 1000;
    }

    /**
     * Now, in yyyy-MM-dd HH:mm:ss.
     */
    public static String GetToday() {
        return format(new Date(), Constants.DateFormatOutput1);
    }

    public static boolean isThisDateValid(String value, String pattern) {
        if (value == null) return false;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        // With leniency off, out-of-range fields such as month 13 or day 32 are rejected instead
        // of rolling over into the next year or month.
        sdf.setLenient(false);
        try {
            sdf.parse(value);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Whether a date picker value ("yyyy-M-d") is today.
     */
    public static boolean isToday(String value) {
        Date date = parse(value, "yyyy-M-d");
        // Both dates are compared as yyyyMMdd text in the default time zone, so only the calendar
        // day counts; "yyyy-M-d" reads one- or two-digit months and days.
        return date != null && format(date, "yyyyMMdd").equals(format(new Date(), "yyyyMMdd"));
    }

    /**
     * A duration in seconds as "3 days 04:05:06", or "04:05:06" under a day.
     */
    public static String convertSecondsIntoReadableFormat(long seconds, Context context) {
        // Days are whole multiples of JOUR_EN_SECONDES; the remainder is split into hours by
        // HEURE_EN_SECONDES, then into minutes and seconds by 60.
        long days = seconds / Constants.JOUR_EN_SECONDES;
        long rest = seconds % Constants.JOUR_EN_SECONDES;
        // %02d pads each field to two digits; a negative input would give negative fields, which
        // ConvertRemainingTime prevents by passing an absolute value.
        String time = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                rest / Constants.HEURE_EN_SECONDES, (rest % Constants.HEURE_EN_SECONDES) / 60, rest % 60);
        if (days > 0) {
            return days + " " + context.getResources().getString(R.string.DATE_DAYS) + " " + time;
        }
        return time;
    }

    /**
     * Time left of a workflow task (seconds, without sign); an overdue one is shown with "- ".
     */
    public static String ConvertRemainingTime(Context context, int seconds, boolean overdue) {
        // The int is widened to long before Math.abs, so Integer.MIN_VALUE becomes positive
        // instead of staying negative.
        String time = convertSecondsIntoReadableFormat(Math.abs((long) seconds), context);
        return overdue ? "- " + time : time;
    }

    /* ------------------------------------------------------------------------------------------
     * Screen and views
     * ---------------------------------------------------------------------------------------- */

    public static boolean isTablet(Context context) {
        // The size bits are compared as numbers, and XLARGE ranks above LARGE, so both count as a
        // tablet.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getDPValue(Context context, int dp) {
        return Utils.dpToPx(dp, context.getResources());
    }

    public static float convertDpToPixel(Context context, int dp) {
        // Multiplies by the display density: 16 dp at density 2.0 gives 32.0 px, unrounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * [width, height] of the screen in pixels.
     */
    public static ArrayList<Integer> getScreenPixelSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ArrayList<Integer> size = new ArrayList<>();
        // Width first, then height, both in the current orientation.
        size.add(metrics.widthPixels);
        size.add(metrics.heightPixels);
        return size;
    }

    public static void hideKeyboard(Context context) {
        // Only an Activity has a focused view to take the window token from; other contexts, or no
        // focused view, do nothing.
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            if (focus != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Locks the navigation drawer closed (during a multiple selection) or unlocks it.
     */
    public static void seLockDrawer(boolean lock) {
        // The drawer is reached through a static field; while it is unset the call does nothing.
        if (MaterialNavigationDrawer.mDrawerLayout != null) {
            MaterialNavigationDrawer.mDrawerLayout.setDrawerLockMode(
                    lock ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * Enables a dialog button, or disables and dims it.
     */
    public static void setButtonState(View button, boolean enabled) {
        button.setEnabled(enabled);
        // Alpha 0.4 is the dimmed look of a disabled button; enabling restores full opacity.
        button.setAlpha(enabled ? 1f : 0.4f);
    }

    public static void setBackgroundImage(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void collapseView(LinearLayout view) {
        // GONE also frees the space the layout gave the view, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }

    public static void expandView(LinearLayout view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void setMenuItemColor(PopupMenu popupMenu, int color) {
        for (int i = 0; i < popupMenu.getMenu().size(); i++) {
            MenuItem item = popupMenu.getMenu().getItem(i);
            SpannableString title = new SpannableString(item.getTitle());
            // The span covers the whole title and replaces the colour the theme gave the item
            // text.
            title.setSpan(new ForegroundColorSpan(color), 0, title.length(), 0);
            item.setTitle(title);
        }
    }

    /**
     * Up to count initials of the words of a name, in capitals ("jean dupont" gives "JD").
     */
    public static String getInitialsFromString(String name, int count) {
        StringBuilder initials = new StringBuilder();
        if (name != null) {
            // Trimming before split keeps leading blanks from making an empty first word: "  jean
            // paul dupont" with count 2 gives "JP"; an empty name or a count of 0 gives "".
            for (String word : name.trim().split("\\s+")) {
                if (!word.isEmpty() && initials.length() < count) {
                    initials.append(Character.toUpperCase(word.charAt(0)));
                }
            }
        }
        return initials.toString();
    }

    /**
     * Shows a local image, always read again from the file (it may have been replaced).
     */
    public static void OpenImageWithGlide(Context context, String path, ImageView imageView) {
        // Disk and memory caches are both skipped, so every call decodes the file again.
        Glide.with(context).load(new File(path))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .into(imageView);
    }

    /**
     * Opens a PDF in the reader and its thumbnail strip; the context receives their callbacks
     * when it implements the listeners.
     */
    public static void OpenPDFwithRadaee(Context context, PDFReader reader, PDFThumbView thumb, String path) {
        Document document = new Document();
        document.Open(path, "");
        // The document is opened before the reader gets it, and each listener is passed only when
        // the context implements that interface, otherwise null.
        reader.PDFOpen(document, false, context instanceof PDFReader.PDFReaderListener ? (PDFReader.PDFReaderListener) context : null);
        document.SetCache(Global.tmp_path + "/temp.dat");
        // The thumb strip reads the document back through reader.PDFGetDoc(), after its cache file
        // has been set.
        thumb.thumbOpen(reader.PDFGetDoc(), context instanceof PDFViewThumb.PDFThumbListener ? (PDFViewThumb.PDFThumbListener) context : null);
    }

    /* ------------------------------------------------------------------------------------------
     * Popups and permissions
     * ---------------------------------------------------------------------------------------- */

    public static void showAlertDialog(Context context, String message) {
        // A null click listener means OK only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.UI_ACTION_OK, null)
                .show();
    }

    public static void showPopupInformations(Context context, String message) {
        new AlertDialog.Builder(context)
                .setIcon(R.drawable.ic_popup_info)
                .setMessage(message)
                .setPositiveButton(R.string.POPUP_POSITIVEACTION_UNDERSTOOD, null)
                .show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The server's datarooms hold tasks that need the companion app: offers to open its store
     * page.
     */
    public static void showPopupCompatibilityAppFromSphere(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setIcon(R.drawable.ic_popup_info)
                .setMessage(R.string.POPUP_COMPATIBILITY_SPHERE)
                .setPositiveButton(R.string.UI_ACTION_OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The store app is tried first through the market scheme; when no app
                            // handles it, ActivityNotFoundException leads to the store web page
                            // instead.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.obmsphere")));
                        } catch (ActivityNotFoundException e) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.obmsphere")));
                        }
                    }
                })
                .setNegativeButton(R.string.UI_ACTION_CANCEL, null)
                .show();
    }

    /**
     * The permissions of the list that are not granted yet.
     */
    public static List<String> getDisabledPermissions(Context context, String[] permissions) {
        List<String> disabled = new ArrayList<>();
        for (String permission : permissions) {
            // Input order is kept; an empty result means every listed permission is granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                disabled.add(permission);
            }
        }
        return disabled;
    }

    /* ------------------------------------------------------------------------------------------
     * Lists: favorites, notifications, comments
     * ---------------------------------------------------------------------------------------- */

    /**
     * Favorites kept by the filter: 1 all, 2 folders, 3 documents.
     */
    public static ArrayList<FavoriteModel> getFavoritesByFilter(ArrayList<FavoriteModel> favorites, int filter) {
        ArrayList<FavoriteModel> result = new ArrayList<>();
        for (FavoriteModel favorite : favorites) {
            // A filter other than the three constants matches nothing and gives an empty list; the
            // input list is left unchanged.
            if (filter == Constants.FILTER_ALL
                    || (filter == Constants.FILTER_FOLDERS && favorite.isFolder())
                    || (filter == Constants.FILTER_DOCUMENTS && !favorite.isFolder())) {
                result.add(favorite);
            }
        }
        return result;
    }

    public static ArrayList<Notification> makeNotifs(NotifDocuments notifs) {
        ArrayList<Notification> list = new ArrayList<>();
        for (DocumentNotification notif : notifs.getNotifsDocuments()) {
            // The extension is read from the content as a path; null content becomes "null", which
            // has no dot and so gives "".
            list.add(new Notification(notif.getIdNotif(), notif.getIdDocument(), notif.getContent(),
                    FileUtils.getExtension(String.valueOf(notif.getContent())), Constants.TYPE_DOCUMENT, NotifDocuments.class));
        }
        return list;
    }

    public static ArrayList<Notification> makeNotifs(NotifFolders notifs) {
        ArrayList<Notification> list = new ArrayList<>();
        for (FolderNotification notif : notifs.getNotifsFolders()) {
            // Folder notifications carry the folder id in the id slot and no extension.
            list.add(new Notification(notif.getIdNotif(), notif.getIdFolder(), notif.getContent(),
                    "", Constants.TYPE_FOLDER, NotifFolders.class));
        }
        return list;
    }

    public static ArrayList<Notification> makeNotifs(NotifDiscussions notifs) {
        ArrayList<Notification> list = new ArrayList<>();
        for (DiscussNotification notif : notifs.getNotifsDiscussions()) {
            // Discussion notifications point at their document and are typed as documents; the
            // class argument records which list each came from.
            list.add(new Notification(notif.getIdNotif(), notif.getIdDocument(), notif.getContent(),
                    "", Constants.TYPE_DOCUMENT, NotifDiscussions.class));
        }
        return list;
    }

    /**
     * Legacy discussions grouped as topics (responseTo 0) with their answers, in list order.
     */
    public static ArrayList<CommentModel> makeComments(List<Discussion> discussions) {
        ArrayList<CommentModel> topics = new ArrayList<>();
        if (discussions == null) return topics;
        for (Discussion discussion : discussions) {
            // Only entries answering 0 are topics; an answer to an answer is attached to no topic,
            // and an answer whose topic is absent is dropped.
            if (discussion.getResponseTo() == 0) {
                CommentModel topic = new CommentModel();
                topic.setComment(discussion);
                List<Discussion> responses = new ArrayList<>();
                // The whole list is scanned again for each topic, so the cost grows with the
                // square of its size; answers keep list order.
                for (Discussion response : discussions) {
                    if (response.getResponseTo() == discussion.getId()) responses.add(response);
                }
                topic.setListResponses(responses);
                topics.add(topic);
            }
        }
        return topics;
    }

    public static ArrayList<CommentModelV2> makeCommentsV2(List<Comment> comments) {
        ArrayList<CommentModelV2> topics = new ArrayList<>();
        if (comments == null) return topics;
        for (Comment comment : comments) {
            if (isTopic(comment.getComment().getResponseTo())) {
                CommentModelV2 topic = new CommentModelV2();
                topic.setComment(comment);
                List<Comment> responses = new ArrayList<>();
                for (Comment response : comments) {
                    // Both sides go through String.valueOf, so a numeric id and a text responseTo
                    // match when their text is equal, as 5 and "5".
                    if (String.valueOf(comment.getComment().getId()).equals(String.valueOf(response.getComment().getResponseTo()))) {
                        responses.add(response);
                    }
                }
                topic.setListResponses(responses);
                topics.add(topic);
            }
        }
        return topics;
    }

    public static ArrayList<CommentModelV3> makeCommentsV3(List<OBComment> comments) {
        ArrayList<CommentModelV3> topics = new ArrayList<>();
        if (comments == null) return topics;
        for (OBComment comment : comments) {
            if (isTopic(comment.getComment().getResponseTo())) {
                CommentModelV3 topic = new CommentModelV3();
                topic.setComment(comment);
                List<OBComment> responses = new ArrayList<>();
                for (OBComment response : comments) {
                    // The topic id text is compared with getResponseTo() through String.equals, so
                    // only an equal String matches.
                    if (String.valueOf(comment.getComment().getId()).equals(response.getComment().getResponseTo())) {
                        responses.add(response);
                    }
                }
                topic.setListResponses(responses);
                topics.add(topic);
            }
        }
        return topics;
    }

    private static boolean isTopic(Object responseTo) {
        // String.valueOf lets a numeric 0 and a text "0" both mark a topic, as do null and "".
        return responseTo == null || String.valueOf(responseTo).equals("") || String.valueOf(responseTo).equals("0");
    }

    /* ------------------------------------------------------------------------------------------
     * Contacts and calendar backups (backup wizard)
     * ---------------------------------------------------------------------------------------- */

    /**
     * Writes the device's contacts to backupContacts.vcf (vCard 3.0) and uploads it to the backup
     * folder (private pref save_destination_folder_id) unless the server copy (docId, not 0) has
     * the same MD5; the calendar backup follows through WizardActivity either way.
     */
    public static void generateContactsBackup(Context context, int docId) {
        File file = new File(getAppDirectory(context), Constants.BACKUP_CONTACTS_FILE_NAME + "." + Constants.BACKUP_CONTACTS_FILE_EXTENSION);
        try {
            // A write failure ends the backup here: neither an upload nor a WizardActivity call
            // follows.
            writeBackupFile(file, buildContactsVCard(context.getContentResolver()));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (isBackupUpToDate(context, file, docId, Constants.KEY_BACKUP_CONTACTS_DOC_MD5)) {
            // An unchanged file skips the upload and calls the wizard's contacts result handler
            // directly with a null result and 200.
            WizardActivity.handleUploadBackContactsResult(context, null, 200);
        } else {
            uploadBackupFile(context, file, Constants.UPLOAD_BACKUP_CONTACTS, Constants.STRING_UPLOAD_BACKUP_CONTACTS);
        }
    }

    /**
     * Writes the device's calendar events to backupCalendar.ics (iCalendar) and uploads it like
     * the contacts backup.
     */
    public static void generateCalendarBackup(Context context, int docId) {
        File file = new File(getAppDirectory(context), Constants.BACKUP_CALENDAR_FILE_NAME + "." + Constants.BACKUP_CALENDAR_FILE_EXTENSION);
        try {
            writeBackupFile(file, buildCalendarICS(context.getContentResolver()));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Unlike the contacts backup, an unchanged calendar leads to no further call at all; only
        // an upload continues the flow.
        if (!isBackupUpToDate(context, file, docId, Constants.KEY_BACKUP_CALENDAR_DOC_MD5)) {
            uploadBackupFile(context, file, Constants.UPLOAD_BACKUP_CALENDAR, Constants.STRING_UPLOAD_BACKUP_CALENDAR);
        }
    }

    private static void writeBackupFile(File file, String content) throws IOException {
        // The parent directory is created when needed; the file is overwritten, never appended to.
        checkAndCreateDirectory(file.getParent());
        // Content is written as UTF-8 whatever the platform default charset is.
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            writer.write(content);
        } finally {
            writer.close();
        }
    }

    private static boolean isBackupUpToDate(Context context, File file, int docId, String md5Key) {
        String serverMd5 = DMIApplications.getPrivateSharedPrefs(context).getString(md5Key, null);
        // docId 0 means no server copy, so the file is always uploaded; otherwise the stored MD5
        // is compared ignoring case, so upper- and lower-case hex digests match.
        return docId != 0 && serverMd5 != null && serverMd5.equalsIgnoreCase(MD5.calculateMD5(file));
    }

    private static void uploadBackupFile(Context context, File file, int action, String actionName) {
        SharedPreferences prefs = DMIApplications.getPrivateSharedPrefs(context);
        // An unset destination folder id is sent as "0".
        String idParentFolder = String.valueOf(prefs.getInt(Constants.KEY_BACKUP_DESTINATION_FOLDER_ID, 0));
        // The document path is appended to the current address, so buildUrl's scheme and port
        // rules apply to the upload URL.
        new UploadBackupTask(context, action, actionName, file.getAbsolutePath(), idParentFolder)
                .execute(buildUrl(DMIApplications.getAddress(), "/ws/v2/document"));
    }

    private static String buildContactsVCard(ContentResolver resolver) {
        // One Data row per name, phone or e-mail; rows of a contact are grouped by contact id.
        Map<Long, StringBuilder> cards = new LinkedHashMap<>();
        Map<Long, String> names = new LinkedHashMap<>();
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME,
                        ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1},
                null, null, ContactsContract.Data.CONTACT_ID);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Rows come sorted by contact id and the map keeps first-seen order, so cards
                // follow that order and each name comes from the contact's first row.
                long id = cursor.getLong(0);
                if (!cards.containsKey(id)) {
                    cards.put(id, new StringBuilder());
                    names.put(id, cursor.getString(1));
                }
                String mimeType = cursor.getString(2);
                String value = cursor.getString(3);
                // The card exists before this check, so a contact with no usable data still gets a
                // card holding its name.
                if (value == null) continue;
                // Only phone, e-mail, organization and postal rows are written; any other MIME
                // type, such as the structured name, adds nothing.
                if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    cards.get(id).append("TEL:").append(escapeText(value)).append("\r\n");
                } else if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    cards.get(id).append("EMAIL:").append(escapeText(value)).append("\r\n");
                } else if (ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    cards.get(id).append("ORG:").append(escapeText(value)).append("\r\n");
                } else if (ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    cards.get(id).append("LABEL:").append(escapeText(value)).append("\r\n");
                }
            }
            cursor.close();
        }
        StringBuilder vcf = new StringBuilder();
        for (Map.Entry<Long, StringBuilder> card : cards.entrySet()) {
            // The display name fills FN and the first N component, the four others stay empty; a
            // missing name gives empty FN and N lines.
            String name = names.get(card.getKey()) == null ? "" : escapeText(names.get(card.getKey()));
            // Every line ends in CRLF, as vCard requires.
            vcf.append("BEGIN:VCARD\r\nVERSION:3.0\r\n")
                    .append("FN:").append(name).append("\r\n")
                    .append("N:").append(name).append(";;;;\r\n")
                    .append(card.getValue())
                    .append("END:VCARD\r\n");
        }
        return vcf.toString();
    }

    private static String buildCalendarICS(ContentResolver resolver) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        // Timed events are written in UTC with a trailing Z; the date-only formatter is also in
        // UTC because the calendar provider stores all-day events at UTC midnight, and a local
        // zone could shift them by a day.
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));

        StringBuilder ics = new StringBuilder("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//DMI//Backup//EN\r\n");
        Cursor cursor = resolver.query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID, CalendarContract.Events.TITLE, CalendarContract.Events.DESCRIPTION,
                        CalendarContract.Events.EVENT_LOCATION, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND,
                        CalendarContract.Events.ALL_DAY, CalendarContract.Events.RRULE},
                null, null, CalendarContract.Events.DTSTART);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // ALL_DAY 1 selects the date-only form "DTSTART;VALUE=DATE:" plus yyyyMMdd; any
                // other value gets the UTC timestamp.
                boolean allDay = cursor.getInt(6) == 1;
                SimpleDateFormat dateFormat = allDay ? day : utc;
                String dateKey = allDay ? ";VALUE=DATE:" : ":";
                // The UID is the event's row id plus "@backup", so one event keeps the same UID
                // from one backup to the next.
                ics.append("BEGIN:VEVENT\r\n")
                        .append("UID:").append(cursor.getLong(0)).append("@backup\r\n")
                        .append("DTSTAMP:").append(utc.format(new Date())).append("\r\n")
                        .append("DTSTART").append(dateKey).append(dateFormat.format(new Date(cursor.getLong(4)))).append("\r\n");
                // DTEND can be null, for instance for recurring events stored with a duration; the
                // line is then left out, and DURATION is not exported.
                if (!cursor.isNull(5)) {
                    ics.append("DTEND").append(dateKey).append(dateFormat.format(new Date(cursor.getLong(5)))).append("\r\n");
                }
                appendIcsText(ics, "SUMMARY", cursor.getString(1));
                appendIcsText(ics, "DESCRIPTION", cursor.getString(2));
                appendIcsText(ics, "LOCATION", cursor.getString(3));
                // RRULE is copied unescaped, since the provider already holds it in iCalendar
                // syntax.
                if (cursor.getString(7) != null) {
                    ics.append("RRULE:").append(cursor.getString(7)).append("\r\n");
                }
                ics.append("END:VEVENT\r\n");
            }
            cursor.close();
        }
        ics.append("END:VCALENDAR\r\n");
        return ics.toString();
    }

    private static void appendIcsText(StringBuilder ics, String key, String value) {
        // Null or empty values produce no line at all.
        if (value != null && !value.equals("")) {
            ics.append(key).append(":").append(escapeText(value)).append("\r\n");
        }
    }

    /**
     * vCard / iCalendar text escaping of backslashes, commas, semicolons and line breaks.
     */
    private static String escapeText(String value) {
        // Backslashes are escaped first so those added afterwards are not doubled, and CRLF is
        // replaced before LF so it becomes a single \n: "a;b\r\nc" becomes "a\;b\nc"; a lone CR is
        // left as it is.
        return value.replace("\\", "\\\\").replace(",", "\\,").replace(";", "\\;")
                .replace("\r\n", "\\n").replace("\n", "\\n");
    }
}
