/*
 * Uploads a local file to a web service on a background thread, then updates the screen, temporary
 * files and stored preferences according to an action code. A constructor records the path, action
 * code and upload parameters; the view-based constructors also pick up the progress widgets of the
 * screen currently shown. onPreExecute prepares the progress bars and may shrink an image.
 * doInBackground then chooses one of four paths: a multipart signature POST, a raw PUT, a
 * multipart POST, or a local image-size computation. The HTTP status is kept in statusCode, and
 * onPostExecute uses it with the returned text to clean up, re-enable workflow buttons, call the
 * result handlers or report an error.
 */
package com.drarotro.mobile.dmi.dmicore.services.tasks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.material.widget.ProgressBarDeterminate;
import com.drarotro.material.widget.ProgressBarIndeterminateDeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.interceptors.UnsafeOkHttpClient;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Type;
import com.drarotro.mobile.dmi.dmicore.exceptions.AddDocumentException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.preview.PreviewActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.workflow.WFTaskActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.adddocument.AddDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.MimeUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadFileTask extends AsyncTask<String, Integer, String> {

    /**
     * Stays -1 until an HTTP response arrives; it is passed to the add-document result handlers
     * and returned as text by doInBackground when mResumeTask is false.
     */
    private int statusCode = -1;
    int mActionPerformed;
    /**
     * Static, so shared by every instance; each onPreExecute sets it to true, and doInBackground
     * only uploads while it is true.
     */
    public static boolean mResumeTask;
    Context mContext;
    String mFilePath;
    private Fragment mLeftFragment;
    private Fragment mRightFragment;
    private View mViewContainer;
    /**
     * The progress view of the current activity, or null on any other screen; shown while
     * uploading and hidden when the upload ends.
     */
    private View mProgressUploadContainer;
    private Type mType;
    /**
     * Set from the first execute argument in doInBackground and used only for logging.
     */
    private String WebService;
    private int mIdParentolder;
    private Fragment mContentFragment;
    private String mMD5;
    private String mCoors;
    private int mPagenbre;
    private int mIDdoc;
    ProgressBarDeterminate mProgressBarDet;
    ProgressBarIndeterminateDeterminate mProgressBarIndet;
    TextViewPlus mPercentageTextView;
    private View mView;
    /**
     * Byte length of the file being sent, used as the divisor for progress; with 4,000,000 bytes
     * and 1,000,000 transferred, the bar shows 25.
     */
    private long totalSize = 0;
    /**
     * Sentinel text returned when the task is cancelled before uploading or when the response body
     * cannot be read; onPostExecute does nothing for it, neither success handling nor error
     * report.
     */
    private String CANCELLED = "300";

    /**
     * Used for multipart uploads that carry a document Type; a non-null Type makes uploadFile fill
     * the form through setAddTypeMultipartEntityokHttp3 instead of setAddMultipartEntityokhttp3.
     */
    public UploadFileTask(Context context, int actionPerformed, View view, String filePath, Type type, int mIdDestFolder)
    {
        mContext = context;
        mFilePath = filePath;
        mActionPerformed = actionPerformed;
        mType = type;
        mIdParentolder = mIdDestFolder;
        initUploadParams(view);
    }

    /**
     * Used for uploads carrying an MD5; for actions 50 and 60, uploadFile only sends the raw PUT
     * when mMD5 is non-null.
     */
    public UploadFileTask(Context context, int actionPerformed, View view, String filePath, String md5, int mIdDestFolder)
    {
        mContext = context;
        mActionPerformed = actionPerformed;
        mView = view;
        mFilePath = filePath;
        mMD5 = md5;
        mIdParentolder = mIdDestFolder;
        initUploadParams(view);

    }

    /**
     * Used for signature uploads; no view is given and initUploadParams is not called, so every
     * progress widget stays null and the null checks in onPreExecute and onProgressUpdate skip
     * them.
     */
    public UploadFileTask(Context context, int actionPerformed, String filePath, String coors, int idDoc, int pagenbr)
    {
        mContext = context;
        mFilePath = filePath;
        mActionPerformed = actionPerformed;
        mCoors = coors;
        mPagenbre = pagenbr;
        mIDdoc = idDoc;
    }

    /**
     * Takes the static progress view of CollapsingMainActivity or PreviewActivity; on screen 6 the
     * passed view is ignored in favour of CollapsingMainActivity.mMainView, and on any other
     * screen the progress fields stay null.
     */
    private void initUploadParams(View view){
        // 6: detailed document screen, 7: preview screen
        if (Navigation.getCurrentActivity() == 6)
        {

            mView = CollapsingMainActivity.mMainView;
            mProgressBarDet = CollapsingMainActivity.mOBProgressView.getProgressBarDet();
            mProgressBarIndet = CollapsingMainActivity.mOBProgressView.getProgressBarIndet();
            mPercentageTextView = CollapsingMainActivity.mOBProgressView.getPercentageTextView();
            mProgressUploadContainer = CollapsingMainActivity.mOBProgressView;
        }
        else if (Navigation.getCurrentActivity() == 7)
        {
            mView  = view ;
            mProgressBarDet = PreviewActivity.mOBProgressView.getProgressBarDet();
            mProgressBarIndet = PreviewActivity.mOBProgressView.getProgressBarIndet();
            mPercentageTextView = PreviewActivity.mOBProgressView.getPercentageTextView();
            mProgressUploadContainer = PreviewActivity.mOBProgressView;
        }
    }

    @Override
    protected void onPreExecute() {
        // Resets the shared flag so this run's doInBackground performs the upload.
        mResumeTask = true;
        Log.d("LOG_Result_WebService",WebService + ", Action = UPLOAD " + mActionPerformed);
        // Runs on the UI thread and casts mContext to Activity, so every constructor must receive
        // an Activity context.
        mContentFragment = ((Activity)mContext).getFragmentManager().findFragmentById(R.id.frame_container);
        mRightFragment = ((Activity)mContext).getFragmentManager().findFragmentById(R.id.right_container);
        mLeftFragment = ((Activity)mContext).getFragmentManager().findFragmentById(R.id.left_container);
        // Action 70 shows only the indeterminate bar; actions 30, 50 and 60 show the determinate
        // bar, reset to 0 only when it was not already visible.
        if (mActionPerformed == 70) {
            if (mProgressBarIndet != null){
                if (mProgressBarIndet.getVisibility() != View.VISIBLE)
                    mProgressBarIndet.setVisibility(View.VISIBLE);
            }
            if (mProgressBarDet != null){
                if (mProgressBarDet.getVisibility() != View.GONE)
                    mProgressBarDet.setVisibility(View.GONE);
            }
        }else if ((mActionPerformed == 30)||(mActionPerformed == 50) || (mActionPerformed == 60)){
            if (mProgressBarIndet != null){
                if (mProgressBarIndet.getVisibility() != View.GONE)
                    mProgressBarIndet.setVisibility(View.GONE);
            }
            if (mProgressBarDet != null){
                if (mProgressBarDet.getVisibility() != View.VISIBLE){
                    mProgressBarDet.setVisibility(View.VISIBLE);
                    mProgressBarDet.setProgress(0);
                }
            }

            // Images are resized before sending unless the size setting is 3; an OutOfMemoryError
            // sets it to 3, so later uploads skip resizing.
            if (Helper.isIMAGE(FileUtils.getExtension(mFilePath))&& (Navigation.getSizeImageToUpload() != 3) ){
                try
                {
                    FileUtils.resizeImageToUpload(mFilePath);
                }catch (OutOfMemoryError e){
                    Log.d("LOG_ERROR_", " = OutOfMemoryError_backgroungupload");
                    Log.i("LOG_ERROR_", " = OutOfMemoryError_backgroungupload");
                    Navigation.setSizeImageToUpload(3);
                }
            }
            if(mViewContainer != null){
                if (mViewContainer.getVisibility() != View.VISIBLE)
                    mViewContainer.setVisibility(View.VISIBLE);
            }
            if (mProgressUploadContainer != null){
                if (mProgressUploadContainer.getVisibility() != View.VISIBLE)
                    mProgressUploadContainer.setVisibility(View.VISIBLE);
            }

        }

        // First estimate for progress; uploadFile recomputes it from the file it actually sends.
        if(mFilePath != null)
            totalSize = (int) new File(mFilePath).length();
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // Actions 59 and 70 show no percentage; mPercentageTextView comes from the same progress
        // view as mProgressBarDet, so it is set whenever the bar is. A value of 42 shows "42%".
        if (mProgressBarDet != null && mActionPerformed != 59 && mActionPerformed != 70) {
            mProgressBarDet.setVisibility(View.VISIBLE);
            mProgressBarDet.setProgress(progress[0]);
            mPercentageTextView.setText((progress[0]) + "%");
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Three outcomes: any text other than CANCELLED runs the success branch; null with an
        // action other than 70 reports an error; CANCELLED, or null with action 70, changes
        // nothing.
        super.onPostExecute(result);
        Log.d("LOG_Result_json", result + ", Action = UPLOAD " + mActionPerformed);
        Log.d("LOG_Result_statusCode", statusCode + ", Action = UPLOAD " + mActionPerformed);
        if (result != null && !result.equals(CANCELLED)) {
            if(mFilePath != null)
                FileEnDecryptManager.doDecrypt(mFilePath);
            mContentFragment = ((Activity)mContext).getFragmentManager().findFragmentById(R.id.frame_container);
            mRightFragment = ((Activity)mContext).getFragmentManager().findFragmentById(R.id.right_container);
            mLeftFragment = ((Activity)mContext).getFragmentManager().findFragmentById(R.id.left_container);
            // Index 0 of getDetailsFromPath is the name and index 1 the extension; replacing the
            // name yields sibling temporary files, e.g. /x/photo.jpg becomes
            // /x/imageToUploadSmall.jpg.
            String docName = FileUtils.getDetailsFromPath(mFilePath).get(0);
            String docExtension = FileUtils.getDetailsFromPath(mFilePath).get(1);

            // doInBackground never sets a response for action 70, so this branch is reached only
            // when mResumeTask was false and the status code text came back.
            if  (mActionPerformed == 70) {
                if (result != null && !result.equals(null)) {
                    if (new File(mFilePath.replace(docName, "imageToUploadSmall")).exists())
                        new File(mFilePath.replace(docName, "imageToUploadSmall")).delete();
                    if (new File(mFilePath.replace(docName, "imageToUploadMedium")).exists())
                        new File(mFilePath.replace(docName, "imageToUploadMedium")).delete();
                    if (new File(mFilePath.replace(docName, "imageToUploadBig")).exists())
                        new File(mFilePath.replace(docName, "imageToUploadBig")).delete();
                    if (new File(mFilePath.replace(docName, "ImageObmToUpload")).exists())
                        new File(mFilePath.replace(docName, "ImageObmToUpload")).delete();
                }
            }else if  (mActionPerformed == 59) {
                // After a signature upload, the PDF prepared for signing is removed and the
                // workflow buttons are usable again.
                FileUtils.deletePDFForsign(mContext);

                Activity mCurrentActivity = (Activity) mContext;
                if(mCurrentActivity instanceof WFTaskActivity) {
                    WFTaskActivity.btnValide.setEnabled(true);
                    WFTaskActivity.btnRefuse.setEnabled(true);
                }


            } else if  ((mActionPerformed == 30) || (mActionPerformed == 60) || (mActionPerformed == 50)) {
                // The reduced copy, which uploadFile sends instead of the original image when it
                // exists, is removed once the upload has answered.
                if (new File(mFilePath.replace(docName, "ImageObmToUpload")).exists())
                    new File(mFilePath.replace(docName, "ImageObmToUpload")).delete();
                if (mProgressBarDet != null)
                    mProgressBarDet.setProgress(100);
                if (mProgressUploadContainer != null) {
                    if (mProgressUploadContainer.getVisibility() != View.GONE)
                        mProgressUploadContainer.setVisibility(View.GONE);
                }
                // The status code, not the body text, tells the handler how the add went.
                if ((mActionPerformed == 30) || (mActionPerformed == 50))
                    AddDocumentFragment.handleAddDocumentResult(mContext, mFilePath,statusCode);
                else if (mActionPerformed == 60)
                    PreviewActivity.handleAddDocumentResult(mContext, mFilePath, statusCode);
            }

            // The stored path of the image to add is cleared once an upload succeeds, so it is not
            // picked up again.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            if (prefs.getString("file_path_image_to_add", "") != null) {
                if (!prefs.getString("file_path_image_to_add", "").equals("")) {
                    SharedPreferences.Editor ed = prefs.edit();
                    ed.remove("file_path_image_to_add");
                    ed.putString("file_path_image_to_add", null);
                    ed.commit();
                }
            }

        } else if (result == null && mActionPerformed != 70) {
            // Failure path: the progress view is hidden and, for a signature upload, the workflow
            // buttons are re-enabled before the error is reported.
            if (mProgressUploadContainer != null)
                mProgressUploadContainer.setVisibility(View.GONE);
            if (mActionPerformed == 59 && mContext instanceof WFTaskActivity) {
                WFTaskActivity.btnValide.setEnabled(true);
                WFTaskActivity.btnRefuse.setEnabled(true);
            }
            DMIApplications.ErrorsManagement(mContext.getApplicationContext(), null, -1, true);
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    protected String doInBackground(String... uri) {
        // Stays null for action 70 and whenever an upload method throws AddDocumentException;
        // onPostExecute reports null as an error for every action except 70.
        String responseString = null;
        WebService = uri[0];
        Log.d("TRACE_UPLOAD_UploadFileTask_doInBackground_WebService", WebService);
        String mUrl = uri[0];
        // When another part of the program has cleared the shared flag, no request is sent and the
        // current statusCode is returned as text, initially "-1".
        if (mResumeTask) {
            if (isCancelled()) {
                responseString = String.valueOf(CANCELLED);
            } else {
                if (mActionPerformed  == 70) {
                    // Any exception here is ignored; this branch only stores image size
                    // information in Navigation.
                    try {
                        FileEnDecryptManager.doDecrypt(mFilePath);
                        final ArrayList<String> bitmapsSizes = new ArrayList<String>(4);
                        bitmapsSizes.add(0, FileUtils.readableFileSize(mFilePath.length() / 6));
                        bitmapsSizes.add(1, FileUtils.readableFileSize(mFilePath.length() / 4));
                        bitmapsSizes.add(2, FileUtils.readableFileSize(mFilePath.length() / 2));
                        Navigation.setBitmapSizesImageToUpload(bitmapsSizes);
                        Navigation.setBitmapSizesImageToUpload(FileUtils.getImageSizes(mFilePath));
                    } catch (Exception e) {
                    }
                } else if (mActionPerformed == 59) {
                    // Signature upload
                    try {
                        responseString = uploadSignature(mUrl);
                    } catch (AddDocumentException e) {
                    }
                }else {
                    try {
                        responseString = uploadFile(mUrl,mFilePath);
                    } catch (AddDocumentException e) {
                    }
                }
            }
        } else {
            responseString = Integer.toString(statusCode);
        }
        return responseString;
    }

    @Override
    protected void onCancelled() {
    }

    /**
     * Sends a multipart POST with the file under "image" plus the "coords" and "page" fields. Any
     * exception is logged and the result stays null, which onPostExecute treats as a failure;
     * statusCode is set only when a response arrives.
     */
    private String uploadSignature(String mUrl) throws AddDocumentException {
        // Initialisation de la ressource string de la reponse

        OkHttpClient client = UnsafeOkHttpClient.getUnsafeOkHttpClient(mUrl);

        String stringResponse = null;
        Response response= null;
        // Construction de l'entité qui sera passé dans la requete
        MultipartBody.Builder mpEntity = new MultipartBody.Builder();

        // Récupération du fichier à partir du path
        File image = new File(mFilePath);
        String docName = FileUtils.getDetailsFromPath(mFilePath).get(0);
        String docExtension = FileUtils.getDetailsFromPath(mFilePath).get(1);
        // This rewrites the mFilePath field itself, so any later use of the field in this task
        // sees the reduced copy's path.
        if(Helper.isIMAGE(FileUtils.getExtension(mFilePath)) && new File(mFilePath.replace(docName, "ImageObmToUpload")).exists())
            mFilePath = mFilePath.replace(docName, "ImageObmToUpload");

        // Construction de la requete qui va etre executé
        Request.Builder newRequest = new Request.Builder();
        // Ajout de param de host dans le header basé sur l'adresse
        if(DMIApplications.getAddress() != null && !DMIApplications.getAddress().equals(""))
            newRequest.header("Host", DMIApplications.getAddress());
        // Basic credentials are added only while no user is logged in; the Host header is set only
        // when the stored address is non-empty.
        if(!isUserLoggedIn())
            newRequest.addHeader("Authorization", "Basic " + Helper.buildAuthenticationBase64());

        try {

            //  Declaration de l'encodage du type multipart
            mpEntity.setType(MultipartBody.FORM);
            mpEntity.addFormDataPart("image", image.getName(),
                    RequestBody.create(MediaType.parse(MimeUtils.mimeTypeFromExtension(docExtension)), image));

            // String.valueOf turns a null mCoors into the text "null", which is sent as the field
            // value.
            mpEntity.addFormDataPart("coords", String.valueOf(mCoors));
            mpEntity.addFormDataPart("page", String.valueOf(mPagenbre));

            // Ajout de l'url de telechargement et de la request de type post
            newRequest.url(mUrl);
            newRequest.post(mpEntity.build());
            // Declaration de la requete
            Request request = newRequest.build();
            response=  client.newCall(request).execute();
            statusCode = response.code();
            stringResponse = response.body().toString();

        } catch (Exception exc) {
            Log.e("LOG_ERROR_", "uploadSignature", exc);
        }

        return stringResponse;
    }

    /**
     * Builds a new AppDataManager on each call and reads the logged-in flag from it.
     */
    private boolean isUserLoggedIn(){
        final AppDataManager mAppDataManager = new AppDataManager(DMIApplications.getAppContext());
        return mAppDataManager.getUserLoggedIn();
    }

    /**
     * The parameter hides the field, so swapping to the reduced copy here changes only the local
     * path. Actions 50 and 60 send the raw content with PUT; every other action sends a multipart
     * POST with form fields from AddDocumentFragment and a progress-counting "file" part. An
     * IOException returns null, which leads to the error path.
     */
    private String uploadFile(String mUrl,String mFilePath) throws AddDocumentException {
        // Initialisation de la ressource string de la reponse

        OkHttpClient client = UnsafeOkHttpClient.getUnsafeOkHttpClient(mUrl);

        String stringResponse = null;
        Response response= null;
        // Construction de l'entité qui sera passé dans la requete
        MultipartBody.Builder mpEntity = new MultipartBody.Builder();

        // Récupération du fichier à partir du path
        String docName = FileUtils.getDetailsFromPath(mFilePath).get(0);
        String docExtension = FileUtils.getDetailsFromPath(mFilePath).get(1);
        //Si le nouveau fichier conrrespondant à l'image reduite existe, remplacer
        if(Helper.isIMAGE(FileUtils.getExtension(mFilePath)) && new File(mFilePath.replace(docName, "ImageObmToUpload")).exists())
            mFilePath = mFilePath.replace(docName, "ImageObmToUpload");
        // Construction de la requete qui va etre executé
        Request.Builder newRequest = new Request.Builder();
        // Ajout de param de host dans le header basé sur l'adresse
        if(DMIApplications.getAddress() != null && !DMIApplications.getAddress().equals(""))
            newRequest.header("Host", DMIApplications.getAddress());
        if(!isUserLoggedIn())
            newRequest.addHeader("Authorization", "Basic " + Helper.buildAuthenticationBase64());

        File sourceFile = new File(mFilePath);
        // Measured on the file really sent, which may be the reduced copy. For an empty file, 0/0f
        // is NaN and (int) NaN is 0, so the progress shows 0.
        totalSize = sourceFile.length();
        if ((mActionPerformed == 60)||(mActionPerformed == 50)) {
            // Raw PUT of the file content
            if (mMD5 != null) {
                try {
                    File file = new File(mFilePath);
                    FileInputStream inputStream = new FileInputStream(file);
                    RequestBody body = RequestBodyUtil.create(MediaType.parse(MimeUtils.mimeTypeFromExtension(docExtension)), inputStream, new RequestBodyUtil.ProgressListener(){

                        @Override
                        public void transferred(long num) {
                            // Progress is sent as a whole-number percentage; 1,500 of 6,000 bytes
                            // publishes 25.
                            float progress = (num / (float) totalSize) * 100;
                            publishProgress((int) (progress));
                        }
                    });
                    newRequest.url(mUrl);
                    newRequest.put(body);
                    Request request = newRequest.build();
                    response=  client.newCall(request).execute();
                    statusCode = response.code();

                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        } else {

            try {

                //  Declaration de l'encodage du type multipart
                mpEntity.setType(MultipartBody.FORM);
                // The form fields come from one of two AddDocumentFragment helpers, chosen by
                // whether a document Type was given.
                if (mType!=null) {
                    mpEntity = AddDocumentFragment
                            .setAddTypeMultipartEntityokHttp3(mContext, mpEntity, mType, mIdParentolder);
                    // docName was taken before the swap to the reduced copy, so the server gets
                    // the original name and extension even when the reduced content is sent.
                    mpEntity.addFormDataPart("file", docName + "." + docExtension, new CountingFileRequestBody(
                            sourceFile, MimeUtils.mimeTypeFromExtension(docExtension), new CountingFileRequestBody.ProgressListener() {
                        @Override
                        public void transferred(long num) {
                            float progress = (num / (float) totalSize) * 100;
                            publishProgress((int) progress);
                        }
                    }));
                } else {
                    mpEntity = AddDocumentFragment.setAddMultipartEntityokhttp3(mContext, mpEntity, mIdParentolder);
                    mpEntity.addFormDataPart("file", docName + "." + docExtension, new CountingFileRequestBody(
                            sourceFile, MimeUtils.mimeTypeFromExtension(docExtension), new CountingFileRequestBody.ProgressListener() {
                        @Override
                        public void transferred(long num) {
                            float progress = (num / (float) totalSize) * 100;
                            publishProgress((int) progress);
                        }
                    }));
                }
                // Ajout de l'url de telechargement et de la request de type post
                newRequest.url(mUrl);
                newRequest.post(mpEntity.build());
                // Declaration de la requete
                Request request = newRequest.build();
                response=  client.newCall(request).execute();
                statusCode = response.code();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        // response is still null when action 50 or 60 has no MD5; the exception that follows is
        // caught and CANCELLED is returned, so onPostExecute then does nothing.
        try{
            statusCode = response.code();
            stringResponse = response.body().string();
        }catch (Exception e){
            stringResponse = CANCELLED;
        }
        // Console trace of the body and status; the returned text reaches onPostExecute.
        System.out.println("str : " + stringResponse + " Code : " + statusCode);
        return stringResponse;
    }

}
