/*
 * Shows one document's metadata as a list of rows and sends edited values back as a multipart
 * form. Creating the view starts a chain of requests: groups first, then users, then document
 * types, and each step starts the next one from its callback. initMetasView parses the
 * document-type JSON and picks the type whose first metadata id matches the document's. It then
 * builds either editable rows or read-only rows. saveDocMatadatas later finds each editable row by
 * a view id equal to its metadata id. The document, the views, the lists and the chosen type are
 * all static fields, so every instance of this fragment shares them. The group and user lists must
 * be filled before the rows are built, or user_group values cannot be turned into names.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.metadata.metadatafrag;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarotro.material.customwidgets.MaterialEditText;
import com.drarotro.material.materialdatetimepicker.date.DatePickerDialog;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.material.widget.Spinner;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.documents.SimpleSpinnerAdapter;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBGroup;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBGroupsWS;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBUsersWS;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents.DocumentTypes;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents.DocumentsFolders;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Documents;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Metadata;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Type;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Type_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Types;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.User;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Users;
import com.drarotro.mobile.dmi.dmicore.exceptions.AddDocumentException;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentPropertiesException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detailmain.DetailsMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.workflow.WFTaskActivity;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Cette classe permet de créer un Fragment qui affiche une page contenant les métadonnées d'un document.
 */
public class MetadatasFragment extends Fragment implements DatePickerDialog.OnDateSetListener, OBGroupsWS.OBUsersDelegate, OBUsersWS.OBUsersDelegateV1 {

    SharedPreferences prefs;
    /**
     * One date dialog shared by every date row. It is created on the first tap and re-initialised
     * on later taps, and onDateSet writes the chosen date into whatever text view it was last
     * bound to.
     */
    public static com.drarotro.material.materialdatetimepicker.date.DatePickerDialog dpd;
    /**
     * Static copy of this fragment as a date listener, so the static setDatePickerView can hand it
     * to the dialog. It is assigned in onCreateView, before any row exists.
     */
    private static DatePickerDialog.OnDateSetListener mOnDateSetListener;

    /**
     * These views are static and are replaced on each onCreateView, so the static helpers always
     * use the views of the most recently created view.
     */
    private static View mView;
    private static ProgressBarCircularIndeterminate mProgressBar;
    private static View metasContainer;
    /**
     * The document being shown, taken from Navigation when the fragment is constructed.
     */
    private static Documents mDocument;
    /**
     * Last successfully parsed document types; initMetasView keeps the previous value when the
     * JSON does not map to Types.
     */
    private static Types types = null;
    /**
     * Reset to null on every initMetasView. Null selects the read-only rows, and it makes
     * saveDocMatadatas finish the activity instead of sending anything.
     */
    private static Type currentDocType = null;
    /**
     * Filled by getGroupsSuccessful and searched by id when a user_group value is of kind group.
     * If it is empty, such rows show the denied-content text.
     */
    private static List<OBGroup> mListGroups = new ArrayList<>();
    /**
     * Filled from the users response and searched when a user_group value is of kind user.
     */
    private static List<User> mListUsers = new ArrayList<>();

    /**
     * Parent of all metadata rows and dividers. It stays hidden until one of the display methods
     * fills it.
     */
    private static LinearLayout tableMeta;
    /**
     * Written by both row builders with the raw value of the user_group row built most recently.
     */
    private static String mValueMetaDataUserAndGroup = "";

    /**
     * Web service clients created in onCreate. They are used only through the callback chain that
     * starts in onCreateView.
     */
    private OBGroupsWS mOBGroupsWS;
    private OBUsersWS mOBUsersWS;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here because onCreate runs before onCreateView, which already calls mOBGroupsWS.
        mOBGroupsWS = new OBGroupsWS();
        mOBUsersWS = new OBUsersWS();
    }

    public MetadatasFragment() {
        // Captures whichever document Navigation holds at construction time. Because the field is
        // static, a newly constructed fragment replaces it for all instances.
        mDocument = Navigation.getCurrent_documents();
        // The same functionality flag 16 decides later whether the rows are editable, so the
        // options menu and the edit form appear together.
        setHasOptionsMenu(Helper.isAvalableFunctionality(16));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A retained fragment keeps its instance across configuration changes, so onCreate is not
        // run again and the web service clients are kept.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Records this page in Navigation under the value 11 before any view work starts.
        Navigation.setCurrentDetailsFragment(11);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mView = (RelativeLayout) inflater.inflate(R.layout.metadatas_device_layout, container, false);

        // Set before the rows exist, so every date field created later passes this fragment as the
        // listener.
        mOnDateSetListener = this;
        mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);
        metasContainer = (ScrollView) mView.findViewById(R.id.metasContainer);
        tableMeta = (LinearLayout) mView.findViewById(R.id.metaDataContent);
        // Hidden while the progress bar shows; a display method makes it visible again once rows
        // are built.
        tableMeta.setVisibility(View.GONE);
        // Needs mDocument, which the constructor already set.
        initHeader(getActivity());
        try {
            // Starts the chain groups, then users, then document types. If this call throws, the
            // exception is only printed and the progress bar stays visible.
            mProgressBar.setVisibility(View.VISIBLE);
            mOBGroupsWS.callGETGroups(this, getActivity());
        } catch (Exception e) {
            e.printStackTrace();

        }

        return mView;

    }

    /*
      ---------------------------------------------------------------------------------------------------
      Initialisation du header du Fragment
      ---------------------------------------------------------------------------------------------------
     */
    private static void initHeader(Context mContext) {
        String docExtension = mDocument.getDocument().getExtension();
        String docName = mDocument.getDocument().getName();
        int statusBarColor = DMIApplications.darkenColor(Helper.getColorByExtension(docExtension, mContext));
        if (DMIApplications.isTablet(mContext) && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (Navigation.getCurrentActivity() == 6) {
                CollapsingMainActivity.mainToolbar.setBackgroundColor(Helper.getColorByExtension(docExtension, mContext));
                DMIApplications.setupStateBarHexColor(mContext, statusBarColor, CollapsingMainActivity.getStatusBar());
            } else if (Navigation.getCurrentActivity() == 9)
                WFTaskActivity.getTabsActionBar().setTitle(mContext.getResources().getString(R.string.DOC_PREVIEW_METADATAS));
        } else {
            DetailsMainActivity.getToolbar().setBackgroundColor(Helper.getColorByExtension(docExtension, mContext));
            DetailsMainActivity.getActionBar_().setTitle(mContext.getResources().getString(R.string.DOC_PREVIEW_METADATAS));
            DMIApplications.setupStateBarHexColor(mContext, statusBarColor, DetailsMainActivity.getStatusBar());
        }
    }

    /**
     * Parses the document-type JSON and chooses how to show the rows. A type is chosen when the id
     * string of its first metadata equals the document's first idMetadata written as a string. For
     * example, "12" matches idMetadata 12. If several types match, the last one in the list wins.
     * Editable rows are built only when functionality 16 is available and a type matched;
     * otherwise the document's own metadata is shown read-only.
     */
    public static void initMetasView(Context mContext, View mView, String result) throws DocumentPropertiesException {

        // This local variable hides the static field. When the parsed object is not a Types, the
        // loop below iterates over this freshly constructed instance.
        Types types = new Types();
        Object mObject = JSONMapper.getDocumentTypesV2(result);
        if (mObject != null) {
            if (mObject instanceof Types) {
                types = (Types) mObject;
                setTypes(types);
            }
        }

        /*
        get DocumentType for selected document from list in types in case of SUCCESS
         */

        setCurrentDocType(null);
        for (Type type : types.getTypes()) {
            // Both lists must have at least one entry before get(0) is called, so a type or a
            // document with no metadata can never match.
            if (type.getType().getMetadatas().size() > 0 && mDocument.getMetadatas().size() > 0) {
                if (type.getType().getMetadatas().get(0).getMetadata().getId().equals(String.valueOf(mDocument.getMetadatas().get(0).getMetadata().getIdMetadata())))
                    setCurrentDocType(type);
            }
        }
        //update/display medatatas rows in case of SUCCESS
        if (Helper.isAvalableFunctionality(16) && getCurrentDocType() != null)
            displayInputMetasRows(mContext, tableMeta, getCurrentDocType().getType(), mDocument);
        else
            displayOutputMetasRows(mContext, tableMeta, mDocument);

    }


    /**
     * Requests the document types under the action name LOAD_DOCUMENT_TYPE_V2. It passes the
     * progress bar and both containers along, and an undefined-method exception is only printed.
     */
    private static void getDocumentTypes(Context mContext, View mView) {
        try {
            DocumentTypes.getDocumentTypes(mContext, "LOAD_DOCUMENT_TYPE_V2", mProgressBar, mView, metasContainer, null);
        } catch (CallWebService.MethodNotDefinedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and sends the edited metadata. mContext must be an Activity, because it is cast to
     * find views and to finish. Each type metadata is read from the view whose id equals its
     * metadata id, which is the id the editable rows assigned. The value is added as the part
     * metadatas[id]; for example, id "7" with the value abc gives metadatas[7]=abc. The first
     * empty mandatory field shows a toast and returns before anything is sent. When no type
     * matched, the activity is simply finished.
     */
    public static void saveDocMatadatas(Context mContext) throws AddDocumentException, UnsupportedEncodingException {

        try {
            /*
              ---------------------------------------------------------------------------------------------------
              Fermer le clavier s'il est ouvert
              ---------------------------------------------------------------------------------------------------
             */
            DMIApplications.hideKeyBoard((Activity) mContext);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        MultipartBody.Builder mpEntity = new MultipartBody.Builder();
        mpEntity.setType(MultipartBody.FORM);
        Type type = getCurrentDocType();
        if (type != null) {
            // When the document has no metadata, none of the fields is read; the form carries only
            // type=1.
            if (mDocument.getMetadatas().size() > 0) {
                int i = 0;
                String StringValue;
                for (com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Metadata metaData : type.getType().getMetadatas()) {
                    i++;
                    View view = ((Activity) mContext).findViewById(Integer.valueOf(metaData.getMetadata().getId()));
                    StringValue = DocumentsActions.getMetadataValueFromView(view, metaData);
                    // A user_group row only displays its value, so each user_group field is sent
                    // with the document's own value for that metadata id.
                    if (metaData.getMetadata().getType().equalsIgnoreCase("user_group")) {
                        String userGroupValue = "";
                        for (Metadata docMeta : mDocument.getMetadatas())
                            if (docMeta.getMetadata().getIdMetadata() == Integer.parseInt(metaData.getMetadata().getId()) && docMeta.getMetadata().getValue() != null)
                                userGroupValue = docMeta.getMetadata().getValue();
                        mpEntity.addFormDataPart("metadatas[" + String.valueOf(metaData.getMetadata().getId()) + "]", userGroupValue);
                    } else {
                        mpEntity.addFormDataPart("metadatas[" + String.valueOf(metaData.getMetadata().getId()) + "]", String.valueOf(StringValue));
                    }
                    //field is mendatory so check if not empty
                    if (StringValue.trim().equalsIgnoreCase("") && metaData.getMetadata().getMandatory()) {
                        Toast.makeText(mContext, R.string.ERROR_FIELDS_MISSING, Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
            } else
                mpEntity.addFormDataPart("type", String.valueOf(1));

            // The local file path is the documents folder, then the name, then _id, the id, a dot
            // and the extension. For example, the name report with id 42 and the extension pdf
            // gives documents/report_id42.pdf.
            String download_directory = Helper.getAppDirectory(DMIApplications.getAppContext()) + "/documents";
            // Makes sure the documents folder exists before its path is passed on with the
            // request.
            Helper.checkAndCreateDirectory(download_directory);
            String mFilePath = download_directory + "/" + Helper.removeObliqueFromString(mDocument.getDocument().getName()) + "_id" + mDocument.getDocument().getIdDocument() + "." + mDocument.getDocument().getExtension();
            try {
                // Sends the form for the document's id with the action name EDIT_METADATAS; an
                // undefined-method exception is only printed.
                DocumentsFolders.editMetadatas(mContext, "EDIT_METADATAS", metasContainer, mProgressBar, mpEntity, mDocument.getDocument().getIdDocument(), mFilePath);
            } catch (CallWebService.MethodNotDefinedException e) {
                e.printStackTrace();
            }

        } else
            ((Activity) mContext).finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static accessors for the chosen type and the parsed types; instances share them because both
     * fields are static.
     */
    public static Type getCurrentDocType() {
        return currentDocType;
    }

    public static void setCurrentDocType(Type currentDocType) {
        MetadatasFragment.currentDocType = currentDocType;
    }

    public static Types getTypes() {
        return types;
    }

    public static void setTypes(Types types) {
        MetadatasFragment.types = types;
    }


    /**
     * Makes a tap on mView open the shared date dialog, preset to today, and binds the dialog to
     * mInputTextView so that onDateSet writes the result there. mContext must be an Activity so
     * its fragment manager can show the dialog.
     */
    private static void setDatePickerView(final Context mContext, View mView, final TextView mInputTextView) {
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();

                // Re-initialising on each tap resets the dialog to today's date and to the current
                // listener instead of keeping the previous choice.
                if (dpd == null)
                    dpd = com.drarotro.material.materialdatetimepicker.date.DatePickerDialog.newInstance(mOnDateSetListener, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                else
                    dpd.initialize(mOnDateSetListener, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                dpd.setThemeDark(false);
                dpd.vibrate(true);
                dpd.dismissOnPause(false);
                dpd.showYearPickerFirst(false);
                // Binding happens on every tap, so with several date rows the dialog always writes
                // into the row that was tapped last.
                dpd.setInputTextView(mInputTextView);
                dpd.show(((Activity) mContext).getFragmentManager(), "Datepickerdialog");
            }
        });

    }

    /**
     * Rebuilds the table as editable rows, one for each metadata of the chosen type, except the
     * signature, fullname and object types. Each input view gets the metadata id as its view id,
     * which is how saveDocMatadatas later finds it. A field is prefilled from the document
     * metadata with the same id. A divider follows each row except the one built from the last
     * list entry.
     */
    private static void displayInputMetasRows(Context mContext, LinearLayout tableMeta, Type_ type, Documents mDocument) {


        LinearLayout tr;
        Calendar now = Calendar.getInstance();
        LayoutParams lpTr;
        LayoutInflater layoutInflater = null;
        tableMeta.removeAllViews();
        ((Activity) mContext).getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If the type is null or has no metadata, the table is still made visible, but it is
        // empty.
        if (type != null && type.getMetadatas().size() > 0) {
            for (int m = 0; m < type.getMetadatas().size(); m++) {
                com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Metadata metaData = type.getMetadatas().get(m);
                tr = new LinearLayout(mContext);
                lpTr = new LinearLayout.LayoutParams(
                        LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT);
                tr.setLayoutParams(lpTr);
                tr.setPadding(5, 5, 5, 5);

                String metaType = metaData.getMetadata().getType();
                // ces types ne sont pas affichés
                if (metaType.equals("signature") || metaType.equals("fullname") || metaType.equals("object"))
                    continue;
                // The metadata id arrives as a string and must be numeric, because it becomes the
                // view id.
                int id = Integer.valueOf(metaData.getMetadata().getId());
                String metadatName = metaData.getMetadata().getName();
                // Placeholder used when the document has no metadata with this id. The
                // getMetadata() null checks below then leave the field empty. If several entries
                // share the id, the last one is used.
                Metadata correspendDocMeta = new Metadata();
                if (mDocument != null) {
                    for (Metadata meta : mDocument.getMetadatas()) {
                        if (meta.getMetadata().getIdMetadata() == id)
                            correspendDocMeta = meta;
                    }
                }
                // The type name is looked up through Helper by its numeric id and compared without
                // regard to case.
                if (metaType.equalsIgnoreCase(Helper.getSQLTypeNameById(91))) {
                    /*
                      ---------------------------------------------------------------------------------------------------
                      Type DATE
                      ---------------------------------------------------------------------------------------------------
                     */
                    tr = (LinearLayout) layoutInflater.inflate(R.layout.date_field_row, null);
                    TextView meta_title = (TextView) tr.findViewById(R.id.field_row_textview);
                    TextView index_value = (TextView) tr.findViewById(R.id.field_row_edittext);

                    index_value.setHintTextColor(mContext.getResources().getColor(R.color.colorAccent));
                    index_value.setHint(mContext.getResources().getString(R.string.DATE_PICKER));
                    meta_title.setText(metadatName);
                    // The tag joins the name and the id; for example, the name Due and id 5 give
                    // Due5.
                    index_value.setTag(metadatName + id);
                    index_value.setId(id);
                    if (mDocument != null && correspendDocMeta.getMetadata() != null && correspendDocMeta.getMetadata().getValue() != null)
                        index_value.setText(correspendDocMeta.getMetadata().getValue().toString());
                    // The same text view is both the view that is tapped and the view that
                    // receives the chosen date.
                    setDatePickerView(mContext, index_value, index_value);
                    setDatePickerView(mContext, index_value, index_value);

                } else if (metaType.equalsIgnoreCase(Helper.getSQLTypeNameById(4))) {
                    /*
                      ---------------------------------------------------------------------------------------------------
                      Type INTEGER
                      ---------------------------------------------------------------------------------------------------
                     */
                    tr = (LinearLayout) layoutInflater.inflate(R.layout.edittext_field_row, null);
                    TextView meta_title = (TextView) tr.findViewById(R.id.field_row_textview);
                    MaterialEditText index_value = (MaterialEditText) tr.findViewById(R.id.field_row_edittext);

                    meta_title.setText(metadatName);
                    index_value.setTag(metadatName + id);
                    index_value.setId(id);
                    // Restricts the keyboard to whole numbers.
                    index_value.setInputType(InputType.TYPE_CLASS_NUMBER);
                    if (mDocument != null && correspendDocMeta.getMetadata() != null && correspendDocMeta.getMetadata().getValue() != null)
                        index_value.setText(correspendDocMeta.getMetadata().getValue().toString());
                } else if (metaType.equalsIgnoreCase(Helper.getSQLTypeNameById(3))) {
                    /*
                      ---------------------------------------------------------------------------------------------------
                      Type DECIMAL
                      ---------------------------------------------------------------------------------------------------
                     */
                    tr = (LinearLayout) layoutInflater.inflate(R.layout.edittext_field_row, null);
                    TextView meta_title = (TextView) tr.findViewById(R.id.field_row_textview);
                    MaterialEditText index_value = (MaterialEditText) tr.findViewById(R.id.field_row_edittext);

                    meta_title.setText(metadatName);
                    index_value.setId(id);
                    index_value.setTag(metadatName + id);
                    // The combined flags allow a decimal point in a numeric keyboard.
                    index_value.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                    if (mDocument != null && correspendDocMeta.getMetadata() != null && correspendDocMeta.getMetadata().getValue() != null)
                        index_value.setText(correspendDocMeta.getMetadata().getValue().toString());
                } else if (metaType.equalsIgnoreCase("VARCHAR") && metaData.getMetadata().getList() != null && metaData.getMetadata().getList().getValues().size() > 1
                        || metaType.equalsIgnoreCase("LIST")) {
                    /*
                      ---------------------------------------------------------------------------------------------------
                      Type LIST
                      ---------------------------------------------------------------------------------------------------
                     */
                    tr = (LinearLayout) layoutInflater.inflate(R.layout.spinner_field_row_metedatasfragment, null);
                    TextView meta_title = (TextView) tr.findViewById(R.id.field_row_textview);
                    Spinner index_value = (Spinner) tr.findViewById(R.id.field_row_spinner);
                    ImageView iconStar = (ImageView) tr.findViewById(R.id.field_row_staricon);
                    // The shared star step after the branches sets this again from the same flag.
                    if (!metaData.getMetadata().getMandatory())
                        iconStar.setVisibility(View.INVISIBLE);
                    SimpleSpinnerAdapter adapter = new SimpleSpinnerAdapter(
                            mContext,
                            metaData.getMetadata().getList().getValues()
                    );
                    index_value.setAdapter(adapter);
                    index_value.setId(id);
                    if (mDocument != null) {
                        // The selection is the index of the last list value equal to the document
                        // value as a string, or 0 when nothing matches. For example, with the
                        // values [Draft, Final] and the stored value Final, index 1 is selected.
                        int spinnerSelectedIndex = 0;
                        if (correspendDocMeta.getMetadata() != null) {
                            for (int i = 0; i < metaData.getMetadata().getList().getValues().size(); i++) {
                                if (metaData.getMetadata().getList() != null && metaData.getMetadata().getList().getValues().get(i).equals(String.valueOf(correspendDocMeta.getMetadata().getValue()))) {
                                    spinnerSelectedIndex = i;
                                }
                            }
                        }
                        index_value.setSelection(spinnerSelectedIndex);
                    }
                    meta_title.setText(metadatName);

                    index_value.setTag(metadatName + id);

                } else if (metaType.equalsIgnoreCase(Helper.getSQLTypeNameById(16))) {
                    /*
                      ---------------------------------------------------------------------------------------------------
                      Type BOOLEAN
                      ---------------------------------------------------------------------------------------------------
                     */
                    tr = (LinearLayout) layoutInflater.inflate(R.layout.checkbox_field_row, null);
                    TextView meta_title = (TextView) tr.findViewById(R.id.field_row_textview);
                    CheckBox checkBox_index_value = (CheckBox) tr.findViewById(R.id.field_row_checkbox);

                    meta_title.setText(metadatName);
                    checkBox_index_value.setId(id);
                    checkBox_index_value.setTag(metadatName + id);
                    // Only the exact string "1" checks the box; any other value, null included,
                    // leaves it unchecked.
                    if (mDocument != null && correspendDocMeta.getMetadata() != null)
                        checkBox_index_value.setChecked("1".equals(correspendDocMeta.getMetadata().getValue()));

                } else if (metaType.equalsIgnoreCase("user_group")) {

                    /*
                      ---------------------------------------------------------------------------------------------------
                      Type User_Group
                      ---------------------------------------------------------------------------------------------------
                     */
                    tr = (LinearLayout) layoutInflater.inflate(R.layout.textview_field_row, null);
                    TextView meta_title = (TextView) tr.findViewById(R.id.field_row_titletextview);
                    TextView index_value = (TextView) tr.findViewById(R.id.field_row_contenttextview);
                    ImageView iconStar = (ImageView) tr.findViewById(R.id.field_row_staricon);
                    iconStar.setVisibility(View.INVISIBLE);
                    meta_title.setText(metadatName);

                    index_value.setId(id);
                    index_value.setTag(metadatName + id);
                    try {
                        String metaValue = correspendDocMeta.getMetadata().getValue();
                        // The raw value is stored in the static field before it is parsed.
                        mValueMetaDataUserAndGroup = correspendDocMeta.getMetadata().getValue();
                        if (metaValue != null) {

                            // The value has the form kind:id. For example, group:12 shows the name
                            // of group 12 and user:7 shows the name of user 7. Any other kind, or
                            // an id absent from a non-empty list, leaves the text empty.
                            String[] ids = metaValue.split(":");
                            String ownerType = ids[0];

                            // A value without a colon or with a non-numeric id throws here, and
                            // the catch shows the denied-content text.
                            int idUser = Integer.valueOf(ids[1]);
                            if (ownerType.equalsIgnoreCase("group")) {
                                if (mListGroups.size() > 0)
                                    for (int i = 0; i < mListGroups.size(); i++) {
                                        OBGroup group = mListGroups.get(i);
                                        if (group.getGroup().getIdGroup() == idUser) {
                                            index_value.setText(group.getGroup().getName());
                                            break;
                                        }
                                    }
                                else
                                    index_value.setText(mContext.getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT));
                            } else if (ownerType.equalsIgnoreCase("user")) {
                                if (mListUsers.size() > 0)
                                    for (int i = 0; i < mListUsers.size(); i++) {
                                        User user = mListUsers.get(i);
                                        // The user id is converted to an Integer and unboxed, so
                                        // the comparison is by number, not by reference.
                                        if (Integer.valueOf(user.getUserContent().getIdUser()) == idUser) {
                                            index_value.setText(user.getUserContent().getName());
                                            break;
                                        }
                                    }
                                else
                                    index_value.setText(mContext.getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT));
                            }
                        } else
                            index_value.setText(mContext.getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT));
                    } catch (Exception e) {
                        index_value.setText(mContext.getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT));
                    }

                } else {
                    /*
                      ---------------------------------------------------------------------------------------------------
                      Type BY DEFAULT
                      ---------------------------------------------------------------------------------------------------
                     */
                    tr = (LinearLayout) layoutInflater.inflate(R.layout.edittext_field_row, null);
                    TextView meta_title = (TextView) tr.findViewById(R.id.field_row_textview);
                    MaterialEditText index_value = (MaterialEditText) tr.findViewById(R.id.field_row_edittext);

                    meta_title.setText(metadatName);
                    index_value.setId(id);
                    index_value.setTag(metadatName + id);
                    if (mDocument != null && correspendDocMeta.getMetadata() != null && correspendDocMeta.getMetadata().getValue() != null)
                        index_value.setText(correspendDocMeta.getMetadata().getValue().toString());

                }
                // Runs for every row type. Each row layout used above must contain
                // field_row_staricon, because it is used without a null check.
                ImageView iconStar = (ImageView) tr.findViewById(R.id.field_row_staricon);
                if (metaData.getMetadata().getMandatory())
                    iconStar.setVisibility(View.VISIBLE);
                else
                    iconStar.setVisibility(View.INVISIBLE);

                // Rows are full width and as tall as their content.
                tableMeta.addView(tr, new LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.WRAP_CONTENT));
                // The check is against the full metadata count, which includes the skipped types.
                if (m < type.getMetadatas().size() - 1) {
                    LinearLayout separatorTr = new LinearLayout(mContext);
                    tr = (LinearLayout) layoutInflater.inflate(R.layout.divider_field_row, null);

                    tableMeta.addView(tr, new LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.WRAP_CONTENT));
                }
            }
        }
        // Shown even when no rows were added.
        tableMeta.setVisibility(View.VISIBLE);

    }

    /**
     * Rebuilds the table as read-only rows from the document's own metadata, so no document type
     * is needed. Checkboxes are disabled, and all other values are plain text. The signature,
     * fullname and object types are skipped, and user_group values are resolved to names as in the
     * editable rows.
     */
    protected static void displayOutputMetasRows(Context mContext, LinearLayout mTableMeta, Documents mDocuments) {
        LinearLayout tr;
        LayoutParams lpTr;
        int m;
        LayoutInflater layoutInflater;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mTableMeta.setVisibility(View.VISIBLE);

        mTableMeta.removeAllViews();
        // A null or empty metadata list leaves a visible but empty table.
        if (mDocuments.getMetadatas() != null && mDocuments.getMetadatas().size() > 0) {
            /*
              ---------------------------------------------------------------------------------------------------
              ajouter le separateur entre les champs s'il existe
              ---------------------------------------------------------------------------------------------------
             */
            for (m = 0; m < mDocuments.getMetadatas().size(); m++) {
                Metadata metaData = mDocuments.getMetadatas().get(m);
                tr = new LinearLayout(mContext);
                lpTr = new LinearLayout.LayoutParams(
                        LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT);
                tr.setLayoutParams(lpTr);
                tr.setPadding(5, 5, 5, 5);

                String metaType = metaData.getMetadata().getType();
                if (metaType.equals("signature") || metaType.equals("fullname") || metaType.equals("object"))
                    continue;
                // idMetadata is boxed and unboxed here; it is used both for the view id and for
                // the lookup below.
                int id = Integer.valueOf(metaData.getMetadata().getIdMetadata());
                String metadatName = metaData.getMetadata().getName();
                Metadata correspendDocMeta = new Metadata();
                // get metaData that correspond to the one read from documentDetails
                for (Metadata meta : mDocuments.getMetadatas()) {
                    if (meta.getMetadata().getIdMetadata() == id)
                        correspendDocMeta = meta;
                }

                if (metaType.equalsIgnoreCase(Helper.getSQLTypeNameById(16))) {
                    /*
                      ---------------------------------------------------------------------------------------------------
                      Type BOOLEAN
                      ---------------------------------------------------------------------------------------------------
                     */
                    tr = (LinearLayout) layoutInflater.inflate(R.layout.checkbox_field_row, null);
                    ImageView iconStar = (ImageView) tr.findViewById(R.id.field_row_staricon);
                    CheckBox checkBox_index_value = (CheckBox) tr.findViewById(R.id.field_row_checkbox);
                    iconStar.setVisibility(View.INVISIBLE);
                    TextView meta_title = (TextView) tr.findViewById(R.id.field_row_textview);
                    meta_title.setText(metadatName);
                    checkBox_index_value.setId(id);
                    checkBox_index_value.setTag(metadatName + id);
                    // As in the editable rows, only "1" counts as checked; the box is disabled so
                    // the value cannot change here.
                    checkBox_index_value.setChecked("1".equals(correspendDocMeta.getMetadata().getValue()));
                    checkBox_index_value.setClickable(false);
                    checkBox_index_value.setEnabled(false);

                } else if (metaType.equalsIgnoreCase("user_group")) {
                    /*
                      ---------------------------------------------------------------------------------------------------
                      Type User_Group
                      ---------------------------------------------------------------------------------------------------
                     */
                    tr = (LinearLayout) layoutInflater.inflate(R.layout.textview_field_row, null);
                    TextView meta_title = (TextView) tr.findViewById(R.id.field_row_titletextview);
                    TextView index_value = (TextView) tr.findViewById(R.id.field_row_contenttextview);
                    ImageView iconStar = (ImageView) tr.findViewById(R.id.field_row_staricon);
                    iconStar.setVisibility(View.INVISIBLE);
                    meta_title.setText(metadatName);
                    index_value.setId(id);
                    index_value.setTag(metadatName + id);

                    try {
                        // The same kind:id parsing and lookup as in the editable rows, with the
                        // same denied-content fallbacks.
                        String metaValue = correspendDocMeta.getMetadata().getValue();
                        // This overwrites the same static value the editable rows store.
                        mValueMetaDataUserAndGroup = correspendDocMeta.getMetadata().getValue();
                        if (metaValue != null) {

                            String[] ids = metaValue.split(":");
                            String type = ids[0];

                            int idUser = Integer.valueOf(ids[1]);
                            if (type.equalsIgnoreCase("group")) {
                                if (mListGroups.size() > 0)
                                    for (int i = 0; i < mListGroups.size(); i++) {
                                        OBGroup group = mListGroups.get(i);
                                        if (group.getGroup().getIdGroup() == idUser) {
                                            index_value.setText(group.getGroup().getName());
                                            break;
                                        }
                                    }
                                else
                                    index_value.setText(mContext.getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT));
                            } else if (type.equalsIgnoreCase("user")) {
                                if (mListUsers.size() > 0)
                                    for (int i = 0; i < mListUsers.size(); i++) {
                                        User user = mListUsers.get(i);
                                        if (Integer.valueOf(user.getUserContent().getIdUser()) == idUser) {
                                            index_value.setText(user.getUserContent().getName());
                                            break;
                                        }
                                    }
                                else
                                    index_value.setText(mContext.getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT));
                            }
                        } else
                            index_value.setText(mContext.getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT));
                    } catch (Exception e) {
                        index_value.setText(mContext.getResources().getString(R.string.UI_ERROR_DENIED_SEE_CONTENT));
                    }

                } else {
                    /*
                      ---------------------------------------------------------------------------------------------------
                      Type BY DEFAULT
                      ---------------------------------------------------------------------------------------------------
                     */
                    tr = (LinearLayout) layoutInflater.inflate(R.layout.textview_field_row, null);
                    TextView meta_title = (TextView) tr.findViewById(R.id.field_row_titletextview);
                    TextView index_value = (TextView) tr.findViewById(R.id.field_row_contenttextview);
                    ImageView iconStar = (ImageView) tr.findViewById(R.id.field_row_staricon);
                    iconStar.setVisibility(View.INVISIBLE);
                    meta_title.setText(metadatName);
                    index_value.setId(id);
                    index_value.setTag(metadatName + id);
                    // A null value leaves the text empty instead of showing "null".
                    if (correspendDocMeta.getMetadata().getValue() != null)
                        index_value.setText(correspendDocMeta.getMetadata().getValue().toString());
                }

                mTableMeta.addView(tr, new LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.WRAP_CONTENT));
                // Divider after every entry except the last one in the document's list.
                if (m < mDocuments.getMetadatas().size() - 1) {
                    LinearLayout separatorTr = new LinearLayout(mContext);
                    tr = (LinearLayout) layoutInflater.inflate(R.layout.divider_field_row, null);

                    mTableMeta.addView(tr, new LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.WRAP_CONTENT));
                }


            }


        }
        mTableMeta.setVisibility(View.VISIBLE);


    }


    @Override
    public void onDateSet(com.drarotro.material.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, like Calendar.MONTH which the dialog was given, so 1 is
        // added. Parts are not zero-padded; for example, monthOfYear 2 and dayOfMonth 5 end in
        // -3-5.
        String date = year + "-"
                + (monthOfYear + 1) + "-" + dayOfMonth;

        // Writes into the text view bound during the tap that opened the dialog.
        dpd.getInputTextView().setText(date);

    }


    @Override
    public void getGroupsSuccessful(List<OBGroup> groups) {
        // Each callback checks that the fragment is still attached, so a detached fragment ends
        // the chain without touching the views.
        if (getActivity() != null) {
            // Replaces the shared list, then moves on to the users request.
            mListGroups = groups;
            mOBUsersWS.callGETUsersV1(this, getActivity());
        }
    }

    @Override
    public void getGroupsFailedWithError(int statutcode) {
        if (getActivity() != null) {
            // A status-code failure still continues the chain; the group list keeps whatever it
            // held before.
            mOBUsersWS.callGETUsersV1(this, getActivity());
        }
    }

    @Override
    public void getGroupsFailedWithErrorNetwork(String error) {
        // Only the attachment check runs here; no further request is made from this callback.
        if (getActivity() != null) {
        }
    }

    @Override
    public void getUsersSuccessfulV1(String result) {
        if (getActivity() != null) {
            Users users = new Users();
            // If the JSON does not map to Users, the previous user list is kept.
            Object mObject = JSONMapper.getListUsers(result);
            if ((mObject != null) && (mObject instanceof Users)) {
                users = (Users) mObject;
                mListUsers = users.getUsers();
            }
            // Document types are requested only after the user list has been updated.
            getDocumentTypes(getActivity(), mView);
        }
    }

    @Override
    public void getUsersFailedWithErrorV1(int statutcode) {
        if (getActivity() != null) {
            // Failures still continue to the document types, using whatever user list is already
            // held.
            getDocumentTypes(getActivity(), mView);
        }
    }

    @Override
    public void getUsersFailedWithErrorNetworkV1(String error) {
        if (getActivity() != null) {
            // Same as the status-code failure: the rows are still loaded, with the current user
            // list.
            getDocumentTypes(getActivity(), mView);
        }
    }
}
