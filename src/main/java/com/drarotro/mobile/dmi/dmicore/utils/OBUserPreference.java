/*
 * Stores task-list sort and filter settings in two private SharedPreferences files, one for to-do
 * tasks and one for to-follow tasks, whose names and keys are the constants here. A single
 * instance is reached through getInstance. Its put and get methods open the named file on each
 * call and write with apply, so writes reach disk asynchronously. initPrefs seeds the to-do status
 * filter, and resetPrefs wipes both files.
 */
package com.drarotro.mobile.dmi.dmicore.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class OBUserPreference
{
    public static final String PREFS_FILE_TODO_TASKS = "com.drarotro.mobile.dmicore.TODO_TASKS";
    public static final String PREFS_FILE_TOFOLLOW_TASKS = "com.drarotro.mobile.dmicore.TOFOLLOW_TASKS";

    public static final String PREFS_TODO_TASKS_SORT = "TODO_TASKS_SORT";
    public static final String PREFS_TOFOLLOW_TASKS_SORT = "TOFOLLOW_TASKS_SORT";

    public static final String PREFS_TASKS_FILTER_STATUS = "TASKS_FILTER_STATUS";
    public static final String PREFS_TASKS_FILTER_BEGIN_DATE_START = "TASKS_FILTER_BEGIN_DATE_START";
    public static final String PREFS_TASKS_FILTER_BEGIN_DATE_END = "TASKS_FILTER_BEGIN_DATE_END";
    public static final String PREFS_TASKS_FILTER_EXPIRE_ON_START = "TASKS_FILTER_EXPIRE_ON_START";
    public static final String PREFS_TASKS_FILTER_EXPIRE_ON_END = "TASKS_FILTER_EXPIRE_ON_END";
    public static final String PREFS_TASKS_FILTER_EXECUTE_DATE_START = "TASKS_FILTER_EXECUTE_DATE_START";
    public static final String PREFS_TASKS_FILTER_EXECUTE_DATE_END = "TASKS_FILTER_EXECUTE_DATE_END";

    private OBUserPreference() {}

    /**
     * The holder class is loaded only on the first call, so the instance is created lazily and
     * only once, without explicit locking.
     */
    public static OBUserPreference getInstance() {
        return OBUserPreference.OBUserPreferenceHolder.instance;
    }

    public void initPrefs(Context context){
        // Writes the status filter into the to-do file only; the to-follow file gets no starting
        // value.
        putString(PREFS_FILE_TODO_TASKS, PREFS_TASKS_FILTER_STATUS, "PROCESSING", context);
    }

    public void resetPrefs(Context context){
        // Mode 0 is Context.MODE_PRIVATE. Clearing removes every key in each file, including the
        // status filter set by initPrefs.
        SharedPreferences sharedPrefs = context.getSharedPreferences(PREFS_FILE_TODO_TASKS, 0);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.clear();
        editor.apply();

        SharedPreferences sharedPrefs2 = context.getSharedPreferences(PREFS_FILE_TOFOLLOW_TASKS, 0);
        SharedPreferences.Editor editor2 = sharedPrefs2.edit();
        editor2.clear();
        editor2.apply();
    }

    public void putString(String file, String key, String value, Context context){
        // Does nothing when context is null or when file or key is empty. A null key or file
        // throws on equals instead.
        if(context != null && !key.equals("") && !file.equals("")){

            SharedPreferences sharedPrefs = context.getSharedPreferences(file, 0);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(key,value);
            editor.apply();
        }
    }

    public String getString(String file, String key, Context context){

        String result = "";

        if(context != null && !key.equals("") && !file.equals("")){

            SharedPreferences sharedPrefs = context.getSharedPreferences(file, 0);
            // Returns "" both for a missing key and for a skipped call, so callers cannot tell
            // either case from a stored empty string.
            result = sharedPrefs.getString(key,"");
        }
        return result;
    }

    public void putInt(String file, String key, int value, Context context){
        if(context != null && !key.equals("") && !file.equals("")){

            SharedPreferences sharedPrefs = context.getSharedPreferences(file, 0);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putInt(key,value);
            editor.apply();
        }
    }

    public int getInt(String file, String key, Context context){
        // -1 marks both a missing key and a skipped call, so a stored -1 reads the same as no
        // value.
        int result = -1;
        if(context != null && !key.equals("") && !file.equals("")){

            SharedPreferences sharedPrefs = context.getSharedPreferences(file, 0);
            result = sharedPrefs.getInt(key,-1);
        }
        return result;
    }

    private static class OBUserPreferenceHolder
    {
        private static final OBUserPreference instance = new OBUserPreference();
    }
}
