/*
 * Result of an XML search read by Simple. It holds two optional lists, one of Folder entries and
 * one of Document entries.
 */
package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.utils.items;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "search")
public class Search {
	
	/**
	 * Both lists start empty and are not required. A response holding only folders, or only
	 * documents, therefore still reads and leaves the other list empty.
	 */
	@ElementList(required = false)
	private ArrayList<Folder> folders 	= new ArrayList<Folder>();
	@ElementList(required = false)
	private ArrayList<Document> documents= new ArrayList<Document>();
	
	public void setFolders(ArrayList<Folder> folders) {
		this.folders = folders;
	}

	public ArrayList<Folder> getFolders() {
		return folders;
	}

	public void setDocuments(ArrayList<Document> documents) {
		this.documents = documents;
	}
	
	/**
	 * Returns the field itself typed as List, while the setter takes an ArrayList.
	 */
	public List<Document> getDocuments() {
		return documents;
	}

}
