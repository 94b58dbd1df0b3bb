/*
 * Activity that shows a workflow PDF with a draggable signature image over it, lets the user place
 * the signature and writes it into the document on validation. onCreate decrypts the PDF and
 * signature files named in the launching Intent, inflates the layout, may start a one-time help
 * tour, and opens the PDF through InitView. The reader and thumbnail strip keep each other on the
 * same page through the listener callbacks. Validation, cancel and Back each re-encrypt the PDF
 * and leave the screen. The signature view and tour guide handles are static fields shared by the
 * static tour helpers.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.wfsignature;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.exceptions.DMIApplicationException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.workflow.WFTaskActivity;
import com.drarotro.mobile.dmi.dmicore.ui.base.BaseActivity;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.PDFReader;
import com.drarotro.mobile.dmi.dmicore.utils.SignatureView;
import com.radaee.pdf.Document;
import com.radaee.pdf.Global;
import com.radaee.pdf.Page;
import com.radaee.util.PDFGridItem;
import com.radaee.util.PDFGridView;
import com.radaee.util.PDFThumbView;
import com.radaee.view.PDFVPage;
import com.radaee.view.PDFViewThumb;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

/**
 * One object serves as click listener for the buttons, item listener for the file grid, and
 * listener for reader and thumbnail events.
 */
public class WFSetSignatureActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, PDFReader.PDFReaderListener, PDFViewThumb.PDFThumbListener {

	private PDFGridView m_vFiles = null;
	private PDFReader m_reader = null;
	private PDFThumbView m_thumb = null;
	private RelativeLayout m_layout;
	private RelativeLayout btn_cancel;
	private RelativeLayout btn_valid;
	private TextView taskDoc_title;
	/**
	 * Replaced by a fresh Document in InitView, closed and reopened by the grid and password
	 * paths, and closed in onDestroy.
	 */
	private Document m_doc = new Document();
	private ImageView mStateBar;

	private String downloadWfDirectory;
	private String downloadSignDirectory;
	private int screenWidth;
	private int screenHeight;

	/**
	 * Both paths stay empty strings when the Intent carries no extras.
	 */
	String pdfPath = "";
	String signPath = "";

	/**
	 * Toggled by onsign and onSelect; onCancel, onAct and onRemove reset it to false.
	 */
	private boolean m_set = false;
	/**
	 * Static, so the last created activity's signature view stays reachable through getSignView
	 * and from validation.
	 */
	private static SignatureView signView;
	private static TourGuide mTutorialHandler;
	private static TourGuide tourGuide1;
	private static float scale;
	private static RelativeLayout globalView;
	private static View guidebnt1Layout;
	SharedPreferences prefs;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Records the same screen value with Navigation as onCreate and onResume do, so it stays
		// current after rotation.
		Navigation.setCurrentActivity(8);
		super.onConfigurationChanged(newConfig);
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Navigation.setCurrentActivity(8);
		getWindow().setFormat(PixelFormat.RGBA_8888);

		// Screen size in pixels, captured once at creation.
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenWidth = size.x;
		screenHeight = size.y;


		// The PDF library is initialised here, before InitView opens any document.
		Global.Init(this);

		downloadWfDirectory = Helper.getWfDownloadDirectory(this);
		downloadSignDirectory = Helper.getSignatureDownloadDirectory(this);

		// Both download directories are created if absent before any file in them is used.
		Helper.checkAndCreateDirectory(downloadWfDirectory);
		Helper.checkAndCreateDirectory(downloadSignDirectory);

		m_layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.wf_set_sign_layout, null);
		m_reader = (PDFReader) m_layout.findViewById(R.id.view);
		m_thumb = (PDFThumbView) m_layout.findViewById(R.id.thumbs);
		mStateBar = (ImageView) m_layout.findViewById(R.id.statusBar);
		DMIApplications.setupStateBar(WFSetSignatureActivity.this, R.color.colorPrimaryDark, mStateBar, null);
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			pdfPath = extras.getString("PDFPath");
			signPath = extras.getString("SIGNPath");
		}
		// Decrypted before the reader and signature view use them; onCancel, the validate branch
		// of onClick and onBackPressed call doEncrypt on the PDF again.
		FileEnDecryptManager.decrypt(pdfPath);
		FileEnDecryptManager.decrypt(signPath);


		signView = new SignatureView(this, signPath);

		// The view bound to the layout is the one whose position and bitmap are read when the user
		// validates.
		signView = (SignatureView)m_layout.findViewById(R.id.signImg);


		guidebnt1 = m_layout.findViewById(R.id.guidebnt1);
		// On tablets the help button's container is moved to fixed pixel margins (40 left, 60
		// top).
		if(DMIApplications.isTablet(this)) {
			guidebnt1Layout = (RelativeLayout)m_layout.findViewById(R.id.guidebnt1Layout);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)guidebnt1Layout.getLayoutParams();
			params.setMargins(40, 60, 0, 0);
			guidebnt1Layout.setLayoutParams(params);
		}

		globalView =(RelativeLayout)m_layout.findViewById(R.id.globalView);
		// Must follow the guidebnt1 lookup; a help failure is only printed so the signing screen
		// still opens.
		try {
			displayOverlay(this, guidebnt1);
		} catch (DMIApplicationException e) {
			e.printStackTrace();
		}
		btn_cancel = (RelativeLayout)m_layout.findViewById(R.id.cancelSingatureBtn);
		btn_valid = (RelativeLayout)m_layout.findViewById(R.id.validSingatureBtn);
		taskDoc_title = (TextView)m_layout.findViewById(R.id.taskDoc_title);
		btn_cancel.setOnClickListener(this);
		btn_valid.setOnClickListener(this);
		btn_cancel.setVisibility(View.VISIBLE);
		btn_valid.setVisibility(View.VISIBLE);
		// The title falls back to "OBTask Title" when no task name was saved.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(WFSetSignatureActivity.this);
		taskDoc_title.setText(prefs.getString("WFtaskName", "OBTask Title"));
		// InitView runs last because it calls setContentView with the fully wired layout.
		InitView();
	}

	@Override
	protected void onDestroy() {
		// Each viewer part is closed and nulled if present, and the document is closed before the
		// superclass teardown.
		if( m_vFiles != null ) {
			m_vFiles.close();
			m_vFiles = null;
		}
		if( m_thumb != null ) {
			m_thumb.thumbClose();
			m_thumb = null;
		}
		if( m_reader != null )
			m_reader.PDFClose();
		if( m_doc != null )
			m_doc.Close();
		super.onDestroy();
	}

	/**
	 * Prompts for a document password. On OK the document is closed and reopened with the typed
	 * password. Result 0 shows the viewer, -1 asks again through a recursive call, and any other
	 * code finishes the activity. Cancel only dismisses the dialog.
	 */
	private void InputPassword(final PDFGridItem item)
	{
		LinearLayout layout1 = (LinearLayout) LayoutInflater.from(this ).inflate(R.layout.dlg_pswd, null);
		final EditText tpassword = (EditText)layout1.findViewById(R.id.txt_password);

		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
		builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String password = tpassword.getText().toString();
				// The previous document is closed before open_doc reuses the same Document object.
				m_doc.Close();
				int ret = item.open_doc (m_doc, password);
				// 0: opened, -1: password needed, anything else: failure
				switch(ret)
				{
					case 0:
						InitView();
						break;
					case -1:
						InputPassword(item);
						break;
					case -2:
						finish();
						break;
					case -3:
						finish();
						break;
					case -10:
						finish();
						break;
					default:
						finish();
						break;
				}
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setTitle("Input Password");
		builder.setCancelable(false);

		builder.setView(layout1);
		AlertDialog dlg =builder.create();
		dlg.show();
	}

	/**
	 * Opens pdfPath into the reader and thumbnail strip through Helper and makes the inflated
	 * layout the content view. It is also reached after a successful open from the grid or
	 * password dialog.
	 */
	private void InitView()
	{
		m_doc = new Document();
		Helper.OpenPDFwithRadaee(this, m_reader, m_thumb, pdfPath);
		setContentView(m_layout);


	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Only clicks on the file grid are handled. A directory is entered; a file is opened
		// without a password, and its result code is handled as in InputPassword.
		if(arg0 == m_vFiles){
			final PDFGridItem item = (PDFGridItem)arg1;
			if( item.is_dir() )
				m_vFiles.PDFGotoSubdir(item.get_name());
			else {
				m_doc.Close();
				int ret = item.open_doc(m_doc, null);
				switch(ret)
				{
					case 0:
						InitView();
						break;
					case -1:
						InputPassword(item);
						break;
					case -2:
						finish();
						break;
					case -3:
						finish();
						break;
					case -10:
						finish();
						break;
					default:
						finish();
						break;
				}
			}
		}
	}

	/**
	 * Flips m_set and switches the reader into or out of text selection mode.
	 */
	private void onSelect()
	{
		m_set = !m_set;
		m_reader.PDFSetSelect();
	}

	/**
	 * The mode call follows the toggled flag. For example, from false, m_set becomes true and
	 * PDFSetSign(0, signPath) is called; the next call makes it false and calls PDFSetSign(1,
	 * signPath).
	 */
	private void onsign()
	{
		m_set = !m_set;
		if(m_set)
		{
			m_reader.PDFSetSign(0, signPath);
		}
		else
			m_reader.PDFSetSign(1, signPath);
		if(!m_set)
			if(m_reader.PDFCanSave())
		{}
	}

	/**
	 * Cancels any pending reader action, re-encrypts the PDF, checks the signature file's
	 * encryption, and returns to WFTaskActivity. FLAG_ACTIVITY_CLEAR_TOP finishes activities above
	 * an existing WFTaskActivity instance in the task.
	 */
	private void onCancel()
	{
		m_reader.PDFCancel();
		m_set = false;
		FileEnDecryptManager.doEncrypt(pdfPath);
		FileEnDecryptManager.checkIfSignEncrypted();

		Intent intent = new Intent(WFSetSignatureActivity.this, WFTaskActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	private void onAct()
	{
		m_reader.PDFPerformAnnot();
		m_set = false;
	}

	private void onRemove()
	{
		m_reader.PDFRemoveAnnot();
		m_set = false;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.cancelSingatureBtn){

			onCancel();
		}
		else if(v.getId() == R.id.validSingatureBtn){
			// The wasSignedTask flag is written with commit, which writes synchronously, so it is
			// stored before finish.
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(WFSetSignatureActivity.this);
			SharedPreferences.Editor ed = prefs.edit();
			ed.remove("wasSignedTask");
			ed.putBoolean("wasSignedTask", true);

			ed.commit();
			// The rectangle is passed as left, top, right, bottom from the signature view,
			// together with its bitmap. The annotation is placed first, then the PDF is encrypted,
			// then the activity finishes.
			float[] signPos = new float[4];
			signPos[0] = signView.mImagePosition.left;
			signPos[1] = signView.mImagePosition.top;
			signPos[2] = signView.mImagePosition.right ;
			signPos[3] = signView.mImagePosition.bottom ;
			m_reader.graphicannotation(this, signPos, m_reader, signView.getBitmap());
			FileEnDecryptManager.doEncrypt(pdfPath);
			FileEnDecryptManager.checkIfSignEncrypted();
			finish();

		}else if(v.getId() == R.id.cancelSingatureBtn) {
			m_thumb.thumbClose();
			m_reader.PDFClose();
			setContentView(m_vFiles);
		}
	}

	/**
	 * A thumbnail tap moves the main reader to that page.
	 */
	@Override
	public void OnPageClicked(int pageno)
	{
		m_reader.PDFGotoPage(pageno);
	}

	/**
	 * A page change in the reader scrolls the thumbnail strip to match.
	 */
	@Override
	public void OnPageChanged(int pageno)
	{
		m_thumb.thumbGotoPage(pageno);
	}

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

	/**
	 * Shows a dialog with actions for the selected text. The copy choice takes the first branch
	 * and only shows a toast. Otherwise, if the document can be saved, highlight, underline,
	 * strikeout and squiggly map to markup types 0, 1, 2 and 4. If no markup is checked, ret stays
	 * false and the failure toast appears.
	 */
	@Override
	public void OnSelectEnd(String text)
	{
		LinearLayout layout1 = (LinearLayout) LayoutInflater.from(this ).inflate(R.layout.dlg_text, null);
		final RadioGroup rad_group = (RadioGroup)layout1.findViewById(R.id.rad_group);
		final String sel_text = text;

		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
		builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(DialogInterface dialog, int which) {
				boolean ret = false;
				if( rad_group.getCheckedRadioButtonId() == R.id.rad_copy ) {
					Toast.makeText(WFSetSignatureActivity.this, "todo copy text:" + sel_text, Toast.LENGTH_SHORT).show();
				}
				else if( m_reader.PDFCanSave() )
				{
					if( rad_group.getCheckedRadioButtonId() == R.id.rad_copy ) {
						Toast.makeText(WFSetSignatureActivity.this, "todo copy text:" + sel_text, Toast.LENGTH_SHORT).show();
						ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("Radaee", sel_text);
						clipboard.setPrimaryClip(clip);
					}
					else if( rad_group.getCheckedRadioButtonId() == R.id.rad_highlight )
						ret = m_reader.PDFSetSelMarkup(0);
					else if( rad_group.getCheckedRadioButtonId() == R.id.rad_underline )
						ret = m_reader.PDFSetSelMarkup(1);
					else if( rad_group.getCheckedRadioButtonId() == R.id.rad_strikeout )
						ret = m_reader.PDFSetSelMarkup(2);
					else if( rad_group.getCheckedRadioButtonId() == R.id.rad_squiggly )
						ret = m_reader.PDFSetSelMarkup(4);
					if( !ret )
						Toast.makeText(WFSetSignatureActivity.this, "add annotation failed!", Toast.LENGTH_SHORT).show();
				}
				else
					Toast.makeText(WFSetSignatureActivity.this, "can't write or encrypted!", Toast.LENGTH_SHORT).show();
				// Runs after every OK outcome, toggling selection mode through onSelect.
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
		builder.setView(layout1);
		AlertDialog dlg =builder.create();
		dlg.show();
	}

	@Override
	public void OnPageModified(int pageno)
	{
		// Redraws the thumbnail of a page after its content changes.
		m_thumb.thumbUpdatePage(pageno);
	}

	/**
	 * Font delegate that supplies no external font: it sets the returned flag to 0 and returns
	 * null for every request.
	 */
	private class MyFontDelegate implements Document.PDFFontDelegate
	{
		@Override
		public String GetExtFont(String collection, String fname, int flag, int[] ret_flags)
		{
			ret_flags[0] = 0;
			return null;
		}
	}


	/**
	 * Static access to the signature view bound in onCreate.
	 */
	public static SignatureView getSignView() {
		return signView;
	}

	public static void setSignView(SignatureView signView) {
		WFSetSignatureActivity.signView = signView;
	}

	@Override
	public void OnZoomStart() {

	}

	@Override
	public void OnZoomEnd() {

	}
	private static View guidebnt1;
	/**
	 * Shows the help tour only when the application enables help overlays and the per-screen
	 * preference flag is true. The flag defaults to false when absent. Any exception is wrapped in
	 * DMIApplicationException for onCreate to print.
	 */
	private static void displayOverlay(final Context mContext, final View bnt1) throws DMIApplicationException {

		if (DMIApplications.isEnableHelpOverlay()) {

			try {

				final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
				prefs.edit();

				// The key is the fixed prefix plus the simple class name "WFSetSignatureActivity";
				// initHelpGuide's tooltip and overlay click handlers write false under the same
				// key.
				if (prefs.getBoolean("com.drarotro.mobile.dmi.dmicore.screens." + WFSetSignatureActivity.class.getSimpleName(), false)) {
					initHelpGuide(mContext, bnt1);
				}


			} catch (Exception e) {
				throw new DMIApplicationException("Erreur de l'affichage de l'aide ", e);
			}
		}
	}

	/**
	 * Builds a one-step tour pointing at the help button. The tooltip click cleans up the sequence
	 * handler, and the overlay click cleans up tourGuide1. Both hide the button and clear the
	 * preference flag so the tour does not show again. The sequence's default overlay click only
	 * cleans up and hides the button.
	 */
	private static void initHelpGuide(final Context mContext,  final View button1) {
		button1.setVisibility(View.VISIBLE);

		Animation mEnterAnimation = new AlphaAnimation(0f, 1f);
		mEnterAnimation.setDuration(600);
		mEnterAnimation.setFillAfter(true);

		Animation mExitAnimation = new AlphaAnimation(1f, 0f);
		mExitAnimation.setDuration(600);
		mExitAnimation.setFillAfter(true);

		// The tooltip slides vertically from 300 to 80 pixels over one second with a bounce.
		Animation slidein = new TranslateAnimation(0, 0, 300, 80);
		slidein.setDuration(1000);
		slidein.setFillAfter(true);
		slidein.setInterpolator(new BounceInterpolator());

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

		ToolTip toolTip = new ToolTip()
				.setDescription(mContext.getResources().getString(R.string.INTRO_TOUR_WF_SIGN_DRAG))
				.setTextColor(mContext.getResources().getColor(R.color.white))
				.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent))
				.setShadow(true)
				.setGravity(Gravity.BOTTOM | Gravity.RIGHT)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mTutorialHandler.cleanUp();
						button1.setVisibility(View.GONE);
						prefs
								.edit()
								.putBoolean("com.drarotro.mobile.dmi.dmicore.screens." + WFSetSignatureActivity.class.getSimpleName(), false)
								.apply();
					}
				})
				.setEnterAnimation(slidein);


		Overlay overlay = new Overlay()
				.disableClick(false)
				.setStyle(Overlay.Style.Circle)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						tourGuide1.cleanUp();
						button1.setVisibility(View.GONE);
						prefs
								.edit()
								.putBoolean("com.drarotro.mobile.dmi.dmicore.screens." + WFSetSignatureActivity.class.getSimpleName(), false)
								.apply();
					}
				});
		// tourGuide1 is built and played on the button before the sequence, since the sequence is
		// assembled from it.
		tourGuide1 = TourGuide.init((Activity)mContext)
				.with(TourGuide.Technique.Click)
				.setPointer(new Pointer(5, mContext.getResources().getColor(R.color.colorAccent)))
				.setToolTip(toolTip)
				.setOverlay(overlay)
				.playOn(button1);
		// TUTORIAL 1
		Sequence sequence = new Sequence.SequenceBuilder()
				.add(tourGuide1)
				.setDefaultOverlay(new Overlay()
						.setEnterAnimation(mEnterAnimation)
						.setExitAnimation(mExitAnimation)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mTutorialHandler.cleanUp();
								button1.setVisibility(View.GONE);
							}
						}))
				.setDefaultPointer(null)
				.setContinueMethod(Sequence.ContinueMethod.OverlayListener)
				.build();

		// mTutorialHandler is assigned here, before any of the click listeners that call it can
		// run.
		mTutorialHandler= TourGuide.init((Activity)mContext).playInSequence(sequence, "com.drarotro.mobile.dmi.dmicore.screens." + WFSetSignatureActivity.class.getSimpleName());

	}
	/**
	 * Re-registers this screen with Navigation and reports the resume to the application.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Navigation.setCurrentActivity(8);
		DMIApplications.activityResumed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		DMIApplications.activityPaused();
	}
	/**
	 * Back re-encrypts the PDF and returns to WFTaskActivity with CLEAR_TOP, like onCancel but
	 * without PDFCancel. It does not call the superclass.
	 */
	@Override
	public void onBackPressed() {
		FileEnDecryptManager.doEncrypt(pdfPath);
		FileEnDecryptManager.checkIfSignEncrypted();
		Intent intent = new Intent(WFSetSignatureActivity.this, WFTaskActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
