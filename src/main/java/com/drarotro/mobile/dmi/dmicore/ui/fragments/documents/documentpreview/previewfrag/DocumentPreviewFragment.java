/*
 * Builds the document preview screen. It inflates the preview layout, hands its FAB, image layout,
 * PDF reader and thumbnail views to static fields of CollapsingMainActivity, and then calls init.
 * init colors the download progress bars, shows one of them, starts the shared animation and
 * schedules a delayed task that sets up the collapsing view and downloads the current document's
 * file for display. Every view reference is static, so the layout must be inflated before init or
 * the delayed task touches them. The hosting activity is kept as FragCallbacks, whose hooks cover
 * download start, percent progress, cancellation and the finished file path.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.documentpreview.previewfrag;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.material.widget.ProgressBarDeterminate;
import com.drarotro.material.widget.ProgressBarIndeterminateDeterminate;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.exceptions.DocumentPropertiesException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.PDFReader;
import com.radaee.pdf.Global;
import com.radaee.util.PDFThumbView;

public class DocumentPreviewFragment  extends Fragment {

    public static FragCallbacks mCallbacks;

    public static View mView;

    public static ProgressBarCircularIndeterminate mProgressBar;

    public static RelativeLayout scrollviewContener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement FragCallbacks, or this cast throws ClassCastException
        // when the fragment attaches.
        mCallbacks = (FragCallbacks) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The PDF library's global state is set up with the activity before the layout holding the
        // PDFReader and PDFThumbView is inflated.
        Global.Init(getActivity());
        mView = (RelativeLayout) inflater.inflate(R.layout.document_preview_layout, container, false);

        CollapsingMainActivity.collapsFab = (FloatingActionButton) mView.findViewById(R.id.fab_preview);
        CollapsingMainActivity.collapsImagelayout = mView.findViewById(R.id.imagelayout);
        mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);

        CollapsingMainActivity.m_reader = (PDFReader) mView.findViewById(R.id.view);
        CollapsingMainActivity.m_thumb = (PDFThumbView) mView.findViewById(R.id.thumbs);

        // mAnimationContainer is read from CollapsingMainActivity, so the activity must have
        // assigned it before this view is created.
        CollapsingMainActivity.mAnimationContainer.setVisibility(View.VISIBLE);
        try {
            // A DocumentPropertiesException from init is only printed, and the inflated view is
            // still returned.
            init(mView, getActivity());
        } catch (DocumentPropertiesException e) {
            e.printStackTrace();
        }

        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * mContext must be an Activity, because its launching intent is read for the BACKGROUND extra;
     * without that extra the default color constant is applied to both progress bars.
     */
    public static void init (View mView, final Context mContext) throws DocumentPropertiesException {

        PreferenceManager.getDefaultSharedPreferences(mContext);
        int color = ((Activity) mContext).getIntent().getIntExtra("BACKGROUND", 0xFFCCCCCC);

        CollapsingMainActivity.downloadDeterminProgressBar = (ProgressBarDeterminate) mView.findViewById(R.id.downloadDeterminProgressbar);
        CollapsingMainActivity.downloadIndeterminProgressBar = (ProgressBarIndeterminateDeterminate) mView.findViewById(R.id.downloadIndeterminProgressbar);

        CollapsingMainActivity.downloadDeterminProgressBar.setBackgroundColor(color);
        CollapsingMainActivity.downloadIndeterminProgressBar.setBackgroundColor(color);

        // Exactly one of the two download bars ends up visible: the determinate one when the check
        // passes, the indeterminate one otherwise.
        if (Helper.isAvalableFunctionality(17 )) {
            CollapsingMainActivity.downloadDeterminProgressBar.setVisibility(View.VISIBLE);
            CollapsingMainActivity.downloadIndeterminProgressBar.setVisibility(View.GONE);
        } else {
            CollapsingMainActivity.downloadDeterminProgressBar.setVisibility(View.GONE);
            CollapsingMainActivity.downloadIndeterminProgressBar.setVisibility(View.VISIBLE);
        }

        CollapsingMainActivity.startGlobalAnimation(mContext, mView);
        // A Handler made this way binds to the calling thread's looper, so when called from
        // onCreateView the task runs on the UI thread 3000 ms later. The file path is read when
        // the task runs, not when it is posted, so a change to the current document during the
        // delay is picked up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String  mFilePath = Navigation.getCurrentDocumentFilePath();
                DocumentsActions.setupCollapsingView(mContext,mView, mFilePath, true );
                DocumentsActions.downloadDisplayContent(mContext, mView, mFilePath);
            }
        }, 3000 );

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public interface FragCallbacks {
        public void onPreExecute();
        public void onProgressUpdate(int percent, ProgressBarDeterminate mProgressBar);
        public void onCancelled();
        public void onPostExecute(String filePath);
    }

}
