/*
 * Presents an advanced document search form and turns its filled fields into a list of name/value
 * search parameters. Document types and users are loaded once through web-service helpers, then
 * cached in static fields and Navigation, so later openings reuse them without another request.
 * The public static handleLoad callbacks cache each response and fill the spinners. They reach the
 * views through static fields, which onDestroy clears so that a late response is dropped. Pressing
 * search stores the parameters in Navigation, switches the list to advanced-search mode, starts
 * the search on the list fragment and closes this screen.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.searches;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarotro.material.customwidgets.MaterialEditText;
import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.material.customwidgets.typefacedwidget.TypeFacedButton;
import com.drarotro.material.materialdatetimepicker.date.DatePickerDialog;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.material.widget.Spinner;
import com.drarotro.material.widget.Switch;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.searches.SpinnerTypesAdapter;
import com.drarotro.mobile.dmi.dmicore.adapters.searches.SpinnerUsersAdapter;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents.DocumentTypes;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.utils.GroupsAndUsers;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Type;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Type_;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.documenttype.Types;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.User;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.UserContent;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.meetingreport.Users;
import com.drarotro.mobile.dmi.dmicore.exceptions.SearchDocumentException;
import com.drarotro.mobile.dmi.dmicore.models.searches.AdvancedSearchParam;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.MultiSelectionSpinner;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.searchView.MaterialSearchView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AdvancedSearchActivity extends BaseActivity implements MultiSelectionSpinner.OnMultipleItemsSelectedListener, com.drarotro.material.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener {

    /**
     * View references are static so that the static loaders, callbacks and helpers below can reach
     * the current screen's widgets; they stay valid only between onCreate and onDestroy of the
     * newest instance.
     */
    private static Spinner filterIndexation;
    private static TextViewPlus filterFolderLabel;
    private static Switch filterFolderSwitch;
    private static Spinner filterCreatedBy;
    private static TextViewPlus filterCreatedFrom;
    private static TextViewPlus filterCreatedTo;
    private static TextViewPlus filterEditFrom;
    private static TextViewPlus filterEditTo;
    private static MaterialEditText filterName;
    private static MaterialEditText filterContent;
    private static MaterialEditText filterDescription;
    private static TypeFacedButton searchStartButton;

    /**
     * Optional extra watchers that are forwarded every text event; txtEntered captures the value
     * held when onCreate runs, so setting one later has no effect on the watcher already attached.
     */
    TextChangedListener nameEditTextListener = null;
    public void addNameTextChangedListener(TextChangedListener listener) {
        nameEditTextListener = listener;
    }
    TextChangedListener contentEditTextListener = null;
    public void addContentTextChangedListener(TextChangedListener listener) {
        contentEditTextListener = listener;
    }
    TextChangedListener descriptionEditTextListener = null;
    public void addDescriptionTextChangedListener(TextChangedListener listener) {
        descriptionEditTextListener = listener;
    }
    /**
     * These date-field listeners have no setter, so they are null when passed to txtOut and only
     * the clear-button toggling happens.
     */
    TextChangedListener createdFromTextListener = null;
    TextChangedListener createdToTextListener = null;
    TextChangedListener editFromTextListener = null;
    TextChangedListener editToTextListener = null;

    /**
     * Each clear button empties its paired field; the field's watcher then hides the button again
     * because the text length becomes zero.
     */
    Button clearName;
    Button clearContent;
    Button clearDescription;
    Button clearCreateFrom;
    Button clearCreateTo;
    Button clearEditFrom;
    Button clearEditTo;

    private static ProgressBarCircularIndeterminate mProgressBar;
    private static View mViewContainer;
    private static View mIndexSpinnerContainer;

    /**
     * Response caches shared by all instances: onCreate fetches from the server only while these
     * are null, otherwise it fills the spinners straight from them.
     */
    private static Users allUsers;
    private static Types documentTypes;
    /**
     * Tells onDateSet which of the four date fields the single shared picker is writing to;
     * setDateListener sets it just before showing the dialog.
     */
    private static int mSelectDateIndex = 1;
    private static final int SELECT_CREATE_FROM = 1;
    private static final int SELECT_CREATE_TO = 2;
    private static final int SELECT_MODIF_FROM = 3;
    private static final int SELECT_MODIF_TO = 4;
    /**
     * One picker instance is kept and re-initialized on each click instead of being rebuilt every
     * time.
     */
    public static DatePickerDialog dpd;
    /**
     * Holds the activity that last ran onCreate; onDestroy compares against it to know whether the
     * static views belong to the instance being destroyed.
     */
    private static DatePickerDialog.OnDateSetListener mOnDateSetListener;
    private static SharedPreferences prefs;

    private static RelativeLayout mRelativeLayoutCreator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records this screen as current for Navigation before any of its state is set.
        Navigation.setCurrentActivity(16);
        setContentView(R.layout.advanced_search_layout);
        // Must be set before any date field is clicked, because the picker is created with this
        // listener.
        mOnDateSetListener = this;
        prefs = PreferenceManager.getDefaultSharedPreferences(AdvancedSearchActivity.this);
        // Appeler juste aprés setContenView
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ImageView mStatusBar = (ImageView)findViewById(R.id.statusBar);
        Toolbar mToolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        final ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeButtonEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.DOC_SEARCH_ADV_TITLE));
        // Appeler juste aprés getSupportActionBar().setTitle()
        mToolbar.setBackgroundColor(DMIApplications.getAppContext().getResources().getColor(R.color.colorPrimary));
        // On API 21 and above the shared helper colors the status bar; below that the statusBar
        // view is simply painted with the dark primary color, since the translucent flag lets
        // content draw under the system bar.
        if (Build.VERSION.SDK_INT >= 21) {
            DMIApplications.setupStateBar(AdvancedSearchActivity.this, R.color.colorPrimaryDark, mStatusBar, null);
        }else{
            mStatusBar.clearColorFilter();
            mStatusBar.setBackgroundColor(DMIApplications.getAppContext().getResources().getColor(R.color.colorPrimaryDark));
        }

        mIndexSpinnerContainer = findViewById(R.id.id_search_indexSpinner_container);
        filterName = (MaterialEditText) findViewById(R.id.id_search_name);
        filterContent = (MaterialEditText) findViewById(R.id.id_search_content);
        filterDescription = (MaterialEditText) findViewById(R.id.id_search_description);

        // Fields start empty on each opening, so values from a previous search are never
        // prefilled.
        filterName.setText("");
        filterContent.setText("");
        filterDescription.setText("");

        filterIndexation = (Spinner) findViewById(R.id.id_search_indexSpinner);
        filterFolderLabel = (TextViewPlus) findViewById(R.id.id_search_includeFolder);
        filterFolderSwitch = (Switch)findViewById(R.id.id_search_includeFolderSwitch);

        filterCreatedBy = (Spinner) findViewById(R.id.id_search_createdBySpinner);
        mRelativeLayoutCreator = (RelativeLayout) findViewById(R.id.relativeLayoutCreator);
        // The creator row starts visible and is hidden later only if the users request fails or
        // gives no list.
        mRelativeLayoutCreator.setVisibility(RelativeLayout.VISIBLE);

        final MultiSelectionSpinner filterIndexationLabel = (MultiSelectionSpinner) findViewById(R.id.id_search_docType);

        filterCreatedFrom = (TextViewPlus) findViewById(R.id.id_search_createdFrom);
        filterCreatedTo = (TextViewPlus) findViewById(R.id.id_search_createdTo);

        filterEditFrom = (TextViewPlus) findViewById(R.id.id_search_editFrom);
        filterEditTo = (TextViewPlus) findViewById(R.id.id_search_editTo);

        searchStartButton = (TypeFacedButton) findViewById(R.id.id_search_startBtn);
        mProgressBar = (ProgressBarCircularIndeterminate)findViewById(R.id.progressBar);
        mViewContainer = findViewById(R.id.id_search_viewContainer);

        clearName = (Button) findViewById(R.id.id_search_clean_name);
        clearContent = (Button) findViewById(R.id.id_search_clean_content);
        clearDescription = (Button) findViewById(R.id.id_search_clean_description);
        clearCreateFrom = (Button) findViewById(R.id.id_search_clean_createdFrom);
        clearCreateTo = (Button) findViewById(R.id.id_search_clean_createdTo);
        clearEditFrom = (Button) findViewById(R.id.id_search_clean_editFom);
        clearEditTo = (Button) findViewById(R.id.id_search_clean_editTo);
        if (filterName.getText().toString().length()>0)
            clearName.setVisibility(View.VISIBLE);

        // Text fields get txtEntered and date fields get txtOut; both keep the clear button
        // visible only while the field has text.
        filterName.addTextChangedListener(txtEntered(nameEditTextListener,filterName,clearName));
        filterContent.addTextChangedListener(txtEntered(contentEditTextListener,filterContent,clearContent));
        filterDescription.addTextChangedListener(txtEntered(descriptionEditTextListener,filterDescription,clearDescription));
        filterCreatedFrom.addTextChangedListener(txtOut(createdFromTextListener,filterCreatedFrom,clearCreateFrom));
        filterCreatedTo.addTextChangedListener(txtOut(createdToTextListener,filterCreatedTo,clearCreateTo));
        filterEditFrom.addTextChangedListener(txtOut(editFromTextListener,filterEditFrom,clearEditFrom));
        filterEditTo.addTextChangedListener(txtOut(editToTextListener,filterEditTo,clearEditTo));

        // For the text fields the clear button also depends on focus: it is shown only while the
        // field is focused and not empty.
        filterName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                // check here if a change is needed
                if(hasFocus&&filterName.getText().toString().length()>0)
                    clearName.setVisibility(View.VISIBLE);
                else
                    clearName.setVisibility(View.GONE);
            }
        });

        filterName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                // check here if a change is needed
                if(hasFocus&&filterName.getText().toString().length()>0)
                    clearName.setVisibility(View.VISIBLE);
                else
                    clearName.setVisibility(View.GONE);

            }
        });
        filterContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                // check here if a change is needed
                if(hasFocus&&filterContent.getText().toString().length()>0)
                    clearContent.setVisibility(View.VISIBLE);
                else
                    clearContent.setVisibility(View.GONE);
            }
        });
        filterDescription.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                // check here if a change is needed
                if(hasFocus&&filterDescription.getText().toString().length()>0)
                    clearDescription.setVisibility(View.VISIBLE);
                else
                    clearDescription.setVisibility(View.GONE);
            }
        });
        // Clears parameters from an earlier advanced search, so isSimpleSearch reports true until
        // search is pressed again.
        Navigation.setAdvancedSearchParams(null);

        // Position 0 is the "all" choice; the filter-type list stored in Navigation is read by
        // index, and isSimpleSearch treats a first index of 0 as no type filter.
        String[] array = {getString(R.string.DOC_SEARCH_ADV_DOC_TYPE_ALL),
                getString(R.string.DOC_SEARCH_ADV_DOC_TYPE_PDF),
                getString(R.string.DOC_SEARCH_ADV_DOC_TYPE_OFFICE),
                getString(R.string.DOC_SEARCH_ADV_DOC_TYPE_MEDIA)};
        filterIndexationLabel.setItems(array);
        filterIndexationLabel.setTitle(getString(R.string.DOC_SEARCH_ADV_DOC_TYPE));
        // All four entries are shown as checked, while the filter type stored in Navigation starts
        // as just [0], meaning all types until the user changes the selection.
        int [] ints = {0,1,2,3};
        filterIndexationLabel.setSelection(ints);
        filterIndexationLabel.setListener(this);

        List<Integer> intList = new ArrayList<Integer>();
        intList.add(ints[0]);

        Navigation.setSearchFiltreType(intList);

        // The indexing-rule spinner applies only when the FILING plugin is active;
        // setupSpinnerType repeats this check when it is reached.
        if (!DMIApplications.getVersion().getPlugins().contains("FILING"))
            mIndexSpinnerContainer.setVisibility(View.GONE);

        // The first opening triggers an asynchronous load that ends in handleLoadTypes; later
        // openings build the spinner directly from the cached types.
        if (getDocumentTypes() == null) {
            try {
                loadDocumentTypes(AdvancedSearchActivity.this);
            } catch (SearchDocumentException e) {
                e.printStackTrace();
            }
        }else{
            setupSpinnerType(AdvancedSearchActivity.this,getDocumentTypes());
        }

        // Same cache-or-load pattern for users, ending in handleLoadAllUsers when a request is
        // made.
        if (getAllUsers() == null) {
            try {
                loadAllUsers(AdvancedSearchActivity.this);
            } catch (SearchDocumentException e) {
                e.printStackTrace();
            }
        }else{
            setupSpinnerUsers(AdvancedSearchActivity.this,getAllUsers());
        }
        // set Date TextView
        setDateListener(AdvancedSearchActivity.this, filterCreatedFrom, SELECT_CREATE_FROM);
        setDateListener(AdvancedSearchActivity.this, filterCreatedTo, SELECT_CREATE_TO);
        setDateListener(AdvancedSearchActivity.this, filterEditFrom, SELECT_MODIF_FROM);
        setDateListener(AdvancedSearchActivity.this, filterEditTo, SELECT_MODIF_TO);
        searchStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parameters are read from the views here, before finish() runs and onDestroy
                // clears the static view references.
                Navigation.setAdvancedSearchParams(getAdvancedParams(AdvancedSearchActivity.this));
                try {
                    Navigation.setExploreListMode(Constants.MODE_ADVANCED_SEARCH);
                    // The search runs against the context kept by MaterialSearchView rather than
                    // this activity, since this screen closes right after.
                    ListDocumentsFragment.searchDocuments(MaterialSearchView.mActivityContext, null);
                } catch (SearchDocumentException e) {
                    e.printStackTrace();
                }
                AdvancedSearchActivity.this.finish();
            }
        });
        clearName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterName.setText("");
            }
        });
        clearContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterContent.setText("");
            }
        });
        clearDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterDescription.setText("");
            }
        });
        clearCreateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterCreatedFrom.setText("");
            }
        });
        clearCreateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterCreatedTo.setText("");
            }
        });
        clearEditFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterEditFrom.setText("");
            }
        });
        clearEditTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterEditTo.setText("");
            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are inflated; returning true only lets the toolbar host the up button handled
        // below.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes the screen without starting a search; super is still called
                // after the switch.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void selectedIndices(List<Integer> indices) {
        // Keeps the chosen type indices in Navigation, where isSimpleSearch reads the first one;
        // the string callback below is not needed and does nothing.
        Navigation.setSearchFiltreType(indices);
    }

    @Override
    public void selectedStrings(List<String> strings) {

    }

    /**
     * Starts the users request with the progress bar and container to show while loading; a
     * MethodNotDefinedException is only printed, so the creator spinner stays unfilled.
     */
    private static void loadAllUsers(Context mContext) throws SearchDocumentException {
        try {
            GroupsAndUsers.getAllUsers(mContext,"GET_ALL_USERS", mProgressBar,null, mViewContainer, null, null);
        } catch (CallWebService.MethodNotDefinedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request pattern for document types; the response is delivered to handleLoadTypes.
     */
    private static void loadDocumentTypes(Context mContext) throws SearchDocumentException {
        try {
            DocumentTypes.getDocumentTypes(mContext,"LOAD_DOCUMENT_TYPE_V2", mProgressBar,null, mViewContainer, null);
        } catch (CallWebService.MethodNotDefinedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when ErrorsManagement reports no error; a result that does not map to Types is
     * ignored, leaving the cache null so the next opening retries.
     */
    public static void handleLoadTypes(final Context mContext, String jsonData, int statutCode) {
        if (!DMIApplications.ErrorsManagement(mContext, jsonData, statutCode, true)) {
            Object result = JSONMapper.getDocumentTypesV2(jsonData);
            if (result != null && result instanceof Types) {
                Types types = (Types) result;
                Navigation.setDocumentTypes(types);
                setDocumentTypes(types);
                // setupSpinnerType returns early if the screen is already destroyed, so a late
                // response still fills the caches without touching views.
                setupSpinnerType(mContext,types);
            }
        }
    }

    /**
     * Unlike the types callback, any status other than 200 hides the creator row instead of
     * leaving it empty; a null row means the screen is gone and nothing is done.
     */
    public static void handleLoadAllUsers(final Context mContext, String jsonData, int statutCode) {
        if (statutCode == 200) {
            if (!DMIApplications.ErrorsManagement(mContext, jsonData, statutCode, true)) {
                Object JSONObject  = JSONMapper.getListUsers(jsonData);
                if (JSONObject != null && JSONObject instanceof Users) {
                    Users users = (Users) JSONObject;
                    setAllUsers(users);
                    Navigation.setAllUsers(users);
                    setupSpinnerUsers(mContext,users);
                }
            }
        }else if (mRelativeLayoutCreator != null)
        {
            mRelativeLayoutCreator.setVisibility(RelativeLayout.GONE);
        }
    }

    /**
     * Prepends a placeholder user named with the creator string resource (id "1") so that position
     * 0 works as a hint; getAdvancedParams skips the owner filter while that name is selected.
     */
    private static void setupSpinnerUsers(final Context mContext, Users users) {
        if (filterCreatedBy == null) return;
        if(users!=null){
            List<User> spinnerList = new ArrayList<>();
            User headerUser = new User();
            UserContent userContent = new UserContent();
            userContent.setName(mContext.getResources().getString(R.string.DOC_SEARCH_ADV_CREATOR));
            userContent.setIdUser("1");
            headerUser.setUseContent(userContent);
            spinnerList.add(headerUser);
            spinnerList.addAll(users.getUsers());
            initUsersSpinner(mContext, spinnerList);
        }
    }

    /**
     * Builds the indexing-rule list the same way, with a placeholder type at position 0 named by
     * the indexing-rule string resource; without the FILING plugin the whole container is hidden
     * instead.
     */
    private static void setupSpinnerType(final Context mContext, Types types) {
        if (mIndexSpinnerContainer == null) return;
        if (Helper.getPluginString().contains("FILING")){
            if(types!=null){
                List<Type> spinnerList = new ArrayList<>();
                Type headerType = new Type();
                Type_ type_ = new Type_();
                type_.setName(mContext.getResources().getString(R.string.DOC_SEARCH_ADV_INDEXING_RULE));
                type_.setId("1");
                headerType.setType(type_);
                spinnerList.add(headerType);
                spinnerList.addAll(types.getTypes());
                initDocumentTypesSpinner(mContext, spinnerList);
            }
        }else {
            mIndexSpinnerContainer.setVisibility(View.GONE);
        }
    }

    private static void initDocumentTypesSpinner(final Context mContext, List<Type> types) {
        SpinnerTypesAdapter adapter = new SpinnerTypesAdapter(
                mContext, R.layout.row_spn, types)
        {
            // Every row, the placeholder included, stays selectable; the placeholder is told apart
            // only by its gray color and later by its name.
            public boolean isEnabled(int position) {
                return true;
            }
            public View getDropDownView(int position, View convertView, ViewGroup parent ) {
                // First  view color for hint
                View view =  super.getDropDownView( position, convertView, parent ) ;
                TextView tv = (TextView) view;
                // Position 0 is the placeholder added by setupSpinnerType, shown in gray like a
                // hint.
                if (position == 0)
                    tv.setTextColor( Color.GRAY ) ;
                else
                    tv.setTextColor( Color.BLACK ) ;
                return view;
            }
        };
        adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
        filterIndexation.setAdapter(adapter);
    }

    /**
     * A null list hides the creator row; setupSpinnerUsers never passes null, so this branch
     * covers other callers.
     */
    private static void initUsersSpinner(final Context mContext, List<User> users) {
        if(users!=null){
            SpinnerUsersAdapter adapter = new SpinnerUsersAdapter(
                    mContext, R.layout.row_spn, users)
            {
                public boolean isEnabled(int position) {
                    return true;
                }
                public View getDropDownView(int position, View convertView, ViewGroup parent ) {
                    // First  view color for hint
                    View view =  super.getDropDownView( position, convertView, parent ) ;
                    TextView tv = (TextView) view;
                    // Same hint coloring: the placeholder user at position 0 is drawn gray and
                    // real users black.
                    if (position == 0)
                        tv.setTextColor( Color.GRAY ) ;
                    else
                        tv.setTextColor( Color.BLACK ) ;
                    return view;
                }
            };
            adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
            filterCreatedBy.setAdapter(adapter);
        }else
        {
            mRelativeLayoutCreator.setVisibility(RelativeLayout.GONE);
        }
    }

    public static Users getAllUsers() {
        return allUsers;
    }

    public static void setAllUsers(Users allUsers) {
        AdvancedSearchActivity.allUsers = allUsers;
    }

    public static Types getDocumentTypes() {
        return documentTypes;
    }

    public static void setDocumentTypes(Types documentTypes) {
        AdvancedSearchActivity.documentTypes = documentTypes;
    }

    /**
     * Builds the parameter list in a fixed order: name, content, description, documentType, owner,
     * the four date bounds, then includeFolders; each text filter is added only when its field is
     * not empty.
     */
    private static ArrayList<AdvancedSearchParam> getAdvancedParams(Context mContext) {
        ArrayList<AdvancedSearchParam> searchParams = new ArrayList<>();
        AdvancedSearchParam mParam = null;

        if (filterName.getText()!=null&&filterName.getText().length()>0){
            mParam = new AdvancedSearchParam("name",filterName.getText().toString());
            searchParams.add(mParam);
        }
        if (filterContent.getText()!=null&&filterContent.getText().length()>0){
            mParam = new AdvancedSearchParam("content",filterContent.getText().toString());
            searchParams.add(mParam);
        }
        if (filterDescription.getText()!=null&&filterDescription.getText().length()>0){
            mParam = new AdvancedSearchParam("description",filterDescription.getText().toString());
            searchParams.add(mParam);
        }

        // documentType is sent with the selected type's id only when FILING is enabled, types have
        // loaded and the selection is not the placeholder, found by comparing its name with the
        // same string resource.
        if (DMIApplications.getVersion().getPlugins().contains("FILING")&&
                getDocumentTypes()!=null&&
                !filterIndexation.getSelectedItem().equals("")&&
                !((Type) filterIndexation.getSelectedItem()).getType().getName().equals(mContext.getResources().getString(R.string.DOC_SEARCH_ADV_INDEXING_RULE))){
            mParam = new AdvancedSearchParam("documentType",((Type) filterIndexation.getSelectedItem()).getType().getId());
            searchParams.add(mParam);
        }

        // owner carries the selected user's idUser; with the placeholder selected no owner filter
        // is sent.
        if (getAllUsers()!=null&&
                !filterCreatedBy.getSelectedItem().equals("")&&
                !((User) filterCreatedBy.getSelectedItem()).getUserContent().getName().equals(mContext.getResources().getString(R.string.DOC_SEARCH_ADV_CREATOR))){
            mParam = new AdvancedSearchParam("owner",String.valueOf(((User) filterCreatedBy.getSelectedItem()).getUserContent().getIdUser()));
            searchParams.add(mParam);
        }
        // Date fields hold the display pattern written by onDateSet and are converted to the
        // server's timestamp pattern here; for example a field set from "yyyy-MM-dd" input is read
        // back with "EEE, d MMM yyyy" and written as "yyyy-MM-dd'T'HH:mm:ss".
        if (filterCreatedFrom.getText()!=null&&filterCreatedFrom.getText().length()>0){
            mParam = new AdvancedSearchParam("createAfter", Helper.convertDateFormat(filterCreatedFrom.getText().toString(),"EEE, d MMM yyyy","yyyy-MM-dd'T'HH:mm:ss"));
            searchParams.add(mParam);
        }
        if (filterCreatedTo.getText()!=null&&filterCreatedTo.getText().length()>0){
            mParam = new AdvancedSearchParam("createBefore",Helper.convertDateFormat(filterCreatedTo.getText().toString(),"EEE, d MMM yyyy","yyyy-MM-dd'T'HH:mm:ss"));
            searchParams.add(mParam);
        }
        if (filterEditFrom.getText()!=null&&filterEditFrom.getText().length()>0){
            mParam = new AdvancedSearchParam("modifyAfter",Helper.convertDateFormat(filterEditFrom.getText().toString(),"EEE, d MMM yyyy","yyyy-MM-dd'T'HH:mm:ss"));
            searchParams.add(mParam);
        }
        if (filterEditTo.getText()!=null&&filterEditTo.getText().length()>0){
            mParam = new AdvancedSearchParam("modifyBefore",Helper.convertDateFormat(filterEditTo.getText().toString(),"EEE, d MMM yyyy","yyyy-MM-dd'T'HH:mm:ss"));
            searchParams.add(mParam);
        }
        // includeFolders is added in both states, "1" or "0", and the same flag is mirrored into
        // Navigation for isSimpleSearch.
        if (filterFolderSwitch!=null) {
            if (filterFolderSwitch.isChecked()) {
                mParam = new AdvancedSearchParam("includeFolders", "1");
                searchParams.add(mParam);
                Navigation.setSearchFiltreIncludeFolder(true);
            } else {
                mParam = new AdvancedSearchParam("includeFolders", "0");
                searchParams.add(mParam);
                Navigation.setSearchFiltreIncludeFolder(false);
            }
        }
        return searchParams;
    }

    /**
     * Each click records the target field index and shows the shared picker preset to today;
     * newInstance is used only for the first click, later clicks reuse it via initialize.
     */
    private static void setDateListener(final Context mContext, TextViewPlus index_value, final int selectIndex) {
        index_value.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mSelectDateIndex = selectIndex;
                Calendar now = Calendar.getInstance();
                if(dpd==null)
                    dpd = com.drarotro.material.materialdatetimepicker.date.DatePickerDialog.newInstance(
                            mOnDateSetListener,
                            now.get(Calendar.YEAR),
                            now.get(Calendar.MONTH), // Initial month selection
                            now.get(Calendar.DAY_OF_MONTH) // Inital day selection
                    );
                else
                    dpd.initialize(
                            mOnDateSetListener,
                            now.get(Calendar.YEAR),
                            now.get(Calendar.MONTH), // Initial month selection
                            now.get(Calendar.DAY_OF_MONTH) // Inital day selection
                    );
                dpd.setThemeDark(false);
                dpd.vibrate(true);
                dpd.dismissOnPause(false);
                dpd.showYearPickerFirst(false);

                // The context must be an Activity because the dialog is shown through its fragment
                // manager.
                dpd.show(((Activity) mContext).getFragmentManager(), "Datepickerdialog");
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Closes directly, the same as the up arrow, without starting a search.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Static views are cleared only if this instance is the one that ran onCreate last; a
        // newer instance already replaced them and must keep its references.
        if (mOnDateSetListener == this) {
            filterIndexation = null;
            filterFolderLabel = null;
            filterFolderSwitch = null;
            filterCreatedBy = null;
            filterCreatedFrom = null;
            filterCreatedTo = null;
            filterEditFrom = null;
            filterEditTo = null;
            filterName = null;
            filterContent = null;
            filterDescription = null;
            searchStartButton = null;
            mProgressBar = null;
            mViewContainer = null;
            mIndexSpinnerContainer = null;
            mRelativeLayoutCreator = null;
            dpd = null;
            mOnDateSetListener = null;
        }
    }

    /**
     * Wraps the optional listener so its three callbacks are forwarded unchanged, then after each
     * change shows the clear button when the field has text and hides it when empty.
     */
    public TextWatcher txtEntered(final TextChangedListener listener, final MaterialEditText editText , final Button clearbutton) {
        return new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                if (listener != null) {
                    listener.beforeTextChanged(s, start, count, after);
                }
            }

            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.afterTextChanged(s);
                }
                if(editText.getText().toString().length()>0)
                    clearbutton.setVisibility(Button.VISIBLE);
                else
                    clearbutton.setVisibility(Button.GONE);
            }

        };
    }
    /**
     * Same wrapper for the read-only date views, whose text changes only through the picker or a
     * clear button.
     */
    public TextWatcher txtOut(final TextChangedListener listener, final TextViewPlus textView, final Button clearbutton) {
        return new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                if (listener != null) {
                    listener.beforeTextChanged(s, start, count, after);
                }
            }

            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.afterTextChanged(s);
                }
                if(textView.getText().toString().length()>0)
                    clearbutton.setVisibility(Button.VISIBLE);
                else
                    clearbutton.setVisibility(Button.GONE);
            }

        };
    }

    /**
     * Reports whether the stored search is equivalent to a plain name search: with no stored
     * params it is true; otherwise every param except name or includeFolders must have an empty
     * value.
     */
    public static boolean isSimpleSearch() {
        boolean isSimpleSearch = true;
        if(Navigation.getAdvancedSearchParams()!=null){
            for (int i=0;i<Navigation.getAdvancedSearchParams().size();i++){
                if(Navigation.getAdvancedSearchParams().get(i)!=null&&
                        Navigation.getAdvancedSearchParams().get(i).getName()!="name"&&
                        !"includeFolders".equals(Navigation.getAdvancedSearchParams().get(i).getName())&&
                        !Navigation.getAdvancedSearchParams().get(i).getValue().equals("")){
                    isSimpleSearch = false;
                    break;
                }
            }
            // Even with only a name, the search counts as simple only when the first type index is
            // 0 and folders are included; for example, with [0] stored and the include-folders
            // flag off it returns false.
            if(Navigation.getSearchFiltreType()!=null){
                if(isSimpleSearch&&Navigation.getSearchFiltreType().get(0)==0&&Navigation.isSearchFiltreIncludeFolder())
                    return true;
                else
                    return false;
            }else{
                if(isSimpleSearch&&Navigation.isSearchFiltreIncludeFolder())
                    return true;
                else
                    return false;
            }

        }else{
            return true;
        }
    }

    /**
     * Adds no methods; it only gives external watchers a distinct type for the add* setters.
     */
    public interface TextChangedListener extends TextWatcher {

    }

    @Override
    public void onDateSet(com.drarotro.material.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 1 is added; for example monthOfYear 0 and day 5 give
        // "year-1-5", which the "yyyy-MM-dd" pattern then parses.
        String date = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
        // Defaults to the created-from field, so an index outside 1 to 4 writes there.
        TextView mSelectTextView = filterCreatedFrom;
        switch (mSelectDateIndex) {
            case SELECT_CREATE_FROM:
                mSelectTextView = filterCreatedFrom;
                break;
            case SELECT_CREATE_TO:
                mSelectTextView = filterCreatedTo;
                break;
            case SELECT_MODIF_FROM:
                mSelectTextView = filterEditFrom;
                break;
            case SELECT_MODIF_TO:
                mSelectTextView = filterEditTo;
                break;
        }
        // Stores the date in the display pattern; getAdvancedParams converts it back from this
        // same pattern.
        mSelectTextView.setText(Helper.convertDateFormat(date, "yyyy-MM-dd","EEE, d MMM yyyy"));
    }

}
