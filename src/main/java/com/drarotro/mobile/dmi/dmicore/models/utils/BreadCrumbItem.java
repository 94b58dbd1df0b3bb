package com.drarotro.mobile.dmi.dmicore.models.utils;

/**
 * This class build model to be used in build the breadcrumb
 *
 */

public class BreadCrumbItem {

    /**
     * Fields are package-private and stay 0 and null until the setters run.
     */
    int idFolder;
    String titleFolder;

    public int getIdFolder() {
        return idFolder;
    }

    public void setIdFolder(int idFolder) {
        this.idFolder = idFolder;
    }

    public String getTitleFolder() {
        return titleFolder;
    }

    public void setTitleFolder(String titleFolder) {
        this.titleFolder = titleFolder;
    }
}
