/*
 * Shows one document file and picks a viewer from its extension: a zoomable image loaded with
 * Glide, a PDF reader with thumbnails, an outline drawer, search and annotation tools, or a video
 * player. onCreate wires the views and reads the intent extras, then init chooses the mode and, if
 * loading failed, retries it once 500 ms later. Most reader state sits in static fields, so static
 * helpers and the static PDFReader tool flags can share it, and the menu methods read those flags.
 * When leaving a PDF with added annotations, the user confirms, the PDF is saved and uploaded as a
 * new version, and handleAddDocumentResult finishes the screen when the result comes back.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.preview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Documents;
import com.drarotro.mobile.dmi.dmicore.services.tasks.UploadFileTask;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseActivity;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.PDFReader;
import com.drarotro.mobile.dmi.dmicore.utils.ZoomableImageView;
import com.drarotro.mobile.dmi.dmicore.views.OBProgressView;
import com.drarotro.mobile.dmi.dmicore.views.dialog.ConfirmDialog;
import com.radaee.pdf.Document;
import com.radaee.pdf.Global;
import com.radaee.pdf.Page;
import com.radaee.util.OutlineList;
import com.radaee.util.OutlineListAdt;
import com.radaee.util.PDFGridView;
import com.radaee.util.PDFThumbView;
import com.radaee.view.PDFVPage;
import com.radaee.view.PDFViewThumb;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.File;
import java.util.List;

import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.isEnabled_act;
import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.isEnabled_cancel;
import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.isEnabled_edit;
import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.isEnabled_find;
import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.isEnabled_ink;
import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.isEnabled_line;
import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.isEnabled_next;
import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.isEnabled_note;
import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.isEnabled_oval;
import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.isEnabled_prev;
import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.isEnabled_rect;
import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.isEnabled_remove;
import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.isEnabled_save;
import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.isEnabled_sel;
import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.isEnabled_stamp;
import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.isPressed_ink;
import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.isPressed_note;
import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.isPressed_oval;
import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.isPressed_rect;
import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.isPressed_sel;
import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.m_annot_vpage;
import static com.drarotro.mobile.dmi.dmicore.utils.PDFReader.m_set;

/**
 * The activity registers itself as listener three times: with the thumbnail strip (page taps),
 * with the PDF reader (page, annotation and selection events) and with the video view (fullscreen
 * and playback callbacks).
 */
public class PreviewActivity extends BaseActivity
        implements PDFViewThumb.PDFThumbListener, PDFReader.PDFReaderListener, UniversalVideoView.VideoViewCallback {

    /*******************************
     * Pdf Reader
     *******************************/
    public static PDFReader m_reader = null;
    /**
     * Closed and set to null in onDestroy when non-null.
     */
    private static PDFGridView m_vFiles = null;
    private static PDFThumbView m_thumb = null;
    /**
     * Starts as an empty Document; init replaces it for PDF files, and onDestroy closes whichever
     * one is held at that time.
     */
    private static Document m_doc = new Document();
    /**
     * Read from the "filePATH" extra and kept static because doOnBackPressed and the upload step
     * in addNewPdfVersion work on the same file.
     */
    private static String mFilePath = "";
    /**
     * From the "fileMD5" extra; when null, addNewPdfVersion shows an internal-error alert instead
     * of offering to upload.
     */
    private static String mMD5;
    /**
     * Set by init to 0 for images, 1 for PDFs and 2 for media; files of any other extension leave
     * it unchanged. Menu creation, setAnnotItems and setSelectMode act only when it is 1.
     */
    private static int mFileType;
    /**
     * From the "enableANNOTS" extra, default true; decides whether the annotation menu items can
     * become visible.
     */
    private static boolean mEnableAnnot;
    private static SearchView searchView;
    /**
     * Updated on every change in the search box; the previous and next buttons do nothing while it
     * is empty.
     */
    private static String searchQuery = "";
    private static MenuItem itemSearch;
    private static MenuItem itemBookmarks;
    /**
     * Filled in onPrepareOptionsMenu for PDFs. setAnnotItems and setSelectMode dereference these
     * items, so they rely on that method having run first.
     */
    private MenuItem itemAddAnnots;
    private MenuItem itemInk;
    private MenuItem itemRect;
    private MenuItem itemOval;
    private MenuItem itemNote;
    private MenuItem itemLine;
    private MenuItem itemSelect;
    private MenuItem itemCancel;
    private MenuItem itemValid;
    /**
     * The last query handed to PDFFindStart; when the current query matches it, a find step
     * continues the running search instead of starting a new one.
     */
    private String str_find;

    /**
     * Starts true and becomes false when the image load fails or Document.Open returns a non-zero
     * code; init checks it at its end to decide on a retry.
     */
    private boolean succedLoad = true;

    public static ActionBar mActionBar;
    private String actionBarTitle;

    private static DrawerLayout mDrawerLayout;
    private static OutlineList mOutlineList;
    public static Toolbar mToolbar;
    private static View m_layout;
    public static ImageView mStatusBar;
    /**
     * Navigation's add-document mode read in onCreate; when it is 1, init builds the title from
     * the file path rather than from the current documents entry.
     */
    private int externalActionPerformed;
    /**
     * Set to true by the delayed retry, which stops init from scheduling a second retry, so a
     * failing file is reloaded at most once.
     */
    private boolean mReloadView = false;

    public static  OBProgressView mOBProgressView;
    /*******************************
     * image reader
     *******************************/
    private RelativeLayout imageLayout, readerLayout, mediaLayout;
    private ZoomableImageView mDocImage;

    /**
     * From the "removeONBACK" extra; when true, doOnBackPressed deletes the file on leaving.
     */
    private static boolean RemoveOnBack = false;
    /**
     * Mirrors the video view's fullscreen state as reported to onScaleChange; while it is true,
     * any menu item only leaves fullscreen.
     */
    private boolean isFullscreen;
    /**
     * Second entry of FileUtils.getDetailsFromPath; it selects the viewer mode and whether the
     * outline drawer may be unlocked.
     */
    String docExtension;

    /*******************************
     * Media Reader
     *******************************/
    View mVideoLayout;
    UniversalVideoView mVideoView;
    UniversalMediaController mMediaController;
    /**
     * Playback position captured in onPause while the video plays; it is written to and read back
     * from the saved instance state.
     */
    private int mSeekPosition;
    /**
     * 16:9 height worked out from the video layout's width on its first layout pass; onScaleChange
     * restores it when fullscreen ends.
     */
    private int cachedHeight;
    /**
     * Annotation passed to the last OnAnnotClicked call; onEdit reads and writes its popup subject
     * and text.
     */
    private Page.Annotation m_annot;

    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";

    /**
     * Sets up the window, initialises the PDF library before the layout holding its views is
     * inflated, binds the toolbar, drawer, progress view and video views, reads the intent extras
     * and finally calls init.
     */
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The add-annotation flag is static on PDFReader and may still be set by an earlier
        // screen, so it is cleared to make the menu start in reading mode.
        PDFReader.isPressed_add_annot = false;
        Navigation.setCurrentActivity(7);

        Window window = this.getWindow();

        // From API 19 the status bar is made translucent, and the mStatusBar image below is
        // coloured to act as its background.
        if (Build.VERSION.SDK_INT >= 19) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        this.getWindow().setFormat(PixelFormat.RGBA_8888);

        Global.Init(this);

        // Kept in a static field so that init can set it as content view again and the upload task
        // gets a view to attach to.
        m_layout = LayoutInflater.from(this).inflate(R.layout.preview_act_layout, null);
        setContentView(m_layout);

        readerLayout = findViewById(R.id.readerlayout);
        imageLayout = findViewById(R.id.imagelayout);
        mediaLayout = findViewById(R.id.medialayout);

        mDocImage = findViewById(R.id.idDocImage);

        mOutlineList = findViewById(R.id.OutlineList_drawer);

        mStatusBar = (ImageView) findViewById(R.id.statusBar);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeButtonEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(true);
        mToolbar.setBackgroundColor(DMIApplications.getAppContext().getResources().getColor(R.color.texte_liste));

        // On API 21 and later the colouring goes through DMIApplications.setupStateBar; on older
        // versions the image's filter is cleared and its background set straight to the dark
        // primary colour.
        if (Build.VERSION.SDK_INT >= 21) {
            DMIApplications.setupStateBar(this, R.color.colorPrimaryDark, mStatusBar, null);
        } else {
            mStatusBar.clearColorFilter();
            mStatusBar.setBackgroundColor(DMIApplications.getAppContext().getResources().getColor(R.color.colorPrimaryDark));
        }

        Intent intent = getIntent();
        mFilePath = intent.getStringExtra("filePATH");
        RemoveOnBack = intent.getBooleanExtra("removeONBACK", false);
        mMD5 = intent.getStringExtra("fileMD5");

        mEnableAnnot = intent.getBooleanExtra("enableANNOTS", true);
        externalActionPerformed = Navigation.getAdd_document_mode();

        // The same extra is also copied into PDFReader's static flag, so the reader view sees the
        // same setting.
        PDFReader.mEnableAnnot = intent.getBooleanExtra("enableANNOTS", true);
        // Runs before any viewer opens the path; init, the media branch, the back handler and the
        // upload step call doDecrypt on the same path again.
        FileEnDecryptManager.doDecrypt(mFilePath);

        //get extension of the doc
        docExtension = FileUtils.getDetailsFromPath(mFilePath).get(1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Both views come from the inflated m_layout, the same view tree set as content, and are
        // stored in static fields.
        m_reader = (PDFReader) m_layout.findViewById(R.id.view);
        m_thumb = (PDFThumbView) m_layout.findViewById(R.id.thumbs);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer opens from the END edge and is locked closed so a swipe cannot open it; the
        // bookmarks menu item opens it in code, and the listener below unlocks it once it has been
        // opened for a PDF.
        mDrawerLayout.setDrawerShadow(R.drawable.drop_shadow, GravityCompat.END);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                if (Helper.isPDF(docExtension))
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }
        });

        // Indeterminate popup progress view, exposed as a public static field.
        mOBProgressView = (OBProgressView) findViewById(R.id.id_progress_view);
        mOBProgressView.initProgressView(OBProgressView.OBProgressViewStyle.OB_POPUP_VIEW_STYLE_INDETERMINATE);

        /*******************************
         * Media Reader
         *******************************/
        mVideoLayout = findViewById(R.id.video_layout);
        mVideoView = (UniversalVideoView) findViewById(R.id.videoView);
        mMediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        // Attaching the controller gives the video view its playback controls; the activity also
        // receives the fullscreen and playback callbacks.
        mVideoView.setMediaController(mMediaController);

        mVideoView.setVideoViewCallback(this);
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d(TAG, "onCompletion ");
            }
        });

        // Called last, because init needs the views, the extension and the intent values set
        // above.
        init(mFilePath);

    }

    /**
     * Sets the title, then shows only the layout for the file's kind and loads the file into it.
     * For example, the name "report" with the extension "pdf" gives the title "report.pdf". A
     * failed load triggers one delayed retry through initPreviewDelay.
     */
    private void init(String mFilePath) {

        FileEnDecryptManager.doDecrypt(mFilePath);
        Documents documents = Navigation.getCurrent_documents();
        String docName;
        // The current documents entry supplies the display name unless none exists or the
        // add-document mode is 1; in that case the first path detail is used.
        if (documents != null && externalActionPerformed != 1) {
            docName = documents.getDocument().getName();
        } else {
            docName = FileUtils.getDetailsFromPath(mFilePath).get(0);
        }
        actionBarTitle = docName + "." + docExtension;
        mActionBar.setTitle(actionBarTitle);


        // Images: portrait is locked on phones, only the image layout is shown, and the icon
        // container is hidden.
        if (Helper.isIMAGE(docExtension)) {
            if (!DMIApplications.isTablet(this))
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            mFileType = 0;
            readerLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            mediaLayout.setVisibility(View.GONE);
            findViewById(R.id.iconContainer).setVisibility(View.GONE);
            Handler handler = new Handler();
            // The Glide request is posted with a 200 ms delay and falls back to the menu_documents
            // drawable on error; the target only records success or failure in succedLoad.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    Glide.with(PreviewActivity.this).load(new File(mFilePath))
                            .error(Glide.with(PreviewActivity.this).load(R.drawable.menu_documents))
                            .into(new ViewTarget<ImageView, Drawable>(mDocImage) {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // getCurrent returns the drawable for the resource's current
                                    // state, and that is what the zoomable view is given.
                                    mDocImage.setImageDrawable(resource.getCurrent());
                                    succedLoad = true;
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    succedLoad = false;
                                }
                            });
                }
            }, 200);

            imageLayout.setBackgroundColor(getResources().getColor(android.R.color.black));
        } else if (Helper.isPDF(docExtension)) {

            mFileType = 1;
            readerLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            mediaLayout.setVisibility(View.GONE);

            // Makes sure the app's documents directory exists before the PDF is opened.
            String download_directory = Helper.getAppDirectory(this) + "/documents";
            Helper.checkAndCreateDirectory(download_directory);
            File file = new File(mFilePath);
            // Nothing is opened when the file is missing; succedLoad then keeps its earlier value.
            if (file != null && file.exists()) {
                m_doc = new Document();
                // Opened with an empty password; the returned code is checked at the end of this
                // block, where 0 counts as success.
                int code = m_doc.Open(mFilePath, "");

                if ((m_reader != null) && (m_thumb != null)) {

                    if (m_doc != null) {

                        // Fills the outline drawer from the new document before the reader opens
                        // it.
                        showPDFOutlines(this, m_doc);

                        // The reader opens the document with this activity as its listener; the
                        // thumbnails are then bound to the document the reader reports, and the
                        // library's cache file is placed in Global.tmp_path.
                        m_reader.PDFOpen(m_doc, false, this);

                        m_doc.SetCache(Global.tmp_path + "/temp.dat");

                        m_thumb.thumbOpen(m_reader.PDFGetDoc(), this);

                        // The layout is set as content again after the views have been opened on
                        // the document.
                        setContentView(m_layout);

                        // The views are opened even for a non-zero code; the retry then builds a
                        // fresh Document.
                        succedLoad = code == 0;
                    }
                }
            }
        } else if (Helper.isMedia(docExtension)) {
            // Media: portrait is locked on phones, only the media layout is shown and the file is
            // passed to doDecrypt again before the existence check.
            if (!DMIApplications.isTablet(this))
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            mFileType = 2;
            readerLayout.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
            mediaLayout.setVisibility(View.VISIBLE);
            FileEnDecryptManager.doDecrypt(mFilePath);

            if (new File(mFilePath).exists()) {
                // The width is only known after layout, so the video is configured in the first
                // global layout pass; the listener removes itself so it runs once. Height is width
                // × 405 / 720 (16:9), e.g. 1080 px wide gives 607.5, cut to 607 px.
                mVideoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mVideoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int width = mVideoLayout.getWidth();
                        cachedHeight = (int) (width * 405f / 720f);
                        ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                        videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        videoLayoutParams.height = cachedHeight;
                        mVideoLayout.setLayoutParams(videoLayoutParams);
                        mVideoView.setVideoPath(mFilePath);

                        mVideoView.requestFocus();

                        // Besides setting the path and focus, the controller is asked to extract a
                        // frame from the same file.
                        mMediaController.retriveVideoFrameFromVideo(mFilePath);
                    }
                });
            }
        }


        // Retries only when loading failed and this call is not already the retry.
        if ((!succedLoad) && (!mReloadView))
            initPreviewDelay();
    }

    /**
     * Posts a single rerun of init 500 ms later and sets mReloadView first, so the rerun cannot
     * schedule another.
     */
    private void initPreviewDelay() {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mReloadView = true;
                init(mFilePath);
            }
        }, 500);

    }


    /**
     * Only runs when the document has outlines. Clicking an entry moves the reader's view to that
     * entry's page and closes the drawer; it works through the static m_reader and mDrawerLayout.
     */
    public static void showPDFOutlines(Context mContext, Document mDocument) {

        if ((mDocument != null) && (mDocument.GetOutlines() != null)) {
            mOutlineList.SetOutlines(mDocument);
            AdapterView.OnItemClickListener item_clk = new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> a, View v, int pos, long id) {
                    OutlineListAdt.outline_ui_item item;
                    item = (OutlineListAdt.outline_ui_item) mOutlineList.GetItem(pos);
                    m_reader.m_view.vGotoPage(item.GetPageNO());
                    mDrawerLayout.closeDrawer(GravityCompat.END);
                }
            };
            mOutlineList.setOnItemClickListener(item_clk);
        }

    }

    public void onConfigurationChanged(Configuration xiConfig) {
        super.onConfigurationChanged(xiConfig);
    }

    /**
     * Thumbnail tap → the reader jumps to that page; reader page change (next method) → the
     * thumbnail strip follows, so both stay on the same page.
     */
    public void OnPageClicked(int pageno) {
        m_reader.PDFGotoPage(pageno);
    }

    public void OnPageChanged(int pageno) {
        m_thumb.thumbGotoPage(pageno);
    }

    /**
     * Records the clicked page and annotation for later editing. With no annotation (an empty
     * spot), the creation tools are enabled if the document can be saved, and search and
     * navigation stay on. With an annotation, act is on, edit and remove need PDFCanSave, and the
     * creation tools, save, select, search and navigation are off.
     */
    public void OnAnnotClicked(PDFVPage vpage, Page.Annotation annot) {
        m_annot_vpage = vpage;
        m_annot = annot;
        isEnabled_ink = (annot == null) && m_reader.PDFCanSave();
        isEnabled_rect = (annot == null) && m_reader.PDFCanSave();
        isEnabled_oval = (annot == null) && m_reader.PDFCanSave();
        isEnabled_note = (annot == null) && m_reader.PDFCanSave();
        isEnabled_line = (annot == null) && m_reader.PDFCanSave();
        isEnabled_stamp = (annot == null) && m_reader.PDFCanSave();
        isEnabled_cancel = false;
        isEnabled_save = annot == null;
        isEnabled_sel = annot == null;
        isEnabled_act = annot != null;
        isEnabled_edit = (annot != null) && m_reader.PDFCanSave();
        isEnabled_remove = (annot != null) && m_reader.PDFCanSave();
        isEnabled_prev = annot == null;
        isEnabled_next = annot == null;
        isEnabled_find = annot == null;
    }

    /**
     * Link, script, movie, sound, attachment and 3D events from the reader are ignored.
     */
    public void OnOpenJS(String script) {
    }

    public void OnOpenURI(String url) {
    }

    public void OnOpenMovie(String path) {
    }

    public void OnOpenSound(int[] paras, String path) {
    }

    public void OnOpenAttachment(String path) {
    }

    public void OnOpen3D(String path) {
    }

    /**
     * Called when a text selection ends; asks what to do with the text. Copy only shows a toast
     * with the text. Each markup choice calls PDFSetSelMarkup with its own code (0, 1, 2 or 4),
     * but only when the reader can save; a false result or a document that cannot be written shows
     * an error toast.
     */
    public void OnSelectEnd(String text) {
        LayoutInflater factory = LayoutInflater.from(this);
        final LinearLayout text_entry = (LinearLayout) factory.inflate(R.layout.dlg_text, null);
        final RadioGroup rad_group = (RadioGroup) text_entry.findViewById(R.id.rad_group);
        final String sel_text = text;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog, int which) {
                if (rad_group.getCheckedRadioButtonId() == R.id.rad_copy) {
                    Toast.makeText(PreviewActivity.this, "todo copy text:" + sel_text, Toast.LENGTH_SHORT).show();
                } else {
                    if (m_reader.PDFCanSave()) {
                        boolean ret = false;
                        if (rad_group.getCheckedRadioButtonId() == R.id.rad_copy) {
                            Toast.makeText(PreviewActivity.this, "todo copy text:" + sel_text, Toast.LENGTH_SHORT).show();
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Radaee", sel_text);
                            clipboard.setPrimaryClip(clip);
                        } else if (rad_group.getCheckedRadioButtonId() == R.id.rad_highlight) {
                            ret = m_reader.PDFSetSelMarkup(0);
                        } else if (rad_group.getCheckedRadioButtonId() == R.id.rad_underline) {
                            ret = m_reader.PDFSetSelMarkup(1);
                        } else if (rad_group.getCheckedRadioButtonId() == R.id.rad_strikeout) {
                            ret = m_reader.PDFSetSelMarkup(2);
                        } else if (rad_group.getCheckedRadioButtonId() == R.id.rad_squiggly) {
                            ret = m_reader.PDFSetSelMarkup(4);
                        }

                        if (!ret)
                            Toast.makeText(PreviewActivity.this, "add annotation failed!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PreviewActivity.this, "can't write or encrypted!", Toast.LENGTH_SHORT).show();
                    }
                }

                // After OK, whatever the choice, onSelect flips the shared tool flag and the
                // reader's selection mode; Cancel only closes the dialog.
                onSelect();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setTitle("Process selected text");
        builder.setCancelable(false);
        builder.setView(text_entry);
        AlertDialog dlg = builder.create();
        dlg.show();
    }

    /**
     * Redraws the thumbnail of a page the reader changed, e.g. after an annotation was added.
     */
    public void OnPageModified(int pageno) {
        m_thumb.thumbUpdatePage(pageno);
    }

    /**
     * For PDFs, caches the menu items, applies the current add-annotation mode, and puts a stats
     * label plus previous and next buttons into the search view's first child layout. Views and
     * listeners are only added while that layout has fewer than four children.
     */
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mFileType == 1) {
            itemAddAnnots = menu.findItem(R.id.prev_addannot);
            itemInk = menu.findItem(R.id.prev_ink);
            itemOval = menu.findItem(R.id.prev_oval);
            itemRect = menu.findItem(R.id.prev_rect);
            itemCancel = menu.findItem(R.id.prev_cancel);
            itemValid = menu.findItem(R.id.prev_valid);
            itemSearch = menu.findItem(R.id.prev_search);
            itemBookmarks = menu.findItem(R.id.prev_bookmarks);
            itemNote = menu.findItem(R.id.prev_note);
            searchView = (SearchView) itemSearch.getActionView();
            setAnnotItems(PDFReader.isPressed_add_annot);

            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            // Buttons are square at two thirds of the toolbar height, e.g. 168 px gives 112 × 112
            // px.
            LinearLayout.LayoutParams navButtonsParams = new LinearLayout.LayoutParams(mToolbar.getHeight() * 2 / 3, mToolbar.getHeight() * 2 / 3);
            // Search next button
            Button btnNext = new Button(this);
            Helper.setBackgroundImage(btnNext, getResources().getDrawable(R.drawable.btn_right));
            // Tints the arrow white: a SRC_IN colour filter from Lollipop on, DrawableCompat
            // tinting of the wrapped background before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                btnNext.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            else {
                Drawable wrapDrawable = DrawableCompat.wrap(btnNext.getBackground());
                DrawableCompat.setTint(wrapDrawable, getResources().getColor(R.color.white));
            }


            // Search  prev button
            Button btnPrev = new Button(this);
            Helper.setBackgroundImage(btnPrev, getResources().getDrawable(R.drawable.btn_left));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                btnPrev.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            } else {
                Drawable wrapDrawable = DrawableCompat.wrap(btnPrev.getBackground());
                DrawableCompat.setTint(wrapDrawable, getResources().getColor(R.color.white));
            }

            TextView searchStats = new TextView(this);
            if (((LinearLayout) searchView.getChildAt(0)).getChildCount() < 4) {
                ((LinearLayout) searchView.getChildAt(0)).addView(searchStats);
                ((LinearLayout) searchView.getChildAt(0)).addView(btnPrev, navButtonsParams);
                ((LinearLayout) searchView.getChildAt(0)).addView(btnNext, navButtonsParams);
                ((LinearLayout) searchView.getChildAt(0)).setGravity(Gravity.BOTTOM);


                // The search runs while typing: each non-empty change calls onFindNext, and since
                // the text differs from str_find a new search starts. Submit returns false,
                // leaving the key to the default handling.
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        searchQuery = newText;
                        if (!newText.equals(""))
                            onFindNext();
                        return false;
                    }
                });

                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!searchQuery.equals(""))
                            onFindNext();
                    }
                });

                btnPrev.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!searchQuery.equals(""))
                            onFindPrev();
                    }
                });
            }

        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Only PDFs get a menu; for images and media the menu is cleared, and true is still returned.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mFileType == 1) {
            menu.clear();
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.preview_pdf_menu, menu);
        } else {
            menu.clear();
        }
        return true;
    }

    /**
     * Fullscreen video takes priority: any item press only leaves fullscreen. Home closes the open
     * drawer or leaves the screen, offering to upload when annotations were added to a PDF. The
     * shape items first switch the menu to cancel and validate and then turn their tool on.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (isFullscreen) {
            // Leave video fullscreen first
            mVideoView.setFullscreen(false);
        } else {
            int itemId = item.getItemId();
            if (itemId == android.R.id.home) {
                if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                    mDrawerLayout.closeDrawer(GravityCompat.END);
                } else {
                    Navigation.setDispalyDocOnStart(false);
                    if (mFileType == 1 && PDFReader.mAnnotAdded)
                        addNewPdfVersion(this);
                    else
                        doOnBackPressed(this, false);
                }
            } else if (itemId == R.id.prev_search) {
                // Returning false lets the SearchView action view handle its own expansion.
                return false;
            } else if (itemId == R.id.prev_addannot) {
                setAnnotItems(true);
            } else if (itemId == R.id.prev_ink) {
                setSelectMode();
                onInk();
            } else if (itemId == R.id.prev_oval) {
                setSelectMode();
                onOval();
            } else if (itemId == R.id.prev_rect) {
                setSelectMode();
                onRect();
            } else if (itemId == R.id.prev_note) {
                onNote();
            } else if (itemId == R.id.prev_bookmarks) {
                DMIApplications.hideKeyBoard(this);
                if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                    mDrawerLayout.closeDrawer(GravityCompat.END);
                } else {
                    mDrawerLayout.openDrawer(GravityCompat.END);
                }
                return true;
            } else if (itemId == R.id.prev_valid) {
                // Validate runs the active tool's toggle a second time. For ink that flips m_set
                // back to false and calls PDFSetInk(1), ending the stroke; the document is then
                // marked as annotated, which triggers the upload prompt on leaving.
                if (PDFReader.isPressed_ink)
                    this.onInk();
                else if (PDFReader.isPressed_rect)
                    this.onRect();
                else if (PDFReader.isPressed_note)
                    this.onNote();
                else if (PDFReader.isPressed_oval)
                    this.onOval();
                PDFReader.mAnnotAdded = true;
                PDFReader.isEnabled_remove = false;
                setAnnotItems(true);
            } else if (itemId == R.id.prev_cancel) {
                // After OnAnnotClicked on an existing, savable annotation, remove is enabled and
                // cancel deletes it while staying in tool mode. While a tool is active, the
                // toggles have cleared remove, so cancel aborts the tool and returns to reading
                // mode.
                if (PDFReader.isEnabled_remove) {
                    this.onRemove();
                    setAnnotItems(true);
                } else {
                    this.onCancel();
                    setAnnotItems(false);
                }
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Releases the thumbnails, then the reader, then the document last, after the views that were
     * opened on it; System.gc only asks for a collection.
     */
    @Override
    public void onDestroy() {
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

    /**
     * Same path as the home item: close the drawer first, otherwise leave, and ask about uploading
     * when PDF annotations were added.
     */
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawer(GravityCompat.END);
        } else {
            Navigation.setDispalyDocOnStart(false);
            if (mFileType == 1 && PDFReader.mAnnotAdded)
                addNewPdfVersion(this);
            else
                doOnBackPressed(this, false);
        }
    }

    /**
     * getRunningTasks(10) reports at most ten tasks; this is true when more than one is returned.
     */
    private boolean isStillInStack() {
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(10);

        return taskList.size() > 1;
    }

    public void OnZoomStart() {
    }

    public void OnZoomEnd() {
    }

    /**
     * Asks whether to keep the annotations. Cancel leaves without saving. Accept saves the PDF
     * through the reader, then 500 ms later sets Navigation's modes and starts an UploadFileTask.
     * That task posts the file and its MD5 to the address + "/ws/v2/document/" + the third path
     * detail; e.g. the detail "abc" gives "/ws/v2/document/abc".
     */
    private static void addNewPdfVersion(final Context mContext) {

        if (mMD5 == null) {
            Helper.showAlertDialog(mContext, mContext.getString(R.string.ERROR_INTERNAL_ERROR));
        } else {

            final String cancelText, confirmText, message;
            cancelText = mContext.getResources().getString(R.string.UI_ACTION_CANCEL);
            confirmText = mContext.getResources().getString(R.string.UI_ACTION_VALIDATE);
            message = mContext.getResources().getString(R.string.ANNOT_VALIDATE_MSG);

            final ConfirmDialog dialog = new ConfirmDialog(mContext, null, message, cancelText, confirmText);
            dialog.show();
            dialog.getButtonCancel().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            PreviewActivity.doOnBackPressed(mContext, false);
                        }
                    });

            dialog.getButtonAccept().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            m_reader.PDFSave();
                            dialog.dismiss();
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
                                    Documents documents = Navigation.getCurrent_documents();
                                    FileEnDecryptManager.doDecrypt(mFilePath);
                                    Navigation.setAdd_document_mode(3);
                                    Navigation.setDispalyDocOnStart(false);
                                    String url = Helper.buildUrl(DMIApplications.getAddress(),
                                            "/ws/v2/document/" + FileUtils.getDetailsFromPath(mFilePath).get(2));
                                    UploadFileTask mUploadFileTask = new UploadFileTask(mContext,
                                            60,
                                            m_layout, mFilePath, mMD5,
                                            1);
                                    mUploadFileTask.execute(url);
                                }
                            }, 500);

                        }
                    });
        }
    }

    /**
     * Ends any pending annotation, then deletes the file when removeONBACK was set or its path
     * contains "-version", e.g. "/docs/plan-version.pdf". The activity is then finished in both
     * branches; the follow-up screen depends on Navigation's last activity. CollapsingMainActivity
     * is reopened with CLEAR_TOP only when refreshDetails is true, which handleAddDocumentResult
     * passes.
     */
    public static void doOnBackPressed(Context mContext, boolean refreshDetails) {
        m_reader.PDFEndAnnot();
        FileEnDecryptManager.doDecrypt(mFilePath);
        if ((RemoveOnBack || mFilePath.contains("-version")) && new File(mFilePath).exists()) {
            new File(mFilePath).delete();
        }

        if (!isStillInStack(mContext) && Navigation.getLastActivity() == 4) {
            ((Activity) mContext).finish();
            if (Navigation.getLastActivity() == 6) {
                try {
                    // The offline main screen is looked up by name in the app's own package; a
                    // ClassNotFoundException is only printed.
                    Intent intent = new Intent(mContext,
                            (Class<?>) Class.forName(DMIApplications.getCurrentAppPakage(mContext) + ".screens.MainOfflineActivity")).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            ((Activity) mContext).finish();
            if (Navigation.getLastActivity() == 6 && refreshDetails) {
                Intent intent = new Intent(mContext, CollapsingMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
            }

        }
    }

    /**
     * Static form of the check above, using the given context; true when getRunningTasks(10)
     * returns more than one task.
     */
    private static boolean isStillInStack(Context mContext) {
        ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(10);

        return taskList.size() > 1;
    }

    /**
     * Flips the one m_set flag that all tools share and toggles selection in the reader. While
     * selecting, the creation tools are off, and act, edit and remove are cleared whatever the new
     * state.
     */
    private void onSelect() {
        m_set = !m_set;
        m_reader.PDFSetSelect();
        isEnabled_ink = (!m_set) && m_reader.PDFCanSave();
        isEnabled_rect = (!m_set) && m_reader.PDFCanSave();
        isEnabled_oval = (!m_set) && m_reader.PDFCanSave();
        isEnabled_note = (!m_set) && m_reader.PDFCanSave();
        isEnabled_line = (!m_set) && m_reader.PDFCanSave();
        isEnabled_stamp = (!m_set) && m_reader.PDFCanSave();
        isEnabled_cancel = false;
        isPressed_sel = m_set;
        isEnabled_act = false;
        isEnabled_edit = false;
        isEnabled_remove = false;
    }

    /**
     * Each call toggles ink: off → on calls PDFSetInk(0), marks ink pressed if savable, and
     * disables the other tools, save, select and search; on → off calls PDFSetInk(1) and
     * re-enables them. Because m_set is shared, a toggle assumes no other tool left it set.
     */
    private void onInk() {

        m_set = !m_set;
        if (m_set)
            m_reader.PDFSetInk(0);
        else
            m_reader.PDFSetInk(1);
        isPressed_ink = (m_set) && m_reader.PDFCanSave();
        isEnabled_rect = (!m_set) && m_reader.PDFCanSave();
        isEnabled_oval = (!m_set) && m_reader.PDFCanSave();
        isEnabled_note = (!m_set) && m_reader.PDFCanSave();
        isEnabled_line = (!m_set) && m_reader.PDFCanSave();
        isEnabled_stamp = (!m_set) && m_reader.PDFCanSave();
        isEnabled_cancel = (m_set) && m_reader.PDFCanSave();
        isEnabled_save = (!m_set) && m_reader.PDFCanSave();
        isEnabled_sel = (!m_set);
        isEnabled_act = (!m_set);
        isEnabled_edit = (!m_set);
        isEnabled_remove = (!m_set);
        isEnabled_prev = (!m_set);
        isEnabled_next = (!m_set);
        isEnabled_find = !m_set;
    }

    /**
     * Rectangle counterpart of onInk: PDFSetRect(0) when switching on, 1 when switching off; here
     * cancel and save follow m_set alone, without the PDFCanSave check.
     */
    private void onRect() {
        m_set = !m_set;
        if (m_set)
            m_reader.PDFSetRect(0);
        else
            m_reader.PDFSetRect(1);
        isEnabled_ink = (!m_set) && m_reader.PDFCanSave();
        isPressed_rect = (m_set) && m_reader.PDFCanSave();
        isEnabled_oval = (!m_set) && m_reader.PDFCanSave();
        isEnabled_note = (!m_set) && m_reader.PDFCanSave();
        isEnabled_line = (!m_set) && m_reader.PDFCanSave();
        isEnabled_stamp = (!m_set) && m_reader.PDFCanSave();
        isEnabled_cancel = m_set;
        isEnabled_save = (!m_set);
        isEnabled_sel = (!m_set);
        isEnabled_act = (!m_set);
        isEnabled_edit = (!m_set) && m_reader.PDFCanSave();
        isEnabled_remove = (!m_set) && m_reader.PDFCanSave();
        isEnabled_prev = (!m_set);
        isEnabled_next = (!m_set);
        isEnabled_find = !m_set;
    }

    /**
     * Ellipse counterpart of onRect, using PDFSetEllipse with 0 to start and 1 to finish.
     */
    private void onOval() {

        m_set = !m_set;
        if (m_set)
            m_reader.PDFSetEllipse(0);
        else
            m_reader.PDFSetEllipse(1);
        isEnabled_ink = (!m_set) && m_reader.PDFCanSave();
        isEnabled_rect = (!m_set) && m_reader.PDFCanSave();
        isPressed_oval = (m_set) && m_reader.PDFCanSave();
        isEnabled_note = (!m_set) && m_reader.PDFCanSave();
        isEnabled_line = (!m_set) && m_reader.PDFCanSave();
        isEnabled_stamp = (!m_set) && m_reader.PDFCanSave();
        isEnabled_cancel = m_set;
        isEnabled_save = (!m_set);
        isEnabled_sel = (!m_set);
        isEnabled_act = (!m_set);
        isEnabled_edit = (!m_set) && m_reader.PDFCanSave();
        isEnabled_remove = (!m_set) && m_reader.PDFCanSave();
        isEnabled_prev = (!m_set);
        isEnabled_next = (!m_set);
        isEnabled_find = !m_set;
    }

    /**
     * Static, so it works only through the static reader. PDFSetNote is called before m_set flips,
     * and the save, previous, next and find flags are left untouched.
     */
    public static void onNote() {

        m_reader.PDFSetNote();
        m_set = !m_set;
        isEnabled_ink = (!m_set) && m_reader.PDFCanSave();
        isEnabled_rect = (!m_set) && m_reader.PDFCanSave();
        isEnabled_oval = (!m_set) && m_reader.PDFCanSave();
        isPressed_note = (m_set) && m_reader.PDFCanSave();
        isEnabled_line = (!m_set) && m_reader.PDFCanSave();
        isEnabled_stamp = (!m_set) && m_reader.PDFCanSave();
        isEnabled_cancel = false;
        isEnabled_sel = (!m_set);
        isEnabled_act = (!m_set);
        isEnabled_edit = (!m_set) && m_reader.PDFCanSave();
        // Remove is enabled only when no tool is active and the document can be saved.
        isEnabled_remove = (m_set) || (!m_reader.PDFCanSave()) ? false : true;

    }

    /**
     * Line counterpart of the other toggles; unlike them it stores the active state in
     * isEnabled_line rather than in a pressed flag.
     */
    private void onLine() {
        m_set = !m_set;
        if (m_set)
            m_reader.PDFSetLine(0);
        else
            m_reader.PDFSetLine(1);
        isEnabled_ink = (!m_set) && m_reader.PDFCanSave();
        isEnabled_rect = (!m_set) && m_reader.PDFCanSave();
        isEnabled_oval = (!m_set) && m_reader.PDFCanSave();
        isEnabled_note = (!m_set) && m_reader.PDFCanSave();
        isEnabled_line = (m_set) && m_reader.PDFCanSave();
        isEnabled_stamp = (!m_set) && m_reader.PDFCanSave();
        isEnabled_cancel = m_set;
        isEnabled_save = (!m_set);
        isEnabled_sel = (!m_set);
        isEnabled_act = (!m_set);
        isEnabled_edit = (!m_set) && m_reader.PDFCanSave();
        isEnabled_remove = (m_set) || (!m_reader.PDFCanSave()) ? false : true;

    }

    /**
     * Aborts the reader's current operation and clears the shared flag; the creation, edit and
     * remove tools then depend only on PDFCanSave.
     */
    private void onCancel() {
        m_reader.PDFCancel();
        m_set = false;
        isEnabled_ink = m_reader.PDFCanSave();
        isEnabled_rect = m_reader.PDFCanSave();
        isEnabled_oval = m_reader.PDFCanSave();
        isEnabled_note = m_reader.PDFCanSave();
        isEnabled_line = m_reader.PDFCanSave();
        isEnabled_stamp = m_reader.PDFCanSave();
        isEnabled_cancel = false;
        isEnabled_save = true;
        isEnabled_sel = true;
        isEnabled_act = true;
        isEnabled_edit = m_reader.PDFCanSave();
        isEnabled_remove = m_reader.PDFCanSave();
        isEnabled_prev = true;
        isEnabled_next = true;
        isEnabled_find = true;
    }

    /**
     * Repeating the same query steps back with PDFFind(-1); a new non-empty query starts a fresh
     * search and jumps forward to the first hit. E.g. "abc" first → start plus +1, "abc" again →
     * −1.
     */
    private void onFindPrev() {
        String str = searchQuery;
        if ((str_find != null) && (str != null) && (str.compareTo(str_find) == 0))
            m_reader.PDFFind(-1);
        else {
            if ((str != null) && (str.length() > 0)) {
                m_reader.PDFFindStart(str, false, false);
                m_reader.PDFFind(+1);
                str_find = str;
            }
        }
    }

    /**
     * Same as onFindPrev but steps forward; a changed query restarts the search case-insensitively
     * from the reader's position.
     */
    private void onFindNext() {
        String str = searchQuery;
        if ((str_find != null) && (str != null) && (str.compareTo(str_find) == 0)) {
            m_reader.PDFFind(+1);
        } else {
            if ((str != null) && (str.length() > 0)) {
                m_reader.PDFFindStart(str, false, false);
                m_reader.PDFFind(+1);
                str_find = str;
            }
        }
    }

    /**
     * Edits the popup of the annotation stored by OnAnnotClicked; nothing happens unless its page
     * is still loaded. Both buttons end the annotation and reset the tool flags in the same way;
     * only OK writes the subject and text.
     */
    private void onEdit() {
        LayoutInflater factory = LayoutInflater.from(this);
        RelativeLayout text_entry = (RelativeLayout) factory.inflate(R.layout.dlg_note, null);
        final EditText subj = (EditText) text_entry.findViewById(R.id.txt_subj);
        final EditText content = (EditText) text_entry.findViewById(R.id.txt_content);
        Page page = null;
        if (m_annot_vpage != null)
            page = m_annot_vpage.GetPage();
        if (page != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    String str_subj = subj.getText().toString();
                    String str_content = content.getText().toString();
                    m_annot.SetPopupSubject(str_subj);
                    m_annot.SetPopupText(str_content);
                    dialog.dismiss();
                    m_reader.PDFEndAnnot();
                    m_set = false;
                    isEnabled_ink = m_reader.PDFCanSave();
                    isEnabled_rect = m_reader.PDFCanSave();
                    isEnabled_oval = m_reader.PDFCanSave();
                    isEnabled_note = m_reader.PDFCanSave();
                    isEnabled_line = m_reader.PDFCanSave();
                    isEnabled_stamp = m_reader.PDFCanSave();
                    isEnabled_cancel = false;
                    isEnabled_save = true;
                    isEnabled_sel = true;
                    isEnabled_act = false;
                    isEnabled_edit = false;
                    isEnabled_remove = false;
                    isEnabled_prev = true;
                    isEnabled_next = true;
                    isEnabled_find = true;
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    m_reader.PDFEndAnnot();
                    m_set = false;
                    isEnabled_ink = m_reader.PDFCanSave();
                    isEnabled_rect = m_reader.PDFCanSave();
                    isEnabled_oval = m_reader.PDFCanSave();
                    isEnabled_note = m_reader.PDFCanSave();
                    isEnabled_line = m_reader.PDFCanSave();
                    isEnabled_stamp = m_reader.PDFCanSave();
                    isEnabled_cancel = false;
                    isEnabled_save = true;
                    isEnabled_sel = true;
                    isEnabled_act = false;
                    isEnabled_edit = false;
                    isEnabled_remove = false;
                    isEnabled_prev = true;
                    isEnabled_next = true;
                    isEnabled_find = true;
                }
            });
            builder.setTitle("Note Content");
            builder.setCancelable(false);
            builder.setView(text_entry);

            // Pre-filled with the annotation's current popup before the dialog is shown.
            subj.setText(m_annot.GetPopupSubject());
            content.setText(m_annot.GetPopupText());

            AlertDialog dlg = builder.create();
            dlg.show();
        }
    }

    /**
     * Runs the clicked annotation's action (such as a link) and returns the tool flags to reading
     * mode with act, edit and remove off.
     */
    private void onAct() {
        m_reader.PDFPerformAnnot();
        m_set = false;
        isEnabled_ink = m_reader.PDFCanSave();
        isEnabled_rect = m_reader.PDFCanSave();
        isEnabled_oval = m_reader.PDFCanSave();
        isEnabled_note = m_reader.PDFCanSave();
        isEnabled_line = m_reader.PDFCanSave();
        isEnabled_stamp = m_reader.PDFCanSave();
        isEnabled_cancel = false;
        isEnabled_save = true;
        isEnabled_sel = true;
        isEnabled_act = false;
        isEnabled_edit = false;
        isEnabled_remove = false;
        isEnabled_prev = true;
        isEnabled_next = true;
        isEnabled_find = true;
    }

    /**
     * Deletes the clicked annotation and resets the tool flags the same way as onAct.
     */
    private void onRemove() {
        m_reader.PDFRemoveAnnot();
        m_set = false;
        isEnabled_ink = m_reader.PDFCanSave();
        isEnabled_rect = m_reader.PDFCanSave();
        isEnabled_oval = m_reader.PDFCanSave();
        isEnabled_note = m_reader.PDFCanSave();
        isEnabled_line = m_reader.PDFCanSave();
        isEnabled_stamp = m_reader.PDFCanSave();
        isEnabled_cancel = false;
        isEnabled_save = true;
        isEnabled_sel = true;
        isEnabled_act = false;
        isEnabled_edit = false;
        isEnabled_remove = false;
        isEnabled_prev = true;
        isEnabled_next = true;
        isEnabled_find = true;
    }

    /**
     * true: editing bar, with no title, search, bookmarks or add button, and the tools plus cancel
     * visible only when annotations are enabled. false: reading bar with the title restored. The
     * mode is stored in PDFReader.isPressed_add_annot, so onPrepareOptionsMenu reapplies it when
     * the menu is prepared again.
     */
    private void setAnnotItems(boolean addAnnots) {
        if (mFileType == 1) {
            if (addAnnots) {
                mActionBar.setTitle("");

                itemSearch.setVisible(false);
                itemBookmarks.setVisible(false);
                itemAddAnnots.setVisible(false);
                itemInk.setVisible(mEnableAnnot);
                itemOval.setVisible(mEnableAnnot);
                itemRect.setVisible(mEnableAnnot);
                itemNote.setVisible(mEnableAnnot);
                itemCancel.setVisible(mEnableAnnot);
                itemValid.setVisible(false);
                PDFReader.isPressed_add_annot = true;
            } else {
                mActionBar.setTitle(actionBarTitle);

                itemSearch.setVisible(true);
                itemBookmarks.setVisible(true);
                itemAddAnnots.setVisible(mEnableAnnot);
                itemInk.setVisible(false);
                itemOval.setVisible(false);
                itemRect.setVisible(false);
                itemNote.setVisible(false);
                itemCancel.setVisible(false);
                itemValid.setVisible(false);
                PDFReader.isPressed_add_annot = false;

            }
        }
    }

    /**
     * Used right before a shape tool turns on: clears every pressed flag so only the new tool ends
     * up pressed, and leaves just cancel and validate visible when annotations are enabled.
     */
    private void setSelectMode() {
        if (mFileType == 1) {
            PDFReader.isPressed_ink = false;
            PDFReader.isPressed_rect = false;
            PDFReader.isPressed_oval = false;
            PDFReader.isPressed_note = false;
            PDFReader.isPressed_line = false;

            mActionBar.setTitle("");

            itemSearch.setVisible(false);
            itemBookmarks.setVisible(false);
            itemAddAnnots.setVisible(false);
            itemInk.setVisible(false);
            itemOval.setVisible(false);
            itemRect.setVisible(false);
            itemNote.setVisible(false);
            itemCancel.setVisible(mEnableAnnot);
            itemValid.setVisible(mEnableAnnot);
            PDFReader.isPressed_add_annot = false;


        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        DMIApplications.activityResumed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        DMIApplications.activityPaused();
        // The position is captured only when the video is actually playing at pause time.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mSeekPosition = mVideoView.getCurrentPosition();
            Log.d(TAG, "onPause mSeekPosition=" + mSeekPosition);
            mVideoView.pause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mVideoView != null) {
            Log.d(TAG, "onSaveInstanceState Position=" + mVideoView.getCurrentPosition());
            // Saves the position captured in onPause, not the current one that is logged.
            outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        mSeekPosition = outState.getInt(SEEK_POSITION_KEY);
        Log.d(TAG, "onRestoreInstanceState Position=" + mSeekPosition);
    }

    /********************************************************
     * Full Screen
     *******************************************************/
    @Override
    public void onScaleChange(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = this.cachedHeight;
            mVideoLayout.setLayoutParams(layoutParams);

        }
        switchTitleBar(!isFullscreen);
    }

    /**
     * Does nothing if no support action bar is set.
     */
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

    /**
     * Playback and buffering callbacks from the video view are only logged.
     */
    @Override
    public void onPause(MediaPlayer mediaPlayer) { // Video pause
        Log.d(TAG, "onPause UniversalVideoView callback");
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) { // Video start/resume to play
        Log.d(TAG, "onStart UniversalVideoView callback");
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {// stream start loading
        Log.d(TAG, "onBufferingStart UniversalVideoView callback");
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {// stream end loading
        Log.d(TAG, "onBufferingEnd UniversalVideoView callback");
    }

    /**
     * Static entry point for the upload result. If DMIApplications.ErrorsManagement returns false
     * for the status code, the added version is recorded in AppDataManager and the screen is left
     * with refreshDetails set, which can reopen the details screen.
     */
    public static void handleAddDocumentResult(Context mContext, String mFilePath, int statusCode) {
        if (!DMIApplications.ErrorsManagement(mContext, null, statusCode, false)) {
            AppDataManager appDataManager = new AppDataManager(mContext);
            appDataManager.setAddedVersion(true);
            PreviewActivity.doOnBackPressed(mContext, true);
        }

    }
}
