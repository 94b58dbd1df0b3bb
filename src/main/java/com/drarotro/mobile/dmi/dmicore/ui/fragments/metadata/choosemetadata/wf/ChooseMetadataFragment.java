/*
 * Builds a form with one input row per workflow metadata item, checks what the user enters and
 * sends it back as task execution info. onCreate reads the arguments, inflates the layout, wires
 * the validate button and asks for the user list. Once a users callback has filled users, init
 * calls displayInputMetasRows, which inflates a row for each item by its type string and records
 * each input widget in mIndexViews. On a tap, OutputMetasRows walks mIndexViews in row order,
 * stops at the first mandatory row left empty or invalid, and writes every value into
 * obTaskActionInfo through setValuesItems, matching by the metadata id held as the widget's view
 * id. The filled action info goes to callExecutionInfo, and PostTaskExecutionInfoSuccessful then
 * opens an actor-choice fragment, shows a popup, or signs, stores the document details and closes
 * the activity. displayloader and dismissloader wrap each request by hiding the form and disabling
 * the button.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.metadata.choosemetadata.wf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotro.material.customwidgets.MaterialEditText;
import com.drarotro.material.materialdatetimepicker.date.DatePickerDialog;
import com.drarotro.material.materialdatetimepicker.time.TimePickerDialog;
import com.drarotro.material.widget.ButtonFlat;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.material.widget.RippleView;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.metadatas.SimpleSpinnerAdapterListMetadataValue;
import com.drarotro.mobile.dmi.dmicore.adapters.metadatas.SimpleSpinnerAdapterUsers;
import com.drarotro.mobile.dmi.dmicore.adapters.others.ArrayAdapterFactory;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBErrorV2;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBMetadata;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBSelect;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskActionInfo;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskCheck;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskExecutionInfo;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskExecutionInfoParams;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBTaskStatus;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBUserV2;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBUsersWS;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBWorkflowWS;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Users;
import com.drarotro.mobile.dmi.dmicore.exceptions.WorkflowException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.workflow.WFTaskActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wfchooseactor.ChooseActorFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wftaskactor.ChooseTaskActorFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Debug;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.calendar.util.Log;
import com.drarotro.mobile.dmi.dmicore.views.signature.SignaturePad;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own delegate for four web-service callback interfaces: posting execution info,
 * validating it, and two forms of the user list. Each callback below first checks getActivity()
 * and does nothing once the fragment is detached, so a late answer after the screen is gone
 * touches no views.
 */
public class ChooseMetadataFragment extends Fragment implements OBWorkflowWS.OBPostTaskExecutionInfoDelegate, OBUsersWS.OBUsersDelegate, OBWorkflowWS.OBValidateTaskExecutionInfoDelegate, OBUsersWS.OBUsersDelegateV1 {

    /**
     * Scroll container around the form. displayloader sets it to GONE while a request runs and
     * dismissloader makes it VISIBLE again, so the user never edits rows while their values are
     * being sent.
     */
    private ScrollView mViewContainer;
    private ProgressBarCircularIndeterminate mProgressBar;
    /**
     * Receives every generated row and separator. displayInputMetasRows empties it first and sets
     * it VISIBLE only after the loop, so on the first build it stays hidden until the last row has
     * been added.
     */
    private LinearLayout tableMeta;
    /**
     * Directory for signature image files. It is assigned while a signature row is built and again
     * on each signature output, both times from Helper.getSignatureDownloadDirectory.
     */
    private String downloadSignDirectory;

    /**
     * Signature pad of the most recently built signature row. It is a field, not a local, because
     * the delayed runnables posted while building that row read it when they run, 200 ms later.
     */
    com.drarotro.mobile.dmi.dmicore.views.signature.SignaturePad signature_index_value;
    /**
     * Day part picked in a datetime row's date dialog, kept until that row's time dialog appends
     * the hour and minute. One field serves every datetime row, and each new date pick overwrites
     * it.
     */
    private String date;  // For datetime format

    /**
     * Argument keys. newInstance writes the values under these names and onCreate reads them back
     * under the same ones, so the two must stay in step.
     */
    public static final String EXTRA_TYPE_OBJECT = "TYPE_OBJECT";
    public static final String EXTRA_ACTIONINFO_OBJECT = "ACTIONINFO_OBJECT";
    public static final String EXTRA_TASKCHECK_OBJECT = "TASKCHECK_OBJECT";
    public static final String EXTRA_IDTASK_OBJECT = "ID_TASK_OBJECT";
    public static final String EXTRA_STATUS_OBJECT = "EXTRA_STATUS_OBJECT";

    /**
     * Metadata items to render, in display order. Set only from the arguments and handed to init
     * once the user list has arrived.
     */
    private ArrayList<OBMetadata> types;
    /**
     * Action info posted on validation. setValuesItems writes the user's values into its metadatas
     * in place, so after a tap it holds the form's values even if the request then fails.
     */
    private OBTaskActionInfo obTaskActionInfo;
    private OBTaskCheck wfTaskCheck;
    /**
     * Task id forwarded unchanged to callExecutionInfo.
     */
    private int idTask;
    /**
     * Task status from the arguments. It is compared with "DONE" to choose the button label, then
     * sent unchanged inside OBTaskStatus and to callExecutionInfo. It must not be null, because
     * onCreate calls equals on it.
     */
    private String mStatus;
    /**
     * Root layout. It is inflated once in onCreate so that the loader views and button exist
     * before getUsers runs; onCreateView only returns it.
     */
    View mView;
    /**
     * Validate button. displayloader disables it and dims it to 70% alpha, and dismissloader
     * restores both, so taps are ignored while a request is pending.
     */
    private ButtonFlat btnValide;
    OBWorkflowWS mObWorkflowWS;
    OBUsersWS mObUsersWS;
    /**
     * Context used for inflation, resources and dialogs. It is getActivity() from onCreate and is
     * replaced by the one passed to init. The date dialog casts it to Activity, so it has to be
     * one.
     */
    private Context mContext;
    /**
     * Path of the user's saved signature PNG inside downloadSignDirectory. It is assigned at the
     * end of a signature row's branch, after that row's loader runnable has been posted. The
     * runnable reads it only when it runs later on the same handler, so it sees the assigned path.
     */
    private String userSignPath;
    /**
     * Last bitmap decoded from the saved signature file by a signature row's delayed loader; a
     * null result clears the pad instead.
     */
    private Bitmap userSignBitmap = null;

    /**
     * Spinner entries for fullname and user_group rows. A users callback appends a placeholder
     * with id "-1" at position 0, then one entry per user at positions from 1. Every spinner and
     * check below treats position 0 as no choice.
     */
    private ArrayList<SimpleSpinnerAdapterUsers.Items> users = new ArrayList<>();
    /*Group value from backend per user_group metadata id, kept while that row's selection is not changed*/
    private HashMap<Integer, String> mDefaultValueUserGroupe = new HashMap<>();

    /**
     * Record of one generated row: its input widget, metadata id, mandatory flag, type string, the
     * error text to show when the row blocks submission, and whether the type is supported.
     * OutputMetasRows picks both the check and the value format from these fields.
     */
    private class OBIndexView{
        private View v;
        private int id;
        private boolean mandatory;
        private String metatype;
        private String mMessageError;
        private boolean isSupportedMetadata;
        private String mDefautValueMetadata;
        /**
         * Keeps each argument as given. The type string must be non-null, because OutputMetasRows
         * calls equals on it.
         */
        public OBIndexView(View v, int id, boolean mandatory, String msgError, String metatype, boolean isSupportedMetadata, String mDefautValueMetadata){
            this.v = v;
            this.id = id;
            this.mandatory = mandatory;
            this.metatype = metatype;
            this.mMessageError = msgError;
            this.isSupportedMetadata = isSupportedMetadata;
            this.mDefautValueMetadata = mDefautValueMetadata;
        }

        public boolean isSupportedMetadata() {
            return isSupportedMetadata;
        }

        public void setSupportedMetadata(boolean supportedMetadata) {
            isSupportedMetadata = supportedMetadata;
        }

        public String getMetatype() {
            return metatype;
        }

        public void setMetatype(String metatype) {
            this.metatype = metatype;
        }

        public String getmMessageError() {
            return mMessageError;
        }

        public void setmMessageError(String mMessageError) {
            this.mMessageError = mMessageError;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        public View getV() {
            return v;
        }

        public void setV(View v) {
            this.v = v;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * One OBIndexView per generated row, in the order of the metadata list. OutputMetasRows walks
     * it in that order, so the first failing row is the one reported.
     */
    private ArrayList<OBIndexView> mIndexViews = new ArrayList<>();

    /**
     * Packs the items, action info, task check, task id and status into the arguments bundle. The
     * objects go in as Serializable and onCreate casts them back. Create the fragment with this
     * factory, since onCreate needs the status argument.
     */
    public static ChooseMetadataFragment newInstance(ArrayList<OBMetadata> type, OBTaskActionInfo obTaskActionInfo, OBTaskCheck wfTaskCheck, int idtask, String status) {
        ChooseMetadataFragment chooseMetadataFragment = new ChooseMetadataFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_TYPE_OBJECT, type);
        args.putSerializable(EXTRA_ACTIONINFO_OBJECT, obTaskActionInfo);
        args.putSerializable(EXTRA_TASKCHECK_OBJECT, wfTaskCheck);
        args.putInt(EXTRA_IDTASK_OBJECT, idtask);
        args.putString(EXTRA_STATUS_OBJECT, status);
        chooseMetadataFragment.setArguments(args);
        return chooseMetadataFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opts in to menu callbacks so that onPrepareOptionsMenu runs and can hide the host's
        // preview and add-signature items.
        setHasOptionsMenu(true);

        /**
         * Force Tablet to Portrait Mode
         */
        if (DMIApplications.isTablet(getActivity())){
            // The orientation request applies to the whole host activity, not only to this
            // fragment, and stays in force after the fragment leaves.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        // Default context until init replaces it. getUsers hands it to the users call, and the row
        // builders use it for layouts and resources.
        mContext = getActivity();
        /**
         * Workflow Web Services
         */
        mObWorkflowWS = new OBWorkflowWS();

        /**
         * Users Web Services
         */
        mObUsersWS = new OBUsersWS();

        // Without arguments every field stays null or zero, and the mStatus.equals call below
        // would then throw. That is why the fragment has to be created through newInstance.
        if (getArguments() != null) {
            types = (ArrayList<OBMetadata>) getArguments().getSerializable(EXTRA_TYPE_OBJECT);
            obTaskActionInfo = (OBTaskActionInfo)getArguments().getSerializable(EXTRA_ACTIONINFO_OBJECT);
            wfTaskCheck = (OBTaskCheck)getArguments().getSerializable(EXTRA_TASKCHECK_OBJECT);
            idTask = getArguments().getInt(EXTRA_IDTASK_OBJECT);
            mStatus = getArguments().getString(EXTRA_STATUS_OBJECT);
        }

        // Inflated here rather than in onCreateView because getUsers, called at the end of this
        // method, runs displayloader, which needs the button, progress bar and container already
        // found. With a null root, layout params come from whichever container later attaches
        // mView.
        mView = getActivity().getLayoutInflater().inflate(R.layout.choose_metadata, null);
        // Container that displayloader hides and dismissloader shows around each request.
        mViewContainer = (ScrollView) mView.findViewById(R.id.metasContainer);
        /**
         * Main container (a LinearLayout)
         */
        tableMeta = (LinearLayout) mView.findViewById(R.id.metaDataContent);
        /**
         * Switch-off main container visibility
         */
        tableMeta.setVisibility(View.GONE);
        /**
         * Progress bar displayed while waiting for loading Metadatas
         */
        mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);

        /**
         * Validate btn
         */
        btnValide= (ButtonFlat)mView.findViewById(R.id.btnValidate);

        // Status "DONE" gives the validate label, and any other status gives the reject label.
        // Only the label differs; the same click handler sends mStatus either way.
        if (mStatus.equals("DONE")){
            btnValide.setText(getResources().getString(R.string.UI_ACTION_VALIDATE));
        }else {
            btnValide.setText(getResources().getString(R.string.WF_ACTION_REJECT));
        }

        // The tap path: check and collect the rows, show the loader, build the request body and
        // post it. Nothing is posted when the rows fail the check.
        btnValide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // OutputMetasRows shows its own dialog and returns false at the first row that
                // fails. Values of the rows before it are already written into obTaskActionInfo
                // and stay there for the next tap.
                if(OutputMetasRows(obTaskActionInfo, wfTaskCheck)) {
                    // Disables the button and hides the form until a PostTaskExecutionInfo
                    // callback calls dismissloader.
                    displayloader();
                    OBTaskStatus mObTaskStatus = new OBTaskStatus(mStatus);
                    // Bundles the action info just filled by OutputMetasRows, the task check and
                    // the status wrapper into the request body.
                    OBTaskExecutionInfoParams mObTaskExecutionInfo = new OBTaskExecutionInfoParams(obTaskActionInfo, wfTaskCheck, mObTaskStatus);
                    Gson gson = new Gson();
                    gson.toJson(mObTaskExecutionInfo);
                    Log.d("DEBUG01", "toJson = " + gson.toJson(mObTaskExecutionInfo));
                    // Passes this fragment as delegate, with the task id, body and status. The
                    // answer arrives in PostTaskExecutionInfoSuccessful or in one of the two
                    // failure callbacks below.
                    mObWorkflowWS.callExecutionInfo(ChooseMetadataFragment.this, idTask, mObTaskExecutionInfo, mStatus);
                }
            }
        });
        // Starts the users request. The form is only built from a users callback, so until it
        // answers only the loader is shown.
        getUsers();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the host's toolbar title and subtitle from string resources, with the HTML markup
        // stripped by Html.fromHtml, and returns the view built in onCreate. The host must be an
        // AppCompatActivity with a support action bar, or the cast or the title call fails.
        super.onCreateView(inflater, container, savedInstanceState);
        /**
         * Title and Subtitle onCreateView
         */
        String title = Html.fromHtml(getResources().getString(R.string.TASK_ACTION_METADATAS_TITLE)).toString();
        String subtitle = Html.fromHtml(getResources().getString(R.string.TASK_ACTION_METADATAS_SUBTITLE)).toString();
        // The host is WFTaskActivity or TaskExecuteActivity: the title goes to the host's own bar.
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(subtitle);

        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Get users list
     */
    private void getUsers() {
        // Hides the form and disables the button. Each users callback below calls dismissloader
        // when the answer comes, whether it succeeds or fails.
        displayloader();
        // Requests the user list with this fragment as the OBUsersDelegateV1 delegate and the
        // current context. getUsersSuccessfulV1 then fills users and builds the form.
        mObUsersWS.callGETUsersV1(this, mContext);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Only WFTaskActivity's menu holds these items (TaskExecuteActivity hosts this form too).
        if (getActivity() instanceof WFTaskActivity) {
            // Hides both items while this form is on screen. findItem gives null for a menu
            // without them, which is why the host class is checked first.
            menu.findItem(R.id.wf_viewPreview).setVisible(false);
            menu.findItem(R.id.wf_addsignature).setVisible(false);
        }
    }

    /**
     * Stores the context and builds the rows from types. It is called from the users callbacks
     * after users has been filled, so fullname and user_group rows get their entries.
     */
    public void init(final Context mContext,  ArrayList<OBMetadata> types, final OBTaskActionInfo obTaskActionInfo, final OBTaskCheck wfTaskCheck) {
        this.mContext = mContext;
        displayInputMetasRows(this.mContext, tableMeta, types);
    }

    /**
     * Builds one row per item in result. The type string picks the branch, and the first match
     * wins, in this order: date, datetime, fullname, user_group, list-like, the three Helper type
     * names, signature, email, text, free_response, then anything else as an unsupported row. Each
     * branch inflates its layout, fills the widget from the stored value, sets the metadata id as
     * view id and name plus id as tag, and adds an OBIndexView. The shared tail then sets the star
     * icon and adds the row and a separator.
     */
    public void displayInputMetasRows(final Context mContext, LinearLayout tableMeta, final ArrayList<OBMetadata> result) {
        LinearLayout tr = null;
        Calendar now = Calendar.getInstance();
        // Drops the rows of an earlier call, so the container holds only this build.
        tableMeta.removeAllViews();
        if (getActivity() != null) {
            // Keeps the soft keyboard hidden when the form appears. The step is skipped when the
            // fragment is detached.
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        boolean mandatory = false;
        int meta_id;
        String metaType;
        // Inflater of the given context, used for every row and separator layout in the loop.
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < result.size(); i++) {
            String metadatName = result.get(i).getName();
            // Placeholder only. Every branch below replaces it with its inflated row layout before
            // the shared tail reads the star icon from it.
            tr = new LinearLayout(mContext);
            LayoutParams lpTr = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            tr.setLayoutParams(lpTr);

            metaType = result.get(i).getType();
            final String metaValue = result.get(i).getValue();

            final MaterialEditText expire_on_start_index_value;
            final EditText free_response_index_value;
            final Spinner spinner_index_value;
            final CheckBox checkBox_index_value;
            final TextView date_index_value;
            final TextView not_supported_data;
            // The metadata id must be numeric: Integer.valueOf throws on anything else and ends
            // the build. It becomes the widget's view id, and OutputMetasRows turns it back into a
            // string to find the item. For example, "42" gives view id 42 and then "42" again,
            // while an id written "042" would come back as "42" and match nothing.
            meta_id = Integer.valueOf(result.get(i).getId());
            mandatory = result.get(i).getMandatory();
            final ImageView dateClearBtn;
            final ImageView datetimeClearBtn;
            Button mButtonCleanSpinner = null;
            final TextView textView_meta_title;
            // Error text for supported rows when a mandatory value is missing. The unsupported
            // branch passes its own helper text instead.
            String msg_error = getResources().getString(R.string.ERROR_FIELDS_MISSING);
            final RippleView mRippleView;
            if (metaType.equals("date")) {    //DateCustom
                // Date row: a tappable TextView and a clear button. Its text is sent as shown on
                // validation, and both the default and the dialog write it as dd/MM/yyyy.
                tr = (LinearLayout) layoutInflater.inflate(R.layout.choose_metadate_date_field_row, null);
                Drawable clearBtnDrawable = mContext.getResources().getDrawable(R.drawable.ic_cancel);
                // Tints the cancel icon with the hint color using MULTIPLY, so the icon takes on
                // the muted hint tone.
                clearBtnDrawable.setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.hint), PorterDuff.Mode.MULTIPLY));
                dateClearBtn = (ImageView) tr.findViewById(R.id.expire_on_start_clear_btn);
                dateClearBtn.setBackground(clearBtnDrawable);
                textView_meta_title = (TextView) tr.findViewById(R.id.field_row_textview);
                date_index_value = (TextView) tr.findViewById(R.id.field_row_edittext);
                date_index_value.setHintTextColor(mContext.getResources().getColor(R.color.separator_color));
                date_index_value.setHint(mContext.getResources().getString(R.string.FORM_COMPLETE_HINT_DATE));
                textView_meta_title.setText(metadatName);
                // The tag is the name followed by the id. For example, name "Due" and id 15 give
                // "Due15".
                date_index_value.setTag(metadatName + meta_id);
                date_index_value.setId(meta_id);
                Calendar calendrier = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                String date_str = df.format(calendrier.getTime());
                // The row starts with the stored date, else today's date, so a mandatory date row
                // passes unless the user clears it.
                date_index_value.setText(TextUtils.isEmpty(metaValue) ? date_str : metaValue);
                // The clear button starts visible because the row always has text at this point,
                // either the stored value or today's date.
                dateClearBtn.setVisibility(View.VISIBLE);
                dateClearBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empties the text, so a mandatory date row now fails in OutputMetasRows,
                        // and hides the clear button until the dialog sets a new date.
                        date_index_value.setText("");
                        date_index_value.setHintTextColor(mContext.getResources().getColor(R.color.separator_color));
                        date_index_value.setHint(mContext.getResources().getString(R.string.FORM_COMPLETE_HINT_DATE));
                        dateClearBtn.setVisibility(View.INVISIBLE);
                    }

                });

                // One-element array, so the click listener can create the dialog on the first tap
                // and keep it. Later taps call initialize on the same instance instead of building
                // a new one.
                final DatePickerDialog[] dpd_item = {null};
                date_index_value.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each opening starts at today's date, not at the date already shown in
                        // the row.
                        Calendar now = Calendar.getInstance();
                        if (dpd_item[0] == null) {
                            dpd_item[0] = DatePickerDialog.newInstance(
                                    new DatePickerDialog.OnDateSetListener() {
                                        @Override
                                        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                            String yearString;
                                            String monthString;
                                            String dayString;

                                            // Pads each part to two digits. The month is
                                            // zero-based, hence the +1: monthOfYear 0 and
                                            // dayOfMonth 5 give month "01" and day "05". The year
                                            // gets a leading zero only when below 10.
                                            if (year < 10) {
                                                yearString = "0" + year;
                                            } else {
                                                yearString = "" + year;
                                            }

                                            if (monthOfYear + 1 < 10) {
                                                monthString = "0" + (monthOfYear + 1);
                                            } else {
                                                monthString = "" + (monthOfYear + 1);
                                            }

                                            if(dayOfMonth < 10){
                                                dayString = "0" + dayOfMonth;
                                            } else{
                                                dayString = "" + dayOfMonth;
                                            }

                                            String date = dayString + "/" + monthString + "/" + yearString;
                                            // Writes through the dialog's input text view, which
                                            // setInputTextView below points at this row's TextView
                                            // before the dialog is shown. It then shows the clear
                                            // button again.
                                            dpd_item[0].getInputTextView().setText(date);
                                            dateClearBtn.setVisibility(View.VISIBLE);
                                        }

                                    },
                                    now.get(Calendar.YEAR),
                                    now.get(Calendar.MONTH),
                                    now.get(Calendar.DAY_OF_MONTH)
                            );
                        } else {
                            // Later taps reuse the kept dialog with a fresh listener and today's
                            // date; the formatting is the same as on the first tap.
                            dpd_item[0].initialize(
                                    new DatePickerDialog.OnDateSetListener() {
                                        @Override
                                        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                                            String yearString;
                                            String monthString;
                                            String dayString;

                                            if (year < 10) {
                                                yearString = "0" + year;
                                            } else {
                                                yearString = "" + year;
                                            }

                                            if (monthOfYear + 1 < 10) {
                                                monthString = "0" + (monthOfYear + 1);
                                            } else {
                                                monthString = "" + (monthOfYear + 1);
                                            }

                                            if(dayOfMonth < 10){
                                                dayString = "0" + dayOfMonth;
                                            } else{
                                                dayString = "" + dayOfMonth;
                                            }

                                            String date = dayString + "/" + monthString + "/" + yearString;
                                            dpd_item[0].getInputTextView().setText(date);
                                            dateClearBtn.setVisibility(View.VISIBLE);
                                        }
                                    },
                                    now.get(Calendar.YEAR),
                                    now.get(Calendar.MONTH),
                                    now.get(Calendar.DAY_OF_MONTH)
                            );
                        }


                        dpd_item[0].setThemeDark(false);
                        dpd_item[0].vibrate(true);
                        // Keeps the dialog open when the activity pauses instead of dismissing it.
                        dpd_item[0].dismissOnPause(false);
                        dpd_item[0].showYearPickerFirst(false);
                        // Binds the dialog to this row's TextView. It is set on every tap, so the
                        // listener's getInputTextView always writes to this row.
                        dpd_item[0].setInputTextView(date_index_value);


                        // Uses the activity's fragment manager reached through mContext, which
                        // therefore has to be an Activity.
                        dpd_item[0].show(((Activity) mContext).getFragmentManager(), "Datepickerdialog");
                    }
                });
                mIndexViews.add(new OBIndexView(date_index_value, meta_id, mandatory, msg_error, metaType, true, metaValue));
            } else if (metaType.equals("datetime")) {    //DateTimeCustom
                // Datetime row: the same layout as the date row, but a tap chains a date dialog
                // and a 24-hour time dialog. The text uses dd/MM/yyyy HH:mm, the pattern
                // OutputMetasRows converts from.
                tr = (LinearLayout) layoutInflater.inflate(R.layout.choose_metadate_date_field_row, null);
                Drawable clearBtnDrawable = mContext.getResources().getDrawable(R.drawable.ic_cancel);
                clearBtnDrawable.setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.hint), PorterDuff.Mode.MULTIPLY));
                datetimeClearBtn = (ImageView) tr.findViewById(R.id.expire_on_start_clear_btn);
                datetimeClearBtn.setBackground(clearBtnDrawable);
                textView_meta_title = (TextView) tr.findViewById(R.id.field_row_textview);
                date_index_value = (TextView) tr.findViewById(R.id.field_row_edittext);
                date_index_value.setHintTextColor(mContext.getResources().getColor(R.color.separator_color));
                date_index_value.setHint(mContext.getResources().getString(R.string.FORM_COMPLETE_HINT_DATETIME));
                // A non-empty stored value is shown as is. A null or empty one is replaced below
                // by the current time in the row's pattern.
                if (metaValue != null) {
                    date_index_value.setText(metaValue);
                }
                textView_meta_title.setText(metadatName);
                date_index_value.setTag(metadatName + meta_id);
                date_index_value.setId(meta_id);
                Calendar calendrier = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                String date_str = df.format(calendrier.getTime());
                if (TextUtils.isEmpty(metaValue)) {
                    date_index_value.setText(date_str);
                }
                datetimeClearBtn.setVisibility(View.VISIBLE);
                datetimeClearBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        date_index_value.setText("");
                        date_index_value.setHintTextColor(mContext.getResources().getColor(R.color.separator_color));
                        date_index_value.setHint(mContext.getResources().getString(R.string.FORM_COMPLETE_HINT_DATETIME));
                        datetimeClearBtn.setVisibility(View.INVISIBLE);
                    }
                });

                // Each tap builds new dialogs that start at the current date. No state carries
                // over between taps except the shared date field.
                date_index_value.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On initialise des variable contenant la date et l'heure du moment
                        Calendar cal = Calendar.getInstance();
                        int selectedYear = cal.get(Calendar.YEAR);
                        int selectedMonth = cal.get(Calendar.MONTH);
                        int selectedDay = cal.get(Calendar.DAY_OF_MONTH);
                        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                                String yearString;
                                String monthString;
                                String dayString;

                                if (year < 10) {
                                    yearString = "0" + year;
                                } else {
                                    yearString = "" + year;
                                }

                                // Same two-digit padding as in the date row, with the month
                                // shifted from zero-based.
                                if (monthOfYear + 1 < 10) {
                                    monthString = "0" + (monthOfYear + 1);
                                } else {
                                    monthString = "" + (monthOfYear + 1);
                                }

                                if(dayOfMonth < 10){
                                    dayString = "0" + dayOfMonth;
                                } else{
                                    dayString = "" + dayOfMonth;
                                }

                                // Keeps the padded day part in the shared field. The row's text
                                // changes only when a time is set.
                                date = dayString + "/" + monthString + "/" + yearString;
                                // On instancie le listener pour la time
                                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                        String hourString;
                                        String minuteString;
                                        String secondString;

                                        if (hourOfDay < 10) {
                                            hourString = "0" + hourOfDay;
                                        } else {
                                            hourString = "" + hourOfDay;
                                        }

                                        if (minute < 10) {
                                            minuteString = "0" + minute;
                                        } else {
                                            minuteString = "" + minute;
                                        }

                                        if (second < 10) {
                                            secondString = "0" + second;
                                        } else {
                                            secondString = "" + second;
                                        }

                                        // Adds " HH:mm" to the day part. For example, hourOfDay 9
                                        // and minute 5 add " 09:05".
                                        date += (" " + hourString + ":" + minuteString);

                                        // The only place the row's text changes. Cancelling either
                                        // dialog leaves the old text.
                                        date_index_value.setText(date);
                                        datetimeClearBtn.setVisibility(View.VISIBLE);

                                    }
                                }, true);
                                // Cancelling the time dialog shows the clear button again and
                                // leaves the row's text as it was.
                                timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        datetimeClearBtn.setVisibility(View.VISIBLE);
                                    }
                                });

                                // Shown with this fragment's own fragment manager, like the date
                                // dialog of this row.
                                timePickerDialog.show(getFragmentManager(), timePickerDialog.getClass().getSimpleName());

                            }
                        }, selectedYear, selectedMonth, selectedDay);

                        datePickerDialog.show(getFragmentManager(), datePickerDialog.getClass().getSimpleName());
                    }
                });
                mIndexViews.add(new OBIndexView(date_index_value, meta_id, mandatory, msg_error, metaType, true, metaValue));
            } else if (metaType.equals("fullname")) {    // spinner users
                // Spinner of users. It starts at the logged-in user when that user is found, not
                // at the stored value, and the clear button returns it to the placeholder.
                tr = (LinearLayout) layoutInflater.inflate(R.layout.fullnamechoosemetadata_field_row, null);
                textView_meta_title = (TextView) tr.findViewById(R.id.field_row_textview);
                mRippleView = (RippleView) tr.findViewById(R.id.more2);
                mButtonCleanSpinner = (Button) tr.findViewById(R.id.firstClean_spinner);
                Drawable clearBtnDrawable = mContext.getResources().getDrawable(R.drawable.ic_cancel);
                clearBtnDrawable.setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.hint), PorterDuff.Mode.MULTIPLY));
                mButtonCleanSpinner.setBackground(clearBtnDrawable);
                spinner_index_value = (Spinner) tr.findViewById(R.id.field_row_spinner);
                textView_meta_title.setText(metadatName);
                spinner_index_value.setTag(metadatName + meta_id);
                spinner_index_value.setId(meta_id);

                if(users != null){
                    SimpleSpinnerAdapterUsers simple_spinner_users_adapter = new SimpleSpinnerAdapterUsers(mContext, users);
                    spinner_index_value.setAdapter(simple_spinner_users_adapter);
                    // Finds the entry whose user id equals the logged-in user's id, skipping the
                    // placeholder, and selects its position. Both ids are parsed as integers, so a
                    // non-numeric id throws. If that user is the third entry after the
                    // placeholder, position 3 is selected; with no match the placeholder stays.
                    int position_user_current = 0;
                    if(DMIApplications.getUser_2().getIdUser() != null){
                        for (int j = 0; j < users.size(); j++) {
                            if (users.get(j).getPosition() != 0 && Integer.valueOf(users.get(j).getmObUserV2().getIdUser()).equals(Integer.valueOf(DMIApplications.getUser_2().getIdUser()))) {
                                position_user_current = users.get(j).getPosition();
                                break;
                            }
                        }
                    }
                    spinner_index_value.setSelection(position_user_current);
                    mButtonCleanSpinner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Position 0 is the placeholder, which OutputMetasRows reads as no
                            // user chosen.
                            spinner_index_value.setSelection(0);
                        }

                    });
                    spinner_index_value.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // Hides the ripple view while the placeholder is selected and shows it
                            // for a real user.
                            if (i == 0) {
                                mRippleView.setVisibility(View.GONE);
                            } else {
                                mRippleView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }
                mIndexViews.add(new OBIndexView(spinner_index_value, meta_id, mandatory, msg_error, metaType, true, metaValue));
            }
            else if(metaType.equals("user_group")) {
                // Spinner of users for a value of the form type:id. Only user values are
                // preselected; group values are kept aside in mDefaultValueUserGroupe.
                tr = (LinearLayout) layoutInflater.inflate(R.layout.fullnamechoosemetadata_field_row, null);
                textView_meta_title = (TextView) tr.findViewById(R.id.field_row_textview);
                mRippleView = (RippleView) tr.findViewById(R.id.more2);
                mButtonCleanSpinner = (Button) tr.findViewById(R.id.firstClean_spinner);
                Drawable clearBtnDrawable = mContext.getResources().getDrawable(R.drawable.ic_cancel);
                clearBtnDrawable.setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.hint), PorterDuff.Mode.MULTIPLY));
                mButtonCleanSpinner.setBackground(clearBtnDrawable);
                spinner_index_value = (Spinner) tr.findViewById(R.id.field_row_spinner);
                textView_meta_title.setText(metadatName);
                spinner_index_value.setTag(metadatName + meta_id);
                spinner_index_value.setId(meta_id);
                // Defaults: the placeholder position and id -1.
                int selection_user_group_current = 0;
                int id_user_group_current = -1;
                try {
                    // Backend value has the form "type:id"
                    String type_user_group_current = "group";
                    if (metaValue != null && metaValue.contains(":")) {
                        // A stored "user:7" selects the user with id 7. A stored "group:12"
                        // selects nobody and is kept in mDefaultValueUserGroupe so it can be sent
                        // back unchanged. An empty value or one without ':' selects nobody. A
                        // non-numeric id throws. The catch then skips the adapter setup below,
                        // and this spinner is left without items.
                        String[] parts = metaValue.split(":");
                        type_user_group_current = parts[0];
                        id_user_group_current = Integer.valueOf(parts[1]);
                        if (type_user_group_current.equals("group")) {
                            mDefaultValueUserGroupe.put(meta_id, metaValue);
                        }
                    }
                    // Selects the matching entry only when the stored type is not "group". Without
                    // a stored value the type stays "group", so nothing is selected, even though
                    // the placeholder's id "-1" equals the default id -1.
                    if (users != null) {
                        SimpleSpinnerAdapterUsers simple_spinner_users_adapter = new SimpleSpinnerAdapterUsers(mContext, users);
                        spinner_index_value.setAdapter(simple_spinner_users_adapter);
                        for (int j = 0; j < users.size(); j++) {

                            // Parses each entry's id as an integer on every pass, so one
                            // non-numeric user id ends the search through the catch below.
                            if (Integer.valueOf(users.get(j).getmObUserV2().getIdUser()) == id_user_group_current && !type_user_group_current.equals("group")) {
                                selection_user_group_current = users.get(j).getPosition();
                                break;
                            }
                        }
                        spinner_index_value.setSelection(selection_user_group_current);
                    }

                } catch (Exception ex) {
                    // The failure is printed and the build goes on: the clear button and listener
                    // are still attached, and the row is still recorded.
                    System.out.println("Error : " + ex.getMessage());
                }
                // Final copy, so the clear button's listener can reach the spinner.
                final Spinner finalSpinner_index_value = spinner_index_value;
                mButtonCleanSpinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finalSpinner_index_value.setSelection(0);
                    }

                });
                spinner_index_value.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (i == 0) {
                            mRippleView.setVisibility(View.GONE);
                        } else {
                            mRippleView.setVisibility(View.VISIBLE);
                            // Picking a real user drops this row's stored group value, and the
                            // submission sends "user:<id>" instead. Going back to position 0 does
                            // not restore it.
                            mDefaultValueUserGroupe.remove(adapterView.getId());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                mIndexViews.add(new OBIndexView(spinner_index_value, meta_id, mandatory, msg_error, metaType, true, metaValue));
            }
            else if (metaType.equalsIgnoreCase("LIST") || metaType.equalsIgnoreCase("varchar") && result.get(i).getList() != null && result.get(i).getList().getValues().size() > 1) {
                tr = (LinearLayout) layoutInflater.inflate(R.layout.spinner_field_row, null);
                textView_meta_title = (TextView) tr.findViewById(R.id.field_row_textview);
                spinner_index_value = (Spinner) tr.findViewById(R.id.field_row_spinner);
                ArrayList<SimpleSpinnerAdapterListMetadataValue.ItemsVal> values = new ArrayList<SimpleSpinnerAdapterListMetadataValue.ItemsVal>();

                SimpleSpinnerAdapterListMetadataValue metadataValue = new SimpleSpinnerAdapterListMetadataValue();

                int selection = 0;
                // The placeholder hint sits at position 0 and the list values at t + 1. The stored
                // value preselects its entry: in ["A", "B"] a stored "B" gives selection 2, and no
                // match gives 0. With repeated values the last match wins, because the loop does
                // not stop.
                values.add(metadataValue.new ItemsVal(getResources().getString(R.string.FORM_COMPLETE_HINT_LIST), 0));
                for(int t = 0; t < result.get(i).getList().getValues().size(); t++){
                    values.add(metadataValue.new ItemsVal(result.get(i).getList().getValues().get(t), t + 1));
                    if (result.get(i).getList().getValues().get(t).equals(metaValue)) selection = t + 1;
                }
                SimpleSpinnerAdapterListMetadataValue simple_spinner_adapter = new SimpleSpinnerAdapterListMetadataValue(mContext, values);
                spinner_index_value.setAdapter(simple_spinner_adapter);

                spinner_index_value.setSelection(selection);
                spinner_index_value.setId(meta_id);
                textView_meta_title.setText(metadatName);
                spinner_index_value.setTag(metadatName + meta_id);
                mIndexViews.add(new OBIndexView(spinner_index_value, meta_id, mandatory, msg_error, metaType, true, metaValue));
            }
            // META DATA TYPE INTEGER
            else if (metaType.equalsIgnoreCase(Helper.getSQLTypeNameById(4))) {
                tr = (LinearLayout) layoutInflater.inflate(R.layout.edittext_field_row, null);
                textView_meta_title = (TextView) tr.findViewById(R.id.field_row_textview);
                expire_on_start_index_value = (MaterialEditText) tr.findViewById(R.id.field_row_edittext);
                expire_on_start_index_value.setHint(mContext.getResources().getString(R.string.FORM_COMPLETE_HINT_INT));
                textView_meta_title.setText(metadatName);
                expire_on_start_index_value.setTag(metadatName + meta_id);
                if (metaValue != null) {
                    expire_on_start_index_value.setText(metaValue);
                }
                expire_on_start_index_value.setId(meta_id);
                expire_on_start_index_value.setInputType(InputType.TYPE_CLASS_NUMBER);
                mIndexViews.add(new OBIndexView(expire_on_start_index_value, meta_id, mandatory, msg_error, metaType, true, metaValue));
            }
            // META DATA TYPE FLOAT
            else if (metaType.equalsIgnoreCase(Helper.getSQLTypeNameById(3))) {
                tr = (LinearLayout) layoutInflater.inflate(R.layout.edittext_field_row, null);
                textView_meta_title = (TextView) tr.findViewById(R.id.field_row_textview);
                expire_on_start_index_value = (MaterialEditText) tr.findViewById(R.id.field_row_edittext);
                expire_on_start_index_value.setHint(mContext.getResources().getString(R.string.FORM_COMPLETE_HINT_FLOAT));
                textView_meta_title.setText(metadatName);
                expire_on_start_index_value.setId(meta_id);
                expire_on_start_index_value.setTag(metadatName + meta_id);
                // Check for existing stored data
                if (metaValue != null) {
                    expire_on_start_index_value.setText(metaValue);
                }
                expire_on_start_index_value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                mIndexViews.add(new OBIndexView(expire_on_start_index_value, meta_id, mandatory, msg_error, metaType, true, metaValue));
            }
            // META DATA TYPE BoolEAN (CHECKBOX)
            else if (metaType.equalsIgnoreCase(Helper.getSQLTypeNameById(16))) {
                tr = (LinearLayout) layoutInflater.inflate(R.layout.checkbox_field_row, null);
                textView_meta_title = (TextView) tr.findViewById(R.id.field_row_textview);
                checkBox_index_value = (CheckBox) tr.findViewById(R.id.field_row_checkbox);
                textView_meta_title.setText(metadatName);
                checkBox_index_value.setId(meta_id);
                checkBox_index_value.setTag(metadatName + meta_id);
                if (metaValue != null && metaValue.equals("1")) {
                    checkBox_index_value.setChecked(true);
                }
                mIndexViews.add(new OBIndexView(checkBox_index_value, meta_id, mandatory, msg_error, metaType, true, metaValue));
            }
            // SIGNATURE DATA TYPE
            else if (metaType.equals("signature")) {
                // Signature row: a SignaturePad with a delete icon. About 200 ms after the build,
                // the pad is filled either from the stored value or from the user's saved
                // signature file.
                tr = (LinearLayout) layoutInflater.inflate(R.layout.signature_field_row, null);
                textView_meta_title = (TextView) tr.findViewById(R.id.field_row_edittext);
                signature_index_value = (SignaturePad) tr.findViewById(R.id.taskSignatureImage);
                final ImageView delete = (ImageView) tr.findViewById(R.id.field_row_icon);
                textView_meta_title.setText(metadatName);
                signature_index_value.setId(meta_id);
                signature_index_value.setTag(metadatName + meta_id);
                final Handler handler = new Handler();

                // A non-empty stored value is read as Base64 image data, and a decode error is
                // only logged. An empty value falls back to the saved file at userSignPath.
                if (metaValue != null) {
                    if (metaValue.length() > 0) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    byte[] encodeByte = Base64.decode(metaValue, Base64.DEFAULT);
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                                    signature_index_value.setSignatureBitmap(bitmap, true);
                                } catch (Exception e) {
                                    Log.v("SignaturePad", "Vous avez un probleme du encodage de la signature envoye depuis le Portal");
                                }
                            }
                        }, 200);
                    }
                    else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Loads the saved signature only if the file exists. The pad is
                                // marked non-empty first and set back to empty when decoding gives
                                // no bitmap. Without a file the pad is left as it is.
                                if (new File(userSignPath).exists()) {
                                    // Reading (Display- User's Signature)
                                    signature_index_value.setIsEmpty(false);
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // Decodes at full 32-bit ARGB so the saved image keeps its
                                    // alpha channel.
                                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                    try {
                                        userSignBitmap = BitmapFactory.decodeStream(new FileInputStream(new File(userSignPath)), null, options);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    if (userSignBitmap != null) {
                                        signature_index_value.setSignatureBitmap(userSignBitmap, true);

                                    } else {
                                        signature_index_value.clear();
                                        signature_index_value.setIsEmpty(true);
                                    }
                                }
                            }
                        }, 200);
                    }
                } else {
                    // A null stored value takes the same fallback to the saved signature file.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (new File(userSignPath).exists()) {
                                // Reading (Display- User's Signature)
                                signature_index_value.setIsEmpty(false);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                try {
                                    userSignBitmap = BitmapFactory.decodeStream(new FileInputStream(new File(userSignPath)), null, options);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                if (userSignBitmap != null) {
                                    signature_index_value.setSignatureBitmap(userSignBitmap, true);

                                } else {
                                    signature_index_value.clear();
                                    signature_index_value.setIsEmpty(true);
                                }
                            }
                        }
                    }, 200);
                }

                // Recorded with the pad of this row. OutputMetasRows reads the drawing from it at
                // validation time, not from the stored value.
                mIndexViews.add(new OBIndexView(signature_index_value, meta_id, mandatory, msg_error, metaType, true, metaValue));
                // Makes the delete icon clear this pad and mark it empty.
                this.setSignatureView(mContext, delete, signature_index_value);
                // Signature storage location
                downloadSignDirectory = Helper.getSignatureDownloadDirectory(mContext);
                // Create Directory if it doesn't exist
                Helper.checkAndCreateDirectory(downloadSignDirectory);
                // User Signature's Path
                userSignPath = downloadSignDirectory + "/user_sign.png";
                // Runs FileEnDecryptManager.decrypt on the saved signature path before the delayed
                // loader reads the file.
                FileEnDecryptManager.decrypt(downloadSignDirectory + "/user_sign.png");
                FileEnDecryptManager.decrypt(userSignPath);
            }
            // EMAIL TYPE
            else if (metaType.equals("email")) {
                // Email row. The input type is set to exactly TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                // and OutputMetasRows recognises email rows by comparing getInputType with that
                // same value. Changing it here turns off email validation for the row.
                tr = (LinearLayout) layoutInflater.inflate(R.layout.edittext_field_row, null);
                textView_meta_title = (TextView) tr.findViewById(R.id.field_row_textview);
                expire_on_start_index_value = (MaterialEditText) tr.findViewById(R.id.field_row_edittext);
                expire_on_start_index_value.setHint(mContext.getResources().getString(R.string.FORM_COMPLETE_HINT_EMAIL));
                textView_meta_title.setText(metadatName);
                expire_on_start_index_value.setId(meta_id);
                expire_on_start_index_value.setTag(metadatName + meta_id);
                if (metaValue != null) {
                    expire_on_start_index_value.setText(metaValue);
                }
                expire_on_start_index_value.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                mIndexViews.add(new OBIndexView(expire_on_start_index_value, meta_id, mandatory, msg_error, metaType, true, metaValue));
            }
            // SHORT TEXT TYPE
            else if(metaType.equals("text")){
                // Short text row. The layout's input type is left alone, so the row is never taken
                // for an email row.
                tr = (LinearLayout) layoutInflater.inflate(R.layout.edittext_field_row, null);
                textView_meta_title = (TextView) tr.findViewById(R.id.field_row_textview);
                expire_on_start_index_value = (MaterialEditText) tr.findViewById(R.id.field_row_edittext);
                expire_on_start_index_value.setHint(mContext.getResources().getString(R.string.FORM_COMPLETE_HINT_SHORTTEXT));
                textView_meta_title.setText(metadatName);
                if (metaValue != null) {
                    expire_on_start_index_value.setText(metaValue);
                }
                expire_on_start_index_value.setId(meta_id);
                expire_on_start_index_value.setTag(metadatName + meta_id);
                mIndexViews.add(new OBIndexView(expire_on_start_index_value, meta_id, mandatory, msg_error, metaType, true, metaValue));

            }
            // FREE TEXT TYPE  AppcompatEditText :   Plain Text
            else if(metaType.equals("free_response")){
                // Free response row using an EditText from its own layout. OutputMetasRows trims
                // its value before sending.
                tr = (LinearLayout) layoutInflater.inflate(R.layout.free_response_field_row, null);
                textView_meta_title = (TextView) tr.findViewById(R.id.field_row_textview);
                free_response_index_value = (EditText) tr.findViewById(R.id.field_row_edittext);
                free_response_index_value.setHint(mContext.getResources().getString(R.string.FORM_COMPLETE_HINT_SHORTTEXT));
                textView_meta_title.setText(metadatName);
                if (metaValue != null) {
                    free_response_index_value.setText(metaValue);
                }
                free_response_index_value.setId(meta_id);
                free_response_index_value.setTag(metadatName + meta_id);
                mIndexViews.add(new OBIndexView(free_response_index_value, meta_id, mandatory, msg_error, metaType, true, metaValue));

            }
            else {
                // Any other type gets a read-only notice row, recorded as unsupported.
                // OutputMetasRows then blocks submission if the row is mandatory and sends an
                // empty value otherwise.
                tr = (LinearLayout) layoutInflater.inflate(R.layout.metadata_not_supported_row, null);
                textView_meta_title = (TextView) tr.findViewById(R.id.field_row_textview);
                not_supported_data = (TextView) tr.findViewById(R.id.field_row_not_supported_data);
                not_supported_data.setHint(mContext.getResources().getString(R.string.FORM_COMPLETE_HINT_SHORTTEXT));
                textView_meta_title.setText(metadatName);
                not_supported_data.setText(mContext.getResources().getString(R.string.TASK_ACTION_METADATA_UNSUPPORTED));
                not_supported_data.setId(meta_id);
                not_supported_data.setTag(metadatName + meta_id);
                mIndexViews.add(new OBIndexView(not_supported_data, meta_id, mandatory, mContext.getResources().getString(R.string.TASK_ACTION_METADATA_UNSUPPORTED_HELPER), metaType, false, metaValue));
            }


            // Every row layout needs a star icon with this id. It is shown for mandatory items;
            // otherwise it is INVISIBLE, not GONE, so it still takes its space and the rows line
            // up.
            ImageView iconStar = (ImageView) tr.findViewById(R.id.field_row_staricon);
            if (result.get(i).getMandatory()) {
                iconStar.setVisibility(View.VISIBLE);
            } else {
                iconStar.setVisibility(View.INVISIBLE);
            }
            tableMeta.addView(tr, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Separators go only between rows: n items give n - 1 dividers.
            if (i < result.size() - 1) {
                LinearLayout separatorLinearLayout = new LinearLayout(mContext);
                LinearLayout separator_row = (LinearLayout) layoutInflater.inflate(R.layout.divider_field_row, null);
                tableMeta.addView(separator_row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }

        }
        // The first build stays hidden until this point, once every row is in place.
        tableMeta.setVisibility(View.VISIBLE);

        return;
    }

    /**
     * Generic siganture clear method
     */
    public void setSignatureView(Context mContext, View mView, final com.drarotro.mobile.dmi.dmicore.views.signature.SignaturePad mISignature) {
        // Makes the given view a delete control for the pad. A click clears the drawing and marks
        // it empty, which the mandatory check in OutputMetasRows then rejects.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mISignature.clear();
                mISignature.setIsEmpty(true);
            }
        });
    }

    /**
     * Checks and collects every row in mIndexViews order. For each row it picks a path from the
     * supported flag, then the widget class and type string, and writes the resulting string
     * through setValuesItems under the widget's view id. At the first mandatory row that is empty
     * or invalid it shows a dialog and returns false; otherwise it returns true once all rows are
     * written.
     */
    private boolean OutputMetasRows(OBTaskActionInfo obTaskActionInfo, OBTaskCheck wfTaskCheck){
        boolean result = true;
        Log.d("DEBUG01", "OutputMetasRows()");
        for(int t = 0;  t< mIndexViews.size();t++){
            OBIndexView mObIndexView = mIndexViews.get(t);
            View v;
            boolean mandatory;
            String metatype;
            v = mObIndexView.getV();
            mandatory = mObIndexView.isMandatory();
            metatype = mObIndexView.getMetatype();
            Log.d("DEBUG01", "v = " + v);
            Log.d("DEBUG01", "metatype = " + metatype);
            // Unsupported rows are handled first, so their notice TextView never reaches the date
            // handling further down.
            if(!mObIndexView.isSupportedMetadata()){
                if(mandatory){
                    Helper.showPopupInformations(getActivity(), mObIndexView.getmMessageError());
                    return false;
                }else {
                    setValuesItems("" + v.getId(), "", obTaskActionInfo, wfTaskCheck);
                }
            }
            else {
                // The widget's class decides the path, so the class each row layout inflates
                // determines how its value is read.
                if (v instanceof Spinner) {
                    // fullname sends the chosen user's name, not the id. The placeholder at
                    // position 0 counts as no choice and sends an empty string when the row is
                    // optional.
                    if (metatype.equals("fullname")) {
                        if (mandatory) {
                            if (((Spinner) v).getSelectedItem() == null) {
                                Helper.showAlertDialog(getActivity(), mObIndexView.getmMessageError());
                                return false;
                            } else {
                                if (((SimpleSpinnerAdapterUsers.Items) ((Spinner) v).getSelectedItem()).getPosition() == 0) {
                                    Helper.showAlertDialog(getActivity(), mObIndexView.getmMessageError());
                                    return false;
                                } else {

                                    setValuesItems("" + v.getId(), ((SimpleSpinnerAdapterUsers.Items) ((Spinner) v).getSelectedItem()).getmObUserV2().getName(), obTaskActionInfo, wfTaskCheck);
                                }
                            }
                        } else {
                            if (((Spinner) v).getSelectedItem() != null) {
                                if (((SimpleSpinnerAdapterUsers.Items) ((Spinner) v).getSelectedItem()).getPosition() == 0) {
                                    setValuesItems("" + v.getId(), "", obTaskActionInfo, wfTaskCheck);
                                } else {
                                    setValuesItems("" + v.getId(), ((SimpleSpinnerAdapterUsers.Items) ((Spinner) v).getSelectedItem()).getmObUserV2().getName(), obTaskActionInfo, wfTaskCheck);
                                }
                            } else {
                                setValuesItems("" + v.getId(), "", obTaskActionInfo, wfTaskCheck);
                            }
                        }
                    }
                    else if (metatype.equals("user_group")){
                        // Mandatory user_group rows accept only a real user, sent as "user:" plus
                        // the id; user id 7 gives "user:7". A stored group value in
                        // mDefaultValueUserGroupe does not satisfy the check.
                        if (mandatory) {
                            if(((Spinner) v).getSelectedItem() == null){
                                Helper.showAlertDialog(getActivity(), mObIndexView.getmMessageError());
                                return false;
                            }
                            else{
                                if(((SimpleSpinnerAdapterUsers.Items) ((Spinner) v).getSelectedItem()).getPosition() == 0){
                                    Helper.showAlertDialog(getActivity(), mObIndexView.getmMessageError());
                                    return false;
                                } else {
                                    setValuesItems("" + v.getId(), "user:"+((SimpleSpinnerAdapterUsers.Items) ((Spinner) v).getSelectedItem()).getmObUserV2().getIdUser(), obTaskActionInfo, wfTaskCheck);
                                }
                            }
                        } else {
                            // Optional rows send the stored group value while it is still in the
                            // map; an untouched row loaded with "group:12" sends "group:12".
                            // Otherwise the row sends the selected user or an empty string.
                            if(mDefaultValueUserGroupe.get(v.getId()) != null){
                                setValuesItems("" + v.getId(), mDefaultValueUserGroupe.get(v.getId()), obTaskActionInfo, wfTaskCheck);
                            }
                            else if(((Spinner) v).getSelectedItem() != null){
                                if(((SimpleSpinnerAdapterUsers.Items) ((Spinner) v).getSelectedItem()).getPosition() == 0){
                                    setValuesItems("" + v.getId(), "", obTaskActionInfo, wfTaskCheck);
                                }
                                else{
                                    setValuesItems("" + v.getId(), "user:" + ((SimpleSpinnerAdapterUsers.Items) ((Spinner) v).getSelectedItem()).getmObUserV2().getIdUser(), obTaskActionInfo, wfTaskCheck);
                                }
                            }else{
                                setValuesItems("" + v.getId(), "", obTaskActionInfo, wfTaskCheck);
                            }
                        }
                    }
                    else{
                        // List rows: the placeholder at position 0 counts as empty, and any other
                        // entry sends its display text.
                        if (mandatory) {
                            if (((Spinner) v).getSelectedItem() == null) {
                                Helper.showAlertDialog(getActivity(), mObIndexView.getmMessageError());
                                return false;
                            } else {
                                if (((SimpleSpinnerAdapterListMetadataValue.ItemsVal) ((Spinner) v).getSelectedItem()).getPosition() == 0) {
                                    Helper.showAlertDialog(getActivity(), mObIndexView.getmMessageError());
                                    return false;
                                } else {
                                    setValuesItems("" + v.getId(), ((SimpleSpinnerAdapterListMetadataValue.ItemsVal) ((Spinner) v).getSelectedItem()).getValue(), obTaskActionInfo, wfTaskCheck);
                                }
                            }

                        } else {

                            if (((Spinner) v).getSelectedItem() != null) {
                                if (((SimpleSpinnerAdapterListMetadataValue.ItemsVal) ((Spinner) v).getSelectedItem()).getPosition() == 0) {
                                    setValuesItems("" + v.getId(), "", obTaskActionInfo, wfTaskCheck);
                                } else {
                                    setValuesItems("" + v.getId(), ((SimpleSpinnerAdapterListMetadataValue.ItemsVal) ((Spinner) v).getSelectedItem()).getValue(), obTaskActionInfo, wfTaskCheck);
                                }

                            } else {

                                setValuesItems("" + v.getId(), "", obTaskActionInfo, wfTaskCheck);
                            }
                        }
                    }
                }
                /**
                 * Edit text types (numbers, email, short text)
                 */
                else if (v instanceof MaterialEditText) {
                    // Text field rows. The mandatory check uses the untrimmed length, so an entry
                    // of only spaces passes it; only the email test trims.
                    if (mandatory) {
                        if (((MaterialEditText) v).getText().toString().length() == 0) {
                            Helper.showAlertDialog(getActivity(), mObIndexView.getmMessageError());
                            return false;
                        } else {
                            // Email rows are recognised by the exact input type set when the row
                            // was built. The value is sent untrimmed once the trimmed text passes
                            // isValidEmail.
                            if (((MaterialEditText) v).getInputType() == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                                if (isValidEmail(((MaterialEditText) v).getText().toString().trim())) {
                                    setValuesItems("" + v.getId(), ((MaterialEditText) v).getText().toString(), obTaskActionInfo, wfTaskCheck);
                                } else {
                                    Helper.showAlertDialog(getActivity(), mContext.getResources().getString(R.string.ERROR_INVALID_EMAIL));
                                    return false;
                                }
                            } else if (((MaterialEditText) v).getInputType() == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS && !isValidEmail(((MaterialEditText) v).getText().toString().trim())) {
                                Helper.showAlertDialog(getActivity(), mContext.getResources().getString(R.string.ERROR_INVALID_EMAIL));
                                return false;
                            } else {
                                setValuesItems("" + v.getId(), ((MaterialEditText) v).getText().toString(), obTaskActionInfo, wfTaskCheck);
                            }
                        }
                    } else {
                        // Test if optional email is valid or empty
                        if (((MaterialEditText) v).getInputType() == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS && ((MaterialEditText) v).getText().toString().trim().length() > 0) {
                            if (isValidEmail(((MaterialEditText) v).getText().toString().trim())) {
                                setValuesItems("" + v.getId(), ((MaterialEditText) v).getText().toString(), obTaskActionInfo, wfTaskCheck);
                            } else {
                                Helper.showAlertDialog(getActivity(), mContext.getResources().getString(R.string.ERROR_INVALID_EMAIL));
                                return false;
                            }

                        } else {
                            setValuesItems("" + v.getId(), ((MaterialEditText) v).getText().toString(), obTaskActionInfo, wfTaskCheck);
                        }
                    }
                }
                /**
                 * Simple Free Text  appcompatEditText
                 */
                else if(v instanceof AppCompatEditText){
                    // Free response: the value is sent trimmed, but the mandatory check uses the
                    // untrimmed length, so spaces alone pass and send an empty string.
                    if (mandatory) {
                        if (((EditText) v).getText().toString().length() == 0) {
                            Helper.showAlertDialog(getActivity(), mObIndexView.getmMessageError());
                            return false;
                        } else {
                            setValuesItems("" + v.getId(), ((EditText) v).getText().toString().trim(), obTaskActionInfo, wfTaskCheck);
                        }
                    }
                    else {
                        if (((EditText) v).getText().toString().length() != 0) {
                            setValuesItems("" + v.getId(), ((EditText) v).getText().toString().trim(), obTaskActionInfo, wfTaskCheck);
                        }
                        else{
                            setValuesItems("" + v.getId(), "", obTaskActionInfo, wfTaskCheck);
                        }
                    }
                }
                /**
                 * DATE TYPE OR DATE TIME TYPE AppCompatTextView
                 */
                else if (v instanceof AppCompatTextView) {//DATE TIME AND DATE
                    // Date and datetime rows. Date text is sent as shown, in dd/MM/yyyy. Datetime
                    // text is converted by Helper.convertDateFormat from dd/MM/yyyy HH:mm to the
                    // yyyy-MM-dd'T'HH:mm:ss pattern. An empty optional row sends an empty string.
                    if (mandatory) {
                        if (((TextView) v).getText().toString().length() == 0) {
                            Helper.showAlertDialog(getActivity(), mObIndexView.getmMessageError());
                            return false;
                        } else {
                            if (metatype.equals("datetime")) {
                                if(((TextView) v).getText().toString() != null ) {
                                    if (!((TextView) v).getText().toString().equals("")) {
                                        String date = Helper.convertDateFormat(((TextView) v).getText().toString(), "dd/MM/yyyy HH:mm", "yyyy-MM-dd'T'HH:mm:ss");
                                        setValuesItems("" + v.getId(), date, obTaskActionInfo, wfTaskCheck);
                                    }else{
                                        setValuesItems("" + v.getId(), "", obTaskActionInfo, wfTaskCheck);
                                    }
                                }else{
                                    setValuesItems("" + v.getId(), null, obTaskActionInfo, wfTaskCheck);
                                }
                            } else {
                                setValuesItems("" + v.getId(), ((TextView) v).getText().toString(), obTaskActionInfo, wfTaskCheck);
                            }
                        }

                    } else {
                        if (metatype.equals("datetime")){
                            if(((TextView) v).getText().toString() != null){
                                if (!((TextView) v).getText().toString().equals("")) {
                                    String date = Helper.convertDateFormat(((TextView) v).getText().toString(), "dd/MM/yyyy HH:mm", "yyyy-MM-dd'T'HH:mm:ss");

                                    setValuesItems("" + v.getId(), date, obTaskActionInfo, wfTaskCheck);
                                }else{
                                    setValuesItems("" + v.getId(), "", obTaskActionInfo, wfTaskCheck);
                                }
                            }else{
                                setValuesItems("" + v.getId(), null, obTaskActionInfo, wfTaskCheck);
                            }
                        }
                        else {
                            setValuesItems("" + v.getId(), ((TextView) v).getText().toString(), obTaskActionInfo, wfTaskCheck);
                        }
                    }
                }
                /**
                 * Signature Type
                 */
                else if (v instanceof com.drarotro.mobile.dmi.dmicore.views.signature.SignaturePad) {
                    // Mandatory signature: an empty pad blocks submission. Otherwise the
                    // transparent bitmap is saved as meta_sign.png in the signature directory,
                    // read back, compressed to PNG again and Base64-encoded behind the header
                    // below. The temporary file is deleted before and after.
                    if (mandatory) {
                        if (((com.drarotro.mobile.dmi.dmicore.views.signature.SignaturePad) v).isEmpty()) {
                            Helper.showAlertDialog(getActivity(), mObIndexView.getmMessageError());
                            return false;
                        } else {
                            Bitmap viewBitmap = ((com.drarotro.mobile.dmi.dmicore.views.signature.SignaturePad) v).getTransparentSignatureBitmap();
                            if (viewBitmap != null) {
                                String value = "";
                                downloadSignDirectory = Helper.getSignatureDownloadDirectory(mContext);
                                // Create Directory if it doesn't exist
                                Helper.checkAndCreateDirectory(downloadSignDirectory);
                                // User Signature's Path
                                String signPath = downloadSignDirectory + "/meta_sign.png";
                                FileEnDecryptManager.decrypt(signPath);
                                // Save/Overwrite User Signature as PNG
                                FileOutputStream fos = null;
                                byte[] byte_array = null;
                                // Removes any file left from an earlier submission, so decodeFile
                                // reads only this bitmap.
                                if (new File(signPath).exists()) {
                                    new File(signPath).delete();
                                }
                                try {
                                    // Saving
                                    if (viewBitmap != null) {
                                        try {
                                            fos = new FileOutputStream(new File(signPath));
                                            // The quality value 100 is ignored for PNG, which is
                                            // lossless.
                                            viewBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                            fos.flush();
                                            fos.close();
                                            fos = null;
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } finally {
                                            if (fos != null) {
                                                try {
                                                    fos.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Bitmap picBitmap = BitmapFactory.decodeFile(signPath);
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                picBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                byte_array = stream.toByteArray();
                                // Base64.DEFAULT breaks the output into lines, and the string is
                                // sent with those line breaks.
                                String encodedString = Base64.encodeToString(byte_array, Base64.DEFAULT);

                                value = "data:image/jpeg;base64," + encodedString;
                                setValuesItems("" + v.getId(), value, obTaskActionInfo, wfTaskCheck);

                                // Deleted after encoding, so the image remains only in the value
                                // just set.
                                if (new File(signPath).exists()) {
                                    new File(signPath).delete();
                                }
                            } else {
                                setValuesItems("" + v.getId(), null, obTaskActionInfo, wfTaskCheck);
                            }
                        }
                    } else {
                        // Optional signature: the same save, reload and encode steps, but using
                        // getTransparentSignatureBitmap(true). An empty pad or a null bitmap sends
                        // null.
                        if (!((com.drarotro.mobile.dmi.dmicore.views.signature.SignaturePad) v).isEmpty()) {
                            Bitmap viewBitmap = ((com.drarotro.mobile.dmi.dmicore.views.signature.SignaturePad) v).getTransparentSignatureBitmap(true);
                            if (viewBitmap != null) {

                                String value = "";
                                downloadSignDirectory = Helper.getSignatureDownloadDirectory(mContext);
                                // Create Directory if it doesn't exist
                                Helper.checkAndCreateDirectory(downloadSignDirectory);
                                // User Signature's Path
                                String signPath = downloadSignDirectory + "/meta_sign.png";
                                FileEnDecryptManager.decrypt(signPath);
                                // Save/Overwrite User Signature as PNG
                                FileOutputStream fos = null;

                                byte[] byte_array = null;
                                if (new File(signPath).exists()) {
                                    new File(signPath).delete();
                                }
                                try {
                                    // Saving
                                    if (viewBitmap != null) {
                                        try {
                                            fos = new FileOutputStream(new File(signPath));
                                            viewBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                            fos.flush();
                                            fos.close();
                                            fos = null;
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } finally {
                                            if (fos != null) {
                                                try {
                                                    fos.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Reading (Display- User's Signature)
                                Bitmap picBitmap = BitmapFactory.decodeFile(signPath);
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                picBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                byte_array = stream.toByteArray();
                                String encodedString = Base64.encodeToString(byte_array, Base64.DEFAULT);

                                value = "data:image/jpeg;base64," + encodedString;
                                setValuesItems("" + v.getId(), value, obTaskActionInfo, wfTaskCheck);

                                if (new File(signPath).exists()) {
                                    new File(signPath).delete();
                                }
                            } else {

                                setValuesItems("" + v.getId(), null, obTaskActionInfo, wfTaskCheck);
                            }
                        } else {
                            setValuesItems("" + v.getId(), null, obTaskActionInfo, wfTaskCheck);
                        }
                    }
                }
                /**
                 * Checkboxes Type
                 */
                else if (v instanceof AppCompatCheckBox) {
                    // Checkbox rows never block submission: they send "1" when ticked and "0"
                    // otherwise, whatever the mandatory flag.
                    if (((CheckBox) v).isChecked()) {
                        setValuesItems("" + v.getId(), "1", obTaskActionInfo, wfTaskCheck);
                    } else {
                        setValuesItems("" + v.getId(), "0", obTaskActionInfo, wfTaskCheck);
                    }
                }
            }
        }

        // Reaching this point means every row passed and was written.
        return result;
    }
    /**
     * Set User Select To eachMetada
     */
    private void setValuesItems(String id, String value, OBTaskActionInfo obTaskActionInfo, OBTaskCheck wfTaskCheck){
        // Writes value into every metadata of every user action whose id equals id, and into every
        // nested item with that id, so duplicate ids all receive it. A null action info, or an id
        // that matches nothing, changes nothing. For example, "42" updates the metadata with id
        // "42" and any item with id "42" under any metadata.
        if(obTaskActionInfo != null){
            int size = obTaskActionInfo.getUserAction().size();
            for(int i = 0; i < size; i++){
                int size_m = obTaskActionInfo.getUserAction().get(i).getMetadatas().size();
                for (int j = 0; j < size_m; j++){
                    if(id.equals(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getId())) {
                        obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).setValue(value);
                    }
                    if(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getItems() != null) {
                        for (int z = 0; z < obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getItems().size(); z++) {
                            if (id.equals(obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getItems().get(z).getId())) {
                                obTaskActionInfo.getUserAction().get(i).getMetadatas().get(j).getItems().get(z).setValue(value);
                            }
                        }
                    }

                }
            }
        }

    }

    @Override
    public void PostTaskExecutionInfoSuccessful(String result, String status) {
        // Parses the answer with Gson, using ArrayAdapterFactory, and routes on it. A new action
        // info only shows a popup. A task check opens an actor-choice fragment. With neither, the
        // document is signed, the tasks to follow are flagged for refresh and the activity closes
        // with result 1, after the document details are saved when a task is present.
        if (getActivity() != null) {
            System.out.println("Success  2 eme appel : "+result);
            dismissloader();

            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new ArrayAdapterFactory())
                    .create();
            OBTaskExecutionInfo obTaskExecutionInfo = gson.fromJson(result, OBTaskExecutionInfo.class);
            OBTaskCheck obTaskCheck = obTaskExecutionInfo.getTaskCheck();
            OBTaskActionInfo obTaskActionInfo = obTaskExecutionInfo.getTaskActionInfo();
            if(obTaskActionInfo != null){
                // An answer that still carries action info is not handled here. A popup with the
                // unsupported-action helper text appears, and the form stays for another try.
                Helper.showPopupInformations(mContext, getResources().getString(R.string.TASK_ACTION_UNSUPPORTED_HELPER));
            }else {
                if(obTaskCheck != null){
                    String comment_string = "";
                    // A select list of exactly one entry goes to ChooseActorFragment before the
                    // kind is looked at. Longer lists go by kind: ONE to ChooseTaskActorFragment,
                    // ALL to ChooseActorFragment, and any other kind only logs.
                    if(obTaskCheck.getSelect() != null && obTaskCheck.getSelect().size() == 1){
                        Debug.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ 2 eme cas :$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                        // Passed as a new ArrayList holding the same entries as the select list.
                        ArrayList<OBSelect> listSelect = new ArrayList<OBSelect>(obTaskCheck.getSelect());
                        DMIApplications.replaceContentFragment(
                                (Activity) mContext,

                                ChooseActorFragment
                                        .newInstance(listSelect, comment_string, true, obTaskCheck.getIdTask(), obTaskCheck, status),
                                "");
                    }else if (obTaskCheck.getSelect() != null && obTaskCheck.getKind().equalsIgnoreCase("ONE")) {
                        Debug.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ 3 eme cas :$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                        DMIApplications.replaceContentFragment(
                                (Activity) mContext,

                                ChooseTaskActorFragment
                                        .newInstance(obTaskCheck.getSelect(), comment_string, true, obTaskCheck.getIdTask(), obTaskCheck, status),
                                "");
                    } else if ((obTaskCheck.getSelect() != null && obTaskCheck.getKind().equalsIgnoreCase("ALL"))) {
                        DMIApplications.replaceContentFragment(
                                (Activity) mContext,

                                ChooseActorFragment
                                        .newInstance(obTaskCheck.getSelect(), comment_string, true, obTaskCheck.getIdTask(), obTaskCheck, status),
                                "");
                    } else {
                        // Any other case, such as a null select list, only logs: the loader is
                        // already dismissed and the form stays on screen.
                        Debug.i("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ Result After serialization :$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                    }
                }
                else {
                    if(obTaskExecutionInfo.getTask() != null){
                        // Stores the returned document's details in the default SharedPreferences
                        // under the keys below.
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                        // Empties the workflow download folder before the new document details are
                        // stored.
                        removeDocsAfterValidate();
                        String idDocument = String.valueOf(obTaskExecutionInfo.getTask().getIdTask());
                        String selectedocextension = obTaskExecutionInfo.getTask().getDocument().getExtension();
                        String signature = obTaskExecutionInfo.getTask().getDocument().getSignature();
                        String documentName = obTaskExecutionInfo.getTask().getDocument().getName();
                        boolean signable = obTaskExecutionInfo.getTask().getDocument().isSignable();
                        String description = "";
                        // The document id is parsed as an integer, so a non-numeric id throws
                        // here.
                        int idSelectedDocument = Integer.valueOf(obTaskExecutionInfo.getTask().getDocument().getIdDocument());
                        int favorite;
                        // The favorite flag is stored as 1 or 0, not as a boolean.
                        if(obTaskExecutionInfo.getTask().getDocument().isFavorite()){
                            favorite = 1;
                        }else{
                            favorite = 0;
                        }
                        SharedPreferences.Editor ed = prefs.edit();
                        ed.remove("idDocumentTask");
                        ed.putInt("idDocumentTask", idSelectedDocument);
                        ed.remove("extensionTask");
                        ed.putString("extensionTask", selectedocextension);
                        ed.remove("signatureTask");
                        ed.putString("signatureTask", signature);
                        ed.remove("signableTask");
                        ed.putBoolean("signableTask", signable);
                        ed.remove("descriptionTask");
                        ed.putString("descriptionTask", description);
                        ed.remove("documentNameTask");
                        ed.putString("documentNameTask", documentName);
                        ed.remove("favoriteTask");
                        ed.putInt("favoriteTask", favorite);
                        ed.remove("signatureTask");
                        ed.putString("signatureTask", obTaskExecutionInfo.getTask().getDocument().getSignature());
                        // commit writes on this thread and returns only when done, so the values
                        // are stored before the activity finishes below.
                        ed.commit();
                    }

                    try {
                        // If signDocument throws WorkflowException, the stack trace is printed and
                        // the rest of the block is skipped, so the activity stays open without a
                        // result.
                        WFTaskActivity.signDocument(getActivity());
                        AppDataManager mAppDataManager = new AppDataManager(getActivity());
                        mAppDataManager.setRefreshTasksToFollow(true);
                        // Result code 1 goes to the caller together with the refresh flag set just
                        // above.
                        getActivity().setResult(1);
                        getActivity().finish();
                    } catch (WorkflowException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

    }

    private void removeDocsAfterValidate() {
        // Deletes the contents of the folder given by Helper.getWfDownloadDirectory, using
        // FileUtils.clearFolder.
        String downloadWfDirectory = Helper.getWfDownloadDirectory(getActivity());
        FileUtils.clearFolder(new File(downloadWfDirectory));
    }

    @Override
    public void PostTaskExecutionInfoFailedWithError(int statutcode) {
        // Maps the status code to a message. 403, 400 and 401 each get their own string; every
        // other code, including 404, 429 and 500, gets the internal error text. For example, 429
        // shows the internal error.
        if (getActivity() != null) {
            dismissloader();

            String msg;
            if (String.valueOf(statutcode).equals("403")) {
                msg = getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);
            } else if (String.valueOf(statutcode).equals("400")) {
                msg = getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);
            } else if (String.valueOf(statutcode).equals("401")) {
                msg = getString(R.string.ERROR_BAD_CREDENTIALS);
            } else if (String.valueOf(statutcode).equals("404") ||
                    String.valueOf(statutcode).equals("429") ||
                    String.valueOf(statutcode).equals("500")) {
                msg = getString(R.string.ERROR_INTERNAL_ERROR);
            } else {
                msg = getString(R.string.ERROR_INTERNAL_ERROR);
            }
            Helper.showAlertDialog(getActivity(), msg);
        }
    }

    @Override
    public void PostTaskExecutionInfoFailedWithErrorNetwork(String error) {
        // Network failures always show the internal error text once the loader is dismissed.
        if (getActivity() != null) {
            dismissloader();
            Helper.showAlertDialog(getActivity(), getString(R.string.ERROR_INTERNAL_ERROR));
        }
    }

    @Override
    public void getUsersSuccessful(List<OBUserV2> users) {
        // Fills users from the list: a placeholder with id "-1" at position 0, then each entry's
        // user at position i + 1. The parameter hides the field, hence this.users. The form is
        // built only when the list is not empty, so an empty answer leaves the loader dismissed
        // and no rows.
        if (getActivity() != null) {
            dismissloader();
            OBUserV2 ob = new OBUserV2();
            SimpleSpinnerAdapterUsers ad = new SimpleSpinnerAdapterUsers();
            OBUserV2.OBUserV2_ obUserV2_ = ob.new OBUserV2_();
            obUserV2_.setIdUser("-1");
            obUserV2_.setName(getResources().getString(R.string.FORM_COMPLETE_HINT_USER));
            this.users.add(ad.new Items(obUserV2_, 0));
            for(int i = 0; i < users.size(); i++){
                this.users.add(ad.new Items(users.get(i).getUser(), i+1));
            }
            if(users.size() > 0){
                init(getActivity(), types, obTaskActionInfo, wfTaskCheck);
            }
        }
    }

    @Override
    public void getUsersFailedWithError(OBErrorV2 error) {
        if (getActivity() != null) {
            dismissloader();
            Helper.showAlertDialog(getActivity(), getString(R.string.ERROR_INTERNAL_ERROR));
        }
    }

    @Override
    public void getUsersFailedWithErrorNetworkV2(String error) {
        if (getActivity() != null) {
            dismissloader();
            Helper.showAlertDialog(getActivity(), getString(R.string.ERROR_INTERNAL_ERROR));
        }
    }

    @Override
    public void validateTaskExecutionInfoSuccessful(String result) {
        // Same closing steps as a successful post without a task check: sign, flag the tasks to
        // follow for refresh, set result 1 and finish. A WorkflowException leaves the activity
        // open.
        if (getActivity() != null) {
            dismissloader();
            try {
                WFTaskActivity.signDocument(getActivity());
                AppDataManager mAppDataManager = new AppDataManager(getActivity());
                mAppDataManager.setRefreshTasksToFollow(true);
                getActivity().setResult(1);
                getActivity().finish();
            } catch (WorkflowException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void validateTaskExecutionInfoFailedWithError(int statutcode) {
        // Same status-code mapping as the post failure callback: 403, 400 and 401 get their own
        // strings, and everything else gets the internal error.
        if (getActivity() != null) {
            dismissloader();
            String msg;
            if (String.valueOf(statutcode).equals("403")) {
                msg = getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);
            } else if (String.valueOf(statutcode).equals("400")) {
                msg = getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);
            } else if (String.valueOf(statutcode).equals("401")) {
                msg = getString(R.string.ERROR_BAD_CREDENTIALS);
            } else if (String.valueOf(statutcode).equals("404") ||
                    String.valueOf(statutcode).equals("429") ||
                    String.valueOf(statutcode).equals("500")) {
                msg = getString(R.string.ERROR_INTERNAL_ERROR);
            } else {
                msg = getString(R.string.ERROR_INTERNAL_ERROR);
            }
            Helper.showAlertDialog(getActivity(), msg);
        }
    }

    @Override
    public void validateTaskExecutionInfoFailedWithErrorNetwork(String error) {
        if (getActivity() != null) {
            dismissloader();
            Helper.showAlertDialog(getActivity(), getString(R.string.ERROR_INTERNAL_ERROR));
        }
    }

    @Override
    public void getUsersSuccessfulV1(String result) {
        // Parses the raw answer with JSONMapper and falls back to an empty Users when the parsed
        // object is null or not a Users. Each non-null entry's user content is copied field by
        // field into a new OBUserV2_ and added at position i + 1 after the placeholder.
        if (getActivity() == null) return;
        dismissloader();
        Users mListUsers= new Users();
        Object JSONObject = JSONMapper.getListUsers(result);
        if(JSONObject != null){
            if(JSONObject instanceof Users){
                mListUsers = (Users) JSONObject;
            }
        }
        OBUserV2 ob = new OBUserV2();
        SimpleSpinnerAdapterUsers ad = new SimpleSpinnerAdapterUsers();
        OBUserV2.OBUserV2_ obUserV2_ = ob.new OBUserV2_();
        obUserV2_.setIdUser("-1");
        obUserV2_.setName(getResources().getString(R.string.FORM_COMPLETE_HINT_USER));
        users.add(ad.new Items(obUserV2_, 0));
        for(int i = 0; i < mListUsers.getUsers().size(); i++){
            if(mListUsers.getUsers().get(i) != null){
                OBUserV2.OBUserV2_ user_ = ob.new OBUserV2_();

                user_.setUri(mListUsers.getUsers().get(i).getUserContent().getUri());
                user_.setIdUser(mListUsers.getUsers().get(i).getUserContent().getIdUser());
                user_.setName(mListUsers.getUsers().get(i).getUserContent().getName());
                user_.setEmail(mListUsers.getUsers().get(i).getUserContent().getEmail());
                user_.setPhone(mListUsers.getUsers().get(i).getUserContent().getPhone());
                user_.setNotificationWorkflow(mListUsers.getUsers().get(i).getUserContent().getNotificationWorkflow());
                user_.setNotificationReminder(mListUsers.getUsers().get(i).getUserContent().getNotificationReminder());
                user_.setNotificationSubscription(mListUsers.getUsers().get(i).getUserContent().getNotificationSubscription());
                user_.setNotificationDiscussion(mListUsers.getUsers().get(i).getUserContent().getNotificationDiscussion());
                user_.setLanguage(mListUsers.getUsers().get(i).getUserContent().getLanguage());
                user_.setPhotoLarge(mListUsers.getUsers().get(i).getUserContent().getPhotoLarge());
                user_.setPhotoSmall(mListUsers.getUsers().get(i).getUserContent().getPhotoSmall());
                user_.setType(mListUsers.getUsers().get(i).getUserContent().getType());

                users.add(ad.new Items(user_, i+1));
            }
        }
        // The placeholder has just been added, so this check passes and the form is built even
        // when the answer held no users.
        if(users.size() > 0){
            init(getActivity(), types, obTaskActionInfo, wfTaskCheck);
        }
    }

    @Override
    public void getUsersFailedWithErrorV1(int statutcode) {
        if (getActivity() != null) {
            dismissloader();
            Helper.showAlertDialog(getActivity(), getString(R.string.ERROR_INTERNAL_ERROR));
        }
    }

    @Override
    public void getUsersFailedWithErrorNetworkV1(String error) {
        if (getActivity() != null) {
            dismissloader();
            Helper.showAlertDialog(getActivity(), getString(R.string.ERROR_INTERNAL_ERROR));
        }
    }

    /**
     * helper method to show loader
     */
    private void displayloader() {
        // Enters the waiting state: button disabled and dimmed, progress bar shown, form hidden.
        // btnValide must already be set, so this may only run after onCreate has found it; the
        // other two views are null-checked.
        btnValide.setEnabled(false);
        btnValide.setAlpha(0.7f);

        if (mProgressBar!= null) {
            if (mProgressBar.getVisibility() != View.VISIBLE)
                mProgressBar.setVisibility(View.VISIBLE);
        }

        if (mViewContainer != null) {
            if (mViewContainer.getVisibility() != View.GONE)
                mViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * helper method to hide loader and show content layout
     */
    private void dismissloader() {
        // Leaves the waiting state, the reverse of displayloader: button enabled at full alpha,
        // progress bar gone, form shown.
        btnValide.setEnabled(true);
        btnValide.setAlpha(1f);

        if (mProgressBar!= null) {
            if (mProgressBar.getVisibility() != View.GONE)
                mProgressBar.setVisibility(View.GONE);
        }

        if (mViewContainer != null) {
            if (mViewContainer.getVisibility() != View.VISIBLE)
                mViewContainer.setVisibility(View.VISIBLE);
        }
    }
    public final static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target)
                && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

}
