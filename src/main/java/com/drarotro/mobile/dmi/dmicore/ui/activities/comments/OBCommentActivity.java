/*
 * Hosts the comment list and its reply view in one container and moves between them. onCreate
 * reads the commented object (folder flag, id, name, extension) from intent extras or, if there
 * are none, from the AppDataManager. onStop writes those values back, so a later launch without
 * extras reopens the same object. The list fragment is added once under the tag "CommentFragment",
 * and replies are added on top of it. Back and the toolbar home button both call restoreFragment,
 * which removes a reply view or finishes the activity. A global layout listener keeps the
 * fragments' text input sized to fit above the keyboard.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.comments;

import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.comments.listecomments.OBCommentFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.comments.listereponses.OBCommentResponseFragment;

public class OBCommentActivity extends BaseActivity  implements OBCommentActivityMvpView {
    //region Variables
    private Unbinder mUnBinder;

    private OBCommentActivityPresenter<OBCommentActivityMvpView> mObCommentActivityPresenter;

    /**
     * Names of the intent extras, which callers must set under these exact keys.
     */
    private static final String KEY_ISFOLDER = "mISFOLDER";
    private static final String KEY_ID = "mID";
    private static final String KEY_NAME = "mNAME";
    private static final String KEY_EXTENSION = "mEXTENSION";

    private boolean mISFOLDER;
    private int mID;
    private String mNAME;
    private String mEXTENSION;
    /**
     * Set only through setTitle and shown on the toolbar when the list appears or a reply view is
     * removed; it stays null until setTitle is called.
     */
    private String mTitle;


    private FragmentManager mFragmentManager;

    private AppDataManager mAppDataManager;

    @BindView(R.id.main_activity)
    RelativeLayout main_activity;

    @BindView(R.id.main_comments)
    FrameLayout mFrameLayout;



    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.full_status_bar)
    ImageView mStatusBar;

    //endregion

    //region OnCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obcomment);
        setUnBinder(ButterKnife.bind(this));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The cast requires getAppContext to return the DMIApplications instance.
        mAppDataManager = ((DMIApplications) DMIApplications.getAppContext()).getAppDataManager();
        mObCommentActivityPresenter = new OBCommentActivityPresenter<>(mAppDataManager);
        mObCommentActivityPresenter.onAttach(this);
        mFragmentManager = getSupportFragmentManager();

        //region Initialisation
        Bundle extra = getIntent().getExtras();
        // Without extras, the values saved by a previous instance's onStop are used instead.
        if(extra != null)
        {
            mISFOLDER = extra.getBoolean(KEY_ISFOLDER);
            mID = extra.getInt(KEY_ID);
            mNAME = extra.getString(KEY_NAME);
            mEXTENSION = extra.getString(KEY_EXTENSION);

        }
        else
        {
            mISFOLDER = mObCommentActivityPresenter.getAppDataManager().getIsFolder();
            mID = mObCommentActivityPresenter.getAppDataManager().getIdObjectComment();
            mEXTENSION = mObCommentActivityPresenter.getAppDataManager().getExtentionDocComment();
            mNAME = mObCommentActivityPresenter.getAppDataManager().getNameObjectComment();
        }
        //endregion

        changeColorActionBar(0);
        // Only on first creation; after recreation the fragment manager restores the list itself,
        // and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            onFragmentAttached((Fragment)OBCommentFragment.newInstance(mISFOLDER, mID, mNAME, mEXTENSION), "CommentFragment");
        }

        // Limit the comment input height to the space left above the keyboard
        main_activity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout(){

                // Worked example: screen 1920, visible bottom 1200, toolbar 168 gives keyboard
                // 720, subtitle 100, marge 268, available 1652, maxheight 1652-720-268=664, so the
                // toolbar and subtitle heights are subtracted twice.
                int screenHeight= main_activity.getRootView().getHeight();
                Rect r = new Rect();
                Window mRootWindow= getWindow();
                View view = mRootWindow.getDecorView();
                view.getWindowVisibleDisplayFrame(r);

                int mHeightKeyboard = screenHeight - r.bottom;
                int heightsubtitle = (int)(getHeightToolbar()*0.60);
                int marge =  getHeightToolbar() + heightsubtitle;
                int taille_disponible = screenHeight - getHeightToolbar() - heightsubtitle;
                int maxheight = taille_disponible - mHeightKeyboard - marge;
                // Only the fragment shown in the container is resized; any other fragment type is
                // left alone.
                Fragment fragment = mFragmentManager.findFragmentById(R.id.main_comments);
                if(fragment instanceof OBCommentFragment)
                {
                    ((OBCommentFragment)fragment).setmaxHeightInputtext(maxheight);
                }
                else if(fragment instanceof OBCommentResponseFragment)
                {
                    ((OBCommentResponseFragment)fragment).setmaxHeightInputtext(maxheight);
                }



            }
        });
    }
    //endregion

    //region getHeightToolbar + onStop + setUnBinder + onDestroy

    @Override
    public int getHeightToolbar() {
        // Reads the theme's actionBarSize in pixels, returning 0 if the theme lacks it; the
        // TypedArray must be recycled after use.
        TypedArray styledAttributes = getTheme().obtainStyledAttributes(new int[]{ android.R.attr.actionBarSize });
        int actionBarSize = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
        return actionBarSize;
    }

    @Override
    protected void onStop()
    {
        // Persists the current object so a relaunch without extras can restore it.
        mObCommentActivityPresenter.getAppDataManager().setIsFolder(mISFOLDER);
        mObCommentActivityPresenter.getAppDataManager().setIdObjectComment(mID);
        mObCommentActivityPresenter.getAppDataManager().setNameObjectComment(mNAME);
        mObCommentActivityPresenter.getAppDataManager().setExtentionDocComment(mEXTENSION);
        super.onStop();
    }

    private void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    @Override
    public void onDestroy() {
        // Guards against unbinding when binding never happened.
        if(mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }
    //endregion

    //region onBackPressed + onOptionsItemSelected + setTitle + onFragmentAttached + onFragmentDetached + replaceFragment + changeColorActionBar + restoreFragment
    @Override
    public void onBackPressed() {
        // super is not called, so back first removes a reply view and only finishes from the list.
        restoreFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            restoreFragment();
        }
        // Returns true for every item, so all menu selections are consumed here.
        return true;
    }

    @Override
    public void setTitle(String title) {
        mTitle=title;
    }



    @Override
    public void onFragmentAttached(Fragment f, String tag) {
           // The reply view is added over the list instead of replacing it, so the list keeps its
           // state underneath. The back stack is bypassed because restoreFragment removes the
           // reply view by the tag "CommentResponseFragment", so callers must add it under that
           // tag.
           if(f instanceof OBCommentResponseFragment)
            {
                mFragmentManager
                    .beginTransaction()
                    .disallowAddToBackStack()
                    .setCustomAnimations(R.anim.slide_left, R.anim.slide_right)
                    .add(R.id.main_comments, f, tag)
                    .commit();
                mToolbar.setTitle(getResources().getString(R.string.COMMENTS_TITLE_REPLY));
            }
            else if(f instanceof OBCommentFragment)
            {
                mFragmentManager
                        .beginTransaction()
                        .disallowAddToBackStack()
                        .add(R.id.main_comments, f, tag)
                        .commit();

                mToolbar.setTitle(mTitle);
            }
    }

    @Override
    public void onFragmentDetached(String tag) {
        // Looks the fragment up by tag and does nothing if no fragment has that tag.
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            // commitNow removes the fragment at once, before the title changes and before
            // restoreFragment refreshes the list.
            mFragmentManager
                    .beginTransaction()
                    .disallowAddToBackStack()
                    .setCustomAnimations(R.anim.slide_left, R.anim.slide_right)
                    .remove(fragment)
                    .commitNow();
            if(fragment instanceof OBCommentResponseFragment) mToolbar.setTitle(mTitle);
        }
    }

    @Override
    public void replaceFragment(Fragment f, String tag)
    {
        // Swaps out every fragment in the container, including the list, with a slide animation.
        mFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_left, R.anim.slide_right)
                .replace(R.id.main_comments, f, tag)
                .commit();
    }

    @Override
    public void changeColorActionBar(int color1)
    {
        // Every call uses colorPrimary, whatever value is passed in.
        int Color = getResources().getColor(R.color.colorPrimary);

        mToolbar.setBackgroundColor(Color);
        // On Lollipop and later, the real status bar is colored. setStatusBarColor only takes
        // effect once system bar backgrounds are drawn and translucent status is cleared, and the
        // placeholder view is hidden.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            mStatusBar.setVisibility(View.GONE);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color);
        }
        else
        {
            // Before Lollipop, the image view stands in for the status bar and takes the color.
            mStatusBar.clearColorFilter();
            mStatusBar.setBackgroundColor(Color);
        }
    }

    @Override
    public void restoreFragment () {
        // Takes the fragment added last to the container, which is the reply view when one is
        // open.
        Fragment fragment = mFragmentManager.findFragmentById(R.id.main_comments);
        // A reply view is removed and control returns to the list; otherwise the activity
        // finishes.
        if (fragment instanceof OBCommentResponseFragment) {
            onFragmentDetached("CommentResponseFragment");
            // The refresh flag is cleared only once the list has been found and refreshed, so a
            // missed refresh is retried on the next return.
            if(mAppDataManager.isRefresh())
            {
                Fragment listComment = mFragmentManager.findFragmentByTag("CommentFragment");

                if (listComment instanceof OBCommentFragment) {
                    ((OBCommentFragment) listComment).refreshView();
                    mAppDataManager.setRefresh(false);
                }
            }
        }
        else finish();
    }
    //endregion
}
