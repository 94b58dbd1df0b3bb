/*
 * Routes launches: unless the EXIT extra is true, it keeps any shared file and then starts
 * MainMenuActivity when Navigation holds an auth token, or LoginActivity otherwise. It always
 * finishes itself. A shared stream is copied into the app's external files directory under its
 * display name, and the copy's path is stored in Navigation. Files already inside the app's data
 * directory are neither copied nor stored.
 */
package com.drarotro.mobile.dmi.dmiopenbee.screens;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import com.drarotro.mobile.dmi.dmicore.ui.activities.login.LoginActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.main.mainonline.MainMenuActivity;
import com.drarotro.mobile.dmi.dmicore.ui.activities.splash.SplashActivity;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;
import com.drarotro.mobile.dmi.dmicore.utils.Navigation;

import java.io.File;
import java.io.IOException;

/**
 * The launcher: goes on to the main drawer when a session is open (an auth token is held),
 * otherwise to the login screen. With EXIT set it only closes. A file shared to the app
 * (ACTION_SEND) is first copied into the app's files and handed to Navigation as the external
 * file, which the drawer then offers to add.
 */
public class SplashscreenActivity extends SplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getIntent().getBooleanExtra("EXIT", false)) {
            Uri shared = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
            if (Intent.ACTION_SEND.equals(getIntent().getAction()) && shared != null) {
                keepSharedFile(shared);
            }
            // The token is read after the copy, so the stored path is in place before either next
            // screen starts.
            Class<?> next = Navigation.getAuthToken() != null ? MainMenuActivity.class : LoginActivity.class;
            startActivity(new Intent(this, next));
        }
        finish();
    }

    private void keepSharedFile(Uri uri) {
        if ("file".equals(uri.getScheme()) && isInAppData(uri)) {
            return;
        }
        // The last path segment is the fallback name when the provider gives no DISPLAY_NAME.
        String name = uri.getLastPathSegment();
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        // getName keeps only the part after the last separator, so a display name "a/b.pdf" is
        // saved as b.pdf directly in the files directory.
        File file = new File(getExternalFilesDir(null), new File(name).getName());
        try {
            FileUtils.copyFileStream(file, uri, this);
            Navigation.setExternalFilePath(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean isInAppData(Uri uri) {
        if (uri.getPath() == null) {
            // A path-less URI and an IOException both count as inside, so nothing is copied.
            return true;
        }
        try {
            String path = new File(uri.getPath()).getCanonicalPath();
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            // Canonical paths resolve ".." and links before the comparison. The separator check
            // stops a sibling such as dataDir + "2" from matching.
            return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }
}
