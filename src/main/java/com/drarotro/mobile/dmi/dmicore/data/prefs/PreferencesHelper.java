/*
 * Declares paired getters and setters for stored app values, so callers can depend on this
 * contract rather than on AppPreferencesHelper, which backs it with SharedPreferences.
 */
package com.drarotro.mobile.dmi.dmicore.data.prefs;

public interface PreferencesHelper {

    boolean getUserLoggedIn();

    void setUserLoggedIn(boolean isLoggedIn);

    /**
     * The contract fixes no defaults. In AppPreferencesHelper, the port, user name, address, cache
     * and comment strings read null when unset, while the title and photos read an empty string.
     */
    String getManuelConnexionPort();

    void setManuelConnexionPort(String port);

    String getManuelConnexionUserName();

    void setManuelConnexionUserName(String userName);

    String getManuelConnexionTitle();

    void setManuelConnexionTitle(String title);

    String getManuelConnexionPhotoSmall();

    void setManuelConnexionPhotoSmall(String photosmall);

    String getManuelConnexionPhotoLarge();

    void setManuelConnexionPhotoLarge(String photoLarge);

    String getManuelConnexionAdresse();

    void setManuelConnexionAdresse(String adresse);

    String getPathFileCache();

    void setPathFileCache(String pathfilecache);

    String getPathFileCacheEnc();

    void setPathFileCacheEnc(String pathfilecacheenc);

    String getMd5FileCache();

    void setMd5FileCache(String md5);

    /**
     * In AppPreferencesHelper an unset index reads 8 and an unset comment id reads 1, so zero is
     * not the unset value for either int.
     */
    int getIndexSection();

    void setIndexSection(int index );

    boolean getIsFolder();

    void setIsFolder(boolean isFolder);

    int getIdObjectComment();

    void setIdObjectComment(int id);

    String getExtentionDocComment();

    void setExtentionDocComment(String ext);

    String getNameObjectComment();

    void setNameObjectComment(String name);
}
