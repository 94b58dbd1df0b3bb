package com.drarotro.mobile.dmi.dmicore.models.documents;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Java class for LocalDocuments complex type.
 * 
 */
@Root(name = "documents")
public class LocalDocuments {
	/**
	 * Inline means each document element sits directly under the documents root with no wrapper,
	 * and required = false allows none.
	 */
	@ElementList(inline = true, required = false)
	private ArrayList<LocalDocument> documents = new ArrayList<LocalDocument>();

	/**
	 * Gets the value of the documents property.
	 * @return possible object is
	 *         {@link ArrayList<LocalDocument> }
	 *
	 */
	public ArrayList<LocalDocument> getDocuments() {
		return documents;
	}

	/**
	 * Sets the value of the documents property.
	 * @param value allowed object is
	 *            {@link ArrayList<LocalDocument> }
	 */
	public void setDocuments(ArrayList<LocalDocument> value) {
		this.documents = value;
	}
}
