/*
 * Mutable progress holder that Android can pass between components as a Parcelable. The three ints
 * are written and read in the same order: progress, current size, then total size. CREATOR
 * rebuilds an instance through the private Parcel constructor.
 */
package com.drarotro.mobile.dmi.dmicore.services.document;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Progress of a document download, sent by OBNotificationDownloadService. Sizes are in MB and
 * the progress is a percentage.
 */
public class OBDownloadDocument implements Parcelable {

    private int progress;
    private int currentFileSize;
    private int totalFileSize;

    public OBDownloadDocument() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; swapping two lines would silently swap
     * the values.
     */
    private OBDownloadDocument(Parcel in) {
        progress = in.readInt();
        currentFileSize = in.readInt();
        totalFileSize = in.readInt();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(int currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public void setTotalFileSize(int totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeInt(currentFileSize);
        dest.writeInt(totalFileSize);
    }

    /**
     * Android looks up this public static CREATOR to unparcel the class, so renaming or removing
     * it breaks unparceling.
     */
    public static final Parcelable.Creator<OBDownloadDocument> CREATOR = new Parcelable.Creator<OBDownloadDocument>() {
        @Override
        public OBDownloadDocument createFromParcel(Parcel in) {
            return new OBDownloadDocument(in);
        }

        @Override
        public OBDownloadDocument[] newArray(int size) {
            return new OBDownloadDocument[size];
        }
    };
}
