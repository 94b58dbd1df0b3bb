/*
 * Issues the login-stage web service calls (server version, DMS lookup by email, login, and a
 * posted code) as anonymous CallWebService subclasses whose two callbacks drive the login screen.
 * OnStartingService shows the shared progress view and sets the text of the static
 * LoginActivity.progressLoginLabel. OnGettingResult hides the view and hands the raw body and
 * status code to a static handler on LoginActivity, ChooseDMSFragment or DMIApplications. No
 * reference to a created object is kept, so these callbacks are the only way results come back.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.connexions;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.data.network_old.webservices.cores.CallWebService;
import com.drarotro.mobile.dmi.dmicore.exceptions.LoginException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.login.LoginActivity;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.connexion.ChooseDMSFragment;
import com.drarotro.mobile.dmi.dmicore.utils.Constants;
import com.drarotro.mobile.dmi.dmicore.utils.FileEnDecryptManager;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Connexion {

    /**
     * Requests the server version from the configured address. With onResume true the progress
     * view and label are left untouched, so a check made while resuming shows no login spinner.
     */
    public static void saveVersion(final Context mContext, final String actionPerformed, final View mProgressView, final List<String> infosConnexion, final boolean onResume) throws CallWebService.MethodNotDefinedException {
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v2/version");
        new CallWebService("GET", actionPerformed, url, false, Constants.DEFAULT_CONN_TIME_OUT) {

            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (!onResume) {
                    if (mProgressView != null && mProgressView.getVisibility() != View.VISIBLE) {
                        LoginActivity.progressLoginLabel.setText(mContext.getResources().getString(R.string.LOGIN_CONNECTION));
                        mProgressView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void OnGettingResult(String result, int code) throws MethodNotDefinedException {
                super.OnGettingResult(result, code);
                if (onResume) {
                    // On resume the encryption check runs once before and once after the two
                    // encryption flags are written; commit() writes synchronously, so the second
                    // check already sees the stored flags.
                    FileEnDecryptManager.checkIfAllEncrypted();
                    SharedPreferences prefsPrivateMode = DMIApplications.getPrivateSharedPrefs(mContext);
                    SharedPreferences.Editor editor = prefsPrivateMode.edit();
                    editor.putBoolean("enable_encrypting", true);
                    editor.putBoolean("enable_encrypt_passcode", true);
                    editor.commit();
                    FileEnDecryptManager.checkIfAllEncrypted();
                } else {
                    if (mProgressView != null && mProgressView.getVisibility() != View.GONE) {
                        mProgressView.setVisibility(View.GONE);
                    }
                }
                // A LoginException from the version handler is only logged, so the encryption step
                // below still runs whatever the handler decided.
                try {
                    DMIApplications.handleSaveVersion(mContext, result, code, onResume, mProgressView);
                } catch (LoginException e) {
                    e.printStackTrace();
                }
                // These steps run on every result, whether resumed or not and for any status code.
                FileEnDecryptManager.checkIfAllEncrypted();
                SharedPreferences prefsPrivateMode = DMIApplications.getPrivateSharedPrefs(mContext);
                SharedPreferences.Editor editor = prefsPrivateMode.edit();
                editor.putBoolean("enable_encrypting", true);
                editor.putBoolean("enable_encrypt_passcode", true);
                editor.commit();
                FileEnDecryptManager.checkIfAllEncrypted();
            }
        };
    }

    /**
     * Looks up the DMS servers for the email read from index 1 of mInfosConnexion, so the list
     * must hold at least two entries. With refresh true the pull-to-refresh layout of
     * ChooseDMSFragment is animated instead of the login progress view.
     */
    public static void getDMS(final Context mContext, final String actionPerformed, final View mProgressView, final List<String> mInfosConnexion, final boolean refresh) throws CallWebService.MethodNotDefinedException {
        String url = Helper.getSDPAdress(mContext) + ":443/ws/dms?email=" + Uri.encode(mInfosConnexion.get(1));
        new CallWebService("GET", actionPerformed, url, true, Constants.DEFAULT_CONN_TIME_OUT) {

            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (refresh) {
                    // The fragment's static refresh layout is touched only when
                    // Navigation.getCurrentActivity() returns 1; otherwise a refresh starts with
                    // no indicator.
                    if (Navigation.getCurrentActivity() == 1) {
                        ChooseDMSFragment.refreshLayout.autoRefresh();
                    }
                } else {
                    if (mProgressView != null && mProgressView.getVisibility() != View.VISIBLE) {
                        LoginActivity.progressLoginLabel.setText(mContext.getResources().getString(R.string.LOGIN_WAIT_SEARCH_SERVER));
                        mProgressView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void OnGettingResult(String result, int code) throws MethodNotDefinedException {
                super.OnGettingResult(result, code);
                // The progress view is hidden in both modes, even though only the non-refresh path
                // showed it.
                if (mProgressView != null && mProgressView.getVisibility() != View.GONE) {
                    mProgressView.setVisibility(View.GONE);
                }
                Log.i("////////// handle ", "////////// getDMS");
                // In refresh mode the result goes to ChooseDMSFragment.handleResult even when the
                // refresh layout was not stopped; otherwise LoginActivity receives it together
                // with the status code.
                if (refresh) {
                    if (Navigation.getCurrentActivity() == 1) {
                        ChooseDMSFragment.refreshLayout.finishRefresh();
                    }
                    ChooseDMSFragment.handleResult(mContext, result, mInfosConnexion);
                } else {
                    LoginActivity.handleGetDMs(mContext, mInfosConnexion, result, code);
                }
            }
        };
    }

    /**
     * Sends a GET to the v3 login endpoint; strongAuth posts to the same path with a code in the
     * body.
     */
    public static void getAuthentification(final Context mContext, final String actionPerformed, final View mProgressView) throws CallWebService.MethodNotDefinedException {
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v3/auth/login");
        new CallWebService("GET", actionPerformed, url, false, Constants.DEFAULT_CONN_TIME_OUT) {

            @Override
            public void OnStartingService() {
                super.OnStartingService();
                if (mProgressView != null && mProgressView.getVisibility() != View.VISIBLE) {
                    LoginActivity.progressLoginLabel.setText(mContext.getResources().getString(R.string.LOGIN_CONNECTION));
                    mProgressView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void OnGettingResult(String result, int code) throws MethodNotDefinedException {
                super.OnGettingResult(result, code);
                if (mProgressView != null && mProgressView.getVisibility() != View.GONE) {
                    mProgressView.setVisibility(View.GONE);
                }
                Log.i("////////// handle ", "////////// getAuthentification");
                try {
                    // The status code is passed as text, and any exception thrown while handling
                    // the response is caught and logged so the callback returns normally.
                    LoginActivity.handleGetAuthentification(mContext, result, String.valueOf(code), mProgressView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Posts inputCode to the login endpoint as the JSON body {"CODE": inputCode}.
     */
    public static void strongAuth(final Context mContext, String actionPerformed, final View mProgressView, String inputCode) throws CallWebService.MethodNotDefinedException {
        String url = Helper.buildUrl(DMIApplications.getAddress(), "/ws/v3/auth/login");
        JSONObject mJSONObject = new JSONObject();
        // Putting a String value under a String key does not normally throw; if inputCode is null,
        // Android's JSONObject removes the key instead, so the body goes out as {}.
        try {
            mJSONObject.put("CODE", inputCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }



        new CallWebService("POST", actionPerformed, url, mJSONObject, Constants.DEFAULT_CONN_TIME_OUT) {

            @Override
            public void OnStartingService() {
                        super.OnStartingService();
                if (mProgressView != null && mProgressView.getVisibility() != View.VISIBLE) {
                    LoginActivity.progressLoginLabel.setText(mContext.getResources().getString(R.string.LOGIN_CONNECTION));
                    mProgressView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void OnGettingResult(String result, int code) throws MethodNotDefinedException {
                        super.OnGettingResult(result, code);
                        if (mProgressView != null && mProgressView.getVisibility() != View.GONE) {
                            mProgressView.setVisibility(View.GONE);
                        }

                // No try block wraps this handler, so a runtime exception it throws leaves the
                // callback.
                LoginActivity.handlePostStrongAuth(mContext, result, code, mProgressView);

            }
        };
    }
}
