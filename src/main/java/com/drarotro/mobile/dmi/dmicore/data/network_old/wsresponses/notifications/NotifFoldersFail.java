package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.notifications;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Shares the "foldersNotifications" root with NotifFolders; the required error element sets it
 * apart.
 */
@Root(name = "foldersNotifications")
public class NotifFoldersFail {

	@Element
    protected int error;

	/**
	 * Récupère la valeur de la propriété error.
	 * 
	 */
	public int getError() {
		return error;
	}

	/**
	 * Définit la valeur de la propriété error.
	 * 
	 */
	public void setError(int value) {
		this.error = value;
	}

}
