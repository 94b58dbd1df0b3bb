/*
 * Shows the links held by a Documents object as a list, under a header and toolbar colored by the
 * document's file extension. The document and source tag arrive through the arguments bundle in
 * onCreate; onCreateView then fills the list from memory without a network call. Pull-to-refresh
 * and tapping a link both go through the shared OBDocumentsWS instance, and its delegate callbacks
 * tell them apart by the isDocLies flag: false refreshes this list, true opens the linked document
 * in CollapsingMainActivity. The document, the link list, the tag and every view live in static
 * fields, so the static init and handlGetDocumentDetails entry points only work after onCreateView
 * has run.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.linkeddocument;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.adapters.documents.LinkedDocumentsAdapter;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshLayout;
import com.drarotro.mobile.dmi.dmicore.components.MaterialPullToRefresh.MaterialRefreshListener;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBDocumentsWS;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.documents.DocumentsFolders;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Documents;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Link;
import com.drarotro.mobile.dmi.dmicore.exceptions.DisplayDiscussionException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detaildocument.CollapsingMainActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.detailmain.DetailsMainActivity;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

import java.util.List;

/**
 * The lint check is suppressed because of the one-argument constructor; the platform recreates
 * fragments through the no-argument constructor, so newInstance passes the document in the
 * arguments bundle instead.
 */
@SuppressLint("ValidFragment")
public class LinkedDocumentsFragment  extends Fragment  implements OBDocumentsWS.OBTasksDocumentDelegate {

    static OBDocumentsWS documentliesWS;

    private static View mView;
    public static RelativeLayout mListContainer;
    private static ListView mListView;
    private static RelativeLayout mHeader;
    public static ProgressBarCircularIndeterminate mProgressBar;

    private static TextView mEmptyListTextView;

    LinkedDocumentsAdapter myAdapter = null;
    static List<Link> dataJson;
    private static Documents mDocument;

    SharedPreferences prefs;

    private static int mTag;

    public static MaterialRefreshLayout refreshLayout;


    /**
     * Writes the static mDocument, so the value is shared with every other instance and with the
     * static methods.
     */
    public LinkedDocumentsFragment(Documents mDocuments) {
        this.mDocument = mDocuments;
    }

    public LinkedDocumentsFragment() {

    }



    /**
     * The document must be Serializable to go into the bundle; both keys are read back in
     * onCreate.
     */
    public static LinkedDocumentsFragment newInstance(Documents documents, int tag) {
        LinkedDocumentsFragment mLinkedDocumentsFragment = new LinkedDocumentsFragment();

        Bundle args = new Bundle();
        args.putSerializable("DOCUMENTS", documents);
        args.putInt("SOURCE_TAG", tag );

        mLinkedDocumentsFragment.setArguments(args);
        return mLinkedDocumentsFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Without arguments, for example after the one-argument constructor, mDocument and mTag
        // keep whatever static values they already hold.
        if (getArguments() != null) {
            mDocument= (Documents) getArguments().getSerializable("DOCUMENTS");
            mTag = getArguments().getInt("SOURCE_TAG");

        }
        documentliesWS = OBDocumentsWS.getInstance();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // save current opened page for details: Linked Document
        Navigation.setCurrentDetailsFragment(16);

        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        mView = inflater.inflate(R.layout.linked_documents_layout, container, false);

        mListView = (ListView) mView.findViewById(android.R.id.list);
        mListContainer = (RelativeLayout) mView.findViewById(R.id.listContainer);
        mProgressBar = (ProgressBarCircularIndeterminate) mView.findViewById(R.id.progressBar);
        mEmptyListTextView = (TextView) mView.findViewById(R.id.emptyListTextView);
        mHeader = (RelativeLayout) mView.findViewById(R.id.header);

        // The clicked position indexes dataJson, which lines up with the rows because the adapter
        // is built from that same list.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getDetailDocumentLies(position);
            }
        });
        refreshLayout = (MaterialRefreshLayout) mView.findViewById(R.id.refresh);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshListDocumentLies();
            }

            @Override
            public void onfinish() {

            }
        });

        // Displays the links already held by mDocument; the network is only used on refresh or on
        // a link tap.
        getListDocumentLies();

        return mView;
    }

    /**
     * A non-empty list only sets the adapter; the empty-list text is made visible only when there
     * are no links.
     */
    private void  getListDocumentLies () {

        initHeader(getActivity ());

        Navigation.setDispalyGallery(false);

        dataJson = mDocument.getLinks();
        if (dataJson != null && dataJson.size() > 0) {
            myAdapter = new LinkedDocumentsAdapter(getActivity(), dataJson);
            mListView.setAdapter(myAdapter);
        }
        else
            mEmptyListTextView.setVisibility(View.VISIBLE);

    }

    /**
     * With refreshView false the link list is reloaded from mDocument and shown directly; with
     * true the current dataJson is kept and fresh details are requested through DocumentsFolders.
     */
    public static void init (final Context mContext, View view, boolean refreshView) throws DisplayDiscussionException {
        initHeader(mContext);

        if (!refreshView)
            dataJson = mDocument.getLinks();

        displayLinkedDocuments(mContext, view, refreshView);
    }

    public void refreshListDocumentLies() {

        // Passing false makes getTasksDocumentsSuccessful take its refresh branch and rebuild this
        // list.
        documentliesWS.callGETTaskDocumentDetail(this, getActivity(), mDocument.getDocument().getIdDocument(), false );
    }

    public void getDetailDocumentLies(int position) {

        // The selected link is stored before the request, and the progress bar shown here is
        // hidden again in the success, error and failure callbacks.
        Navigation.setSelectedLink(getActivity(), dataJson.get(position).getLink());

        mProgressBar.setVisibility(View.VISIBLE);
        documentliesWS.callGETTaskDocumentDetail(this, getActivity(), dataJson.get(position).getLink().getDocumentID(), true );
    }

    /**
     * Picks which toolbar to color. When mTag is 9, and also on phones or in portrait, the
     * DetailsMainActivity toolbar is colored and titled with name plus extension, e.g. "report"
     * and "pdf" give "report.pdf". Only on a tablet in landscape with another tag is the
     * CollapsingMainActivity toolbar colored instead, without setting a title.
     */
    private static void initHeader (final Context mContext) {

        String msDocName = mDocument.getDocument().getName();
        String extension = mDocument.getDocument().getExtension();
        getmHeader().setBackgroundColor(Helper.getColorByExtension(extension, mContext));

        if (mTag == 9)
        {
            DetailsMainActivity.getToolbar().setBackgroundColor(Helper.getColorByExtension(extension, mContext));
            DetailsMainActivity.getActionBar_().setTitle(msDocName + "." + extension);
        } else {

            if (DMIApplications.isTablet(mContext) && mContext.getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_LANDSCAPE) {

                CollapsingMainActivity.mainToolbar.setBackgroundColor(Helper.getColorByExtension(extension, mContext));
                DMIApplications.darkenColor(Helper.getColorByExtension(extension, mContext));

            }else{
                DetailsMainActivity.getToolbar().setBackgroundColor(Helper.getColorByExtension(extension, mContext));
                DetailsMainActivity.getActionBar_().setTitle(msDocName + "." + extension);
                DMIApplications.darkenColor(Helper.getColorByExtension(extension, mContext));

            }
        }
    }

    /**
     * refreshView false just binds dataJson to a new adapter; true sends a details request for the
     * current document id, passing the progress bar and list container, and only prints a
     * MethodNotDefinedException.
     */
    private static void displayLinkedDocuments(Context mContext, View view, boolean refreshView) {

        Navigation.setDispalyGallery ( false);
        if (!refreshView) {
            if (dataJson != null && dataJson.size() > 0) {
                LinkedDocumentsAdapter myAdapter = new LinkedDocumentsAdapter(mContext, dataJson);
                mListView.setAdapter(myAdapter);
            }
            else
                mEmptyListTextView.setVisibility(View.VISIBLE);
        }else {

            int mIDDocument = mDocument.getDocument().getIdDocument();

            // getDocumentDetails //

            try {

                DocumentsFolders.getDocumentDetails(mContext, "GET_DOCUMENT_DETAILS"
                        , mProgressBar, view, mListContainer, mIDDocument, true);

            } catch (CallWebService.MethodNotDefinedException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Continues only when ErrorsManagement returns false. A result that is not a Documents object,
     * null included, leaves the screen unchanged. The new document replaces the static one and is
     * redisplayed with refreshView false, so no further request is sent.
     */
    public static void handlGetDocumentDetails (Context mContext, View view, String JsonResult, int mCodeStatus) {

        if (!DMIApplications.ErrorsManagement(mContext, JsonResult, mCodeStatus, true)) {

            Object parsedDocument = JSONMapper.getDocumentDetails(JsonResult);
            if (!(parsedDocument instanceof Documents))
                return;
            mDocument = (Documents) parsedDocument;
            Navigation.setCurrent_documents(mDocument);

            dataJson = mDocument.getLinks();
            displayLinkedDocuments(mContext, view, false);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static  RelativeLayout getmHeader() {
        return mHeader;
    }

    /**
     * Replaces the header view that initHeader colors.
     */
    public static void setmHeader(RelativeLayout mHeader) {
        LinkedDocumentsFragment.mHeader = mHeader;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void getTasksDocumentsSuccessful(Context mContext, String jsonString, boolean isDocLies) {


        // This local shadows the static mDocument, so neither branch below changes the static
        // document that initHeader reads.
        Documents mDocument = null;

        Object jsonTasksObject = JSONMapper.getDocumentDetails(jsonString);

        // Make sure to check for  null or else app will crash //
        if (jsonTasksObject != null && jsonTasksObject instanceof Documents) {
            mDocument = (Documents) jsonTasksObject;
        }
        if (isDocLies) {

            if (mProgressBar.getVisibility() == View.VISIBLE) {
                mProgressBar.setVisibility(View.GONE);
            }

            try{
                // Stores the linked document as the current one and sets the start flags before
                // launching CollapsingMainActivity, which is what shows it.
                Navigation.saveDocumentPreferences(mDocument.getDocument());
                Navigation.setCurrent_documents(mDocument);
		
		        Navigation.setDispalyDocOnStart(true);
		        Navigation.setDestinationFragment(2);
                Intent i = new Intent(mContext, CollapsingMainActivity.class);

                mContext.startActivity(i);
	 
            } catch (Exception e) {

            }
        } else {

            // With no parsed document, only the refresh spinner is stopped and the current list
            // stays on screen.
            if (mDocument == null) {
                refreshLayout.finishRefresh();
                return;
            }

            initHeader(getActivity ());

            Navigation.setDispalyGallery(false);

            dataJson = mDocument.getLinks();
            if (dataJson != null && dataJson.size() > 0) {
                myAdapter = new LinkedDocumentsAdapter(getActivity(), dataJson);
                mListView.setAdapter(myAdapter);
            } else {
                // Clearing the adapter removes rows left over from the previous list before the
                // empty text is shown.
                mListView.setAdapter(null);
                mEmptyListTextView.setVisibility(View.VISIBLE);
            }

            refreshLayout.finishRefresh();
        }
    }

    /**
     * Hides the progress bar and ends any refresh before showing an alert chosen by status code.
     */
    @Override
    public void getTasksDocumentsResponseError(Context mContext, int mCodeStatus) {

        // make sure the Progress Bar is gone
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
        refreshLayout.finishRefresh();

        String mResponseHttpErrorMsg = "";

        // 403, 400 and 401 each get their own message; 404, 429, 500 and every other code, such as
        // 502, fall through to the internal-error message.
        if (String.valueOf(mCodeStatus).equals("403")) {
            mResponseHttpErrorMsg= mContext.getString(R.string.UI_ERROR_DENIED_SEE_CONTENT);

        } else if (String.valueOf(mCodeStatus).equals("400")) {

            mResponseHttpErrorMsg = mContext.getString(R.string.ERROR_INVALID_REQUEST_PARAMETER);

        } else if (String.valueOf(mCodeStatus).equals("401")) {

            mResponseHttpErrorMsg = mContext.getString(R.string.ERROR_BAD_CREDENTIALS);

        } else if (String.valueOf(mCodeStatus).equals("404") ||
                String.valueOf(mCodeStatus).equals("429") ||
                String.valueOf(mCodeStatus).equals("500")) {

            mResponseHttpErrorMsg = mContext.getString(R.string.ERROR_INTERNAL_ERROR);

        } else {

            mResponseHttpErrorMsg = mContext.getString(R.string.ERROR_INTERNAL_ERROR);
        }

        Helper.showAlertDialog(mContext, mResponseHttpErrorMsg);

    }

    @Override
    public void getTasksDocumentsFailedResponse(Context mContext, String failureMsg) {

        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
        refreshLayout.finishRefresh();

        Helper.showAlertDialog(mContext, failureMsg);
    }

}
