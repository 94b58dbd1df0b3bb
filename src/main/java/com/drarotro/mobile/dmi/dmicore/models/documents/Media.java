/*
 * Carries the identifiers, name, extension, type code, URI, path and list position of one media
 * file as a Serializable value object. Only the file id is parsed from text; the rest are stored
 * as given.
 */
package com.drarotro.mobile.dmi.dmicore.models.documents;

import java.io.Serializable;

public class Media implements Serializable {
    int position;
    int IdFile;
    String ExtensionFile;
    String NameFile;
    int IdVersionFile;
    int TypeFile;
    String UriFile;
    String PathFile;

    public int getIdFile() {
        return IdFile;
    }
    /**
     * Parses the id from a string. Any NumberFormatException, including one for null, stray
     * characters or a value beyond int range, stores -1 and prints the stack trace instead of
     * failing. Example: "42" gives 42, and "4x" gives -1.
     */
    public void setIdFile(String IdFile_) {
        try {
            this.IdFile = Integer.parseInt(IdFile_);
        }
        catch(NumberFormatException e) {
            this.IdFile = -1;
            e.printStackTrace();
        }
    }


    public String getExtensionFile() {
        return ExtensionFile;
    }
    public void setExtensionFile(String extensionFile) {
        ExtensionFile = extensionFile;
    }

    public String getNameFile() {
        return NameFile;
    }

    public void setNameFile(String nameFile) {
        NameFile = nameFile;
    }

    public int getIdVersionFile() {
        return IdVersionFile;
    }

    public void setIdVersionFile(int idVersionFile) {
        IdVersionFile = idVersionFile;
    }

    public int getTypeFile() {
        return TypeFile;
    }

    public void setTypeFile(int typeFile) {
        TypeFile = typeFile;
    }

    public String getUriFile() {
        return UriFile;
    }

    public void setUriFile(String uriFile) {
        UriFile = uriFile;
    }

    public String getPathFile() {
        return PathFile;
    }

    public void setPathFile(String pathFile) {
        PathFile = pathFile;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
