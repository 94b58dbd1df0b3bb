/*
 * Loads one slideshow image off the UI thread and shows it. The constructor takes the progress bar
 * from the given view. onPreExecute shows that bar, and doInBackground chooses between the local
 * file and a fresh download. onPostExecute then hides the bar, sets the image and refreshes the
 * slideshow pager. The URL passed to execute is stored, so ImageLoaderUtil can compare a new
 * request for the same ImageView against it.
 */
package com.drarotro.mobile.dmi.dmicore.components.slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.exceptions.ListDocumentsException;
import com.drarotro.mobile.dmi.dmicore.models.documents.Media;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.views.dialog.SlideshowDialogFragment;

import java.lang.ref.WeakReference;

/**
 * The actual AsyncTask that will asynchronously download the image.
 */
class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
    /**
     * onPostExecute reads the ImageView through this reference and skips binding when it returns
     * null.
     */
    private final WeakReference<ImageView> imageViewReference;
    private ImageView mImageView;
    private ProgressBarCircularIndeterminate mProgressBar;
    private Context mContext;
    private Media mMedia;
    /**
     * Assigned only once doInBackground starts, so a task that is still queued reports null from
     * getUrl.
     */
    private String url;
    private View mView;

    public BitmapDownloaderTask(Context mContext, View view, ImageView mImageView, Media mMedia) {
        imageViewReference = new WeakReference<ImageView>(mImageView);
        // findViewById gives null when the view has no R.id.progressBar, which is why both
        // onPreExecute and onPostExecute check for null.
        mProgressBar = (ProgressBarCircularIndeterminate) view.findViewById(R.id.progressBar);
        this.mContext = mContext;
        this.mView = view;
        this.mMedia = mMedia;
        this.mImageView = mImageView;
    }

    /**
     * @return The URL associated with this task.
     */
    public String getUrl() {
        return url;
    }


    @Override
    protected void onPreExecute() {
        if (null != mProgressBar && mProgressBar.getVisibility() != View.VISIBLE) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Actual download method.
     */
    @Override
    protected Bitmap doInBackground(String... params) {
        // The URL must be the first argument to execute; the file itself comes from mMedia.
        url = params[0];
        Bitmap mBitmap = null;
        // With no media there is nothing to load, so the result stays null and the ImageView gets
        // a null bitmap.
        if (mMedia != null) {
            int id = mMedia.getIdFile();
            String filename = mMedia.getNameFile();
            String extension = mMedia.getExtensionFile();
            int version = mMedia.getIdVersionFile();
            int typeFile = FileUtils.getTypeFile(extension);

            // Every "_enc" is removed from the stored path; for example, "/d/photo_enc.jpg"
            // becomes "/d/photo.jpg". That path is decrypted first, then read from or written to.
            String fileName = mMedia.getPathFile().replace("_enc", "");
            FileEnDecryptManager.decrypt(fileName);
            // Only file types 2 and 0 from FileUtils.getTypeFile are loaded, and both follow the
            // same steps. When offline, the local file is read. When online, the file is
            // downloaded again unless checkIsLastVersion reports the stored version is current.
            // Any other type returns null.
            if (typeFile == 2) {
                try {

                    // Check if online
                    if (!DMIApplications.isOnline(mContext))
                        mBitmap = Helper.getBitmapFromFile(fileName, null);
                    else {
                        // Check if last_version
                        if (!DocumentsActions.checkIsLastVersion(mContext, id, filename, extension, version)) {
                            // Download from url
                            mBitmap = ImageLoaderUtil.downloadBitmap(url, fileName);

                        } else {
                            // Get from device
                            mBitmap = Helper.getBitmapFromFile(fileName, null);

                        }
                    }

                } catch (ListDocumentsException e) {
                    // When checkIsLastVersion fails, the exception is printed and the result stays
                    // null, so nothing is shown for that item.
                    e.printStackTrace();
                }
            } else if (typeFile == 0) {
                try {

                    // Check if online
                    if (!DMIApplications.isOnline(mContext))
                        mBitmap = Helper.getBitmapFromFile(fileName, null);
                    else {
                        // Check if last_version
                        if (!DocumentsActions.checkIsLastVersion(mContext, id, filename, extension, version)) {
                            // Download from url
                            mBitmap = ImageLoaderUtil.downloadBitmap(url, fileName);

                        } else {
                            // Get from device
                            mBitmap = Helper.getBitmapFromFile(fileName, null);
                        }
                    }

                } catch (ListDocumentsException e) {
                    e.printStackTrace();
                }
            }
        }
        return mBitmap;
    }

    /**
     * Once the image is downloaded, associates it to the imageView
     */
    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A cancelled task binds null rather than a stale image.
        if (isCancelled()) {
            bitmap = null;
        }

        if (imageViewReference != null) {
            // The bar is hidden before binding, whether the load succeeded or not.
            if (null != mProgressBar && mProgressBar.getVisibility() != View.GONE) {
                mProgressBar.setVisibility(View.GONE);
            }
            ImageView imageView = imageViewReference.get();
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
            // The slideshow is refreshed even when the ImageView has been collected, so other
            // pages still pick up the newly stored file.
            SlideshowDialogFragment.refreshSlideShow(mContext, mMedia, mView);
            SlideshowDialogFragment.mPagerAdapter.notifyDataSetChanged();
        }
    }
}
