package com.drarotro.mobile.dmi.dmicore.utils.sqlLite;

/**
 * One row of the DatabaseHandler "datas" table: a local backup file, its MD5 and the id of its
 * document on the server (0 while it is not uploaded).
 */
public class BackupData {

    private String md5;
    private int id;
    private String path;

    public BackupData() {
    }

    public BackupData(String md5, String path) {
        this.md5 = md5;
        this.path = path;
    }

    public BackupData(String md5, int id, String path) {
        this.md5 = md5;
        this.id = id;
        this.path = path;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
