/*
 * Uploads one local file as a multipart PUT on a background thread, reporting progress as a
 * percentage, then notifies WizardActivity with the server's status code. The form carries the
 * idParentFolder, name, description and type fields from setMultipartEntitySpecDestination,
 * followed by the file part. When the upload yields a result that is neither null nor the
 * cancellation marker, onPostExecute runs FileEnDecryptManager.doDecrypt on the path and routes by
 * the numeric action: 80 contacts, 70 photos, 100 calendar. The stack constructor uploads only the
 * top path and hands the whole stack, unchanged, to the photos handler.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.wizard.backupSynchro;

import android.content.Context;
import android.os.AsyncTask;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.interceptors.UnsafeOkHttpClient;
import com.drarotro.mobile.dmi.dmicore.exceptions.AddDocumentException;
import com.drarotro.mobile.dmi.dmicore.services.tasks.RequestBodyUtil;
import com.drarotro.mobile.dmi.dmicore.ui.activities.wizard.WizardActivity;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.MimeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Stack;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class UploadBackupTask extends AsyncTask<String, Integer, String> {
    private Context mContext;
    private int mActionPerformed;
    private String mStringActionPerformed = null;
    private int statusCode = -1;
    /**
     * Sentinel for a cancelled upload; onCancelled and the isCancelled branch both pass this same
     * String instance, which is what the reference comparison in onPostExecute relies on.
     */
    private String CANCELLED = "300";
    private File sourceFile;
    /**
     * Static, so one flag is shared by every instance; onPreExecute sets it true, and when it is
     * false uploadBackupFile skips the upload entirely.
     */
    public static boolean mResumeTask;
    private String mFilePath, mIdParentolder;
    private Stack<String> mPathStack;

    public UploadBackupTask(Context context,  int ActionPerformed, String StringActionPerformed ,  String filePath , String idParentFolder ){
        mContext = context;
        mActionPerformed = ActionPerformed;
        mStringActionPerformed = StringActionPerformed;
        mFilePath = filePath;
        mIdParentolder = idParentFolder;
    }

    /**
     * peek leaves the path on the stack; an empty stack throws EmptyStackException here. The
     * parent id is stored as its decimal string, so 42 becomes "42".
     */
    public UploadBackupTask(Context context, int actionPerformed, String StringActionPerformed ,  Stack<String> m_uris , int idParentId  ){
        mContext = context;
        mActionPerformed = actionPerformed;
        mStringActionPerformed = StringActionPerformed;
        mPathStack = m_uris ;
        mFilePath = mPathStack.peek().toString();
        mIdParentolder = String.valueOf( idParentId );
    }

    @Override
    protected void onPreExecute() {
        mResumeTask = true;
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null && result != CANCELLED ) {
            // Runs for any completed call whatever the status code, since result holds the code
            // text such as "500" rather than a success flag.
            if(mFilePath != null)  FileEnDecryptManager.doDecrypt(mFilePath);
            // Any other action value gets no callback.
            if(mActionPerformed == 80)WizardActivity.handleUploadBackContactsResult(mContext, result, statusCode);
            else if (mActionPerformed == 70)WizardActivity.handleUploadBackPhotosResult(mContext, result, statusCode, mPathStack);
            else if (mActionPerformed == 100)WizardActivity.handleUploadBackCalendarResult(mContext, result, statusCode);
        }

    }

    @Override
    protected String doInBackground(String... uri) {
        String result = null;
        String mUrl = uri[0];
        try {
            // If AddDocumentException escapes, result stays null and onPostExecute does nothing.
            result = uploadBackupFile(mUrl, mFilePath, mIdParentolder);

        } catch (AddDocumentException e){
            System.out.println("Test de return"+e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    /***
     * Return true if a user is logged in
     * ***/
    private boolean isUserLoggedIn() {
        AppDataManager mAppDataManager = new AppDataManager(DMIApplications.getAppContext());
        return mAppDataManager.getUserLoggedIn();
    }

    /***
     * Upload a backup file (could be a contact file, a photo or a calendar)
     * **/
    private String uploadBackupFile(String mUrl, String mFilePath, String mIdParentolder) throws AddDocumentException{

        OkHttpClient client = UnsafeOkHttpClient.getUnsafeOkHttpClient(mUrl);

        String result = null, docExtension = null ;
        MultipartBody.Builder mpEntity = new MultipartBody.Builder();
        mpEntity.setType(MultipartBody.FORM);
        // The form fields are added before the file's existence is checked; when the file is
        // missing the method returns null and the builder is discarded.
        mpEntity = setMultipartEntitySpecDestination(mFilePath, mpEntity, mIdParentolder);
        if (new File(mFilePath).exists()) {
            sourceFile = new File(mFilePath);
            // Index 1 of the path details serves as the extension for the MIME type, and index 0
            // as the document name in the form.
            docExtension = FileUtils.getDetailsFromPath(mFilePath).get(1);

        } else {
            return result;
        }

        Request.Builder newRequest = new Request.Builder();
        if (DMIApplications.getAddress() != null && !DMIApplications.getAddress().equals("")) {
            newRequest.header("Host", DMIApplications.getAddress());
        }
        if (!isUserLoggedIn()) {
            newRequest.addHeader("Authorization", "Basic " + Helper.buildAuthenticationBase64());
        }
        newRequest.url(mUrl);

        // uploads the file once and returns the status code the server answers
        while (mResumeTask) {
            // A file removed since the earlier check yields null.
            if (!sourceFile.exists()) return result;
            try{

                if(isCancelled()){
                    result = String.valueOf(CANCELLED);
                }else{
                    FileInputStream fileInputStream = new FileInputStream(sourceFile);
                    RequestBody requestBody = RequestBodyUtil.create(
                            MediaType.parse(MimeUtils.mimeTypeFromExtension(docExtension)),
                            fileInputStream,
                            new RequestBodyUtil.ProgressListener() {
                                @Override
                                public void transferred(long num) {
                                    // Example: 512 of 2048 bytes sent gives 25.0, published as 25.
                                    float progress = (num / (float) sourceFile.length()) * 100;
                                    publishProgress((int) progress);
                                }
                            });
                    mpEntity.addFormDataPart("file", sourceFile.getName(), requestBody);
                    // The file part is appended last, after the metadata fields, and the body is
                    // sent with PUT.
                    newRequest.put(mpEntity.build());

                    // Only the status code is kept; the response body is never read, so result is
                    // its text, for example 200 becomes "200".
                    statusCode = client.newCall(newRequest.build()).execute().code();
                    result = Integer.toString(statusCode);

                }
            }
            catch (Exception e) {
                // Any failure resets both values, so onPostExecute receives null and calls no
                // handler.
                statusCode = -1;
                result = null;
            }
            return result;
        }
        // Reached only when mResumeTask is false on entry; the result is then the current
        // statusCode, "-1" if nothing was sent.
        result = Integer.toString(statusCode);
        return result;
    }

    @Override
    protected void onCancelled() {

        onPostExecute(CANCELLED);
    }


    /**
     * The type field is always 1 and the description always empty. Any exception, such as one from
     * reading the path details, is swallowed, and the builder is returned with whichever fields
     * were added before it.
     */
    public static MultipartBody.Builder setMultipartEntitySpecDestination(
            String mFilePath, MultipartBody.Builder mpEntity, String idParentFolder)  {
        int idDocumentType = 1 ;
        String docName = null;
        try {

            docName = FileUtils.getDetailsFromPath(mFilePath).get(0);
            mpEntity.addFormDataPart("idParentFolder", String.valueOf(idParentFolder));
            mpEntity.addFormDataPart("name",  docName);
            mpEntity.addFormDataPart("description", "");
            mpEntity.addFormDataPart("type", String.valueOf(idDocumentType));
            new File(mFilePath);
        }
        catch ( Exception e) {

        }
        return  mpEntity;
    }



}
