/*
 * Empties the app directory on a background thread. Once the clear has finished, it has Helper
 * refresh its cache parameters on the UI thread.
 */
package com.drarotro.mobile.dmi.dmicore.services.tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.io.File;

public class ClearFilesCache extends AsyncTask<String, Void, String> {

    private File mRootFolder;

    public ClearFilesCache() {
        // The root is resolved once, at construction, from the application context, so the
        // directory cleared is the one in effect when the task was created.
        mRootFolder = new File(Helper.getAppDirectory(DMIApplications.getAppContext()) + "/");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... urls) {
        FileUtils.clearFolder(mRootFolder);
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        Log.d("LOG_Result_json", result + ", Action = ClearFileCeche " );
        Helper.refreshCacheParams();
    }
}
