/*
 * Wraps a favourite that is either a document or a folder, with a boolean flag for the kind, and
 * sorts favourites by name.
 */
package com.drarotro.mobile.dmi.dmicore.models.favorites;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder;

import java.util.Comparator;

public class FavoriteModel {

    private Document document;
    private Folder folder;
    /**
     * isFolder() and getIsFolder() read this flag, and setFolder(boolean) and setIsFolder write
     * it. Overload resolution decides whether setFolder sets the flag or the Folder object, so
     * setFolder(true) never touches folder.
     */
    protected boolean isFolder;


	public boolean isFolder() {
		return isFolder;
	}

	public void setFolder(boolean folder) {
		isFolder = folder;
	}

    public boolean getIsFolder(){
        return isFolder;
    }

    public void setIsFolder(boolean folder) {
        isFolder = folder;
    }

	public Document getDocument()
	{
		return document;
	}
	public void setDocument(Document document)
	{
		this.document = document;
	}
	public Folder getFolder()
	{
		return folder;
	}
	public void setFolder(Folder folder)
	{
		this.folder = folder;
	}

	/**
	 * Decides by whether getFolder() is null, not by the isFolder flag, so the flag and the stored
	 * object must agree. Mixed pairs compare folder and document names directly, ignoring case.
	 */
	public static Comparator<FavoriteModel> COMPARE_BY_NAME = new Comparator<FavoriteModel>() {
		@Override
		public int compare(FavoriteModel one, FavoriteModel other) {

			if ((one.getFolder() != null) && (other.getFolder() != null))
				return one.getFolder().getFolder().getName().compareToIgnoreCase(other.getFolder().getFolder().getName());
			else if ((one.getFolder() == null) && (other.getFolder() == null))
				return one.getDocument().getDocument().getName().compareToIgnoreCase(other.getDocument().getDocument().getName());
			else if ((one.getFolder() != null) && (other.getFolder() == null))
				return one.getFolder().getFolder().getName().compareToIgnoreCase(other.getDocument().getDocument().getName());
			else return one.getDocument().getDocument().getName().compareToIgnoreCase(other.getFolder().getFolder().getName());
		}

	};

}
