/*
 * Collects the app's shared fixed values as public static final fields of one class, with no
 * methods: mode and action codes, connection settings, raw JSON text fragments, plugin and
 * function ids, key strings, operation tags, HTTP status texts, request codes and file or
 * directory names. Callers read the fields directly. Each field set from a literal is a
 * compile-time constant, which the Java compiler copies into every class that uses it. Changing
 * such a value therefore needs those classes rebuilt, and reading one does not initialize this
 * class. STRING_HOME alone is computed by a call, which runs when the class is initialized.
 */
package com.drarotro.mobile.dmi.dmicore.utils;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;

/**
 * Turns off the IDE inspection that flags public members which could have narrower visibility, so
 * every field can stay public and be read from any package.
 */
@SuppressWarnings("WeakerAccess")
public class Constants {

    /**
     * Mode codes are plain ints rather than an enum, so they can travel as numbers and serve
     * directly as switch case labels, which must be compile-time constants.
     */
    public static final int MODE_SIMPLE_SEARCH = 0;
    public static final int MODE_ADVANCED_SEARCH = 1;
    public static final int MODE_CLASSIFY_DOCUMENT = 2;
    public static final int MODE_EXPLORE_DATAROOM = 3;
    public static final int MODE_EXPLORE_FOLDER = 2;
    public static final int MODE_HISTORY_VERSION = 5;
    public static final int MODE_GET_DESTINATION_PATH = 6;
    public static final int MODE_EXPLORE_DEST_FOLDER = 4;

    // Constants de connexion à internet
    public static final int DEFAULT_SOCKET_CONN_TIME_OUT = 10000;
    /**
     * Equal in value to CONNEXION_TIMEOUT below, and 18 times DEFAULT_SOCKET_CONN_TIME_OUT above
     * (10000 × 18 = 180000).
     */
    public static final int DEFAULT_CONN_TIME_OUT = 180000;
    public static final int CONNEXION_TIMEOUT = 180000;
    /**
     * The request method selectors are bytes, not ints, so a variable holding one is byte-typed; 0
     * and 1 both fit the byte range of -128 to 127.
     */
    public static final byte HTTPPOST = 1;
    public static final byte HTTPGET = 0;
    /**
     * API version selectors count from 0, so the second version, REST_V2, is 1 rather than 2.
     */
    public static final int REST_V1 = 0;
    public static final int REST_V2 = 1;

    // Standard response caracters
    public static final String JSON_ARRAY_LAST = "}]}";
    /**
     * Exact runs of JSON text, for matching or building JSON as plain strings. JSON_ARRAY_LAST
     * above closes, in order, an object, an array and an object. Each key fragment carries its
     * quotes and the trailing colon, so a value can follow at once: name_JSON_NODE followed by a
     * quoted x reads "name":"x".
     */
    public static final String FOLDER_JSON_OBJECT_NODE = "{\"folder\":{";
    public static final String FOLDERS_JSON_ARRAY_NODE = "\"folders\":[";
    public static final String favorite_JSON_NODE = "\"favorite\":";
    public static final String comments_JSON_NODE = "\"comments\":";
    public static final String name_JSON_NODE = "\"name\":";
    public static final String uri_JSON_NODE = "\"uri\":";
    public static final String idFolder_JSON_NODE = "\"idFolder\":";
    public static final String path_JSON_NODE = "\"path\":";
    public static final String creationDate_JSON_NODE = "\"creationDate\":";
    public static final String modificationDate_JSON_NODE = "\"modificationDate\":";
    public static final String null_JSON_NODE = "0";
    public static final String empty_JSON_VALUE = "\"\"";
    public static final String false_JSON_NODE = "false";

    // Timeout constants
    public static final int HEURE_EN_SECONDES = 3600;
    /**
     * Durations in whole seconds, built up from the hour: 24 × 3600 = 86400.
     */
    public static final int JOUR_EN_SECONDES = 86400;
    /**
     * Counts a month as a flat 30 days, 30 × 86400 = 2592000, whatever the real length of a
     * calendar month.
     */
    public static final int MOIS_EN_SECONDES = 2592000;

    // FCT Plugin applications
    public static final int FCT_MEETING_REPORT = 1;
    /**
     * Function ids are not declared in numeric order. Across every FCT_ constant in this class,
     * the values are distinct and run from 1 to 28, with 2, 5 and 10 unused, so a new id needs a
     * number not yet taken for lookups by id to stay unambiguous.
     */
    public static final int FCT_WS_USER = 4;
    public static final int FCT_LOUNGE = 3;
    public static final int FCT_PLUGIN_FILING = 7;
    public static final int FCT_PLUGIN_DASHBOARD = 8;
    public static final int FCT_PLUGIN_NOTIFICATION = 9;
    public static final int FCT_BULK_OPERATIONS = 12;
    public static final int FCT_DOWNLOAD_THUMB = 11;
    public static final int FCT_DETERMINATE_PROGRESSBAR = 17;
    public static final int FCT_EDIT_METADATAS = 16;
    public static final int FCT_EDIT_METADATAS_IDLIST = 18;
    public static final int FCT_ADD_FOLDER_TO_FAVORITE_V2 = 14;
    public static final int FCT_NOTIFICATIONS_V2 = 15;
    public static final int FCT_GET_POST_COMMENTS_V2 = 13;
    public static final int FCT_GET_WAITING_WFTASK_V2 = 20;

    /**************************PLUGINS DASHBORD*********************************/
    public static final int FCT_PLUGIN_MOBILE = 6;
    public static final int FCT_NOTIFS_DISCUSS_COMMENTS = 19;

    /**
     * One of six PREF_..._NAME strings in this class; the other five sit under the shared
     * preference heading further down.
     */
    public static final String PREF_OPENBEEMOBILE_NAME = "PrefDraroTroMobile";
    public static final String KEY_APP_VERSION = "app_version";
    public static final String KEY_VERSION_CODE = "versionCode";
    /**
     * Redirect kinds are upper-case words, and String.equals is case-sensitive, so lower-case
     * "document" would not match REDIRECT_KIND_DOCUMENT.
     */
    public static final String REDIRECT_KIND_DOCUMENT = "DOCUMENT";
    public static final String REDIRECT_KIND_FOLDER = "FOLDER";
    public static final String REDIRECT_KIND_FAVORITE = "FAVORITE";
    public static final String REDIRECT_KIND_DATAROOM = "DATAROOM";
    public static final String REDIRECT_KIND_TASKS = "TASKS";
    /**
     * Key strings for queries; a lookup finds a value only under the exact same text.
     */
    public static final String KEY_SEARCH_QUERY = "search_query";
    public static final String KEY_DATAROOM_QUERY = "dataroom_query";
    public static final String KEY_TASK_QUERY = "task_query";
    public static final String KEY_WAITING_QUERY = "waiting_query";

    /**
     * Several plugin codes share their text with other groups. KEY_PLUGIN_DATAROOM equals
     * REDIRECT_KIND_DATAROOM. KEY_PLUGIN_TASKS equals REDIRECT_KIND_TASKS and
     * PLUGIN_LD_TASKS_MANAGEMENT. KEY_PLUGIN_WF, KEY_PLUGIN_CWF and KEY_PLUGIN_DOM equal the
     * PLUGIN_ workflow and office-manager codes further down. So equals() alone cannot tell which
     * group a string came from.
     */
    public static final String KEY_PLUGIN_DOCUMENTS = "DOCS";
    public static final String KEY_PLUGIN_FILING = "FILING";
    public static final String KEY_PLUGIN_WF = "WF";
    public static final String KEY_PLUGIN_DASHBOARD = "DASHBOARD";
    public static final String KEY_PLUGIN_MOBILE = "MOBILE";
    public static final String KEY_PLUGIN_DATAROOM = "DATAROOM";
    public static final String KEY_PLUGIN_NOTIFICATION = "NOTIFICATION";
    public static final String KEY_PLUGIN_OCS_TESSERACT = "OCS_TESSERACT";
    public static final String KEY_PLUGIN_DOM = "DOM";
    public static final String KEY_PLUGIN_CCFN = "CCFN";
    public static final String KEY_PLUGIN_CWF = "CWF";
    public static final String KEY_PLUGIN_TASKS = "TASKS";
    public static final String KEY_PLUGIN_SHARE = "SHARE";

    /**
     * Task states as exact text; any state string other than these four matches none of them.
     */
    public static final String TASK_STATE_PROCEC = "PROCESSING";
    public static final String TASK_STATE_DONE = "DONE";
    public static final String TASK_STATE_REJECT = "REJECT";
    public static final String TASK_STATE_AWAITING = "AWAITING_ANOTHER_USER";

    /**
     * Date patterns in SimpleDateFormat letter syntax: yyyy is the year, capital MM the month, dd
     * the day, HH the hour from 0 to 23, lower-case mm the minutes and ss the seconds. The quoted
     * 'T' matches a literal T between date and time. Input1 and Output1 hold the same fields, so
     * parsing with one and formatting with the other only swaps the T for a space.
     */
    public static final String DateFormatInput1 = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String DateFormatOutput1 = "yyyy-MM-dd HH:mm:ss";
    /**
     * Input2 has no seconds field, so a time parsed with it and then formatted with Output2 shows
     * 00 as its seconds.
     */
    public static final String DateFormatInput2 = "dd/MM/yyyy HH:mm";
    public static final String DateFormatOutput2 = "dd/MM/yyyy HH:mm:ss ";

    public static final String KEY_USER_EMAIL = "user_email";
    public static final String KEY_SET_UNLOCKACTION = "set_unlock_action";

    /**
     * Backup file kinds numbered from 1, contacts first and calendar second.
     */
    public static final int INIT_BACKUP_CONTACTS_FILE = 1;
    public static final int INIT_BACKUP_CALENDAR_FILE = 2;

    /**
     * Notification codes start at 0 for XML, and the three content kinds follow as 1 to 3.
     */
    public static final int NOTIF_XML = 0;
    public static final int NOTIF_DOCUMENT = 1;
    public static final int NOTIF_DISCUSSION = 2;
    public static final int NOTIF_FOLDER = 3;
    public static final boolean DEFAULT_BANNER = true;

    public static final String FIELD_STRING = "";
    public static final int DIALOG_TYPE_1LINE = 0;
    public static final int DIALOG_TYPE_2LINES = 1;
    /**
     * Key strings; a value written under one of these texts is found again only under the
     * identical text, so editing a string here cuts it off from anything stored under the old
     * text.
     */
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_PORT = "dms_name";
    public static final String KEY_isSLL = "dms_ssl";
    public static final String KEY_DMS_VERSION = "port";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_DMS_NAME = "dms_version";
    public static final String KEY_PASSCODE = "passcode";
    public static final String KEY_PASSCODE_ISLOCKED = "app_locked";
    public static final String KEY_PASSCODE_TIME = "passcode_time";
    public static final String KEY_BANNER = "banner";
    public static final String KEY_ENABLE_ALTERNATIVE_METHOD = "enable_alternative_method";
    public static final String KEY_ENABLE_CACHE = "enable_cache";
    public static final String KEY_DATAROOM_NAME = "dataroom_name";
    public static final String KEY_USER_FOLDER_ID = "user_folder_id";
    public static final String KEY_USER_PHONE = "user_phone";
    public static final String KEY_OCS_STATE = "ocs_state";
    public static final String KEY_ENABLE_ENCRYPT_PASSCODE = "enable_encrypt_passcode";
    public static final String KEY_ENABLE_ENCRYPTING = "enable_encrypting";
    public static final String KEY_SAVE_PHOTOS = "enable_save_photos";
    public static final String KEY_SAVE_CONTACTS = "enable_save_contacts";
    public static final String KEY_SAVE_CALENDER = "enable_save_calender";
    public static final String KEY_URL_USER_PHOTO = "user_photo";
    public static final String KEY_isEXTERNAL_USER = "external_user";

    /**
     * These three keys use their own constant name, word for word, as their value.
     */
    public static final String KEY_AUTO_DISPLAY_OB_POPUP_HELP_DATAROOM_WIZARD = "AUTO_DISPLAY_OB_POPUP_HELP_DATAROOM_WIZARD";
    public static final String KEY_AUTO_DISPLAY_OB_POPUP_HELP_BACKUP_WIZARD = "AUTO_DISPLAY_OB_POPUP_HELP_BACKUP_WIZARD";
    public static final String KEY_AUTO_DISPLAY_OB_POPUP_HELP_SUBMIT_TASK = "AUTO_DISPLAY_OB_POPUP_HELP_SUBMIT_TASK";

    public static final String KEY_SIGNVIEW_IsEMPTY = "user_signview_empty";

    public static final String KEY_STARTING_MODULE = "starting_module";

    public static final String KEY_LOG_MAIL_DEST = "log-reports@mail.example";
    public static final String KEY_LOG_MAIL_SUBJECT = "Log report mobile app from : ";
    public static final String KEY_LOG_MAIL_EXP = "log-sender@mail.example";
    public static final String KEY_LOG_MAIL_PWD = "<LOG_MAIL_PASSWORD>";

    /**
     * Backup keys come as one id key and one MD5 key for each kind, contacts and calendar, giving
     * four.
     */
    public static final String KEY_BACKUP_DEFAULT_DESTINATION = "save_default_destination";
    public static final String KEY_BACKUP_DESTINATION_FOLDER_ID = "save_destination_folder_id";
    public static final String KEY_BACKUP_DESTINATION_PATH = "save_destination_path";
    public static final String KEY_BACKUP_CONTACTS_DOC_ID = "BACKUP_CONTACTS_DOC_ID";
    public static final String KEY_BACKUP_CONTACTS_DOC_MD5 = "BACKUP_CONTACTS_DOC_MD5";
    public static final String KEY_BACKUP_CALENDAR_DOC_ID = "BACKUP_CALENDAR_DOC_ID";
    public static final String KEY_BACKUP_CALENDAR_DOC_MD5 = "BACKUP_CALENDAR_DOC_MD5";

    /**
     * Dotted package names that share this class's package prefix and differ only in the last
     * segment, screens versus fragments.
     */
    public static final String KEY_ACTIVITIES_PACKAGE = "com.drarotro.mobile.dmi.dmicore.screens";
    public static final String KEY_FRAGMENTS_PACKAGE = "com.drarotro.mobile.dmi.dmicore.fragments";

    // project
    public static final String KEY_DRAROTRO_PACKAGE_PROJECT = "com.drarotro.mobile.dmi.dmiopenbee";
    /**
     * Application ids compared as whole dotted strings; six are listed in this group, each
     * distinct.
     */
    public static final String KEY_FILEMANNER_PACKAGE_PROJECT = "sg.com.genoko.filemanner";
    public static final String KEY_BLGED_PACKAGE_PROJECT = "com.bergerlevrault.BLGED";
    public static final String KEY_KOMIDOC_PACKAGE_PROJECT = "com.konicaminolta.KMD";
    public static final String KEY_KOMICLOUD_PACKAGE_PROJECT = "com.konicaminolta.KMC";
    public static final String KEY_SAGEDOCS_PACKAGE_PROJECT = "com.drarotro.dmi.SDM";

    // Progress handler
    public static final String MESSAGE_PROGRESS = "message_progress";

    // LOGIN Error codes
    public static final String ERROR_BAD_CREDENTIALS = "BAD_CREDENTIALS";
    /**
     * Login error codes are words, distinct from the digit-only HTTP status texts further down, so
     * the two sets never match each other's values.
     */
    public static final String ERROR_PERMISSION_DENIED = "PERMISSION_DENIED";
    public static final String ERROR_INVALID_EMAIL = "INVALID_EMAIL";
    public static final String ERROR_INVALID_CODE = "INVALID_CODE";
    public static final String ERROR_INVALID_URL = "INVALID_URL";
    public static final String ERROR_EXTERNAL_USER = "EXTERNAL_USER";
    public static final String ERROR_FOLDER_ALREADY_EXIST = "FOLDER_ALREADY_EXIST";

    /**
     * Operation tags are identifiers matched as exact text.
     */
    public static final String STRING_GET_DMS = "GET_DMS";
    public static final String STRING_SELECT_DMS = "SELECT_DMS";
    public static final String STRING_AUTHENTICATE = "AUTHENTICATE";
    public static final String STRING_GET_QUEUE = "GET_QUEUE";

    //Constantes de la version des webs services
    public static final String VERSION_23 = "2.3";

    //Constantes de la version des webs services
    public static final String VERSION_542 = "5.4.2";
    /**
     * Version strings are dotted text. Plain String.compareTo orders them character by character,
     * so "6.10.3" sorts before "6.2.0" because '1' is less than '2' at the third character. A
     * numeric ordering means splitting on the dots and comparing the parts as numbers.
     */
    public static final String VERSION_543 = "5.4.3";

    public static final String VERSION_552 = "5.5.2";
    public static final String VERSION_560 = "5.6.0";
    public static final String VERSION_6100 = "6.10.3";
    public static final String VERSION_6110 = "6.11.0";
    public static final String VERSION_610 = "6.1.0";
    public static final String VERSION_600 = "6.0.0";
    public static final String VERSION_620 = "6.2.0";
    public static final String VERSION_621 = "6.2.1";
    public static final String VERSION_630 = "6.3.0";
    public static final String VERSION_650 = "6.5.0";
    public static final String VERSION_652 = "6.5.2";
    public static final String VERSION_653 = "6.5.3";
    public static final String VERSION_670 = "6.7.0";
    public static final String VERSION_682 = "6.8.2";
    public static final String VERSION_683 = "6.8.3";


    /**
     * More operation tags; most values repeat the constant's name without the STRING_ prefix, and
     * each is compared as exact text.
     */
    public static final String STRING_GET_FAVORITE_V2 = "GET_FAVORITE_V2";
    public static final String STRING_PARSING_FAVORITES = "PARSING_FAVORITES";
    public static final String STRING_GET_DATAROOM_LIST = "GET_DATAROOM_LIST";
    public static final String STRING_PARSING_NOTIFS_JSON = "PARSING_NOTIFS_JSON";
    public static final String STRING_PARSING_NOTIFS_XML = "PARSING_NOTIFS_XML";
    public static final String STRING_DOWNLOAD_BACKUP_DATA = "DOWNLOAD_BACKUP_DATA";
    public static final String STRING_UPLOAD_SIGN = "UPLOAD_SIGN";
    public static final String STRING_DOWNLOAD_ALL_DOCUMENTS = "DOWNLOAD_ALL_DOCUMENTS";
    public static final String STRING_DELETE_NOTIFICATION_V2 = "DELETE_NOTIFICATION_V2";
    public static final String STRING_HANDLER_DELETE_NOTIFS = "HANDLER_DELETE_NOTIFS";
    public static final String STRING_GET_LIST_GALLERY = "GET_LIST_GALLERY";
    public static final String STRING_DOWNLOAD_DOCUMENT_TO_DISPLAY = "DOWNLOAD_DOCUMENT_TO_DISPLAY";
    public static final String STRING_RANK_DOC_TASK = "RANK_DOC_TASK";
    public static final String STRING_SUBMIT_DOCUMENT = "SUBMIT_DOCUMENT";
    public static final String STRING_DELETE_NOTIFICATION_V3 = "DELETE_NOTIFICATION_V3";
    public static final String STRING_DELETE_NOTIFICATION_V1 = "DELETE_NOTIFICATION_V1";
    public static final String STRING_BROWSE_FOLDER = "BROWSE_FOLDER";
    public static final String STRING_CHECK_NOTIF_FOLDER_EXIST = "CHECK_NOTIF_FOLDER_EXIST";
    public static final String STRING_BROWSE_DEST_FOLDER = "BROWSE_DEST_FOLDER";
    public static final String STRING_ADD_PHONE_FOLDER = "ADD_PHONE_FOLDER";
    public static final String STRING_EXPLORE_PHONE_FOLDER = "EXPLORE_PHONE_FOLDER";
    public static final String STRING_ADD_SAVE_FOLDER = "ADD_SAVE_FOLDER";
    public static final String STRING_EXPLORE_SAVE_FOLDER = "EXPLORE_SAVE_FOLDER";
    /**
     * Same text as BACKUP_FOLDER_SAVE further down, used as a folder name rather than as a tag.
     */
    public static final String STRING_NAME_SAVE_FOLDER = "Sauvegarde";
    public static final String STRING_SEARCH = "SEARCH_SIMPLE";
    public static final String STRING_ADVANCED_SEARCH = "ADVANCED_SEARCH";
    public static final String STRING_SEARCH_PORT = "SEARCH_PORT";
    public static final String STRING_GET_FILING_LIST = "GET_FILING_LIST";
    public static final String STRING_BROWSE_ADD_FOLDER = "BROWSE_ADD_FOLDER";
    public static final String STRING_COPY = "COPY";
    public static final String STRING_MOVE = "MOVE";
    public static final String STRING_RENAME = "RENAME";
    public static final String STRING_ACTION_RENAME = "ACTION_RENAME";
    public static final String STRING_COPY_DOCUMENT = "COPY_DOCUMENT";
    public static final String STRING_MOVE_DOCUMENT = "MOVE_DOCUMENT";
    public static final String STRING_DELETE_DOCUMENT = "DELETE_DOCUMENT";
    public static final String STRING_DELETE_SINGLE_FILE = "DELETE_SINGLE_FILE";
    public static final String STRING_LOAD_METADATAS_FRAGMENT = "LOAD_METADATAS_FRAGMENT";
    public static final String STRING_EDIT_METADATAS = "EDIT_METADATAS";
    public static final String STRING_UPLOAD_BACKUP_PHOTOS = "UPLOAD_BACKUP_PHOTOS";
    public static final String STRING_UPLOAD_BACKUP_CONTACTS = "UPLOAD_BACKUP_CONTACTS";
    public static final String STRING_UPLOAD_BACKUP_CALENDAR = "UPLOAD_BACKUP_CALENDAR";
    public static final String STRING_BACKUP_GET_FILES_FROM_DMS = "BACKUP_GET_FILES_FROM_DMS";
    public static final String STRING_GET_BACKUP_DOCUMENTS_LIST = "STRING_GET_BACKUP_DOCUMENTS_LIST";
    public static final String STRING_DOWNLOAD_WF_PREVIEW = "DOWNLOAD_WF_PREVIEW";
    public static final String STRING_WF_TASK_DOWNLOAD = "WF_TASK_DOWNLOAD";
    public static final String STRING_GET_WF_DOCUMENT_DETAILS = "GET_WF_DOCUMENT_DETAILS";
    public static final String STRING_DOWNLOAD_DOCUMENT = "DOWNLOAD_DOCUMENT";
    public static final String STRING_DOWNLOAD_DOCUMENT_TO_SHARE = "DOWNLOAD_DOCUMENT_TO_SHARE";
    public static final String STRING_DOWNLOAD_NEW_VERSION = "DOWNLOAD_NEW_VERSION";
    public static final String STRING_DOWNLOAD_MINIATURE = "DOWNLOAD_MINIATURE";
    public static final String STRING_RESIZE_IMAGE = "RESIZE_IMAGE";
    public static final String STRING_DELETE_DATAROOM = "DELETE_DATAROOM";
    public static final String STRING_EDIT_DATAROOM = "EDIT_DATAROOM";
    public static final String STRING_GET_DATAROOMS_FOR_CHECK = "GET_DATAROOMS_FOR_CHECK";
    public static final String STRING_CHECK_TASK = "CHECK_TASK";
    public static final String STRING_GET_DATAROOM_BACKUP = "GET_DATAROOM_BACKUP";
    public static final String STRING_ADD_DATAROOM = "ADD_DATAROOM";
    public static final String STRING_ADD_DATAROOM_FROM_BROWSER = "ADD_DATAROOM_FROM_BROWSER";
    public static final String STRING_LOAD_DOC_METASLIST = "LOAD_DOC_METASLIST";
    public static final String STRING_GET_DOCUMENT_PROPERTIES = "GET_DOCUMENT_PROPERTIES";
    public static final String STRING_VALIDATE_TASK = "VALIDATE_TASK";
    public static final String STRING_VALIDATE_TASK_ACTOR = "VALIDATE_TASK_ACTOR";
    public static final String STRING_CHECK_LAST_DOC_VERSION = "CHECK_LAST_DOC_VERSION";
    public static final String STRING_DOWNLOAD_DOCUMENT_TO_PRINT = "DOWNLOAD_DOCUMENT_TO_PRINT";
    public static final String STRING_UPDATE_DOC_DETAILS = "UPDATE_DOC_DETAILS";
    public static final String STRING_GET_TASK_LIST = "GET_TASK_LIST";
    public static final String STRING_GET_TASK_BY_ID = "GET_TASK_BY_ID";
    public static final String STRING_RESUME_AUTHENTIFICATION = "RESUME_AUTHENTIFICATION";
    public static final String STRING_GET_BROWSE_DATAROOM_LIST = "GET_BROWSE_DATAROOM_LIST";
    public static final String STRING_LIST_TASK_WF = "LIST_TASK_WF";
    public static final String STRING_GET_TASK_DETAILS = "GET_TASK_DETAILS";
    public static final String STRING_VALIDATE_ACTOR = "VALIDATE_ACTOR";
    /**
     * A user-type code held as the text "4", so it matches string fields; comparing it with the
     * int 4 needs parsing first.
     */
    public static final String STRING_EXTERNAL_USER_TYPE = "4";
    public static final String STRING_EXTERNAL_USER = "EXTERNAL_USERS";
    public static final String STRING_GET_ALL_USERS = "GET_ALL_USERS";
    public static final String STRING_DOWNLAD_BACKUP_PHOTOS = "DOWNLAD_BACKUP_PHOTOS";
    public static final String STRING_ADD_TASK = "ADD_TASK";
    public static final String STRING_AUTH_LOGIN = "AUTH_LOGIN";
    public static final String STRING_AUTH_STRONG_LOGIN = "AUTH_STRONG_LOGIN";
    public static final String STRING_GET_COMMENTS = "GET_COMMENTS";
    public static final String STRING_ADD_COMMNENT = "ADD_COMMNENT\t";
    public static final String STRING_EXPLORE = "EXPLORE";
    public static final String STRING_SAVE_VERSION = "SAVE_VERSION";
    public static final String STRING_ADD_COLLABORATORS = "ADD_COLLABORATORS";
    public static final String STRING_DELETE = "DELETE";
    public static final String STRING_SHOW_NOTIFICATIONS_COUNT = "SHOW_NOTIFICATIONS_COUNT";
    public static final String STRING_DISPLAY_NOTIFICATION = "DISPLAY_NOTIFICATION";
    public static final String STRING_DISPLAY_NOTIFICATION_V2 = "DISPLAY_NOTIFICATION_V2";
    public static final String STRING_DELETE_NOTIFICATION_MULTIPLE = "DELETE_NOTIFICATION_MULTIPLE";
    public static final String STRING_DOWNLOAD_NOTIF_DOCUMENT = "DOWNLOAD_NOTIF_DOCUMENT";

    // Error Types
    public static final String ERROR_BAD_REQUEST = "400";
    /**
     * HTTP status codes as text: 400 Bad Request, 401 Unauthorized, 403 Forbidden, 404 Not Found,
     * 500 Internal Server Error and 429 Too Many Requests. A numeric status has to become a string
     * first, as String.valueOf(404) gives "404", before equals can match it here.
     */
    public static final String ERROR_UNAUTHORIZED = "401";
    public static final String ERROR_FORBIDDEN = "403";
    public static final String ERROR_NOT_FOUND = "404";
    public static final String ERROR_INTENAL = "500";
    public static final String ERROR_TOO_MANY_REQUEST = "429";

    //Id du dossier racine
    public static final int ROOT_ID_FOLDER = 1;
    /**
     * Folder ids: the root is 1, this negative value lies outside the range of positive ids, and 0
     * marks an error.
     */
    public static final int DATAROOM_ID_FOLDER = -100;
    public static final int ERROR_ID_FOLDER = 0;

    public static final int SEARCH_NAME = 0;
    /**
     * Search fields come as pairs of an index and a query key; the indexes run 0 to 8 without
     * gaps, so SEARCH_TYPE (3) pairs with the key "documentType".
     */
    public static final String SEARCH_NAME_KEY = "name";
    public static final int SEARCH_CONTENT = 1;
    public static final String SEARCH_CONTENT_KEY = "content";
    public static final int SEARCH_DESCRIPTION = 2;
    public static final String SEARCH_DESCRIPTION_KEY = "description";
    public static final int SEARCH_TYPE = 3;
    public static final String SEARCH_TYPE_KEY = "documentType";
    public static final int SEARCH_CREATED_BY = 4;
    public static final String SEARCH_CREATED_BY_KEY = "owner";
    public static final int SEARCH_CREATED_FROM = 5;
    public static final String SEARCH_CREATED_FROM_KEY = "createAfter";
    public static final int SEARCH_CREATED_TO = 6;
    public static final String SEARCH_CREATED_TO_KEY = "createBefore";
    public static final int SEARCH_EDIR_FROM = 7;
    public static final String SEARCH_EDIR_FROM_KEY = "modifyAfter";
    public static final int SEARCH_EDIR_TO = 8;
    public static final String SEARCH_EDIR_TO_KEY = "modifyBefore";
    /**
     * A search key with no index partner, unlike the nine pairs above.
     */
    public static final String SEARCH_INCLUDE_FOLDER_KEY = "includeFolders";

    /**
     * Document type filters for search, 0 for all documents and then 1 to 3.
     */
    public static final int SEARCH_TYPE_ALL_DOCS = 0;
    public static final int SEARCH_TYPE_PDF = 1;
    public static final int SEARCH_TYPE_OFFICE = 2;
    public static final int SEARCH_TYPE_MEDIA = 3;

    // Handler Actions
    public static final int ACTION_BLUETOOTH_SETTINGS = 1;
    /**
     * Handler action ids under this heading are 1, 2, 23, 25 and 26; more ACTION_ ids follow
     * further down and share the same number space.
     */
    public static final int ACTION_GET_DOCS_FOR_SYNCHO_PHOTOS = 2;
    public static final int ACTION_SELECT_DMS = 23;
    public static final int ACTION_GET_QUEUE = 25;
    public static final int ACTION_DOWNLOAD_DOCUMENT_TO_PRINT = 26;

    public static final int RADAEE_SUCCEED_CODE_OPEN = 0;

    //Actions des BulkOperations
    public static final int BULK_OPERATION_COPY = 1;
    /**
     * Bulk operations count from 1 (copy), so 0 stands for none of them.
     */
    public static final int BULK_OPERATION_MOVE = 2;
    public static final int BULK_OPERATION_DELETE = 3;

    //Sections des destinations de Classification des documents
    public static final int DESTINATION_SECTION_NONE = -1;
    /**
     * Sections run 0 to 9 without gaps; DESTINATION_SECTION_NONE is -1, just outside that range.
     */
    public static final int SECTION_SETTINGS = 0;
    public static final int SECTION_NOTIFS_DOCUMENTS = 1;
    public static final int SECTION_NOTIFS_FOLDERS = 2;
    public static final int SECTION_NOTIFS_DISCUSSIONS = 3;
    public static final int SECTION_FAVORITES = 4;
    public static final int SECTION_DOCUMENTS = 5;
    public static final int SECTION_CLASSIFY = 6;
    public static final int SECTION_WORKFLOW = 7;
    public static final int SECTION_DATAROOMS = 8;
    public static final int SECTION_TASKS = 9;

    //Clés de transmission d'objets via les intents putExtras and getExtras
    public static final String KEY_DESTINATION_SECTION = "DESTINATION_SECTION";
    /**
     * Keys for Intent extras; the extra is read back only with the same key string the sender
     * used.
     */
    public static final String DOCUMENT_ALREADY_EXIST = "DOCUMENT_ALREADY_EXIST";
    public static final String COMMENT_INPUT = "COMMENT_INPUT";
    public static final String METADATA_INPUT = "METADATA_INPUT";
    public static final String DEFAULT_INTENT = "DEFAULT_INTENT";
    public static final String CANCEL_RESULT = "CANCEL_REQUEST";
    public static final String LINK_DOCUMENT = "LINK_DOCUMENT";

    //Mode d'ajout d'un document depuis une application externe
    public static final int MODE_ADD_DOCUMENT = 1;
    /**
     * Add modes are 1, 3 and 4.
     */
    public static final int MODE_ADD_NEW_VERSION = 3;
    public static final int MODE_ADD_FROM_EXTERNAL_APP = 4;

    //Mode du passcode
    public static final int PASSCODE_MODE_CHECK = 0;
    /**
     * Passcode modes run 0 (check) to 3 (edit).
     */
    public static final int PASSCODE_MODE_CREATE = 1;
    public static final int PASSCODE_MODE_REMOVE = 2;
    public static final int PASSCODE_MODE_EDIT = 3;

    //Mode mainMenuActivity
    public static final int ADD_DOC = 1;
    /**
     * Main menu add modes are 1, 3, 4, 5 and 12.
     */
    public static final int ADD_FILING_DOC = 3;
    public static final int ADD_FILING_DOC_TYPE = 4;
    public static final int ADD_NULL = 5;
    public static final int ADD_FROM_EXTERNAL_APP = 12;

    //User Right indexes
    public static final int INDEX_PERM_ADMIN = 0;
    /**
     * Seven permission indexes, 0 to 6, each paired with the KEY_PERM_ word of the same name
     * below; anything indexed by them needs length 7.
     */
    public static final int INDEX_PERM_EDIT = 1;
    public static final int INDEX_PERM_READ = 2;
    public static final int INDEX_PERM_PRINT = 3;
    public static final int INDEX_PERM_DOWNLOAD = 4;
    public static final int INDEX_PERM_SHARE = 5;
    public static final int INDEX_PERM_WATERMARK = 6;
    /**
     * Permission words in upper case; equals() is case-sensitive, so "read" would not match
     * KEY_PERM_READ.
     */
    public static final String KEY_PERM_ADMIN = "ADMIN";
    public static final String KEY_PERM_EDIT = "EDIT";
    public static final String KEY_PERM_READ = "READ";
    public static final String KEY_PERM_PRINT = "PRINT";
    public static final String KEY_PERM_DOWNLOAD = "DOWNLOAD";
    public static final String KEY_PERM_SHARE = "SHARE";
    public static final String KEY_PERM_WATERMARK = "WATERMARK";

    // Upload Size Indexes
    public static final int UPLOAD_SIZE_SMALL = 0;
    /**
     * Upload sizes run 0 to 3, smallest to largest, with REAL_SIZE last.
     */
    public static final int UPLOAD_SIZE_MEDUIM = 1;
    public static final int UPLOAD_SIZE_BIG = 2;
    public static final int UPLOAD_SIZE_REAL_SIZE = 3;

    /**
     * Directory and file names given as a single path segment with no separator.
     */
    public static final String CLASSIFY_DIRECTORY = "classify_documents";
    public static final String DOCUMENTS_DIRECTORY = "documents";
    public static final String TASKS_FILES = "tasks";

    public static final String DOWNLOADED_FILES = "files";

    //Filter View
    public static final int FILTER_ALL = 1;
    /**
     * View filters count from 1 for all items.
     */
    public static final int FILTER_FOLDERS = 2;
    public static final int FILTER_DOCUMENTS = 3;

    //Filter WFTaskList
    public static final int WFTASK_FILTRE_ALL = 0;
    /**
     * Task list filters count from 0, unlike the view filters above, so a value from one set means
     * something else in the other.
     */
    public static final int WFTASK_FILTRE_OVERDUE = 1;
    public static final int WFTASK_FILTRE_INTIME = 2;


    //Browsing List mode indexes  //(modeList)
    public static final int BROWSE_DATAROOMS_LIST = 1;
    public static final int BROWSE_FOLDERS_LIST = 2;

    //Actions
    public static final int ACTION_SEARCH_PORT = 74;
    /**
     * Action ids are declared out of numeric order. Before adding one, check every ACTION_ value
     * in this class for the number; 64 to 76 are partly taken, with 67 and 77 free.
     */
    public static final int ACTION_PARSING_FAVORITES = 73;
    public static final int ACTION_PARSING_NOTIFS_JSON = 72;
    public static final int ACTION_PARSING_NOTIFS_XML = 71;
    public static final int ACTION_RESIZE_IMAGE = 70;
    public static final int ACTION_DELETE_SINGLE_FILE = 69;
    public static final int ACTION_GET_WF_DOCUMENT_DETAILS = 68;
    public static final int ACTION_DOWNLOAD_NOTIF_DOCUMENT = 66;
    public static final int ACTION_GET_LIST_GALLERY = 65;
    public static final int ACTION_HANDLER_DELETE_NOTIFS = 47;
    public static final int ACTION_DOWNLOAD_ALL_DOCUMENTS = 43;
    public static final int ACTION_DOWNLOAD_NEW_VERSION = 75;
    public static final int ACTION_UPDATE_DOC_DETAILS = 76;

    public static final int ACTION_GET_BACKUP_DOCUMENTS_LIST = 78;


    public static final int ACTION_RANK_DOC_TASK = 64;
    public static final int ACTION_RENAME = 34;
    public static final int ACTION_UPLOAD_SIGN = 59;
    public static final int ACTION_DOWNLOAD_DOCUMENT_TO_DISPLAY = 62;

    /**
     * Upload and download codes are multiples of ten: 20, 30, 50, 60, 70, 80, 90 and 100.
     */
    public static final int UPLOAD_PDF_NEW_VERSION = 60;
    public static final int UPLOAD_DOCUMENT = 30;
    public static final int UPLOAD_BACKUP_PHOTOS = 70;
    public static final int UPLOAD_BACKUP_CONTACTS = 80;
    public static final int UPLOAD_BACKUP_CALENDAR = 100;
    public static final int DOWNLOAD_BACKUP_PHOTOS = 90;

    /**
     * Activity request codes. When they pass through a FragmentActivity, they must fit in the
     * lower 16 bits; the largest here, 1000, does.
     */
    public static final int REQUEST_ENABLE_BT = 1000;
    public static final int REQUEST_PICK_FILE = 200;
    public static final int REQUEST_IMAGE_CAPTURE = 100;
    public static final int REQUEST_CODE_SIGNATURE = 1;
    public static final int REQUEST_FILTER_TODO_FRAGMENT = 203;
    public static final int REQUEST_FILTER_TOFOLLOW_FRAGMENT = 204;
    public static final int REQUEST_EXECUTE_ACTIVITY_TASK_FRAGMENT = 205;
    public static final int REQUEST_EXECUTE_ACTIVITY_WFTASK_FRAGMENT = 216;
    public static final int REQUEST_CHANGER_ACTEUR_TASK = 206;
    public static final int REQUEST_PURGER_TASK = 207;
    public static final int REQUEST_GESTION_COMMENT = 215;

    // Folder popup modes and parents
    public static final int POPUP_FOLDER_MODE_ADD_FROM_EXTERNAL_APP = 208;
    /**
     * Popup folder modes take 208 to 214, between request codes 207 and 215, so the two groups
     * never share a value.
     */
    public static final int POPUP_FOLDER_MODE_COPY_ELEMENT = 209;
    public static final int POPUP_FOLDER_MODE_MOVE_ELEMENT = 210;
    public static final int POPUP_FOLDER_MODE_CLASSIFY_ELEMENT = 211;
    public static final int POPUP_FOLDER_LIST_DOCUMENT_FRAGMENT_PARENT = 212;
    public static final int POPUP_FOLDER_COLLAPSING_ACTIVITY_PARENT = 213;
    public static final int POPUP_FOLDER_ADD_DOCUMENT_FRAGMENT_PARENT = 214;

    /**
     * Login screens are numbered 1 to 3.
     */
    public static final int LOGIN_FIRST_SCREEN = 1;
    public static final int LOGIN_ADRESS_SCREEN = 2;
    public static final int LOGIN_MANEL_SCREEN = 3;
    /**
     * Port numbers as text. 80 is the standard HTTP port and 443 the standard HTTPS port; 8443 is
     * a common alternative for HTTPS.
     */
    public static final String LOGIN_PORT_DEFAULT = "80";
    public static final String LOGIN_PORT_SSL_443 = "443";
    public static final String LOGIN_PORT_SSL_8443 = "8443";

    /*********UNLOCK ACTION*************/
    public static final int UNLOCK_START_MAIN_ACTIVITY = 1;
    /**
     * Unlock actions, where 0 means no action and 1 and 2 name the follow-up step.
     */
    public static final int UNLOCK_SECURITY_PREFS = 2;
    public static final int UNLOCK_ACTION_NONE = 0;

    /**
     * Document sort orders run from 1 to 4. ALL and ONE below are word markers compared as text.
     */
    public static final int DOCUMENTS_SORT_BY_NAME = 1;
    public static final int DOCUMENTS_SORT_BY_NAME_FOLDER_FIRST = 2;
    public static final int DOCUMENTS_SORT_NEWER_FIRST = 3;
    public static final int DOCUMENTS_SORT_OLDER_FIRST = 4;
    public static final String ALL = "ALL";
    public static final String ONE = "ONE";

    /*********PERMISSIONS VALUES*************/
    public static final int PERMISSION_CONTACTS_REQUEST_CODE = 11;
    /**
     * Permission request codes 11, 22 and 55, plus the small request kinds 1 to 4.
     */
    public static final int PERMISSION_CALENDAR_REQUEST_CODE = 22;
    public static final int PERMISSION_STORAGE_CEHCK_CODE = 55;
    public static final int PERMISSIONS_REQUEST_CONTACTS = 1;
    public static final int PERMISSIONS_REQUEST_CALENDAR = 2;
    public static final int PERMISSIONS_REQUEST_PHOTOS = 3;
    public static final int PERMISSIONS_CHECK = 4;

    /**
     * File sort orders count from 1.
     */
    public static final int FILES_SORT_BY_NAME = 1;
    public static final int FILES_SORT_BY_TYPE = 2;

    /**
     * Layout choices: 1 for the grid and 0 for the list, plus two grid row sizes.
     */
    public static final int DOCUMENT_GRIDVIEW_SIZE = 1;
    public static final int DOCUMENT_LISTIEW = 0;
    public static final int GRID_ROW_BIG = 1;
    public static final int GRID_ROW_SMALL = 2;

    // File types
    public static final int IMAGE_FILE_TYPE = 0;
    /**
     * File types run 0 to 2.
     */
    public static final int PDF_FILE_TYPE = 1;
    public static final int MEDIA_FILE_TYPE = 2;

    //Default document type when creating a document (==> document type="1")
    public static final int DEFAULT_DOCUMENT_TYPE = 1;

    //Constantes de gestion des menu
    public static final int DIALOG_DEFAULT = 0;
    /**
     * Dialog ids start at 0 for the default dialog.
     */
    public static final int DIALOG_PROGRESS_LOGIN = 1;
    public static final int DIALOG_RELEASE_NOTES = 2;
    public static final int DIALOG_DATE_PICKER = 1;


    //Signature type
    public static final int SIGN_MODE_DRAG_DROP = 0;
    /**
     * Signature modes run 0 to 3; the colors below run 1 to 4 and the thicknesses 1 to 3.
     */
    public static final int SIGN_MODE_PREREGISTED = 1;
    public static final int SIGN_MODE_FAST = 2;
    public static final int SIGN_MODE_DEFINE_NEW = 3;

    //Couleur de la signature
    public static final int SIGN_COLOR_BLACK = 1;
    public static final int SIGN_COLOR_RED = 2;
    public static final int SIGN_COLOR_YELOW = 3;
    public static final int SIGN_COLOR_GREEN = 4;

    //Epaisseur de la signature
    public static final int SIGN_THICKNESS_1 = 1;
    public static final int SIGN_THICKNESS_2 = 2;
    public static final int SIGN_THICKNESS_3 = 3;

    /**
     * Directory names as single path segments.
     */
    public static final String SIGNATURE_DIRECTORY = "signature";
    public static final String MOBEEDOC_DIRECTORY = "mobeedoc";
    /**
     * Media types start at 1 for images.
     */
    public final static int MEDIA_TYPE_IMAGE = 1;
    public final static int MEDIA_TYPE_VIDEO = 2;
    public static final int DOWNLOAD_DOCUMENT = 20;
    public static final int UPLOAD_DOCUMENT_NEW_VERSION = 50;
    /**
     * Type names held as exact text.
     */
    public static final String OB_DOCUMENT = "ObDocument";
    public static final String OB_FOLDER = "ObFolder";

    // Task result
    public static final int VALIDATE = 0;
    /**
     * Task results: 0 validates and 1 refuses.
     */
    public static final int REFUSE = 1;

    // Document actions
    public static final int SHOW_COMMENTS = 1;
    /**
     * The values 1, 2 and 4 are distinct single bits, so they can be OR-ed together, as 1 | 4 = 5,
     * and tested apart with &.
     */
    public static final int SHOW_DETAILS = 2;
    public static final int FAVORITES = 4;

    //Fragment Index
    public static final int DOCUMENTS_FRAGMENT = 1;
    /**
     * Screen index codes for fragments and activities.
     */
    public static final int ADD_DOC_FRAGMENT = 3;
    public static final int COMMENTS_FRAGMENT = 4;
    public static final int CHOOSE_ACTOR_FRAGMENT = 7;
    public static final int CHOOSE_TASK_ACTOR_FRAGMENT = 8;
    public static final int FAVORITES_LIST_FRAGMENT = 9;
    public static final int DETAILS_DOC_FRAGMENT = 2;
    public static final int NOTIFICATIONS_FRAGMENT = 10;
    public static final int VERSIONS_HISROTY_FRAGMENT = 15;
    public static final int LINKED_DOCUMENTS_FRAGMENT = 16;
    public static final int DETAILS_PREVIEW_DOC_FRAGMENT = 13;
    public static final int METADATAS_FRAGMENT = 11;
    public static final int SLIDE_GELLERY_ACTIVITY = 15;
    public static final int GALLERY_ACTIVITY = 14;
    public static final int COMMENTS_ACTIVITY = 11;
    public static final int DEFINE_SIGNATURE_FRAGMENT = 5;
    public static final int SET_SIGNATURE_FRAGMENT = 6;
    public static final int SIGNATURE_ACTIVITY = 10;
    public static final int LOGIN_ACTIVITY = 1;
    public static final int MAIN_TABLET_ACTIVITY = 3;
    public static final int MAIN_MENU_ACTIVITY = 2;
    public static final int MAIN_OFFLINE_ACTIVITY = 4;
    public static final int INTRO_ACTIVITY = 12;
    public static final int SPLASHSCREEN_ACTIVITY = 13;
    public static final int PASSCODE_ACTIVITY = 17;
    public static final int WIZARD_ACTIVITY = 18;

    /**
     * Workflow screen codes.
     */
    public static final int WF_SET_SIGN_ACTIVITY = 8;
    public static final int WF_TASKS_ACTIVITY = 9;

    public static final int PRINT_DOCUMENT = 4;
    public static final int SHARE_DOCUMENT = 3;
    public static final int PREVIEW_ACTIVITY = 7;
    public static final int SUBMIT_DOCUMENT_FRAGMENT = 17;
    public static final int TASKS_FRAGMENT = 18;
    public static final int TASKS_ACTIVITY = 9;
    public static final int DETAILS_MAIN_ACTIVITY = 5;
    public static final int COLLAPSING_MAIN_ACTIVITY = 6;
    public static final int EDIT_DOC_METADATAS = 1;
    public static final int EDIT_WF_METADATAS = 2;
    /**
     * A numeric tag value for an edit field, set far above the small screen codes.
     */
    public static final int TAG_COLLAB_EDITTEXT = 1111;

    public static final int ADVANCED_SEARCH_ACTIVITY = 16;
    /**
     * Item types held as the texts "0", "1" and "2", so they are compared with equals rather than
     * as ints.
     */
    public static final String TYPE_DOCUMENT = "0";
    public static final String TYPE_FOLDER = "1";
    public static final String TYPE_FILE = "2";
    public static final String FOLDER_ICONE = "ic_folder";
    public static final String EXTERNAL = "external";

    //sdp constants
    public static final String SDP_USERNAME_DEBUG = "<SDP_USERNAME_DEBUG>";
    public static final String SDP_PWD_DEBUG = "<SDP_PASSWORD_DEBUG>";
    public static final String SDP_ADDRESS_DEBUG = "https://preprod.provisioning.example";
    public static final String SDP_USERNAME_RELEASE = "<SDP_USERNAME_RELEASE>";
    public static final String SDP_PWD_RELEASE = "<SDP_PASSWORD_RELEASE>";
    public static final String SDP_ADDRESS_DRAROTRO_RELEASE = "https://provisioning-a.example";
    public static final String SDP_ADDRESS_FILEMANNER_RELEASE = "https://provisioning-b.example";
    public static final String SDP_ADDRESS_BLGED_RELEASE = "https://provisioning-c.example";
    public static final String SDP_ADDRESS_KOMI_RELEASE = "https://provisioning-d.example";
    public static final String SDP_ADDRESS_SAGEDOCS_RELEASE = "https://provisioning-e.example";


    // Connection States
    public static final int REST_API_LICENCE_NOT_ACTIVATED = 4;

    //Shared Prefrence
    public static final String PREF_FILEMANNER_NAME = "PrefFileMannerMobile";
    /**
     * Preference file names, one per name constant, each distinct.
     */
    public static final String PREF_SAGEDOCS_NAME = "PrefSageDocsMobile";
    public static final String PREF_KOMIDOC_NAME = "PrefKomiDocMobile";
    public static final String PREF_KOMICLOUD_NAME = "PrefKomiCloudMobile";
    public static final String PREF_BLGED_NAME = "PrefBLGEDMobile";

    //OBTASK PARAMS WORKFLOW CONDITIONEL
    public static final String PLUGIN_KCM_CONDITIONAL_WORKFLOW = "CWF";
    /**
     * Both workflow parameter names hold the same text "CWF", which is also KEY_PLUGIN_CWF.
     */
    public static final String PLUGIN_OBP_CONDITIONAL_WORKFLOW = "CWF";

    //OBTASK PARAMS WORKFLOW SIMPLE
    public static final String PLUGIN_KCM_WORKFLOW = "WF";
    /**
     * Both hold "WF", the same text as KEY_PLUGIN_WF.
     */
    public static final String PLUGIN_OBP_WORKFLOW = "WF";

    //OBTASK PARAMS GES TASK
    public static final String PLUGIN_LD_TASKS_MANAGEMENT = "TASKS";

    //OBTASK PARAMS MEETING MINUTE
    public static final String PLUGIN_LD_MEETING_MINUTES = "MM";

    //OBTASK PARAMS GES EXPRESS
    public static final String PLUGIN_LD_EXPRESS_MANAGEMENT = "EXP";

    //OBTASK PARAMS DOC OFFICE MANAGER
    public static final String PLUGIN_DOC_OFFICE_MANAGER = "DOM";

    /**
     * Authentication problem codes 1, 2 and 5; 3 and 4 are not used in this group.
     */
    public static final int PASSWORD_INCORRECT = 2;
    public static final int USER_NAME_INCORRECT = 1;
    public static final int AUTHETICATION_PROBLEM_OCCURED = 5;


    /**
     * A second numbering of notification kinds. Folder is 2 here but NOTIF_FOLDER is 3, and
     * discussion is 3 here but NOTIF_DISCUSSION is 2, so a value from one set cannot be read with
     * the other.
     */
    public static final int DOCUMENT_NOTIFICATION = 1;
    public static final int FOLDER_NOTIFICATION = 2;
    public static final int DISCUSSION_NOTIFICATION = 3;



    // WIZARD ACTIVITY VALUES
    public static final int WIZARD_MODE_ADD_NEW = 1;
    /**
     * Wizard modes run 1 to 6; KEY_WIZARD_MODE below uses its own name as its value.
     */
    public static final int WIZARD_MODE_ADD_NEW_DATAROOM = 2;
    public static final int WIZARD_MODE_EDIT_DATAROOM = 3;
    public static final int WIZARD_MODE_EDIT_BACKUP = 4;
    public static final int WIZARD_MODE_WITOUT_DATAROOM = 5;
    public static final int WIZARD_MODE_ADD_NEW_DATAROOM_FROM_BROWSER = 6;
    public static final String KEY_WIZARD_MODE = "KEY_WIZARD_MODE";


// FCT PLugin Magnager

    public static final int FCT_STRONG_AUTH_LOGIN = 24;
    /**
     * Function ids 21 to 28, all distinct from the FCT_ values declared earlier.
     */
    public static final int FCT_DISPLAY_NOTIFS_DISCUSS_TITLE = 23;
    public static final int FCT_DISPLAY_VERSIONS_HISTORY = 22;
    public static final int FCT_DISPLAY_LINKED_DOCUMENTS = 21;
    public static final int FCT_DISPLAY_WF_LINKED_DOCS = 25;
    public static final int FCT_CHECK_PLUGUIN_DOCS = 26;
    public static final int FCT_FORCE_DELETE = 27;
    public static final int FCT_SHARE_DOCS = 28;


    /**
     * More operation tags, each equal to its constant name without the STRING_ prefix.
     */
    public static final String STRING_GET_METAS_LIST = "GET_METAS_LIST";
    public static final String STRING_ADD_FOLDER = "ADD_FOLDER";
    public static final String STRING_ADD_RESPONSE_V2 = "ADD_RESPONSE_V2";
    public static final String STRING_ADD_RESPONSE_V1 = "ADD_RESPONSE_V1";
    public static final String STRING_GET_DOCUMENT_DETAILS = "GET_DOCUMENT_DETAILS";
    public static final String STRING_DOWNLOAD_PREVIEW_GALLERY = "DOWNLOAD_PREVIEW_GALLERY";
    public static final String STRING_DOWNLOAD_MINIATURE_GALLERY = "DOWNLOAD_MINIATURE_GALLERY";
    public static final String STRING_CHANGE_FAVORITE_STATE = "CHANGE_FAVORITE_STATE";
    public static final String STRING_CHANGE_FAVORITE_STATE_MULTIPLE = "CHANGE_FAVORITE_STATE_MULTIPLE";
    public static final String STRING_GET_ALL_GROUPS = "GET_ALL_GROUPS";
    public static final String STRING_DOWNLOAD_TASK_PREVIEW = "DOWNLOAD_TASK_PREVIEW";
    public static final String STRING_LOAD_ALL_DOCUMENTS_V2 = "LOAD_ALL_DOCUMENTS_V2";
    public static final String STRING_LOAD_DOCUMENT_TYPE_V2 = "LOAD_DOCUMENT_TYPE_V2";
    public static final String STRING_LOAD_LIST_ITEMS = "LOAD_LIST_ITEMS";
    public static final String STRING_LOAD_METADATAS = "LOAD_METADATAS";


    /**
     * vcf is the vCard file extension and ics the iCalendar one; each pairs with the file name
     * just below or above it.
     */
    public static final String BACKUP_CONTACTS_FILE_EXTENSION = "vcf";
    /**
     * Same text as STRING_NAME_SAVE_FOLDER.
     */
    public static final String BACKUP_FOLDER_SAVE = "Sauvegarde";
    public static final String BACKUP_CONTACTS_FILE_NAME = "backupContacts";
    public static final String BACKUP_CALENDAR_FILE_NAME = "backupCalendar";
    public static final String BACKUP_CALENDAR_FILE_EXTENSION = "ics";

    /**
     * Directory and file names as single path segments.
     */
    public static final String IMPORT_DOCUMENTS_DIRECTORY = "import_documents";
    public static final String WORKFLOW_DIRECTORY = "wf_documents";
    public static final String TASK_PREVIEW_FILE_NAME = "task_preview";

    /**
     * Set once, while the class initializes, by reading the string resource DOC_BREADCRUMB_HOME
     * through the application context. The field is final, so a later locale change does not
     * update it. If the lookup throws, initialization fails with ExceptionInInitializerError, and
     * later uses of this class raise NoClassDefFoundError.
     */
    public static final String STRING_HOME = DMIApplications.getAppContext().getResources().getString(R.string.DOC_BREADCRUMB_HOME);

    /**
     * Image name markers held as exact text.
     */
    public static final String IMAGE_OBM_TAMPON = "ImageObmTampon";
    public static final String IMAGE_OBM_TO_UPLOAD = "ImageObmToUpload";

    /**
     * Permission request codes 33, 44, 66 and 77, distinct from 11, 22 and 55 above, so the result
     * callback can tell every request apart.
     */
    public static final int PERMISSION_ADD_GALLERY_REQUEST_CODE = 44;
    public static final int PERMISSION_ADD_PHOTO_REQUEST_CODE = 33;
    public static final int PERMISSION_ADD_GALLERY_VERSION_REQUEST_CODE = 77;
    public static final int PERMISSION_ADD_PHOTO_VERSION_REQUEST_CODE = 66;

    /**
     * Marks whether a task is a PDF: 1 for PDF, 0 otherwise.
     */
    public static final int TASK_IS_PDF = 1;
    public static final int TASK_IS_NON_PDF = 0;

    /**
     * A key string whose value differs from its constant name, so lookups must use this exact
     * text.
     */
    public static final String KEY_SET_PARAMS_REDIRECT = "ENABLE_REDIRECT";

    /**
     * Tag strings for collaborator views.
     */
    public static final String TAG_COLLAB_USER = "tag_collab_user";
    public static final String TAG_COLLAB_NOTUSER = "tag_collab_notuser";
    public static final String TAG_COLLAB_INDEX = "tag_collab_index";

}
