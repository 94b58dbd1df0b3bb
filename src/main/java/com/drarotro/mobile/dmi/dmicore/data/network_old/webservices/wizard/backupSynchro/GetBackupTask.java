/*
 * Runs a single GET on a background thread for the wizard's backup screens and passes the response
 * body to a WizardActivity handler chosen by the action string. doInBackground fills mStatusCode
 * and returns the body or null; onPostExecute then runs on the main thread and dispatches only
 * when the body is non-null, so failed and cancelled requests produce no callback.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.wizard.backupSynchro;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.interceptors.UnsafeOkHttpClient;
import com.drarotro.mobile.dmi.dmicore.ui.activities.wizard.WizardActivity;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.Header;

public class GetBackupTask extends AsyncTask<String, Integer, String> {
    Context mContext;
    String mStringActionPerformed;
    /**
     * Only forwarded for the EXPLORE_PHONE_FOLDER action.
     */
    int mIdFolder;


    private Header[] mHeaders;

    /**
     * Stays -1 when the call fails before a response arrives; handlers receive whatever value is
     * held when onPostExecute runs.
     */
    private int mStatusCode = -1;


    public GetBackupTask(Context context,  String StringActionPerformed, int idfolder){
        mContext = context;
        mStringActionPerformed = StringActionPerformed;
        mIdFolder = idfolder;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        Log.d("Log_GetBackupTask","PostExecute result= "+result+" statusCode= "+mStatusCode+", Action =  "+mStringActionPerformed);
        if (result != null) {
            // An unrecognised action is ignored; a null action string would throw
            // NullPointerException here, as switching on a null String does.
            switch (mStringActionPerformed) {
                case "EXPLORE_PHONE_FOLDER":
                    WizardActivity.handleExplorePhoneFolder(mContext, result, mStatusCode, mIdFolder);
                    break;
                case "EXPLORE_SAVE_FOLDER":
                    WizardActivity.handleExploreSaveFolder(mContext, result, mStatusCode);
                    break;
                case "BACKUP_GET_FILES_FROM_DMS":
                    WizardActivity.handleGetFilesFromDMS(mContext, result, mStatusCode);
                    break;
            }
        }
    }

    private boolean isUserLoggedIn() {
        AppDataManager mAppDataManager = new AppDataManager(DMIApplications.getAppContext());
        return mAppDataManager.getUserLoggedIn();
    }

    @Override
    protected String doInBackground(String... uri) {
        String result = null ;
        String mUrl = uri[0];

        OkHttpClient client = UnsafeOkHttpClient.getUnsafeOkHttpClient(mUrl);
        Request.Builder newRequest = new Request.Builder();
        newRequest.url(mUrl);

        if (DMIApplications.getAddress() != null && !DMIApplications.getAddress().equals("")) {
            newRequest.header("Host", DMIApplications.getAddress());
        }
        // Basic credentials are attached only when no user is logged in; otherwise this code adds
        // no Authorization header.
        if (!isUserLoggedIn()) {
            newRequest.addHeader("Authorization", "Basic " + Helper.buildAuthenticationBase64());
        }

        try {

            // Any failure, including a network error or a missing body, is swallowed and leaves
            // result null.
            Response response = client.newCall(newRequest.build()).execute();
            mStatusCode = response.code();
            result = response.body().string().toString();

        } catch (Exception e) {
        }
        return result;
    }

    @Override
    protected void onCancelled() {

        // Passing null makes onPostExecute skip every handler, so cancellation is silent.
        onPostExecute(null);
    }
}
