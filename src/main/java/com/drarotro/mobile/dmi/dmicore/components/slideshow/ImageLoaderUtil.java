/*
 * Fetches document images for the slideshow and makes sure each ImageView shows only its latest
 * request. downloadImage builds the file URL and cancels or skips any task already attached to the
 * view. It then installs a DownloadedDrawable placeholder that points to a new
 * BitmapDownloaderTask and starts that task. The task calls downloadBitmap in the background,
 * which streams the server response into the local file and decodes the bitmap from it. Later
 * calls find the running task through the placeholder drawable.
 */
package com.drarotro.mobile.dmi.dmicore.components.slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.interceptors.UnsafeOkHttpClient;
import com.drarotro.mobile.dmi.dmicore.models.documents.Media;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageLoaderUtil {

    /**
     * Dowloads the image from the Interner
     *
     * @param urlString
     * @param imagePath
     * @return The decoded {@link Bitmap}, or null if it could not be downloaded.
     */
    static Bitmap downloadBitmap(String urlString, String imagePath) {
        // Called on the target path before the request, the same way BitmapDownloaderTask does
        // before reading it.
        FileEnDecryptManager.decrypt(imagePath);
        OkHttpClient client = UnsafeOkHttpClient.getUnsafeOkHttpClient(urlString);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(urlString);

        // The Host header is set only when the address is non-null and non-empty; otherwise OkHttp
        // derives it from the URL.
        if (DMIApplications.getAddress() != null && !DMIApplications.getAddress().equals("")) {
            requestBuilder.header("Host", DMIApplications.getAddress());
        }

        if (!isUserLoggedIn()) {
            requestBuilder.addHeader("Authorization", "Basic " + Helper.buildAuthenticationBase64());
        }
        Response response = null;
        try {
            Request request = requestBuilder.build();
            // execute is a blocking OkHttp call, so this method must run off the UI thread, as it
            // does inside doInBackground.
            response = client.newCall(request).execute();
            try {
                // A non-successful response skips the file write and falls through to the final
                // return null.
                if (response.isSuccessful()) {
                    File DestinationFile = new File(imagePath);
                    InputStream mInputStream = null;
                    OutputStream mOutputStream = null;
                    try {
                        // The body is copied in 4096-byte chunks. For example, a 10000-byte body
                        // is written as 4096, 4096 and 1808 bytes, and then read returns -1.
                        byte[] fileReader = new byte[4096];
                        mInputStream = response.body().byteStream();
                        // FileOutputStream truncates an existing file, so an older stored copy is
                        // replaced entirely.
                        mOutputStream = new FileOutputStream(DestinationFile);
                        while (true) {
                            int read = mInputStream.read(fileReader);
                            if (read == -1) {
                                break;
                            }
                            mOutputStream.write(fileReader, 0, read);
                        }

                        mOutputStream.flush();
                        // The bitmap is decoded from the saved file, not from the stream, so what
                        // is shown matches what is stored.
                        return Helper.getBitmapFromFile(imagePath, null);
                    } catch (IOException e) {
                        // A read or write failure returns null; the finally block still closes
                        // whichever streams were opened.
                        return null;
                    } finally {
                        if (mInputStream != null) {
                            mInputStream.close();
                        }
                        if (mOutputStream != null) {
                            mOutputStream.close();
                        }
                    }
                }
            } catch (Exception ex) {
                // Failures outside the copy, such as in close or when reading the body, are
                // logged, and the method returns null.
                Log.d("ImageDownloader", "OBError while retrieving bitmap from " + urlString + " ErrorMessage:" + ex.toString());
            }
        } catch (Exception ex) {
            // Failures while building or executing the request are logged here, and the method
            // returns null.
            Log.d("ImageDownloader", "OBError while retrieving bitmap from " + urlString + " ErrorMessage:" + ex.toString());
        }
        return null;
    }

    /**
     * A new AppDataManager is created on every call and reads the logged-in flag with the
     * application context.
     */
    private static boolean isUserLoggedIn() {
        AppDataManager mAppDataManager = new AppDataManager(DMIApplications.getAppContext());
        return mAppDataManager.getUserLoggedIn();
    }

    /**
     * Download the specified image from the server and binds it to the provided
     * ImageView asynchronously. A null bitmap will be associated to the ImageView if an
     * error occurs.
     *
     * @param imageView The ImageView to bind the downloaded image to.
     * @param media The document to download.
     */
    public static void downloadImage(Context mContext, Media media, ImageView imageView, View view) {

        // Create path
        final String PREFIX_BAR = "/";
        final String DIRECTION = "documents";
        String download_directory = Helper.getAppDirectory(mContext) + PREFIX_BAR + DIRECTION;
        String documentPath = download_directory + PREFIX_BAR + media.getNameFile() + "_id" + media.getIdFile() + "." + media.getExtensionFile();

        // Create directory
        Helper.checkAndCreateDirectory(download_directory);
        String prefixFilePath = "/ws/v2/file/";

        // The URL is built from the configured address, the "/ws/v2/file/" prefix and the file id,
        // for example id 42 gives the arguments address, "/ws/v2/file/", "42".
        String url = Helper.buildUrl(DMIApplications.getAddress(), prefixFilePath, String.valueOf(media.getIdFile()));
        // A false result means this view is already loading the same URL, so no second task is
        // started.
        if (cancelPotentialDownload(url, imageView)) {
            BitmapDownloaderTask task = new BitmapDownloaderTask(mContext, view, imageView, media);
            DownloadedDrawable downloadedDrawable = new DownloadedDrawable(task);
            // The placeholder is installed before execute, so a later call for this view can find
            // the task and cancel it, even while it is still queued.
            imageView.setImageDrawable(downloadedDrawable);
            task.execute(url);
        }
    }

    /**
     * This helper method cancels a potential download that would be redundant if started.
     *
     * @param url       The URL associated with the current download
     * @param imageView The ImageView associated with the current download
     * @return true if a download should occur, false if it should be canceled
     */
    private static boolean cancelPotentialDownload(String url, ImageView imageView) {
        // Finds the task through the view's current drawable, not through any separate registry.
        BitmapDownloaderTask BitmapDownloaderTask = getBitmapDownloaderTask(imageView);

        if (BitmapDownloaderTask != null) {
            String bitmapUrl = BitmapDownloaderTask.getUrl();
            // The old task is cancelled when its URL differs or is still null. A queued task that
            // has not run yet therefore gets replaced even if its URL is the same.
            if ((bitmapUrl == null) || (!bitmapUrl.equals(url))) {
                BitmapDownloaderTask.cancel(true);
            } else {
                // The same URL is already being downloaded.
                return false;
            }
        }
        return true;
    }

    /**
     * @param imageView Any imageView
     * @return Retrieve the currently active download task (if any) associated with this imageView.
     */
    private static BitmapDownloaderTask getBitmapDownloaderTask(ImageView imageView) {
        // A null view, or a drawable that is not a DownloadedDrawable, means there is no active
        // task.
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof DownloadedDrawable) {
                DownloadedDrawable downloadedDrawable = (DownloadedDrawable) drawable;
                return downloadedDrawable.getBitmapDownloaderTask();
            }
        }
        return null;
    }

    /**
     * A fake Drawable that will be attached to the imageView while the download is in progress.
     * <p>
     * <p>Contains a reference to the actual download task, so that a download task can be stopped
     * if a new binding is required, and makes sure that only the last started download process can
     * bind its result, independently of the download finish order.</p>
     */
    static class DownloadedDrawable extends ColorDrawable {
        /**
         * Held weakly so the placeholder drawable does not keep a finished or cancelled task
         * alive.
         */
        private final WeakReference<BitmapDownloaderTask> BitmapDownloaderTaskReference;

        public DownloadedDrawable(BitmapDownloaderTask BitmapDownloaderTask) {
            // The view shows solid black while the load is in progress.
            super(Color.BLACK);
            BitmapDownloaderTaskReference =
                    new WeakReference<>(BitmapDownloaderTask);
        }

        public BitmapDownloaderTask getBitmapDownloaderTask() {
            // Returns null once the task has been collected; callers then treat the view as having
            // no active download.
            return BitmapDownloaderTaskReference.get();
        }
    }

}
