/*
 * Holds one notification's ids, text content, file extension, item type and a Class object for the
 * notification kind, plus a flag for whether all notifications are selected. The three
 * constructors fill different subsets: the first leaves extension and itemType null, the second
 * leaves typeNotif null, and allNotifsSelected starts false in all of them.
 */
package com.drarotro.mobile.dmi.dmicore.models.notifications;

public class Notification {
    private int idNotif;
    private int idObject;
    private String content;
    private String extension;
    private String itemType;
    private Class<?> typeNotif;
    /**
     * Starts false; no constructor sets it.
     */
    private boolean allNotifsSelected;

    public Notification(int id_notif, int id_object, String content, Class<?> typeNotif) {
        this.idNotif = id_notif;
        this.idObject = id_object;
        this.content = content;
        // Goes through the setter rather than the field, so a subclass overriding setTypeNotif
        // runs it during construction, before the subclass's own fields are set.
        setTypeNotif(typeNotif);
    }

    /**
     * The only constructor without typeNotif, so getTypeNotif returns null until setTypeNotif is
     * called.
     */
    public Notification(int id_notif, int id_object,String content,String extension) {
        this.idNotif = id_notif;
        this.idObject = id_object;
        this.content = content;
        this.extension = extension;
    }

    public Notification(int id_notif, int id_object,String content,String extension,String itemType,Class<?> typeNotif) {
        this.idNotif = id_notif;
        this.idObject = id_object;
        this.content = content;
        this.extension = extension;
        this.itemType = itemType;
        setTypeNotif(typeNotif);
    }

    public int getIdNotif() {
        return idNotif;
    }

    public void setIdNotif(int idNotif) {
        this.idNotif = idNotif;
    }

    public int getIdObject() {
        return idObject;
    }

    public void setIdObject(int idObject) {
        this.idObject = idObject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemType() {
        return itemType;
    }

    public Class<?> getTypeNotif() {
        return typeNotif;
    }

    public void setTypeNotif(Class<?> typeNotif) {
        this.typeNotif = typeNotif;
    }

    public boolean isAllNotifsSelected() {
        return allNotifsSelected;
    }

    public void setAllNotifsSelected(boolean allNotifsSelected) {
        this.allNotifsSelected = allNotifsSelected;
    }
}
