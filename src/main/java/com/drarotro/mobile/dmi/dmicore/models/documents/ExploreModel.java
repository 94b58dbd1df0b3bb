/*
 * Wraps one entry of a document browser, which is a remote document, a remote folder or a local
 * File, along with a type string, and offers static comparators for sorting lists of entries. The
 * remote comparators treat an entry as a folder when getFolder() is non-null and otherwise read
 * its document, so an entry with neither set throws NullPointerException. The File comparators
 * need getFile() to be set.
 */
package com.drarotro.mobile.dmi.dmicore.models.documents;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Document;
import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.common.json.Folder;
import com.drarotro.mobile.dmi.dmicore.utils.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

public class ExploreModel implements Serializable {

    private Document document;
    private Folder folder;
    protected String type;
    private File file;
	/**
	 * Initialised to "0" and never assigned within this class, so every folder entry compares as
	 * "0" in the date comparators below.
	 */
	private String creationDateFolder = "0";


	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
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
	 * Folders and documents are not grouped: a mixed pair compares the folder name with the
	 * document name directly, ignoring case, so both kinds interleave alphabetically.
	 */
	public static Comparator<ExploreModel> COMPARE_BY_NAME = new Comparator<ExploreModel>() {
		@Override
		public int compare(ExploreModel one, ExploreModel other) {

			if ((one.getFolder() != null) && (other.getFolder() != null))
				return one.getFolder().getFolder().getName().compareToIgnoreCase(other.getFolder().getFolder().getName());
			else if ((one.getFolder() == null) && (other.getFolder() == null))
				return one.getDocument().getDocument().getName().compareToIgnoreCase(other.getDocument().getDocument().getName());
			else if ((one.getFolder() != null) && (other.getFolder() == null))
				return one.getFolder().getFolder().getName().compareToIgnoreCase(other.getDocument().getDocument().getName());
			else return one.getDocument().getDocument().getName().compareToIgnoreCase(other.getFolder().getFolder().getName());
		}

	};
    public static Comparator<ExploreModel> COMPARE_FILE_BY_NAME = new Comparator<ExploreModel>() {
        @Override
        public int compare(ExploreModel one, ExploreModel other) {
            return one.getFile().getName().compareToIgnoreCase(other.getFile().getName());
        }

    };

    public static Comparator<ExploreModel> COMPARE_FILE_BY_TYPE = new Comparator<ExploreModel>() {
        @Override
        public int compare(ExploreModel one, ExploreModel other) {
            // Orders by the extension strings FileUtils.getExtension takes from each path,
            // ignoring case. Entries with equal extensions compare as 0 and keep their order under
            // a stable sort.
            return FileUtils.getExtension(one.getFile().getPath()).compareToIgnoreCase(FileUtils.getExtension(other.getFile().getPath()));
        }
    };

	public static Comparator<ExploreModel> COMPARE_FOLDER_FIRST = new Comparator<ExploreModel>() {
		@Override
		public int compare(ExploreModel one, ExploreModel other) {

            // The arguments are swapped, giving descending case-insensitive order of the type
            // string. A null type throws.
            return other.getType().compareToIgnoreCase(one.getType());
		}

	};

	public static Comparator<ExploreModel> COMPARE_OLD_TO_NEW = new Comparator<ExploreModel>() {
		@Override
		public int compare(ExploreModel one, ExploreModel other) {

			// Dates are compared as text, not parsed, so the order follows time only if the
			// strings sort lexicographically in time order. Folders use creationDateFolder and
			// documents use their modification date.
			if ((one.getFolder() != null) && (other.getFolder() != null))
				return one.creationDateFolder.compareToIgnoreCase(other.creationDateFolder);
			else if ((one.getFolder() == null) && (other.getFolder() == null))
				return one.getDocument().getDocument().getModificationDate().compareToIgnoreCase(other.getDocument().getDocument().getModificationDate());
			else if ((one.getFolder() != null) && (other.getFolder() == null))
				return one.creationDateFolder.compareToIgnoreCase(other.getDocument().getDocument().getModificationDate());
			else return one.getDocument().getDocument().getModificationDate().compareToIgnoreCase(other.creationDateFolder);
		}

	};

	public static Comparator<ExploreModel> COMPARE_NEW_OLD = new Comparator<ExploreModel>() {
		@Override
		public int compare(ExploreModel one, ExploreModel other) {

			// Mirrors COMPARE_OLD_TO_NEW with the operands of every comparison swapped, giving
			// newest first under the same text comparison.
			if ((one.getFolder() != null) && (other.getFolder() != null))
				return other.creationDateFolder.compareToIgnoreCase(one.creationDateFolder);
			else if ((one.getFolder() == null) && (other.getFolder() == null))
				return other.getDocument().getDocument().getModificationDate().compareToIgnoreCase(one.getDocument().getDocument().getModificationDate());
			else if ((one.getFolder() != null) && (other.getFolder() == null))
				return other.getDocument().getDocument().getModificationDate().compareToIgnoreCase(one.creationDateFolder);
			else return other.creationDateFolder.compareToIgnoreCase(one.getDocument().getDocument().getModificationDate());
		}

	};


}
