/*
 * Shows a preview of a workflow task's document in a fragment that keeps its views in static
 * fields, so static entry points can reach them once onCreateView has run. getWFDetailById builds
 * the local path from default shared preferences. It either hands an existing file to
 * displayTaskPreview or starts a download, choosing the V2 download from a version check and a
 * private flag. displayTaskPreview sends PDFs to a background task that prepares a "_forSign" copy
 * and opens it in the Radaee reader. Any other file is shown as an image or as an extension icon.
 * When the sign menu item is visible, a two-step tour guide overlay can then point at the
 * add-signature button.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wftaskpreview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents.Download;
import com.drarotro.mobile.dmi.dmicore.exceptions.DMIApplicationException;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentPropertiesException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.workflow.WFTaskActivity;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.PDFReader;
import com.radaee.pdf.Global;

import java.io.File;
import java.io.FileOutputStream;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

public class WFTaskPreviewFragment extends Fragment {

    private static WFTaskActivity aContext;

    /**
     * Root view inflated in onCreateView; displayTaskPreview and setAddViewByExtension look up
     * views inside it, so they need onCreateView to have run first.
     */
    private static View m_layout = null;

    /**
     * Path last chosen for preview; for PDFs it is the "_forSign" copy rather than the downloaded
     * file.
     */
    public static String mPreviewFilePath = null;

    private static ProgressBarCircularIndeterminate mProgressBar;

    /**
     * Toggled as a pair: the reader layout is shown for PDFs and the image layout for every other
     * file type.
     */
    private static RelativeLayout readerLayout, imageLayout;

    FileOutputStream fos = null;

    private boolean m_set = false;

    //variable for the tour guide to show step by step the different functions of the layout
    public static TourGuide tourGuide1;
    /**
     * Created in onCreate and used by initHelpGuide to play the help sequence, so the overlay
     * needs onCreate to have run.
     */
    public static TourGuide mTutorialHandler;
    /**
     * Text after the last dot of the path most recently passed to displayTaskPreview.
     */
    public static String docExtension;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTutorialHandler = TourGuide.init(getActivity());
        // Cleared on each creation so a value left in the static field by an earlier fragment
        // instance is not carried over.
        mPreviewFilePath = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Radaee's Global.Init runs before inflating the layout that holds the PDFReader view.
        Global.Init(getActivity());

        m_layout = inflater.inflate(R.layout.reader_task_view, container, false);

        // Stored on the activity, whose static reader is later handed to Helper.OpenPDFwithRadaee
        // in onPostExecute.
        WFTaskActivity.m_reader = (PDFReader) m_layout.findViewById(R.id.view);
        readerLayout = m_layout.findViewById(R.id.readerlayout);
        imageLayout = m_layout.findViewById(R.id.imagelayout);
        mProgressBar = (ProgressBarCircularIndeterminate) m_layout.findViewById(R.id.progress_bar);


        // The thumbnail container is an activity-level static and may not be set yet, hence the
        // null check.
        if (WFTaskActivity.mThumbViewContainer != null) {
            //Show the thumbnail container
            WFTaskActivity.mThumbViewContainer.setVisibility(View.VISIBLE);
        }
        return m_layout;
    }


    @Override
    public void onStart() {
        super.onStart();
        Global.Init(getActivity());


    }

    /* get WFDocumentPreview By ID TASK*/
    public static void getWFDetailById(Context mContext, int mIDTask) throws DocumentPropertiesException {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        String download_directory = Helper.getAppDirectory(mContext) + "/wf_documents";
        // Example: with WFDocId "42" and WFDocExtension "pdf", the path is <app
        // dir>/wf_documents/<normalized name>_id42.pdf; with no stored values the id defaults to
        // "1" and the path ends in a bare dot.
        String filePath = download_directory + "/" + Helper.getNormalizedString(prefs.getString("WFDocName", "")) + "_id" + prefs.getString("WFDocId", "1") + "." + prefs.getString("WFDocExtension", "");

        // The directory is ensured before decrypting or downloading so a download has somewhere to
        // write.
        Helper.checkAndCreateDirectory(download_directory);
        // Decrypt resources
        FileEnDecryptManager.doDecrypt(filePath);
        File file = new File(filePath);

        // An existing file is previewed at once; a missing one goes to the download branch
        // instead.
        if (file != null && file.exists()) {
            // The extension is the text after the last dot. The comparison ignores case, so
            // "PDF" goes to the PDF branch too.
            String extFile = filePath.substring(filePath.lastIndexOf(".") + 1);
            boolean isPdf = false;
            isPdf = extFile.equalsIgnoreCase("pdf");
            if (isPdf) {
                WFTaskActivity.initPDFToSign = true;
                // Example: .../Doc_id42.pdf becomes .../Doc_id42_forSign.pdf; the background task
                // creates this signing copy when needed.
                String filePathForSign = filePath.substring(0, filePath.lastIndexOf(".")) + "_forSign.pdf";
                mPreviewFilePath = filePathForSign;
                displayTaskPreview(mContext, filePathForSign);
            } else {
                mPreviewFilePath = filePath;
                displayTaskPreview(mContext, filePath);
            }
        } else {
            try {
                SharedPreferences prefsPriv = DMIApplications.getPrivateSharedPrefs(mContext);
                boolean isAlternativeMethod = prefsPriv.getBoolean("enable_alternative_method", false);
                boolean result = false;
                // The V2 download is allowed only when Helper.compareVersions returns zero or more
                // for the app version against "6.8.2".
                if (Helper.compareVersions(DMIApplications.getVersion().getApp().getVersion(), "6.8.2") >= 0) {
                    result = true;
                }

                // V2 is keyed by the task id, while the older call parses the stored document id;
                // a non-numeric stored id makes Integer.parseInt throw NumberFormatException.
                if (result && !isAlternativeMethod) {
                    Download.downloadWFPreviewV2(mContext, "DOWNLOAD_WF_PREVIEW", mProgressBar, filePath, mIDTask);
                } else {
                    Download.downloadWFPreview(mContext, "DOWNLOAD_WF_PREVIEW", mProgressBar, filePath, Integer.parseInt(prefs.getString("WFDocId", "1")));
                }

            } catch (CallWebService.MethodNotDefinedException e) {
                // Only MethodNotDefinedException is caught; it is printed and swallowed, leaving
                // no preview shown.
                e.printStackTrace();
            }

        }
    }

    /*Display Task Preview*/
    public static void displayTaskPreview(Context mContext, String filePath) throws DocumentPropertiesException {

        Navigation.setDispalyGallery(false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        FileEnDecryptManager.doDecrypt(filePath);

        // The reader is fetched again from the static root so the activity field refers to the
        // current layout.
        WFTaskActivity.m_reader = (PDFReader) m_layout.findViewById(R.id.view);
        docExtension = filePath.substring(filePath.lastIndexOf(".") + 1);
        boolean isPdf = false;
        isPdf = docExtension.equalsIgnoreCase("pdf");

        // PDF preparation and opening go through an AsyncTask so the signing copy can be built off
        // the UI thread.
        if (isPdf) {
            WFTaskActivity.initPDFToSign = true;
            DisplayPreviewPDFAsynch mDisplayPreviewPDFAsynch = new DisplayPreviewPDFAsynch(mContext, filePath);
            mDisplayPreviewPDFAsynch.execute("");
        } else if (Helper.isOffice(docExtension)) {
            WFTaskActivity.displayPreviewMenuItem.setVisible(true);
            readerLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            WFTaskActivity.signMenuItem.setVisible(WFTaskActivity.getSignMenuItemVisibility());
            setAddViewByExtension(mContext, m_layout, filePath);
        } else {

            readerLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            WFTaskActivity.signMenuItem.setVisible(WFTaskActivity.getSignMenuItemVisibility());
            setAddViewByExtension(mContext, m_layout, filePath);

        }

    }

    //Show the image itself, or an icon matching the extension
    private static void setAddViewByExtension(Context mContext, View mView, String filePath) throws DocumentPropertiesException {

        // The icon is chosen from this substring, while the image test uses FileUtils.getExtension
        // on the same path.
        String extension = filePath.substring(filePath.lastIndexOf(".") + 1);
        RelativeLayout imageLayout = mView.findViewById(R.id.imagelayout);
        ImageView mDocImage = mView.findViewById(R.id.idDocImage);
        ImageView mDocIcon = mView.findViewById(R.id.idDocIcon);
        File file = new File(filePath);
        // The image is loaded only when the file exists and its extension is an image type; a
        // missing image file falls back to the extension icon.
        if (file != null && file.exists() && Helper.isIMAGE(FileUtils.getExtension(filePath))) {
            //Hide Icon container and show the image

            mView.findViewById(R.id.iconContainer).setVisibility(View.GONE);
            FileEnDecryptManager.doDecrypt(filePath);
            // Glide loads from the file with the application context, and on a load error it shows
            // the menu_documents drawable instead.
            Glide.with(DMIApplications.getAppContext()).load(new File(filePath)).error(Glide.with(DMIApplications.getAppContext()).load(R.drawable.menu_documents)).into(mDocImage);
            imageLayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
        } else {
            //Show the icon and background color for the extension
            int resId = Helper.getIconPreviewtByExtension(extension);
            mDocIcon.setImageResource(resId);
            imageLayout.setBackgroundColor(Helper.getColorByExtension(extension, mContext));

        }
    }

    /**
     * doInBackground resolves the signing path and may create the signing copy; onPostExecute then
     * runs on the UI thread, swaps layouts and opens the PDF.
     */
    static private class DisplayPreviewPDFAsynch extends AsyncTask<String, String, String> {

        String filePath = null;
        Context mContext = null;

        public DisplayPreviewPDFAsynch(Context mContext, String filePath) {
            this.mContext = mContext;
            this.filePath = filePath;
        }

        @Override
        protected String doInBackground(String... params) {
            String filePathForSign;

            // A path from getWFDetailById already ends in "_forSign.pdf" and is kept; for any
            // other path, e.g. .../Doc.pdf, it becomes .../Doc_forSign.pdf.
            if (filePath.contains("forSign")) {
                filePathForSign = filePath;
            } else {
                filePathForSign = filePath.substring(0, filePath.lastIndexOf(".")) + "_forSign.pdf";
            }

            AppDataManager appDataManager = new AppDataManager(mContext);

            FileEnDecryptManager.doDecrypt(filePathForSign);

            SharedPreferences prefs;

            prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            //case the in-coming file document has been added a version or not signed yet, we create file for signature
            if (appDataManager.isAddedVersion() || !prefs.getBoolean("wasSignedTask", false) || filePathForSign == null || !new File(filePathForSign).exists()) {
                appDataManager.setAddedVersion(false);
                FileUtils.createPDFForsign(mContext);
            }

            return filePathForSign;
        }

        @Override
        protected void onPostExecute(String filePathForSign) {
            super.onPostExecute(filePathForSign);
            // View changes happen here because onPostExecute runs on the UI thread.
            readerLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            String download_directory = Helper.getAppDirectory(mContext) + "/documents";
            Helper.checkAndCreateDirectory(download_directory);

            File file = new File(filePathForSign);

            // The PDF opens and the menu items update only if the signing copy exists; otherwise
            // the reader layout is shown but stays empty.
            if (file != null && file.exists()) {
                String mPDFPath = filePathForSign;
                Helper.OpenPDFwithRadaee(WFTaskActivity.WFTaskActivityContext, WFTaskActivity.m_reader, WFTaskActivity.m_thumb, mPDFPath);
                WFTaskActivity.displayPreviewMenuItem.setVisible(true);
                WFTaskActivity.signMenuItem.setVisible(WFTaskActivity.getSignMenuItemVisibility());
            }
            //Display help overlay
            if (WFTaskActivity.getSignMenuItemVisibility())
                try {
                    displayOverlay(mContext, WFTaskActivity.guidebntAddSign);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static void displayOverlay(Context mContext, View bnt1) throws DMIApplicationException {
        // Two switches gate the help: the application-wide flag, and a boolean preference keyed by
        // this class's name that defaults to false. The same key is passed to playInSequence.
        if (DMIApplications.isEnableHelpOverlay()) {
            try {

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                if (prefs.getBoolean("com.drarotro.mobile.dmi.dmicore.fragments." + WFTaskPreviewFragment.class.getSimpleName(), false))
                    initHelpGuide(mContext, bnt1);

            } catch (Exception e) {
                // Any failure while reading preferences or building the guide is rethrown wrapped
                // in DMIApplicationException.
                throw new DMIApplicationException("Erreur de l'affichage de l'aide ", e);
            }
        }
    }

    //Show the Help overlay
    private static void initHelpGuide(Context mContext, View button1) {
        // The target button is made visible first so the tour has a visible view to point at.
        button1.setVisibility(View.VISIBLE);
        Animation mEnterAnimation = new AlphaAnimation(0f, 1f);
        mEnterAnimation.setDuration(600);
        mEnterAnimation.setFillAfter(true);

        Animation mExitAnimation = new AlphaAnimation(1f, 0f);
        mExitAnimation.setDuration(600);
        mExitAnimation.setFillAfter(true);

        // The tooltip enters by sliding vertically from an offset of 300 to 80 over 1000 ms with a
        // bounce interpolator.
        Animation animation = new TranslateAnimation(0, 0, 300, 80);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        animation.setInterpolator(new BounceInterpolator());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

        ToolTip mToolTipPart1 = new ToolTip()
                .setTextColor(mContext.getResources().getColor(R.color.white))
                .setBackgroundColor(mContext.getResources().getColor(R.color.background_help_color) )
                .setDescription(mContext.getResources().getString(R.string.INTRO_TOUR_WF_SIGN))
                .setGravity(83)
                .setEnterAnimation(animation);

        Pointer mPointerPart1 = new Pointer((int) 5, mContext.getResources().getColor(R.color.colorAccent));

        // playLater only attaches the tour to the button; the Sequence built below plays it.
        TourGuide tourPart1 = TourGuide.init((Activity) mContext).with(TourGuide.Technique.Click)
                .setPointer(mPointerPart1)
                .setToolTip(mToolTipPart1)
                .setOverlay(new Overlay())
                .playLater(button1);

        ToolTip mToolTipPart2 = new ToolTip()
                .setTextColor(mContext.getResources().getColor(R.color.white))
                .setBackgroundColor(mContext.getResources().getColor(R.color.background_help_color) )
                .setDescription(mContext.getResources().getString(R.string.INTRO_TOUR_WF_SIGN))
                .setGravity(83)
                .setEnterAnimation(animation);

        Pointer mPointerPart2 = new Pointer((int) 5, mContext.getResources().getColor(R.color.colorAccent));


        // The second part repeats the first, with the same text and the same target button.
        TourGuide tourPart2 = TourGuide.init((Activity) mContext).with(TourGuide.Technique.Click)
                .setPointer(mPointerPart2)
                .setToolTip(mToolTipPart2)
                .setOverlay(new Overlay())
                .playLater(button1);


        // With ContinueMethod.Overlay, a tap on the overlay moves on from part one to part two.
        Sequence sequence = new Sequence.SequenceBuilder()
                .add(tourPart1, tourPart2)
                .setDefaultPointer(null)
                .setContinueMethod(Sequence.ContinueMethod.Overlay)
                .build();
        mTutorialHandler.playInSequence(sequence, "com.drarotro.mobile.dmi.dmicore.fragments." + WFTaskPreviewFragment.class.getSimpleName());


    }


}
