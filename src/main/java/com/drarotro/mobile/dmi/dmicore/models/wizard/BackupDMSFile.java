/*
 * Immutable record: id, md5 and path are fixed by the constructor and have getters only. No check
 * ties the path to the checksum.
 */
package com.drarotro.mobile.dmi.dmicore.models.wizard;

/**
 * A file already backed up on the DMS: document id, md5 of the content and local path.
 */
public class BackupDMSFile {

    private int id;
    private String md5;
    private String path;

    public BackupDMSFile(int id, String md5, String path) {
        this.id = id;
        this.md5 = md5;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getMd5() {
        return md5;
    }

    public String getPath() {
        return path;
    }
}
