/*
 * Shows a signature pad where the user draws a signature and may attach an observation text, then
 * saves the drawing as a PNG whose file and follow-up step depend on the integer "sign_mode"
 * preference read in onCreate. onCreate decrypts the stored signature files, wires the buttons
 * through init(), and, when a stored user signature exists, reloads it into the pad after a delay.
 * In mode 2 outside user-signature setup it then finishes itself and stamps that stored bitmap
 * onto the workflow PDF without user input. State is shared through static fields, default and
 * private SharedPreferences, Navigation, and static members of WFTaskActivity and PDFReader.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.signature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.material.widget.ButtonFlat;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.fab.FloatingActionButton;
import com.drarotro.mobile.dmi.dmicore.ui.activities.wfsignature.WFSetSignatureActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.workflow.WFTaskActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.documents.adddocument.AddDocumentFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.workflow.wftaskpreview.WFTaskPreviewFragment;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.PDFReader;
import com.drarotro.mobile.dmi.dmicore.utils.SignatureView;
import com.drarotro.mobile.dmi.dmicore.views.dialog.InputDialog;
import com.drarotro.mobile.dmi.dmicore.views.signature.SignaturePad;
import com.radaee.pdf.Document;
import com.radaee.pdf.Global;
import com.radaee.pdf.Page;
import com.radaee.view.PDFVPage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SignatureActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance and keeps the last value read from the "sign_mode"
     * preference; init() and the validate handler branch on 0, 1, 2 and 3.
     */
    private static int mSignMode;
    private SharedPreferences prefs;
    private ImageView imageCancelSignature;
    private ImageView imageValideSignature;
    private RelativeLayout btnTextSignature;
    private RelativeLayout btnValideSignature;
    private RelativeLayout btnCancelSignature;
    private String downloadWfDirectory;
    private String downloadSignDirectory;
    private String userSignPath;
    private String dragSignPath;
    private String fastSignPath;
    /**
     * Public static views that keep the most recently created instance's widgets reachable from
     * other classes.
     */
    public static SignaturePad signatureView;
    public View mView;
    public static Toolbar mToolbar;
    public static ImageView mStatusBar;
    private FloatingActionButton fabEraseSignature;
    /**
     * Stored user signature decoded in the delayed onCreate task; null when decoding fails or the
     * file cannot be opened.
     */
    private Bitmap userSignBitmap = null;
    public static ActionBar mActionBar;
    private TextView mObservTextView;
    Bitmap viewBitmap;
    Document document;
    /**
     * Held as a field so the finally block in the validate handler can close it; it is reset to
     * null after each successful close so that block does not close it twice.
     */
    FileOutputStream fos = null; 
    /**
     * Private preferences that hold "user_signview_empty", which the validate handler writes in
     * mode 3 and onCreate reads to decide whether a stored signature should be shown.
     */
    private SharedPreferences prefsPrivateMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefsPrivateMode = DMIApplications.getPrivateSharedPrefs(this);

        Navigation.setCurrentActivity(10);

        setContentView(R.layout.define_signature_layout);

        // Initialisation du layout et des images

        btnValideSignature = (RelativeLayout) findViewById(R.id.btnValideDefSignature);

        btnCancelSignature = (RelativeLayout) findViewById(R.id.btnCancelDefSignature);

        btnTextSignature = (RelativeLayout) findViewById(R.id.btnTextDefSignature);

        imageValideSignature = (ImageView) findViewById(R.id.imageValideDefSignature);

        imageCancelSignature = (ImageView) findViewById(R.id.imageCancelDefSignature);

        signatureView = (SignaturePad) findViewById(R.id.taskSignatureImage);

        mObservTextView = (TextView) findViewById(R.id.observTextView);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        mStatusBar = (ImageView) findViewById(R.id.statusBar);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Inflates a second, detached copy of the layout; the views used below come from
        // setContentView, not from this copy.
        mView = LayoutInflater.from(this).inflate(R.layout.define_signature_layout, null);
        setSupportActionBar(mToolbar);
        DMIApplications.setupStateBar(this, R.color.colorPrimaryDark, mStatusBar, null);

        // Get a support ActionBar corresponding to this toolbar
        mActionBar = getSupportActionBar();

        // Enable the Up button
        mActionBar.setDisplayHomeAsUpEnabled(true);

        // Enable the home button
        mActionBar.setHomeButtonEnabled(true);

        // Show the title
        mActionBar.setDisplayShowTitleEnabled(true);

        mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // The toolbar is set up as the action bar and then hidden, so the Up and title settings
        // above have no visible effect while it stays GONE.
        mToolbar.setVisibility(View.GONE);

        // Get the current signature mode
        mSignMode = prefs.getInt("sign_mode", 0);

        // Initialize the signatures file
        downloadWfDirectory = Helper.getWfDownloadDirectory(this);
        downloadSignDirectory = Helper.getSignatureDownloadDirectory(this);

        Helper.checkAndCreateDirectory(downloadWfDirectory);
        Helper.checkAndCreateDirectory(downloadSignDirectory);

        userSignPath = downloadSignDirectory + "/user_sign" + ".png";
        fastSignPath = downloadSignDirectory + "/fast_sign.png";
        dragSignPath = downloadSignDirectory + "/signature.png";
        // All three signature PNGs are decrypted before anything reads or overwrites them,
        // whichever mode is active.
        FileEnDecryptManager.decrypt(downloadSignDirectory + "/user_sign" + ".png");
        FileEnDecryptManager.decrypt(downloadSignDirectory + "/fast_sign" + ".png");
        FileEnDecryptManager.decrypt(downloadSignDirectory + "/signature" + ".png");

        // init() must run after the views above are found, because it registers listeners on them
        // and reads mSignMode.
        init();

        FileEnDecryptManager.decrypt(userSignPath);

        // A stored user signature exists?
        if ((new File(userSignPath).exists())) {
            // Setting up the user signature, or fast signing mode?
            if (Navigation.isSetupUserSignature() || (mSignMode == 2 && new File(userSignPath).exists())) {
                // The reload is posted 500 ms later on the main thread, so it runs after onCreate
                // has returned and init() has reset the pad and erase button.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // Load existing signature
                        FileEnDecryptManager.decrypt(userSignPath);
                        // The pad is marked non-empty before decoding; the else branch below
                        // resets it to empty if there is nothing usable to show.
                        signatureView.setIsEmpty(false);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        try {
                            userSignBitmap = BitmapFactory.decodeStream(new FileInputStream(new File(userSignPath)), null, options);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        // A stored file is shown only if the last mode 3 save did not record an
                        // empty pad; for example, a missing bitmap or a true flag clears the pad
                        // and disables erasing.
                        boolean userSignViewIsEmpty = prefsPrivateMode.getBoolean("user_signview_empty", true);
                        if ((userSignBitmap != null) && !userSignViewIsEmpty) {
                            signatureView.setSignatureBitmap(userSignBitmap, false);
                        } else {
                            signatureView.clear();
                            fabEraseSignature.setEnabled(false);
                            signatureView.setIsEmpty(true);
                        }
                        // Skip the SignatureActivity if save and quick signature mode
                        if (!Navigation.isSetupUserSignature() && mSignMode == 2 && new File(userSignPath).exists()) {
                            // A nested 200 ms delay stamps the stored signature onto the PDF and
                            // closes the activity without waiting for the user.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    finish();

                                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SignatureActivity.this);
                                    String mDocumentName = Helper.getNormalizedString(prefs.getString("WFDocName", ""));
                                    // With WFDocName "Report" and WFDocId "42", this gives
                                    // dir/Report_id42.pdf; cutting at the last "." then gives
                                    // dir/Report_id42_forSign.pdf, the copy that is annotated.
                                    final String filePath = downloadWfDirectory + "/" + Helper.getNormalizedString(mDocumentName) + "_id"
                                            + prefs.getString("WFDocId", "1") + ".pdf";
                                    final String filePathForSign = filePath.substring(0, filePath.lastIndexOf(".")) + "_forSign.pdf";
                                    String signZone = Navigation.getCurrentWFTaskDocument().getWfTask().getDocument().getSignature();
                                    // The task's signature zone is a comma list, for example "10,
                                    // 20, 100, 50", which after removing spaces splits into four
                                    // numbers; fewer than four parts throws when they are indexed
                                    // below.
                                    final String[] signZoneString = (signZone.replace(" ", "")).split(",");

                                    // The key is removed and rewritten as true in one commit, so
                                    // callers reading "wasSignedTask" see the task as signed.
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.remove("wasSignedTask");
                                    editor.putBoolean("wasSignedTask", true);
                                    editor.commit();

                                    // We open the pdf in radaee, to annotate it
                                    WFTaskActivity.m_doc = new Document();

                                    FileEnDecryptManager.doDecrypt(filePathForSign);
                                    // Opens the decrypted _forSign copy in the WFTaskActivity
                                    // reader so that PDFReader's view holds its pages for the
                                    // calls below.
                                    Helper.OpenPDFwithRadaee(WFTaskActivity.WFTaskActivityContext, WFTaskActivity.m_reader, WFTaskActivity.m_thumb, filePathForSign);

                                    // The automatic path always stamps on page 0, and object
                                    // editing is started only if that page is available.
                                    PDFVPage pdfvPage = PDFReader.getM_view().vGetPage(0);
                                    Page page = pdfvPage.GetPage();
                                    if (page != null) {
                                        page.ObjsStart();
                                    }
                                    SignatureView fastSignature = new SignatureView(SignatureActivity.this, userSignPath);
                                    fastSignature.setBitmap(userSignBitmap);
                                    // The zone is read as left, top, width, height in dp:
                                    // "10,20,100,50" gives a rect from dp(10), dp(20) to dp(110),
                                    // dp(70), each converted to pixels.
                                    Rect mImagePosition = new Rect((int) Helper.convertDpToPixel(SignatureActivity.this, Integer.parseInt(signZoneString[0])),
                                            (int) Helper.convertDpToPixel(SignatureActivity.this, Integer.parseInt(signZoneString[1])), (int) Helper.convertDpToPixel(
                                                    SignatureActivity.this, Integer.parseInt(signZoneString[0]) + Integer.parseInt(signZoneString[2])),
                                            (int) Helper.convertDpToPixel(SignatureActivity.this, Integer.parseInt(signZoneString[1]) + Integer.parseInt(signZoneString[3]))
                                    );

                                    fastSignature.setmImagePosition(mImagePosition);

                                    // The rect is flattened to left, top, right, bottom, the order
                                    // passed to graphicannotation below.
                                    float[] signPos = new float[]{fastSignature.mImagePosition.left, fastSignature.mImagePosition.top, fastSignature.mImagePosition.right,
                                            fastSignature.mImagePosition.bottom};

                                    WFTaskActivity.m_doc.NewImage(userSignBitmap, true);
                                    PDFReader.graphicannotation(SignatureActivity.this, signPos, WFTaskActivity.m_reader, userSignBitmap);
                                    // The bitmap is recycled once it has been passed to the
                                    // annotation call and must not be drawn again by this
                                    // instance.
                                    userSignBitmap.recycle();
                                }
                            }, 200);
                        }
                    }
                }, 500);
            }
        }
    }

    /**
     * Initialisation des couleurs des differents bouton et des listener associes
     */
    private void init() {
        setObservText("");
        TextViewPlus title = (TextViewPlus) findViewById(R.id.taskDoc_title);
        // Modes 0 and 2 title the screen with the task name and mode 1 with the edit text; mode 3
        // keeps the layout's title and hides the observation button.
        if (mSignMode == 0 || mSignMode == 2) {
            title.setText(prefs.getString("WFtaskName", ""));
        } else if (mSignMode == 1) {
            title.setText(getResources().getString(R.string.WF_SIGN_EDIT));
        }
        if (mSignMode == 3) {
            btnTextSignature.setVisibility(View.GONE);
        }
        fabEraseSignature = (FloatingActionButton) findViewById(R.id.fab_eraseSignature);
        fabEraseSignature.setClickable(true);
        fabEraseSignature.setEnabled(false);
        // Validation starts disabled and is enabled only by onSigned, so an untouched pad cannot
        // be saved.
        changeValidSignState(false);
        // Links the pad's drawing events to the erase and validate controls: drawing enables both,
        // and clearing disables both.
        signatureView.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
                fabEraseSignature.setEnabled(true);
                changeValidSignState(true);
            }

            @Override
            public void onClear() {
                changeValidSignState(false);
                fabEraseSignature.setEnabled(false);
            }
        });
        // Erasing also clears the observation text, which is stored in Navigation as well as shown
        // on screen.
        fabEraseSignature.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                signatureView.clear();
                setObservText("");
                fabEraseSignature.setEnabled(false);
                signatureView.setIsEmpty(true);
                // While the user signature is being set up, validate stays enabled so an emptied
                // pad can still be saved; the mode 3 branch then records it as empty.
                if (!Navigation.isSetupUserSignature()) {
                    btnValideSignature.setEnabled(false);
                }
            }
        });
        btnValideSignature.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Mode 0 and any unknown mode write signature.png, modes 1 and 3 write
                // user_sign.png, and mode 2 writes fast_sign.png.
                String signPath = downloadSignDirectory + "/signature.png";
                if (mSignMode == 0) {
                    signPath = downloadSignDirectory + "/signature.png";
                } else if (mSignMode == 3 || mSignMode == 1) {
                    signPath = downloadSignDirectory + "/user_sign.png";
                } else if (mSignMode == 2) {
                    signPath = downloadSignDirectory + "/fast_sign.png";
                }
                FileEnDecryptManager.decrypt(signPath);

                // Delete cache file
                if ((new File(signPath).exists())) {
                    new File(signPath).delete();
                }
                try {
                    // Save the drawn signature as PNG
                    viewBitmap = signatureView.getTransparentSignatureBitmap();
                    try {
                        if(viewBitmap != null)
                        {
                            fos = new FileOutputStream(new File(signPath));
                            // PNG keeps the transparent background from
                            // getTransparentSignatureBitmap; the quality value 100 does not change
                            // PNG output because the format is lossless.
                            viewBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();
                            fos = null;
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    } finally {
                        // Close the stream if still open
                        if (fos != null) {
                            try {
                                fos.close();
                                fos = null;
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Mode 0 hands the saved PNG and the _forSign PDF path to WFSetSignatureActivity
                // for placement, then closes this screen; the preview fragment is pointed at the
                // same PDF.
                if (mSignMode == 0) {
                    String filePath = downloadWfDirectory + "/" + Helper.getNormalizedString(prefs.getString("WFDocName", "")) + "_id"
                            + prefs.getString("WFDocId", "1") + ".pdf";
                    String filePathForSign = filePath.substring(0, filePath.lastIndexOf(".")) + "_forSign.pdf";
                    WFTaskPreviewFragment.mPreviewFilePath = filePathForSign;
                    Intent settingWFIntent = new Intent(SignatureActivity.this, WFSetSignatureActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    settingWFIntent.putExtra("PDFPath", filePathForSign);
                    settingWFIntent.putExtra("SIGNPath", signPath);
                    startActivity(settingWFIntent);
                    finish();

                } else if (mSignMode == 3) {
                    // Mode 3 only records whether the pad was empty, deleting the stored user
                    // signature in that case; onCreate reads this flag when it next loads the
                    // signature.
                    SharedPreferences.Editor editor = prefsPrivateMode.edit();
                    if (signatureView.isEmpty()) {
                        deleteUserSignature();
                        editor.putBoolean("user_signview_empty", true);
                    } else
                        editor.putBoolean("user_signview_empty", false);

                    editor.commit();

                    finish();
                } else if (mSignMode == 1) {

                    // Mode 1 starts the same placement screen as mode 0 but does not call
                    // finish(), so this activity stays on the back stack below it.
                    FileEnDecryptManager.decrypt(downloadSignDirectory + "/user_sign" + ".png");

                    prefs.edit();
                    String mDocumentName = Helper.getNormalizedString(prefs.getString("WFDocName", ""));
                    final String filePath = downloadWfDirectory + "/" + Helper.getNormalizedString(mDocumentName) + "_id"
                            + prefs.getString("WFDocId", "1") + ".pdf";
                    final String filePathForSign = filePath.substring(0, filePath.lastIndexOf(".")) + "_forSign.pdf";
                    Intent settingWFIntent = new Intent(SignatureActivity.this, WFSetSignatureActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    settingWFIntent.putExtra("PDFPath", filePathForSign);
                    settingWFIntent.putExtra("SIGNPath", signPath);
                    startActivity(settingWFIntent);

                } else if (mSignMode == 2) {
                    // Mode 2 passes the freshly saved fast_sign.png to WFTaskActivity, which
                    // applies it to the document.
                    finish();
                    WFTaskActivity.setFastSignature(SignatureActivity.this, signPath);
                }
            }
        });

        btnCancelSignature.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Leaving without saving still lets FileEnDecryptManager check the signature
                // files, which onCreate decrypted.
                FileEnDecryptManager.checkIfSignEncrypted();
                finish();

            }
        });

        btnTextSignature.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String title = getResources().getString(R.string.WF_SIGN_ADD_OBSERVATION);
                String btnLeft = getResources().getString(R.string.UI_ACTION_CANCEL);
                String btnRightText = getResources().getString(R.string.UI_ACTION_VALIDATE);
                // The dialog is pre-filled with the observation text stored in Navigation, so an
                // earlier entry can be edited.
                final InputDialog dialog = new InputDialog(SignatureActivity.this, title, Navigation.getTextAbsorvation(), false, btnLeft, btnRightText);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                dialog.show();
                final ButtonFlat btnAccept = dialog.getButtonAccept();
                // Accept starts disabled and the text listener enables it only for non-blank
                // input; for example, "   " keeps it disabled.
                btnAccept.setEnabled(false);
                dialog.getTitleTextView().addTextChangedListener(new AddDocumentFragment.TextChangedListener() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (dialog.getTitleTextView().getText().toString().trim().equalsIgnoreCase("")) {
                            btnAccept.setEnabled(false);
                        } else
                            btnAccept.setEnabled(true);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                btnAccept.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        String inpuText = dialog.getTitleTextView().getText().toString();
                        // The click handler checks the text again and shows a toast for blank
                        // input; in every case it dismisses the dialog.
                        if (inpuText.trim().equalsIgnoreCase("")) {
                            Toast.makeText(SignatureActivity.this, R.string.ERROR_FIELDS_MISSING, Toast.LENGTH_SHORT).show();
                        } else {
                            setObservText(inpuText);
                            // Enabling erase lets the user remove the observation with the same
                            // button that clears the drawing.
                            fabEraseSignature.setEnabled(true);
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Keeps the on-screen observation and the copy held by Navigation in step, so each change made
     * here is seen by both.
     */
    private void setObservText(String str) {
        mObservTextView.setText(str);
        Navigation.setTextAbsorvation(str);
    }

    /**
     * Static helper that opens the workflow's _forSign PDF in PDFReader's current document and
     * stamps the image read from mSignPath on the current page; it then saves through
     * WFTaskActivity's reader and finishes the given Activity, which must be an Activity.
     */
    private static void setFastSignature(final Context mContext, String mSignPath) {
        String downloadWfDirectory = Helper.getWfDownloadDirectory(mContext);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        String mDocumentName = Helper.getNormalizedString(prefs.getString("WFDocName", ""));
        // Builds the same _id and _forSign.pdf paths as onCreate and the validate handler, so all
        // three must change together.
        final String filePath = downloadWfDirectory + "/" + Helper.getNormalizedString(mDocumentName) + "_id" + prefs.getString("WFDocId", "1") + ".pdf";
        final String filePathForSign = filePath.substring(0, filePath.lastIndexOf(".")) + "_forSign.pdf";
        String signZone = Navigation.getCurrentWFTaskDocument().getWfTask().getDocument().getSignature();
        final String[] signZoneString = (signZone.replace(" ", "")).split(",");

        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("wasSignedTask");
        editor.putBoolean("wasSignedTask", true);
        editor.commit();

        FileEnDecryptManager.doDecrypt(filePathForSign);
        WFTaskPreviewFragment.mPreviewFilePath = filePathForSign;
        Navigation.setRefreshWFPreviewFragment(false);

        SignatureView fastSignature = new SignatureView(mContext, mSignPath);
        // A cache file under Global.tmp_path is set on the document before its page is edited.
        PDFReader.m_doc.SetCache(Global.tmp_path + "/temp.dat");
        int c_page = PDFReader.getPageno();
        Page page = PDFReader.m_doc.GetPage(c_page);
        page.ObjsStart();
        PDFVPage vpage = PDFReader.m_view.vGetPage(c_page);
        // Here the four zone numbers are passed unconverted, in their stored order, as the
        // annotation rect, unlike the dp-converted rect built in onCreate.
        float[] rect = {Integer.parseInt(signZoneString[0]), Integer.parseInt(signZoneString[1]), Integer.parseInt(signZoneString[2]),
                Integer.parseInt(signZoneString[3])};
        page.AddAnnotBitmap(fastSignature.getBitmap(), true, rect);
        // The page view is re-rendered at once so the new bitmap annotation shows before the
        // document is saved.
        PDFReader.m_view.vRenderSync(vpage);
        // The bitmap is recycled after the annotation and render calls that use it.
        fastSignature.getBitmap().recycle();

        page.Close();

        // The page is closed before the reader saves the PDF, so the save includes the added
        // annotation.
        WFTaskActivity.m_reader.PDFSave();

        ((Activity) mContext).finish();

    }

    @Override
    public void onBackPressed() {

        // Back follows the same exit path as the cancel button, so the signature files are checked
        // in both cases.
        FileEnDecryptManager.checkIfSignEncrypted();
        finish();
    }

    /**
     * The button's enabled state and the icon tint always change together: white when saving is
     * allowed, the accent color when it is not.
     */
    private void changeValidSignState(boolean setEnable)
    {
        if(setEnable)
        {
            btnValideSignature.setEnabled(true);
            imageValideSignature.setColorFilter(getResources().getColor(R.color.white));
        }
        else
        {
            btnValideSignature.setEnabled(false);
            imageValideSignature.setColorFilter(getResources().getColor(R.color.colorAccent));
        }
    }

    /**
     * Clears the stored user signature, which mode 3 calls when the pad is saved empty.
     */
    private void deleteUserSignature(){
        // Creates the signature directory if needed and decrypts the file before removing it, so a
        // missing directory or an encrypted file does not block the existence check.
        Helper.checkAndCreateDirectory(downloadSignDirectory);
        String userSignPath = downloadSignDirectory + "/user_sign" + ".png";
        FileEnDecryptManager.doDecrypt(userSignPath);
        // Delete cache file
        if ((new File(userSignPath).exists())) {
            // Removal goes through FileUtils, and only when the file exists; otherwise nothing is
            // changed.
            FileUtils.deleteFileFromCache(new File(userSignPath));
        }
    }

}
