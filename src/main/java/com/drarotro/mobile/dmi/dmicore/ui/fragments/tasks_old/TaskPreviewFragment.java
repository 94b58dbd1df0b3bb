/*
 * Previews the document attached to a task, either in a Radaee PDF reader or as an image or icon.
 * onCreateView initialises the PDF library, inflates the reader layout into the static m_layout
 * and publishes its PDF view to TaskActivity.m_reader. getTaskPreview builds the local file path
 * and either displays the file when it already exists or starts a download. displayTaskPreview
 * returns at once while m_layout is null, and onDestroyView resets it to null, so a preview is
 * rendered only while this fragment's view exists.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks_old;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents.Download;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.tasks.Task;
import com.drarotro.mobile.dmi.dmicore.exceptions.TaskException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.tasks_old.TaskActivity;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.PDFReader;
import com.radaee.pdf.Document;
import com.radaee.pdf.Global;

import java.io.File;

@Deprecated
public class TaskPreviewFragment extends Fragment {

    /**
     * Static so the static preview methods can reach the current view; null before onCreateView
     * and after onDestroyView.
     */
    private static RelativeLayout m_layout = null;
    private static ProgressBarCircularIndeterminate mProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the Radaee library before the layout that contains the PDFReader is
        // inflated.
        Global.Init(getActivity());

        m_layout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.reader_task_view, null);
        TaskActivity.m_reader = (PDFReader) m_layout.findViewById(R.id.view);
        mProgressBar = (ProgressBarCircularIndeterminate) m_layout.findViewById(R.id.progressBar);

        return m_layout;

    }

    public static void getTaskPreview(Context mContext, Task mTask ) throws TaskException {

        //creation of task preview
        PreferenceManager.getDefaultSharedPreferences(mContext);
        // Local cache path: app directory, then wf_documents, then the normalized document name,
        // "_id", the document id and the extension. For document id 42 with extension pdf, the
        // file name ends in "_id42.pdf".
        String download_directory = Helper.getAppDirectory(mContext) + "/wf_documents";
        String filePath = download_directory + "/" + Helper.getNormalizedString(mTask.getDocument().getName()) + "_id" +mTask.getDocument().getIdDocument() + "." + mTask.getDocument().getExtension();

        //Check and create local repository
        Helper.checkAndCreateDirectory(download_directory);

        FileEnDecryptManager.doDecrypt(filePath);
        File file = new File(filePath);


        // A file already on disk is displayed directly. Otherwise a download starts for the task
        // id, passing the static progress bar, which is null when no view exists. A
        // MethodNotDefinedException is only printed.
        if(file!= null && file.exists()){
            TaskPreviewFragment.displayTaskPreview(mContext, filePath);
        }else {

            try {
                Download.downloadTaskPreview(mContext,"DOWNLOAD_TASK_PREVIEW", mProgressBar, filePath, mTask.getIdTask());

            } catch (CallWebService.MethodNotDefinedException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Fills the preview layout from a local file path and then rebuilds the activity tabs.
     */
    public static void displayTaskPreview(Context mContext, String filePath) throws TaskException {
        if (m_layout == null) {
            return;
        }
        Navigation.setDispalyGallery(false); //To avoid back to gallery
        FileEnDecryptManager.doDecrypt(filePath);
        File file = new File(filePath);

        RelativeLayout mReaderLayout = (RelativeLayout) m_layout.findViewById(R.id.readerlayout);
        RelativeLayout mImageLayout = (RelativeLayout) m_layout.findViewById(R.id.imagelayout);
        TaskActivity.m_reader = (PDFReader) m_layout.findViewById(R.id.view);
        // Only "pdf" after the last dot, in any case, opens the PDF reader; a path without
        // a dot goes to the image branch.
        boolean isPdf = filePath.substring(filePath.lastIndexOf(".")+1).equalsIgnoreCase("pdf");
        if (isPdf){
            mReaderLayout.setVisibility(View.VISIBLE);
            mImageLayout.setVisibility(View.GONE);
            String download_directory = "";

            //Check and create local repository
            Helper.checkAndCreateDirectory(download_directory);


            if(file != null && file.exists()){
                // A fresh Document is stored on TaskActivity before the PDF is opened into the
                // shared reader and thumbnail views.
                TaskActivity.m_doc = new Document();
                String mPDFPath = filePath;
                Helper.OpenPDFwithRadaee(mContext, TaskActivity.m_reader, TaskActivity.m_thumb, mPDFPath);

                //Temporize 6 sec to set preview document
                Handler handler = new Handler();
                // The Handler is created on the calling thread and posts the delayed menu update
                // to that thread's looper.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TaskActivity.displayPreviewMenuItem.setVisible(true);
                    }
                }, 6000);
            }
        } else {
            ImageView mDocIcon;
            mDocIcon = (ImageView) m_layout.findViewById(R.id.idDocIcon);
            mReaderLayout.setVisibility(View.GONE);
            mImageLayout.setVisibility(View.VISIBLE);
            ImageView mDocImage = (ImageView) m_layout.findViewById(R.id.idDocImage);

            String extension = filePath.substring(filePath.lastIndexOf(".")+1);
            // An existing file hides the icon container and is loaded by Glide into the image
            // view, falling back to the documents drawable. Exceptions from the load are ignored,
            // and the background turns white.
            if(file.exists()){
                m_layout.findViewById(R.id.iconContainer).setVisibility(View.GONE);
                FileEnDecryptManager.doDecrypt(filePath);
                try{
                    Glide.with(mContext).load(filePath)
                            .error(Glide.with(mContext).load(R.drawable.menu_documents))
                            .into(mDocImage);
                } catch (Exception ignored) {

                }

                mImageLayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
            }else {
                // With no file, the icon and background colour are chosen only from the extension
                // text after the last dot.
                int resId = Helper.getIconPreviewtByExtension(extension);
                mDocIcon.setImageResource(resId);
                mImageLayout.setBackgroundColor(Helper.getColorByExtension(extension, mContext));
            }


        }


        // Runs after both the PDF and image branches, so the tabs are rebuilt whenever a preview
        // is set up.
        TaskActivity.setupTabs(mContext);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static references makes later displayTaskPreview calls return early, and
        // the destroyed view is no longer held.
        m_layout = null;
        mProgressBar = null;
    }
}
