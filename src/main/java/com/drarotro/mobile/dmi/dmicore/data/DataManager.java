package com.drarotro.mobile.dmi.dmicore.data;

import com.drarotro.mobile.dmi.dmicore.data.documentsManager.DocumentsHelper;
import com.drarotro.mobile.dmi.dmicore.data.prefs.PreferencesHelper;
import com.drarotro.mobile.dmi.dmicore.data.spheresManager.SpheresHelper;
import com.drarotro.mobile.dmi.dmicore.data.tasksManager.TasksHelper;

/**
 * One interface covering preferences, documents, tasks and spheres, so callers hold a single
 * object for all four.
 */
public interface DataManager
        extends PreferencesHelper, DocumentsHelper, TasksHelper, SpheresHelper {
}
