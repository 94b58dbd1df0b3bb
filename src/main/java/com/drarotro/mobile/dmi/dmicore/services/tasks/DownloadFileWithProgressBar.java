/*
 * Downloads a URL into mFilePath with OkHttp, reports progress to whichever document fragment is
 * on screen, and hands the finished file to the matching download handler. onPreExecute decrypts
 * the existing file, shows a BaseLoader and notifies the fragment's static callbacks.
 * doInBackground fetches and writes the body, publishing percentages when functionality 17 is
 * available. onPostExecute re-encrypts the file and dispatches the result, while onCancelled
 * notifies the callbacks instead. The fragment containers are looked up again in every UI
 * callback, mContext must be an Activity, and the static mResumeTask flag is shared by all
 * instances.
 */
package com.drarotro.mobile.dmi.dmicore.services.tasks;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.interceptors.UnsafeOkHttpClient;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseLoader;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.adddocument.AddDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.documentdetail.DocumentDetailsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.documentpreview.previewdetail.DocumentPreviewDetails;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.documentpreview.previewfrag.DocumentPreviewFragment;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadFileWithProgressBar extends AsyncTask<String, String, String> {

    Fragment mContentFragment;
    Fragment mRightFragment;
    Fragment mLeftFragment;
    Context mContext;
    BaseLoader mBaseLoader;
    View mView;
    String mFilePath;
    /**
     * Sentinel returned by doInBackground when the task is cancelled before a request is sent;
     * onPostExecute compares the result string against it to skip encryption and dispatch.
     */
    String CANCELLED = "300";
    /**
     * Compared with 20 in doInBackground to decide the PDF renaming, and logged in onPostExecute.
     */
    int mActionPerformed;
    /**
     * Last HTTP status seen by doInBackground; it stays 0 until a response arrives and is read in
     * onPostExecute for logging and dispatch.
     */
    private int statusCode;
    /**
     * Shared by all instances; set true in onPreExecute and checked at the start of every download
     * attempt, so clearing it stops the retry loop and returns the current statusCode.
     */
    public static boolean mResumeTask;

    public DownloadFileWithProgressBar(Context context, View view, String filePath) {
        this.mContext = context;
        this.mFilePath = filePath;
        this.mView = view;
    }

    @Override
    protected void onPreExecute() {

        // The target file is decrypted before the download and encrypted again in onPostExecute on
        // a non-cancelled result, so these two steps must stay paired.
        FileEnDecryptManager.decrypt(mFilePath);
        mResumeTask = true;
        CollapsingMainActivity.setDownloadProgressMode(true);
        mBaseLoader = new BaseLoader(mContext);
        // The loader stays visible until onPostExecute or onCancelled calls cancel on it.
        mBaseLoader.show();

        // Each lookup casts mContext to Activity; a context that is not an Activity throws
        // ClassCastException here.
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);
        // The left container is checked first, so a DocumentPreviewFragment on the left takes
        // precedence over whatever fills the main frame.
        if (mLeftFragment instanceof DocumentPreviewFragment) {
            if (DocumentPreviewFragment.mCallbacks != null) {
                DocumentPreviewFragment.mCallbacks.onPreExecute();
            }
        } else if (mContentFragment instanceof AddDocumentFragment) {
            if (AddDocumentFragment.mCallbacks != null)
                AddDocumentFragment.mCallbacks.onPreExecute();
        } else if (mContentFragment instanceof DocumentPreviewDetails) {
            if (DocumentPreviewDetails.mCallbacks != null)
                DocumentPreviewDetails.mCallbacks.onPreExecute();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        Log.d("LOG_Result_json", result + ", Action = DOWNLOD_W_PROGRESS " + mActionPerformed);
        Log.d("LOG_Result_statusCode", statusCode + ", Action = DOWNLOD_W_PROGRESS " + mActionPerformed);
        // Containers are read again rather than reused from onPreExecute, so dispatch follows the
        // fragments present when the download ends.
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.left_container);


        // The CANCELLED sentinel skips re-encryption, the handler calls and the reset of the
        // current download progress; the loader is still dismissed below.
        if (!result.equals(CANCELLED)) {
            // mFilePath is the value doInBackground left, so if the extension was switched to
            // .pdf, the renamed file is the one encrypted.
            FileEnDecryptManager.doEncrypt(mFilePath);
            if (mContentFragment instanceof AddDocumentFragment) {
                if (AddDocumentFragment.mCallbacks != null)
                    AddDocumentFragment.mCallbacks.onPostExecute("Loaded");

                // When functionality 17 is off, no percentages were published, so the
                // indeterminate bar is set straight to 100 on completion.
                if (!Helper.isAvalableFunctionality(17))
                    CollapsingMainActivity.downloadIndeterminProgressBar.setProgress(100);
                // Add-document screens use their own handler, which receives only the path; every
                // other screen goes through DocumentsActions, which also receives the result
                // string and status code.
                AddDocumentFragment.handleDownloadDocument(mContext, mFilePath);
            } else {
                if (mLeftFragment instanceof DocumentPreviewFragment) {
                    if (DocumentPreviewFragment.mCallbacks != null)
                        DocumentPreviewFragment.mCallbacks.onPostExecute("Loaded");

                    if (!Helper.isAvalableFunctionality(17))
                        CollapsingMainActivity.downloadIndeterminProgressBar.setProgress(100);

                } else if (mContentFragment instanceof DocumentPreviewDetails) {
                    if (DocumentPreviewDetails.mCallbacks != null)
                        DocumentPreviewDetails.mCallbacks.onPostExecute("Loaded");

                    if (!Helper.isAvalableFunctionality(17))
                        CollapsingMainActivity.downloadIndeterminProgressBar.setProgress(100);

                }
                // Called for every non-cancelled result, failed status codes included, after any
                // preview callback above.
                DocumentsActions.handleDownloadDocument(mContext, result, statusCode, mView, mFilePath);
            }

            Navigation.setCurrentDownloadProgress(null);
        }
        mBaseLoader.cancel();
        super.onPostExecute(result);
    }

    @Override
    protected String doInBackground(String... uri) {

        // Only uri[0] is used, both for the client and for the request URL; further arguments are
        // ignored.
        OkHttpClient client = UnsafeOkHttpClient.getUnsafeOkHttpClient(uri[0]);


        Request.Builder newRequest = new Request.Builder();
        newRequest.url(uri[0]);

        // When an address is configured, the Host header is set to it instead of the URL's host.
        if (DMIApplications.getAddress() != null && !DMIApplications.getAddress().equals(""))
            newRequest.header("Host", DMIApplications.getAddress());

        // Basic credentials are sent only when AppDataManager reports that no user is logged in.
        if (!isUserLoggedIn())
            newRequest.addHeader("Authorization", "Basic " + Helper.buildAuthenticationBase64());

        InputStream input;
        FileOutputStream output;
        // Errors lead to a new attempt
        while (true) {
            if (!mResumeTask) {
                return Integer.toString(statusCode);
            }
            try {
                if (isCancelled()) {
                    return String.valueOf(CANCELLED);
                }
                // A new Request is built from the same builder on each attempt, so the headers set
                // above apply to every retry.
                Response response = client.newCall(newRequest.build()).execute();
                statusCode = response.code();

                String mimeType = response.header("Content-Type");
                List<String> listExtension = Arrays.asList("xls", "xlsx", "doc", "docx", "pptx");
                // The extension is the text after the last dot; with no dot, lastIndexOf gives -1
                // and the whole path is taken.
                String docExtension = mFilePath.substring(mFilePath.lastIndexOf(".")+1);

                // When the Content-Type is exactly application/pdf, the name has an Excel, Word or
                // PowerPoint extension in any case, and mActionPerformed is 20, the file is saved
                // under a .pdf name and ocs_state is set to 1. For example, docs/report.DOCX
                // becomes docs/report.pdf. This runs before the success check.
                if("application/pdf".equals(mimeType) && listExtension.contains(docExtension.toLowerCase()) && mActionPerformed == 20){
                    mFilePath = mFilePath.substring(0,mFilePath.lastIndexOf(".")) + ".pdf";
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                    SharedPreferences.Editor ed = prefs.edit();
                    ed.remove("ocs_state");
                    ed.putInt("ocs_state", 1);
                    ed.commit();
                }

                // A non-2xx response ends the task with its status code as the result, without
                // retrying and without touching the file.
                if (!response.isSuccessful()) {
                    response.close();
                    return Integer.toString(statusCode);
                }

                int count;
                int fileLength = 0;
                int total = 0;

                try {
                    // A missing or non-numeric Content-Length, or one above Integer.MAX_VALUE,
                    // leaves fileLength at 0, so the progress division below then always falls
                    // back to 100.
                    fileLength = Integer.valueOf(response.header("Content-Length"));
                } catch (Exception e) {
                }

                // Bytes are copied in chunks of up to 10240.
                byte[] data = new byte[10240];

                // Opening the stream truncates any existing file at mFilePath.
                output = new FileOutputStream(mFilePath);
                input = response.body().byteStream();

                BufferedInputStream bufferedInputStream = new BufferedInputStream(input);


                while ((count = bufferedInputStream.read(data)) != -1) {
                    // A cancel mid-stream closes the input and leaves the loop, so the partial
                    // file is closed and the status code returned; AsyncTask then delivers
                    // onCancelled rather than onPostExecute.
                    if (isCancelled()) {
                        input.close();
                        break;
                    }
                    try {
                        // A failed write is only logged, and copying continues with the next
                        // chunk.
                        output.write(data, 0, count);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    total += count;
                    if (Helper.isAvalableFunctionality(17)) {
                        try {
                            // The percentage is total divided by one hundredth of the length, in
                            // integer arithmetic: for 5,000,000 bytes, 1,250,000 read gives
                            // 1,250,000 / 50,000 = 25. Lengths under 100 make the divisor 0, and
                            // the ArithmeticException is caught and reported as 100.
                            publishProgress("" + total / (fileLength / 100));
                        } catch (Exception e) {
                            e.printStackTrace();
                            publishProgress("100");
                        }
                    }
                }

                output.close();
                // Reached at end of stream or after a mid-stream cancel; either way the success
                // status code is the result.
                return Integer.toString(statusCode);

            } catch (Exception e) {
                // retried on the next pass of the loop
            }
        }


    }
    /**
     * Reads the login flag through a new AppDataManager on each call, from the background thread.
     */
    private boolean isUserLoggedIn() {
        AppDataManager mAppDataManager = new AppDataManager(DMIApplications.getAppContext());
        return mAppDataManager.getUserLoggedIn();
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        // Dispatch here keys off the right container rather than the left one used in
        // onPreExecute; a DocumentDetailsFragment on the right routes progress to
        // DocumentPreviewFragment's callbacks.
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);

        if (mRightFragment instanceof DocumentDetailsFragment) {
            if (DocumentPreviewFragment.mCallbacks != null) {

                // progress[0] is the integer percentage string from doInBackground; it goes to the
                // determinate bar only when functionality 17 is available, matching when it was
                // published.
                if (Helper.isAvalableFunctionality(17))
                    DocumentPreviewFragment.mCallbacks.onProgressUpdate(Integer.parseInt(progress[0]), CollapsingMainActivity.downloadDeterminProgressBar);
            }

        } else if (mContentFragment instanceof AddDocumentFragment) {
            if (AddDocumentFragment.mCallbacks != null)
                if (Helper.isAvalableFunctionality(17))
                    AddDocumentFragment.mCallbacks.onProgressUpdate(Integer.parseInt(progress[0]), CollapsingMainActivity.downloadDeterminProgressBar);

        } else if (mContentFragment instanceof DocumentPreviewDetails) {
            if (DocumentPreviewDetails.mCallbacks != null) {
                if (Helper.isAvalableFunctionality(17))
                    DocumentPreviewDetails.mCallbacks.onProgressUpdate(Integer.parseInt(progress[0]), CollapsingMainActivity.downloadDeterminProgressBar);
            }
        }
    }


    @Override
    protected void onCancelled() {
        // Uses the same right-then-main container order as onProgressUpdate to pick which
        // callbacks hear of the cancel; the file is not re-encrypted on this path.
        mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
        if (mRightFragment instanceof DocumentDetailsFragment) {
            if (DocumentPreviewFragment.mCallbacks != null) {
                DocumentPreviewFragment.mCallbacks.onCancelled();
            }

        } else if (mContentFragment instanceof AddDocumentFragment) {
            if (AddDocumentFragment.mCallbacks != null)
                AddDocumentFragment.mCallbacks.onCancelled();
        }  else if (mContentFragment instanceof DocumentPreviewDetails) {
            if (DocumentPreviewDetails.mCallbacks != null) {
                DocumentPreviewDetails.mCallbacks.onCancelled();
            }
        }

        // Dismisses the loader shown in onPreExecute, since onPostExecute does not run after a
        // cancel.
        mBaseLoader.cancel();
    }

}
