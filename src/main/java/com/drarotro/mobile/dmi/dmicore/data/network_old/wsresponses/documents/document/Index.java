package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.documents.document;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Index definition; every element is optional, and strings stay null when absent.
 */
@Root(name = "index")
public class Index {

    @Element(required = false)
    protected int idIndex;

    @Element(data = true, required = false)
    protected String indexName;

    /**
     * idIndexType and idIndexList arrive as text, not numbers.
     */
    @Element(data = true, required = false)
    protected String idIndexType;

    @Element(data = true, required = false)
    protected String idIndexList;

    /**
     * Récupère la valeur de la propriété idIndex.
     * 
     */
    public int getIdIndex() {
        return idIndex;
    }

    /**
     * Définit la valeur de la propriété idIndex.
     * 
     */
    public void setIdIndex(int value) {
        this.idIndex = value;
    }

    /**
     * Récupère la valeur de la propriété indexName.
     * 
     */
    public String getIndexName() {
        return indexName;
    }

    /**
     * Définit la valeur de la propriété indexName.
     * 
     */
    public void setIndexName(String value) {
        this.indexName = value;
    }

    /**
     * Récupère la valeur de la propriété idIndexType.
     * 
     */
    public String getIdIndexType() {
        return idIndexType;
    }

    /**
     * Définit la valeur de la propriété idIndexType.
     * 
     */
    public void setIdIndexType(String value) {
        this.idIndexType = value;
    }

    /**
     * Récupère la valeur de la propriété idIndexList.
     * 
     */
    public String getIdIndexList() {
        return idIndexList;
    }

    /**
     * Définit la valeur de la propriété idIndexList.
     * 
     */
    public void setIdIndexList(String value) {
        this.idIndexList = value;
    }

    /**
     * Returns idIndexList as an int, or -1 when it is null or empty. For example, "12" gives 12.
     * Any non-numeric text, including surrounding spaces, makes Integer.valueOf throw
     * NumberFormatException.
     */
    public int getIdIndexListAsInteger() {
        int idInt = -1;
        // equalsIgnoreCase("") is only an emptiness test, since case has no effect on an empty
        // string.
        if (idIndexList!=null && !idIndexList.equalsIgnoreCase("")) {
            idInt = Integer.valueOf(idIndexList);
        }
        return idInt;
    }

}
