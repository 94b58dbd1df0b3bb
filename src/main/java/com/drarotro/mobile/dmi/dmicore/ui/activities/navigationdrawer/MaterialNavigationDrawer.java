/*
 * An abstract navigation-drawer activity that builds a list of drawer sections, decides on start
 * which section's fragment fills the main container, and keeps per-section notification counts up
 * to date. Subclasses fill the drawer inside init() through addSection, addParamSection, addHeader
 * and the divider helpers, and onCreate refuses to continue if no section was added. The section
 * list, current section, toolbar, action bar and drawer views live in static fields, so static
 * helpers such as setFragment, setMenuSection and setClickActionMenu can be called from other
 * classes with a Context that must be this activity. Notification counts are requested by
 * showNotifications, parsed by handleResultNotifsCount and written onto sections by
 * setSectionNotifCounts. A picked file is copied into app storage by the chargementFile task
 * before the add-document screen opens.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.drarotro.material.customwidgets.MaterialRippleLayout;
import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.fab.FloatingActionMenu;
import com.drarotro.mobile.dmi.dmicore.components.materialnavigationdrawer.MaterialAccount;
import com.drarotro.mobile.dmi.dmicore.components.materialnavigationdrawer.MaterialSection;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.notifications.NotificationsFavorites;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.CountNotifications;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications.json.CountNotifcationsJson;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentInfosException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseActivity;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseLoader;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.adddocument.AddDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.settings.settingfrag.SettingFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.settings.settingpref.SettingNestedPreferenceFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.XMLSerializer;
import com.drarotro.mobile.dmi.dmicore.utils.searchView.MaterialSearchView;
import com.drarotro.mobile.dmi.dmicore.views.OBUserPortrait;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Subclasses must implement init(); the activity serves as the click listener for every section
 * made through newSection and receives nested-preference callbacks from SettingFragment.
 */
public abstract class MaterialNavigationDrawer extends BaseActivity implements MaterialSectionListener, SettingFragment.Callback {
    private static final String TAG_NESTED = "TAG_NESTED";
    /**
     * Static, so each new instance's onCreate replaces it. Main sections and parameter sections
     * share this list in the order they were added, and a "position" always means an offset into
     * this list, unlike a section's own getIndex() value.
     */
    private static List<MaterialSection> sectionList;

    /**
     * Static, so it survives activity recreation; onCreate reads it to reopen the same section,
     * and getCurrentSection falls back to the first list entry while it is null.
     */
    private static MaterialSection currentSection;
    /**
     * Title restored to the action bar when the drawer closes; setTitle, setFragment and
     * setMenuActionBarTitle update it.
     */
    private static CharSequence mTitle;
    private LinearLayout sections;
    private LinearLayout paramsSections;
    public static Toolbar mToolbar;
    /**
     * Screen density, used to turn 48 dp row heights and 8 dp margins into pixels; it is read
     * before init() because the add* helpers need it.
     */
    private float density;
    private static RelativeLayout mDrawer;
    public static DrawerLayout mDrawerLayout;
    public static ActionBarDrawerToggle mDrawerToggle;
    private TextView username;
    private TextView usermail;
    private  OBUserPortrait userphoto;
    private MaterialRippleLayout sessionContener;
    private static ImageView paramsArrow;

    /**
     * Holds at most three accounts; addAccount numbers them 0, 1 and 2 in insertion order.
     */
    private List<MaterialAccount> accountManager;
    private MaterialAccount currentAccount;
    public static ActionBar mActionBar;
    private MaterialAccountListener accountListener;
    public static RelativeLayout mToolbarContener;
    public static MaterialSearchView mSearchView;
    private static MenuItem searchItem;
    public static View guidebtnMenu;
    public static View guidebtnWFFiltre;
    public static View guidebtnWFSort;
    private SharedPreferences prefs;
    private static ImageView statusBar;
    /**
     * Background loop that refreshes notification counts; onDestroy interrupts it to end the loop.
     */
    private Thread ShowCountThread;

    /**
     * Static data manager, recreated in each onCreate; static helpers such as setClickActionMenu
     * use it to store the selected section index.
     */
    private static AppDataManager mAppDataManager;

    /**
     * Called from onCreate after the views are found and the section and account lists are
     * emptied, but before the action bar and drawer toggle exist. It must add at least one
     * section.
     */
    public abstract void init(Bundle savedInstanceState);

    /**
     * On account click listener
     */
    private View.OnClickListener currentAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (accountListener != null) accountListener.onAccountOpening(currentAccount);
            mDrawerLayout.closeDrawer(mDrawer);
        }
    };

    // Click on Params session
   private View.OnClickListener paramAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (accountListener != null) accountListener.onAccountOpening(currentAccount);
            if (paramsSections.getVisibility() == View.GONE)
            {
                DMIApplications.expand(paramsSections);
                int resID = getResources().getIdentifier("ic_session_arrow_up" , "drawable", getPackageName());
                paramsArrow.setImageResource(resID);

            }else
            {
                DMIApplications.collapse(paramsSections);
                int resID = getResources().getIdentifier("ic_session_arrow_down" , "drawable", getPackageName());
                paramsArrow.setImageResource(resID);
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Annuler tt les requetes de download faites
        DMIApplications.cancelDownloadRequests();
        mAppDataManager = new AppDataManager(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences prefsPrivateMode = DMIApplications.getPrivateSharedPrefs(MaterialNavigationDrawer.this);
        setContentView(R.layout.drawer_navigation);
        Window w = getWindow();

        // A translucent status bar lets content draw under it; the statusBar ImageView is then
        // colored with colorPrimaryDark to fill that area.
        w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        statusBar = (ImageView)findViewById(R.id.statusBar);
        setStatusBar(statusBar);
        DMIApplications.setupStateBar(this, R.color.colorPrimaryDark, statusBar, null);

        mToolbarContener = (RelativeLayout) findViewById(R.id.toolbarContener);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mDrawer = (RelativeLayout) findViewById(R.id.drawer);

        username = (TextView) findViewById(R.id.user_name);
        usermail = (TextView) findViewById(R.id.user_email);
        userphoto = (OBUserPortrait) findViewById(R.id.user_photo);
        paramsArrow = (ImageView) findViewById(R.id.img_params_arrow);
        sections = (LinearLayout) findViewById(R.id.sections);
        sessionContener = (MaterialRippleLayout) findViewById(R.id.session_contener);
        guidebtnMenu = findViewById(R.id.guidebtnMenu);
        guidebtnWFFiltre = findViewById(R.id.guidebtnWFFiltre);
        guidebtnWFSort = findViewById(R.id.guidebtnWFSort);
        paramsSections = (LinearLayout) findViewById(R.id.params_sections);
        mSearchView = (MaterialSearchView) findViewById(R.id.search_view);

        // Tints the session arrow with the menu text color so both up and down images match the
        // section labels.
        paramsArrow.setColorFilter(getResources().getColor(R.color.menu_text_color));

        // Fresh lists discard the sections and accounts of any earlier instance, so section
        // positions always refer to what this init() adds.
        sectionList = new LinkedList<MaterialSection>();
        accountManager = new LinkedList<>();

        userphoto.setOnClickListener(currentAccountListener);
        sessionContener.setOnClickListener(paramAccountListener);

        density = this.getResources().getDisplayMetrics().density;

        // Subclass setup runs here, which is why density, the views and the empty lists must be
        // ready above.
        init(savedInstanceState);

        if (sectionList.size() == 0)
            throw new RuntimeException("You must add at least one Section to top list.");


        // getSupportActionBar returns the toolbar-backed bar only after setSupportActionBar, so
        // mActionBar depends on this order.
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();

        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeButtonEnabled(true);
        mTitle = "";

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Both accessibility strings use R.string.nothing. Closing the drawer restores mTitle.
        // Opening it fetches notification counts, closes an open search view and the floating
        // action menu, and hides the keyboard. Both events refresh the options menu.
        mDrawerToggle =new ActionBarDrawerToggle(
                this,
                mDrawerLayout,
                mToolbar,
                R.string.nothing,
                R.string.nothing) {

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                mActionBar.setTitle(mTitle);
                invalidateOptionsMenu();
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                // A failed count request is only printed, so opening the drawer never fails
                // because of the network.
                try {
                    showNotifications(MaterialNavigationDrawer.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if((mSearchView!=null)&&(mSearchView.isSearchOpen()))
                {
                    mSearchView.closeSearch();
                }

                if (FloatingActionMenu.ismMenuOpened())
                    ListDocumentsFragment.mFloatingActionMenu.close(true);

                DMIApplications.hideKeyBoard(MaterialNavigationDrawer.this);

                invalidateOptionsMenu();
            }
        };

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // Fills the header name, mail and photo before a section is shown.
        notifyAccountDataChanged();
        //Lancement de la section par defaut
        if (Navigation.isOffline()) {

            // Offline start: the section with index 5 is used. If none has that index, position 0
            // is used because getSectionPositionByIndex returns 0 when nothing matches.
            MaterialSection localDocumentsSection = sectionList.get(getSectionPositionByIndex(5));

                currentSection = localDocumentsSection;
                int index = currentSection.getIndex();
                // Every other section is unselected here; the chosen one is selected inside
                // setFragment, which selects the entry at the position of its index.
                for (MaterialSection mySection : sectionList )
                {

                    if (index != mySection.getIndex()) {
                        mySection.unSelect(false, mySection.getIcon() != null);
                    }
                }
                Navigation.setExploreListMode(Constants.MODE_EXPLORE_FOLDER);
                // menuSelection is false, so setFragment leaves the explore mode alone; that is
                // why MODE_EXPLORE_FOLDER is set just above.
                setFragment(this, currentSection.getTargetFragment(), currentSection.getTitle(), currentSection.getIndex(), false);
        } else {
            Intent intent = getIntent();
            String type = intent.getType();
            // A search intent stores search_mode = true and the query in default preferences.
            // Depending on the current section it then restarts the main menu, or for the workflow
            // section switches to the section with index 7.
            if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
                String query = intent.getStringExtra(SearchManager.QUERY);
                SharedPreferences.Editor ed = prefs.edit();
                ed.remove("query");
                ed.remove("search_mode");
                ed.putBoolean("search_mode", true);
                ed.putString("query", query);
                // commit() writes synchronously, so the values are on disk before finish() and the
                // restart read them.
                ed.commit();
                // currentSection is static, so it can still hold the section from an earlier
                // instance. When it is null, the first section is used. For SECTION_DOCUMENTS and
                // SECTION_DATAROOMS the activity is finished and restarted with the search flags
                // already committed above. For SECTION_WORKFLOW the query is also saved as
                // "waiting_query" before switching to that section.
                if (getCurrentSection().getIndex() == Constants.SECTION_DOCUMENTS) {
                    finish();
                    Navigation.setExploreListMode(Constants.MODE_EXPLORE_FOLDER);
                    DMIApplications.startMainMenuActivity(this, getCurrentSectionIndex());
                } else if (getCurrentSection().getIndex() == Constants.SECTION_DATAROOMS) {
                    finish();
                    Navigation.setExploreListMode(Constants.MODE_EXPLORE_DATAROOM);
                    DMIApplications.startMainMenuActivity(this, getCurrentSectionIndex());
                } else if (getCurrentSection().getIndex() == Constants.SECTION_WORKFLOW) {
                    // The workflow screen reads the pending query from waiting_query instead of
                    // restarting the activity.
                    ed.remove("waiting_query");
                    ed.putString("waiting_query", query);
                    ed.commit();
                    MaterialSection section = sectionList.get(getSectionPositionByIndex(7));
                    setMenuSection(this, section);
                }
            } else {

            //Reouvrir l'appli: on ouvre le module de demarrage enregistre, sinon la section par defaut
                if (DMIApplications.isRestartApp()) {
                    // The flag is cleared first so later recreations take the normal path.
                    DMIApplications.setRestartApp(false);
                    // The stored starting_module is used directly as a list position; without it,
                    // the position of the default section is used.
                    int indexStartModule = prefsPrivateMode.getInt("starting_module", getSectionPositionByIndex(getDefaultIndexSection()));
                    MaterialSection section = sectionList.get(indexStartModule);
                    setMenuSection(this, section);
                } else if (intent.getIntExtra("DESTINATION_SECTION", -1) != -1) {

                    try {
                        MaterialSection section = sectionList.get(getSectionPositionByIndex(intent.getIntExtra("DESTINATION_SECTION", -1)));
                        setMenuSection(this, section);
                    } catch (Exception e) {
                        MaterialSection section = sectionList.get(getSectionPositionByIndex(getDefaultIndexSection()));
                        setMenuSection(this, section);
                    }
                } else if (currentSection != null) {
                    // The old currentSection belongs to the list of an earlier instance, so it is
                    // looked up again by index in the new list and the new object is selected.
                    MaterialSection section = sectionList.get(getSectionPositionByIndex(currentSection.getIndex()));
                    setMenuSection(this, section);
                } else {
                    MaterialSection defaultSection = sectionList.get(getSectionPositionByIndex(getDefaultIndexSection()));
                    setMenuSection(this, defaultSection);
                }
            }
        }
        //afficher les nombres des notifs par intevalle
        if(Navigation.getCurrentActivity()==2) {
            showNotificationsTask(this);
        }
        //Ouvrir le fichier externe s'il existe
        try {
            // A failure to open the external file is only printed and does not stop creation.
            checkAddExternalPath(this);
        } catch (DocumentInfosException e) {
            e.printStackTrace();
        }

    }

    /**
     * When Navigation holds an external file path that exists on disk, sets destination fragment 3
     * and starts CollapsingMainActivity. Any failure while starting it is rethrown as
     * DocumentInfosException.
     */
    private static void checkAddExternalPath(Context mContext) throws DocumentInfosException {
        if (((Navigation.getExternalFilePath() != null) && (new File(Navigation.getExternalFilePath()).exists()))) {
            try {
                Navigation.setDestinationFragment(3);
                final Intent i = new Intent(mContext, CollapsingMainActivity.class);
                mContext.startActivity(i);
            } catch (Exception e) {
                throw new DocumentInfosException("Erreur d'affichage des details du document", e);
            }
        }
    }
    /**
     * Returns 1 unless a version is set. With a version, it returns 5 when the DOCS licence
     * exists, otherwise 8 when the plugin string contains "DATAROOM", otherwise still 1. For
     * example, version set, no licence and plugins "WF,DATAROOM" gives 8.
     */
    public static int getDefaultIndexSection() {
        int indexMenu=1;
        if (DMIApplications.getVersion()!= null) {
            if (DMIApplications.DOCSLisenceExist())
                indexMenu = 5;
            else if (Helper.getPluginString().contains("DATAROOM")) {
                indexMenu = 8;
            }
        }
        return indexMenu;
    }

    /**
     * Makes mSection current, unselects every other section, selects it with its header and icon
     * flags, and shows its target fragment. menuSelection is false, so the explore list mode is
     * left as it was.
     */
    public static void setMenuSection(Context mContext, MaterialSection mSection) {
        currentSection = mSection;
        int index = mSection.getIndex();
        for (MaterialSection mySection : sectionList) {
            if (index != mySection.getIndex()) {
                mySection.unSelect(false, mySection.getIcon() != null);
            }
        }
        mSection.select(currentSection.isHeader, currentSection.hasIcon);
        setFragment(mContext, mSection.getTargetFragment(), mSection.getTitle(), mSection.getIndex(), false);
    }

    public static ImageView getStatusBar() {
        return statusBar;
    }

    public static void setStatusBar(ImageView statusBar) {
        MaterialNavigationDrawer.statusBar = statusBar;
    }

    public static RelativeLayout getToolbarContener() {
        return mToolbarContener;
    }

    public static void setToolbarContener(RelativeLayout toolbarContener) {
        mToolbarContener = toolbarContener;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The doc_search item opens the system search dialog; any other item goes to the superclass,
     * which also lets the drawer toggle's home button work there.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean result;

        if (id == R.id.doc_search) {
            onSearchRequested();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the hamburger or arrow indicator with the drawer's restored open or closed state
        // after the activity has restored its state.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the new configuration on so the toggle can update its indicator.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void setTitle(CharSequence title) {
        // mTitle is stored as well, so the drawer-closed callback restores this title and not the
        // previous one.
        mTitle = title;
        mActionBar.setTitle(title);
    }

    /**
     * Linear scan for the first section whose getIndex() equals index. Returns 0 when the list is
     * null or empty or nothing matches, which looks the same as a match at position 0. With
     * indexes [1, 5, 8], index 8 gives 2 and index 3 gives 0.
     */
    public static int getSectionPositionByIndex(int index)
    {
        int position =0;
        if ((getListSections()!= null) && (getListSections().size()>0))
        {
            for (int i = 0; i<getListSections().size(); i ++)
            {
                if (getListSections().get(i).getIndex()==index)
                {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Selects the section at the position found for sectionIndex, which is position 0 if no section
     * matches. When menuSelection is true, index SECTION_DOCUMENTS switches the explore list mode
     * to MODE_EXPLORE_FOLDER and index SECTION_DATAROOMS switches it to MODE_EXPLORE_DATAROOM. The
     * title is only pushed to the action bar when both it and the bar are non-null. The drawer is
     * closed last.
     */
    public static void setFragment(Context mContext, Fragment fragment, String title, int sectionIndex, boolean menuSelection) {
        if (getListSections()!= null)
        {
            int position = getSectionPositionByIndex(sectionIndex);
            // The section at that position is selected, even though setFragment gets the fragment
            // separately.
            getListSections().get(position).select(false, getListSections().get(position).getIcon() != null);
        }
        if(menuSelection)
        {
            if (sectionIndex==Constants.SECTION_DOCUMENTS)
                Navigation.setExploreListMode(Constants.MODE_EXPLORE_FOLDER);
            else if (sectionIndex ==Constants.SECTION_DATAROOMS)
                Navigation.setExploreListMode(Constants.MODE_EXPLORE_DATAROOM);
        }

        // instanceof is true for any non-null fragment, so only a null fragment skips the
        // transaction.
        if (fragment instanceof Fragment) {
            // A second transaction: the replace below is committed through its own transaction,
            // and ft is committed only when the fragment is detached, to re-attach it after
            // clearing the navigation stack.
            FragmentTransaction ft = ((Activity) mContext).getFragmentManager().beginTransaction();
            ((Activity) mContext).getFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, fragment)
                    .commit();
            if (fragment.isDetached()) {
                if (Navigation.getNavigationStack()!= null) {
                    Navigation.getNavigationStack().clear();
                }
                Log.d(TAG, "onTabSelected attaching fragment ");
                ft.attach(fragment);
                ft.commit();
            } else {
                Log.d(TAG, "onTabSelected fragment already attached ");
            }
        }

        // mTitle is set even when title is null, so a later drawer close sets a null title.
        mTitle = title;

        if ((mActionBar!=null) && (mTitle!=null))
            mActionBar.setTitle(title);

        // Both views can still be null before onCreate has run, hence the check before closing.
        if ((mDrawerLayout!=null) && (mDrawer != null))
            mDrawerLayout.closeDrawer(mDrawer);
    }

    private void setUserEmail(String email) {
        usermail.setText(email);
    }

    private void setUsername(String username) {
        this.username.setText(username);
    }

    /**
     * Runs only when the navigation's current activity is 2, 3 or 4 and the URL is non-empty. The
     * photo file is decrypted first, then loaded with Glide, with ic_user shown on error. If
     * building the request with this activity throws, the load is retried with the application
     * context.
     */
    private void setFirstAccountPhoto(String photoURL)
    {
        if ((Navigation.getCurrentActivity() == 2) || (Navigation.getCurrentActivity() == 3) || (Navigation.getCurrentActivity() == 4)) {
            if ((photoURL != null) && (!photoURL.equals(""))) {
                FileEnDecryptManager.doDecrypt(photoURL);
                try {
                    Glide.with(this).
                            load(photoURL).
                            error
                                    (Glide.with(this)
                                            .load(R.drawable.ic_user)).into(userphoto);
                }catch (Exception e)
                {
                    Glide.with(DMIApplications.getAppContext()).
                            load(photoURL).
                            error
                                    (Glide.with(this)
                                            .load(R.drawable.ic_user)).into(userphoto);
                }

            }
        }
    }

    /**
     * Section Listener implementation
     *
     * @param section Section clicked
     */
    @Override
    public void onClick(MaterialSection section) {
        // Section clicks go to the static handler so other classes can trigger the same switch.
        setClickActionMenu(this, section);
    }

    /**
     * Turns off back-to-search, makes mSection current and shows its fragment with menuSelection
     * true, so the documents and datarooms sections also switch the explore mode. The index is
     * then stored through the data manager and every other section is unselected.
     */
    public static void setClickActionMenu(Context mContext, MaterialSection mSection)
    {
        Navigation.setEnableBackToSearch(false);
        currentSection = mSection;
        setFragment(mContext, mSection.getTargetFragment(), mSection.getTitle(), mSection.getIndex(), true);
        int index = mSection.getIndex();
        mAppDataManager.setIndexSection(index);
        for (MaterialSection mySection : sectionList)
        {
            if (index != mySection.getIndex()) {
                mySection.unSelect(false, mySection.getIcon() != null);
            }
        }
    }

    /**
     * The header reuses the section row layout at 48 dp, but it is not added to sectionList, so it
     * takes no position and cannot be selected.
     */
    public void addHeader(String title) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * density));

        View view = LayoutInflater.from(this).inflate(R.layout.layout_material_section, null);
        TextViewPlus textView = (TextViewPlus) view.findViewById(R.id.section_text);
        textView.setText(title);
        sections.addView(view, params);
    }

    /**
     * Adds the section both to sectionList and to the main drawer column; call order decides its
     * position.
     */
    public void addSection(MaterialSection section) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * density));
        sectionList.add(section);
        sections.addView(section.getView(), params);
    }

    /**
     * Parameter sections also go into sectionList, so they take positions alongside main sections
     * even though they sit in the collapsible panel.
     */
    public void addParamSection(MaterialSection section) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * density));
        sectionList.add(section);
        paramsSections.addView(section.getView(), params);
    }

    /**
     * A 1 px grey line with no margins between main sections.
     */
    public void addDivisorToSection() {
        View view = new View(this);
        view.setBackgroundColor(Color.parseColor("#e0e0e0"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1);
        params.setMargins(0, 0, 0, 0);
        sections.addView(view, params);
    }

    public void addDivisorToSectionToParamsSection() {
        View view = new View(this);
        view.setBackgroundColor(Color.parseColor("#e0e0e0"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1);
        // Unlike the main divider, this one has 8 dp above and below.
        params.setMargins(0, (int)(8 * density), 0, (int)(8 * density));
        paramsSections.addView(view, params);
    }

    public void addAccount(MaterialAccount account) {
        if (accountManager == null) accountManager = new LinkedList<>();

        // A fourth account throws; the account number given is the count before insertion, so 0, 1
        // or 2.
        if (accountManager.size() == 3)
            throw new RuntimeException("Currently are supported max 3 accounts");


        account.setAccountNumber(accountManager.size());
        accountManager.add(account);
    }

    /**
     * Reloads the header name, user name and photo from the data manager, only for navigation
     * activities 2, 3 and 4. The photo is skipped while the activity is finishing.
     */
    public void notifyAccountDataChanged() {
        if ((Navigation.getCurrentActivity() == 2) || (Navigation.getCurrentActivity() == 3) || (Navigation.getCurrentActivity() == 4)) {
            if (!isFinishing())
                userphoto.initWithNameAndPhoto(MaterialNavigationDrawer.this, mAppDataManager.getManuelConnexionTitle(), mAppDataManager.getManuelConnexionPhotoLarge(), false);
            setUsername(mAppDataManager.getManuelConnexionTitle());
            setUserEmail(mAppDataManager.getManuelConnexionUserName());
        }
    }

    public MaterialSection newSection(String title, Drawable icon, Fragment target, int index) {

        MaterialSection section = new MaterialSection(this, index, target, title, icon);
        // Wires this activity as the click listener, so clicks reach onClick and then
        // setClickActionMenu.
        section.setOnClickListener(this);
        return section;
    }

    /**
     * Requests the counts under the tag "SHOW_NOTIFICATIONS_COUNT" only when the application
     * address is not empty. Any failure is rethrown wrapped in a general Exception.
     */
    protected static void showNotifications(final Context mContext) throws Exception {
        if (!DMIApplications.getAddress().equals("")) {
            try {
                NotificationsFavorites.getNotificationCount(mContext, "SHOW_NOTIFICATIONS_COUNT");
            } catch (Exception e) {
                throw new Exception("Erreur de recuperation des nombres de notifications depuis le serveur", e);
            }
        }

    }
    /**
     * JSON needs a "count" substring and maps document to index 1, folder to 2, comment to 3,
     * queue to 6, and wf_tasks to both 7 and 9. XML has newlines stripped and fills only 1, 2 and
     * 3. Either path then refreshes the header, which requires mContext to be this activity. Any
     * exception is wrapped.
     */
    public static void handleResultNotifsCount(Context mContext, String responseData, boolean isXml) throws Exception {

        try {
            if (responseData != null) {
                if (!isXml) {
                    if (responseData.contains("count")) {
                        final Object JSONObject = JSONMapper.getNotificationsCount(responseData);
                        if (JSONObject != null && JSONObject instanceof CountNotifcationsJson) {
                            CountNotifcationsJson countNotifcationsJson = (CountNotifcationsJson) JSONObject;
                            setSectionNotifCounts(mContext, 1, String.valueOf(countNotifcationsJson.getCount().getDocument()));
                            setSectionNotifCounts(mContext, 2, String.valueOf(countNotifcationsJson.getCount().getFolder()));
                            setSectionNotifCounts(mContext, 3, String.valueOf(countNotifcationsJson.getCount().getComment()));
                            setSectionNotifCounts(mContext, 6, String.valueOf(countNotifcationsJson.getCount().getQueue()));
                            setSectionNotifCounts(mContext, 7, String.valueOf(countNotifcationsJson.getCount().getWf_tasks()));
                            setSectionNotifCounts(mContext, 9, String.valueOf(countNotifcationsJson.getCount().getWf_tasks()));
                            ((MaterialNavigationDrawer) mContext).notifyAccountDataChanged();
                        }
                    }
                } else {
                    final Object result = XMLSerializer.getNotifications(responseData.replaceAll("\n", ""));
                    if (result instanceof CountNotifications) {
                        setSectionNotifCounts(mContext, 1, ((CountNotifications) result).getCountDocumentNotifications());
                        setSectionNotifCounts(mContext, 2, ((CountNotifications) result).getCountFolderNotifications());
                        setSectionNotifCounts(mContext, 3, ((CountNotifications) result).getCountDiscussionNotifications());
                        ((MaterialNavigationDrawer) mContext).notifyAccountDataChanged();
                    }
                }
            }
        } catch (Exception e) {
            throw new Exception("Erreur de traitement des nombres de notifications recuperes", e);
        }
    }
    /**
     * Position 0 is skipped. So the first section never shows a count, and an index with no
     * matching section, which also yields 0, is ignored. For example, index 6 missing gives
     * position 0 and nothing changes.
     */
    public static void setSectionNotifCounts(Context mContext, int mSectionIndex, String mCount) {

        int position = getSectionPositionByIndex(mSectionIndex);
        if (position != 0) {
            ((MaterialNavigationDrawer) mContext).getListSections().get(position).setNotifsNbre(mCount);
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public MaterialAccount getCurrentAccount() {
        return currentAccount;
    }

    public LinearLayout getSections() {
        return sections;
    }

    public void setSections(LinearLayout sections) {
        this.sections = sections;
    }

    public static List<MaterialSection> getListSections() {
        return sectionList;
    }

    public static void setToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the application this activity is in the foreground; onPause reports the opposite.
        DMIApplications.activityResumed();

        getFragmentManager().findFragmentById(R.id.frame_container);
        getFragmentManager().findFragmentById(R.id.right_container);
        getFragmentManager().findFragmentById(R.id.left_container);

        Helper.hideKeyboard(MaterialNavigationDrawer.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DMIApplications.activityPaused();
    }

    @Override
    protected void onDestroy() {
        if (ShowCountThread != null) {
            // Interrupting wakes the refresh loop from its sleep with InterruptedException, which
            // makes run() return.
            ShowCountThread.interrupt();
        }
        super.onDestroy();
    }

    private void showNotificationsTask(final Context mContext) {
        // Refreshes the counts every 60000 ms, which is 60 s. The loop runs until the thread is
        // interrupted. The request is posted to the UI thread, and only the sleep runs on this thread.
        ShowCountThread = new Thread() {
            @Override
            public void run() {
                // No exit condition here; the loop ends only through the interrupt handled below.
                while (true) {
                    // The Runnable will be sent and run in the main
                    // thread of the activity
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            try {
                                showNotifications(mContext);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Add time to sleep to the thread
                    try {
                        Thread.sleep(60000);
                    } catch (InterruptedException e) {
                        // Returning here is the only way the thread ends; other exceptions are
                        // printed and the loop goes on.
                        return;
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }
        };
        ShowCountThread.start();
    }

    @Override
    public void onNestedPreferenceSelected(int key) {
        // The nested preference screen replaces the main content under TAG_NESTED and is put on
        // the back stack, so Back returns to the settings list.
        getFragmentManager().beginTransaction()
                .replace(R.id.frame_container, SettingNestedPreferenceFragment.newInstance(key), TAG_NESTED)
                .addToBackStack(TAG_NESTED)
                .commit();
    }

    /**
     * true hides the hamburger and shows the up arrow. false shows the hamburger again and clears
     * any toolbar navigation click listener that was set while the arrow was showing.
     */
    public static void setArrowToggle(boolean enable) {

        if (enable) {
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            mActionBar.setDisplayHomeAsUpEnabled(true);

        } else {
            mActionBar.setDisplayHomeAsUpEnabled(false);
            mDrawerToggle.setDrawerIndicatorEnabled(true);
            mDrawerToggle.setToolbarNavigationClickListener(null);
        }

    }

    public static MenuItem getSearchItem() {
        return searchItem;
    }

    public static void setSearchItem(MenuItem searchItem) {
        MaterialNavigationDrawer.searchItem = searchItem;
    }

    /**
     * Replaces the static toggle for mContext, which must be this activity. Here both callbacks
     * take the title from Navigation.getCurrentMenuTitle instead of mTitle, and opening refreshes
     * the header instead of fetching counts. syncState is not called here.
     */
    public static void initDrawerToogle(final Context mContext)
    {
        mDrawerToggle = new ActionBarDrawerToggle(
                (AppCompatActivity) mContext,
                mDrawerLayout,
                mToolbar,
                R.string.nothing,
                R.string.nothing) {

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                mActionBar.setTitle(Navigation.getCurrentMenuTitle());
                ((AppCompatActivity) mContext).invalidateOptionsMenu();
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                if (FloatingActionMenu.ismMenuOpened())
                    ListDocumentsFragment.mFloatingActionMenu.close(true);


                ((MaterialNavigationDrawer) mContext).notifyAccountDataChanged();
                mActionBar.setTitle(Navigation.getCurrentMenuTitle());

                ((AppCompatActivity) mContext).invalidateOptionsMenu();
            }
        };

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }
    /**
     * Keeps the action bar, mTitle and Navigation's stored menu title in step, so the toggle from
     * initDrawerToogle shows the same title.
     */
    public static void setMenuActionBarTitle(String title)
    {
        mActionBar.setTitle(title);
        mTitle = title;
        Navigation.setCurrentMenuTitle(title);
    }
    /**
     * Only records the section and unselects the others; unlike setMenuSection it neither selects
     * it nor changes the fragment.
     */
    public static void setCurrentSection(MaterialSection currentSection) {

        MaterialNavigationDrawer.currentSection = currentSection;
        int index = currentSection.getIndex();
        for (MaterialSection mySection : sectionList )
        {
            if (index != mySection.getIndex()) {
                mySection.unSelect(false, mySection.getIcon() != null);
            }
        }
    }

    public static MaterialSection getCurrentSection() {
        // The fallback throws on an empty list; onCreate makes sure init() added at least one
        // section.
        return(currentSection!= null)?currentSection: sectionList.get(0);
    }

    public static int getCurrentSectionIndex() {
        // Without a current section it falls back to getDefaultIndexSection when a version is set,
        // otherwise to 1; that method also returns 1 without a version, so both fallbacks agree.
        return (currentSection!= null)?currentSection.getIndex():(DMIApplications.getVersion()!= null)?getDefaultIndexSection():1;
    }
    @Override

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 44 resumes the gallery action and 33 the photo action in ListDocumentsFragment once
        // the first permission is granted; an empty or denied result shows
        // ERROR_PERMISSION_DENIED.
        if (requestCode == 44) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ListDocumentsFragment.setAddGalleryAction(MaterialNavigationDrawer.this, null);

            } else
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERROR_PERMISSION_DENIED), Toast.LENGTH_SHORT).show();
        }else if (requestCode == 33) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ListDocumentsFragment.setAddPhotoAction(MaterialNavigationDrawer.this);

            } else
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERROR_PERMISSION_DENIED), Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        super.onActivityResult(requestCode, resultCode, data);
        // 9999: voice search result
        if (requestCode == 9999 && resultCode == RESULT_OK) {
            // Only the first recognized phrase is used, and it is placed in the search view
            // without submitting it.
            ArrayList<String> matches = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (matches != null && matches.size() > 0) {
                String searchWrd = matches.get(0);
                if (!TextUtils.isEmpty(searchWrd)) {
                    mSearchView.setQuery(searchWrd, false);
                }
            }
        } else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor ed = prefs.edit();

            // Code 100 opens the add-document screen on RESULT_OK. Cancel (0) and any other result
            // show the same internal-error toast.
            if (requestCode == 100) {
                // Make sure the request was successful
                if (resultCode == RESULT_OK) {
                    AddDocumentFragment.dispalyAddDocumentFragment(MaterialNavigationDrawer.this);
                } else if (resultCode == 0) {
                    Toast.makeText(this, this.getResources().getText(R.string.ERROR_INTERNAL_ERROR), Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(this, this.getResources().getText(R.string.ERROR_INTERNAL_ERROR), Toast.LENGTH_SHORT).show();
                }
            } if ((requestCode == 200) && (resultCode == RESULT_OK)) {
                chargementFile mChargementFile = new chargementFile(this, data, ed);
                mChargementFile.execute("");
            }

        }
    }

    /**
     * Copies a picked content URI into the app's external files directory. The file name and
     * destination are resolved on the UI thread in onPreExecute, the bytes are copied in
     * doInBackground, and onPostExecute saves the path and opens the add-document screen, or shows
     * an error dialog.
     */
    public class chargementFile extends AsyncTask<String, String, String> {
        private String path;
        private String sourcePath;
        private Context context;
        private BaseLoader mBaseLoader;
        private Uri uri;
        private String filename = "";
        private String mimeType;
        private Intent data;
        private SharedPreferences.Editor ed;
        private String mExtension;
        private String mFilepath;

        /**
         * context must be this activity and datas the result intent holding the URI; eds is
         * committed after a successful copy.
         */
        public chargementFile(Context context, Intent datas, SharedPreferences.Editor eds) {
            this.context = context;
            this.data = datas;
            this.ed = eds;
        }

        @Override
        protected void onPreExecute() {
            mBaseLoader = new BaseLoader(context);
            mBaseLoader.show();
            uri = data.getData();
            mimeType = getContentResolver().getType(uri);
            // Without a MIME type, the name comes from the resolved file path, or failing that
            // from the URI string. With one, it comes from the DISPLAY_NAME column of the content
            // resolver query.
            if (mimeType == null) {
                path = FileUtils.getPath(context, uri);
                if (path == null) {
                    filename = FileUtils.getDetailsFromPath(uri.toString()).get(0);
                } else {
                    File file = new File(path);
                    filename = file.getName();
                }
            } else {
                Uri returnUri = data.getData();
                Cursor returnCursor = getContentResolver().query(returnUri, null, null, null, null);
                int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                returnCursor.moveToFirst();
                filename = returnCursor.getString(nameIndex);
            }
            if (filename != null) {
                // Keeps only the last path segment, so "a/b/report.pdf" becomes "report.pdf" and
                // the copy cannot land in a subfolder.
                filename = new File(filename).getName();
            }
            sourcePath = getExternalFilesDir(null).toString();
            mFilepath = sourcePath + "/" + filename;
            // Entry 1 of the path details is taken as the extension; a null extension makes
            // doInBackground return "ERROR" without copying.
            mExtension = FileUtils.getDetailsFromPath(mFilepath).get(1);

        }

        @Override
        protected void onPostExecute(String s) {
            // doInBackground returns only "SUCCESS" or "ERROR", so one of these branches always
            // runs and the loader is dismissed either way.
            if (s.equals("SUCCESS")) {
                mBaseLoader.cancel();
                ed.remove("file_path_image_to_add");
                // The add-document screen reads the copied file's location from
                // file_path_image_to_add.
                ed.putString("file_path_image_to_add", sourcePath + "/" + filename);
                ed.commit();
                AddDocumentFragment.dispalyAddDocumentFragment(MaterialNavigationDrawer.this);
            } else if (s.equals("ERROR")) {
                mBaseLoader.cancel();
                Helper.showAlertDialog(context, getResources().getString(R.string.UI_ERROR_DOC_TYPE));
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            String SUCCESS = "";
            if (mExtension != null) {
                try {
                    // Streams the URI's content into the destination file; any exception turns the
                    // result into "ERROR".
                    FileUtils.copyFileStream(new File(sourcePath + "/" + filename), uri, context);
                    SUCCESS = "SUCCESS";
                } catch (Exception e) {
                    e.printStackTrace();
                    SUCCESS = "ERROR";
                }

            } else {
                SUCCESS = "ERROR";
            }
            return SUCCESS;
        }


    }
}
