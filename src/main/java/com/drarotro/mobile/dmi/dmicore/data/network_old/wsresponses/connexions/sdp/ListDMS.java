package com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.connexions.sdp;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

/**
 * Wrapper for the DMS entries of one reply.
 */
public class ListDMS {

    /**
     * Not inline, so the entries sit inside a dmsList element named after the field. When that
     * element is absent, the list stays empty rather than null.
     */
    @ElementList(required = false)
    ArrayList<DMS> dmsList = new ArrayList<DMS>();

    /**
     * Récupère la valeur de la propriété dmsList.
     *
     * @return possible object is {@link DMS } list
     */
    public ArrayList<DMS> getDmsList() {
        // Returns the live list, so changes made by callers show up in this object.
        return dmsList;
    }

    /**
     * Définit la valeur de la propriété dmsList.
     *
     * @param dmsList allowed object is {@link DMS } list
     *
     */
    public void setDmsList(ArrayList<DMS> dmsList) {
        // Accepts null, and getDmsList then returns null.
        this.dmsList = dmsList;
    }

}
