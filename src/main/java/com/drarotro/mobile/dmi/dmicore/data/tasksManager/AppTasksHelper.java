/*
 * Keeps one boolean refresh flag in the same app-private preferences file the spheres helper uses,
 * reading it back as false until something sets it.
 */
package com.drarotro.mobile.dmi.dmicore.data.tasksManager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the follow-up task refresh flag in the shared "DMICORE_DRAROTRO" preferences file.
 */
public class AppTasksHelper implements TasksHelper {


    private static final String PREF_KEY_REFRESH_TASK_TOFOLLOW = "PREF_KEY_REFRESH_TASK_TOFOLLOW";

    private final SharedPreferences mPrefs;

    public AppTasksHelper(Context context) {
        mPrefs = context.getSharedPreferences("DMICORE_DRAROTRO", Context.MODE_PRIVATE);
    }

    @Override
    public boolean isRefreshTasksToFollow() {
        // Returns false when the key is absent, so no refresh is signalled before
        // setRefreshTasksToFollow(true) runs.
        return mPrefs.getBoolean(PREF_KEY_REFRESH_TASK_TOFOLLOW, false);
    }

    @Override
    public void setRefreshTasksToFollow(boolean refreshTasksToFollow) {
        // apply() changes the in-memory value at once and writes it to disk asynchronously.
        mPrefs.edit().putBoolean(PREF_KEY_REFRESH_TASK_TOFOLLOW, refreshTasksToFollow).apply();
    }
}
