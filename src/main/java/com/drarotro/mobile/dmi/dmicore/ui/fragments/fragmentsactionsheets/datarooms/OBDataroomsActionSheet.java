/*
 * Builds the action sheet for a single Dataroom: a header with its name, owner, last update and
 * participant portraits, and a body of tappable actions. newInstance puts the dataroom into the
 * fragment arguments; onCreate reads it back together with the activity context, and onCreateView
 * binds the views and builds the header and then the body. Explore, details and comments are
 * always added, while edit and delete are added only when the current user owns the dataroom or,
 * for a non-external user, holds ADMIN permission in it. The details action launches through the
 * list fragment stored by setDataroomsListFragmentRef, so that reference must be set before the
 * action is tapped. Delete asks for confirmation first and then calls the web service half a
 * second later.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.fragmentsactionsheets.datarooms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.Dataroom;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.User;
import com.drarotro.mobile.dmi.dmicore.ui.activities.comments.OBCommentActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.datarooms.DataroomDetailsActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.wizard.WizardActivity;
import com.drarotro.mobile.dmi.dmicore.ui.base.OBFActionsSheet;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.datarooms.DataroomsListFragment;
import com.drarotro.mobile.dmi.dmicore.utils.DocumentsActions;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.views.OBUserPortrait;
import com.drarotro.mobile.dmi.dmicore.views.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Used to show {@link Dataroom}s actions and details
 *
 */
public class OBDataroomsActionSheet extends OBFActionsSheet {

    //intent constants
    private static final int DATAROOM_INFOS_REQUEST = 0;

    //extras keys
    private static final String EXTRA_DATAROOM_OBJECT = "DATAROOM_OBJECT";

    //mContext
    private Context mContext;

    //Dataroom Object
    private Dataroom mDataroom;

    //DataroomsListFragment
    private DataroomsListFragment mDataroomsListFragment;

    /**
     * Filled by ButterKnife in onCreateView and set back to null by the binding's unbind.
     */
    @BindView(R.id.linearLayout_header)
    LinearLayout mLinearLayoutHeader;
    @BindView(R.id.linearLayout_body)
    LinearLayout mLinearLayoutBody;

    //action click delay timer
    private long mLastClickTime = 0;

    /**
     * Passing the dataroom through the arguments bundle lets the fragment recreate it after being
     * destroyed; putSerializable means Dataroom must be Serializable.
     */
    public static OBDataroomsActionSheet newInstance(Dataroom dataroom) {

        OBDataroomsActionSheet mFActionsSheetsDataRoom = new OBDataroomsActionSheet();

        //Put Dataroom object to bundle
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_DATAROOM_OBJECT, dataroom);

        //Put arguments to fragment
        mFActionsSheetsDataRoom.setArguments(args);

        return mFActionsSheetsDataRoom;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //extract serializable document object
        if (getArguments() != null) {

            // mDataroom and mContext are set only when arguments exist; a sheet created without
            // newInstance leaves both null.
            mDataroom = (Dataroom) getArguments().getSerializable(EXTRA_DATAROOM_OBJECT);

            // The context is the hosting activity as it was at onCreate, and later code uses it
            // for resources, dialogs and starting activities.
            mContext = getActivity();
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //main view
        View mView = inflater.inflate(R.layout.actionsheet_layout, container, false);

        //bind views
        setUnBinder(ButterKnife.bind(this, mView));

        //init layout header
        initWithHeader(R.layout.actionsheet_datarooms_header_layout);

        //init layout body
        initWithBody();

        return mView;
    }

    /**
     * Inflates the header without a parent and replaces whatever the header layout held before, so
     * calling this again does not stack headers.
     */
    @Override
    public void initWithHeader(int headerLayoutId) {
        //inflate header view
        View mV = getLayoutInflater().inflate(headerLayoutId, null);

        //dataroom name
        TextViewPlus mtTextViewPlusDataRoomName = (TextViewPlus) mV.findViewById(R.id.dataroom_name);

        //dataroom owner name
        TextViewPlus mtTextViewPlusDataRoomOwner = (TextViewPlus) mV.findViewById(R.id.dataroom_owner_name);

        //dataroom last edit date
        TextViewPlus mtTextViewPlusDataRoomEditDate = (TextViewPlus) mV.findViewById(R.id.dataroom_editDate);

        //participants layout (flexboxLayout)
        FlexboxLayout participantsFlexBox = (FlexboxLayout) mV.findViewById(R.id.row_participants_flex_layout);
        // One 30 × 30 dp params object with an 8 dp right margin is shared by every portrait added
        // below.
        LinearLayout.LayoutParams portraitLayoutParams = new LinearLayout.LayoutParams(Helper.getDPValue(mContext, 30), Helper.getDPValue(mContext, 30));
        portraitLayoutParams.setMargins(0, 0, Helper.getDPValue(mContext, 8), 0);

        //set data tot views
        if (mDataroom != null) {

            //set dataroom name
            mtTextViewPlusDataRoomName.setText(mDataroom.getName());

            //set dataroom owner
            if (mDataroom.getOwner() != null) {
                // Without an owner, the owner view keeps the text from its layout.
                mtTextViewPlusDataRoomOwner.setText(mDataroom.getOwner().getName());
            }

            //dataroom last edit date
            mtTextViewPlusDataRoomEditDate.setText(mContext.getResources().getString(R.string.DOC_INFO_LAST_UPDATE) + " " + mDataroom.getLast_update());

            //set dataroom participants
            if (mDataroom.getUsers().size() > 0) {

                // Adds one portrait per user, in list order, showing the full name and large
                // photo.
                for (int i = 0; i < mDataroom.getUsers().size(); i++) {

                    OBUserPortrait participantPortrait = (OBUserPortrait) getLayoutInflater().inflate(R.layout.ob_user_portrait, participantsFlexBox, false);
                    participantPortrait.initWithNameAndPhoto(mContext, ((User) mDataroom.getUsers().get(i)).getFullname(), ((User) mDataroom.getUsers().get(i)).getUserContent().getPhotoLarge(), false);
                    participantPortrait.setLayoutParams(portraitLayoutParams);
                    participantsFlexBox.addView(participantPortrait);
                }

            } else {
                // With no users, a single small light-italic label with the UI_INFO_NONE text
                // takes the place of the portraits.
                TextViewPlus textView = new TextViewPlus(mContext);
                textView.setText(R.string.UI_INFO_NONE);
                textView.setCustomFont(mContext, "fonts/Roboto/Roboto-LightItalic.ttf");
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_title_row));
                participantsFlexBox.addView(textView);
            }
        }
        //clear all header view
        mLinearLayoutHeader.removeAllViews();

        //add header view to action sheet
        mLinearLayoutHeader.addView(mV);

    }

    /**
     * Clears the body first, so the actions appear once and in this order: explore, details,
     * comments, then edit and delete when allowed.
     */
    @Override
    public void initWithBody() {
        //clear all body views
        mLinearLayoutBody.removeAllViews();

        // Dataroom View Files
        addAction(mLinearLayoutBody, R.drawable.ic_action_common_view_document, mContext.getResources().getString(R.string.UI_ACTION_EXPLORE), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stores the dataroom in Navigation before asking DocumentsActions to load its
                // folders, since that call receives only the context.
                Navigation.setSelectedDataRoom(mDataroom);
                DocumentsActions.setDataroomFolders(mContext);
                dismiss();

            }
        });
        // Dataroom Details
        addAction(mLinearLayoutBody, R.drawable.ic_action_common_view_infos, mContext.getResources().getString(R.string.ACTIONSHEET_DATAROOM_VIEW_INFOS), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only this action has the 1000 ms tap guard; it stops a double tap from starting
                // the details activity twice.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                //send selected dataroom to DatarooDetailActivity
                Navigation.setSelectedDataRoom(mDataroom);

                // Starting through the list fragment sends the result to that fragment with
                // DATAROOM_INFOS_REQUEST; a null fragment reference throws here.
                Intent intent = new Intent(mDataroomsListFragment.getActivity(), DataroomDetailsActivity.class);
                mDataroomsListFragment.startActivityForResult(intent, DATAROOM_INFOS_REQUEST);

                dismiss();
            }
        });
        addAction(mLinearLayoutBody, R.drawable.ic_action_common_view_comments, mContext.getResources().getString(R.string.ACTIONSHEET_VIEW_COMMENTS), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The comments screen treats the dataroom as a folder, using id_folder as its id
                // and an empty extension.
                Intent comments_activity = new Intent(mContext, OBCommentActivity.class);
                comments_activity.putExtra("mISFOLDER", true);
                comments_activity.putExtra("mID", mDataroom.getId_folder());
                comments_activity.putExtra("mEXTENSION", "");
                comments_activity.putExtra("mNAME", mDataroom.getName());
                mContext.startActivity(comments_activity);
                dismiss();

            }
        });

        //check user permission
        boolean actionAvailable = false;
        // The owner id is turned into a String before comparing, since the current user's id is
        // compared as a String.
        if (mDataroom.getOwner() != null && String.valueOf(mDataroom.getOwner().getIdUser()).equals(DMIApplications.getVersion().getUser().getIdUser())) {
            actionAvailable = true;
        } else if (!DMIApplications.isExternalUser()) {

            // For internal users, only the permissions of the first user entry whose id matches
            // the current user are collected, and any entry equal to "ADMIN" grants the actions.
            List<String> permissions = new ArrayList<>();
            for (int i = 0; i < mDataroom.getUsers().size(); i++) {

                if (((User) mDataroom.getUsers().get(i)).getUserContent().getIdUser().equals(DMIApplications.getVersion().getUser().getIdUser())) {

                    permissions.addAll(((User) mDataroom.getUsers().get(i)).getPermissions());
                    break;
                }
            }
            for (int i = 0; i < permissions.size(); i++) {
                if (permissions.get(i).equals("ADMIN")) {

                    actionAvailable = true;
                    break;
                }
            }
        }
        // Edit and delete are added only when one of the checks above set actionAvailable.
        if (actionAvailable) {
            // Dataroom Edit
            addAction(mLinearLayoutBody, R.drawable.ic_action_document_rename, mContext.getResources().getString(R.string.DATAROOMS_ACTION_MODIFY), new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    WizardActivity.editDataroom(mContext, mDataroom);
                    dismiss();
                }
            });
            // Dataroom delete
            addAction(mLinearLayoutBody, R.drawable.ic_action_document_delete, mContext.getResources().getString(R.string.DATAROOMS_ACTION_DELETE), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The string id is parsed to an int before building the dialog; a non-numeric
                    // id throws NumberFormatException.
                    alertDelete(mDataroom.getName(), Integer.parseInt(mDataroom.getId()));
                    // The sheet is dismissed right away, while the confirm dialog, built on the
                    // activity context, stays on screen.
                    dismiss();
                }
            });
        }

    }

    /**
     * set Reference to DataroomLisFragment used to hold the refence to it for later use like getting fragment context
     * @param dataroomsListFragment : referenche to DataroomsListFragment
     */
    public void setDataroomsListFragmentRef(DataroomsListFragment dataroomsListFragment) {
        mDataroomsListFragment = dataroomsListFragment;
    }

    /**
     * Dataroom delete alet dialog
     * @param name : dataroom name
     * @param id : dataroom id
     */
    private void alertDelete(final String name, final int id) {
        // Only the first placeholder is replaced. The name is quoted, so a $ or \ in it is kept
        // as written.
        String dialogContent = mContext.getResources().getString(R.string.DATAROOMS_POPUP_DELETE).replaceFirst("%dataroom_name%", Matcher.quoteReplacement(name));
        String cancelText = mContext.getResources().getString(R.string.UI_ACTION_CANCEL);
        String confirmText = mContext.getResources().getString(R.string.DOC_ACTION_DELETE);
        final ConfirmDialog dialog = new ConfirmDialog(mContext, null, dialogContent, cancelText, confirmText);

        // The buttons get their listeners after show() and are reached through the dialog's
        // getters.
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

                // The Handler binds to the looper of the thread that runs this click, so the
                // delete runs on that same thread 500 ms after the dialog closes.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // Uses the list fragment's static progress bar and passes the
                            // "DELETE_DATAROOM" action name; a MethodNotDefinedException is only
                            // printed.
                            com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.datarooms.Dataroom.deleteDataroom(mContext, "DELETE_DATAROOM", DataroomsListFragment.mProgressBar, id);
                        } catch (CallWebService.MethodNotDefinedException e) {
                            e.printStackTrace();
                        }
                    }

                }, 500);

            }
        });

    }
}
