/*
 * Holds one folder entry read from XML by Simple: a required idFolder and a name written as CDATA.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.items;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Folder {

	/**
	 * Required by default, so XML input without idFolder fails to deserialize.
	 */
	@Element
	protected int 		idFolder;
	@Element(data = true)
	protected String 	name;

	public int getIdFolder() {
		return idFolder;
	}

	public void setIdFolder(int idFolder) {
		this.idFolder = idFolder;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
