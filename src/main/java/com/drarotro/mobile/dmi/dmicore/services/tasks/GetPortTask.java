/*
 * Probes a host in the background for the first reachable port in a port list, then updates the
 * login screen with what it found. The constructor resets the shared static running flag.
 * doInBackground tries the parsed ports in order, opening a TCP connection to each within TIMEOUT
 * milliseconds, and stops at the first one that connects. It returns that port as text, or "-1" if
 * none connects. onPostExecute hides the progress view and then either shows or stores the port,
 * or shows the search error. onCancelled sends null through that same error path.
 */
package com.drarotro.mobile.dmi.dmicore.services.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.drarotro.mobile.dmi.dmicore.DMIApplications;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.exceptions.LoginException;
import com.drarotro.mobile.dmi.dmicore.ui.activities.login.LoginActivity;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;

public class GetPortTask extends AsyncTask<String, Integer, String> {

    private Context mContext;
    private String mPorts;
    View mProgressView;
    private static boolean cancelRequest = false;
    /**
     * Static, so it is shared by every instance and by setRunning; each new task sets it back to
     * true in its constructor.
     */
    public static volatile boolean running = true;
    boolean mDisplayPort;
    private String mAdresse;

    /**
     * Stays "-1" when no port connects; onPostExecute treats that value as failure.
     */
    private String slectedPort = "-1";
    private int cmp;
    private boolean loopFinish = false;

    /**
     * Connect timeout in milliseconds for each probe; with three ports the connect attempts take
     * at most about 1500 ms in total.
     */
    public static int TIMEOUT = 500;

    public GetPortTask(Context context, View progressView, String ports, String address, boolean displayPort) {
        this.mContext = context;
        this.mProgressView = progressView;
        this.mPorts = ports;
        this.mAdresse = address;
        mDisplayPort = displayPort;
        running = true;
        cancelRequest = false;
    }

    @Override
    protected void onPreExecute() {
        if (mProgressView != null && mProgressView.getVisibility() != View.VISIBLE) {
            LoginActivity.progressLoginLabel.setText(mContext.getResources().getString(R.string.LOGIN_WAIT_SEARCH_PORT));
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String doInBackground(String... uri) {
        // The body runs once per task in practice, because running is cleared after the scan; the
        // app folder is cleared after every scan, whether or not a port was found.
        while (running) {
            StringBuffer dataUrl = new StringBuffer();
            ArrayList<Integer> ports = LoginActivity.checkPortsFunc(mPorts);
            if (!ports.isEmpty()) {
                cmp = 0;
                while (running) {
                    // Ports are tried in list order, so the first open one wins even if later ones
                    // would also connect.
                    if (loopFinish || ports.size() <= cmp) {
                        break;
                    } else {
                        int port = ports.get(cmp);
                        if (portIsOpen(mAdresse, port, TIMEOUT)) {
                            slectedPort = String.valueOf(port);

                            loopFinish = true;
                            running = false;

                        }
                        cmp++;
                        if (!running) break;
                    }
                }
            }
            running = false;

            File rootFolder = new File(Helper.getAppDirectory(mContext) + "/");
            FileUtils.clearFolder(rootFolder);

            if (isCancelled())
                break;
        }

        return slectedPort;
    }


    @Override
    protected void onPostExecute(String result) {
        Log.d("LOG_TASK_GetPortTask_result = ", result + ", slectedPort = " + slectedPort);
        super.onPostExecute(result);
        if (mProgressView != null && mProgressView.getVisibility() != View.GONE) {
            mProgressView.setVisibility(View.GONE);
        }

        // Both "-1" from a failed scan and null from onCancelled take the error branch.
        if (result != null && !result.equals("-1")) {
            if (mDisplayPort) {
                LoginActivity.printResult(slectedPort);
                if (Navigation.getCurrentLoginScreen() == 3) {
                    LoginActivity.getManuelLoginLabel().setTextColor(mContext.getResources().getColor(R.color.login_ssl_connexion_color));
                    LoginActivity.getManuelLoginLabel().setText(mContext.getResources().getString(R.string.LOGIN_LABEL_CREDENTIALS));
                    LoginActivity.getManuelLoginLabel().setVisibility(View.VISIBLE);

                }

            } else {
                // Blanks are stripped before comparing, so SSL is switched on only for 443 or
                // 8443; any other found port switches it off.
                if (Helper.removeBlanksFromString(slectedPort).equalsIgnoreCase("443") || Helper.removeBlanksFromString(slectedPort).equalsIgnoreCase("8443"))
                    DMIApplications.setSSL(true);
                else
                    DMIApplications.setSSL(false);
                LoginActivity.port = slectedPort;
            }

            // A LoginException while saving the version is only printed, so the rest of the screen
            // update is unaffected.
            if (Navigation.getCurrentLoginScreen() == 2) {
                try {
                    LoginActivity.saveVersion(mContext);
                } catch (LoginException e) {
                    e.printStackTrace();
                }
            }
        } else {
            LoginActivity.printResult("");
            // On screens other than 3, the manual login view is switched on before the red error
            // label is shown.
            if (Navigation.getCurrentLoginScreen() != 3) {
                LoginActivity.switchManuelLoginView(mContext, true, "");
            }
            LoginActivity.getManuelLoginLabel().setTextColor(mContext.getResources().getColor(R.color.color_red_error));
            LoginActivity.getManuelLoginLabel().setText(mContext.getString(R.string.LOGIN_ERROR_SEARCH_PORT));
            LoginActivity.getManuelLoginLabel().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCancelled() {
        running = false;
        cancelRequest = true;
        // Passing null reuses the failure branch, so a cancelled search shows the same error as
        // one that found nothing.
        onPostExecute(null);
    }

    public static boolean isRunning() {
        return running;
    }

    public static void setRunning(boolean running) {
        GetPortTask.running = running;
    }

    /**
     * Any exception, such as an unresolvable host, a refused connection or a timeout, yields
     * false; a socket that connects is closed at once.
     */
    public static boolean portIsOpen(String ip, int port, int timeout) {

        boolean result = false;
        try {
            Socket socket = new Socket();
            SocketAddress endpoint = new InetSocketAddress(ip, port);
            socket.connect(endpoint, timeout);
            socket.close();
            result = true;
        } catch (Exception e) {
        }
        return result;
    }
}
