/*
 * Persists the login flag, manually entered connection details, file cache values, a section index
 * and values for an object comment in one private SharedPreferences file, implementing
 * PreferencesHelper. Each getter reads its own key with a fixed default. Each setter writes that
 * same key through an editor whose apply call updates memory at once and writes to disk in the
 * background. Every key is read and written with a single type here, which keeps SharedPreferences
 * from throwing a type mismatch.
 */
package com.drarotro.mobile.dmi.dmicore.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferencesHelper implements PreferencesHelper {
    /**
     * Each key string equals its constant name. If a string changes, values already stored under
     * the old key are orphaned, and the getter returns its default instead.
     */
    private static final String PREF_KEY_USER_LOGGED_IN = "PREF_KEY_USER_LOGGED_IN";
    private static final String PREF_KEY_MANUEL_PORT = "PREF_KEY_MANUEL_PORT";
    private static final String PREF_KEY_MANUEL_USER_NAME = "PREF_KEY_MANUEL_USER_NAME";
    private static final String PREF_KEY_MANUEL_USER_TITLE = "PREF_KEY_MANUEL_USER_TITLE";
    private static final String PREF_KEY_MANUEL_USER_PHOTO_SMALL = "PREF_KEY_MANUEL_USER_PHOTO_SMALL";
    private static final String PREF_KEY_MANUEL_USER_PHOTO_LARGE = "PREF_KEY_MANUEL_USER_PHOTO_LARGE";
    private static final String PREF_KEY_MANUEL_ADDRESS = "PREF_KEY_MANUEL_ADDRESS";
    private static final String PREF_KEY_PATH_FILE_CACHE = "PREF_KEY_PATH_FILE_CACHE";
    private static final String PREF_KEY_ENC_PATH_FILE_CACHE = "PREF_KEY_ENC_PATH_FILE_CACHE";
    private static final String PREF_KEY_MD5_FILE_CACHE = "PREF_KEY_MD5_FILE_CACHE";
    private static final String PREF_KEY_INDEX_SECTION = "PREF_KEY_INDEX_SECTION";
    private static final String PREF_KEY_IS_FOLDER = "PREF_KEY_IS_FOLDER";
    private static final String PREF_KEY_ID_OBJECT_COMMENT = "PREF_KEY_ID_OBJECT_COMMENT";
    private static final String PREF_KEY_EXTENTION_OBJECT_COMMENT = "PREF_KEY_EXTENTION_OBJECT_COMMENT";
    private static final String PREF_KEY_NAME_OBJECT_COMMENT = "PREF_KEY_NAME_OBJECT_COMMENT";

    /**
     * Only the SharedPreferences handle is kept; the Context is used once, in the constructor.
     */
    private final SharedPreferences mPrefs;

    public AppPreferencesHelper(Context mContext){
        // Any helper built from a Context of the same app opens the same named file, so separate
        // helpers see each other's writes.
        this.mPrefs = mContext.getSharedPreferences("DMICORE_DRAROTRO", Context.MODE_PRIVATE);

    }

    @Override
    public boolean getUserLoggedIn() {
        return mPrefs.getBoolean(PREF_KEY_USER_LOGGED_IN,false);
    }

    @Override
    public void setUserLoggedIn(boolean isLoggedIn) {
        // apply returns before the disk write finishes, as in every setter below, yet a later get
        // in this process already sees the new value.
        mPrefs.edit().putBoolean(PREF_KEY_USER_LOGGED_IN, isLoggedIn).apply();
    }

    @Override
    public String getManuelConnexionPort() {
        // Returns null until a port is stored. Unlike the title and photo getters, callers must
        // handle null here.
        return mPrefs.getString(PREF_KEY_MANUEL_PORT,null);
    }

    @Override
    public void setManuelConnexionPort(String port) {
        // Passing null to putString removes the key, so a later get returns the default again,
        // which is null here.
        mPrefs.edit().putString(PREF_KEY_MANUEL_PORT,port).apply();

    }

    @Override
    public String getManuelConnexionUserName() {
        return mPrefs.getString(PREF_KEY_MANUEL_USER_NAME,null);
    }

    @Override
    public void setManuelConnexionUserName(String userName) {
        mPrefs.edit().putString(PREF_KEY_MANUEL_USER_NAME,userName).apply();
    }

    @Override
    public String getManuelConnexionTitle() {
        // Defaults to an empty string rather than null. After setManuelConnexionTitle(null)
        // removes the key, this getter returns "", not null.
        return mPrefs.getString(PREF_KEY_MANUEL_USER_TITLE,"");
    }

    @Override
    public void setManuelConnexionTitle(String title) {
        mPrefs.edit().putString(PREF_KEY_MANUEL_USER_TITLE,title).apply();
    }

    @Override
    public String getManuelConnexionPhotoSmall() {
        return mPrefs.getString(PREF_KEY_MANUEL_USER_PHOTO_SMALL,"");
    }

    @Override
    public void setManuelConnexionPhotoSmall(String photoSmall) {
        mPrefs.edit().putString(PREF_KEY_MANUEL_USER_PHOTO_SMALL,photoSmall).apply();
    }

    @Override
    public String getManuelConnexionPhotoLarge() {
        return mPrefs.getString(PREF_KEY_MANUEL_USER_PHOTO_LARGE,"");
    }

    @Override
    public void setManuelConnexionPhotoLarge(String photoLarge) {
        mPrefs.edit().putString(PREF_KEY_MANUEL_USER_PHOTO_LARGE,photoLarge).apply();
    }

    @Override
    public String getManuelConnexionAdresse() {
        return mPrefs.getString(PREF_KEY_MANUEL_ADDRESS,null);
    }

    @Override
    public void setManuelConnexionAdresse(String adresse) {
        mPrefs.edit().putString(PREF_KEY_MANUEL_ADDRESS,adresse).apply();
    }

    @Override
    public String getPathFileCache() {
        return mPrefs.getString(PREF_KEY_PATH_FILE_CACHE,null);
    }

    @Override
    public void setPathFileCache(String pathfilecache) {
        mPrefs.edit().putString(PREF_KEY_PATH_FILE_CACHE,pathfilecache).apply();
    }

    @Override
    public String getPathFileCacheEnc() {
        return mPrefs.getString(PREF_KEY_ENC_PATH_FILE_CACHE,null);
    }

    @Override
    public void setPathFileCacheEnc(String getPathFileCacheEnc) {
        mPrefs.edit().putString(PREF_KEY_ENC_PATH_FILE_CACHE,getPathFileCacheEnc).apply();
    }

    @Override
    public String getMd5FileCache() {
        return mPrefs.getString(PREF_KEY_MD5_FILE_CACHE,null);
    }

    @Override
    public void setMd5FileCache(String md5) {
        mPrefs.edit().putString(PREF_KEY_MD5_FILE_CACHE,md5).apply();

    }

    @Override
    public int getIndexSection() {
        // Returns 8 whenever no index is stored, so callers cannot tell a stored 8 from an unset
        // value.
        return mPrefs.getInt(PREF_KEY_INDEX_SECTION,8);
    }

    @Override
    public void setIndexSection(int index) {
        mPrefs.edit().putInt(PREF_KEY_INDEX_SECTION, index).apply();
    }

    @Override
    public boolean getIsFolder() {
        // An unset flag reads as false, the same as a stored false.
        return mPrefs.getBoolean(PREF_KEY_IS_FOLDER,false);
    }

    @Override
    public void setIsFolder(boolean isFolder) {
        mPrefs.edit().putBoolean(PREF_KEY_IS_FOLDER,isFolder).apply();
    }

    @Override
    public int getIdObjectComment() {
        // Defaults to 1, not 0, when nothing is stored.
        return mPrefs.getInt(PREF_KEY_ID_OBJECT_COMMENT,1);
    }

    @Override
    public void setIdObjectComment(int id) {
        mPrefs.edit().putInt(PREF_KEY_ID_OBJECT_COMMENT,id).apply();

    }

    @Override
    public String getExtentionDocComment() {
        // Returns null when no extension is stored, or after a null was passed to the setter.
        return mPrefs.getString(PREF_KEY_EXTENTION_OBJECT_COMMENT,null);
    }

    @Override
    public void setExtentionDocComment(String ext) {
        mPrefs.edit().putString(PREF_KEY_EXTENTION_OBJECT_COMMENT,ext).apply();

    }


    @Override
    public String getNameObjectComment() {
        return mPrefs.getString(PREF_KEY_NAME_OBJECT_COMMENT,null);
    }

    @Override
    public void setNameObjectComment(String name) {
        mPrefs.edit().putString(PREF_KEY_NAME_OBJECT_COMMENT,name).apply();

    }
}
