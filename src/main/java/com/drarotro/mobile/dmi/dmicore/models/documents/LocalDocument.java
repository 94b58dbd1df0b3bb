package com.drarotro.mobile.dmi.dmicore.models.documents;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Java class for LocalDocument complex type.
 * 
 */
@Root(name = "document")
public class LocalDocument {
	/**
	 * Simple XML requires all three elements when reading, and a missing one fails
	 * deserialization. Element names come from field names, so renaming a field changes the XML.
	 */
	@Element(required = true)
	protected int idDocument;
	@Element(required = true)
	protected int idDocumentVersion;
	@Element(required = true)
	protected String documentName;

	/**
	 * Gets the value of the idDocument property.
	 * 
	 */
	public int getIdDocument() {
		return idDocument;
	}

	/**
	 * Sets the value of the idDocument property.
	 * 
	 */
	public void setIdDocument(int value) {
		this.idDocument = value;
	}

	/**
	 * Gets the value of the idDocumentVersion property.
	 * 
	 */
	public int getIdDocumentVersion() {
		return idDocumentVersion;
	}

	/**
	 * Sets the value of the idDocumentVersion property.
	 * 
	 */
	public void setIdDocumentVersion(int value) {
		this.idDocumentVersion = value;
	}
	
	/**
	 * Gets the value of the documentName property.
	 * @return possible object is
	 *         {@link String }
	 *
	 */

	public String getDocumentName() {
		return documentName;
	}

	/**
	 * Sets the value of the documentName property.
	 * @param value allowed object is
	 *            {@link String }
	 *
	 */

	public void setDocumentName(String value) {
		this.documentName = value;
	}

}
