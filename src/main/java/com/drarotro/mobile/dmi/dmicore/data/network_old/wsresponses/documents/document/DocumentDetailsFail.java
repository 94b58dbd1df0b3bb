package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Shares the "document" root with DocumentDetails; only the required error element sets it apart.
 */
@Root(name = "document")
public class DocumentDetailsFail {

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
