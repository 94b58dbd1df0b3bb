/*
 * Downloads one document into app storage in the background while showing a progress notification.
 * onHandleIntent reads the document id, name and extension from the intent extras, posts an
 * indeterminate notification and starts the DownloadFile task against the /ws/v2/file/ endpoint
 * for that id. The task streams the response to a file and reports byte counts to
 * sendNotification. On success it hands the file to DocumentsActions and calls onDownloadComplete,
 * which marks the notification finished and removes it later. The builders, the notification
 * manager, totalFileSize and the extras are service fields shared by the task and both
 * notification methods, so onHandleIntent must run first.
 */
package com.drarotro.mobile.dmi.dmicore.services.document;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.interceptors.UnsafeOkHttpClient;
import com.drarotro.mobile.dmi.dmicore.exceptions.ListDocumentsException;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OBNotificationDownloadService extends IntentService {
    Integer mIDDocument;
    Integer mVersion;
    boolean mThum;
    String mName;
    String mExtention;
    ResponseBody mBody;
    /**
     * Every post and cancel uses this one id, so each update replaces the same notification
     * instead of adding a new one.
     */
    Integer notificationID = 0;
    String CHANNEL_ID = "111";
    int importance = NotificationManager.IMPORTANCE_HIGH;
    NotificationChannel mChannel;
    Notification.Builder mNotificationOrio;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private int totalFileSize;
    /**
     * Used only for the indeterminate bar at the start and for the Android 8+ completion state;
     * the live updates use megabytes as their scale instead.
     */
    int PROGRESS_MAX = 100;
    int PROGRESS_CURRENT = 0;

    public OBNotificationDownloadService() {
        super("Notification Download Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        mIDDocument = (Integer) intent.getExtras().get("mIDDocument");
        mVersion = (Integer) intent.getExtras().get("mVersion");
        mThum = (Boolean) intent.getExtras().get("mThum");
        mName = (String) intent.getExtras().get("mName");
        mExtention = (String) intent.getExtras().get("mExtention");

        notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Below Android 8 the compat builder is used; from Android 8 a channel must exist before
        // notifying, so it is created first, and the platform builder is kept in mNotificationOrio
        // for later updates.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentText(getResources().getString(R.string.APP_NOTIF_DOWNLOAD_PROGRESS))
                    .setContentTitle(mName + "." + mExtention)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(false)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setProgress(PROGRESS_MAX, PROGRESS_CURRENT, true);
            Notification mNotification = notificationBuilder.build();
            notificationManager.notify(notificationID, mNotification);
        } else {
            mChannel = new NotificationChannel(CHANNEL_ID, getResources().getString(R.string.APP_NOTIF_DOWNLOAD_PROGRESS), importance);
            mNotificationOrio = new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle(mName + "." + mExtention)
                    .setContentText(getResources().getString(R.string.APP_NOTIF_DOWNLOAD_PROGRESS))
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setProgress(PROGRESS_MAX, PROGRESS_CURRENT, true);
            notificationManager.createNotificationChannel(mChannel);
            mNotificationOrio.build();
            notificationManager.notify(notificationID, mNotificationOrio.build());
        }


        initDownload();
    }

    private void initDownload() {
        DownloadFile mDownloadFile = new DownloadFile(this);
        // The URL is built from the server address, the fixed path and the document id, so id 42
        // gives a path ending in /ws/v2/file/42.
        mDownloadFile.execute(Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/file/", String.valueOf(mIDDocument)));

    }


    public class DownloadFile extends AsyncTask<String, String, String> {
        Context mContext;
        long mFileSize;
        String filePath;

        public DownloadFile(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Used by doInBackground to decide whether the request must carry Basic credentials.
         */
        private boolean isUserLoggedIn() {
            AppDataManager mAppDataManager = new AppDataManager(DMIApplications.getAppContext());
            return mAppDataManager.getUserLoggedIn();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            String download_directory = Helper.getAppDirectory(mContext) + "/documents";
            // For example, name report, id 42 and extension pdf give <app
            // dir>/documents/report_id42.pdf; doInBackground later returns this same path and it
            // is passed on to DocumentsActions.
            filePath = download_directory + "/" + mName + "_id" + mIDDocument + "." + mExtention;
            // The directory is created before doDecrypt runs on the target path and before
            // doInBackground opens the file for writing, because opening the file would fail if
            // the directory were missing.
            Helper.checkAndCreateDirectory(download_directory);
            FileEnDecryptManager.doDecrypt(filePath);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // Sizes are shown in whole megabytes: a 5,242,880-byte file gives totalFileSize 5, and
            // the current count is rounded, so 1,572,864 bytes (1.5 MB) shows as 2.
            totalFileSize = (int) (mFileSize / (Math.pow(1024, 2)));
            OBDownloadDocument download = new OBDownloadDocument();
            download.setTotalFileSize(totalFileSize);
            double current = Math.round(Integer.valueOf(values[0]) / (Math.pow(1024, 2)));
            int progress = (int) ((Integer.valueOf(values[0]) * 100) / mFileSize);
            download.setCurrentFileSize((int) current);
            // The bar is driven by the rounded megabyte count against totalFileSize, so 3 of 5 MB
            // fills three fifths of the bar.
            download.setProgress((int) current);
            sendNotification(download);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null result means an exception or an unsuccessful response, so the progress
            // notification is simply removed and nothing else happens.
            if (s == null) {
                notificationManager.cancel(notificationID);
                return;
            }
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
            // The stored revision id defaults to 0 when none was saved; a failure in the version
            // check is only logged, and the completion notification is still shown.
            int revisionId = settings.getInt("revisionId", 0);

            try {
                DocumentsActions.isLastDocVersion(mContext, filePath, revisionId,true);
            } catch (ListDocumentsException e) {
                e.printStackTrace();
            }

            onDownloadComplete();
        }

        @Override
        protected String doInBackground(String... uri) {
            OkHttpClient client = UnsafeOkHttpClient.getUnsafeOkHttpClient(uri[0]);
            Request.Builder newRequest = new Request.Builder();
            newRequest.url(uri[0]);

            // The Host header is replaced with the configured address only when that address is
            // set and not empty.
            if (DMIApplications.getAddress() != null && !DMIApplications.getAddress().equals("")) {
                newRequest.header("Host", DMIApplications.getAddress());
            }

            // Basic credentials built by Helper are sent only when no user is logged in.
            if (!isUserLoggedIn()) {
                newRequest.addHeader("Authorization", "Basic " + Helper.buildAuthenticationBase64());
            }

            try {
                Response response = client.newCall(newRequest.build()).execute();
                // The content length is read before the status check and is the base for every
                // size figure shown later.
                mFileSize = response.body().contentLength();
                if (response.isSuccessful()) {
                    try {
                        byte data[] = new byte[4096];

                        long total = 0;
                        int count = 0;
                        int timeCount = 1;
                        // The body is read in 4096-byte chunks through an 8 KB buffer, and each
                        // chunk is written straight to the file, so the whole document is never
                        // held in memory.
                        InputStream bis = new BufferedInputStream(response.body().byteStream(), 8192);
                        File outputFile = new File(filePath);
                        OutputStream output = new FileOutputStream(outputFile);
                        final long startTime = System.currentTimeMillis();
                        while (((count = bis.read(data)) != -1)) {
                            total += count;
                            long currentTime = System.currentTimeMillis() - startTime;
                            // report progress at most once per second
                            if (currentTime > timeCount * 1000) {
                                onProgressUpdate(total + "");
                                ++timeCount;
                            }
                            output.write(data, 0, count);
                        }
                        output.flush();
                        output.close();
                        bis.close();
                        // Returning the path tells onPostExecute that the download succeeded; an
                        // exception above or an unsuccessful response falls through to the null
                        // return instead.
                        return filePath;
                    } catch (Exception e) {
                        Log.d("ImageDownloader", "OBError while retrieving bitmap from " + uri[0] + " ErrorMessage:" + e.toString());
                    }
                }
            } catch (Exception ex) {
                Log.d("ImageDownloader", "OBError while retrieving bitmap from " + uri[0] + " ErrorMessage:" + ex.toString());
            }
            return null;
        }
    }

    private void sendNotification(OBDownloadDocument download) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The text reads like "<download label> 3/5 MB", with both figures in whole megabytes.
            notificationBuilder.setContentText(
                    getResources().getString(R.string.APP_NOTIF_DOWNLOAD_FILE) + " " +
                            download.getCurrentFileSize() + "/" + totalFileSize + " MB");
            notificationBuilder.setProgress(totalFileSize, download.getProgress(), false);
            Notification mNotification = notificationBuilder.build();
            notificationManager.notify(notificationID, mNotification);
        } else {
            // On Android 8 and above the same text is repeated in an expanded BigTextStyle with
            // the file name, so the full line stays readable.
            mNotificationOrio.setSubText(getResources().getString(R.string.ACTIONSHEET_DATAROOM_VIEW_INFOS));
            mNotificationOrio.setProgress(totalFileSize, download.getProgress(), false);
            mNotificationOrio.setContentText(
                    getResources().getString(R.string.APP_NOTIF_DOWNLOAD_FILE) + " " + download.getCurrentFileSize() + "/" + totalFileSize + " MB");
            mNotificationOrio.setStyle(new Notification.BigTextStyle().bigText(mName + "." + mExtention + "\n" + " \n" + getResources().getString(R.string.APP_NOTIF_DOWNLOAD_FILE) + " " + download.getCurrentFileSize() + "/" + totalFileSize + " MB"));
            notificationManager.notify(notificationID, mNotificationOrio.build());
        }
    }

    private void onDownloadComplete() {
        OBDownloadDocument download = new OBDownloadDocument();
        download.setProgress(100);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below Android 8 the bar is pinned full at 100 of 100; the Android 8+ branch uses
            // PROGRESS_MAX to the same effect.
            notificationBuilder.setProgress(100, 100, false);
            notificationBuilder.setContentText(getResources().getString(R.string.APP_NOTIF_DOWNLOAD_COMPLETE));
            Notification mNotification = notificationBuilder.build();
            notificationManager.notify(notificationID, mNotification);
        } else {
            mNotificationOrio.setProgress(PROGRESS_MAX, PROGRESS_MAX, false);
            mNotificationOrio.setContentText(getResources().getString(R.string.APP_NOTIF_DOWNLOAD_COMPLETE));
            Notification mNotification = mNotificationOrio.build();
            notificationManager.notify(notificationID, mNotification);
        }

        // remove the notification and stop the service after a short delay
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The completed notification stays visible for two seconds on this separate
                    // thread; if the thread is interrupted, neither the cancel nor stopSelf
                    // happens.
                    Thread.sleep(2000);
                    notificationManager.cancel(notificationID);
                    stopSelf();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the app's task is removed from recents, the progress notification is cleared; this
        // method does not stop the download.
        notificationManager.cancel(notificationID);
    }
}
