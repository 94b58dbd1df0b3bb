/*
 * Persists a single boolean flag in the app-private "DMICORE_DRAROTRO" preferences file and reads
 * it back, treating a never-written flag as true.
 */
package com.drarotro.mobile.dmi.dmicore.data.spheresManager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the compatibility-sphere flag in the shared "DMICORE_DRAROTRO" preferences file.
 */
public class AppSpheresHelper implements SpheresHelper {

    private static final String PREF_KEY_COMPATIBILITY_SPHERE = "PREF_KEY_COMPATIBILITY_SPHERE";
    private final SharedPreferences mPrefs;

    public AppSpheresHelper(Context mContext) {
        mPrefs = mContext.getSharedPreferences("DMICORE_DRAROTRO", Context.MODE_PRIVATE);
    }

    @Override
    public boolean isCompatibilitySphere() {
        // The default of true applies until setCompatibilitySphere has stored a value.
        return mPrefs.getBoolean(PREF_KEY_COMPATIBILITY_SPHERE, true);
    }

    @Override
    public void setCompatibilitySphere(boolean compatibilitySphere) {
        // apply() updates the in-memory preferences immediately and writes to disk in the
        // background, so a following read already sees the new value.
        mPrefs.edit().putBoolean(PREF_KEY_COMPATIBILITY_SPHERE, compatibilitySphere).apply();

    }
}
