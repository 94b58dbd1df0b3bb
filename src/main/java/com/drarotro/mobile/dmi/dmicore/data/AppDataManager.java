/*
 * Combines four storage helpers behind the single DataManager type, building each from one Context
 * and forwarding every interface call to the helper that owns that value. The manual connection
 * fields, cache paths, section index and comment target go to the preferences helper. Document
 * flags go to the documents helper, the task-follow refresh flag to the tasks helper and the
 * sphere compatibility flag to the spheres helper. Nothing is cached or checked here, so every
 * read reflects what the helper currently holds and every write takes effect through it alone.
 */
package com.drarotro.mobile.dmi.dmicore.data;

import android.content.Context;

import com.drarotro.mobile.dmi.dmicore.data.documentsManager.AppDocumentsHelper;
import com.drarotro.mobile.dmi.dmicore.data.prefs.AppPreferencesHelper;
import com.drarotro.mobile.dmi.dmicore.data.spheresManager.AppSpheresHelper;
import com.drarotro.mobile.dmi.dmicore.data.tasksManager.AppTasksHelper;

/**
 * The implementation of DataManager interface.
 * It will delegate methods to corresponding Helpers.
 */
public class AppDataManager implements DataManager {

    private final Context mContext;
    private final AppPreferencesHelper mPreferencesHelper;
    private final AppDocumentsHelper mDocumentsHelper;
    private final AppTasksHelper mTasksHelper;
    private final AppSpheresHelper mSpheresHelper;

    /**
     * All four helpers are built here at once, and AppDocumentsHelper calls getSharedPreferences
     * on the context straight away, so a null context fails in this constructor rather than at
     * first use.
     */
    public AppDataManager(Context mContext) {
        this.mContext = mContext;
        mPreferencesHelper = new AppPreferencesHelper(mContext);
        mDocumentsHelper = new AppDocumentsHelper(mContext);
        mTasksHelper = new AppTasksHelper(mContext);
        mSpheresHelper = new AppSpheresHelper(mContext);
    }

    // From PreferencesHelper
    @Override
    public boolean getUserLoggedIn() {
        return mPreferencesHelper.getUserLoggedIn();
    }

    @Override
    public void setUserLoggedIn(boolean in) {
        mPreferencesHelper.setUserLoggedIn(in);
    }

    /**
     * The manual connection values (port, user name, title, small and large photo, address) are
     * separate string entries, each read and written on its own, so a caller updating a connection
     * must call every setter it needs; nothing here groups them.
     */
    @Override
    public String getManuelConnexionPort() {
        return mPreferencesHelper.getManuelConnexionPort();
    }

    @Override
    public void setManuelConnexionPort(String port) {
        mPreferencesHelper.setManuelConnexionPort(port);
    }

    @Override
    public String getManuelConnexionUserName() {
        return mPreferencesHelper.getManuelConnexionUserName();
    }

    @Override
    public void setManuelConnexionUserName(String userName) {
        mPreferencesHelper.setManuelConnexionUserName(userName);
    }

    @Override
    public String getManuelConnexionTitle() {
        return mPreferencesHelper.getManuelConnexionTitle();
    }

    @Override
    public void setManuelConnexionTitle(String title) {
        mPreferencesHelper.setManuelConnexionTitle(title);
    }

    @Override
    public String getManuelConnexionPhotoSmall() {
        return mPreferencesHelper.getManuelConnexionPhotoSmall();
    }

    @Override
    public void setManuelConnexionPhotoSmall(String photoSmall) {
        mPreferencesHelper.setManuelConnexionPhotoSmall(photoSmall);
    }

    @Override
    public String getManuelConnexionPhotoLarge() {
        return mPreferencesHelper.getManuelConnexionPhotoLarge();
    }

    @Override
    public void setManuelConnexionPhotoLarge(String photoLarge) {
        mPreferencesHelper.setManuelConnexionPhotoLarge(photoLarge);
    }

    @Override
    public String getManuelConnexionAdresse() {
        return mPreferencesHelper.getManuelConnexionAdresse();
    }

    @Override
    public void setManuelConnexionAdresse(String adresse) {
        mPreferencesHelper.setManuelConnexionAdresse(adresse);
    }

    /**
     * The cache path, encrypted cache path and MD5 string are three independent entries; setting
     * one leaves the others untouched, so a caller that changes the cached file must update each
     * one that applies.
     */
    @Override
    public String getPathFileCache() {
        return mPreferencesHelper.getPathFileCache();
    }

    @Override
    public void setPathFileCache(String pathfilecache) {
        mPreferencesHelper.setPathFileCache(pathfilecache);
    }

    @Override
    public String getPathFileCacheEnc() {
        return mPreferencesHelper.getPathFileCacheEnc();
    }

    @Override
    public void setPathFileCacheEnc(String pathfilecacheenc) {
        mPreferencesHelper.setPathFileCacheEnc(pathfilecacheenc);
    }

    @Override
    public String getMd5FileCache() {
        return mPreferencesHelper.getMd5FileCache();
    }

    @Override
    public void setMd5FileCache(String md5) {
        mPreferencesHelper.setMd5FileCache(md5);
    }

    /**
     * Forwards the int as is with no range check, so any value, negatives included, reaches the
     * helper.
     */
    @Override
    public int getIndexSection() {
        return mPreferencesHelper.getIndexSection();
    }

    @Override
    public void setIndexSection(int index) {
        mPreferencesHelper.setIndexSection(index);
    }

    @Override
    public boolean getIsFolder() {
        return mPreferencesHelper.getIsFolder();
    }

    @Override
    public void setIsFolder(boolean isFolder) {
        mPreferencesHelper.setIsFolder(isFolder);
    }

    /**
     * The comment target id, document extension and name are three separate stored values; setting
     * one does not clear or change the others.
     */
    @Override
    public int getIdObjectComment() {
        return mPreferencesHelper.getIdObjectComment();
    }

    @Override
    public void setIdObjectComment(int id) {
        mPreferencesHelper.setIdObjectComment(id);
    }

    @Override
    public String getExtentionDocComment() {
        return mPreferencesHelper.getExtentionDocComment();
    }

    @Override
    public void setExtentionDocComment(String ext) {
        mPreferencesHelper.setExtentionDocComment(ext);
    }

    @Override
    public String getNameObjectComment() {
        return mPreferencesHelper.getNameObjectComment();
    }

    @Override
    public void setNameObjectComment(String name) {
        mPreferencesHelper.setNameObjectComment(name);
    }

    /**
     * From DocumentsHelper. These flags live in the "DMICORE_DRAROTRO" preferences file and read
     * false when never set.
     */
    @Override
    public boolean getActionDocuments() {
        return mDocumentsHelper.getActionDocuments();
    }

    @Override
    public void setActionDocuments(boolean in) {
        mDocumentsHelper.setActionDocuments(in);
    }

    /**
     * setRefresh and isRefresh share one documents-helper flag whose preference key differs from
     * the method name, while setExternalRefresh uses a separate key, so the two flags change
     * independently.
     */
    @Override
    public void setRefresh(boolean isrefresh)   {
        mDocumentsHelper.setRefresh(isrefresh);
    }

    @Override
    public boolean isRefresh() {
        return mDocumentsHelper.isRefresh();
    }

    @Override
    public void setExternalRefresh(boolean isExternalRefresh) {
        mDocumentsHelper.setExternalRefresh(isExternalRefresh);
    }

    @Override
    public boolean isExternalRefresh() {
        return mDocumentsHelper.isExternalRefresh();
    }

    @Override
    public boolean isAddedVersion() {
        return mDocumentsHelper.isAddedVersion();
    }

    @Override
    public void setAddedVersion(boolean b) {
        mDocumentsHelper.setAddedVersion(b);
    }

    /**
     * Routed to the tasks helper rather than the documents helper, so this flag is not covered by
     * the documents note above.
     */
    @Override
    public boolean isRefreshTasksToFollow() {
        return mTasksHelper.isRefreshTasksToFollow();
    }

    @Override
    public void setRefreshTasksToFollow(boolean b) {
        mTasksHelper.setRefreshTasksToFollow(b);
    }

    /**
     * Routed to the spheres helper, which no other call here reaches.
     */
    @Override
    public boolean isCompatibilitySphere() {
        return mSpheresHelper.isCompatibilitySphere();
    }

    @Override
    public void setCompatibilitySphere(boolean b) {
        mSpheresHelper.setCompatibilitySphere(b);
    }
}
