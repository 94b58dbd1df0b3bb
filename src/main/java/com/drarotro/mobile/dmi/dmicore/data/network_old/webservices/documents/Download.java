/*
 * Downloads server files or previews to a local path and then hands that path to a screen that
 * shows, shares or refreshes it. Each public method builds a URL, either from a document id, a
 * task id or a given file URI, and creates an anonymous CallWebService in "DOWNLOAD" or
 * "GETBITMAP" mode that targets mFilePath. Its OnStartingService callback shows a progress
 * indicator, and its OnGettingResult callback hides it and calls a static handler in the UI layer.
 * The two workflow-preview methods go through DisplayPreviewPDFAsynch, which runs
 * FileUtils.createPDFForsign off the main thread before displaying the preview. Download keeps no
 * state of its own between calls.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentPropertiesException;
import com.drarotro.mobile.dmi.dmicore.exceptions.ListDocumentsException;
import com.drarotro.mobile.dmi.dmicore.exceptions.NotificationsException;
import com.drarotro.mobile.dmi.dmicore.exceptions.TaskException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.gallery.GalleryRecyclerActivity;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseLoader;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.notifications.NotificationsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks_old.TaskPreviewFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.versions.VersionsHistoryFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wftaskpreview.WFTaskPreviewFragment;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.io.File;

public class Download {

    /**
     * Uses a BaseLoader dialog rather than the passed progress bar while downloading document
     * idDoc to mFilePath. On status 200 it shares the file after a 200 ms delay. The
     * CallWebService instance is not stored, so the download is reached only through its
     * overridden callbacks.
     */
    public static void downloadDocToShare(Context mContext, String mActionPerformed, ProgressBarCircularIndeterminate mProgressBar, final String mFilePath, int idDoc) throws CallWebService.MethodNotDefinedException {
        String downloadUrl = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/file/", String.valueOf(idDoc));
        // Declared final so that the anonymous CallWebService callbacks can show it and later
        // cancel it.
        final BaseLoader mBaseLoader = new BaseLoader(mContext);
        new CallWebService(mContext, "DOWNLOAD", mActionPerformed, downloadUrl, mFilePath, false) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();

                mBaseLoader.show();
            }

            @Override
            public void OnGettingResult(String Response, int StatusCode) throws MethodNotDefinedException {
                super.OnGettingResult(Response, StatusCode);

                // The loader is cancelled before the status check, so it also closes when the
                // download fails.
                mBaseLoader.cancel();
                if (StatusCode != 200)
                    return;

                // A no-argument Handler binds to the Looper of the thread running this callback,
                // so run() executes on that same thread about 200 ms later.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The cast requires mContext to be an Activity. A ClassCastException here
                        // is not caught, because only ListDocumentsException is handled.
                        try {
                            // Path details are fetched three times and passed as elements 2, 0, 1
                            // in that order. This runs only on status 200. A
                            // ListDocumentsException is only printed, so nothing is shared and the
                            // user sees no message.
                            DocumentsActions.shareDocument((Activity) mContext, FileUtils.getDetailsFromPath(mFilePath).get(2), FileUtils.getDetailsFromPath(mFilePath).get(0), FileUtils.getDetailsFromPath(mFilePath).get(1));
                        } catch (ListDocumentsException e) {
                            e.printStackTrace();
                        }
                    }
                }, 200);

            }
        };
    }

    /**
     * Downloads a document thumbnail to mFilePath and then refreshes whichever list shows
     * thumbnails. The refresh runs for every status code, not only on 200.
     */
    public static void downloadMiniature(Context mContext, String mActionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final String mFilePath, int idDoc) throws CallWebService.MethodNotDefinedException {
        String downloadUrl = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/file/", String.valueOf(idDoc));
        new CallWebService(mContext, "DOWNLOAD", mActionPerformed, downloadUrl, mFilePath, false) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                // The visibility is changed only when it differs, and a null progress bar is
                // allowed, so callers without a bar can pass null.
                if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void OnGettingResult(String mResponse, int StatusCode) throws MethodNotDefinedException {
                super.OnGettingResult(mResponse, StatusCode);
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                    mProgressBar.setVisibility(View.GONE);
                // An action equal to "DOWNLOAD_MINIATURE_GALLERY" refreshes the gallery adapter,
                // and any other action refreshes the document-list adapter. Both adapters are
                // static fields and are null-checked, so the refresh is skipped when neither is
                // set.
                if (mActionPerformed.equals("DOWNLOAD_MINIATURE_GALLERY")) {
                    if (GalleryRecyclerActivity.mAdapter != null)
                        GalleryRecyclerActivity.mAdapter.notifyDataSetChanged();
                } else {
                    if (ListDocumentsFragment.mAdapter != null)
                        ListDocumentsFragment.mAdapter.notifyDataSetChanged();

                }
            }
        };
    }

    /**
     * Downloads the document attached to a notification and passes the saved path to
     * NotificationsFragment. The handler is called whatever the status code.
     */
    public static void downloadNotificationDocument(Context mContext, String mActionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final String mFilePath, int idDoc) throws CallWebService.MethodNotDefinedException {
        String downloadUrl = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/file/", String.valueOf(idDoc));
        new CallWebService(mContext, "DOWNLOAD", mActionPerformed, downloadUrl, mFilePath, false) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void OnGettingResult(String mResponse, int StatusCode) throws MethodNotDefinedException {
                super.OnGettingResult(mResponse, StatusCode);
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                    mProgressBar.setVisibility(View.GONE);
                try {
                    // A NotificationsException is only printed, so the user gets no message from
                    // this method.
                    NotificationsFragment.displayNotifDoc(mContext, mFilePath);
                } catch (NotificationsException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Unlike the id-based methods, this one builds the URL from a full file URI given by the
     * caller, as used for a specific version of a document.
     */
    public static void downloadNewVersion(final Context mContext, String mActionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final String mFilePath, String mFileUri) throws CallWebService.MethodNotDefinedException {
        String mUrl = Helper.buildUrl(mFileUri);
        new CallWebService(mContext, "DOWNLOAD", mActionPerformed, mUrl, mFilePath, false) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void OnGettingResult(String mResponse, int StatusCode) throws MethodNotDefinedException {
                super.OnGettingResult(mResponse, StatusCode);
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                    mProgressBar.setVisibility(View.GONE);
                // Called only on status 200.
                if (StatusCode == 200)
                    VersionsHistoryFragment.handleDownloadNewVersion(mContext, mFilePath);
            }
        };

    }

    /**
     * Downloads document idDoc and, on status 200, prepares and shows a workflow preview through
     * DisplayPreviewPDFAsynch. Its callbacks match downloadWFPreviewV2 exactly; only the URL
     * source differs.
     */
    public static void downloadWFPreview(Context mContext, String mActionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final String mFilePath, int idDoc) throws CallWebService.MethodNotDefinedException {
        String downloadUrl = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/file/", String.valueOf(idDoc));
        new CallWebService(mContext, "DOWNLOAD", mActionPerformed, downloadUrl, mFilePath, false) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void OnGettingResult(String mResponse, int StatusCode) throws MethodNotDefinedException {
                super.OnGettingResult(mResponse, StatusCode);
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                    mProgressBar.setVisibility(View.GONE);
                if (StatusCode == 200) {
                    // A new AsyncTask instance is created for each result, because an AsyncTask
                    // can be executed only once.
                    DisplayPreviewPDFAsynch mDisplayPreviewPDFAsynch = new DisplayPreviewPDFAsynch(mContext, mFilePath);
                    // The "" argument is ignored, because doInBackground reads only the path given
                    // to the constructor.
                    mDisplayPreviewPDFAsynch.execute("");
                }
            }
        };
    }

    /**
     * Same flow as downloadWFPreview, but the file comes from the task preview endpoint, built
     * from idTask plus "/preview", rather than from a document id.
     */
    public static void downloadWFPreviewV2(Context mContext, String mActionPerformed, final ProgressBarCircularIndeterminate mProgressBar, final String mFilePath, int idTask) throws CallWebService.MethodNotDefinedException {
        String downloadUrl = Helper.buildUrl(DMIApplications.getAddress(), "/tasks/ws/task/", String.valueOf(idTask), "/preview");
        new CallWebService(mContext, "DOWNLOAD", mActionPerformed, downloadUrl, mFilePath, false) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void OnGettingResult(String mResponse, int StatusCode) throws MethodNotDefinedException {
                super.OnGettingResult(mResponse, StatusCode);
                if (mProgressBar != null && mProgressBar.getVisibility() != View.GONE)
                    mProgressBar.setVisibility(View.GONE);
                if (StatusCode == 200) {
                    DisplayPreviewPDFAsynch mDisplayPreviewPDFAsynch = new DisplayPreviewPDFAsynch(mContext, mFilePath);
                    mDisplayPreviewPDFAsynch.execute("");
                }
            }
        };
    }

    /**
     * Runs FileUtils.createPDFForsign on a background thread and then, on the main thread, opens
     * the workflow preview for the stored path. The path passes through doInBackground unchanged
     * as the result, so onPostExecute receives exactly the filePath given to the constructor.
     */
    private static class DisplayPreviewPDFAsynch extends AsyncTask<String, String, String> {
        String filePath = null;
        Context mContext = null;

        public DisplayPreviewPDFAsynch(Context context, String mfilePath) {
            mContext = context;
            filePath = mfilePath;
        }

        @Override
        protected String doInBackground(String... arg0) {

            // The return value of createPDFForsign is not used. The result is always filePath,
            // whether or not the PDF step succeeds.
            FileUtils.createPDFForsign(mContext);
            return filePath;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // A DocumentPropertiesException is only printed, so a failed display leaves no
                // message for the user.
                WFTaskPreviewFragment.displayTaskPreview(mContext, result);
            } catch (DocumentPropertiesException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches a task preview in "GETBITMAP" mode to mFilePath, decrypts the file in place, and
     * then shows it in TaskPreviewFragment. The status code is not checked, so the existence check
     * below is the only gate before display.
     */
    public static void downloadTaskPreview(Context mContext,
                                           String mActionPerformed, final ProgressBarCircularIndeterminate mProgressBar,
                                           final String mFilePath, int idTask) throws CallWebService.MethodNotDefinedException {
        String downloadUrl = Helper.buildUrl(DMIApplications.getAddress(), "/tasks/ws/task/", String.valueOf(idTask), "/preview");

        new CallWebService(mContext, "GETBITMAP",
                mActionPerformed, downloadUrl, mFilePath, false) {
            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mProgressBar != null
                        && mProgressBar.getVisibility() != View.VISIBLE)
                    mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void OnGettingResult(String mResponse, int StatusCode)
                    throws MethodNotDefinedException {
                super.OnGettingResult(mResponse, StatusCode);
                if (mProgressBar != null
                        && mProgressBar.getVisibility() != View.GONE)
                    mProgressBar.setVisibility(View.GONE);

                // Decryption runs before the existence check and for every status code.
                // TaskPreviewFragment therefore receives the decrypted file at the same path.
                FileEnDecryptManager.decrypt(mFilePath);
                File t = new File(mFilePath);
                // If no file was written at mFilePath, nothing is shown and no error is raised.
                if (t.exists()) {
                    try {
                        TaskPreviewFragment.displayTaskPreview(mContext, mFilePath);
                    } catch (TaskException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }
}
