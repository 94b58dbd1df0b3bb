/*
 * Shows the details of the dataroom picked before launch: its name, owner, participant portraits
 * and latest comment, plus modify, invite and delete actions for the owner or for a non-external
 * participant holding ADMIN. The dataroom is read once in onCreate from Navigation, and every
 * later step works on that same object. Comments are fetched through OBCommentsWS and deletion
 * goes through OBDataroomWS. Both report back asynchronously to the delegate methods this class
 * implements, which hide the progress bar and update the views. A successful delete returns
 * RESULT_OK with a flag to the caller and closes the screen.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.datarooms;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.drarotro.material.customwidgets.MaterialRippleLayout;
import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.material.widget.ProgressBarCircularIndeterminate;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBComment;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBComments;
import com.drarotro.mobile.dmi.dmicore.data.network.models.OBError;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBCommentsWS;
import com.drarotro.mobile.dmi.dmicore.data.network.retrofit.OBDataroomWS;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.Dataroom;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.wizard.User;
import com.drarotro.mobile.dmi.dmicore.ui.activities.comments.OBCommentActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.wizard.WizardActivity;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseActivity;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.calendar.util.Log;
import com.drarotro.mobile.dmi.dmicore.views.OBUserPortrait;
import com.drarotro.mobile.dmi.dmicore.views.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class DataroomDetailsActivity extends BaseActivity implements OBDataroomWS.OBDataroomDelegate, OBCommentsWS.OBCommentsDelegate {

    /**
     * Key under which deleteDataroomSuccessful puts true in the result Intent.
     */
    public static String RESULT_DATAROOM_DELETED = "DATAROOM_DELETED";

    // Program elements
    private Dataroom dataroom;

    //UI Elements
    private ProgressBarCircularIndeterminate progressBar;
    /**
     * These views are kept as fields because the comments callbacks fill them, not onCreate.
     */
    private TextViewPlus commentsDate;
    private TextViewPlus commentsContent;
    private OBUserPortrait commentPortrait;
    /**
     * The action buttons get listeners only when the current user may act on the dataroom, as
     * decided at the end of onCreate.
     */
    private MaterialRippleLayout deletetBtn;
    private MaterialRippleLayout inviteBtn;
    private MaterialRippleLayout modifyBtn;
    /**
     * Static, so the one-second double-tap guard is shared by every button here and by every
     * instance of this activity: an accepted tap on any of them blocks taps on all the others for
     * a second.
     */
    static long mLastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later step reads this object, so a dataroom must have been selected in Navigation
        // before this activity starts.
        dataroom = Navigation.getSelectedDataRoom();

        // Init view and toolbar
        setContentView(R.layout.dataroom_details_layout);
        progressBar = (ProgressBarCircularIndeterminate) findViewById(R.id.progress_bar);

        Window window = getWindow();
        // set FLAG_TRANSLUCENT_STATUS flag:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Applied only from KitKat on, where this window flag exists.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        ImageView statusBar = (ImageView) findViewById(R.id.statusBar);
        Toolbar tabsToolbar = (Toolbar) findViewById(R.id.toolbar);
        Navigation.setCurrentActivity(9);
        setSupportActionBar(tabsToolbar);
        ActionBar tabsActionBar = getSupportActionBar();
        if (tabsActionBar != null) {
            tabsActionBar.setDisplayHomeAsUpEnabled(true);
            tabsActionBar.setHomeButtonEnabled(true);
            tabsActionBar.setDisplayShowTitleEnabled(true);
            tabsActionBar.setTitle(dataroom.getName());
        }
        tabsToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        DMIApplications.setupStateBar(this, R.color.colorPrimaryDark, statusBar, null);

        TextViewPlus dataroomNameTextView = (TextViewPlus) findViewById(R.id.row_dataroom_content);
        dataroomNameTextView.setText(dataroom.getName());
        TextViewPlus ownerNameTextView = (TextViewPlus) findViewById(R.id.row_owner_content);
        ownerNameTextView.setText(dataroom.getOwner().getName());

        OBUserPortrait ownerPortrait = (OBUserPortrait) findViewById(R.id.row_owner_image);
        ownerPortrait.initWithNameAndPhoto(this, dataroom.getOwner().getName(), dataroom.getOwner().getPhotoLarge(), false);

        FlexboxLayout participantsFlexBox = (FlexboxLayout) findViewById(R.id.row_participants_flex_layout);

        // One 40dp square LayoutParams object, with 8dp right and bottom margins, is shared by all
        // participant portraits. Portraits are inflated with attachToRoot false, so these params
        // are set on each one before addView.
        LinearLayout.LayoutParams portraitLayoutParams = new LinearLayout.LayoutParams(Helper.getDPValue(this, 40), Helper.getDPValue(this, 40));
        portraitLayoutParams.setMargins(0, 0, Helper.getDPValue(this, 8), Helper.getDPValue(this, 8));

        // With no participants, a single none text in light italic Roboto, with 16dp left and 8dp
        // top margins, is added instead of portraits.
        if (this.dataroom.getUsers().size() > 0) {
            for (int i = 0; i < this.dataroom.getUsers().size(); i++) {
                OBUserPortrait participantPortrait = (OBUserPortrait) getLayoutInflater().inflate(R.layout.ob_user_portrait, participantsFlexBox, false);
                participantPortrait.initWithNameAndPhoto(this, ((User) this.dataroom.getUsers().get(i)).getFullname(), ((User) this.dataroom.getUsers().get(i)).getUserContent().getPhotoLarge(), true);
                participantPortrait.setLayoutParams(portraitLayoutParams);
                participantsFlexBox.addView(participantPortrait);
            }
        } else {
            TextViewPlus textView = new TextViewPlus(this);
            LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(Helper.getDPValue(this, 40), Helper.getDPValue(this, 40));
            textViewLayoutParams.setMargins(Helper.getDPValue(this, 16), Helper.getDPValue(this, 8), 0, 0);
            textView.setText(R.string.UI_INFO_NONE);
            textView.setCustomFont(this, "fonts/Roboto/Roboto-LightItalic.ttf");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_title_row));
            textView.setLayoutParams(textViewLayoutParams);
            participantsFlexBox.addView(textView);
        }

        commentPortrait = (OBUserPortrait) findViewById(R.id.row_comments_portrait);
        commentsDate = (TextViewPlus) findViewById(R.id.row_last_comments_date);
        commentsContent = (TextViewPlus) findViewById(R.id.row_last_comments_content);
        // Portrait and date stay hidden until comments arrive. The content view is left visible so
        // the comments callback can show either the text or the none message.
        commentPortrait.setVisibility(View.GONE);
        commentsDate.setVisibility(View.GONE);

        MaterialRippleLayout lastCommentBtn = (MaterialRippleLayout) findViewById(R.id.row_last_comments_btn);
        lastCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap less than 1000 ms after the last accepted one; for example, a
                // second tap 400 ms later returns here. elapsedRealtime is used because wall-clock
                // changes do not affect it.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent comments_activity = new Intent(DataroomDetailsActivity.this, OBCommentActivity.class);
                comments_activity.putExtra("mISFOLDER", true);
                // The folder id, not the dataroom id, identifies the target, and an empty
                // extension is passed along with it.
                comments_activity.putExtra("mID", dataroom.getId_folder());
                comments_activity.putExtra("mEXTENSION", "");
                comments_activity.putExtra("mNAME", dataroom.getName());

                startActivity(comments_activity);
            }
        });

        View modifySeparator = findViewById(R.id.row_action_modify_separator);
        View inviteSeparator = findViewById(R.id.row_action_invite_separator);
        View deletetSeparator = findViewById(R.id.row_action_delete_separator);
        modifyBtn = (MaterialRippleLayout) findViewById(R.id.row_action_modify_btn);
        inviteBtn = (MaterialRippleLayout) findViewById(R.id.row_action_invite_btn);
        deletetBtn = (MaterialRippleLayout) findViewById(R.id.row_action_delete_btn);

        ImageView modifyImageView = (ImageView) findViewById(R.id.row_action_modify_icon);
        modifyImageView.setColorFilter(getResources().getColor(R.color.colorAccentDark));
        ImageView inviteImageView = (ImageView) findViewById(R.id.row_action_invite_icon);
        inviteImageView.setColorFilter(getResources().getColor(R.color.colorAccentDark));
        ImageView deleteImageView = (ImageView) findViewById(R.id.row_action_delete_icon);
        deleteImageView.setColorFilter(getResources().getColor(R.color.colorAccentDark));

        boolean actionAvailable = false;
        // The owner's numeric id is turned into a String because the current user's id is compared
        // as a String. The owner always gets the actions.
        if (String.valueOf(dataroom.getOwner().getIdUser()).equals(DMIApplications.getVersion().getUser().getIdUser())) {
            actionAvailable = true;
        } else if (!DMIApplications.isExternalUser()) {
            List<String> permissions = new ArrayList<>();
            for (int i = 0; i < dataroom.getUsers().size(); i++) {
                if (((User) dataroom.getUsers().get(i)).getUserContent().getIdUser().equals(DMIApplications.getVersion().getUser().getIdUser())) {
                    permissions.addAll(((User) dataroom.getUsers().get(i)).getPermissions());
                    break;
                }
            }

            for (int i = 0; i < permissions.size(); i++) {
                // An exact, case-sensitive match: "admin" would not grant the actions.
                if (permissions.get(i).equals("ADMIN")) {
                    actionAvailable = true;
                    break;
                }
            }
        }

        // Listeners are attached only in this branch, so for any other user these buttons do
        // nothing when tapped.
        if (actionAvailable) {
            modifyBtn.setVisibility(View.VISIBLE);
            inviteBtn.setVisibility(View.VISIBLE);
            deletetBtn.setVisibility(View.VISIBLE);
            modifySeparator.setVisibility(View.VISIBLE);
            inviteSeparator.setVisibility(View.VISIBLE);
            deletetSeparator.setVisibility(View.VISIBLE);

            initActionsListeners();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppDataManager mAppDataManager = ((DMIApplications) DMIApplications.getAppContext()).getAppDataManager();

        // Comments are reloaded here only when AppDataManager reports an external refresh, while
        // onResume reloads them on every resume as well.
        if (mAppDataManager.isExternalRefresh()) {
            getComments();
        }
    }

    private void initActionsListeners() {
        this.modifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same static one-second guard used by the comments button.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                modifyDataroom();
            }
        });

        this.inviteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                inviteDataroom();
            }
        });

        this.deletetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                String titleMsg = DataroomDetailsActivity.this.getResources().getString(R.string.OB_POPUP_TITLE_WARNING);

                String dialogMsg = DataroomDetailsActivity.this.getResources().getString(R.string.DATAROOMS_POPUP_DELETE);
                // Fills the first %dataroom_name% placeholder. quoteReplacement makes a name such
                // as "A$1" appear literally instead of being read as a group reference.
                dialogMsg = dialogMsg.replaceFirst("%dataroom_name%", Matcher.quoteReplacement(dataroom.getName()));
                String cancelText = DataroomDetailsActivity.this.getResources().getString(R.string.UI_ACTION_CANCEL);
                String confirmText = DataroomDetailsActivity.this.getResources().getString(R.string.UI_ACTION_DELETE);

                final ConfirmDialog dialog = new ConfirmDialog(DataroomDetailsActivity.this, titleMsg, dialogMsg, cancelText, confirmText);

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
                        // Dismisses first, then starts the request. The spinner shown by
                        // deleteDataroom stays up until one of the delete callbacks runs.
                        dialog.dismiss();
                        deleteDataroom();
                    }
                });
            }
        });
    }

    private void getComments() {
        // The spinner stays visible until one of the three comments callbacks hides it. This
        // activity is passed both as context and as the delegate.
        progressBar.setVisibility(View.VISIBLE);
        OBCommentsWS.getInstance().callGETFolderComments(this, this, dataroom.getId_folder(), true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the comment screen shows the newest comment.
        getComments();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Closes without calling super. Both the home button and a successful delete end up here.
        finish();
    }

    private void modifyDataroom() {
        WizardActivity.editDataroom(this, dataroom);
    }

    private void inviteDataroom() {
        // Opens the same WizardActivity editor that modifyDataroom opens.
        WizardActivity.editDataroom(this, dataroom);
    }

    private void deleteDataroom() {
        progressBar.setVisibility(View.VISIBLE);
        // The dataroom id is held as a String and parsed here. A non-numeric id throws
        // NumberFormatException before any request is made.
        OBDataroomWS.getInstance().callDELETEDataroom(this, this, Integer.parseInt(dataroom.getId()));
    }

    @Override
    public void deleteDataroomSuccessful() {
        progressBar.setVisibility(View.GONE);
        // The result is set before finishing, so the calling activity receives RESULT_OK with
        // RESULT_DATAROOM_DELETED set to true.
        Intent intent = new Intent();
        intent.putExtra(RESULT_DATAROOM_DELETED, true);
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void deleteDataroomFailedWithError(OBError error) {
        progressBar.setVisibility(View.GONE);
        // Failure is only logged with the first error's message. The user sees the spinner
        // disappear and stays on this screen.
        Log.v("Debug01", "deleteDataroomFailedWithError = " + error.getError().get(0).getMessage());
    }

    @Override
    public void getFolderCommentsSuccessful(OBComments comments, boolean isrefresh) {
        progressBar.setVisibility(View.GONE);
        // The last entry of the list is the one shown; with three comments that is index 2.
        if (comments.getComments().size() > 0) {
            OBComment lastComment = (OBComment) comments.getComments().get(comments.getComments().size() - 1);
            commentPortrait.initWithNameAndPhoto(this, lastComment.getComment().getAuthor().getName(), lastComment.getComment().getAuthor().getPhotoLarge(), false);
            commentPortrait.setVisibility(View.VISIBLE);
            // The output uses "HH", a 24-hour clock, and ends with a space.
            // An input hour of 14 comes out as "14".
            String date = Helper.convertDateFormat(lastComment.getComment().getCreationDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy HH:mm:ss ");
            commentsDate.setText(date);
            commentsDate.setVisibility(View.VISIBLE);
            commentsContent.setText(lastComment.getComment().getContent());
            commentsContent.setVisibility(View.VISIBLE);
        } else {
            // When the list is empty, the author and date are hidden and the none text replaces
            // the content.
            commentPortrait.setVisibility(View.GONE);
            commentsDate.setVisibility(View.GONE);
            commentsContent.setText(R.string.UI_INFO_NONE);
            commentsContent.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void getFolderCommentsFailedWithError(String body, int statutcode, boolean isrefresh) {
        // Failures only hide the spinner, and whatever the comment views showed before stays
        // unchanged.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void getFolderCommentsFailedWithErrorNetwork(String error, boolean isrefresh) {
        // Network errors are handled the same way, leaving the comment views as they were.
        progressBar.setVisibility(View.GONE);
    }


}
