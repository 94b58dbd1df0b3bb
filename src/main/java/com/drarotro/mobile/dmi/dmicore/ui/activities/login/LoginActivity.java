/*
 * Runs a login screen with three panels and a progress overlay. The first panel takes credentials
 * only. The address panel takes a server address and scans ports. The manual panel takes address,
 * port, SSL flag and credentials. Click handlers copy the typed values into static fields and
 * build a five-entry connection list (address, login, password, port, SSL text), which is handed
 * to Connexion requests together with the overlay. Replies come back through the static handlers
 * handleGetDMs, handleGetAuthentification and handlePostStrongAuth. These pick a DMS, show a
 * code-entry dialog, or save the parameters and start the main activity. Every static method reads
 * views that init stores in static fields, so init must have run first.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.drarotro.material.customwidgets.LoginMaterialEditText;
import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.material.widget.ButtonFlat;
import com.drarotro.material.widget.ButtonRectangle;
import com.drarotro.material.widget.CheckBox;
import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.connexions.Connexion;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.AuthToken;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.RedirectionContent;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.StrongAuth;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.connexions.sdp.DMS;
import com.drarotro.mobile.dmi.dmicore.exceptions.LoginException;
import com.drarotro.mobile.dmi.dmicore.services.tasks.ClearFilesCache;
import com.drarotro.mobile.dmi.dmicore.services.tasks.GetPortTask;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.connexion.ChooseDMSFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.Debug;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.JSONMapper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;
import com.drarotro.mobile.dmi.dmicore.utils.OBUserPreference;
import com.drarotro.mobile.dmi.dmicore.views.dialog.InputDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    /**
     * Static references to the fields of the latest inflated layout, set only in init; the static
     * handlers reach them without an activity instance, and they are null until init has run.
     */
    private static LoginMaterialEditText editTextEmail, editTextPassword, editTextAddress, manuelEditTextAddress, manuelEditTextEmail, manuelEditTextPassword, manuelEditTextPort; // Fields
    private static CheckBox checkbox_ssl;
    TextViewPlus manuelPortScan;
    private static TextViewPlus manuelLoginLabel, adressLoginLabel, firstLoginLabel; // Views
    /**
     * Set in init from the progress overlay; the demo button writes the loading text into it
     * before starting a login.
     */
    public static TextViewPlus progressLoginLabel;
    private static View manuelLoginScreen, adressLoginScreen, firstLoginScreen;
    /**
     * Passed to Connexion and GetPortTask as their progress view; the ignore button hides it to
     * abandon a request.
     */
    public static LinearLayout progressLoginScreen;
    /**
     * Filled from the panels by the click handlers and read by saveVersion; onSaveInstanceState
     * and onRestoreInstanceState carry them across recreation.
     */
    private static String address, email, password; // Login data
    ButtonRectangle buttonConnexion, ignoreConnexion, buttonDemo; // Buttons
    /**
     * Taken from the ENABLE_REDIRECT extra; when true and a redirection content exists, init fills
     * the manual panel from it instead of the saved values.
     */
    private boolean setRedirectParams = false;
    SharedPreferences prefsPrivateMode;
    Button clearAddress, clearEmail, clearPassword, clearManuelAddress, clearManuelEmail, clearManuelPassword;
    /**
     * Last port scan started from either panel; saveVersion and getDMS reset it to null, after
     * which the ignore button no longer cancels it.
     */
    private static GetPortTask getPortTask = null;
    public static String port;
    /**
     * Code-entry dialog for strong authentication; setStrongAuthDialog replaces it on each call
     * and handlePostStrongAuth dismisses it once a token arrives.
     */
    public static InputDialog inputCodeDialog;
    /**
     * Connection list in fixed order: 0 address, 1 login, 2 password, 3 port, 4 SSL flag as text.
     * saveVersion and getDMS replace it with a new list rather than clearing it, and
     * handleGetAuthentification saves this list on success.
     */
    private static List<String> mInfosConnexion = new ArrayList<>(5);
    /**
     * Elapsed-realtime stamp of the last accepted resend click; starting at 0 lets the first click
     * pass once the device has been up for 15 seconds.
     */
    private static long mLastClickTime = 0;
    private AppDataManager mAppDataManager;

    /**
     * Marker type so callers can hand plain TextWatcher behaviour to the add methods below.
     */
    public interface TextChangedListener extends TextWatcher {
    }

    /**
     * One slot per field, null until set; init passes each slot's current value into txtEntered,
     * so a listener only gets forwarded events if it is set before init runs.
     */
    TextChangedListener emailEditTextListener = null;
    TextChangedListener pwdEditTextListener = null;
    TextChangedListener adressEditTextListener = null;
    TextChangedListener manuelEmailEditTextListener = null;
    TextChangedListener manuelPwdEditTextListener = null;
    TextChangedListener manuelAdressEditTextListener = null;
    TextChangedListener portEditTextListener = null;

    /**
     * Each add method overwrites its slot, so a field forwards to at most one extra listener.
     */
    public void addEmailTextChangedListener(TextChangedListener listener) {
        emailEditTextListener = listener;
    }

    public void addPwdTextChangedListener(TextChangedListener listener) {
        pwdEditTextListener = listener;
    }

    public void addAdressTextChangedListener(TextChangedListener listener) {
        adressEditTextListener = listener;
    }

    public void addManuelEmailTextChangedListener(TextChangedListener listener) {
        manuelEmailEditTextListener = listener;
    }

    public void addManuelPwdTextChangedListener(TextChangedListener listener) {
        manuelPwdEditTextListener = listener;
    }

    public void addManuelAdressTextChangedListener(TextChangedListener listener) {
        manuelAdressEditTextListener = listener;
    }

    public void addPortTextChangedListener(TextChangedListener listener) {
        portEditTextListener = listener;
    }

    /**
     * Records the current activity code, reads the EXIT and ENABLE_REDIRECT extras, then builds
     * the UI through init; an init failure is only printed, leaving whatever part of the screen
     * was already built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Navigation.setCurrentActivity(1);
        mAppDataManager = new AppDataManager(this);
        prefsPrivateMode = DMIApplications.getPrivateSharedPrefs(this);
        Intent intent = getIntent();

        // Exit the app
        if (intent.getBooleanExtra("EXIT", false)) {
            // finish() only schedules closing; the method continues, so init still inflates the
            // layout before the activity goes away.
            finish();
        }
        setRedirectParams = intent.getBooleanExtra("ENABLE_REDIRECT", false);

        try {
            init(this);
        } catch (LoginException e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs once while the compatibility flag reads false. It opens a store page for a companion
     * app through the store scheme and falls back to the web page when no app handles that scheme.
     * Any other failure shows a popup. The flag is then set to true whatever the outcome.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!mAppDataManager.isCompatibilitySphere()) {
            try {
                try {
                    startActivity(
                            new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.obmsphere"))
                    );
                } catch (ActivityNotFoundException e) {
                    startActivity(
                            new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.obmsphere"))
                    );
                }
            } catch (Exception e) {
                Helper.showPopupInformations(this, "Aucune application installÃ©e sur votre perÃ©pherique");
            }
            mAppDataManager.setCompatibilitySphere(true);
        }
    }

    /**
     * Stores the connexion infos and requests the server version
     */
    public static void saveVersion(Context mContext) throws LoginException {
        // Needs address, email, password and port set by the demo or manual handler. It rebuilds
        // the connection list with blanks removed, publishes it, wipes the app directory and asks
        // the server for its version. Any exception, including a null field, is rethrown as
        // LoginException.
        try {
            mInfosConnexion = new ArrayList<>(5);
            mInfosConnexion.add(0, Helper.removeBlanksFromString(address));
            mInfosConnexion.add(1, Helper.removeBlanksFromString(email));
            mInfosConnexion.add(2, Helper.removeBlanksFromString(password));
            mInfosConnexion.add(3, Helper.removeBlanksFromString(port));
            // Screen 3 is the manual screen set by switchManuelLoginView, where the SSL checkbox
            // decides the flag; the address screen (2) keeps what its port scan found; the other
            // paths send "true".
            if (Navigation.getCurrentLoginScreen() == 3) {
                mInfosConnexion.add(4, String.valueOf(checkbox_ssl.isChecked()));
            } else {
                mInfosConnexion.add(4, Navigation.getCurrentLoginScreen() == 2 ? String.valueOf(DMIApplications.isSSL()) : "true");
            }

            DMIApplications.setInfosConnexion(mInfosConnexion);
            // Clear cache before each new authentification
            File rootFolder = new File(Helper.getAppDirectory(mContext) + "/");
            // Clears the whole app directory, not only a cache subfolder, before every new login
            // attempt.
            FileUtils.clearFolder(rootFolder);

            // Dropping the scan reference stops the ignore button from cancelling a finished scan;
            // the version request is cancelled through CallWebService instead.
            getPortTask = null;
            Connexion.saveVersion(mContext, "SAVE_VERSION", progressLoginScreen, mInfosConnexion, false);
        } catch (Exception e) {
            throw new LoginException("Erreur de recuperation de la version depsuis le serveur", e);

        }
    }

    /**
     * Order matters: the layout must be set before any findViewById, the static views before
     * switchFirstLoginView and the fill methods, and the fields filled before the text watchers
     * are attached. Failures in the first block are wrapped in LoginException; the clear buttons,
     * watchers and focus listeners are wired after it.
     */
    private void init(final Context mContext) throws LoginException {
        try {
            // Set portrait mode only for mobiles and not tablets
            if (!Helper.isTablet(this)) {
                // Tablets keep free rotation; phones are locked to portrait.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // Set content view according to use case
            if (DMIApplications.appWithDemo(this)) {
                // The demo layout is the only one holding the demo button, which is looked up
                // further down under the same appWithDemo check.
                setContentView(R.layout.login_main_demo_layout);
            } else {
                setContentView(R.layout.login_main_layout);
            }
            ImageView mStatusBar = (ImageView) findViewById(R.id.statusBar);
            DMIApplications.setupStateBar(this, R.color.colorPrimaryDark, mStatusBar, null);
            firstLoginScreen = (LinearLayout) findViewById(R.id.id_login_first_layout); // Default LoginView
            manuelLoginScreen = (LinearLayout) findViewById(R.id.id_login_manuel_layout);
            adressLoginScreen = (LinearLayout) findViewById(R.id.id_login_adresse_layout);
            progressLoginScreen = (LinearLayout) findViewById(R.id.id_login_progress_layout);
            // Setting even a null click listener makes the overlay clickable, so while it is shown
            // it consumes touches that would otherwise reach the panels underneath.
            progressLoginScreen.setOnClickListener(null);

            // Fields
            editTextEmail = (LoginMaterialEditText) firstLoginScreen.findViewById(R.id.firstEditTextEmail);
            editTextPassword = (LoginMaterialEditText) firstLoginScreen.findViewById(R.id.firstEditTextPassword);
            editTextAddress = (LoginMaterialEditText) adressLoginScreen.findViewById(R.id.adressEditTextAddress);
            manuelEditTextAddress = (LoginMaterialEditText) manuelLoginScreen.findViewById(R.id.manuelTextAddress);
            manuelEditTextEmail = (LoginMaterialEditText) manuelLoginScreen.findViewById(R.id.manuelTextEmail);
            manuelEditTextPassword = (LoginMaterialEditText) manuelLoginScreen.findViewById(R.id.manuelTextPassword);
            manuelEditTextPort = (LoginMaterialEditText) manuelLoginScreen.findViewById(R.id.manuelTextPort);
            // Numeric keyboard only; the port text is still checked for emptiness only before use.
            manuelEditTextPort.setInputType(InputType.TYPE_CLASS_NUMBER);
            checkbox_ssl = (CheckBox) manuelLoginScreen.findViewById(R.id.manuel_checkbox_ssl);

            ImageView arrowConnexionFirst = ((ImageView) firstLoginScreen.findViewById(R.id.first_arrow_icon));
            arrowConnexionFirst.setColorFilter(getResources().getColor(R.color.colorPrimary));

            // Mask password input
            editTextPassword.setTransformationMethod(new PasswordTransformationMethod());
            // Characters are masked and the keyboard is asked not to offer suggestions for either
            // password field.
            editTextPassword.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            manuelEditTextPassword.setTransformationMethod(new PasswordTransformationMethod());
            manuelEditTextPassword.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

            // Labels of each login screen
            setFirstLoginLabel((TextViewPlus) firstLoginScreen.findViewById(R.id.first_login_label));
            // Labels go into static fields through the setters so that getLoginLabel and the
            // switch methods can reach them from static code.
            setManuelLoginLabel((TextViewPlus) manuelLoginScreen.findViewById(R.id.manuel_login_label));
            setAdressLoginLabel((TextViewPlus) adressLoginScreen.findViewById(R.id.adress_login_label));

            // Loading label
            progressLoginLabel = (TextViewPlus) progressLoginScreen.findViewById(R.id.LoginProgessLabel);

            // Ignore connexion
            ignoreConnexion = (ButtonRectangle) progressLoginScreen.findViewById(R.id.LoginProgessIgnoreBtn);

            // Starts on the first panel, which also sets the current login screen to 1;
            // saveVersion later uses that number to pick the SSL flag.
            switchFirstLoginView(this, true, "");
            // Fill the fields from the redirection or from the saved values
            if (setRedirectParams && DMIApplications.getRedirectionContent() != null) {
                // Both the flag and a non-null redirection content are needed; otherwise the saved
                // values are used, and fillManuelFieled runs second so its manual port overrides
                // the one set by fillSavedFields.
                fillByBrowserParams(DMIApplications.getRedirectionContent());
            } else {
                fillSavedFields();
                fillManuelFieled();
            }

            // Demo account login
            if (DMIApplications.appWithDemo(this)) {
                // Demo login uses fixed credentials chosen by package name; for any other package
                // the static login fields keep whatever values they already had.
                buttonDemo = (ButtonRectangle) firstLoginScreen.findViewById(R.id.firstDemoBtn);
                buttonDemo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            boolean canGetInternet = Helper.checkInternetConnexion(LoginActivity.this, getResources().getString(R.string.ERROR_NO_CONNEXION));
                            if (canGetInternet) {
                                if (getPackageName().equals("com.drarotro.mobile.dmi.dmiopenbee")) {
                                    address = "demo-a.example";
                                    email = "demo";
                                    password = "DEMO_PASSWORD_PLACEHOLDER";
                                    port = "443";
                                } else if (getPackageName().equals("com.drarotro.dmi.SDM")) {
                                    address = "demo-b.example";
                                    email = "demo";
                                    password = "DEMO_PASSWORD_PLACEHOLDER";
                                    port = "443";
                                }

                                // All four values must be non-empty; with the demo values this
                                // always holds, so saveVersion is reached.
                                boolean champsremplis = (address.length() > 0) && (email.length() > 0) && (password.length() > 0) && (port.length() > 0);
                                if (!champsremplis) {
                                    setAlertInLoginLabel(LoginActivity.this, LoginActivity.this.getString(R.string.ERROR_FIELDS_MISSING));
                                } else {
                                    progressLoginLabel.setText(LoginActivity.this.getResources().getString(R.string.UI_INFO_LOADING));
                                    // The ignore button is hidden for demo logins, so that request
                                    // cannot be abandoned from the overlay.
                                    ignoreConnexion.setVisibility(View.GONE);
                                    // Called from the first panel, where the current login screen
                                    // is 1, so saveVersion sends "true" as the SSL flag.
                                    saveVersion(LoginActivity.this);
                                }
                            }
                        } catch (LoginException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            buttonConnexion = (ButtonRectangle) firstLoginScreen.findViewById(R.id.firstConnexionBtn);
            buttonConnexion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Clean cache files
                    new ClearFilesCache().execute("");
                    // The cache task runs on its own while setDefaultConnexionAction validates the
                    // fields and requests the DMS list.
                    setDefaultConnexionAction(mContext);
                }
            });
            // Open the manual login screen
            RelativeLayout linearConnexionBtnFirst = (RelativeLayout) firstLoginScreen.findViewById(R.id.first_manuel_connexion_btn);
            linearConnexionBtnFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchManuelLoginView(LoginActivity.this, true, "");
                }
            });

            // Scan the ports of the entered address
            RelativeLayout linearConnexionBtnAdrress = (RelativeLayout) adressLoginScreen.findViewById(R.id.adress_linear_connexion_btn);
            // Address panel login. It takes email and password from the static fields set by the
            // last first-panel attempt, which is how handleGetDMs sends the user here. Only the
            // address comes from this panel. The port is then found by scanning 8443, 8000, 443
            // and 80.
            linearConnexionBtnAdrress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean canGetInternet = Helper.checkInternetConnexion(LoginActivity.this, getResources().getString(R.string.ERROR_NO_CONNEXION));
                    if (canGetInternet) {
                        address = Helper.removeBlanksFromString(editTextAddress.getText().toString());
                        // Blanks are removed first, then the URL is cleaned, so the emptiness
                        // check sees the final form.
                        address = Helper.cleanUrl(address);

                        boolean champsremplis = (address.length() > 0) && (email.length() > 0) && (password.length() > 0);
                        if (!champsremplis) {
                            setAlertInLoginLabel(LoginActivity.this, LoginActivity.this.getString(R.string.ERROR_FIELDS_MISSING));
                        } else {
                            getPortTask = new GetPortTask(LoginActivity.this, progressLoginScreen, "8443,8000,443,80", address, false);
                            getPortTask.execute();
                        }
                    }
                }
            });

            RelativeLayout linearBackBtnAdrress = (RelativeLayout) adressLoginScreen.findViewById(R.id.adress_linear_back_btn);
            linearBackBtnAdrress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both back buttons return to the first panel with the credential label reset.
                    switchFirstLoginView(LoginActivity.this, true, "");
                }
            });

            RelativeLayout linearBackBtnManuel = (RelativeLayout) manuelLoginScreen.findViewById(R.id.manuel_linear_back_btn);
            linearBackBtnManuel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchFirstLoginView(LoginActivity.this, true, "");
                }
            });


            // Manual connexion
            RelativeLayout linearManuelConnexionBtn = (RelativeLayout) manuelLoginScreen.findViewById(R.id.manuel_linear_connexion_btn);
            linearManuelConnexionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clean cache files
                    new ClearFilesCache().execute("");
                    // setManualConnexionAction uses the typed port directly and reads the SSL flag
                    // from the checkbox, because the current screen is 3.
                    setManualConnexionAction(mContext);
                }
            });


            // Port scan
            manuelPortScan = (TextViewPlus) manuelLoginScreen.findViewById(R.id.manuelPort_scan);
            // The scan label is made clickable so it works as a button.
            manuelPortScan.setClickable(true);
            manuelPortScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean canGetInternet = Helper.checkInternetConnexion(LoginActivity.this, getResources().getString(R.string.ERROR_NO_CONNEXION));
                    if (canGetInternet) {
                        // A local variable shadows the static address, so a scan from the manual
                        // panel never changes the login data used by saveVersion.
                        String address = Helper.removeBlanksFromString(manuelEditTextAddress.getText().toString());
                        address = Helper.cleanUrl(address);

                        boolean champsremplis = (address.length() > 0);
                        if (!champsremplis) {
                            setAlertInLoginLabel(LoginActivity.this, LoginActivity.this.getString(R.string.ERROR_FIELDS_MISSING));
                        } else {
                            // Same port list as the address panel, with the last argument true
                            // instead of false.
                            getPortTask = new GetPortTask(LoginActivity.this, progressLoginScreen, "8443,8000,443,80", address, true);
                            getPortTask.execute();
                        }
                    }
                }
            });

            checkbox_ssl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkbox_ssl.setChecked(isChecked);
                    // Keeps the shared SSL flag in step with the checkbox; saveVersion reads that
                    // shared flag only for screen 2.
                    DMIApplications.setSSL(isChecked);
                }
            });

            // Abandons whatever is running. It stops the port scan through its static running flag
            // and cancel(true). It cancels pending GET and POST web calls. Then it hides the
            // overlay if it is not already gone.
            ignoreConnexion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getPortTask != null) {
                        GetPortTask.setRunning(false);
                        getPortTask.cancel(true);
                    }
                    CallWebService.cancelAsyncTaskGET();
                    CallWebService.cancelAsyncTaskPOST();
                    if (progressLoginScreen != null && progressLoginScreen.getVisibility() != View.GONE) {
                        progressLoginScreen.setVisibility(View.GONE);
                    }
                }
            });

            // The keyboard stays hidden when the screen opens, even if a field takes focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Resources.NotFoundException e) {
            // Missing resources are wrapped without a message; every other failure gets the
            // interface-initialisation message.
            throw new LoginException(e);
        } catch (Exception ex) {
            throw new LoginException("Erreur d'initiliastion de l'interface login", ex);
        }


        // Clean buttons on textViews
        clearAddress = (Button) adressLoginScreen.findViewById(R.id.adressClean_editTextAddress);
        // Each clear button empties its own field; the watchers below then hide the button because
        // the text becomes empty.
        clearAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTextAddress.setText("");
            }
        });

        clearEmail = (Button) firstLoginScreen.findViewById(R.id.firstClean_editTextEmail);
        clearEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTextEmail.setText("");
            }
        });

        clearPassword = (Button) firstLoginScreen.findViewById(R.id.firstClean_editTextPassword);
        clearPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTextPassword.setText("");
            }
        });


        clearManuelAddress = (Button) manuelLoginScreen.findViewById(R.id.clean_manuelTextAddress);
        clearManuelAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manuelEditTextAddress.setText("");
            }
        });

        clearManuelEmail = (Button) manuelLoginScreen.findViewById(R.id.clean_manuelTextEmail);
        clearManuelEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manuelEditTextEmail.setText("");
            }
        });

        clearManuelPassword = (Button) manuelLoginScreen.findViewById(R.id.clean_manuelTextPassword);
        clearManuelPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manuelEditTextPassword.setText("");
            }
        });

        // The fill methods ran before any watcher was attached, so a prefilled email would
        // otherwise leave its clear button in its layout state.
        if (editTextEmail.getText().toString().length() > 0) {
            clearEmail.setVisibility(View.VISIBLE);
        }

        // add text changed listeners
        editTextAddress.addTextChangedListener(txtEntered(adressEditTextListener, editTextAddress, clearAddress));
        // Each watcher gets its field, its clear button and the listener slot value read at this
        // moment.
        editTextEmail.addTextChangedListener(txtEntered(emailEditTextListener, editTextEmail, clearEmail));
        editTextPassword.addTextChangedListener(txtEntered(pwdEditTextListener, editTextPassword, clearPassword));
        manuelEditTextAddress.addTextChangedListener(txtEntered(manuelAdressEditTextListener, manuelEditTextAddress, clearManuelAddress));
        manuelEditTextEmail.addTextChangedListener(txtEntered(manuelEmailEditTextListener, manuelEditTextEmail, clearManuelEmail));
        manuelEditTextPassword.addTextChangedListener(txtEntered(manuelPwdEditTextListener, manuelEditTextPassword, clearManuelPassword));

        // focus Listeners
        editTextAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // A clear button shows only while its field is focused and non-empty; losing focus
            // always hides it, including the email button shown above.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && (editTextAddress.getText().toString().length() > 0)) {
                    clearAddress.setVisibility(View.VISIBLE);
                } else {
                    clearAddress.setVisibility(View.GONE);
                }
            }
        });

        editTextPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && (editTextPassword.getText().toString().length() > 0)) {
                    clearPassword.setVisibility(View.VISIBLE);
                } else {
                    clearPassword.setVisibility(View.GONE);
                }
            }
        });

        editTextEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && (editTextEmail.getText().toString().length() > 0)) {
                    clearEmail.setVisibility(View.VISIBLE);
                } else {
                    clearEmail.setVisibility(View.GONE);
                }
            }
        });

        manuelEditTextAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && (manuelEditTextAddress.getText().toString().length() > 0)) {
                    clearManuelAddress.setVisibility(View.VISIBLE);
                } else {
                    clearManuelAddress.setVisibility(View.GONE);
                }
            }
        });

        manuelEditTextPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && (manuelEditTextPassword.getText().toString().length() > 0)) {
                    clearManuelPassword.setVisibility(View.VISIBLE);
                } else {
                    clearManuelPassword.setVisibility(View.GONE);
                }
            }
        });

        manuelEditTextEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && (manuelEditTextEmail.getText().toString().length() > 0)) {
                    clearManuelEmail.setVisibility(View.VISIBLE);
                } else {
                    clearManuelEmail.setVisibility(View.GONE);
                }
            }
        });
    } // End of init


    /**
     * The password field is always emptied; the address, login, manual port and SSL checkbox come
     * from the DMIApplications values.
     */
    private void fillSavedFields() {
        editTextAddress.setText(DMIApplications.getAddress());
        editTextEmail.setText(DMIApplications.getUserName());
        editTextPassword.setText("");
        manuelEditTextPort.setText(DMIApplications.getPort());
        checkbox_ssl.setChecked(DMIApplications.isSSL());
    }

    /**
     * Refills the manual panel from AppDataManager; the manual password field is left as it was.
     */
    private void fillManuelFieled() {
        manuelEditTextEmail.setText(mAppDataManager.getManuelConnexionUserName());
        manuelEditTextAddress.setText(mAppDataManager.getManuelConnexionAdresse());
        manuelEditTextPort.setText(mAppDataManager.getManuelConnexionPort());
    }

    private void fillByBrowserParams(RedirectionContent redirectionContent) {
        if (redirectionContent != null) {
            String url = redirectionContent.getUrl();
            String login = redirectionContent.getLogin();
            String port = redirectionContent.getPort();
            if (url.contains(":")) {
                String[] utlParts = url.split(":");
                String lastPart = utlParts[utlParts.length - 1];
                if (Helper.checkIsInteger(lastPart)) {
                    url = url.replace(":" + lastPart, "");
                }
                Navigation.setCurrentLoginScreen(3);
                firstLoginScreen.setVisibility(View.GONE);
                manuelLoginScreen.setVisibility(View.VISIBLE);
                adressLoginScreen.setVisibility(View.GONE);
                manuelEditTextAddress.setText(url);
                manuelEditTextEmail.setText(login);
                manuelEditTextPort.setText(port);
                // SSL is on only for port text exactly "443"; "8443" or "80" turn it off in both
                // the shared flag and the checkbox.
                DMIApplications.setSSL(port.equals("443") ? true : false);
                checkbox_ssl.setChecked(port.equals("443") ? true : false);
            }
        }
    }

    /**
     * Restores the static login data; the "login" key maps to the email field, matching
     * onSaveInstanceState.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);

        // Restore state members from saved instance
        if (savedInstanceState != null) {
            address = savedInstanceState.getString("address");
            port = savedInstanceState.getString("port");
            email = savedInstanceState.getString("login");
            password = savedInstanceState.getString("password");
        }
    }

    /**
     * Writes the four static values under the keys that onRestoreInstanceState reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("address", address);
        outState.putString("port", port);
        outState.putString("login", email);
        outState.putString("password", password);
    }

    /**
     * In debug builds it fills both panels from the Debug constants. Otherwise it uses the private
     * preferences: the address and e-mail fill both panels, the manual port comes from the
     * "dms_name" key with "80" as default, and the checkbox follows "dms_ssl". Any exception is
     * wrapped as LoginException.
     */
    private static void fillFields(Context mContext) throws LoginException {
        try {
            SharedPreferences prefsPrivateMode = DMIApplications.getPrivateSharedPrefs(mContext);
            if (Debug.IS_DEBUG) {
                editTextAddress.setText(Debug.DEBUG_ADRESSE);
                editTextEmail.setText(Debug.DEBUG_LOGIN);
                editTextPassword.setText(Debug.DEBUG_PASSWORD);

                manuelEditTextAddress.setText(Debug.DEBUG_ADRESSE);
                manuelEditTextEmail.setText(Debug.DEBUG_LOGIN);
                manuelEditTextPassword.setText(Debug.DEBUG_PASSWORD);
                manuelEditTextPort.setText(Debug.DEBUG_PORT);
            } else {
                editTextAddress.setText(prefsPrivateMode.getString("address", ""));
                editTextEmail.setText(prefsPrivateMode.getString("user_email", ""));

                // Manuel fields
                manuelEditTextAddress.setText(prefsPrivateMode.getString("address", ""));
                manuelEditTextEmail.setText(prefsPrivateMode.getString("user_email", ""));
                manuelEditTextPort.setText(prefsPrivateMode.getString("dms_name", "80"));
                if (prefsPrivateMode.getBoolean("dms_ssl", false)) {
                    checkbox_ssl.setChecked(true);
                } else {
                    checkbox_ssl.setChecked(false);
                }
            }
        } catch (Exception e) {
            throw new LoginException("Erreur de remplissage de champs", e);
        }
    }

    /**
     * Repeats the activity code from onCreate so it is current again after returning from another
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DMIApplications.activityResumed();
        Navigation.setCurrentActivity(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DMIApplications.activityPaused();
    }

    /**
     * Copies the clicked view's checked state into the shared SSL flag; the view must be a
     * CheckBox or the cast throws.
     */
    public void switchPort(View v) {
        boolean checked = ((CheckBox) v).isChecked();
        if (checked) {
            DMIApplications.setSSL(true);
        } else {
            DMIApplications.setSSL(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces the default back behaviour. It starts the app's intro screen, found by name under
     * the current package, and clears the task so this screen is removed. If that class is
     * missing, only the stack trace is printed and the screen stays.
     */
    @Override
    public void onBackPressed() {

        try {
            Intent intent = new Intent(this, Class.forName(DMIApplications.getCurrentAppPakage(this) + ".screens.IntroActivity")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps a field so every edit first resets the current login label, then forwards to the
     * optional listener. After the edit the clear button is shown only while the field holds text.
     */
    public TextWatcher txtEntered(final TextChangedListener listener, final LoginMaterialEditText editText, final Button clearbutton) {
        return new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.afterTextChanged(s);
                }
                if (editText.getText().toString().length() > 0) {
                    clearbutton.setVisibility(View.VISIBLE);
                } else {
                    clearbutton.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Resetting the label before each change removes an error message as soon as the
                // user starts typing.
                initLoginLabel(LoginActivity.this);
                if (listener != null) {
                    listener.beforeTextChanged(s, start, count, after);
                }

            }
        };
    }


    /**
     * First-panel login. The list carries an empty address, port "443" and SSL "true", since the
     * server address is not known yet. Only login and password come from the fields. Unlike
     * saveVersion, it does not publish the list; handleGetDMs does that when the reply arrives.
     */
    private static void getDMS(Context mContext) throws CallWebService.MethodNotDefinedException {
        mInfosConnexion = new ArrayList<>(5);
        mInfosConnexion.add(0, Helper.removeBlanksFromString(""));
        mInfosConnexion.add(1, Helper.removeBlanksFromString(editTextEmail.getText().toString()));
        mInfosConnexion.add(2, Helper.removeBlanksFromString(editTextPassword.getText().toString()));
        mInfosConnexion.add(3, Helper.removeBlanksFromString("443"));
        mInfosConnexion.add(4, Helper.removeBlanksFromString("true"));

        // Clear cache before each new authentification
        File rootFolder = new File(Helper.getAppDirectory(mContext) + "/");
        FileUtils.clearFolder(rootFolder);

        getPortTask = null;

        Connexion.getDMS(mContext, "GET_DMS", progressLoginScreen, mInfosConnexion, false);
    }

    /**
     * Handle GetDMS request
     */
    public static void handleGetDMs(Context mContext, List<String> mInfosConnexion, String result, int statusCode) {

        // Publishes the list, then branches on the reply. On an error reported by
        // ErrorsManagement, or on an empty DMS list, it shows the address panel for manual entry.
        // One DMS fills index 0 with its URL and goes on to the version request. Several open
        // ChooseDMSFragment, which requires mContext to be an Activity.
        DMIApplications.setInfosConnexion(mInfosConnexion);
        // Handle errors management
        if (DMIApplications.ErrorsManagement(mContext, result, statusCode, true)) {
            switchAdressLoginView(mContext, false, "");
        } else {
            ArrayList<DMS> listDMS = JSONMapper.getDMS(result);
            if (listDMS.size() == 0) {
                switchAdressLoginView(mContext, false, "");
            } else if (listDMS.size() == 1) { // Case: Only one DMS
                // Set DMS address
                mInfosConnexion.set(0, listDMS.get(0).getUrl());
                // commit() writes the DMS name synchronously before the connection parameters are
                // saved.
                DMIApplications.getPrivateSharedPrefs(mContext).edit().putString(Constants.KEY_DMS_NAME, listDMS.get(0).getName()).commit();
                // The version argument is null here; handleGetAuthentification saves again with
                // the server version once a token arrives.
                DMIApplications.saveConnectionParameters(mContext, mInfosConnexion, null);

                try {
                    Connexion.saveVersion(mContext, "SAVE_VERSION", progressLoginScreen, mInfosConnexion, false);
                } catch (CallWebService.MethodNotDefinedException e) {
                    e.printStackTrace();
                }


            } else if (listDMS.size() > 1) {
                // Show ChooseDmsFragement and allow the user to select one DMS
                ChooseDMSFragment chooseDMSFragment = new ChooseDMSFragment(mContext, mInfosConnexion, Helper.getSDPAdress(mContext), result);
                ((Activity) mContext).getFragmentManager().beginTransaction().add(chooseDMSFragment, "dialog").commit();
            }
        }
    }

    /**
     * Builds a port list from text. Characters other than digits, commas and dashes are stripped
     * first, so "80, 8000-8002,x" becomes "80,8000-8002," and yields 80, 8000, 8001, 8002; the
     * trailing empty entry is dropped by split. Duplicates are kept in input order.
     */
    public static ArrayList<Integer> checkPortsFunc(String ports) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        String regex = "[^0-9\\,\\-]";
        // Keep only digits, commas and dashes, then read single ports and ranges
        String[] lines = ports.replaceAll(regex, "").split("\\,");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].contains("-")) {
                String[] p = lines[i].split("\\-");
                if (p.length > 1) {
                    // Each bound is limited to five digits, so Integer.valueOf never gets a value
                    // beyond int range. An entry like "5-" splits into one part and is skipped.
                    if ((p[0].length() > 0) && (p[1].length() > 0) && (p[0].length() < 6) && (p[1].length() < 6)) {
                        int from = Integer.valueOf(p[0]);
                        int to = Integer.valueOf(p[1]);
                        // A range is used only if ascending, at most 101 ports wide, starts above
                        // 0 and ends below 65535; "5-3" or "1-500" add nothing.
                        if ((from < to) && ((to - from) < 101) && (to < 65535) && (from > 0)) {
                            for (int a = from; a <= to; a++) list.add(a);
                        }
                    }
                }
            } else {
                if ((lines[i].length() > 0) && (lines[i].length() < 6)) {
                    int check_port = Integer.valueOf(lines[i]);
                    // A single port must lie between 1 and 65535; "0" or "70000" are dropped.
                    if ((check_port < 65536) & (check_port > 0)) {
                        list.add(check_port);
                    }
                }
            }

        }
        return list;
    }

    public static void printResult(String text) {
        // Static so a port scan can write its result into the manual port field; needs init to
        // have run.
        manuelEditTextPort.setText(text);
    }

    public void hideTheKeyboard() {
        // Uses the port field's window token, which hides the keyboard for the whole window, not
        // only for that field.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(manuelEditTextPort.getWindowToken(), 0);
        }
    }

    public static TextViewPlus getManuelLoginLabel() {
        return manuelLoginLabel;
    }

    public static void setManuelLoginLabel(TextViewPlus manuelLoginLabel) {
        LoginActivity.manuelLoginLabel = manuelLoginLabel;
    }

    public static TextViewPlus getFirstLoginLabel() {
        return firstLoginLabel;
    }

    public static void setFirstLoginLabel(TextViewPlus firstLoginLabel) {
        LoginActivity.firstLoginLabel = firstLoginLabel;
    }

    /**
     * Marks screen 2 and shows only the address panel. With initLabel set, it writes the server
     * prompt into the manual panel's label. Otherwise a non-empty msg goes in red to the first
     * panel's label. msg must not be null when initLabel is false.
     */
    public static void switchAdressLoginView(Context mContext, boolean initLabel, String msg) {
        // Switch view
        Navigation.setCurrentLoginScreen(2);
        firstLoginScreen.setVisibility(View.GONE);
        manuelLoginScreen.setVisibility(View.GONE);
        adressLoginScreen.setVisibility(View.VISIBLE);

        // Manage labele behaviour
        if (initLabel) {
            getManuelLoginLabel().setTextColor(mContext.getResources().getColor(R.color.login_ssl_connexion_color));
            getManuelLoginLabel().setText(mContext.getResources().getString(R.string.LOGIN_LABEL_SERVER));
            getManuelLoginLabel().setVisibility(View.VISIBLE);
        } else if (!msg.equals("")) {
            getFirstLoginLabel().setTextColor(mContext.getResources().getColor(R.color.color_red_error));
            getFirstLoginLabel().setText(msg);
        }
    }

    /**
     * Same pattern for screen 1; the numbers 1, 2 and 3 set by these three methods are what
     * saveVersion uses to choose the SSL flag.
     */
    public static void switchFirstLoginView(Context mContext, boolean initLabel, String msg) {
        // Switch view
        Navigation.setCurrentLoginScreen(1);
        firstLoginScreen.setVisibility(View.VISIBLE);
        manuelLoginScreen.setVisibility(View.GONE);
        adressLoginScreen.setVisibility(View.GONE);

        // Manage labele behaviour
        if (initLabel) {
            getManuelLoginLabel().setTextColor(mContext.getResources().getColor(R.color.login_ssl_connexion_color));
            getManuelLoginLabel().setText(mContext.getResources().getString(R.string.LOGIN_LABEL_CREDENTIALS));
            getManuelLoginLabel().setVisibility(View.VISIBLE);
        } else if (!msg.equals("")) {
            getFirstLoginLabel().setTextColor(mContext.getResources().getColor(R.color.color_red_error));
            getFirstLoginLabel().setText(msg);
        }
    }

    /**
     * Same pattern for screen 3; fillByBrowserParams sets the same screen number and visibility
     * directly, without touching labels.
     */
    public static void switchManuelLoginView(Context mContext, boolean initLabel, String msg) {
        // Switch view
        Navigation.setCurrentLoginScreen(3);
        firstLoginScreen.setVisibility(View.GONE);
        manuelLoginScreen.setVisibility(View.VISIBLE);
        adressLoginScreen.setVisibility(View.GONE);

        // Manage labele behaviour
        if (initLabel) {
            getManuelLoginLabel().setTextColor(mContext.getResources().getColor(R.color.login_ssl_connexion_color));
            getManuelLoginLabel().setText(mContext.getResources().getString(R.string.LOGIN_LABEL_CREDENTIALS));
            getManuelLoginLabel().setVisibility(View.VISIBLE);
        } else if (!msg.equals("")) {
            getFirstLoginLabel().setTextColor(mContext.getResources().getColor(R.color.color_red_error));
            getFirstLoginLabel().setText(msg);
        }
    }

    /**
     * Label of the address panel, stored by init and chosen by getLoginLabel while that panel is
     * visible.
     */
    public static TextViewPlus getAdressLoginLabel() {
        return adressLoginLabel;
    }

    public static void setAdressLoginLabel(TextViewPlus adressLoginLabel) {
        LoginActivity.adressLoginLabel = adressLoginLabel;
    }

    /**
     * Verify and check post result by checking token, error, strong authentification etc
     */
    public static void handleGetAuthentification(Context mContext, String result, String statusCode, View mProgressView) throws LoginException {
        // Parsing comes first, so a null result, or any text that is not a JSON object such as
        // "-1", throws and is rethrown as LoginException. Status "201" with TOKEN stores the token
        // and saves the parameters with the server version, then starts the main activity. "202"
        // with STRONG_AUTH opens the code dialog. "401" with an error key goes to
        // ErrorsManagement. Any other status does nothing.
        try {
            JSONObject jSONObject = new JSONObject(result);
            if (result != null && !result.equals("-1")) { // Le serveur ne repond pas du tous

                // 201 - valide
                if (statusCode.equals("201")) {
                    // The mapper's result is type-checked because it may return something other
                    // than an AuthToken; in that case nothing happens.
                    if (jSONObject.has("TOKEN")) {
                        Object objectAuthToken = new JSONMapper().getAuthToken(result);
                        if (objectAuthToken instanceof AuthToken) {
                            AuthToken authToken = (AuthToken) objectAuthToken;
                            Navigation.setAuthToken(authToken);
                            // Init preference manager then save the connexion parameters
                            OBUserPreference.getInstance().initPrefs(mContext);
                            // The preferences must be initialised before saving, since the saved
                            // connection parameters rely on the user preference instance being
                            // ready.
                            DMIApplications.saveConnectionParameters(mContext, mInfosConnexion, DMIApplications.getVersion());
                            DMIApplications.startMainActivity(mContext, false, mProgressView);
                        }
                    }
                }

                // 202 - Strong Auth
                else if (statusCode.equals("202")) {
                    if (jSONObject.has("STRONG_AUTH")) {
                        Object objectStrongAuth = new JSONMapper().getStrongAuth(result);
                        if (objectStrongAuth instanceof StrongAuth) {
                            StrongAuth strongAuth = (StrongAuth) objectStrongAuth;

                            // Hide the dialog if it is shown, then show a new one
                            if (inputCodeDialog != null) {
                                // A dialog that is still showing is hidden before its replacement
                                // is created, so only the newest dialog stays visible.
                                if (!inputCodeDialog.isShowing()) {
                                    setStrongAuthDialog(mContext, strongAuth);
                                } else {
                                    inputCodeDialog.hide();
                                    setStrongAuthDialog(mContext, strongAuth);
                                }
                            } else {
                                setStrongAuthDialog(mContext, strongAuth);
                            }
                        }
                    }
                } else if (statusCode.equals("401")) { // 401 - err:LOGIN
                    if (jSONObject.has("error")) {
                        // The status text is turned into a number for ErrorsManagement; only "401"
                        // reaches this line, so the conversion cannot fail.
                        DMIApplications.ErrorsManagement(mContext, result, Integer.valueOf(statusCode), true);
                    }
                }
            }
        } catch (Exception ex) {
            throw new LoginException("Erreur d authentification " , ex);
        }
    }

    /**
     * Show dialog for strong auth
     */
    public static void setStrongAuthDialog(final Context mContext, StrongAuth strongAuth) {
        // Builds the code dialog. The subtitle names where the code was sent: e-mail for type
        // "MAIL", SMS for any other type, with the placeholder replaced by the given value. The
        // input is numeric. A null strongAuth shows nothing, and any exception is swallowed, so no
        // dialog appears.
        try {
            if (strongAuth != null) {
                String title = mContext.getResources().getString(R.string.LOGIN_SECURE_TITLE);
                String subTitle = "";

                // The access code is sent by mail or by SMS
                if (strongAuth.getAuthType().equals("MAIL")) {
                    subTitle = mContext.getResources().getString(R.string.LOGIN_MAIL_LABEL);
                    subTitle = subTitle.replaceFirst("%mail_adress%", strongAuth.getValue());
                } else {
                    subTitle = mContext.getResources().getString(R.string.LOGIN_SMS_LABEL);
                    subTitle = subTitle.replaceFirst("%phone_number%", strongAuth.getValue());
                }

                String hintText = mContext.getResources().getString(R.string.LOGIN_SECURITYCODE_HINT);
                String btnFirstText = mContext.getResources().getString(R.string.UI_ACTION_CANCEL);
                String btnSecondText = mContext.getResources().getString(R.string.LOGIN_BUTTON_RESEND);
                String btnThirdText = mContext.getResources().getString(R.string.UI_ACTION_VALIDATE);

                //  Use Material design dialog
                inputCodeDialog = new InputDialog(mContext, title, subTitle, hintText, btnFirstText, btnSecondText, btnThirdText);
                // The keyboard opens with the dialog so the code can be typed at once.
                inputCodeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                inputCodeDialog.show();

                final ButtonFlat btnAction1 = inputCodeDialog.getbuttonAction1();
                final ButtonFlat btnAction2 = inputCodeDialog.getbuttonAction2();
                inputCodeDialog.getInputTextView().setRawInputType(InputType.TYPE_CLASS_NUMBER);

                btnAction1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Request a new code at most once every 15 seconds
                        if (SystemClock.elapsedRealtime() - mLastClickTime >= 15000) {
                            // Requests a new code when the functionality check passes; the time
                            // stamp below is updated even when the check fails. Example: with
                            // clicks at 20000 ms and 30000 ms, the second is ignored because only
                            // 10000 ms have passed.
                            if (Helper.isAvalableFunctionality(24)) {
                                try {
                                    inputCodeDialog.dismiss();
                                    Connexion.getAuthentification(mContext, "AUTH_LOGIN", progressLoginScreen);
                                } catch (CallWebService.MethodNotDefinedException e) {
                                    e.printStackTrace();
                                }
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                        }
                    }
                });

                // Validate the code
                btnAction2.setOnClickListener(new View.OnClickListener() {
                    // Reads the typed code and validates it.
                    public void onClick(View v) {
                        // on va récupérer le code.
                        String inpuCode = inputCodeDialog.getInputTextView().getText().toString();
                        // code input is valid ?
                        if (inpuCode.trim().equalsIgnoreCase("")) {
                            // An empty or whitespace-only code shows a toast and keeps the dialog
                            // open; otherwise the untrimmed text is sent.
                            Toast.makeText(mContext, R.string.ERROR_FIELDS_MISSING, Toast.LENGTH_SHORT).show();
                        } else {
                            inputCodeDialog.dismiss();
                            try {
                                Connexion.strongAuth(mContext, "AUTH_STRONG_LOGIN", progressLoginScreen, inpuCode);
                            } catch (CallWebService.MethodNotDefinedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * Handle strong post auth
     */
    public static void handlePostStrongAuth(Context mContext, String result, int statusCode, View mProgressView) {
        // Handle errors management
        if (!DMIApplications.ErrorsManagement(mContext, result, statusCode, true)) {
            // Runs only when ErrorsManagement reports no error. A reply with TOKEN stores it,
            // closes the code dialog, saves the parameters with the server version and starts the
            // main activity. A reply that fails to parse or lacks TOKEN puts the secure-login
            // error on the visible label.
            JSONMapper jSONMapper = new JSONMapper();
            JSONObject jSONObject = null;
            try {
                jSONObject = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jSONObject != null && jSONObject.has("TOKEN")) {
                Object object = jSONMapper.getAuthToken(result);
                if (object instanceof AuthToken) {
                    AuthToken authToken = (AuthToken) object;
                    Navigation.setAuthToken(authToken);
                    // Dismiss inputCodeDialog Alert
                    if (inputCodeDialog.isShowing())
                        inputCodeDialog.dismiss();
                    // A LoginException from starting the main activity is only printed, leaving
                    // the user on this screen with the token already stored.
                    try {
                        // Init preference manager then save the connexion parameters
                        OBUserPreference.getInstance().initPrefs(mContext);
                        DMIApplications.saveConnectionParameters(mContext, mInfosConnexion, DMIApplications.getVersion());

                        DMIApplications.startMainActivity(mContext, false, mProgressView);
                    } catch (LoginException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                setAlertInLoginLabel(mContext, mContext.getString(R.string.LOGIN_SECURE_ERROR));
            }
        }
    }

    public static TextViewPlus getLoginLabel() {
        // Picks the label of the visible panel, checking manual first, then address, and falling
        // back to the first panel.
        return manuelLoginScreen.getVisibility() == View.VISIBLE ? getManuelLoginLabel() : adressLoginScreen.getVisibility() == View.VISIBLE ? getAdressLoginLabel() : getFirstLoginLabel();
    }

    public static void setAlertInLoginLabel(Context mContext, String mError) {
        getLoginLabel().setTextColor(mContext.getResources().getColor(R.color.color_red_error));
        // Colours red and writes the message on whichever panel is visible, through getLoginLabel.
        getLoginLabel().setText(mError);
    }

    public static void initLoginLabel(Context mContext) {
        getLoginLabel().setTextColor(mContext.getResources().getColor(R.color.login_ssl_connexion_color));
        // On the first panel the label reads the server prompt; on the other two it reads the
        // credentials prompt.
        if (firstLoginScreen.getVisibility() == View.VISIBLE)
            getLoginLabel().setText(mContext.getResources().getString(R.string.LOGIN_LABEL_SERVER));
        else
            getLoginLabel().setText(mContext.getResources().getString(R.string.LOGIN_LABEL_CREDENTIALS));
    }

    /**
     * Make sure all fields return valid chars
     */
    private static void setDefaultConnexionAction(Context mContext) {
        // Needs an internet connection. The static email and password are overwritten even when
        // validation then fails. Both must be non-empty after blanks are removed before getDMS
        // runs; its exception is only printed.
        boolean canGetInternet = Helper.checkInternetConnexion(mContext, mContext.getResources().getString(R.string.ERROR_NO_CONNEXION));
        if (canGetInternet) {
            email = Helper.removeBlanksFromString(editTextEmail.getText().toString());
            password = Helper.removeBlanksFromString(editTextPassword.getText().toString());

            boolean champsremplis = (email.length() > 0) && (password.length() > 0);
            if (!champsremplis) {
                setAlertInLoginLabel(mContext, mContext.getString(R.string.ERROR_FIELDS_MISSING));
            } else {
                try {
                    getDMS(mContext);
                } catch (CallWebService.MethodNotDefinedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Manual connexion with the address, port and credentials typed by the user
     */
    private static void setManualConnexionAction(Context mContext) {
        // Checks in order: all four values non-empty, then the address format, each failure
        // writing its own message on the manual label. Only then does saveVersion run, with screen
        // 3 so the checkbox supplies the SSL flag.
        boolean canGetInternet = Helper.checkInternetConnexion(mContext, mContext.getResources().getString(R.string.ERROR_NO_CONNEXION));
        if (canGetInternet) {
            email = Helper.removeBlanksFromString(manuelEditTextEmail.getText().toString());
            password = Helper.removeBlanksFromString(manuelEditTextPassword.getText().toString());
            address = Helper.removeBlanksFromString(manuelEditTextAddress.getText().toString()); // Should be passed with No whitespace
            address = Helper.cleanUrl(address);
            port = Helper.removeBlanksFromString(manuelEditTextPort.getText().toString());

            boolean champsremplis = (address.length() > 0) && (email.length() > 0) && (password.length() > 0) && (port.length() > 0);
            if (!champsremplis) {
                setAlertInLoginLabel(mContext, mContext.getString(R.string.ERROR_FIELDS_MISSING));
            } else if (!Helper.IsValidateAddress(address)) { // Checking address validity
                setAlertInLoginLabel(mContext, mContext.getString(R.string.ERROR_INVALID_URL));
            } else {
                try {
                    saveVersion(mContext);
                } catch (LoginException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Background task that empties the app directory, the same clearing saveVersion and getDMS do
     * inline.
     */
    public class ClearFiles extends AsyncTask<String, Void, String> {
        /**
         * The path is computed when the task object is constructed, not when it runs.
         */
        File rootFolder = new File(Helper.getAppDirectory(LoginActivity.this) + "/");

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urls) {
            // Clear cache before each new authentification
            FileUtils.clearFolder(rootFolder);
            // The empty result carries no information; onPostExecute ignores it.
            return "";
        }

        @Override
        protected void onPostExecute(String str) {
        }
    }

}
