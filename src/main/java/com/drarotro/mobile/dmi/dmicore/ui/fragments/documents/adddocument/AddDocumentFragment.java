/*
 * Runs the screen that adds a file to the server as a document, files a queued document, or
 * uploads against an existing document's id, depending on the mode read from Navigation in
 * onCreate. onCreateView and initAddDocumentView build the form, resolve the local file path and
 * wire the preview and action buttons. The path comes from the SharedPreferences key
 * file_path_image_to_add, or in mode 2 is built from the queued document. Turning the index switch
 * on loads document types and draws one input row per metadata, each input given its metadata id
 * as view id. Submitting goes through setAddFIlingAction, which validates and then opens a
 * destination or confirmation dialog, uploads through executeUploadRequest, or sends a multipart
 * form through AddClassify. Almost all state sits in static fields shared with the static helpers
 * and handle* callbacks, so the lifecycle methods must have set mView, prefs and the mode first.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.adddocument;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.drarotro.material.app.Dialog;
import com.drarotro.material.app.DialogFragment;
import com.drarotro.material.app.SimpleDialog;
import com.drarotro.material.customwidgets.LoginMaterialEditText;
import com.drarotro.material.customwidgets.MaterialEditText;
import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.material.materialdatetimepicker.date.DatePickerDialog;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.material.widget.ProgressBarDeterminate;
import com.drarotro.material.widget.ProgressBarIndeterminateDeterminate;
import com.drarotro.material.widget.Spinner;
import com.drarotro.material.widget.Switch;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.documents.SimpleSpinnerAdapter;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents.DocumentTypes;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.filings.AddClassify;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Documents;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.xml.Item;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document.Index;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document.Indexes;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Metadata;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Type;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Type_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Types;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.ranking.DocumentQueue;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.ranking.RankFail;
import com.drarotro.mobile.dmi.dmicore.exceptions.AddDocumentException;
import com.drarotro.mobile.dmi.dmicore.exceptions.ListDocumentsException;
import com.drarotro.mobile.dmi.dmicore.services.tasks.DownloadFileWithProgressBar;
import com.drarotro.mobile.dmi.dmicore.services.tasks.UploadFileTask;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.destinationchoicedialog.OBDestinationChoiceDialog;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.browserfolder.BrowseFolderFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.DateUtils;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.PDFReader;
import com.drarotro.mobile.dmi.dmicore.views.dialog.ConfirmDialog;
import com.radaee.pdf.Global;
import com.radaee.util.PDFThumbView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Fragment to add a document in the server.
 * <p>
 * Each document belongs to one document type and the client needs to know the type to display
 * the input fields to fill the document.
 */
public class AddDocumentFragment extends Fragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Progress spinner handed to DocumentTypes when the type list is requested; onCreateView
     * starts it invisible.
     */
    private static ProgressBarCircularIndeterminate mProgressBar;
    /**
     * Index switch whose checked state decides everywhere whether a document type and its metadata
     * are sent; getType returns null while it is off.
     */
    public static Switch switchIndex;
    /**
     * Time of the last accepted click, shared by every debounced handler in this class, so an
     * accepted click on any of them blocks all of them for 1000 ms. Example: a click accepted at
     * 5000 ms, then a tap at 5600 ms gives 600 < 1000 and is dropped; a tap at 6100 ms passes.
     */
    static long mLastClickTime = 0;
    /**
     * Hosting activity stored in onAttach; the cast there throws ClassCastException if the
     * activity does not implement FragCallbacks.
     */
    public static FragCallbacks mCallbacks;
    /**
     * Root layout inflated in onCreateView; the static helpers find fields inside it, so
     * onCreateView must have run before any of them.
     */
    private static View mView;
    /**
     * Local path of the file to add or preview; it changes only through setFilePath, which ignores
     * null and empty values.
     */
    private static String mFilePath;
    /**
     * Type chosen in the spinner; stored only while the switch is on and set to null when the
     * switch is turned off.
     */
    private static Type mType;
    /**
     * Last type list parsed in handleGetDocumentTypes; spinner positions index into it in the same
     * order.
     */
    private static Types types;
    private static Documents mDocument;
    /**
     * Mode from Navigation.getAdd_document_mode read in onCreate; initAddDocumentView,
     * setFabAction, executeUploadRequest and setAddFIlingAction branch on its values 1 to 4.
     */
    private static int externalActionPerformed;
    private static MaterialEditText mDescriptionEditText;
    /**
     * Default preferences, set in onCreateView; they carry the file path under
     * file_path_image_to_add between initAddDocumentView, the confirm dialogs and the cancel path.
     */
    private static SharedPreferences prefs;
    private static RelativeLayout mTitleEditTextContainer;
    private static RelativeLayout mTitleTextViewContainer;
    private static RelativeLayout mIndexTypesBar;
    /**
     * Queued document being filed; set only in mode 2 and null in every other mode.
     */
    private static DocumentQueue queueDocument;
    /**
     * Queue id written by rankDocumentType and read later by the accept handler of the rank
     * confirmation dialog, so rankDocumentType must run first.
     */
    private static String idDocumentQueue = "";
    /**
     * Add button of the tablet landscape layout; displayMetadatasViews replaces its click listener
     * so a submit carries the selected type.
     */
    private static ImageView addDocButton;
    private static Spinner indexTypesSpinner;
    private static ImageView indexIcon;
    /**
     * Title field, set in onActivityCreated; setAddFIlingAction passes its text to the destination
     * choice dialog.
     */
    private static LoginMaterialEditText mLoginMaterialEditTextTitleDocument;
    private TextView addIndexTextView;
    ImageButton mAnimFab;
    /**
     * Set to this fragment in onCreateView so the shared date picker reports back to onDateSet.
     */
    private static DatePickerDialog.OnDateSetListener mOnDateSetListener;
    /**
     * One date picker reused for every date field; setDatePickerView reinitialises it and points
     * it at the field to fill.
     */
    public static DatePickerDialog dpd;
    Fragment mContentFragment;
    /**
     * Preview and download button of the landscape layout; assigned only in landscape and used
     * only in the tablet landscape branches.
     */
    public static FloatingActionButton downloadDisplayFab;
    Fragment mRightFragment;
    Fragment mLeftFragment;
    ImageView cleardocTitleButton;

    /**
     * Static method to create a new instance of the fragment
     *
     * @return
     */
    public static AddDocumentFragment newInstance() {
        // No arguments are set; everything the screen needs is read from Navigation and
        // SharedPreferences once the fragment is created.
        AddDocumentFragment mAddDocumentFragment = new AddDocumentFragment();
        return mAddDocumentFragment;
    }


    /**
     * Looks up the three container fragments, keeps this instance across activity recreation, and
     * snapshots Navigation: the mode, the queued document (mode 2 only) and the current document
     * used in mode 3.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentFragment = getActivity().getFragmentManager()
                .findFragmentById(R.id.frame_container);
        mRightFragment = getActivity().getFragmentManager()
                .findFragmentById(R.id.right_container);
        mLeftFragment = getActivity().getFragmentManager()
                .findFragmentById(R.id.left_container);
        setRetainInstance(true);
        setHasOptionsMenu(true);
        externalActionPerformed = Navigation.getAdd_document_mode();
        // Only mode 2 works on a queued document; clearing it otherwise keeps an earlier queue
        // entry from leaking into rankDocumentType or the title.
        if (externalActionPerformed == 2) {
            queueDocument = Navigation.getRankingDocument();
        } else {
            queueDocument = null;
        }
        mDocument = Navigation.getCurrent_documents();
    }

    /**
     * Runs after onCreateView, so mView is already inflated; caches the title field that
     * setAddFIlingAction reads on submit.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLoginMaterialEditTextTitleDocument = (LoginMaterialEditText) mView.findViewById(R.id.editTextTitle);
        // Uses the same input type value as every other place this class configures the title
        // field.
        mLoginMaterialEditTextTitleDocument.setInputType(524432);

    }

    /**
     * Inflates the layout, fills the static view fields, wires the index switch, title field and
     * preview, then calls initAddDocumentView to resolve the file path. prefs and mView are set
     * here and must be in place before initAddDocumentView and the static helpers use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // init PDF Reader SDK
        Global.Init(getActivity());
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mView = (RelativeLayout) inflater.inflate(R.layout.add_document_layout,
                container, false);

        mOnDateSetListener = AddDocumentFragment.this;

        mTitleEditTextContainer = (RelativeLayout) mView
                .findViewById(R.id.titleEditTextContainer);
        mTitleTextViewContainer = (RelativeLayout) mView.findViewById(R.id.titleTextViewContainer);
        mIndexTypesBar = (RelativeLayout) mView.findViewById(R.id.indexTypesBar);
        mDescriptionEditText = (MaterialEditText) mView.findViewById(R.id.descriptionEdittext);

        mDescriptionEditText.setOnClickListener(clicListener);
        mDescriptionEditText.setOnTouchListener(touchListener);
        mDescriptionEditText.setOnFocusChangeListener(focusListener);
        addIndexTextView = (TextView) mView.findViewById(R.id.addIndexTextView);
        indexIcon = (ImageView) mView.findViewById(R.id.indexIcon);

        indexTypesSpinner = (Spinner) mView.findViewById(R.id.indexTypesSpinner);

        mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);
        ProgressBarCircularIndeterminate mloadTypeProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.loadTypeProgressBar);
        mProgressBar.setVisibility(View.INVISIBLE);
        mloadTypeProgressBar.setVisibility(View.INVISIBLE);
        indexTypesSpinner.setVisibility(View.GONE);
        // The condition holds in landscape whether or not the device is a tablet; only then does
        // this layout lend its progress bars, reader, thumbnails and containers to the static
        // fields of CollapsingMainActivity.
        if (((DMIApplications.isTablet(getActivity())) && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) || (!DMIApplications.isTablet(getActivity()) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            CollapsingMainActivity.mMainView = mView;
            CollapsingMainActivity.downloadDeterminProgressBar = (ProgressBarDeterminate) mView
                    .findViewById(R.id.downloadDeterminProgressbar);
            CollapsingMainActivity.downloadIndeterminProgressBar = (ProgressBarIndeterminateDeterminate) mView
                    .findViewById(R.id.downloadIndeterminProgressbar);


            CollapsingMainActivity.collapsContenair = (RelativeLayout) mView
                    .findViewById(R.id.addDocContainer);
            downloadDisplayFab = (FloatingActionButton) mView.findViewById(R.id.fab_preview);
            CollapsingMainActivity.m_reader = (PDFReader) mView.findViewById(R.id.view);
            CollapsingMainActivity.m_thumb = (PDFThumbView) mView
                    .findViewById(R.id.thumbs);
            CollapsingMainActivity.collapsImagelayout = (View) mView
                    .findViewById(R.id.imagelayout);
        }

        // The background colour comes from the launching intent, light grey when absent. The
        // following lines use CollapsingMainActivity's progress bars, which this method assigns
        // only in landscape, so in portrait they must already be set.
        int color = getActivity().getIntent().getIntExtra("BACKGROUND", Color.LTGRAY);
        CollapsingMainActivity.downloadDeterminProgressBar.setBackgroundColor(color);
        CollapsingMainActivity.downloadIndeterminProgressBar.setBackgroundColor(color);
        CollapsingMainActivity.downloadIndeterminProgressBar.setVisibility(View.INVISIBLE);
        CollapsingMainActivity.downloadDeterminProgressBar.setVisibility(View.INVISIBLE);
        switchIndex = (Switch) mView.findViewById(R.id.switch_types);
        final RelativeLayout linearMeta = ((RelativeLayout) mView
                .findViewById(R.id.metaDataRLContent));
        linearMeta.setVisibility(View.GONE);
        final LinearLayout tableMeta = (LinearLayout) mView
                .findViewById(R.id.metaDataContent);
        // The screen starts with no metadata rows; rows are built only once a type is chosen.
        tableMeta.removeAllViews();
        mAnimFab = (ImageButton) mView.findViewById(R.id.transition_anim_fab);
        ScrollView indexScrollView = (ScrollView) mView.findViewById(R.id.indexScrollView);
        indexScrollView.setFocusableInTouchMode(true);
        // Touching the scroll area takes focus away from the current field; returning false lets
        // the scroll view still handle the touch itself.
        indexScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });

        addIndexTextView.setVisibility(View.VISIBLE);
        // Tints the index icon to match the switch state at creation; handleGetDocumentTypes and
        // the switch listener keep it in step later.
        if (switchIndex.isChecked()) {
            indexIcon.setColorFilter(getResources().getColor(R.color.black));
        } else {
            indexIcon.setColorFilter(getResources().getColor(R.color.comment_date_color));
        }


        // Turning the switch on requests the type list, shows the spinner and, if a list is
        // already cached, draws the first type's rows at once. Turning it off clears the chosen
        // type, shows the add-index text again and returns focus to the title. Both cases rebind
        // the action buttons for the current file path.
        switchIndex.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(Switch view, boolean isChecked) {
                tableMeta.removeAllViews();
                if (switchIndex.isChecked()) {
                    getDocumentTypes(getActivity(), mView, null);
                    addIndexTextView.setVisibility(View.GONE);
                    indexTypesSpinner.setVisibility(View.VISIBLE);
                    // getTypes is null until a first list has been parsed, so on the very first
                    // switch-on no rows are drawn here.
                    if (getTypes() != null) {
                        Type mCurrentType = (Type) getTypes().getTypes().get(0);
                        displayMetadatasViews(getActivity(), mCurrentType, mView);
                    }
                    CollapsingMainActivity.collapstatusBar();
                } else {
                    CollapsingMainActivity.expandStatusBar();

                    setType(null);
                    addIndexTextView.setVisibility(View.VISIBLE);
                    indexTypesSpinner.setVisibility(View.GONE);
                    indexIcon.setColorFilter(getResources().getColor(R.color.comment_date_color));
                    LoginMaterialEditText docTitleEditText = (LoginMaterialEditText) mView
                            .findViewById(R.id.editTextTitle);
                    docTitleEditText.setInputType(524432);
                    docTitleEditText.requestFocus();
                }

                setAddViewClicklisteners(getActivity(), mView, getmFilePath());
            }
        });

        // The text is visible only while the switch is off, so tapping it turns indexing on.
        addIndexTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addIndexTextView.getVisibility() == View.VISIBLE) {
                    switchIndex.setChecked(true);
                } else {
                    switchIndex.setChecked(false);
                }
            }
        });
        final LoginMaterialEditText docTitleEditText = (LoginMaterialEditText) mView
                .findViewById(R.id.editTextTitle);
        docTitleEditText.setInputType(524432);
        docTitleEditText.setTextColor(getActivity().getResources().getColor(android.R.color.white));

        // queueDocument is non-null only in mode 2, so only that mode prefills the title from the
        // queue entry.
        if (queueDocument != null) {
            String DocName = queueDocument.getQueueDocument().getName();
            // Shows the queued file name without its extension, e.g. "scan.pdf" gives "scan". A
            // name without a '.' is shown whole.
            int dotIndex = DocName.lastIndexOf(".");
            docTitleEditText.setText(dotIndex >= 0 ? DocName.substring(0, dotIndex) : DocName);
        }
        docTitleEditText.requestFocus();
        cleardocTitleButton = (ImageView) mView.findViewById(R.id.clean_editTextTitle);
        cleardocTitleButton.setColorFilter(getResources().getColor(R.color.colorAccent));
        // Empties the title; the text watcher then hides this button because the text is empty.
        cleardocTitleButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                docTitleEditText.setText("");
            }
        });
        // The watcher toggles the clear button on every change and forwards to
        // loginEditTextListener when that is non-null.
        docTitleEditText.addTextChangedListener(txtEntered(loginEditTextListener, docTitleEditText, cleardocTitleButton));

        // On gaining focus the clear button shows only if there is text; losing focus hides it
        // even when text remains.
        docTitleEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && docTitleEditText.getText().toString().length() > 0) {
                    cleardocTitleButton.setVisibility(View.VISIBLE);
                } else {
                    cleardocTitleButton.setVisibility(View.GONE);
                }
            }
        });
        CollapsingMainActivity.mAnimationContainer.setVisibility(View.VISIBLE);
        // initAddDocumentView sets mFilePath, so getmFilePath below sees the file resolved there.
        initAddDocumentView(getActivity(), mView);

        // getmFilePath is still null when no non-empty path has ever been set, and then no preview
        // is drawn.
        if (getmFilePath() != null) {
            // The file is decrypted before the existence test and the preview, the same order
            // every path in this class keeps.
            FileEnDecryptManager.doDecrypt(getmFilePath());
            if ((new File(getmFilePath()).exists())) {
                // set image sizes limits
                if (Helper.isIMAGE(FileUtils.getExtension(getmFilePath()))) {
                    // For images, GetImageSizesTask computes the size labels that
                    // setUploadDocument later offers in its size dialog.
                    GetImageSizesTask getImageSizesTask = new GetImageSizesTask(getActivity(), mProgressBar, 70, getmFilePath());
                    getImageSizesTask.execute();
                }

                CollapsingMainActivity.displayCollapsPreview(getActivity(), mView, getmFilePath());
            }
        }
        return mView;
    }

    /**
     * Initialize the screen
     *
     * @param mContext
     * @param mView
     */
    public static void initAddDocumentView(Context mContext, View mView) {
        // Resolves the file this screen works on and lays out the title area per mode. An external
        // path from Navigation is moved into prefs and cleared from Navigation, then the path is
        // read back from prefs; mode 2 replaces it with a path built from the queued document. The
        // result goes through setFilePath, then the collapsing view, animation, buttons and
        // preview are set up for it. Needs prefs, queueDocument and the view fields set by
        // onCreate and onCreateView.
        final LoginMaterialEditText mEditTextTitle = (LoginMaterialEditText) mView
                .findViewById(R.id.editTextTitle);
        mEditTextTitle.setInputType(524432);
        TextViewPlus mTextViewTitle = (TextViewPlus) mView
                .findViewById(R.id.textViewTitle);
        Navigation.setDispalyGallery(false);
        String filePath = "";

        if (DMIApplications.isTablet(mContext) && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            CollapsingMainActivity.getToolbar().setVisibility(View.GONE);
        }

        // The external path is moved into prefs only if the file exists after decrypting;
        // otherwise Navigation keeps it and prefs keeps any earlier path.
        if (Navigation.getExternalFilePath() != null) {
            FileEnDecryptManager.decrypt(Navigation.getExternalFilePath());
            if ((new File(Navigation.getExternalFilePath()).exists())) {
                SharedPreferences.Editor ed = prefs.edit();
                ed.remove("file_path_image_to_add");
                ed.putString("file_path_image_to_add", Navigation.getExternalFilePath());
                ed.commit();
                Navigation.setExternalFilePath(null);
            }
        }

        // Get the file path to add
        filePath = prefs.getString("file_path_image_to_add", "");

        // Check if the module allow filing functionality
        if (!DMIApplications.getVersion().getPlugins().contains("FILING")) {
            // Without the FILING plugin the whole index bar is hidden, so no type can be chosen.
            mIndexTypesBar.setVisibility(View.GONE);
        }

        // Mode 2 hides the description and builds the local download path from the queued name and
        // id, keeping the extension. Example: name "scan.pdf" with id "17" gives the app directory
        // plus /classify_documents/scan_id17.pdf; a name without a dot gives scan_id17 with no
        // extension.
        if (externalActionPerformed == 2) {
            ((LinearLayout) mView.findViewById(R.id.descriptionLayout)).setVisibility(View.GONE);
            String queueName = queueDocument.getQueueDocument().getName();
            int dotIndex = queueName.lastIndexOf(".");
            String docName = dotIndex >= 0 ? queueName.substring(0, dotIndex) : queueName;
            mTextViewTitle.setText(docName);
            String download_directory = Helper.getAppDirectory(mContext) + "/classify_documents";
            // The folder is created up front so a later download into filePath has a parent
            // directory.
            Helper.checkAndCreateDirectory(download_directory);
            filePath = download_directory + "/" + docName + "_id" + queueDocument.getQueueDocument().getId()
                    + (dotIndex >= 0 ? queueName.substring(dotIndex) : "");

        } else if (externalActionPerformed == 3 && mDocument != null) {
            String docTitle = mDocument.getDocument().getName() + "." + mDocument.getDocument().getExtension();
            mEditTextTitle.setText(mDocument.getDocument().getName());
            mTextViewTitle.setText(docTitle);
            mTitleEditTextContainer.setVisibility(View.GONE);
            mTitleTextViewContainer.setVisibility(View.VISIBLE);
            mDescriptionEditText.setVisibility(View.GONE);
            if (!DMIApplications.getVersion().getPlugins().contains("FILING")) {
                mIndexTypesBar.setVisibility(View.GONE);
            }
            if (mDocument.getMetadatas() != null && mDocument.getMetadatas().size() > 0) {
                try {
                    DocumentsActions.loadDisplayMedatas(mContext, mView, mDocument, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mIndexTypesBar.setVisibility(View.GONE);
            }
        } else {
            // Every other mode starts with an empty title label.
            String documentName = "";
            mTextViewTitle.setText(documentName);
        }

        // Decrypting the file to check if it exists in the local system
        FileEnDecryptManager.doDecrypt(filePath);

        //Set the file path in static member
        setFilePath(filePath);

        // The collapsing view, click listeners and preview all receive the local path; an empty
        // path leaves mFilePath unchanged, yet these calls still get the empty string.
        DocumentsActions.setupCollapsingView(mContext, mView, filePath, false);
        CollapsingMainActivity.startGlobalAnimation(mContext, mView);
        // add on click listeners
        setAddViewClicklisteners(mContext, mView, filePath);
        CollapsingMainActivity.displayCollapsPreview(mContext, mView,
                filePath);
    }

    /**
     * Runs before onCreate, so mCallbacks is set before anything else in the fragment runs.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Save callback to hosting activity
        mCallbacks = (FragCallbacks) activity;
    }


    /*
     * Interface with hosting activity
     */
    public interface FragCallbacks {
        /**
         * Progress hooks the hosting activity must provide: before start, percent updates with the
         * bar to move, cancellation, and completion with a result string.
         */
        public void onPreExecute();

        public void onProgressUpdate(int percent, ProgressBarDeterminate progress);

        public void onCancelled();

        public void onPostExecute(String result);

    }

    /**
     * Redraws the preview for the current path half a second after resuming, posted through a
     * Handler on the main thread.
     */
    @Override
    public void onResume() {
        super.onResume();
        Handler mHandler = new Handler();
        Runnable mRunn = new Runnable() {
            @Override
            public void run() {


                CollapsingMainActivity.displayCollapsPreview(getActivity(), mView, getmFilePath());
            }
        };
        mHandler.postDelayed(mRunn, 500);
    }


    /**
     * Sets the preview button icon and wires the preview, add and cancel actions for the given
     * path. An existing file gets the view icon; a missing one gets the download icon only in mode
     * 2, other modes leave the icon as it was. Tablet landscape uses the in-layout button plus add
     * and cancel buttons, other layouts the activity's collapsing button. The type spinner
     * listener is reset too, so calling this again rebinds every handler.
     */
    private static void setAddViewClicklisteners(final Context mContext,
                                                 final View mView, final String filePath) {

        FileEnDecryptManager.doDecrypt(filePath);
        File file = new File(filePath);
        if (file != null && file.exists()) {
            if (((DMIApplications.isTablet(mContext)) && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                downloadDisplayFab.setImageDrawable(mContext.getResources().getDrawable(
                        R.drawable.floating_view));
            } else {
                CollapsingMainActivity.collapsFab.setImageDrawable(mContext.getResources().getDrawable(
                        R.drawable.floating_view));
                DocumentsActions.showCollapsFab();
            }
        } else {
            if (externalActionPerformed == 2) {
                if (((DMIApplications.isTablet(mContext)) && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                    downloadDisplayFab.setImageDrawable(mContext.getResources().getDrawable(
                            R.drawable.floating_download));
                } else {
                    CollapsingMainActivity.collapsFab.setImageDrawable(mContext.getResources().getDrawable(
                            R.drawable.floating_download));
                    DocumentsActions.showCollapsFab();
                }
            }
        }


        // Tablet landscape only: the add button submits with validation on, and cancel submits
        // with validation off, which clears the stored path and finishes the activity.
        if (((DMIApplications.isTablet(mContext)) && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            downloadDisplayFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime()
                            - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    setFabAction(mContext, filePath);
                }
            });

            if (CollapsingMainActivity.collapsImagelayout != null) {
                CollapsingMainActivity.collapsImagelayout.setClickable(true);
                CollapsingMainActivity.collapsImagelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SystemClock.elapsedRealtime()
                                - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        setFabAction(mContext, filePath);
                    }
                });
            }

            addDocButton = (ImageView) mView.findViewById(R.id.btnAddDocument);
            addDocButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime()
                            - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // A null type makes setAddFIlingAction treat the submission as untyped until
                    // displayMetadatasViews rebinds this button with the selected type.
                    setAddFIlingAction(mContext, null, true);
                }

            });
            ImageView cancelAddDocButton = (ImageView) mView.findViewById(R.id.btnCancelAddDocument);
            cancelAddDocButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    setAddFIlingAction(mContext, null, false);
                }

            });
        } else {
            // Other layouts have no in-layout add or cancel buttons here; the image area and the
            // collapsing button both open or download the file.
            if (CollapsingMainActivity.collapsImagelayout != null) {
                CollapsingMainActivity.collapsImagelayout.setClickable(true);
                CollapsingMainActivity.collapsImagelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SystemClock.elapsedRealtime()
                                - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        setFabAction(mContext, filePath);
                    }
                });
            }
            CollapsingMainActivity.collapsFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime()
                            - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    setFabAction(mContext, filePath);
                }
            });
        }

        // Each spinner pick redraws the metadata rows for that type; position indexes the cached
        // list from handleGetDocumentTypes, in the order the spinner items were built.
        indexTypesSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(Spinner parent, View view, int position, long id) {
                Type mCurrentType = (Type) getTypes().getTypes().get(position);
                displayMetadatasViews(mContext, mCurrentType, mView);

            }
        });

    }


    /**
     * Opens the file if it exists locally and its path contains a dot. Otherwise, only in mode 2,
     * it downloads the queued document from /ws/v2/file/ with the queue id into filePath;
     * Helper.isAvalableFunctionality(17) chooses between the determinate and indeterminate
     * progress bar. The download task is stored in Navigation before it starts.
     */
    private static void setFabAction(Context mContext, String filePath) {
        FileEnDecryptManager.doDecrypt(filePath);
        if ((new File(filePath).exists()) && filePath.contains(".")) {
            displayContentFile(mContext, mView, filePath);
        } else {
            if (externalActionPerformed == 2) {
                if (Helper.isAvalableFunctionality(17)) {
                    CollapsingMainActivity.downloadDeterminProgressBar.setVisibility(View.VISIBLE);
                    CollapsingMainActivity.downloadIndeterminProgressBar.setVisibility(View.GONE);
                } else {
                    CollapsingMainActivity.downloadDeterminProgressBar.setVisibility(View.GONE);
                    CollapsingMainActivity.downloadIndeterminProgressBar.setVisibility(View.VISIBLE);
                }
                String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/file/",
                        queueDocument.getQueueDocument().getId());
                DownloadFileWithProgressBar mDownloadFileWithProgressBar = new DownloadFileWithProgressBar(mContext, mView, filePath);
                Navigation.setCurrentDownloadProgress(mDownloadFileWithProgressBar);
                mDownloadFileWithProgressBar.execute(url);

            }
        }
    }

    /**
     * Get the list of document types to display it in the spinner to allow
     * to select a document type
     *
     * @param mContext
     * @param mView
     */
    private static void getDocumentTypes(Context mContext, View mView, String mSelectedType) {

        // Requests the type list from DocumentTypes under the call name LOAD_DOCUMENT_TYPE_V2,
        // passing mSelectedType along; a MethodNotDefinedException is only printed and the spinner
        // stays as it was.
        RelativeLayout metaDataRL = (RelativeLayout) mView.findViewById(R.id.metaDataRLContent);
        try {
            DocumentTypes.getDocumentTypes(mContext, "LOAD_DOCUMENT_TYPE_V2", mProgressBar,
                    mView, metaDataRL, mSelectedType);
        } catch (CallWebService.MethodNotDefinedException e) {
            e.printStackTrace();
        }


    }

    /**
     * Build spinner with the document type to select
     *
     * @param mContext
     * @param data
     * @param statusCode
     */
    public static void handleGetDocumentTypes(Context mContext, String data, String selectedType, int statusCode) {
        // Parses a type list response and fills the spinner with each type's name. A status other
        // than 200, or data that does not map to Types, shows an alert and turns the switch off.
        // The preselected position is the last type whose name equals selectedType after
        // Helper.removeBlanksFromString, or 0 with no match or no selectedType. Example: names [A,
        // B, A] with selectedType "A" select position 2.
        if (statusCode == 200) {
            Object typesresult = JSONMapper.getDocumentTypesV2(data);
            if (typesresult != null && typesresult instanceof Types) {
                Types mTypes = (Types) typesresult;
                // Stored before the adapter is set so the selection listener, which reads
                // getTypes, sees the new list.
                setTypes(mTypes);
                int index = 0;
                String[] items = new String[mTypes.getTypes().size()];
                if (selectedType != null && !selectedType.equals("")) {

                    for (int i = 0; i < mTypes.getTypes().size(); i++) {
                        items[i] = ((Type) mTypes.getTypes().get(i)).getType().getName();
                        if (items[i].equals(Helper.removeBlanksFromString(selectedType))) {
                            index = i;
                        }
                    }
                } else {

                    for (int i = 0; i < mTypes.getTypes().size(); i++) {
                        items[i] = ((Type) mTypes.getTypes().get(i)).getType().getName();
                    }
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.row_spn, items);
                adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
                indexTypesSpinner.setAdapter(adapter);
                if (selectedType != null && !selectedType.equals("")) {
                    indexTypesSpinner.setSelection(index);
                } else {
                    indexTypesSpinner.setSelection(0);
                }
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(mContext,
                        R.style.AlertDialogStyle).create();
                alertDialog.setTitle(R.string.ERROR_PERMISSION_DENIED);
                alertDialog.setIcon((android.R.drawable.ic_dialog_alert));
                alertDialog.setButton(mContext.getString(R.string.UI_ACTION_OK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                alertDialog.show();
                switchIndex.setChecked(false);
            }
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(mContext,
                    R.style.AlertDialogStyle).create();
            alertDialog.setTitle(R.string.ERROR_PERMISSION_DENIED);
            alertDialog.setIcon((android.R.drawable.ic_dialog_alert));
            alertDialog.setButton(mContext.getString(R.string.UI_ACTION_OK),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            alertDialog.show();
            switchIndex.setChecked(false);
        }
        // The icon tint is set last so it matches whatever state the switch ended in, including
        // the failure branches above.
        if (switchIndex.isChecked()) {
            indexIcon.setColorFilter(mContext.getResources().getColor(R.color.black));
        } else {
            indexIcon.setColorFilter(mContext.getResources().getColor(R.color.comment_date_color));
        }
    }


    /**
     * Allow to select the destination folder
     *
     * @param mContext
     * @param externAction
     * @param type
     */
    private static void chooseFolder(Context mContext, int externAction, Type type) {
        // Shows BrowseFolderFragment for the given mode and type, added by the tag "dialog"
        // without a container, after putting the queued document into Navigation.
        BrowseFolderFragment chooseFolderFragment = new BrowseFolderFragment(mContext, externAction, type);
        Navigation.setRankingDocument(queueDocument);
        ((Activity) mContext).getFragmentManager().beginTransaction()
                .add(chooseFolderFragment, "dialog").commit();
    }

    // Rank a queued document with its type and metadatas
    public static void rankDocumentType(Context mContext, Type type, int idDestinationFolder) throws AddDocumentException, CallWebService.MethodNotDefinedException {

        // Builds the multipart form that files a queued document: queue id, destination folder,
        // type and metadata, and the trimmed title as fileName. With the switch on, an active rule
        // sends folder 0 and an inactive rule sends idDestinationFolder unless it is 0; with the
        // switch off idDestinationFolder is always sent. Switch on hands the form to
        // setConfirmRankPopup; switch off sends it at once through AddClassify under
        // RANK_DOC_TASK.
        MultipartBody.Builder mpEntity = new MultipartBody.Builder();
        mpEntity.setType(MultipartBody.FORM);
        LoginMaterialEditText editTextTitle = (LoginMaterialEditText) ((Activity) mContext).findViewById(R.id.editTextTitle);
        editTextTitle.setInputType(524432);
        String fileName = editTextTitle.getText().toString().trim();

        // Updates the static idDocumentQueue, which the confirmation dialog reads later; without a
        // queued document the previous value stays.
        if (queueDocument != null) {
            idDocumentQueue = queueDocument.getQueueDocument().getId();
        }

        mpEntity.addFormDataPart("idDocumentQueue", String.valueOf(idDocumentQueue));

        if (switchIndex.isChecked()) {
            if (type.getType().getRule().getActive()) {
                mpEntity.addFormDataPart("idFolder", String.valueOf(0));
            } else {
                if (idDestinationFolder != 0) {
                    mpEntity.addFormDataPart("idFolder", String.valueOf(idDestinationFolder));
                }
            }
            if (type != null) {
                mpEntity.addFormDataPart("type", String.valueOf(type.getType().getId()));

                int count = 0;
                // Each metadata input is found by its metadata id, the view id
                // displayInputMetasRows gave it, and its value is sent with that id as the part
                // name.
                for (Metadata mData : type.getType().getMetadatas()) {
                    int id = count + 1;
                    View viewMetas = ((Activity) mContext).findViewById(Integer.valueOf(mData.getMetadata().getId()));
                    String editTextValue = DocumentsActions.getMetadataValueFromView(viewMetas, mData);
                    mpEntity.addFormDataPart(String.valueOf((mData.getMetadata().getId())), String.valueOf(editTextValue));
                    if (editTextValue.trim().equalsIgnoreCase("") && mData.getMetadata().getMandatory()) {
                        try {
                            Toast.makeText(mContext, R.string.DOC_ADD_DOC_ERROR_METADATAS, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } else {
            mpEntity.addFormDataPart("idFolder", String.valueOf(idDestinationFolder));
        }

        mpEntity.addFormDataPart("fileName", String.valueOf(fileName));

        // The switch decides the route: setConfirmRankPopup adds its own type and metadatas[...]
        // parts to this same builder before it is sent.
        if (switchIndex.isChecked()) {
            setConfirmRankPopup(mContext, type, mpEntity, idDestinationFolder);

        } else {
            System.gc();
            DMIApplications.hideKeyBoard((Activity) mContext);
            AddClassify.rankDocumentType(mContext, "RANK_DOC_TASK", CollapsingMainActivity.mOBProgressView, mpEntity, idDocumentQueue);
        }

    }

    /**
     * Files a queued document with index values. Parts go in the order queue id, folder, fileName,
     * type, then one part per index keyed by its id. It uses a local queue id rather than the
     * static field, and sends nothing when any index value is blank: it shows an alert and
     * returns.
     */
    public static void rankDocumentIndex(Context mContext, Indexes indexes, int idDocumentType, int idDestinationFolder) throws AddDocumentException, CallWebService.MethodNotDefinedException {

        LoginMaterialEditText editTextTitle = (LoginMaterialEditText) ((Activity) mContext).findViewById(R.id.editTextTitle);
        editTextTitle.setInputType(524432);
        String fileName = editTextTitle.getText().toString().trim();
        String idDocumentQueue = "";

        if (queueDocument != null) {
            idDocumentQueue = queueDocument.getQueueDocument().getId();
        }

        MultipartBody.Builder mpEntity = new MultipartBody.Builder();
        mpEntity.setType(MultipartBody.FORM);

        mpEntity.addFormDataPart("idDocumentQueue", String.valueOf(idDocumentQueue));

        mpEntity.addFormDataPart("idFolder", String.valueOf(idDestinationFolder));

        mpEntity.addFormDataPart("fileName", String.valueOf(fileName));
        mpEntity.addFormDataPart("type", String.valueOf(idDocumentType));

        if (indexes != null && indexes.getIndexes() != null && indexes.getIndexes().size() > 0) {

            for (Index mIndex : indexes.getIndexes()) {
                View view = ((Activity) mContext).findViewById(mIndex.getIdIndex());
                String editTextValue = "";
                // The checks run from most specific: an EditText is also a TextView, so the last
                // branch only sees plain text views.
                if (view instanceof EditText) {
                    editTextValue = ((MaterialEditText) view).getText().toString();
                } else if (view instanceof Spinner) {
                    // An unselected spinner gives null, which becomes an empty value and then
                    // stops the send below.
                    Item text = (Item) ((Spinner) view).getSelectedItem();
                    if (text != null) {
                        editTextValue = text.getMetadataListValue();
                    } else {
                        editTextValue = "";
                    }

                } else if (view instanceof TextView) {
                    editTextValue = ((TextView) view).getText().toString();
                }
                mpEntity.addFormDataPart(String.valueOf((mIndex.getIdIndex())), String.valueOf(editTextValue));
                // The blank check runs after the part is added, but returning here drops the whole
                // form, so a partial form is never sent.
                if (editTextValue.trim().equalsIgnoreCase("")) {
                    Helper.showAlertDialog(mContext, mContext.getString(R.string.DOC_ADD_DOC_ERROR_METADATAS));
                    return;
                }
            }
        }
        System.gc();
        DMIApplications.hideKeyBoard((Activity) mContext);
        AddClassify.rankDocumentType(mContext, "RANK_DOC_TASK", CollapsingMainActivity.mOBProgressView, mpEntity, idDocumentQueue);

    }

    //After Add document process
    public static void handleAddDocumentResult(Context mContext, String mFilePath, int mStatusCode) {
        // After an upload, when DMIApplications.ErrorsManagement returns false for the status,
        // marks both lists for refresh and checks the uploaded file against the revisionId stored
        // in preferences (0 when absent). Mode 3 then finishes and restarts CollapsingMainActivity
        // with FLAG_ACTIVITY_CLEAR_TOP and destination 2; other modes only finish. When
        // ErrorsManagement returns true nothing else happens here.
        if (!DMIApplications.ErrorsManagement(mContext, null, mStatusCode, true)) {
            Navigation.setRefreshDocumentsList(true);
            Navigation.setRefreshFillingList(true);

            int revisionId = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("revisionId", 0);
            try {
                DocumentsActions.isLastDocVersion(mContext, mFilePath, revisionId, true);
            } catch (ListDocumentsException e1) {
                e1.printStackTrace();
            }

            // Reads the mode from Navigation again rather than the static field, so it follows the
            // current Navigation state.
            if (Navigation.getAdd_document_mode() == 3) {
                Navigation.setDispalyGallery(true);
                Navigation.setDestinationFragment(2);
                try {
                    ((Activity) mContext).finish();
                    Navigation.setDestinationFragment(2);
                    Intent i = new Intent(mContext, CollapsingMainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                ((Activity) mContext).finish();
            }

        }
    }

    //Handle the result from rank document procedure
    public static void handleRankDocumentResult(Context mContext, int statusCode, String result) {

        // Only 201 counts as success: it finishes the activity and asks only the filing list to
        // refresh. Any other status shows the error message from the body parsed as RankFail, or a
        // generic message when the body is empty or does not parse; parse failures are printed and
        // fall through to that generic message.
        ObjectMapper mapper = new ObjectMapper();
        RankFail rankFail = null;
        // Null and empty bodies skip parsing, leaving rankFail null.
        if (result != null && !result.equalsIgnoreCase("")) {
            try {
                rankFail = mapper.readValue(result, RankFail.class);
            } catch (JsonParseException e2) {
                e2.printStackTrace();
            } catch (JsonMappingException e2) {
                e2.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }

        switch (statusCode) {
            case 201:
                /*
                 * This code means the the document has been created in the
				 * server
				 */
                Navigation.setRefreshDocumentsList(false);
                Navigation.setRefreshFillingList(true);
                ((Activity) mContext).finish();
                break;

            default:
                if (rankFail != null) {
                    String message = rankFail.getError().getMessage();
                    Helper.showAlertDialog(mContext, message);
                } else {

                    Helper.showAlertDialog(mContext, mContext.getString(R.string.ERROR_PERMISSION_DENIED));
                }
                break;
        }
    }

    /**
     * Replaces the rows in metaDataContent with inputs for the given type while keeping the soft
     * keyboard hidden. The type becomes the selected one only while the switch is on. In tablet
     * landscape the add button is rebound so a submit carries this type, and focus moves to the
     * first metadata field that is an EditText.
     */
    private static void displayMetadatasViews(Context mContext, final Type type, View mView) {
        ((Activity) mContext).getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        final LinearLayout tableMeta = (LinearLayout) mView
                .findViewById(R.id.metaDataContent);
        tableMeta.setVisibility(View.VISIBLE);
        tableMeta.removeAllViews();
        displayInputMetasRows(mContext, tableMeta, type.getType(), null);
        tableMeta.setVisibility(View.VISIBLE);
        addDocButton = (ImageView) ((Activity) mContext).findViewById(R.id.btnAddDocument);
        if (switchIndex.isChecked()) {
            setType(type);
        }

        if ((DMIApplications.isTablet(mContext)) && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            addDocButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    setAddFIlingAction(mContext, type, true);
                }

            });

            setFocus(mContext, type);
        }

    }


    /**
     * Completes a download of filePath: hides both progress bars and, if the file exists, gives
     * the relevant button (in-layout on tablet landscape, collapsing otherwise) the view icon and
     * makes it and the image area open the file. If Navigation.isDispalyDocOnStart is set and the
     * path contains a dot, the file opens at once. The preview is redrawn either way.
     */
    public static void handleDownloadDocument(Context mContext, String filePath) {
        FileEnDecryptManager.doDecrypt(filePath);
        CollapsingMainActivity.downloadIndeterminProgressBar.setVisibility(View.INVISIBLE);
        CollapsingMainActivity.downloadDeterminProgressBar.setVisibility(View.INVISIBLE);

        FloatingActionButton mFab = null;
        File file = new File(filePath);
        if (file != null && file.exists()) {
            if (((DMIApplications.isTablet(mContext)) && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                mFab = downloadDisplayFab;
            } else {
                mFab = CollapsingMainActivity.collapsFab;
            }
            mFab.setImageDrawable(mContext.getResources().getDrawable(
                    R.drawable.floating_view));

            mFab.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime()
                            - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    displayContentFile(mContext, mView, filePath);

                }
            });

            if (CollapsingMainActivity.collapsImagelayout != null) {
                CollapsingMainActivity.collapsImagelayout.setClickable(true);
                CollapsingMainActivity.collapsImagelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SystemClock.elapsedRealtime()
                                - mLastClickTime < 1000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        displayContentFile(mContext, CollapsingMainActivity.mMainView, filePath);
                    }
                });
            }
        }

        if ((filePath).contains(".") && Navigation.isDispalyDocOnStart()) {
            displayContentFile(mContext, CollapsingMainActivity.mMainView, filePath);
        }
        CollapsingMainActivity.displayCollapsPreview(mContext, mView,
                filePath);
    }

    /**
     * Listener type accepted by txtEntered; it restates TextWatcher's three callbacks.
     */
    public interface TextChangedListener extends TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after);

        @Override
        public void afterTextChanged(Editable s);


    }

    /**
     * Optional listener the title watcher forwards to; while it is null, forwarding is skipped.
     */
    TextChangedListener loginEditTextListener = null;

    /**
     * Returns a watcher that forwards each callback to listener when it is non-null and, after
     * every change, shows the clear button when the title has text and hides it when the title is
     * empty.
     */
    public TextWatcher txtEntered(final TextChangedListener listener, final LoginMaterialEditText docTitleEditText, final ImageView cleardocTitleButton) {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {


                if (listener != null) {
                    listener.afterTextChanged(s);
                }

                if (docTitleEditText.getText().toString().length() > 0) {
                    cleardocTitleButton.setVisibility(View.VISIBLE);
                } else {
                    cleardocTitleButton.setVisibility(View.GONE);
                }

            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                if (listener != null) {
                    listener.beforeTextChanged(s, start, count, after);
                }
            }


        };

    }

    /**
     * Null until a type list has been parsed.
     */
    public static Types getTypes() {
        return types;
    }

    public static void setTypes(Types types) {
        AddDocumentFragment.types = types;
    }

    /**
     * Returns the chosen type only while the switch is on; with it off, callers get null even if a
     * type is stored. switchIndex must already be set by onCreateView.
     */
    public static Type getType() {
        if (switchIndex.isChecked()) {
            return mType;
        } else {
            return null;
        }

    }

    /**
     * Private, so only the switch and metadata code in this class change the chosen type.
     */
    private static void setType(Type type) {
        AddDocumentFragment.mType = type;
    }


    /**
     * Adds the new-document fields for an upload: parent folder, trimmed title and description
     * read from mView, and type. With the switch on it adds the chosen type id and one part per
     * metadata keyed by metadata id, stopping at the first blank mandatory value with a toast;
     * with it off the type is the string "1". The builder passed in is returned with the parts
     * added.
     */
    public static MultipartBody.Builder setAddTypeMultipartEntityokHttp3(Context mContext, MultipartBody.Builder mpEntity,
                                                                         Type type, int mIdDestFolder) throws AddDocumentException {

        LoginMaterialEditText editTextTitle = (LoginMaterialEditText) mView.findViewById(R.id.editTextTitle);
        MaterialEditText editTextDescription = (MaterialEditText) mView.findViewById(R.id.descriptionEdittext);

        String fileName = editTextTitle.getText().toString().trim();
        String fileDescription = editTextDescription.getText().toString().trim();

        mpEntity.addFormDataPart("idParentFolder", String.valueOf(mIdDestFolder));
        mpEntity.addFormDataPart("name", String.valueOf(fileName));
        mpEntity.addFormDataPart("description", String.valueOf(fileDescription));
        if (switchIndex.isChecked()) {
            mpEntity.addFormDataPart("type", String.valueOf(type.getType().getId()));
            int count = 0;
            for (Metadata mData : type.getType().getMetadatas()) {
                int id = count + 1;
                View viewMetas = ((Activity) mContext).findViewById(Integer.valueOf(mData.getMetadata().getId()));
                String editTextValue = DocumentsActions.getMetadataValueFromView(viewMetas, mData);
                mpEntity.addFormDataPart(String.valueOf((mData.getMetadata().getId())), String.valueOf(editTextValue));
                if (editTextValue.trim().equalsIgnoreCase("") && mData.getMetadata().getMandatory()) {
                    try {
                        Toast.makeText(mContext, R.string.DOC_ADD_DOC_ERROR_METADATAS, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                    break;
                }
            }
        } else {
            mpEntity.addFormDataPart("type", String.valueOf("1"));
        }

        return mpEntity;
    }

    /**
     * Untyped variant: reads title and description from the activity rather than from mView and
     * always sends type 1.
     */
    public static MultipartBody.Builder setAddMultipartEntityokhttp3(Context mContext, MultipartBody.Builder mpEntity, int mIdDestFolder) {
        final int idDocumentType = 1;
        LoginMaterialEditText editTextTitle = (LoginMaterialEditText) ((Activity) mContext).findViewById(R.id.editTextTitle);
        MaterialEditText descriptionEditText = (MaterialEditText) ((Activity) mContext).findViewById(R.id.descriptionEdittext);
        String description = descriptionEditText.getText().toString().trim();

        String fileName = editTextTitle.getText().toString().trim();

        mpEntity.addFormDataPart("idParentFolder", String.valueOf(mIdDestFolder));
        mpEntity.addFormDataPart("name", String.valueOf(fileName));
        mpEntity.addFormDataPart("description", String.valueOf(description));
        mpEntity.addFormDataPart("type", String.valueOf(idDocumentType));
        return mpEntity;
    }

    /**
     * Uploads mFilePath to mIdParentFolder. Images with precomputed sizes first ask which size to
     * send; the chosen index is stored in Navigation and the upload starts half a second after the
     * dialog closes. Images without sizes use index 3, the position of the original-size entry in
     * that dialog, and any other file uploads directly. Cancelling the dialog uploads nothing.
     */
    public static void setUploadDocument(Context mContext, Type type, int mIdParentFolder) {
        FileEnDecryptManager.doDecrypt(mFilePath);
        if (Helper.isIMAGE(FileUtils.getExtension(mFilePath))) {

            // Select the size of image to upload
            if (Navigation.getBitmapSizesImageToUpload() != null) {
                Dialog.Builder builder;
                // The tablet and phone builders differ only in the dialog style.
                if (DMIApplications.isTablet(mContext)) {
                    builder = new SimpleDialog.Builder(R.style.SimpleDialogLightTablet) {
                        @Override
                        public void onPositiveActionClicked(DialogFragment fragment) {
                            super.onPositiveActionClicked(fragment);
                            fragment.dismiss();
                            Handler mHandler = new Handler();
                            Runnable mRunn = new Runnable() {
                                public void run() {
                                    Navigation.setSizeImageToUpload(getSelectedIndex());
                                    executeUploadRequest(mContext, type, mIdParentFolder);
                                }
                            };
                            mHandler.postDelayed(mRunn, 500);

                        }

                        @Override
                        public void onNegativeActionClicked(DialogFragment fragment) {
                            super.onNegativeActionClicked(fragment);

                        }
                    };
                } else {
                    builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
                        @Override
                        public void onPositiveActionClicked(DialogFragment fragment) {
                            super.onPositiveActionClicked(fragment);
                            fragment.dismiss();
                            Handler mHandler = new Handler();
                            Runnable mRunn = new Runnable() {
                                public void run() {
                                    Navigation.setSizeImageToUpload(getSelectedIndex());
                                    executeUploadRequest(mContext, type, mIdParentFolder);
                                }
                            };
                            mHandler.postDelayed(mRunn, 500);

                        }

                        @Override
                        public void onNegativeActionClicked(DialogFragment fragment) {
                            super.onNegativeActionClicked(fragment);

                        }
                    };
                }

                // The four labels are the three precomputed sizes and the real file size, in the
                // index order stored in Navigation; the currently stored index is preselected.
                File sourceFile = new File(mFilePath);
                String realSize = FileUtils.readableFileSize(sourceFile.length());
                ((SimpleDialog.Builder) builder).items(new String[]{
                        mContext.getResources().getString(R.string.DOC_ADD_SIZE_SMALL) + " ( " + Navigation.getBitmapSizesImageToUpload().get(0) + " )",
                        mContext.getResources().getString(R.string.DOC_ADD_SIZE_MEDIUM) + " ( " + Navigation.getBitmapSizesImageToUpload().get(1) + " )",
                        mContext.getResources().getString(R.string.DOC_ADD_SIZE_LARGE) + " ( " + Navigation.getBitmapSizesImageToUpload().get(2) + " )",
                        mContext.getResources().getString(R.string.DOC_ADD_SIZE_ORIGINAL) + " ( " + realSize + " )"},
                        Navigation.getSizeImageToUpload())
                        .title(mContext.getResources().getString(R.string.DOC_ADD_SIZE_TITLE))
                        .positiveAction(mContext.getResources().getString(R.string.UI_ACTION_OK))
                        .negativeAction(mContext.getResources().getString(R.string.UI_ACTION_CANCEL));
                DialogFragment fragment = DialogFragment.newInstance(builder);
                fragment.show(((Activity) mContext).getFragmentManager(), null);

            } else {
                // Without precomputed sizes the original size is used, the same index the dialog's
                // fourth entry would store.
                Navigation.setSizeImageToUpload(3);
                executeUploadRequest(mContext, type, mIdParentFolder);
            }

        } else {
            //Upload the file directly
            executeUploadRequest(mContext, type, mIdParentFolder);
        }
    }


    /**
     * Starts the upload task for mFilePath. Mode 3 sends to /ws/v2/document/ plus the current
     * document's id with its MD5 and upload action 50, and stops with an internal-error alert when
     * that MD5 is null. Every other mode sends to /ws/v2/document with the type and action 30.
     * Both need mView and mFilePath, and without them show the same alert.
     */
    private static void executeUploadRequest(Context mContext, Type mType, int mIdParentFolder) {
        int mUploadAction = -1;
        String url = null;

        UploadFileTask mUploadFileTask = null;
        String mMD5 = null;
        if (mView != null && mFilePath != null) {
            if (externalActionPerformed == 3) {
                mMD5 = mDocument.getDocument().getMd5();

                if (mMD5 == null) {
                    Helper.showAlertDialog(mContext,
                            mContext.getString(R.string.ERROR_INTERNAL_ERROR));
                    return;
                }
                url = Helper.buildUrl(
                        DMIApplications.getAddress(),
                        "/ws/v2/document/" + mDocument.getDocument().getIdDocument());

                mUploadAction = 50;
                mUploadFileTask = new UploadFileTask(mContext, mUploadAction,
                        mView, mFilePath, mMD5, mIdParentFolder);
            } else {
                url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/document");
                mUploadAction = 30;

                mUploadFileTask = new UploadFileTask(mContext, mUploadAction,
                        mView, mFilePath, mType, mIdParentFolder);
            }
            if (mUploadFileTask != null) {
                // The task is stored in Navigation before it starts, so it is registered for its
                // whole run.
                Navigation.setCurrentUploadFileTask(mUploadFileTask);
                mUploadFileTask.execute(url);
            }

        } else {
            Helper.showAlertDialog(mContext,
                    mContext.getString(R.string.ERROR_INTERNAL_ERROR));
            return;
        }

    }

    /**
     * Adds the type id and one metadatas[<id>] part per metadata to mpEntity; with an active rule
     * it also fills the grammar's tag lists with metadata values to preview folder and name. A
     * blank mandatory value shows a toast and returns before any dialog or send. With a non-empty
     * tree on an active rule, a ConfirmDialog shows the preview and accepting acts 500 ms later;
     * otherwise a non-null form is sent at once.
     */
    private static void setConfirmRankPopup(Context mContext, final Type type, final MultipartBody.Builder mpEntity, int idDestinationFolder) throws CallWebService.MethodNotDefinedException {
        List<String> pathTagValuesList = new ArrayList<String>();
        List<String> nameTagValuesList = new ArrayList<String>();
        if (type.getType().getRule().getActive()) {
            // Every " <d>" is removed from the grammar before Helper.getTypeTagValues extracts the
            // tag list; each entry is then matched against metadata names below and replaced by
            // that metadata's value.
            pathTagValuesList = Helper.getTypeTagValues(type.getType().getRule().getGrammar().getTree().replace(" <d>", ""));
            nameTagValuesList = Helper.getTypeTagValues(type.getType().getRule().getGrammar().getName().replace(" <d>", ""));
        }

        if (mpEntity != null) {
            mpEntity.addFormDataPart(
                    "type",
                    String.valueOf(type.getType().getId()));
        }
        for (Metadata mData : type.getType().getMetadatas()) {
            View viewMetas = ((Activity) mContext).findViewById(Integer.valueOf(mData.getMetadata().getId()));
            String editTextValue = DocumentsActions.getMetadataValueFromView(viewMetas, mData);

            String metaType = mData.getMetadata().getType();
            if (type.getType().getRule().getActive()) {

                for (int i = 0; i < pathTagValuesList.size(); i++) {
                    if (pathTagValuesList.get(i).equals(mData.getMetadata().getName())) {
                        // For the type name Helper.getSQLTypeNameById(91) returns, a filled field
                        // is parsed and rewritten with DateUtils format 9; an empty one is copied
                        // as-is.
                        if (metaType.equalsIgnoreCase(Helper.getSQLTypeNameById(91))) {
                            if (!((TextView) viewMetas).getText().toString().equals("")) {
                                pathTagValuesList.set(i, DateUtils.formatDate(DateUtils.parseDate(editTextValue), 9));
                            } else {
                                pathTagValuesList.set(i, editTextValue);
                            }
                        } else {
                            pathTagValuesList.set(i, editTextValue);
                        }
                    }

                }
                for (int i = 0; i < nameTagValuesList.size(); i++) {
                    if (nameTagValuesList.get(i).equals(mData.getMetadata().getName())) {
                        if (metaType.equalsIgnoreCase(Helper.getSQLTypeNameById(91))) {
                            if (!((TextView) viewMetas).getText().toString().equals("")) {
                                nameTagValuesList.set(i, DateUtils.formatDate(DateUtils.parseDate(editTextValue), 9));
                            } else {
                                nameTagValuesList.set(i, editTextValue);
                            }
                        } else {
                            nameTagValuesList.set(i, editTextValue);
                        }
                    }
                }
            }
            if (mpEntity != null) {
                mpEntity.addFormDataPart("metadatas[" + DocumentsActions.getMetadataId(mData) + "]", String.valueOf(editTextValue));
            }

            // This check runs after the metadata part is added, but returning here means neither
            // the dialog nor the send happens.
            if (editTextValue.trim().equalsIgnoreCase("") && mData.getMetadata().getMandatory()) {
                Toast.makeText(mContext, R.string.DOC_ADD_DOC_ERROR_METADATAS, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (!type.getType().getRule().getGrammar().getTree().equals("") && type.getType().getRule().getActive()) {

            String path = "";
            // The path prefix is the tree text up to the character before the first '<', and
            // Math.max keeps the end at 0 when '<' comes first. Example: tree "Docs/<Client>" with
            // Client filled as "ACME" gives prefix "Docs" and path "Docs/ACME"; a tree without '<'
            // is used whole.
            if (type.getType().getRule().getGrammar().getTree().contains("<")) {
                path = type.getType().getRule().getGrammar().getTree().substring(
                        0, Math.max(0, type.getType().getRule().getGrammar().getTree().indexOf('<') - 1));
            } else {
                path = type.getType().getRule().getGrammar().getTree();
            }

            String name = "";

            for (int i = 0; i < pathTagValuesList.size(); i++) {
                path += "/" + pathTagValuesList.get(i).toString();
            }

            // Name values are joined by underscores with none after the last: ["ACME", "42"] gives
            // "ACME_42"; an empty list gives an empty name.
            for (int i = 0; i < nameTagValuesList.size(); i++) {
                if (i != nameTagValuesList.size() - 1) {
                    name += nameTagValuesList.get(i) + "_";
                } else {
                    name += nameTagValuesList.get(i);
                }
            }

            String destination_folder = mContext.getResources().getString(R.string.FILING_PLANNED_DESTINATION_FOLDER);
            String renamed_as = mContext.getResources().getString(R.string.FILING_PLANNED_DOC_NAME);
            String cancelText = mContext.getResources().getString(R.string.UI_ACTION_CANCEL);
            String confirmTitle = mContext.getResources().getString(R.string.FILING_PLANNED_CONFIRM);
            String confirmText = mContext.getResources().getString(R.string.FILING_TITLE);

            final ConfirmDialog dialog = new ConfirmDialog(mContext, confirmTitle, destination_folder, path, renamed_as, name,
                    cancelText, confirmText);

            dialog.show();
            dialog.getButtonCancel().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.getButtonAccept().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Handler mHandler = new Handler();
                    Runnable mRunn = new Runnable() {
                        public void run() {
                            // Mode 2 sends the filled form with the static idDocumentQueue set
                            // earlier by rankDocumentType.
                            if (externalActionPerformed == 2) {

                                System.gc();
                                DMIApplications.hideKeyBoard((Activity) mContext);
                                try {
                                    AddClassify.rankDocumentType(mContext, "RANK_DOC_TASK", CollapsingMainActivity.mOBProgressView, mpEntity, idDocumentQueue);
                                } catch (CallWebService.MethodNotDefinedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Other modes re-read the path from prefs; setFilePath keeps the
                                // previous path if the stored one is empty.
                                String filePath = PreferenceManager.getDefaultSharedPreferences(mContext).getString("file_path_image_to_add", "");
                                setFilePath(filePath);
                                FileEnDecryptManager.doDecrypt(filePath);
                                setUploadDocument(mContext, type, idDestinationFolder);
                            }
                        }
                    };
                    mHandler.postDelayed(mRunn, 500);


                }
            });
        } else {

            System.gc();
            DMIApplications.hideKeyBoard((Activity) mContext);
            // With an inactive rule or an empty tree there is no preview, and the form is sent
            // straight away.
            if (mpEntity != null) {
                AddClassify.rankDocumentType(mContext, "RANK_DOC_TASK", CollapsingMainActivity.mOBProgressView, mpEntity, idDocumentQueue);
            }
        }


    }

    /**
     * Upload counterpart of setConfirmRankPopup: checks mandatory metadata (a blank one shows a
     * toast and returns), builds the same folder and name preview from the rule grammar, and
     * always shows the ConfirmDialog. Accepting hides the keyboard and calls setUploadDocument 500
     * ms later. setAddFIlingAction calls it only for types whose rule is active, so the tag lists
     * get filled.
     */
    private static void setConfirmAddPopup(Context mContext, final Type type, final int idParentIdFolder) throws CallWebService.MethodNotDefinedException {
        List<String> pathTagValuesList = new ArrayList<String>();
        List<String> nameTagValuesList = new ArrayList<String>();
        if (type.getType().getRule().getActive()) {
            pathTagValuesList = Helper.getTypeTagValues(type.getType().getRule().getGrammar().getTree().replace(" <d>", ""));
            nameTagValuesList = Helper.getTypeTagValues(type.getType().getRule().getGrammar().getName().replace(" <d>", ""));
        }

        for (Metadata mData : type.getType().getMetadatas()) {
            View viewMetas = ((Activity) mContext).findViewById(Integer.valueOf(mData.getMetadata().getId()));
            String editTextValue = DocumentsActions.getMetadataValueFromView(viewMetas, mData);
            String metaType = mData.getMetadata().getType();
            if (type.getType().getRule().getActive()) {

                for (int i = 0; i < pathTagValuesList.size(); i++) {
                    if (pathTagValuesList.get(i).equals(mData.getMetadata().getName())) {
                        if (metaType.equalsIgnoreCase(Helper.getSQLTypeNameById(91))) {
                            if (!((TextView) viewMetas).getText().toString().equals("")) {
                                pathTagValuesList.set(i, DateUtils.formatDate(DateUtils.parseDate(editTextValue), 9));
                            } else {
                                pathTagValuesList.set(i, editTextValue);
                            }
                        } else {
                            pathTagValuesList.set(i, editTextValue);
                        }
                    }

                }
                for (int i = 0; i < nameTagValuesList.size(); i++) {
                    if (nameTagValuesList.get(i).equals(mData.getMetadata().getName())) {
                        if (metaType.equalsIgnoreCase(Helper.getSQLTypeNameById(91))) {
                            if (!((TextView) viewMetas).getText().toString().equals("")) {
                                nameTagValuesList.set(i, DateUtils.formatDate(DateUtils.parseDate(editTextValue), 9));
                            } else {
                                nameTagValuesList.set(i, editTextValue);
                            }
                        } else {
                            nameTagValuesList.set(i, editTextValue);
                        }
                    }
                }
            }
            if (editTextValue.trim().equalsIgnoreCase("") && mData.getMetadata().getMandatory()) {
                Toast.makeText(mContext, R.string.DOC_ADD_DOC_ERROR_METADATAS, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Same prefix rule as the rank preview: the tree up to the character before the first '<',
        // or the whole tree when it has none, then each tag value after a '/'.
        String path = "";
        if (type.getType().getRule().getGrammar().getTree().contains("<")) {
            path = type.getType().getRule().getGrammar().getTree().substring(
                    0, Math.max(0, type.getType().getRule().getGrammar().getTree().indexOf('<') - 1));
        } else {
            path = type.getType().getRule().getGrammar().getTree();
        }

        String name = "";

        for (int i = 0; i < pathTagValuesList.size(); i++) {
            path += "/" + pathTagValuesList.get(i).toString();
        }

        for (int i = 0; i < nameTagValuesList.size(); i++) {
            if (i != nameTagValuesList.size() - 1) {
                name += nameTagValuesList.get(i) + "_";
            } else {
                name += nameTagValuesList.get(i);
            }
        }

        String destination_folder = mContext.getResources().getString(R.string.FILING_PLANNED_DESTINATION_FOLDER);
        String renamed_as = mContext.getResources().getString(R.string.FILING_PLANNED_DOC_NAME);
        String cancelText = mContext.getResources().getString(R.string.UI_ACTION_CANCEL);
        String confirmTitle = mContext.getResources().getString(R.string.FILING_PLANNED_CONFIRM);
        String confirmText = mContext.getResources().getString(R.string.FILING_TITLE);

        final ConfirmDialog dialog = new ConfirmDialog(mContext, confirmTitle, destination_folder, path, renamed_as, name,
                cancelText, confirmText);

        dialog.show();
        dialog.getButtonCancel().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The 500 ms delay lets the dialog close before the upload, or its size dialog, starts.
        dialog.getButtonAccept().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Handler mHandler = new Handler();
                Runnable mRunn = new Runnable() {
                    public void run() {
                        System.gc();
                        DMIApplications.hideKeyBoard((Activity) mContext);
                        setUploadDocument(mContext, type, idParentIdFolder);
                    }
                };
                mHandler.postDelayed(mRunn, 500);
            }

        });


    }


    /**
     * Returns false, after an alert, when the trimmed title is empty; whitespace alone counts as
     * empty.
     */
    private static boolean checkInsertTitle(Context mContext) {
        boolean Inserted = true;
        LoginMaterialEditText editTextTitle = (LoginMaterialEditText) ((Activity) mContext).findViewById(R.id.editTextTitle);
        if (editTextTitle.getText().toString().trim().equalsIgnoreCase("")) {
            Inserted = false;
            Helper.showAlertDialog(mContext, mContext.getString(R.string.DOC_ADD_DOC_ERROR_NAME_FIELD));

        }
        return Inserted;
    }

    /**
     * Returns false when any mandatory metadata is blank; the loop does not stop, so one toast
     * shows per blank field. A null type always passes.
     */
    private static boolean checkInsertMandatoryMetas(Context mContext, Type type) {
        boolean allInserted = true;
        if (type != null) {
            for (Metadata mData : type.getType().getMetadatas()) {
                View viewMetas = ((Activity) mContext).findViewById(Integer.valueOf(mData.getMetadata().getId()));
                String editTextValue = DocumentsActions.getMetadataValueFromView(viewMetas, mData);


                if (editTextValue.trim().equalsIgnoreCase("") && mData.getMetadata().getMandatory()) {
                    allInserted = false;
                    Toast.makeText(mContext, R.string.DOC_ADD_DOC_ERROR_METADATAS, Toast.LENGTH_SHORT).show();
                }
            }
        }
        return allInserted;
    }

    /**
     * Entry point for the add and cancel buttons. With validate on, the mode picks the flow: 1
     * uploads to the folder on top of the navigation stack, 2 and 4 ask for a destination through
     * OBDestinationChoiceDialog, 3 uploads with the current document's id. A typed submission
     * needs a non-null type and the switch on, then all mandatory metadata. Any other mode does
     * nothing. With validate off the preview drawables are released, the stored path cleared and
     * the activity finished.
     */
    public static void setAddFIlingAction(Context mContext, Type type, boolean validate) {
        Helper.hideKeyboard(mContext);
        if (validate) {
            switch (externalActionPerformed) {
                case 1:

                    // Mode 1, typed: an inactive rule needs a title and uploads directly; an
                    // active rule goes through setConfirmAddPopup instead, which shows the planned
                    // folder and name first.
                    if (type != null && switchIndex.isChecked()) {
                        if (checkInsertMandatoryMetas(mContext, type)) {
                            if (!type.getType().getRule().getActive()) {
                                if (checkInsertTitle(mContext)) {
                                    setUploadDocument(mContext, type, getLastNavigationFolderId());
                                }
                            } else {
                                try {
                                    setConfirmAddPopup(mContext, type, getLastNavigationFolderId());
                                } catch (CallWebService.MethodNotDefinedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    } else {

                        // Untyped submissions only need a title; the type passed on may be null.
                        if (checkInsertTitle(mContext)) {
                            setUploadDocument(mContext, type, getLastNavigationFolderId());
                        }
                    }
                    break;
                case 2:

                    if (type != null && switchIndex.isChecked()) {
                        if (checkInsertMandatoryMetas(mContext, type)) {
                            // Mode 2 with an inactive rule opens the destination dialog in
                            // classify mode without a title check; an active rule ranks straight
                            // away with folder 0.
                            if (!type.getType().getRule().getActive()) {

                                OBDestinationChoiceDialog mObDestinationChoiceDialog = OBDestinationChoiceDialog.newInstance(Constants.POPUP_FOLDER_ADD_DOCUMENT_FRAGMENT_PARENT,
                                        mLoginMaterialEditTextTitleDocument.getText().toString(),
                                        type, Constants.POPUP_FOLDER_MODE_CLASSIFY_ELEMENT, null, null);
                                mObDestinationChoiceDialog.show(((Activity) mContext).getFragmentManager());
                            } else {
                                try {
                                    rankDocumentType(mContext, type, 0);
                                } catch (AddDocumentException e) {
                                    e.printStackTrace();
                                } catch (CallWebService.MethodNotDefinedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        if (checkInsertTitle(mContext)) {
                            OBDestinationChoiceDialog mObDestinationChoiceDialog = OBDestinationChoiceDialog.newInstance(Constants.POPUP_FOLDER_ADD_DOCUMENT_FRAGMENT_PARENT,
                                    mLoginMaterialEditTextTitleDocument.getText().toString(),
                                    type, Constants.POPUP_FOLDER_MODE_CLASSIFY_ELEMENT, null, null);
                            mObDestinationChoiceDialog.show(((Activity) mContext).getFragmentManager());
                        }
                    }


                    break;
                case 3:
                    // Mode 3 needs the current document from onCreate; its id is passed as the
                    // parent id and no title or metadata check runs.
                    if (mDocument != null) {
                        setUploadDocument(mContext, type, mDocument.getDocument().getIdDocument());
                    }
                    break;
                case 4:

                    // Mode 4 follows mode 1's checks but opens the destination dialog in
                    // add-from-external-app mode; an active rule still uses the last navigation
                    // folder in setConfirmAddPopup.
                    if (type != null && switchIndex.isChecked()) {
                        if (checkInsertMandatoryMetas(mContext, type)) {
                            if (!type.getType().getRule().getActive()) {
                                if (checkInsertTitle(mContext)) {
                                    OBDestinationChoiceDialog mObDestinationChoiceDialog = OBDestinationChoiceDialog.newInstance(Constants.POPUP_FOLDER_ADD_DOCUMENT_FRAGMENT_PARENT,
                                            mLoginMaterialEditTextTitleDocument.getText().toString(),
                                            type, Constants.POPUP_FOLDER_MODE_ADD_FROM_EXTERNAL_APP, null, null);
                                    mObDestinationChoiceDialog.show(((Activity) mContext).getFragmentManager());
                                }
                            } else {
                                try {
                                    setConfirmAddPopup(mContext, type, getLastNavigationFolderId());
                                } catch (CallWebService.MethodNotDefinedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {

                        if (checkInsertTitle(mContext)) {
                            OBDestinationChoiceDialog mObDestinationChoiceDialog = OBDestinationChoiceDialog.newInstance(Constants.POPUP_FOLDER_ADD_DOCUMENT_FRAGMENT_PARENT,
                                    mLoginMaterialEditTextTitleDocument.getText().toString(),
                                    type, Constants.POPUP_FOLDER_MODE_ADD_FROM_EXTERNAL_APP, null, null);
                            mObDestinationChoiceDialog.show(((Activity) mContext).getFragmentManager());
                        }
                    }


                    break;
                default:
                    break;
            }

        } else {

            // Cancel path: prefs must already be set by onCreateView, since the stored path is
            // read and cleared here.
            FileUtils.unbindDrawables(((Activity) mContext).findViewById(R.id.imagelayout));
            System.gc();
            if (prefs.getString("file_path_image_to_add", "") != null && !prefs.getString("file_path_image_to_add", "").equals("")) {

                SharedPreferences.Editor ed = prefs.edit();
                ed.remove("file_path_image_to_add");
                ed.putString("file_path_image_to_add", null);
                ed.commit();
            }
            ((Activity) mContext).finish();
        }
    }

    private static int getLastNavigationFolderId() {
        // ROOT_ID_FOLDER is used when the navigation stack is empty.
        int idFolder = Constants.ROOT_ID_FOLDER;
        // peek reads the top folder of Navigation's stack without removing it.
        if (Navigation.getNavigationStack() != null && Navigation.getNavigationStack()
                .size() > 0) {
            idFolder = Navigation.getNavigationStack().peek().getIdFolder();
        }
        return idFolder;
    }

    /**
     * Get the file path
     *
     * @return
     */
    public static String getmFilePath() {
        // Null before any non-empty path is set; afterwards it keeps the last non-empty value.
        return mFilePath;
    }


    /**
     * Set the file path of PDF document or image
     *
     * @param iFilePath
     */
    public static void setFilePath(String iFilePath) {
        // Null and empty paths are ignored, so setFilePath("") after "/a/b.pdf" leaves "/a/b.pdf"
        // in place.
        if (iFilePath != null && !iFilePath.equals("")) {
            mFilePath = iFilePath;
        }
    }

    /**
     * Clears focus from the title and, with the switch on, focuses the first metadata field that
     * is an EditText, attaching the status-bar listeners and emptying its text first. Later fields
     * are left untouched. Views are looked up in the activity, so displayInputMetasRows must have
     * added them.
     */
    private static void setFocus(Context mContext, Type type) {
        EditText docTitle = (EditText) mView.findViewById(R.id.editTextTitle);
        docTitle.clearFocus();
        if (switchIndex.isChecked()) {

            boolean setFocus = false;
            for (Metadata mData : type.getType().getMetadatas()) {
                if (!setFocus) {

                    View viewMetas = ((Activity) mContext).findViewById(Integer.valueOf(mData.getMetadata().getId()));
                    if (viewMetas instanceof EditText) {
                        viewMetas.setOnClickListener(clicListener);
                        viewMetas.setOnTouchListener(touchListener);
                        viewMetas.setOnFocusChangeListener(focusListener);
                        MaterialEditText editText = ((MaterialEditText) viewMetas);
                        editText.setText("");
                        editText.requestFocus();
                        setFocus = true;
                    }
                }
            }
        }
    }

    /**
     * Open the add document screen
     *
     * @param mContext
     */
    public static void dispalyAddDocumentFragment(Context mContext) {
        // Stores destination 3 in Navigation, then starts CollapsingMainActivity without extras or
        // flags.
        int fragment = 3;
        Navigation.setDestinationFragment(fragment);

        Intent i = new Intent(mContext,
                CollapsingMainActivity.class);
        mContext.startActivity(i);
    }

    /**
     * Shared by the description field and the first metadata field: a click, touch or focus change
     * on them collapses the status bar.
     */
    private static View.OnClickListener clicListener = new View.OnClickListener() {
        public void onClick(View v) {
            CollapsingMainActivity.collapstatusBar();
        }
    };

    /**
     * Returning false leaves the touch unconsumed, so the field still gets focus and the cursor.
     */
    private static View.OnTouchListener touchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            CollapsingMainActivity.collapstatusBar();
            return false;
        }
    };
    /**
     * Runs on both gaining and losing focus.
     */
    private static View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            CollapsingMainActivity.collapstatusBar();
        }
    };

    /**
     * Makes mView open the shared date picker on click, starting at today's date and using the
     * same 1000 ms debounce as the buttons. The picker is told which TextView to fill, so
     * onDateSet writes into the field that was tapped.
     */
    private static void setDatePickerView(final Context mContext, View mView, final TextView mInputTextView) {

        mView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (SystemClock.elapsedRealtime()
                        - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();


                // Occurs when call the date picker function for a first time
                final Calendar now = Calendar.getInstance();
                // dpd is created on the first use and only reinitialised afterwards, so one dialog
                // instance serves every date field.
                if (dpd == null) {
                    dpd = DatePickerDialog.newInstance(mOnDateSetListener,
                            now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                            now.get(Calendar.DAY_OF_MONTH));
                } else {
                    dpd.initialize(mOnDateSetListener, now.get(Calendar.YEAR),
                            now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                }

                dpd.setThemeDark(false);
                dpd.vibrate(true);
                dpd.dismissOnPause(false);
                dpd.showYearPickerFirst(false);
                dpd.setInputTextView(mInputTextView);
                dpd.show(((Activity) mContext).getFragmentManager(), "Datepickerdialog");
            }


        });


    }

    /**
     * Display metadatas creating different EditText, Spinners, CheckBoxs and
     * TextViews, according with the metadatas from the type (main type)
     *
     * @param mContext
     * @param tableMeta
     * @param type
     */
    private static void displayInputMetasRows(Context mContext,
                                              LinearLayout tableMeta, Type_ type, Documents mDocument) {

        // Builds one row per metadata into tableMeta and gives each input the metadata id as view
        // id and name plus id as tag; the senders and validators later find inputs with
        // findViewById on that id. The widget follows the metadata type name: date row, integer or
        // decimal edit text, spinner, check box, or plain edit text. With a document, each input
        // is prefilled from its metadata with the same idMetadata.
        Calendar calendar = Calendar.getInstance();

        tableMeta.removeAllViews();
        ((Activity) mContext)
                .getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        LinearLayout tr = null;
        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (type != null && type.getMetadatas().size() > 0) {
            for (int m = 0; m < type.getMetadatas().size(); m++) {
                Metadata metaData = (Metadata) type.getMetadatas().get(m);
                tr = new LinearLayout(mContext);
                LinearLayout.LayoutParams lpTr = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                tr.setLayoutParams(lpTr);
                tr.setPadding(5, 5, 5, 5);
                String metaType = metaData.getMetadata().getType();
                int id1 = Integer.valueOf(metaData.getMetadata().getId());

                String metadatName = metaData.getMetadata().getName();
                com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Metadata correspendDocMeta = new com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Metadata();
                // When several document metadata share the id the last one wins; with no match the
                // empty placeholder has no metadata and nothing is prefilled.
                if (mDocument != null) {
                    for (com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Metadata metaE : mDocument.getMetadatas()) {
                        if (metaE.getMetadata().getIdMetadata() == id1) {
                            correspendDocMeta = metaE;
                        }
                    }
                }

                // Type names are compared case-insensitively; the date row is a TextView filled by
                // the picker rather than typed into.
                if (metaType.equalsIgnoreCase(Helper.getSQLTypeNameById(91))) {
                    tr = (LinearLayout) layoutInflater.inflate(
                            R.layout.date_field_row, null);
                    TextView meta_title = (TextView) tr
                            .findViewById(R.id.field_row_textview);
                    TextView index_value = (TextView) tr
                            .findViewById(R.id.field_row_edittext);
                    index_value.setHintTextColor(mContext.getResources().getColor(R.color.colorAccent));
                    index_value.setHint(mContext.getResources().getString(R.string.DATE_PICKER));
                    meta_title.setText(metadatName);
                    index_value.setTag(metadatName + id1);
                    index_value.setId(id1);
                    if (mDocument != null && correspendDocMeta.getMetadata() != null) {
                        index_value.setText(correspendDocMeta.getMetadata().getValue().toString());
                    }
                    setDatePickerView(mContext, index_value, index_value);
                } else if (metaType
                        .equalsIgnoreCase(Helper.getSQLTypeNameById(4))) {
                    tr = (LinearLayout) layoutInflater.inflate(
                            R.layout.edittext_field_row, null);
                    TextView meta_title = (TextView) tr
                            .findViewById(R.id.field_row_textview);
                    MaterialEditText index_value = (MaterialEditText) tr.findViewById(R.id.field_row_edittext);
                    meta_title.setText(metadatName);
                    index_value.setTag(metadatName + id1);
                    index_value.setId(id1);
                    // Number-only keyboard for the type name of id 4; the next branch also allows
                    // a decimal point.
                    index_value.setInputType(InputType.TYPE_CLASS_NUMBER);
                    if (mDocument != null && correspendDocMeta.getMetadata() != null) {
                        index_value.setText(correspendDocMeta.getMetadata().getValue().toString());
                    }


                } else if (metaType
                        .equalsIgnoreCase(Helper.getSQLTypeNameById(3))) {
                    tr = (LinearLayout) layoutInflater.inflate(
                            R.layout.edittext_field_row, null);
                    TextView meta_title = (TextView) tr
                            .findViewById(R.id.field_row_textview);
                    MaterialEditText index_value = (MaterialEditText) tr
                            .findViewById(R.id.field_row_edittext);
                    meta_title.setText(metadatName);
                    index_value.setId(id1);
                    index_value.setTag(metadatName + id1);
                    index_value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    if (mDocument != null && correspendDocMeta.getMetadata() != null) {
                        index_value.setText(correspendDocMeta.getMetadata().getValue().toString());
                    }

                } else if (metaType.equalsIgnoreCase("LIST")
                        || (metaType
                        .equalsIgnoreCase("VARCHAR") && metaData
                        .getMetadata().getList() != null && metaData
                        .getMetadata().getList().getValues().size() > 1)) {
                    tr = (LinearLayout) layoutInflater.inflate(
                            R.layout.spinner_field_row_add_document, null);
                    TextView meta_title = (TextView) tr
                            .findViewById(R.id.field_row_textview);
                    Spinner index_value = (Spinner) tr
                            .findViewById(R.id.field_row_spinner);
                    ImageView iconStar = (ImageView) tr.findViewById(R.id.field_row_staricon);

                    if (!metaData.getMetadata().getMandatory()) {
                        iconStar.setVisibility(View.INVISIBLE);
                    }

                    SimpleSpinnerAdapter adapter = new SimpleSpinnerAdapter(mContext,
                            metaData.getMetadata().getList().getValues());
                    index_value.setAdapter(adapter);
                    index_value.setId(id1);


                    // Preselects the last list value equal to the stored value's string form,
                    // position 0 without a match; without a document the spinner keeps its default
                    // selection.
                    if (mDocument != null) {
                        int indexSet = 0;
                        if (correspendDocMeta.getMetadata() != null) {
                            for (int i = 0; i < metaData.getMetadata().getList().getValues().size(); i++) {
                                if (metaData.getMetadata().getList() != null && metaData.getMetadata().getList().getValues().get(i).equals(String.valueOf(correspendDocMeta.getMetadata().getValue())))
                                    indexSet = i;
                            }
                        }
                        index_value.setSelection(indexSet);
                    }

                    meta_title.setText(metadatName);
                    index_value.setTag(metadatName + id1);

                } else {

                    if (metaType
                            .equalsIgnoreCase(Helper.getSQLTypeNameById(16))) {
                        tr = (LinearLayout) layoutInflater.inflate(
                                R.layout.checkbox_field_row, null);

                        TextView meta_title = (TextView) tr
                                .findViewById(R.id.field_row_textview);
                        CheckBox checkBox_index_value = (CheckBox) tr
                                .findViewById(R.id.field_row_checkbox);

                        meta_title.setText(metadatName);
                        checkBox_index_value.setId(id1);
                        checkBox_index_value.setTag(metadatName + id1);
                        if (mDocument != null && correspendDocMeta.getMetadata() != null) {

                            // Checked only for the stored value "1"; any other value leaves it
                            // unchecked.
                            if (correspendDocMeta.getMetadata().getValue().equals("1")) {
                                checkBox_index_value.setChecked(true);
                            } else {
                                checkBox_index_value.setChecked(false);
                            }
                        }


                    } else {
                        tr = (LinearLayout) layoutInflater.inflate(
                                R.layout.edittext_field_row, null);
                        TextView meta_title = (TextView) tr
                                .findViewById(R.id.field_row_textview);
                        MaterialEditText index_value = (MaterialEditText) tr
                                .findViewById(R.id.field_row_edittext);
                        meta_title.setText(metadatName);
                        index_value.setHint(metadatName);
                        index_value.setId(id1);
                        index_value.setTag(metadatName + id1);
                        if (mDocument != null && correspendDocMeta.getMetadata() != null) {
                            index_value.setText(correspendDocMeta.getMetadata().getValue().toString());
                        }
                    }
                }

                // Every row layout used above must contain field_row_staricon, since it is used
                // without a null check.
                ImageView iconStar = (ImageView) tr.findViewById(R.id.field_row_staricon);


                if (metaData.getMetadata().getMandatory()) {
                    // It is mandatory
                    iconStar.setVisibility(View.VISIBLE);
                } else {
                    iconStar.setVisibility(View.INVISIBLE);
                }

                tableMeta.addView(tr, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // A divider follows every row but the last: three metadata give row, divider, row,
                // divider, row.
                if (m < type.getMetadatas().size() - 1) {
                    new LinearLayout(mContext);
                    LinearLayout tr1 = (LinearLayout) layoutInflater.inflate(
                            R.layout.divider_field_row, null);
                    tableMeta.addView(tr1, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

            }
        }
        tableMeta.setVisibility(View.VISIBLE);


    }

    /**
     * Writes the picked date as year-month-day into the field set by setDatePickerView. The
     * picker's month is zero-based, so 1 is added, and there is no zero padding: month index 0 and
     * day 5 give "-1-5" after the year.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        String date = year + "-" +
                (monthOfYear + 1) + "-" + dayOfMonth;
        dpd.getInputTextView().setText(date);
    }

    /**
     * Show the Display document fragment for a detail view of the document
     *
     * @param mContext
     * @param mView
     * @param mFilePath
     */
    private static void displayContentFile(Context mContext, View mView,
                                           String mFilePath) {

        // Only paths containing a dot are opened; others are ignored without a message.
        if ((mFilePath).contains(".")) {
            DocumentsActions.viewSingleDocument(mContext, mView, mFilePath, null, false);

        }

    }

    /**
     * Computes upload size labels for an image off the main thread and stores them in Navigation
     * for setUploadDocument's size dialog. It first stores rough estimates, then replaces them
     * with FileUtils.getImageSizes unless that runs out of memory. It is an inner class because
     * onPostExecute refreshes the outer fragment's container fields.
     */
    public class GetImageSizesTask extends AsyncTask<Void, Integer, Void> {

        Context mContext;
        View mViewProgress;
        String mFilePath;

        public GetImageSizesTask(Context context, ProgressBarCircularIndeterminate progressBar, int ActionPerformed,
                                 String filePath) {
            this.mContext = context;

            // The progress view shown while the task runs is the activity's mOBProgressView, not
            // the progress bar passed in.
            this.mViewProgress = CollapsingMainActivity.mOBProgressView;
            this.mFilePath = filePath;
        }

        protected void onPreExecute() {
            super.onPreExecute();

            // Shown only if not already visible, so an existing progress display is left as it is.
            if (mViewProgress != null && mViewProgress.getVisibility() != View.VISIBLE) {
                mViewProgress.setVisibility(View.VISIBLE);
            }

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                FileEnDecryptManager.doDecrypt(mFilePath);
                ArrayList<String> bitmapsSizes = new ArrayList<String>(4);

                // Estimates are a sixth, a quarter and half of the file length, with integer
                // division. Example: a 1,200,000-byte file gives 200,000, 300,000 and 600,000
                // bytes before readableFileSize formats them.
                long fileLength = new File(mFilePath).length();
                bitmapsSizes.add(0, FileUtils.readableFileSize(fileLength / 6));
                bitmapsSizes.add(1, FileUtils.readableFileSize(fileLength / 4));
                bitmapsSizes.add(2, FileUtils.readableFileSize(fileLength / 2));
                Navigation.setBitmapSizesImageToUpload(bitmapsSizes);


            } catch (OutOfMemoryError E) {

                // Running out of memory here returns without trying the exact sizes, leaving
                // whatever list Navigation held before.
                Log.d("LOG_ERROR_", " = " + "OutOfMemoryError");
                Log.i("LOG_ERROR_", " = " + "OutOfMemoryError");
                E.printStackTrace();
                return null;


            }
            try {

                // An OutOfMemoryError here is swallowed, so the estimates stored above stay in
                // place.
                Navigation.setBitmapSizesImageToUpload(FileUtils.getImageSizes(mFilePath));
            } catch (OutOfMemoryError E) {

            }

            return null;


        }

        @Override
        protected void onPostExecute(Void result) {
            if (mFilePath != null) {
                FileEnDecryptManager.doDecrypt(mFilePath);
            }


            // Refreshes the outer fragment's container references from the context's activity once
            // the sizes are ready.
            mContentFragment = ((Activity) mContext).getFragmentManager()
                    .findFragmentById(R.id.frame_container);
            mRightFragment = ((Activity) mContext).getFragmentManager()
                    .findFragmentById(R.id.right_container);
            mLeftFragment = ((Activity) mContext).getFragmentManager()
                    .findFragmentById(R.id.left_container);


            // Hides the progress view only if it is not already gone.
            if (mViewProgress != null && mViewProgress.getVisibility() != View.GONE) {
                mViewProgress.setVisibility(View.GONE);
            }

        }
    }
}
