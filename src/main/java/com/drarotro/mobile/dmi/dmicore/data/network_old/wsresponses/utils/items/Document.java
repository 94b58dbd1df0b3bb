/*
 * Holds one document entry that the Simple XML framework reads from a document element. It has a
 * required idDocument, a required name and an optional extension.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.items;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "document")
public class Document {

	@Element
	protected int 		idDocument;
	/**
	 * With data = true, Simple writes the name as a CDATA section, so characters such as < or &
	 * need no escaping.
	 */
	@Element(data = true)
	protected String 	name;
	/**
	 * Optional, so a missing extension element leaves the field null instead of failing the read.
	 */
	@Element(required = false)
	protected String 	extension;
	
	public int getIdDocument() {
		return idDocument;
	}
	public void setIdDocument(int idDocument) {
		this.idDocument = idDocument;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getExtension() {
		return extension;
	}
	public void setExtension(String extension) {
		this.extension = extension;
	}
	
	
}
