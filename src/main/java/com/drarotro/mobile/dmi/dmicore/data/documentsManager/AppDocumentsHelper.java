/*
 * Stores four boolean document flags in Android SharedPreferences, one key per flag. Each setter
 * writes through a fresh editor and each getter reads the same key back.
 */
package com.drarotro.mobile.dmi.dmicore.data.documentsManager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every flag lives in the private "DMICORE_DRAROTRO" preferences file. Every getter returns false
 * when its key is absent.
 */
public class AppDocumentsHelper implements DocumentsHelper {

    private static final String PREF_KEY_ACTION_DOCUMENT = "PREF_KEY_ACTION_DOCUMENT";

    /**
     * The refresh flag uses this key, so setRefresh and isRefresh must both keep pointing at it or
     * stored values will not be read back.
     */
    private static final String PREF_KEY_REFRESH_LIST_DATAROOM_POPUP_DEST_CHOICE =
            "PREF_KEY_REFRESH_LIST_DATAROOM_POPUP_DEST_CHOICE";

    private static final String PREF_KEY_PREVIEW_VISITED = "PREF_KEY_PREVIEW_VISITED";
    private static final String PREF_KEY_ADDED_VERSION = "PREF_KEY_ADDED_VERSION";
    private static final String PREF_KEY_EXTERNAL_REFRESH = "PREF_KEY_EXTERNAL_REFRESH";

    private final SharedPreferences mPrefs;

    public AppDocumentsHelper(Context mContext) {
        // MODE_PRIVATE limits the file to this app, and any code in the app opening the same file
        // name sees the same entries, so keys here must not clash with others.
        mPrefs = mContext.getSharedPreferences(
                "DMICORE_DRAROTRO",
                Context.MODE_PRIVATE);

    }

    @Override
    public boolean getActionDocuments() {
        return mPrefs.getBoolean(PREF_KEY_ACTION_DOCUMENT, false);
    }

    @Override
    public void setActionDocuments(boolean in) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getter already sees the new value, but a process kill right after may lose it.
        mPrefs.edit().putBoolean(PREF_KEY_ACTION_DOCUMENT, in).apply();
    }

    @Override
    public void setRefresh(boolean isrefresh)   {
        mPrefs.edit().putBoolean(PREF_KEY_REFRESH_LIST_DATAROOM_POPUP_DEST_CHOICE, isrefresh).apply();
    }

    @Override
    public boolean isRefresh() {
        return mPrefs.getBoolean(PREF_KEY_REFRESH_LIST_DATAROOM_POPUP_DEST_CHOICE, false);
    }

    @Override
    public void setExternalRefresh(boolean isExternalRefresh) {
        mPrefs.edit().putBoolean(PREF_KEY_EXTERNAL_REFRESH, isExternalRefresh).apply();
    }

    @Override
    public boolean isExternalRefresh() {
        return mPrefs.getBoolean(PREF_KEY_EXTERNAL_REFRESH, false);
    }

    @Override
    public boolean isAddedVersion() {
        return mPrefs.getBoolean(PREF_KEY_ADDED_VERSION, false);
    }

    @Override
    public void setAddedVersion(boolean b) {
        mPrefs.edit().putBoolean(PREF_KEY_ADDED_VERSION, b).apply();
    }
}
