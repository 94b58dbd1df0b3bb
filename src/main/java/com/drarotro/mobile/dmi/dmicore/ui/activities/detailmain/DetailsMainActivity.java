/*
 * Hosts the document detail screens. onCreate reads a destination code from Navigation and loads
 * the matching fragment (comments, metadata, version history, linked documents or submit document)
 * through DMIApplications.replaceMainDetailsFragment. The toolbar, action bar, status bar image,
 * progress view and submit help popup are kept in public static fields, so each new instance
 * overwrites the previous one's. The options menu is built from whichever fragment is in
 * frame_container, and its actions call static methods on MetadatasFragment and CommentsFragment.
 * Back and Up follow one rule: while the submit fragment's help popup is showing, they close the
 * popup instead of the activity.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.detailmain;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.exceptions.AddDocumentException;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.comments.CommentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.adddocument.AddDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.linkeddocument.LinkedDocumentsFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.submitdocument.SubmitDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.metadata.metadatafrag.MetadatasFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.versions.VersionsHistoryFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.views.OBPopupView;
import com.drarotro.mobile.dmi.dmicore.views.OBProgressView;

import java.io.UnsupportedEncodingException;

@SuppressLint("InlinedApi")
public class DetailsMainActivity extends BaseActivity implements OBPopupView.OBPopupViewDelegate {

    /**
     * Intent extra key for the code of the screen that opened this activity; onCreate reads it.
     */
    private static String SOURCE_ACTIVITY = "SOURCE_ACTIVITY";
    /**
     * Holds the opener code. It stays 0 when the intent has no extras, and only the value 9
     * changes behavior, in the linked documents branch.
     */
    private int mSourceActivity;
    /**
     * Set by onPrepareOptionsMenu to the item for the metadata or add document fragment. Because
     * it is static, it outlives the instance and keeps the last item found.
     */
    private static MenuItem validMenuItem;
    private SharedPreferences prefs;
    /**
     * onCreate and the setters below reassign these shared views and bars, so after onCreate they
     * refer to the newest instance's views.
     */
    public static Toolbar mToolbar;
    public static ActionBar mActionBar;
    public static ImageView mStatusBar;
    public static OBProgressView mOBProgressView;
    public static OBPopupView mSubmitDocumentHelpPopup;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Records this activity in Navigation under code 5. onResume sets it again, because other
        // screens such as the gallery write their own code.
        Navigation.setCurrentActivity(5);

        Bundle extra = getIntent().getExtras();

        if (extra != null) {
            // getInt returns 0 when the key is absent, so an intent without this extra behaves
            // like any opener other than 9.
            mSourceActivity = extra.getInt(SOURCE_ACTIVITY);
        }

        // Only phones are forced to portrait here.
        if (!DMIApplications.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.main_details_layout);

        Window window = getWindow();
        // Makes the system status bar translucent so the layout content can extend beneath it.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        mStatusBar = (ImageView) findViewById(R.id.statusBar);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeButtonEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(true);

        prefs = PreferenceManager.getDefaultSharedPreferences(DetailsMainActivity.this);

        // Both helpers must run after setContentView because they look up views in
        // main_details_layout.
        initOBPopups();

        initOBProgressView();

        // Picks the fragment from Navigation's destination code. Any code other than 4, 11, 15, 16
        // or 18 loads no fragment.
        if (Navigation.getDestinationFragment() == 4
                ) {

            DMIApplications.replaceMainDetailsFragment(DetailsMainActivity.this, new CommentsFragment(), mActionBar, null);

        } else if (Navigation.getDestinationFragment() == 11) {

            DMIApplications.replaceMainDetailsFragment(DetailsMainActivity.this,new MetadatasFragment(), mActionBar, null);

        } else if (Navigation.getDestinationFragment() == 15) {

            DMIApplications.replaceMainDetailsFragment(DetailsMainActivity.this, new VersionsHistoryFragment(), mActionBar, null);

        }else if (Navigation.getDestinationFragment() == 16) {

            // Linked documents receive the current documents and a source flag. For example,
            // SOURCE_ACTIVITY=9 gives newInstance(docs, 9), and any other value gives -1.
            if(mSourceActivity ==  9)
                DMIApplications.replaceMainDetailsFragment(DetailsMainActivity.this, LinkedDocumentsFragment.newInstance(Navigation.getCurrent_documents(), 9), mActionBar, null);
            else
                DMIApplications.replaceMainDetailsFragment(DetailsMainActivity.this, LinkedDocumentsFragment.newInstance(Navigation.getCurrent_documents(), -1), mActionBar, null);

        } else if (Navigation.getDestinationFragment() == 18) {

            // The submit fragment receives Navigation's current documents through its constructor.
            DMIApplications.replaceMainDetailsFragment(DetailsMainActivity.this, new SubmitDocumentFragment(Navigation.getCurrent_documents()), mActionBar, null);
        }
    }

    /**
     * Configures the submission help popup in help style with one acknowledgement button (the
     * second label is empty), with this activity as its delegate.
     */
    private void initOBPopups() {

        mSubmitDocumentHelpPopup = (OBPopupView) findViewById(R.id.submit_document_help_popup);
        mSubmitDocumentHelpPopup.initPopup(getString(R.string.SUBMIT_TASK_HELP_TITLE),
                getString(R.string.SUBMIT_TASK_HELP_CONTENT),
                getString(R.string.POPUP_POSITIVEACTION_UNDERSTOOD), "", OBPopupView.OBPopupViewStyle.OB_POPUP_VIEW_STYLE_HELP,
                this);
    }


    /**
     * Only sets the progress view to the indeterminate style; this class never shows or hides it.
     */
    private void initOBProgressView() {

        mOBProgressView = (OBProgressView) findViewById(R.id.id_progress_view);
        mOBProgressView.initProgressView(OBProgressView.OBProgressViewStyle.OB_POPUP_VIEW_STYLE_INDETERMINATE);
    }

    /**
     * Checks both the main and right containers. If either holds a MetadatasFragment, the metadata
     * validate item is saved; otherwise an AddDocumentFragment on the right selects the add
     * document item. If neither matches, validMenuItem keeps its previous value.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        Fragment mContentFragment = getFragmentManager().findFragmentById(R.id.frame_container);
        Fragment mRightFragment = getFragmentManager().findFragmentById(R.id.right_container);

        if (mContentFragment instanceof MetadatasFragment ||
                mRightFragment instanceof MetadatasFragment) {

            validMenuItem = menu.findItem(R.id.metadatas_valide);

        } else if (!(mRightFragment instanceof CommentsFragment) && mRightFragment instanceof AddDocumentFragment) {

            validMenuItem = menu.findItem(R.id.add_document_item);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Builds the menu from the fragment in frame_container: comments and metadata each inflate
     * their own menu, and any other fragment gets an empty one. Clearing first keeps a previous
     * fragment's items from staying visible, and returning true lets the menu display.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        Fragment mContentFragment = getFragmentManager().findFragmentById(R.id.frame_container);

        if (mContentFragment instanceof CommentsFragment) {
        	menu.clear();
            getMenuInflater().inflate(R.menu.comments_menu, menu);
        } else if (mContentFragment instanceof MetadatasFragment) {
        	menu.clear();
            getMenuInflater().inflate(R.menu.metadatas_menu, menu);
        }else {
        	menu.clear();
		}

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Fragment mContentFragment = getFragmentManager().findFragmentById(R.id.frame_container);

        prefs = PreferenceManager.getDefaultSharedPreferences(DetailsMainActivity.this);

        int id = item.getItemId();

        if (id == android.R.id.home) {

            if(mContentFragment instanceof SubmitDocumentFragment) {

                // While the submit fragment shows its help popup, Up only hides the popup. If the
                // popup is GONE or missing, the activity finishes.
                if (mSubmitDocumentHelpPopup != null && mSubmitDocumentHelpPopup.getVisibility() != View.GONE) {

                    mSubmitDocumentHelpPopup.hide();
                }else
                    finish();
            }else
                finish();

        } else if (id == R.id.metadatas_valide) {

            // Saves metadata through the static MetadatasFragment method. Encoding and add
            // document failures are only printed, and the item is still passed to the superclass.
            try {
                try {
                    MetadatasFragment.saveDocMatadatas(DetailsMainActivity.this);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } catch (AddDocumentException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.comments_add_comment) {

            // Passes comment creation to CommentsFragment, with this activity as context.
            CommentsFragment.addNewComment(DetailsMainActivity.this);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A static getActionBar() could not coexist with the inherited instance method
     * Activity.getActionBar(), which is why this accessor has a different name.
     */
    public static ActionBar getActionBar_() {

        return mActionBar;
    }

    public static void setActionBar(ActionBar actionBar) {

    	mActionBar = actionBar;
    }

    public static ImageView getStatusBar() {

        return mStatusBar;
    }

    public static void setStatusBar(ImageView mStatusBar) {

        DetailsMainActivity.mStatusBar = mStatusBar;
    }

    public static Toolbar getToolbar() {

        return mToolbar;
    }

    public static void setToolbar(Toolbar mToolbar) {

        DetailsMainActivity.mToolbar = mToolbar;
    }

    @Override
    public void onBackPressed() {

        Fragment mContentFragment = getFragmentManager().findFragmentById(R.id.frame_container);
        Fragment mRightFragment = getFragmentManager().findFragmentById(R.id.right_container);

        // Follows the same rule as Up: a visible help popup over the submit fragment is dismissed
        // first, and the next press finishes the activity.
        if(mContentFragment instanceof SubmitDocumentFragment) {

            if (mSubmitDocumentHelpPopup != null && mSubmitDocumentHelpPopup.getVisibility() != View.GONE) {

                mSubmitDocumentHelpPopup.hide();
            }else
                finish();
        }else
            finish();
    }

    @Override
    protected void onResume() {

        super.onResume();

        Navigation.setCurrentActivity(5);

        // Reports the resume to DMIApplications, paired with activityPaused in onPause.
        DMIApplications.activityResumed();
    }

    @Override
    protected void onPause() {

        super.onPause();

        DMIApplications.activityPaused();
    }

    /**
     * None of the popup callbacks does anything here; back and Up close the help popup instead.
     */
    @Override
    public void didPositiveActionPopup(OBPopupView popup) {

    }

    @Override
    public void didNegativeActionPopup(OBPopupView popup) {

    }

    @Override
    public void didCancelPopup(OBPopupView popup) {

    }
}
