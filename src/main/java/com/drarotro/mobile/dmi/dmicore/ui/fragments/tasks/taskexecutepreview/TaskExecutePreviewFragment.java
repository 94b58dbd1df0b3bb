/*
 * Downloads a task's document preview through web-service callbacks, writes it to a file in the
 * app's wf_documents directory, and shows it either in a Radaee-based PDF reader or as an image
 * loaded by Glide. The view is inflated once in onCreate and returned unchanged from onCreateView,
 * where the PDF library is also initialised. getFileSuccessful and getTaskPreviewSuccessful both
 * pass the response body to writeToFile. writeToFile sets previewFile and then calls
 * displayDocument. The failure callbacks only hide the progress bar. The host registers through
 * setPreviewListener to hear that a PDF preview opened.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.tasks.taskexecutepreview;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBError;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBErrorV2;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTask;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBDocumentsWS;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBTasksWS;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.PDFReader;
import com.drarotro.mobile.dmi.dmicore.utils.calendar.util.Log;
import com.radaee.pdf.Document;
import com.radaee.pdf.Global;
import com.radaee.pdf.Page;
import com.radaee.view.PDFVPage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Fragment clase que se encraga de cargar el preview de los documento de un taskExecute
 */

public class TaskExecutePreviewFragment extends Fragment implements OBTasksWS.OBTasksDelegate, OBDocumentsWS.OBDocumentsDelegate, PDFReader.PDFReaderListener {


    /**
     * Root view built in onCreate; displayDocument looks up the reader and image containers inside
     * it.
     */
    View mView;
    public ProgressBarCircularIndeterminate progressBar;
    /**
     * Set by writeToFile to the target file; displayDocument does nothing while it is still null.
     */
    public File previewFile;

    private ImageView documentImage;
    private ImageView documentIcon;

    public static final String EXTRA_EXECUTE_TASK_OBJECT = "EXTRA_EXECUTE_TASK_OBJECT";

    /**
     * Static, so the task read from one instance's arguments is visible to every instance;
     * getFileSuccessful reads the document name, id and extension from it.
     */
    public static OBTask taskToExecute ;

    /**
     * Static reference to the most recently created fragment; it is handed to PDFReader.PDFOpen so
     * reader events come back to these callbacks.
     */
    private static PDFReader.PDFReaderListener mPDFReaderListener;

    /**
     * Optional host listener; every call site checks it for null first.
     */
    private TaskExecutePreviewListener listener = null;
    private RelativeLayout imageViewerLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The task is read under the key "EXECUTE_TASK_OBJECT"; without arguments taskToExecute
        // keeps whatever value it already had.
        if (getArguments() != null) {
            taskToExecute = (OBTask) getArguments().getSerializable("EXECUTE_TASK_OBJECT");
        }
        // Inflated with no parent so the same view can be returned later from onCreateView.
        mView = getActivity().getLayoutInflater().inflate(R.layout.reader_task_view, null);
        imageViewerLayout = (RelativeLayout) mView.findViewById(R.id.imagelayout);
        documentIcon = (ImageView) mView.findViewById(R.id.idDocIcon);
        documentImage = (ImageView) mView.findViewById(R.id.idDocImage);
        progressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progress_bar);
        // The spinner stays visible until displayDocument runs or a failure callback hides it.
        progressBar.setVisibility(View.VISIBLE);

        mPDFReaderListener = this;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Initialises the Radaee library with the activity before any Document is opened in
        // displayDocument.
        Global.Init(getActivity());

        return mView;
    }

    public void setPreviewListener(TaskExecutePreviewListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the path as <app dir>/wf_documents/<normalized name>_id<id>.<extension>. For example,
     * a document normalized to "Report" with id 42 and extension "pdf" is written to
     * wf_documents/Report_id42.pdf. Nothing is written or displayed when the fragment is detached,
     * so the spinner keeps running in that case.
     */
    private void writeToFile(ResponseBody body, String name, int idDocument, String extension) throws FileNotFoundException {

        if (getActivity()!=null) {
            String download_directory = Helper.getAppDirectory(getActivity()) + "/wf_documents";
            String filePath = download_directory + "/" + Helper.getNormalizedString(name) + "_id" + idDocument + "." + extension;

            // The directory must exist before the FileOutputStream below can create the file.
            Helper.checkAndCreateDirectory(download_directory);

            // Runs FileEnDecryptManager.doDecrypt on the target path before the download
            // overwrites the file.
            FileEnDecryptManager.doDecrypt(filePath);

            try {

                previewFile = new File(filePath);
                InputStream inputStream = null;
                OutputStream outputStream = null;

                try {

                    // Copies the body in 4096-byte chunks until read returns -1. A 10,000-byte
                    // body takes three writes of 4096, 4096 and 1808 bytes.
                    byte[] fileReader = new byte[4096];
                    inputStream = body.byteStream();
                    outputStream = new FileOutputStream(previewFile);

                    while (true) {
                        final int read = inputStream.read(fileReader);

                        if (read == -1) {
                            break;
                        }

                        outputStream.write(fileReader, 0, read);
                    }

                    // Errors raised while copying are swallowed by the catch below, so a partial
                    // file can remain on disk.
                    outputStream.flush();

                } catch (final IOException ignored) {


                } finally {
                    if (inputStream != null) inputStream.close();
                    if (outputStream != null) outputStream.close();
                    // The document is shown even when the download was interrupted
                    displayDocument(extension);
                }

            } catch (final IOException ignored) {
            }
        }
    }

    /**
     * Hides the spinner and chooses a viewer by extension. It is called from writeToFile after the
     * streams are closed.
     */
    public void displayDocument(String extension){

        if (previewFile!=null) {

            progressBar.setVisibility(View.GONE);

            // The check ignores case, so "PDF" takes the PDF branch too; a null extension
            // throws here.
            if(extension.equalsIgnoreCase("pdf")) {
                RelativeLayout pdfReaderLayout = (RelativeLayout) mView.findViewById(R.id.readerlayout);
                pdfReaderLayout.setVisibility(View.VISIBLE);
                PDFReader reader = (PDFReader) mView.findViewById(R.id.view);
                Document pdfDoc = new Document();
                // Opens with an empty password; a zero return means success and any negative code
                // only leads to the log lines below.
                int ret = pdfDoc.Open(previewFile.getAbsolutePath(), "");

                switch (ret) {
                    case 0:
                        // Only this success path notifies the host listener; failed opens and the
                        // image branch never call previewFileDownloadSuccessful.
                        reader.PDFOpen(pdfDoc, false, mPDFReaderListener);
                        if ( listener!=null) listener.previewFileDownloadSuccessful(extension);
                        break;
                    case -3:
                        Log.v("PDFOpen", "damaged or invalid format");
                        break;
                    case -1:
                        Log.v("PDFOpen", "need input password");
                        break;
                    case -2:
                        Log.v("PDFOpen", "unknown encryption");
                        break;
                    case -10:
                        Log.v("PDFOpen", "access denied or invalid file path");
                        break;
                    default:
                        Log.v("PDFOpen", "unknown error");
                        break;
                }

            }
            else {
                imageViewerLayout.setVisibility(View.VISIBLE);
                // Non-PDF files are shown as an image when the file exists; otherwise a generic
                // icon and colour are chosen from the extension.
                if (previewFile.exists()) {
                    mView.findViewById(R.id.iconContainer).setVisibility(View.GONE);

                    // Decrypts the saved file again by path before Glide reads it.
                    FileEnDecryptManager.doDecrypt(previewFile.getAbsolutePath());

                    try {
                        // If Glide cannot decode the file, it falls back to the menu_documents
                        // drawable; any exception thrown while setting up the load is ignored.
                        Glide.with(getActivity()).load(previewFile.getAbsolutePath()).error(Glide.with(getActivity()).load((R.drawable.menu_documents))).into(documentImage);
                    }catch (Exception e){
                    }
                    imageViewerLayout.setBackgroundColor(getActivity().getResources().getColor(android.R.color.white));
                }else {
                    int iconId = Helper.getIconPreviewtByExtension(extension);
                    documentIcon.setImageResource(iconId);
                    imageViewerLayout.setBackgroundColor(Helper.getColorByExtension(extension, getActivity()));
                }
            }
        }
    }

    /**
     * Delegate is called when preview is successfully returned
     * @param response response body with the file content
     */
    @Override
    public void getFileSuccessful(ResponseBody response) {
        // Depends on taskToExecute having been set; if it is null, this first log line throws
        // before anything is written.
        Log.v("DEBUGOBM","getName = " + taskToExecute.getDocument().getName());
        Log.v("DEBUGOBM","getIdDocument = " + taskToExecute.getDocument().getIdDocument());
        Log.v("DEBUGOBM","getExtension = " + taskToExecute.getDocument().getExtension());

        try {
            writeToFile(response, taskToExecute.getDocument().getName(), taskToExecute.getDocument().getIdDocument(), taskToExecute.getDocument().getExtension());
        } catch (final FileNotFoundException ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Delegate is called when preview fails to return
     * @param error the returned error
     */
    @Override
    public void getFileFailedWithError(OBErrorV2 error) {

        // The spinner is touched only while attached, because a detached fragment has no activity
        // for these views.
        if (getActivity()!=null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * This callback and the other empty OBTasksWS and OBDocumentsWS callbacks below have no effect
     * in this fragment.
     */
    @Override
    public void postChangeActorSuccessful() {

    }

    @Override
    public void postChangeActorFailedWithError(OBError error) {

    }

    @Override
    public void getTasksSuccessful(List<OBTask> tasks) {

    }

    @Override
    public void getTasksFailedWithError(OBError error) {

    }

    @Override
    public void getTasksFailedWithNetWorkError(String error) {
        // The network error text is shown in an alert only while an activity is attached.
        if (getActivity()!=null) {
            Helper.showAlertDialog(getActivity(), error);
        }
    }

    @Override
    public void getTasksSupervisedSuccessful(List<OBTask> tasks) {

    }

    @Override
    public void getTasksSupervisedFailedWithError(OBError error) {

    }

    @Override
    public void getTaskSuccessful(Context c, OBTask task) {

    }

    @Override
    public void getTaskFailedWithError(Context c, OBError error) {

    }

    @Override
    public void postTaskExecuteSuccessful(OBTask task) {

    }

    @Override
    public void postTaskExecuteFailedWithError( OBError error) {

    }

    @Override
    public void postTaskExecuteFailedWithErrorNetwork(String error) {

    }



    /**
     * Same path as getFileSuccessful, but the name, id and extension come from the callback
     * arguments instead of the static task.
     */
    @Override
    public void getTaskPreviewSuccessful(Context c, ResponseBody responseBody, String nameDoc, int idDoc, String extensionDoc) {
        try {
            writeToFile(responseBody, nameDoc, idDoc, extensionDoc);
        } catch (final FileNotFoundException ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void getTaskPreviewFailedWithError(Context c, OBError error) {
        // Hides the spinner without showing any message; no preview is displayed.
        if (getActivity()!=null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void postSendEmailSuccessful() {

    }

    @Override
    public void postSendEmailFailedWithError(OBError error) {

    }

    @Override
    public void postPurgeSuccessful() {

    }

    @Override
    public void postPurgeFailedWithError(OBError error) {

    }

    /**
     * The PDFReader page, annotation, link, media and zoom events are accepted and ignored; the
     * fragment only displays the document.
     */
    @Override
    public void OnPageModified(int pageno) {

    }

    @Override
    public void OnPageChanged(int pageno) {

    }

    @Override
    public void OnAnnotClicked(PDFVPage vpage, Page.Annotation annot) {

    }
    @Override
    public void OnSelectEnd(String str) {}

    @Override
    public void OnOpenURI(String uri) {}
    @Override
    public void OnOpenJS(String js) {}
    @Override
    public void OnOpenMovie(String path) {}
    @Override
    public void OnOpenSound(int[] paras, String path) {
    }

    @Override
    public void OnOpenAttachment(String path) {}

    @Override
    public void OnOpen3D(String path) {
    }

    @Override
    public void OnZoomStart() {
    }

    @Override
    public void OnZoomEnd() {
    }

    /**
     * Implemented by the host; it receives the extension passed to displayDocument once a PDF has
     * opened successfully.
     */
    public interface TaskExecutePreviewListener {
        void previewFileDownloadSuccessful(String extension);
    }
}
