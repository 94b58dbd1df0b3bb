/*
 * Contract for getting and setting the follow-up task refresh flag that AppTasksHelper stores in
 * preferences.
 */
package com.drarotro.mobile.dmi.dmicore.data.tasksManager;

public interface TasksHelper {

    boolean isRefreshTasksToFollow();
    void setRefreshTasksToFollow(boolean refreshTasksToFollow);

}
