package com.radaee.pdf;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the Radaee PDF SDK's Global (not served by any registry): library set-up as the
 * callers use it. Init prepares the temporary folder that documents put their cache in
 * (Global.tmp_path + "/temp.dat"). It activates no licence: there is no key, none is made.
 */
public class Global {
    /** Folder for the library's temporary files, set by Init. */
    public static String tmp_path = null;

    /**
     * Creates the temporary folder under the context's cache directory. Returns whether a licence
     * was activated, which is never the case here; the callers ignore the result.
     */
    public static boolean Init(Context context) {
        // No native library, fonts or cmaps are loaded here, unlike the SDK's Init.
        File dir = new File(context.getCacheDir(), "rdtmp");
        dir.mkdirs();
        tmp_path = dir.getAbsolutePath();
        return false;
    }
}
