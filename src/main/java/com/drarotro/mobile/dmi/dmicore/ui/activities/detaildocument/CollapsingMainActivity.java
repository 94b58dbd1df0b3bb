/*
 * Hosts the detail screen for one document. It builds either a plain toolbar layout in landscape
 * or a collapsing-header layout in portrait, places the preview, details, comments, metadata,
 * version, linked-document or add-document fragments, and sends their menu actions to
 * DocumentsActions and related helpers. The current document comes from SharedPreferences keys
 * such as idDocument, nameDocument and extensionDocument, and from Navigation. Many views, menu
 * items and listeners live in static fields filled by onCreate, SetupActivity and
 * onPrepareOptionsMenu, so static methods like displayCollapsPreview, handleChangeDocFavoriteState
 * and the FAB animation chain can reach them. The activity also receives PDF reader, thumbnail and
 * video callbacks, and it tracks moves to and from the background to drive file encryption.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.material.widget.ProgressBarDeterminate;
import com.drarotro.material.widget.ProgressBarIndeterminateDeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.fab.arcanimator.ArcAnimator;
import com.drarotro.mobile.dmi.dmicore.components.fab.arcanimator.Side;
import com.drarotro.mobile.dmi.dmicore.components.fab.arcanimator.SupportAnimator;
import com.drarotro.mobile.dmi.dmicore.components.fab.arcanimator.Utils;
import com.drarotro.mobile.dmi.dmicore.components.fab.arcanimator.ViewAnimationUtils;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document_;
import com.drarotro.mobile.dmi.dmicore.exceptions.AddDocumentException;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentInfosException;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentPropertiesException;
import com.drarotro.mobile.dmi.dmicore.exceptions.ListDocumentsException;
import com.drarotro.mobile.dmi.dmicore.services.tasks.ClearFilesCache;
import com.drarotro.mobile.dmi.dmicore.services.tasks.DownloadFileWithProgressBar;
import com.drarotro.mobile.dmi.dmicore.services.tasks.UploadFileTask;
import com.drarotro.mobile.dmi.dmicore.ui.activities.comments.OBCommentActivity;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseActivity;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseLoader;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.comments.CommentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.destinationchoicedialog.OBDestinationChoiceDialog;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.adddocument.AddDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.documentdetail.DocumentDetailsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.documentpreview.previewdetail.DocumentPreviewDetails;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.documentpreview.previewfrag.DocumentPreviewFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.linkeddocument.LinkedDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.listdocument.ListDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.submitdocument.SubmitDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.metadata.metadatafrag.MetadatasFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.versions.VersionsHistoryFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.KeyboardUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.PDFReader;
import com.drarotro.mobile.dmi.dmicore.utils.SimpleListener;
import com.drarotro.mobile.dmi.dmicore.views.OBProgressView;
import com.drarotro.mobile.dmi.dmicore.views.dialog.ConfirmDialog;
import com.radaee.pdf.Document;
import com.radaee.pdf.Global;
import com.radaee.pdf.Page;
import com.radaee.util.PDFGridView;
import com.radaee.util.PDFThumbView;
import com.radaee.view.PDFVPage;
import com.radaee.view.PDFViewThumb;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is the callback target for the preview, details and add-document fragments, for the
 * PDF reader and thumbnail views, and for the video view, so those components report straight back
 * to it.
 */
@SuppressLint({"InlinedApi", "InflateParams"})
public class CollapsingMainActivity extends AppCompatActivity implements
        DocumentPreviewDetails.FragCallbacks, DocumentPreviewFragment.FragCallbacks,
        AddDocumentFragment.FragCallbacks, PDFViewThumb.PDFThumbListener, PDFReader.PDFReaderListener,
        UniversalVideoView.VideoViewCallback {
    private static Context mActivityContext;
    // Views of the FAB transition overlay. mAnimTop travels along an arc, mAnimTopPair is then
    // revealed and shrunk, and mAnimationContainer is hidden when the chain ends.
    public static RelativeLayout mAnimationContainer;
    private static RelativeLayout mAnimTop;
    public static FrameLayout mAnimTopPair;
    private ImageButton mAnimFab;
    private static AccelerateInterpolator ACCELERATE = new AccelerateInterpolator();
    private static AccelerateDecelerateInterpolator ACCELERATE_DECELERATE = new AccelerateDecelerateInterpolator();
    // The arc end point is computed in startGlobalAnimation and reused as the centre of the
    // circular reveal in appearTopPair, so the reveal starts where the arc stopped.
    private static int endTopX, endTopY;
    public static ImageView mainStatusBar;
    public static Toolbar mainToolbar;
    // Menu items are captured in onPrepareOptionsMenu. handleChangeDocFavoriteState rewrites
    // itemAddfavorite's title, so the menu must have been prepared before that method is called.
    public static MenuItem validMenuItem;
    private static MenuItem itemAddfavorite, itemAddVersionPhoto;
    private static MenuItem itemSubmitDoc;
    public static boolean activityNewCall = true;
    // Default SharedPreferences, assigned in onCreate and read by static methods such as
    // setOnBackPressedAction and handleChangeDocFavoriteState. Those methods therefore depend on
    // an instance having been created first.
    private static SharedPreferences prefs;
    private static PDFGridView m_vFiles = null;
    public static PDFReader m_reader = null;
    public static PDFThumbView m_thumb = null;
    // Static document closed in onDestroy. displayCollapsPreview opens its own local Document and
    // does not touch this one.
    private static Document m_doc = new Document();
    private boolean m_set = false;
    // Hold this activity as the reader, thumbnail and video listener. onCreate fills them, and
    // displayCollapsPreview, being static, passes them to the views it opens. They are null until
    // the first onCreate finishes.
    private static PDFReader.PDFReaderListener mPDFReaderListener;
    private static PDFViewThumb.PDFThumbListener mPDFThumbListener;
    static UniversalVideoView mVideoView;
    static UniversalMediaController mMediaController;
    private static View mVideoLayout;
    // Uptime of the last accepted menu click, shared by every menu item. A tap on any item within
    // 1000 ms of the previous accepted tap on any item is swallowed.
    static long mLastClickTime = 0;
    // The log tag is taken from BaseActivity's class name, not from this class.
    protected static final String TAG = BaseActivity.class.getName();
    // These flags separate leaving the app from moving between screens. onWindowFocusChanged
    // records focus, onStop sets isAppWentToBg only when focus is already gone, and onStart clears
    // it and turns encryption back on.
    public static boolean isAppWentToBg = false;
    public static boolean isWindowFocused= false;
    public static boolean isMenuOpened = false;
    public static boolean isBackPressed = false;

    //action bar
    public static ActionBar mActionBar;
    // Bound in the portrait branch of SetupActivity to the same view ids as m_reader and m_thumb.
    public static PDFReader collapsPDFReaderView;
    public static PDFThumbView collapsPDFThumbView;


    //gestion Keyboard
    private static Timer share_timer;

    // video
    private static int cachedHeight;
    // Menu kept from onCreateOptionsMenu so onConfigurationChanged can clear it before the layout
    // is rebuilt.
    private static Menu mMenu;
    // Read by setOnBackPressedAction. While it is true, back only takes the video out of
    // fullscreen and does nothing else.
    private static boolean isFullscreen;
    private static UniversalVideoView.VideoViewCallback mVideoViewCallback;
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    // Playback position captured in onPause while a video plays, saved under SEEK_POSITION_KEY and
    // read back in onRestoreInstanceState.
    private static int mSeekPosition;
    // Bound only in the portrait branch of SetupActivity, which is why setDownloadProgressMode
    // checks them for null.
    public static ProgressBarDeterminate downloadDeterminProgressBar;
    public static ProgressBarIndeterminateDeterminate downloadIndeterminProgressBar;

    // Progress bar and view borrowed from the displayed preview or details fragment each time a
    // menu item is picked, then handed to DocumentsActions calls.
    private ProgressBarCircularIndeterminate mProgressBar;
    private View mDetailsView;

    //collapse
    public static RelativeLayout collapsContenair;

    public static RelativeLayout collapsImageContainer;
    public static RelativeLayout collapsIconContainer;
    public static ImageView collapsDocImage;
    public static ImageView collapsDocIcon;

    public static RelativeLayout collapsReaderLayout;
    public static AppBarLayout collapsStatusBar;
    public static RelativeLayout collapsVideoLayout;
    public static FloatingActionButton collapsFab;
    public static View collapsImagelayout;
    public static CollapsingToolbarLayout collapsingToolbar;
    public static OBProgressView mOBProgressView;
    public static ImageView cancelAddDocButton;
    public static ImageView addDocButton;
    // A second inflation of the activity layout that is not attached to the window.
    // startGlobalAnimation reads its right and bottom edges.
    public static View mMainView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation lock and activityNewCall are set only on a fresh start. A screen
        // recreated from saved state builds its layout again too.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (savedInstanceState == null) {
            getIntent();
            if (!Helper.isTablet(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            if(savedInstanceState != null){
                activityNewCall = false;
            }else{
                activityNewCall = true;
            }
        }
        // SetupActivity must run before the progress view lookup, because it is what calls
        // setContentView.
        SetupActivity();
        mOBProgressView = (OBProgressView) findViewById(R.id.id_progress_view);
        mOBProgressView.initProgressView(OBProgressView.OBProgressViewStyle.OB_POPUP_VIEW_STYLE_INDETERMINATE);
        // The static context and listener fields are set here, after the layout is built.
        // displayCollapsPreview later passes the listeners to the reader, thumbnail and video
        // views it opens.
        mActivityContext = this;
        mPDFReaderListener = this;
        mPDFThumbListener = this;
        mVideoViewCallback = this;
    }

    @SuppressLint("ResourceAsColor")
    private void SetupActivity() {

        LayoutInflater inflater = LayoutInflater.from(this);

        setContentView(R.layout.main_collapsing_activity);
        mMainView = inflater.inflate(R.layout.main_collapsing_activity, null);
        Window window = getWindow();

        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Navigation.setCurrentActivity(6);
        Navigation.setCurrentDetailsFragment(2);
        mAnimationContainer = (RelativeLayout) findViewById(R.id.anim_frame_layout);
        mAnimTop = (RelativeLayout) findViewById(R.id.transition_anim_top);
        mAnimTopPair = (FrameLayout) findViewById(R.id.transition_top_pair);
        mAnimFab = (ImageButton) findViewById(R.id.transition_anim_fab);
        mainStatusBar = (ImageView) findViewById(R.id.statusBar);
        //tablette switch

        if ((DMIApplications.isTablet(this)
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                || (!DMIApplications.isTablet(this)
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {

            mainToolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(mainToolbar);
            mActionBar = getSupportActionBar();
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(true);
            mainToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            // The header colour comes from the BACKGROUND intent extra and defaults to 0xFFCCCCCC
            // when the extra is absent. It tints both download bars.
            int color = getIntent().getIntExtra("BACKGROUND", 0xFFCCCCCC);
            downloadDeterminProgressBar = (ProgressBarDeterminate) findViewById(R.id.downloadDeterminProgressbar);
            downloadIndeterminProgressBar = (ProgressBarIndeterminateDeterminate) findViewById(R.id.downloadIndeterminProgressbar);
            downloadDeterminProgressBar.setBackgroundColor(color);
            downloadIndeterminProgressBar.setBackgroundColor(color);
            collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
            collapsFab = (FloatingActionButton) findViewById(R.id.fab_preview);
            collapsStatusBar = (AppBarLayout) findViewById(R.id.app_bar_layout);
            DocumentsActions.hideCollapsFab();//mode portrait
            configCollapsingToolbar(collapsingToolbar);
            collapsDocImage = (ImageView) findViewById(R.id.idDocImage);
            collapsDocIcon = (ImageView) findViewById(R.id.idDocIcon);
            collapsIconContainer = (RelativeLayout)findViewById(R.id.iconContainer);
            collapsImageContainer = (RelativeLayout)findViewById(R.id.imageContainer);
            collapsImagelayout = (RelativeLayout)findViewById(R.id.imagelayout);
            collapsReaderLayout = (RelativeLayout)findViewById(R.id.readerlayout);
            collapsVideoLayout = (RelativeLayout)findViewById(R.id.videolayout);
            m_reader = (PDFReader) findViewById(R.id.view);
            m_thumb = (PDFThumbView) findViewById(R.id.thumbs);
            // The toolbar becomes the action bar here too, but only the landscape branch stores it
            // in mActionBar, which is later passed to the fragment replacement calls.
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            collapsingToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.white));
            collapsingToolbar.setContentScrimColor(Color.BLUE);
            collapsingToolbar.setStatusBarScrimColor(Color.GREEN);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            collapsContenair = (RelativeLayout) findViewById(R.id.collapsContainer);
            collapsContenair.setVisibility(View.VISIBLE);
            collapsPDFReaderView= (PDFReader)findViewById(R.id.view);
            collapsPDFThumbView = (PDFThumbView)findViewById(R.id.thumbs);

        }


        // A destination of 3 shows only AddDocumentFragment in the content pane and skips the
        // preview and details setup.
        if (Navigation.getDestinationFragment() == 3) {
            DMIApplications.replaceContentFragment(this, AddDocumentFragment.newInstance(), null);
        } else {
            Fragment rightFragment = null;
            // The current details value picks the right-pane fragment: 4 gives comments, 11
            // metadata, 15 version history and 16 linked documents. Value 2 and any other value
            // fall back to DocumentDetailsFragment.
            if (Navigation.getCurrentDetailsFragment() == 4) {
                rightFragment = new CommentsFragment();
            } else if (Navigation.getCurrentDetailsFragment() == 11) {
                rightFragment = new MetadatasFragment();
            } else if (Navigation.getCurrentDetailsFragment() == 15) {
                rightFragment = new VersionsHistoryFragment();
            } else if (Navigation.getCurrentDetailsFragment() == 16) {
                rightFragment = new LinkedDocumentsFragment(Navigation.getCurrent_documents());
            } else if (Navigation.getCurrentDetailsFragment() == 2) {
                rightFragment = new DocumentDetailsFragment();
            } else {
                rightFragment = new DocumentDetailsFragment();
            }
            Fragment leftFragment = new DocumentPreviewFragment();
            // A tablet in landscape gets two panes, with the preview on the left and the chosen
            // fragment on the right. Every other case gets a single DocumentPreviewDetails in the
            // content container, and the chosen right fragment goes unused.
            if (DMIApplications.isTablet(getBaseContext())
                    && (getBaseContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                DMIApplications.replaceRightFragment(this, rightFragment, mActionBar, "");
                DMIApplications.replaceLeftFragment(this, leftFragment, mActionBar, "");
            } else if (DMIApplications.isTablet(getBaseContext())
                    && (getBaseContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
                DMIApplications.replaceContentFragment(this, DocumentPreviewDetails.newInstance(true), null);
            } else {
                DMIApplications.replaceContentFragment(this, DocumentPreviewDetails.newInstance(true), null);
            }
        }
        // Builds the local copy path from the stored name, id and extension, after making sure the
        // documents folder exists.
        String download_directory = Helper.getAppDirectory(this) + "/documents";
        Helper.checkAndCreateDirectory(download_directory);
        String filePath = download_directory + "/" + Helper.getNormalizedString(prefs.getString("nameDocument", "")) + "_id" + prefs.getInt("idDocument", 0) + "." + prefs.getString("extensionDocument", "");
        if (collapsFab != null && filePath.contains(".")) {
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Both containers are checked, so one test covers the single-pane layout (preview in
        // frame_container) and tablet landscape (details in right_container). Only the
        // preview/details menu has its visibility and titles adjusted; the metadata menu just has
        // its validate item captured.
        Fragment mContentFragment = getFragmentManager().findFragmentById(R.id.frame_container);
        Fragment mRightFragment = getFragmentManager().findFragmentById(R.id.right_container);
        if ((mContentFragment instanceof DocumentPreviewDetails)
                || (mRightFragment instanceof DocumentDetailsFragment)) {
            final MenuItem itemSahre = menu.findItem(R.id.details_share);
            // The share item is toggled only when a plugin string exists. Otherwise it keeps the
            // visibility it was inflated with.
            if (Helper.getPluginString() != null) {
                itemSahre.setVisible(DMIApplications.SHARELisenceExist());
            }

            itemAddfavorite = menu.findItem(R.id.details_changefavoritestate);
            itemAddVersionPhoto = menu.findItem(R.id.add_version_photo);
            itemSubmitDoc = menu.findItem(R.id.details_submit_doc);
            itemSubmitDoc.setVisible(DMIApplications.TASKSLisenceExist());
            // The favourite title shows the opposite of the stored state: a favourite document
            // offers removal, any other offers adding.
            if (prefs.getBoolean("docIsFavorite", false)) {
                itemAddfavorite.setTitle(getResources().getString(R.string.DOC_FAVORITES_REMOVE));
            } else {
                itemAddfavorite.setTitle(getResources().getString(R.string.DOC_FAVORITES_ADD));
            }
            // Adding a photo as a new version is offered only when the stored extension,
            // lowercased, counts as an image.
            itemAddVersionPhoto.setVisible(Helper.isIMAGE(prefs.getString("extensionDocument", "").toLowerCase()));
        }else if((mContentFragment instanceof MetadatasFragment)
                || (mRightFragment instanceof MetadatasFragment)){
            validMenuItem = menu.findItem(R.id.metadatas_valide);
        } else if ((mRightFragment instanceof CommentsFragment)) {

        } else if (mRightFragment instanceof AddDocumentFragment) {

        }

        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // One menu is inflated for the visible fragment, with the checks tried in order and the
        // first match winning. When nothing matches, the menu is left empty.
        Fragment mContentFragment = getFragmentManager().findFragmentById(R.id.frame_container);
        Fragment mRightFragment = getFragmentManager().findFragmentById(R.id.right_container);
        if ((mContentFragment instanceof DocumentPreviewDetails)
                || (mRightFragment instanceof DocumentDetailsFragment)) {
            menu.clear();
            getMenuInflater().inflate(R.menu.details_doc_menu, menu);
        } else if ((mContentFragment instanceof MetadatasFragment) || (mRightFragment instanceof MetadatasFragment)) {
            menu.clear();
            getMenuInflater().inflate(R.menu.metadatas_menu, menu);
        } else if ((mRightFragment instanceof CommentsFragment)) {
            menu.clear();
            getMenuInflater().inflate(R.menu.comments_menu, menu);
        } else if (mContentFragment instanceof AddDocumentFragment) {
            menu.clear();
            getMenuInflater().inflate(R.menu.add_filing_menu, menu);
        } else {
            if (menu != null) {
                menu.clear();
            }
        }
        mMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Landscape reads the right container and portrait the content container. If the fragment
        // found is a preview or details fragment, its static progress bar and view are borrowed;
        // otherwise the fields keep their previous values.
        Fragment mContentFragment = getFragmentManager().findFragmentById(R.id.frame_container);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mContentFragment = getFragmentManager().findFragmentById(R.id.frame_container);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mContentFragment = getFragmentManager().findFragmentById(R.id.right_container);
        }
        if (mContentFragment instanceof DocumentPreviewDetails) {
            mProgressBar = DocumentPreviewDetails.mProgressBar;
            mDetailsView = DocumentPreviewDetails.mView;
            Navigation.setDispalyDocOnStart(false);
        } else if (mContentFragment instanceof DocumentDetailsFragment) {
            mProgressBar = DocumentDetailsFragment.mProgressBar;
            mDetailsView = DocumentDetailsFragment.mView;
            Navigation.setDispalyDocOnStart(false);
        }
        Helper.hideKeyboard(this);
        int id = item.getItemId();
        // Up navigation takes the same path as the back key.
        if (id == android.R.id.home) {
            setOnBackPressedAction(this);
        } else if (id == R.id.details_changefavoritestate) {
            // Debounce check. If the last accepted click was at 5000 ms of uptime, a tap at 5600
            // ms gives 600 < 1000 and is consumed with true, while a tap at 6100 ms runs and
            // becomes the new reference. Every item below repeats this check.
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                return true;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // Sets the refresh flags in Navigation and asks for the inverse of the stored
            // docIsFavorite. The stored flag itself is not changed in this method.
            Navigation.setRefreshDetailsDocuemnt(true);
            Navigation.setRefreshFavoriteList(true);
            int idDocument = prefs.getInt("idDocument", 0);
            try {
                boolean bFavorite = !prefs.getBoolean("docIsFavorite", false);
                DocumentsActions.changeDocumentFavoriteState(this, null, null, mProgressBar, idDocument, false, bFavorite, true, true);
            } catch (DocumentInfosException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.details_getcomments) {
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                return true;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Navigation.setRefreshDocumentsList(true);
            // The comments screen receives the current document's id, extension and name, with
            // mISFOLDER set to false.
            Intent comments_activity = new Intent(this, OBCommentActivity.class);
            comments_activity.putExtra("mISFOLDER", false);
            comments_activity.putExtra("mID", Navigation.getCurrent_documents().getDocument().getIdDocument());
            comments_activity.putExtra("mEXTENSION", Navigation.getCurrent_documents().getDocument().getExtension());
            comments_activity.putExtra("mNAME", Navigation.getCurrent_documents().getDocument().getName());
            startActivity(comments_activity);
        } else if (id == R.id.details_rename) {
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                return true;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Navigation.setRefreshDetailsDocuemnt(true);
            try {
                DocumentsActions.RenameDocumentPreview(this, Navigation.getCurrent_documents(), mProgressBar);
            } catch (DocumentPropertiesException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.details_share) {
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                return true;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // The path follows the same pattern as in SetupActivity: for id 42 and extension pdf
            // it is <app directory>/documents/<normalized name>_id42.pdf.
            // CheckLastDocVersionToShare receives this path together with the raw name and
            // extension.
            String download_directory = Helper.getAppDirectory(this) + "/documents";
            String filePath = download_directory + "/" + Helper.getNormalizedString(prefs.getString("nameDocument", "")) + "_id" + prefs.getInt("idDocument", 0) + "." + prefs.getString("extensionDocument", "");
            Helper.checkAndCreateDirectory(download_directory);
            try {
                DocumentsActions.CheckLastDocVersionToShare(this, mProgressBar, filePath, prefs.getInt("idDocument", 0), prefs.getString("nameDocument", ""), prefs.getString("extensionDocument", ""), true);
            } catch (ListDocumentsException e) {
                e.printStackTrace();
            }

            // Runs once at once on the Timer's own thread, registering a keyboard toggle listener.
            // Each report of a visible keyboard hides the keyboard and cancels the timer.
            // setOnBackPressedAction also cancels it.
            share_timer = new Timer();
            share_timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    KeyboardUtils.addKeyboardToggleListener(CollapsingMainActivity.this, new KeyboardUtils.SoftKeyboardToggleListener() {
                        @Override
                        public void onToggleSoftKeyboard(boolean isVisible) {
                            Log.d("keyboard", "keyboard visible: " + isVisible);
                            if (isVisible) {
                                View view = getCurrentFocus();
                                if (view != null) {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }
                                share_timer.cancel();
                            }
                        }
                    });
                }
            }, 0);
        } else if (id == R.id.details_move) {
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                return true;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Document_ document = Navigation.getCurrent_documents().getDocument();
            // The dialog takes a list of ids as strings; here the list holds only the current
            // document's id.
            ArrayList<String> listdocuments = new ArrayList<>();
            listdocuments.add(String.valueOf(document.getIdDocument()));
            // Move and copy build the same dialog and differ only in the fourth argument
            // (POPUP_FOLDER_MODE_MOVE_ELEMENT here, POPUP_FOLDER_MODE_COPY_ELEMENT for copy).
            OBDestinationChoiceDialog mObDestinationChoiceDialog = OBDestinationChoiceDialog.newInstance(
                    Constants.POPUP_FOLDER_COLLAPSING_ACTIVITY_PARENT,
                    document.getName() + "." + document.getExtension(),
                    null,
                    Constants.POPUP_FOLDER_MODE_MOVE_ELEMENT,
                    null,
                    listdocuments);
            mObDestinationChoiceDialog.show(getFragmentManager());
        } else if (id == R.id.details_copy) {
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                return true;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Document_ document = Navigation.getCurrent_documents().getDocument();
            ArrayList<String> listdocuments = new ArrayList<>();
            listdocuments.add(String.valueOf(document.getIdDocument()));
            OBDestinationChoiceDialog mObDestinationChoiceDialog = OBDestinationChoiceDialog.newInstance(
                    Constants.POPUP_FOLDER_COLLAPSING_ACTIVITY_PARENT,
                    document.getName() + "." + document.getExtension(),
                    null,
                    Constants.POPUP_FOLDER_MODE_COPY_ELEMENT,
                    null,
                    listdocuments);
            mObDestinationChoiceDialog.show(getFragmentManager());
        } else if (id == R.id.details_delete) {
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                return true;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // Deletion waits for the accept button, and cancel only dismisses the dialog. The id,
            // name and extension are read from Navigation when accept is pressed, not when the
            // dialog opens.
            String dialogContent = getResources().getString(R.string.DOC_POPUP_CONFIRM_DELETE_MULTI);
            String cancelText = getResources().getString(R.string.UI_ACTION_CANCEL);
            String confirmText = getResources().getString(R.string.DOC_ACTION_DELETE);
            final ConfirmDialog dialog = new ConfirmDialog(this, null, dialogContent, cancelText, confirmText);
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
                    Navigation.setRefreshDocumentsList(true);
                    try {
                        Log.v("debug01","mProgressBar = "+String.valueOf(mProgressBar));
                        DocumentsActions.deleteSingleFile(CollapsingMainActivity.this,mProgressBar, false, Navigation.getCurrent_documents().getDocument().getIdDocument(), Navigation.getCurrent_documents().getDocument().getName(),Navigation.getCurrent_documents().getDocument().getExtension());
                    } catch (ListDocumentsException e) {
                        e.printStackTrace();
                    }
                    Navigation.setRefreshFavoriteList(true);
                }
            });
        } else if (id == R.id.details_submit_doc) {
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                return true;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            SubmitDocumentFragment.setSubmitDocumentView(this);
        } else if (id == R.id.metadatas_valide) {
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                return true;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // Saving metadata can fail with an encoding error or an AddDocumentException. Either
            // one is only printed.
            try {
                try {
                    MetadatasFragment.saveDocMatadatas(this);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } catch (AddDocumentException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.add_document_item) {
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                return true;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Navigation.setRefreshDocumentsList(true);
            // When the index switch is on, the chosen type is passed along; otherwise null is
            // passed.
            if (AddDocumentFragment.switchIndex.isChecked()) {
                AddDocumentFragment.setAddFIlingAction(this, AddDocumentFragment.getType(), true);
            } else {
                AddDocumentFragment.setAddFIlingAction(this, null, true);
            }
        } else if (id == R.id.comments_add_comment) {
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                return true;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Navigation.setRefreshDocumentsList(true);
            CommentsFragment.addNewComment(this);

        } else if (id == R.id.add_version_gallery) {
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                return true;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Navigation.setRefreshDocumentsList(true);
            // The gallery path needs both storage permissions and the photo path needs only the
            // camera. Only permissions not yet granted are requested, under code 77 for gallery
            // and 66 for photo. Below API 23, or when nothing is missing, the action runs at once.
            String[] PERMISSIONS = {
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
            };
            List<String> disabledPerms = Helper.getDisabledPermissions(this, PERMISSIONS);
            String permsArr[] = new String[disabledPerms.size()];
            permsArr = disabledPerms.toArray(permsArr);

            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            if (disabledPerms.size() > 0 && currentapiVersion >= 23) {
                ActivityCompat.requestPermissions(this, permsArr, 77);
            } else {
                setAddGalleryVersionAction(this);
            }
        } else if (id == R.id.add_version_photo) {
            if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000) {
                return true;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            Navigation.setRefreshDocumentsList(true);
            String[] PERMISSIONS = {
                    android.Manifest.permission.CAMERA
            };
            List<String> disabledPerms = Helper.getDisabledPermissions(this, PERMISSIONS);
            String permsArr[] = new String[disabledPerms.size()];
            permsArr = disabledPerms.toArray(permsArr);
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            if (disabledPerms.size() > 0 && currentapiVersion >= 23) {
                ActivityCompat.requestPermissions(this, permsArr, 66);
            } else {
                setAddPhotoVersionAction(this);
            }
        }
        // Handled branches still return the superclass result rather than a fixed true.
        return super.onOptionsItemSelected(item);
    }

    // Sets Navigation's add-document mode to 3, then starts the camera capture. A
    // ListDocumentsException is only printed.
    private static void setAddPhotoVersionAction(Context mContext) {
        try {
            Navigation.setAdd_document_mode(3);
            FileUtils.capturePhoto((Activity) mContext);
        } catch (ListDocumentsException e) {
            e.printStackTrace();
        }
    }

    // Sets the same mode, then opens a file picker that receives the current document's extension.
    private static void setAddGalleryVersionAction(Context mContext) {
        Navigation.setAdd_document_mode(3);
        FileUtils.pickFile((Activity) mContext, Navigation.getCurrent_documents().getDocument().getExtension());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes 77 and 66 match the ones used in onOptionsItemSelected. Only
        // grantResults[0] is checked, and an empty array counts as denied.
        if (requestCode == 77) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setAddGalleryVersionAction(this);
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERROR_PERMISSION_DENIED), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 66) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setAddPhotoVersionAction(this);
            }else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERROR_PERMISSION_DENIED), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @SuppressLint("ShowToast")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A local prefs instance. Its editor is handed to chargementFile, which commits the picked
        // file's path.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor ed = prefs.edit();
        // Code 100 with RESULT_OK shows the add-document screen. Code 200 with RESULT_OK first
        // copies the picked content in the background.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                AddDocumentFragment.dispalyAddDocumentFragment(this);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this, getResources().getText(R.string.ERROR_INTERNAL_ERROR), Toast.LENGTH_SHORT);
            } else {

                Toast.makeText(this, getResources().getText(R.string.ERROR_INTERNAL_ERROR), Toast.LENGTH_SHORT);
            }
        }
        if (requestCode == 200 && resultCode == RESULT_OK) {
            chargementFile mChargementFile = new chargementFile(this, data, ed);
            mChargementFile.execute("");
        }
    }

    public static ImageView getStatusBar() {
        return mainStatusBar;
    }

    public static void setStatusBar(ImageView statusBar) {
        mainStatusBar = statusBar;
    }

    public static Toolbar getToolbar() {
        return mainToolbar;
    }

    public static void setToolbar(Toolbar toolbar) {
        mainToolbar = toolbar;
    }

    @Override
    public void onBackPressed() {
        // The back key and Up both end up in setOnBackPressedAction.
        setOnBackPressedAction(this);
    }


    // Static so the menu handler and onBackPressed share one path. Fullscreen video only leaves
    // fullscreen. Otherwise the share timer is cancelled and the action depends on the visible
    // fragment: the preview or details screen finishes, a right-pane sub-screen returns to
    // details, and the add-document screen finishes after cancelling its upload.
    private static void setOnBackPressedAction(Context mContext) {
        if (isFullscreen) {
            mVideoView.setFullscreen(false);
        } else {
            if (share_timer!= null) {
                share_timer.cancel();
            }
            Fragment mContentFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.frame_container);
            Fragment mRightFragment = ((Activity) mContext).getFragmentManager().findFragmentById(R.id.right_container);
            if ((mContentFragment instanceof DocumentPreviewDetails)
                    || (mRightFragment instanceof DocumentDetailsFragment)) {
                // cancel download
                if (Navigation.getCurrentDownloadProgress() != null) {
                    // The task's static resume flag is cleared before cancel(true), and the
                    // Navigation reference is set to null so a later back press finds no task to
                    // cancel.
                    DownloadFileWithProgressBar.mResumeTask = false;
                    Navigation.getCurrentDownloadProgress().cancel(true);
                    Navigation.setCurrentDownloadProgress(null);
                }
                // When caching is disabled, leaving the document clears the local file cache in
                // the background.
                if (!DMIApplications.IsCacheEnabled()) {
                    new ClearFilesCache().execute("");
                }
                ((Activity) mContext).finish();
            } else if ((mRightFragment instanceof MetadatasFragment)
                    || (mRightFragment instanceof CommentsFragment)
                    || (mRightFragment instanceof VersionsHistoryFragment)
                    || (mRightFragment instanceof LinkedDocumentsFragment)) {
                // Right-pane sub-screens (metadata, comments, versions, linked documents) go back
                // to the details fragment instead of closing the activity.
                Fragment rightFragment = new DocumentDetailsFragment();
                DMIApplications.replaceRightFragment((Activity) mContext, rightFragment, mActionBar, "");
            } else if (mContentFragment instanceof AddDocumentFragment) {
                // cancel upload
                if (mOBProgressView.getVisibility() == View.VISIBLE) {
                    if (Navigation.getCurrentUploadFileTask() != null) {
                        UploadFileTask.mResumeTask = false;
                        Navigation.getCurrentUploadFileTask().cancel(true);
                        Navigation.setCurrentUploadFileTask(null);

                    }
                }
                // forget the pending image path
                if (prefs.getString("file_path_image_to_add", "") != null && !prefs.getString("file_path_image_to_add", "").equals("")) {
                    SharedPreferences.Editor ed = prefs.edit();
                    ed.remove("file_path_image_to_add");
                    ed.putString("file_path_image_to_add", null);
                    ed.commit();
                }
                // Drawables under the image layout are unbound before the activity finishes.
                FileUtils.unbindDrawables(((Activity) mContext).findViewById(R.id.imagelayout));
                System.gc();
                ((Activity) mContext).finish();

            } else {
                ((Activity) mContext).finish();
            }
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onProgressUpdate(int percent, ProgressBarDeterminate progressBar) {
        // Progress callback from a download: the given determinate bar is set to the reported
        // percent.
        progressBar.setProgress(percent);
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onPostExecute(String result) {
        // Only the result string "Loaded" counts as success. Any other result shows a long toast.
        if (!result.equals("Loaded")) {
            Toast.makeText(this, "The file is not downloaded.", Toast.LENGTH_LONG).show();
        }
    }

    // First step of a three-step FAB transition. mAnimTop arcs for 160 ms to the end point,
    // appearTopPair then reveals mAnimTopPair, and raise shrinks it and hides the container.
    public static void startGlobalAnimation(final Context mContext, final View mView) {
        Utils.centerX(mAnimTop);
        Utils.centerY(mAnimTop);

        // The arc ends at the horizontal middle of mMainView, 80% of the way down. For a right
        // edge of 1080 and a bottom of 1920 that gives (540, 1536).
        endTopX = mMainView.getRight() / 2;
        endTopY = (int) (mMainView.getBottom() * 0.8f);


        // Start arch view
        ArcAnimator arcAnimator = ArcAnimator.createArcAnimator(mAnimTop, endTopX, endTopY, 90, Side.LEFT)
                .setDuration(160);
        arcAnimator.addListener(new SimpleListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimTop.setVisibility(View.INVISIBLE);
                appearTopPair(mContext, mView);

            }
        });
        arcAnimator.start();
    }

    static void appearTopPair(final Context mContext, final View mView) {
        mAnimTopPair.setVisibility(View.VISIBLE);
        try {
            final SupportAnimator animator;
            // Both branches build the same 500 ms reveal, centred on the arc end. The radius grows
            // from half of mAnimTop's width to 1.5 times the larger side of mAnimTopPair; for a
            // 400 by 300 pair the final radius is 600.
            if ((DMIApplications.isTablet(mContext)
                    && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            ) {
                float finalRadius = Math.max(mAnimTopPair.getWidth(), mAnimTopPair.getHeight()) * 1.5F;
                animator = ViewAnimationUtils.createCircularReveal(mAnimTopPair, endTopX, endTopY, mAnimTop.getWidth() / 2.0F, finalRadius);
            } else {
                float finalRadius = Math.max(mAnimTopPair.getWidth(), mAnimTopPair.getHeight()) * 1.5F;
                animator = ViewAnimationUtils.createCircularReveal(mAnimTopPair, endTopX, endTopY, mAnimTop.getWidth() / 2.0F, finalRadius);
            }
            animator.setDuration(500);
            animator.setInterpolator(ACCELERATE);
            animator.addListener(new SimpleListener() {

                @Override
                public void onAnimationEnd() {
                    raise(mContext, mView);
                }
            });
            animator.start();

        } catch (Exception e) {

        }
    }

    // Shrinks the revealed view toward a band 160 dp wide. On a tablet in landscape its right edge
    // animates to left + 160 dp, otherwise its bottom edge animates to top + 160 dp. When that
    // ends, the whole animation container is hidden.
    static void raise(final Context mContext, final View mView) {
        try {
            ObjectAnimator objectAnimator;
            if ((DMIApplications.isTablet(mContext)
                    && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            ) {
                mAnimTopPair.getBottom();
                objectAnimator = ObjectAnimator.ofInt(mAnimTopPair, "right", mAnimTopPair.getRight(), mAnimTopPair.getLeft()
                        + dpToPx(mContext, 160));

            } else {
                mAnimTopPair.getBottom();
                objectAnimator = ObjectAnimator.ofInt(mAnimTopPair, "bottom", mAnimTopPair.getBottom(), mAnimTopPair.getTop()
                        + dpToPx(mContext, 160));
            }
            objectAnimator.addListener(new SimpleListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mAnimationContainer.setVisibility(View.GONE);
                }
            });
            objectAnimator.setInterpolator(ACCELERATE_DECELERATE);
            objectAnimator.start();

        } catch (Exception e) {
        }
    }

    // Converts with the physical horizontal density xdpi divided by DENSITY_DEFAULT (160), not
    // with the logical density. At xdpi 320, 160 dp becomes 320 px; at xdpi 420 it becomes 420 px.
    public static int dpToPx(Context mContext, int dp) {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When a configuration change is delivered to the running activity, the stale menu is
        // cleared and the whole layout and fragment setup runs again for the new orientation.
        super.onConfigurationChanged(newConfig);

        if (mMenu != null) {
            mMenu.clear();
        }
        SetupActivity();
    }

    @Override
    public void onDestroy() {
        // Viewers are closed before the document they show, and the grid and thumbnail references
        // are set to null. m_reader keeps its reference after PDFClose.
        if (m_vFiles != null) {
            m_vFiles.close();
            m_vFiles = null;
        }
        if (m_thumb != null) {
            m_thumb.thumbClose();
            m_thumb = null;
        }
        if (m_reader != null) {
            m_reader.PDFClose();
        }
        if (m_doc != null) {
            m_doc.Close();
        }
        System.gc();
        super.onDestroy();
    }

    // Flips the local selection flag and the reader's selection mode together. OnSelectEnd's OK
    // button calls it after handling the selection.
    private void onSelect() {
        m_set = !m_set;
        m_reader.PDFSetSelect();
    }


    @Override
    public void OnPageClicked(int pageno) {
        try {
            // If jumping to the clicked page throws, the reader goes to page 0 instead.
            m_reader.PDFGotoPage(pageno);
        } catch (Exception e) {
            m_reader.PDFGotoPage(0);
            e.printStackTrace();
        }
    }

    @Override
    public void OnPageChanged(int pageno) {
        // Keeps the thumbnail strip on the page the reader shows.
        m_thumb.thumbGotoPage(pageno);
    }

    // Annotation, script, link, movie, sound, attachment and 3D events from the reader are
    // received here and ignored.
    @Override
    public void OnAnnotClicked(PDFVPage vpage, Page.Annotation annot) {

    }

    @Override
    public void OnOpenJS(String js) {

    }

    @Override
    public void OnOpenURI(String uri) {

    }

    @Override
    public void OnOpenMovie(String path) {

    }

    @Override
    public void OnOpenSound(int[] paras, String path) {

    }

    @Override
    public void OnOpenAttachment(String path) {

    }

    @Override
    public void OnOpen3D(String path) {

    }

    // Asks what to do with text selected in the reader, using the radio group from dlg_text. OK
    // handles the choice and then leaves selection mode through onSelect; Cancel only dismisses,
    // so selection mode stays on.
    @Override
    public void OnSelectEnd(final String text) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dlg_text, null);
        final String sel_text = text;
        final RadioGroup rad_group = (RadioGroup) layout.findViewById(R.id.rad_group);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog, int which) {
                // Copy is checked first and only shows a toast. Markup is applied only when the
                // reader reports it can save, with highlight, underline, strikeout and squiggly
                // passed as 0, 1, 2 and 4.
                if (rad_group.getCheckedRadioButtonId() == R.id.rad_copy) {
                    Toast.makeText(CollapsingMainActivity.this, "todo copy text:" + sel_text, Toast.LENGTH_SHORT).show();
                } else if (m_reader.PDFCanSave()) {
                    boolean ret = false;
                    if (rad_group.getCheckedRadioButtonId() == R.id.rad_copy) {
                        Toast.makeText(CollapsingMainActivity.this, "todo copy text:" + sel_text, Toast.LENGTH_SHORT).show();
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Radaee", sel_text);
                        clipboard.setPrimaryClip(clip);
                    } else if (rad_group.getCheckedRadioButtonId() == R.id.rad_highlight)
                        ret = m_reader.PDFSetSelMarkup(0);
                    else if (rad_group.getCheckedRadioButtonId() == R.id.rad_underline)
                        ret = m_reader.PDFSetSelMarkup(1);
                    else if (rad_group.getCheckedRadioButtonId() == R.id.rad_strikeout)
                        ret = m_reader.PDFSetSelMarkup(2);
                    else if (rad_group.getCheckedRadioButtonId() == R.id.rad_squiggly)
                        ret = m_reader.PDFSetSelMarkup(4);
                    // A markup call that returns false, or no markup option chosen, shows the
                    // failure toast.
                    if (!ret)
                        Toast.makeText(CollapsingMainActivity.this, "add annotation failed!", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(CollapsingMainActivity.this, "can't write or encrypted!", Toast.LENGTH_SHORT).show();
                onSelect();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setTitle("Process selected text");
        // The dialog cannot be cancelled, so one of the two buttons must be pressed.
        builder.setCancelable(false);
        builder.setView(layout);
        AlertDialog dlg = builder.create();
        dlg.show();
    }

    @Override
    public void OnPageModified(int pageno) {
        // Redraws the thumbnail of a page the reader changed.
        m_thumb.thumbUpdatePage(pageno);
    }

    @Override
    protected void onStart() {
        // Runs before the superclass so the foreground check happens first on every start.
        applicationWillEnterForeground();
        super.onStart();
    }
    // Clears the background flag and turns encryption back on only when onStop had recorded a move
    // to the background.
    private void applicationWillEnterForeground() {
        if (isAppWentToBg) {
            isAppWentToBg = false;
            Navigation.setEnableEncrypting(true);
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        Log.d(TAG, "onStop ");
        applicationdidenterbackground();
    }
    // The move counts as going to the background only if the window had already lost focus. Then,
    // if encryption is enabled, FileEnDecryptManager checks whether every file is encrypted.
    public void applicationdidenterbackground() {
        if (!isWindowFocused){
            isAppWentToBg = true;
            if (Navigation.isEnableEncrypting()) {
                FileEnDecryptManager.checkIfAllEncrypted();
            }
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // When isBackPressed is set and focus is lost, the flag is consumed and focus is treated
        // as kept, so the following onStop does not mark the app as backgrounded.
        isWindowFocused = hasFocus;
        if(isBackPressed && !hasFocus)
        {
            isBackPressed = false;
            isWindowFocused = true;
        }
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the resumed state and this screen in Navigation again, and hides any keyboard
        // left open.
        DMIApplications.activityResumed();
        Helper.hideKeyboard(this);
        Navigation.setCurrentActivity(6);
    }

    // Flips the stored docIsFavorite flag and sets the menu title to the opposite action: removing
    // the favourite leaves "add" and adding leaves "remove". The static prefs and itemAddfavorite
    // must already be set, by onCreate and onPrepareOptionsMenu.
    public static void handleChangeDocFavoriteState(Context mContext) {
        SharedPreferences.Editor ed = prefs.edit();
        if (prefs.getBoolean("docIsFavorite", false)) {
            itemAddfavorite.setTitle(mContext.getResources().getString(R.string.DOC_FAVORITES_ADD));
            ed.remove("docIsFavorite");
            ed.putBoolean("docIsFavorite", false);
            ed.commit();
        } else {
            itemAddfavorite.setTitle(mContext.getResources().getString(R.string.DOC_FAVORITES_REMOVE));
            ed.remove("docIsFavorite");
            ed.putBoolean("docIsFavorite", true);
            ed.commit();
        }
    }

    private void configCollapsingToolbar(CollapsingToolbarLayout collapsingToolbarLayout) {
        try {
            // The Plus1 calls replace the two calls before them, so those styles are the ones left
            // in effect. The title is set to a single space, and any exception is swallowed.
            collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
            collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
            collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBarPlus1);
            collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBarPlus1);

            collapsingToolbar.setTitle(" ");

        } catch (Exception e) {

        }
    }

    // Copies a file picked through onActivityResult into the app's external files directory, then
    // opens the add-document screen on it. onPreExecute resolves the name on the UI thread,
    // doInBackground copies, and onPostExecute stores the path or reports an error.
    public class chargementFile extends AsyncTask<String, String, String> {
        private String filename = "";
        private Context context;
        private String path, sourcePath, mimeType, mFilepath, mExtension;
        private BaseLoader mBaseLoader;
        private Uri uri;
        private Intent data;
        private SharedPreferences.Editor ed;

        public chargementFile(Context context, Intent datas, SharedPreferences.Editor eds) {
            this.context = context;
            data = datas;
            ed = eds;

        }

        @Override
        protected void onPreExecute() {
            // A loader is shown for the whole copy and closed in onPostExecute on either outcome.
            mBaseLoader = new BaseLoader(context);
            mBaseLoader.show();
            uri = data.getData();
            mimeType = CollapsingMainActivity.this.getContentResolver().getType(uri);
            // Without a MIME type the name comes from a file path. When no path resolves, the
            // first item that getDetailsFromPath returns for the URI string is used.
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
                // With a MIME type, the name is the DISPLAY_NAME column of the first row the
                // content resolver returns.
                Cursor returnCursor = CollapsingMainActivity.this.getContentResolver().query(returnUri, null, null, null, null);
                int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                returnCursor.moveToFirst();
                filename = returnCursor.getString(nameIndex);
            }
            if (filename != null) {
                // Keeps only the last path segment, so a name like a/b/scan.jpg is stored as
                // scan.jpg inside the external files directory.
                filename = new File(filename).getName();
            }
            sourcePath = CollapsingMainActivity.this.getExternalFilesDir(null).toString();
            mFilepath = sourcePath + "/" + filename;
            // The second item from getDetailsFromPath is the extension. When it is null,
            // doInBackground refuses to copy.
            mExtension = FileUtils.getDetailsFromPath(mFilepath).get(1);
        }

        @Override
        protected void onPostExecute(String s) {
            if (s.equals("SUCCESS")) {
                mBaseLoader.cancel();
                // The destination path is stored under file_path_image_to_add, the key
                // setOnBackPressedAction clears, before the add-document screen is shown.
                ed.remove("file_path_image_to_add");
                ed.putString("file_path_image_to_add", sourcePath + "/" + filename);
                ed.commit();
                AddDocumentFragment.dispalyAddDocumentFragment(CollapsingMainActivity.this);
            } else if (s.equals("ERROR")) {
                mBaseLoader.cancel();
                Helper.showAlertDialog(context, CollapsingMainActivity.this.getResources().getString(R.string.UI_ERROR_DOC_TYPE));

            }
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            // Returns ERROR when there is no extension or the copy throws; otherwise SUCCESS.
            // onPostExecute handles only these two strings.
            if (mExtension != null)
            {
                try {
                    FileUtils.copyFileStream(new File(sourcePath + "/" + filename), uri, context);
                    result = "SUCCESS";
                } catch (Exception e) {
                    e.printStackTrace();
                    result = "ERROR";
                }

            } else {
                result = "ERROR";
            }
            return result;
        }

    }

    @Override
    public void OnZoomStart() {

    }

    @Override
    public void OnZoomEnd() {

    }

    public static void setDownloadProgressMode(boolean isDet) {
        // The determinate bar appears only when isDet is true and functionality 17 is available;
        // every other case shows the indeterminate bar. Null checks cover layouts where the bars
        // were never bound.
        if (isDet && Helper.isAvalableFunctionality(17)) {
            if (downloadDeterminProgressBar != null) {
                downloadDeterminProgressBar.setVisibility(View.VISIBLE);
            }
            if (downloadIndeterminProgressBar != null) {
                downloadIndeterminProgressBar.setVisibility(View.GONE);
            }
        } else {
            if (downloadDeterminProgressBar != null) {
                downloadDeterminProgressBar.setVisibility(View.GONE);
            }
            if (downloadIndeterminProgressBar != null) {
                downloadIndeterminProgressBar.setVisibility(View.VISIBLE);
            }

        }
    }

    public static void expandStatusBar() {
        if (collapsStatusBar != null) {
            // Expands the collapsing header with animation. It does nothing while collapsStatusBar
            // is unbound, as in landscape.
            collapsStatusBar.setExpanded(true, true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The position saved is the one captured at onPause, not the live position, which is only
        // logged.
        if (mVideoView != null) {
            Log.d(TAG, "onSaveInstanceState Position=" + mVideoView.getCurrentPosition());
            outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
        }
    }
    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        // getInt gives 0 when the key is absent, for example when there was no video view at save
        // time.
        mSeekPosition = outState.getInt(SEEK_POSITION_KEY);
        Log.d(TAG, "onRestoreInstanceState Position=" + mSeekPosition);
    }

    public static void collapstatusBar()
    {
        if(collapsStatusBar != null)
        {
            // Collapses the header with animation. It does nothing when the app bar is unbound.
            collapsStatusBar.setExpanded(false, true);
        }
    }


    // Shows a local file in the preview area. The file is decrypted first, then shown by
    // extension: an image, a media file, or a document opened in the PDF reader. Only a tablet in
    // landscape uses views found under mView; every other case shows images only, through the
    // static collapsing views from SetupActivity.
    public static void displayCollapsPreview(Context mContext, View mView, String mFilePath) {
        if (mContext != null && mFilePath != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            // The path must contain both a dot and a slash, and mView must be non-null, before
            // anything is decrypted or shown.
            if (mFilePath.contains(".") && mFilePath.contains("/") && mView != null) {
                FileEnDecryptManager.decrypt(mFilePath);
                String download_directory = Helper.getAppDirectory(mContext) + "/documents";
                Helper.checkAndCreateDirectory(download_directory);
                File file = new File(mFilePath);

                if (file != null
                        && file.exists()) {
                    String docExtension = FileUtils.getDetailsFromPath(mFilePath).get(1);
                    if (docExtension != null) {
                        docExtension = docExtension.toLowerCase();
                    }
                    if ((DMIApplications.isTablet(mContext)
                            && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                        /** Reader layout**/
                        View readerLayout = mView.findViewById(R.id.readerlayout);
                        View imageLayout = mView.findViewById(R.id.imagelayout);
                        View videoLayout = mView.findViewById(R.id.videolayout);
                        FloatingActionButton mFab = (FloatingActionButton) mView.findViewById(R.id.fab_preview);

                        // On the tablet layout the preview FAB gets the floating_view drawable and
                        // is shown when hidden.
                        if (mFab != null) {
                            mFab.setImageDrawable(mContext.getResources().getDrawable(R.drawable.floating_view));
                            if (!mFab.isShown()) {
                                mFab.show();
                            }
                        }
                        // For images the reader and video layouts are hidden, the image layout is
                        // shown, and Glide loads the file into idDocImage.
                        if (Helper.isIMAGE(docExtension)) {
                            ImageView mDocumentImage = (ImageView) mView.findViewById(R.id.idDocImage);
                            View mImageContainer = (RelativeLayout) mView.findViewById(R.id.imageContainer);
                            View mIconContainer = (RelativeLayout) mView.findViewById(R.id.iconContainer);
                            View mTransparentBar = mView.findViewById(R.id.transparentBar);
                            View mTransparentBarShadow = mView.findViewById(R.id.transparentBarShadow);
                            if (readerLayout != null) {
                                readerLayout.setVisibility(View.GONE);
                            }
                            if (imageLayout != null) {
                                imageLayout.setVisibility(View.VISIBLE);
                            }
                            if (videoLayout != null) {
                                videoLayout.setVisibility(View.GONE);
                            }
                            if (mImageContainer != null
                                    && mImageContainer != null) {
                                mIconContainer.setVisibility(View.GONE);
                                mImageContainer.setVisibility(View.VISIBLE);
                                mImageContainer.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.white));
                                imageLayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
                                mImageContainer.setBackgroundColor(mContext.getResources().getColor(android.R.color.black));
                            }

                            if (mDocumentImage != null) {
                                Helper.OpenImageWithGlide(mContext, mFilePath, mDocumentImage);
                            }
                            if (mTransparentBar != null && mTransparentBarShadow != null) {
                                if (mTransparentBar != null) {
                                    mTransparentBar.setVisibility(View.VISIBLE);
                                    mTransparentBar.setBackgroundColor(0x33000000);
                                }
                                if (mTransparentBarShadow != null) {
                                    mTransparentBarShadow.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (Helper.isMedia(docExtension)) {
                            // For media, the video and controller views are kept in the static
                            // fields that onPause, onSaveInstanceState and setOnBackPressedAction
                            // read.
                            mVideoLayout = mView.findViewById(R.id.video_layout);
                            mVideoView = (UniversalVideoView) mView.findViewById(R.id.videoView);
                            mMediaController = (UniversalMediaController) mView.findViewById(R.id.media_controller);
                            if (mVideoView != null && mMediaController != null) {
                                mVideoView.setMediaController(mMediaController);

                                mVideoView.setVideoViewCallback(mVideoViewCallback);
                                mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        Log.d(TAG, "onCompletion ");
                                    }
                                });
                                final String mMediaPath = mFilePath;
                                if (readerLayout != null) {
                                    readerLayout.setVisibility(View.GONE);
                                }
                                if (imageLayout != null) {
                                    imageLayout.setVisibility(View.GONE);
                                }
                                if (videoLayout != null) {
                                    videoLayout.setVisibility(View.VISIBLE);
                                }
                                // The media file is decrypted again, and playback is set up only
                                // if the file exists afterwards.
                                FileEnDecryptManager.doDecrypt(mFilePath);
                                if (new File(mFilePath).exists()) {
                                    // The player waits for the first layout pass so the
                                    // container's width is known; removing the listener first
                                    // means it runs only once.
                                    mVideoLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                                @Override
                                                public void onGlobalLayout() {
                                                    mVideoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                    int width = mVideoLayout.getWidth();
                                                    // Height is width × 405 / 720. For a width of 1080
                                                    // that is 607.5, cut to 607.
                                                    cachedHeight = (int) (width * 405f / 720f);
                                                    ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                                                    videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                                    videoLayoutParams.height = cachedHeight;
                                                    mVideoLayout.setLayoutParams(videoLayoutParams);
                                                    mVideoView.setVideoPath(mMediaPath);
                                                    mVideoView.requestFocus();
                                                    mMediaController.retriveVideoFrameFromVideo(mMediaPath);
                                                }
                                            });
                                }
                            }
                        } else {
                            /******************************AFFICHAGE PDF ****************************/
                            List<String> listExtensionToOpen = Helper.getExtToOpenList(mContext);
                            // With ocs_state equal to 1 the path is swapped to a PDF beside the
                            // original, so a/b/doc.docx becomes a/b/doc.pdf. The extension checked
                            // below is still the original one.
                            if (prefs.getInt("ocs_state", 0) == 1) {
                                String OCSfilePath = mFilePath.substring(0, mFilePath.lastIndexOf(".")) + ".pdf";
                                mFilePath = OCSfilePath;
                            }
                            if (new File(mFilePath).exists()) {

                                try {
                                    // Only extensions in Helper.getExtToOpenList are opened.
                                    // Others leave the layouts as they were.
                                    if (listExtensionToOpen.contains(docExtension)) {
                                        if (readerLayout != null) {
                                            readerLayout.setVisibility(View.VISIBLE);
                                        }

                                        if (imageLayout != null) {
                                            imageLayout.setVisibility(View.GONE);
                                        }

                                        if (videoLayout != null) {
                                            videoLayout.setVisibility(View.GONE);
                                        }


                                        // These locals share their names with the static fields
                                        // m_reader, m_thumb and m_doc, which stay unchanged;
                                        // onDestroy closes only those fields.
                                        PDFReader m_reader = (PDFReader) mView.findViewById(R.id.view);
                                        PDFThumbView m_thumb = (PDFThumbView) mView.findViewById(R.id.thumbs);


                                        View mTransparentBar = mView.findViewById(R.id.transparentBar);
                                        View mTransparentBarShadow = mView.findViewById(R.id.transparentBarShadow);
                                        if (mTransparentBar != null && mTransparentBarShadow != null) {
                                            if (mTransparentBar != null) {
                                                mTransparentBar.setVisibility(View.VISIBLE);
                                                mTransparentBar.setBackgroundColor(0x33000000);
                                            }
                                            if (mTransparentBarShadow != null) {
                                                mTransparentBarShadow.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        readerLayout.setVisibility(View.VISIBLE);
                                        Document m_doc = new Document();

                                        // The document is opened from the path, then given a cache
                                        // file under Global.tmp_path, before the reader receives
                                        // it together with the activity's reader listener.
                                        m_doc.Open(mFilePath, "");
                                        if (m_doc != null) {
                                            m_doc.SetCache(Global.tmp_path + "/temp.dat");
                                        }
                                        if (m_reader != null) {
                                            m_reader.PDFOpen(m_doc, false, mPDFReaderListener);
                                        }
                                        if (m_thumb != null) {
                                            // The thumbnail view opens the document the reader now
                                            // holds, so both views show the same document.
                                            m_thumb.thumbOpen(m_reader.PDFGetDoc(), mPDFThumbListener);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A missing file, which includes a missing PDF when ocs_state is
                                // 1, shows the internal error toast.
                                Toast.makeText(mContext, mContext.getResources().getText(R.string.ERROR_INTERNAL_ERROR), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {


                        // Outside tablet landscape only images are previewed: the icon container
                        // is hidden and Glide loads the file into the static collapsDocImage.
                        // Glide failures are only logged.
                        if (file != null && file.exists()
                        ) {

                            if (Helper.isIMAGE(docExtension)) {
                                collapsIconContainer.setVisibility(View.GONE);
                                collapsImageContainer.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                if (collapsImageContainer != null && collapsImageContainer.getVisibility() != View.VISIBLE) {
                                    collapsImageContainer.setVisibility(View.VISIBLE);
                                }
                                try {
                                    Helper.OpenImageWithGlide(mContext, mFilePath, collapsDocImage);
                                } catch (Exception e) {
                                    Log.d("Log_error_", "erreur affichage glide" + e);
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        DMIApplications.activityPaused();
        // The position is saved only while a video is playing, and playback is then paused.
        if(mVideoView != null && mVideoView.isPlaying())
        {
            mSeekPosition = mVideoView.getCurrentPosition();
            Log.d(TAG, "onPause mSeekPosition=" + mSeekPosition);
            mVideoView.pause();
        }
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {

    }

    // Shows or hides the support action bar, and does nothing when no action bar is set.
    private void switchTitleBar(boolean show) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            if (show) {
                supportActionBar.show();
            } else {
                supportActionBar.hide();
            }
        }
    }

    // The video view callbacks here and below only write log lines.
    @Override
    public void onPause(MediaPlayer mediaPlayer) {

        Log.d(TAG,"onPause UniversalVideoView callback");
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {

        Log.d(TAG,"onStart UniversalVideoView callback");
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {

        Log.d(TAG,"onBufferingStart UniversalVideoView callback");
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

        Log.d(TAG,"onBufferingEnd UniversalVideoView callback");
    }

}
